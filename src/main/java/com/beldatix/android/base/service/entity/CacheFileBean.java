/*
 * Holds one version string, null until set; it has the same shape as the nested class in
 * AgriculturalMachineryOrderEntity.
 */
package com.beldatix.android.base.service.entity;

public class CacheFileBean {

    private String Version;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
