/*
 * Starts an activity and stores the extras map under the target class's simple name, the key the
 * window base classes read in onCreate.
 */
package com.garrilia.mvvmcommon.app;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class XRouter {

    /**
     * Sentinel request code that selects startActivity instead of startActivityForResult.
     */
    public static final int REQUEST_WITHOUT = Integer.MIN_VALUE;

    public static final void xNext(Activity context, Class<? extends Activity> next, HashMap<String, ?> extras, int requestCode) {
        // A null caller or target does nothing.
        if (context == null || next == null) return;
        Intent intent = new Intent(context, next).putExtra(next.getSimpleName(), extras).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (requestCode == REQUEST_WITHOUT)
            context.startActivity(intent);
        else
            context.startActivityForResult(intent, requestCode);
    }

}
