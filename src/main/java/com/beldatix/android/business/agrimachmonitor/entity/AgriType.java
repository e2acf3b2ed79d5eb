/*
 * Holds a machine type's name, numeric id and product version, each read and written through a
 * plain getter and setter pair with no checks.
 */
package com.beldatix.android.business.agrimachmonitor.entity;

public class AgriType {

    private String TypeName;
    /**
     * Defaults to 0 until set.
     */
    private int TypeId;
    private String ProductVersion;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String ProductVersion) {
        this.ProductVersion = ProductVersion;
    }
}
