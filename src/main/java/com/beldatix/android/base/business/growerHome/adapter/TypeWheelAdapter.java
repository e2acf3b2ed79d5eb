/*
 * Adds nothing to BaseVIewWheelAdapter: rows, holder and data all come from it. Only the
 * constructor narrows the context to an Activity.
 */
package com.beldatix.android.base.business.growerHome.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Rows of the work-category wheel: the category names.
 */
public class TypeWheelAdapter extends BaseVIewWheelAdapter {

    public TypeWheelAdapter(Activity context, List<String> list) {
        super(context, list);
    }
}
