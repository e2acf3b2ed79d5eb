/*
 * Holds a single Total value, a double that is 0.0 until set.
 */
package com.beldatix.android.base.service.entity;

public class WorkingAreaEntity {

    private double Total;

    public double getTotal() {
        return Total;
    }

    public void setTotal(double Total) {
        this.Total = Total;
    }
}
