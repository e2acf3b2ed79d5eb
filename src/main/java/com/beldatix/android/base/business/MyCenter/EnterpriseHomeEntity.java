/*
 * Immutable value holder filled once by the constructor. EnterpriseHomeAdapter reads the title and
 * uses background as an image resource id; desc is not read there.
 */
package com.beldatix.android.base.business.MyCenter;

/**
 * One tile or menu row: its title, a short description and its icon (drawable resource id).
 */
public class EnterpriseHomeEntity {

    private String title;
    private String desc;
    private int background;

    public EnterpriseHomeEntity(String title, String desc, int background) {
        this.title = title;
        this.desc = desc;
        this.background = background;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getBackground() {
        return background;
    }
}
