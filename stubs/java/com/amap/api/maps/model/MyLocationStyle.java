package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: the style of the my-location layer, which the stand-in map
 * does not draw.
 */
public class MyLocationStyle {
    public MyLocationStyle interval(long interval) {
        return this;
    }
}
