package com.beldatix.android.base.service.entity;

import com.garrilia.baselib.util.DateTime;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for history rows. The nested model is Serializable too, so a non-empty Data list can be
 * serialized along with it.
 */
public class HistoryDataEntity implements Serializable {
    public List<HistoryDataModel> Data;

    public List<HistoryDataModel> getData() {
        return Data;
    }

    public void setData(List<HistoryDataModel> data) {
        Data = data;
    }

    public static class HistoryDataModel implements Serializable {
        public String DataContent;

        public String getDataContent() {
            return DataContent;
        }

        public void setDataContent(String dataContent) {
            DataContent = dataContent;
        }

        /**
         * CollectorDHM is a DateTime here, so the parser in use must be able to build that type
         * from the incoming value.
         */
        public DateTime CollectorDHM;

        public DateTime getCollectorDHM() {
            return CollectorDHM;
        }

        public void setCollectorDHM(DateTime collectorDHM) {
            CollectorDHM = collectorDHM;
        }
    }
}
