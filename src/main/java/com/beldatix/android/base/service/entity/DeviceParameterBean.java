/*
 * Keeps one device parameter as a plain key/value pair of strings with no conversion, so a reader
 * that needs a number must parse Value itself.
 */
package com.beldatix.android.base.service.entity;

/**
 * One device parameter row: a name and its value, both as the server sends them.
 */
public class DeviceParameterBean {

    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
