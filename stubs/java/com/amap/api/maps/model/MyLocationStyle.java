package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: the style of the my-location layer (its update interval).
 */
public class MyLocationStyle {
    private long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
