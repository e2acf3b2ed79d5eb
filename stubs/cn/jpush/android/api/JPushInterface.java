// Stand-in for JPush's JPushInterface (an outside push service stand-in, no network): init
// "registers" the app; getRegistrationID then gives an id derived from the package name
// ("" before init, as before a real registration).
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.UUID;

public class JPushInterface {

    private static String registrationId = "";

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        String name = context.getPackageName();
        // The id depends only on the package name and no server registration happens, unlike
        // JPush, where the id is assigned once the device registers.
        registrationId = UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "").substring(0, 18);
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }
}
