/*
 * Holds a device status summary as one int Id and four String fields, each reached through a plain
 * getter and setter.
 */
package com.beldatix.android.base.service.entity;

public class DeviceStatusBean {

    private int Id;
    /**
     * Sum, Online, Offline and Warning are Strings, so callers must parse them before doing
     * arithmetic, and nothing checks that they add up.
     */
    private String Sum;
    private String Online;
    private String Offline;
    private String Warning;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSum() {
        return Sum;
    }

    public void setSum(String sum) {
        Sum = sum;
    }

    public String getOnline() {
        return Online;
    }

    public void setOnline(String online) {
        Online = online;
    }

    public String getOffline() {
        return Offline;
    }

    public void setOffline(String offline) {
        Offline = offline;
    }

    public String getWarning() {
        return Warning;
    }

    public void setWarning(String warning) {
        Warning = warning;
    }
}
