// Stand-in for the yanzhenjie loading library's LoadingDialog (com.yanzhenjie:loading), which the
// Album library shows while it reads the media store or converts files: a dialog without title that
// shows a spinning progress wheel. Album only creates it and shows / dismisses it as a Dialog.
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar spinner = new ProgressBar(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        spinner.setPadding(padding, padding, padding, padding);
        setContentView(spinner);
        setCanceledOnTouchOutside(false);
    }
}
