package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlacesTable;

/**
 * Stand-in for AMap's AMapLocation: a fix with error code (0 success, 12 no permission or no fix),
 * error text, and the city, adcode and address of the nearest place of PlacesTable.
 */
public class AMapLocation extends Location {
    private static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private String adCode = "";
    private String address = "";

    AMapLocation(Location fix, PlacesTable.Place place) {
        super(fix);
        if (place != null) {
            city = place.city;
            adCode = place.adcode;
            address = place.formatAddress();
        }
    }

    private AMapLocation(String errorInfo) {
        super("lbs");
        this.errorCode = ERROR_CODE_FAILURE_LOCATION;
        this.errorInfo = errorInfo;
    }

    static AMapLocation failure(String errorInfo) {
        return new AMapLocation(errorInfo);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
