/*
 * Supplies a wheel with string items by index, their count and a maximum length.
 */
package com.beldatix.android.base.widget.wheelview;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);


    int getMaximumLength();


}
