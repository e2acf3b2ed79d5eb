/*
 * Describes the newest release; being Serializable, it can be passed whole in an intent extra.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * Newest version of the app as the backend reports it (AppUpGradeBean.VersionData).
 */
public class VersionData implements Serializable {

    /**
     * VersionCode compares as a number, so 12 is greater than 9. Version is only a text label,
     * where "1.10" and "1.9" do not sort by number.
     */
    private int VersionCode;
    private String Version;
    private String Remark;
    private String DownloadUrl;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }
}
