/*
 * Resolves one coordinate to its administrative code, formatted address and city through an
 * asynchronous AMap reverse geocode. Every query builds a fresh GeocodeSearch and listener on the
 * application context. Calls share no state and there is no cancel, so each query that completes
 * answers its own callback.
 */
package com.nordaro.tcpt.Utils;

import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.callback.onRquest2;

/**
 * 经纬度转地址（高德逆地理编码）
 * 回调 onSucess(adcode, 地址, 城市名)
 */
public class LatAndLonToAddressUtils {
    private static final String TAG = "LatAndLonToAddress";
    private static volatile LatAndLonToAddressUtils latAndLonToAddressUtils;

    private LatAndLonToAddressUtils() {
    }

    /**
     * Double-checked lazy singleton; the instance has no fields, so sharing it couples no callers.
     */
    public static LatAndLonToAddressUtils getInstance() {
        if (latAndLonToAddressUtils == null) {
            synchronized (LatAndLonToAddressUtils.class) {
                if (latAndLonToAddressUtils == null) {
                    latAndLonToAddressUtils = new LatAndLonToAddressUtils();
                }
            }
        }
        return latAndLonToAddressUtils;
    }

    public void query(LatLonPoint latLonPoint, final onRquest2<String> callBack) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getBaseApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                Log.d(TAG, "onRegeocodeSearched: rCode= " + rCode);
                // A non-1000 code, a null result and a result without an address all collapse into
                // one failure message, so the code itself appears only in the log line above.
                if (rCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    callBack.onFailed("获取地址失败");
                    return;
                }
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                callBack.onSucess(address.getAdCode(), address.getFormatAddress(), address.getCity());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // 200 米范围内，高德坐标系
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
    }
}
