/*
 * Support-library FragmentActivity base with the same view-model lifecycle as XActivity, plus a
 * nested support Fragment base that mirrors XFragment. In each class, onCreate passes keyed extras
 * and the model from Panel to initViewport. onStart registers the window with that model, and
 * onStop unregisters it. onDestroy cancels the model's requests and then abandons the model.
 */
package com.garrilia.mvvmcommon.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garrilia.mvvmcore.XWinUnit;

import java.io.Serializable;
import java.util.HashMap;

public abstract class XFragmentActivity<T extends XViewModel> extends FragmentActivity implements XWinUnit<T> {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key is the runtime class's simple name, so a subclass launched through XRouter.xNext
        // finds the HashMap stored under its own name.
        Serializable extras = getIntent().getSerializableExtra(getClass().getSimpleName());
        // Non-HashMap data under the key returns early without initViewport, while an absent extra
        // passes null to it.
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
        // Cancelling with the model fetched for this activity happens before Panel.abandon, while
        // Panel still returns that model.
        Panel.cancelRequest(myModel(), null);
        Panel.abandon(this);
    }

    // implement this method, and hand off components here
    public abstract void initViewport(HashMap<String, ?> extras, T model);

    // implement this method, to react the callbacks from Model
    public abstract void jetData(T model, String order);

    // implement this method, to handle error code
    public abstract void handleAbnormal(String order, int code, String msg);

    /**
     * Support-library fragment counterpart of XFragment; it reads extras from its arguments rather
     * than from an intent and follows the same register, unregister and drop order.
     */
    public static abstract class XFragment<T extends XViewModel> extends Fragment implements XWinUnit<T> {

        @SuppressWarnings("unchecked")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // An empty Bundle replaces missing arguments, so getSerializable returns null and
            // initViewport receives null extras.
            Bundle extras = getArguments() != null ? getArguments() : new Bundle();
            Serializable serializable = extras.getSerializable(getClass().getSimpleName());
            // Only a HashMap or null under the class's simple name reaches initViewport; any other
            // value ends onCreate here.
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
}
