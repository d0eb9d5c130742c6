package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption: once-location or continuous (AMap's default),
 * and the location mode (taken as given).
 */
public class AMapLocationClientOption {
    boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
