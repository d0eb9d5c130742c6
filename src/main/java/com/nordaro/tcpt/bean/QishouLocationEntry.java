package com.nordaro.tcpt.bean;

/**
 * Position of one rider near the user, from api/index/getAroundRider.
 */
public class QishouLocationEntry {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
