/*
 * Holds two int counts, EquipmentTotle and RepairTotle, each 0 until set; the setters accept any
 * value, negatives included.
 */
package com.beldatix.android.base.service.entity;

public class RepairSummaryEntity {

    private int EquipmentTotle;
    private int RepairTotle;

    public int getEquipmentTotle() {
        return EquipmentTotle;
    }

    public void setEquipmentTotle(int EquipmentTotle) {
        this.EquipmentTotle = EquipmentTotle;
    }

    public int getRepairTotle() {
        return RepairTotle;
    }

    public void setRepairTotle(int RepairTotle) {
        this.RepairTotle = RepairTotle;
    }
}
