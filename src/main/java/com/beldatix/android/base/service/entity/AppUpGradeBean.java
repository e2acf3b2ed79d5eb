/*
 * Serializable pair of a force flag, false when unset, and a VersionData value, null when unset;
 * serializing it also needs that value's class to be serializable.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

public class AppUpGradeBean implements Serializable {

    private boolean Force;
    private VersionData VersionData;

    public boolean isForce() {
        return Force;
    }

    public void setForce(boolean Force) {
        this.Force = Force;
    }

    public VersionData getVersionData() {
        return VersionData;
    }

    public void setVersionData(VersionData VersionData) {
        this.VersionData = VersionData;
    }


}
