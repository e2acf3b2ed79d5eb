package com.garrilia.mvvmcommon.app;

import android.app.Dialog;
import android.content.Context;

import com.garrilia.mvvmcore.XWinUnit;

import java.util.HashMap;

/**
 * Dialog variant; it takes no extras, so subclasses must call initViewport themselves.
 */
public abstract class XDialog<T extends XViewModel> extends Dialog implements XWinUnit<T> {

    public XDialog(Context context) {
        super(context);
    }

    public XDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registers on each show and unregisters on stop, so repeated show and hide cycles stay
        // balanced.
        myModel().registPort(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        myModel().unregist(this);
    }

    @Override
    public void dismiss() {
        // The dialog closes first, so onStop unregisters from its own model before that model is
        // dropped; calling dismiss again fetches and drops once more.
        super.dismiss();

        dropModel();
    }

    @SuppressWarnings("unchecked")
    protected final T myModel() {
        return (T) Panel.fetch(this);
    }

    protected void dropModel() {
        Panel.cancelRequest(myModel(), null);
        Panel.abandon(this);
    }

    // implement this method, and hand off components here
    public abstract void initViewport(HashMap<String, ?> extras, T model);

    // implement this method, to react the callbacks from Model
    public abstract void jetData(T model, String order);

    // implement this method, to handle error code
    public abstract void handleAbnormal(String order, int code, String msg);
}
