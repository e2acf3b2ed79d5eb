/*
 * Plain holder with public fields. The two-argument constructor leaves image at 0, which is never
 * a valid resource id, for entries shown without an icon.
 */
package com.beldatix.android.base.service.entity;

/**
 * One role on the register screens: its name, its role id (TypeCode) and, on the role grid, its icon.
 */
public class LevelItem {

    public String name;
    public int id;
    public int image;

    public LevelItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public LevelItem(String name, int id, int image) {
        this.name = name;
        this.id = id;
        this.image = image;
    }
}
