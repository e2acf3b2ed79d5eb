/*
 * Read-only view of a unit's record: every field has a getter and none has a setter, so the values
 * come only from whatever builds the object from the reply.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

/**
 * A unit as unit/getUnitInfo returns it, with the units it belongs to.
 */
public class GetUnitInformationDataBean {

    private String Id;
    private String Name;
    private String FixedTelephone;
    private String Address;
    /**
     * Latitude of the unit, paired with the field Long for its longitude.
     */
    private double Lat;
    /**
     * Named Long, hiding java.lang.Long inside this class.
     */
    private double Long;
    private String ProvinceCode;
    private String CityCode;
    private String RegionCode;
    /**
     * Null until the object is filled, so check it before iterating.
     */
    private List<ParentUnitListBean> ParentUnitList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getFixedTelephone() {
        return FixedTelephone;
    }

    public String getAddress() {
        return Address;
    }

    public double getLat() {
        return Lat;
    }

    public double getLong() {
        return Long;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public List<ParentUnitListBean> getParentUnitList() {
        return ParentUnitList;
    }

    public static class ParentUnitListBean {
        /**
         * UnitId has no getter, so only UnitName can be read from outside.
         */
        private int UnitId;
        private String UnitName;

        public String getUnitName() {
            return UnitName;
        }
    }
}
