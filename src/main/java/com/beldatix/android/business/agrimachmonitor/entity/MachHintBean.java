/*
 * Pairs a hint name with an int icon value; the only constructor requires both, and setters can
 * change them later.
 */
package com.beldatix.android.business.agrimachmonitor.entity;

public class MachHintBean {
    private String hintName;
    private int hintIcon;
    public MachHintBean(String hintName, int hintIcon) {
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
