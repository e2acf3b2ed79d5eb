/*
 * Holds a data string and its collection time as public fields with matching accessors. Unlike
 * HistoryDataEntity.HistoryDataModel, it keeps the time as a plain string.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

public class HistoryDataBean implements Serializable {
    public String DataContent;

    public String getDataContent() {
        return DataContent;
    }

    public void setDataContent(String dataContent) {
        DataContent = dataContent;
    }

    public String CollectorDHM;

    public String getCollectorDHM() {
        return CollectorDHM;
    }

    public void setCollectorDHM(String collectorDHM) {
        CollectorDHM = collectorDHM;
    }
}
