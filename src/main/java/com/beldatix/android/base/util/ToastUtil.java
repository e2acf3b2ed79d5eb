/*
 * Shows a centred white-on-red text toast and cancels the previous one first, so toasts never
 * queue up.
 */
package com.beldatix.android.base.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One warning toast at a time, in red.
 */
public class ToastUtil {

    /**
     * The last toast shown, kept so the next call or hideToast can cancel it.
     */
    private static Toast toast;

    public static void showRedToast(Context context, String text) {
        hideToast();
        // The application context keeps the static toast from holding on to an activity.
        TextView view = new TextView(context.getApplicationContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.RED);
        // Padding is given in pixels, not dp, so it looks smaller on dense screens.
        view.setPadding(24, 12, 24, 12);
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void hideToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
