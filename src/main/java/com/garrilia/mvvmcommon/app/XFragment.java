/*
 * Base platform fragment that binds its lifecycle to the view model Panel returns for it. onCreate
 * reads its extras from the fragment arguments and passes them with the model to initViewport.
 * onStart registers the fragment with the model and onStop unregisters it. onDestroy cancels the
 * model's requests and abandons it.
 */
package com.garrilia.mvvmcommon.app;

import android.app.Fragment;
import android.os.Bundle;

import com.garrilia.mvvmcore.XWinUnit;

import java.io.Serializable;
import java.util.HashMap;

public abstract class XFragment<T extends XViewModel> extends Fragment implements XWinUnit<T> {

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments an empty Bundle stands in, so the lookup below returns null instead of
        // failing on a null Bundle.
        Bundle extras = getArguments() != null ? getArguments() : new Bundle();
        Serializable serializable = extras.getSerializable(getClass().getSimpleName());
        // Arguments stored under the class's simple name that are not a HashMap skip initViewport
        // entirely.
        if (serializable != null && !(serializable instanceof HashMap)) return;

        initViewport((HashMap<String, ?>) serializable, myModel());
    }

    @Override
    public void onStart() {
        super.onStart();

        myModel().registPort(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        myModel().unregist(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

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
