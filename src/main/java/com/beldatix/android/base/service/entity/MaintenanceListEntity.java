/*
 * Makes one faulty machine a header row in a BaseRecyclerViewAdapterHelper expandable list. Item
 * type 0 selects its layout, level 0 puts it at the top, and the sub items held by
 * AbstractExpandableItem are what the adapter expands.
 */
package com.beldatix.android.base.service.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One machine with faults (getfaultmachinelist): the level-0 row of the fault list, whose sub
 * items are its FaultItemBean rows.
 */
public class MaintenanceListEntity extends AbstractExpandableItem<FaultItemBean> implements MultiItemEntity {

    private String Name;
    private String PicUrl;
    private String Code;
    /**
     * Holds only the parsed reply. The adapter expands the sub items of AbstractExpandableItem, so
     * the faults must also be added there before a row can open.
     */
    private List<FaultItemBean> FaultList;

    public String getName() {
        return Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getCode() {
        return Code;
    }

    public List<FaultItemBean> getFaultList() {
        return FaultList;
    }

    @Override
    public int getItemType() {
        // Type 0 selects the layout that the adapter registers for type 0.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
