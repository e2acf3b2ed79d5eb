/*
 * Holds one filter choice: the label that is shown and compared with the filter names, and the
 * drawable resource id that Glide loads as its icon.
 */
package com.beldatix.android.base.business.peripheralInformation;

public class PeripheralInformationBean {
    private String hintName;
    private int hintIcon;

    public PeripheralInformationBean(String hintName, int hintIcon) {
        this.hintName = hintName;
        this.hintIcon = hintIcon;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public int getHintIcon() {
        return hintIcon;
    }

    public void setHintIcon(int hintIcon) {
        this.hintIcon = hintIcon;
    }
}
