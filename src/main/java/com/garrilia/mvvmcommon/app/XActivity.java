/*
 * Base activity that binds its lifecycle to the view model Panel returns for this activity.
 * onCreate hands the launch extras and that model to initViewport. onStart registers the activity
 * with the model and onStop unregisters it. onDestroy cancels the model's requests and abandons
 * the model. Subclasses implement initViewport, jetData and handleAbnormal.
 */
package com.garrilia.mvvmcommon.app;

import android.app.Activity;
import android.os.Bundle;

import com.garrilia.mvvmcore.XWinUnit;

import java.io.Serializable;
import java.util.HashMap;

public abstract class XActivity<T extends XViewModel> extends Activity implements XWinUnit<T> {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is looked up under this class's simple name, the key XRouter.xNext writes, so
        // an activity started without one gets null here.
        Serializable extras = getIntent().getSerializableExtra(getClass().getSimpleName());
        // A value under that key that is not a HashMap ends onCreate before initViewport; a null
        // value still reaches initViewport as null extras.
        if (extras != null && !(extras instanceof HashMap)) return;

        initViewport((HashMap<String, ?>) extras, myModel());
    }

    @Override
    protected void onStart() {
        super.onStart();

        myModel().registPort(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        myModel().unregist(this);
    }

    @Override
    protected void onDestroy() {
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
