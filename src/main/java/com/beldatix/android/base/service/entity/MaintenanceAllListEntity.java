/*
 * Wraps a count and a list of MaintenanceOneListEntity. Nothing ties NoCount to the list's size,
 * so the two can differ.
 */
package com.beldatix.android.base.service.entity;

public class MaintenanceAllListEntity {

    private int NoCount;
    private java.util.List<MaintenanceOneListEntity> List;

    public int getNoCount() {
        return NoCount;
    }

    public void setNoCount(int NoCount) {
        this.NoCount = NoCount;
    }

    public java.util.List<MaintenanceOneListEntity> getList() {
        return List;
    }

    public void setList(java.util.List<MaintenanceOneListEntity> List) {
        this.List = List;
    }


}
