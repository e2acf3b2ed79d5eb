/*
 * Wraps a Dialog so the caller's view shows as a sheet pinned to the bottom edge. The window is
 * configured once in the constructor, and show and dissmiss only open and close the same dialog.
 */
package com.beldatix.android.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beldatix.android.base.R;

/**
 * Bottom sheet that holds the caller's view across the full width of the screen.
 */
public class AlertDialogBottom {

    private Dialog dialog;

    public AlertDialogBottom(Context context, View contentView) {
        dialog = new Dialog(context, R.style.Dialog_NoTitle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Clears the window's default padding; without this the sheet would stop short of the
        // screen edges despite MATCH_PARENT.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are applied after setContentView, with the width spanning the screen and
        // the height following the content.
        dialogWindow.setAttributes(lp);
    }

    public void show() {
        dialog.show();
    }

    public void dissmiss() {
        dialog.dismiss();
    }
}
