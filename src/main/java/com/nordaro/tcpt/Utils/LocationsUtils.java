/*
 * Wraps one lazily built AMap location client, set to high-accuracy single-shot mode, which every
 * caller of the shared instance reuses. Each getOnceLocationAddress replaces the stored callback
 * before starting, so only the most recent caller hears the next fix. This object is itself the
 * client's listener: error code 0 goes to onSucess, and anything else goes to onFailed with the
 * error text.
 */
package com.nordaro.tcpt.Utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.callback.onRquest;

/**
 * 单次定位（高德定位），结果在主线程回调
 */
public class LocationsUtils implements AMapLocationListener {
    private static volatile LocationsUtils locationsUtils;

    private AMapLocationClient locationClient;
    private onRquest<AMapLocation> mCallBack;

    public LocationsUtils() {
    }

    public static LocationsUtils getInstance() {
        if (locationsUtils == null) {
            synchronized (LocationsUtils.class) {
                if (locationsUtils == null) {
                    locationsUtils = new LocationsUtils();
                }
            }
        }
        return locationsUtils;
    }

    public void getOnceLocationAddress(onRquest<AMapLocation> callBack) {
        // Set before startLocation so a fix arriving right after start already finds this
        // callback; it stays set after a result.
        mCallBack = callBack;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(BaseApplication.getBaseApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Read once into a local so the null check and the call use the same callback even if
        // another request replaces the field meanwhile.
        onRquest<AMapLocation> callBack = mCallBack;
        if (callBack == null || aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            callBack.onSucess(aMapLocation);
        } else {
            callBack.onFailed(aMapLocation.getErrorInfo());
        }
    }
}
