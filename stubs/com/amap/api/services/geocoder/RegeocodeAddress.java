// Stand-in for the AMap search SDK's RegeocodeAddress: the address parts found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String district;
    private final String township;

    RegeocodeAddress(String province, String city, String district, String township) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    /**
     * Joins only these four parts, unlike AMap, which returns the service's formatted address.
     */
    public String getFormatAddress() {
        return province + city + district + township;
    }
}
