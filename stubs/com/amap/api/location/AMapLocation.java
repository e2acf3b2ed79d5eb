// Stand-in for the AMap location SDK's AMapLocation: a position with an error code (0 = success)
// and the address parts, as the stand-in AMapLocationClient fills them in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /**
     * These fields are set only by AMapLocationClient.currentLocation in this stub, which has no
     * setters, unlike the SDK's AMapLocation, which offers setters such as setErrorCode.
     */
    int errorCode;
    String errorInfo = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String aoiName = "";
    String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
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

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }
}
