/*
 * Stands in for ARouter's class-name lookup and its start-up during host tests. The lookup lists
 * the class files found under a package's folder on the class path. The start-up first clears what
 * an earlier test left behind, then runs ARouter's real init. Clearing covers the old router, two
 * maps of the XBoard instance, the toast map of ToastUtils, and every call in XController.sCalls,
 * which is flagged cancelled. Robolectric uses both while this shadow is active.
 */
package com.beldatix.android.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import com.garrilia.mvvmcommon.util.ToastUtils;
import com.garrilia.mvvmcore.XBoard;
import com.garrilia.mvvmcore.XController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host part: ARouter finds its generated route tables by scanning the APK's dex files, which a
 * JVM host has none of; here the same class names are read from the class path's folders.
 */
@Implements(ClassUtils.class)
public class ShadowRouteScan {

    /**
     * Replaces ClassUtils.getFileNameByPackageName. The Context is never read, and the result
     * holds each class under the package's folders, nested and anonymous classes included, with no
     * order.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = ShadowRouteScan.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only plain folders are read. A package folder found inside a jar comes back with
            // another protocol and adds nothing.
            if (!"file".equals(url.getProtocol())) continue;
            String[] files = new File(url.toURI()).list();
            // File.list gives null when the path is not a readable folder, so that folder adds no
            // names. The 6 cut is the length of ".class", so for example "Foo$1.class" in package
            // p becomes "p.Foo$1".
            for (String file : files == null ? new String[0] : files)
                if (file.endsWith(".class")) names.add(packageName + "." + file.substring(0, file.length() - 6));
        }
        return names;
    }

    /**
     * Each test's Application starts anew, as the app does in a new process: the ARouter of an
     * earlier test is let go, screens an earlier test left open keep their models and answers to
     * themselves, and no toast of an earlier test holds back the same text.
     */
    @Implements(ARouter.class)
    public static class FreshInit {
        @Implementation
        public static void init(Application application) throws Exception {
            try {
                // A RuntimeException here is taken to mean no router was started earlier in this
                // JVM, and the start-up goes on.
                ARouter.getInstance().destroy();
            } catch (RuntimeException notStarted) {
                // first start in this JVM
            }
            Object board = XBoard.instance();
            // The maps are emptied, not replaced, so whatever holds a reference to them sees them
            // empty.
            for (String name : new String[]{"mOwners", "mShared"}) ((Map<?, ?>) field(XBoard.class, name).get(board)).clear();
            ((Map<?, ?>) field(ToastUtils.class, "msgByString").get(null)).clear();
            // Calls left in sCalls are only flagged cancelled; the set keeps them.
            for (Object call : (Set<?>) field(XController.class, "sCalls").get(null))
                field(call.getClass(), "cancelled").setBoolean(call, true);
            // The @Direct call runs ARouter's real init rather than this shadow again, which would
            // loop forever.
            reflector(Original.class).init(application);
        }

        /**
         * getDeclaredField finds only fields declared on that exact class, not inherited ones, and
         * throws NoSuchFieldException if the name is absent.
         */
        private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }

        @ForType(ARouter.class)
        interface Original {
            @Static
            @Direct
            void init(Application application);
        }
    }
}
