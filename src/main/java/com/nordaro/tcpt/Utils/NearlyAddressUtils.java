/*
 * Searches AMap points of interest by keyword and type within a radius of a coordinate and turns
 * the hits into an AddressBean list. mCallBack marks the one query whose result may be delivered:
 * a newer query replaces it and cancelQuery clears it. The listener delivers only while the field
 * still holds its own callback, clearing it first. A failing search code goes to onFailed; a
 * successful search always ends in onSucess, possibly with an empty list.
 */
package com.nordaro.tcpt.Utils;

import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.callback.onRquest;

import java.util.ArrayList;

/**
 * 周边地址搜索（高德 PoiSearch + SearchBound）
 */
public class NearlyAddressUtils {
    private static final String TAG = "NearlyAddressUtils";
    private static volatile NearlyAddressUtils nearlyAddressUtils;

    /**
     * The callback of the query in flight; cancelQuery() clears it so the result is dropped.
     */
    private onRquest<ArrayList<AddressBean>> mCallBack;

    private NearlyAddressUtils() {
    }

    public static NearlyAddressUtils getInstance() {
        if (nearlyAddressUtils == null) {
            synchronized (NearlyAddressUtils.class) {
                if (nearlyAddressUtils == null) {
                    nearlyAddressUtils = new NearlyAddressUtils();
                }
            }
        }
        return nearlyAddressUtils;
    }

    public void query(String keyword, String type, double lat, double lng, int radius, String city, onRquest<ArrayList<AddressBean>> callBack) {
        // The check in the listener compares by identity, so if one callback object is passed to
        // two overlapping queries, whichever answers first gets through and the other is dropped.
        mCallBack = callBack;
        PoiSearch.Query query = new PoiSearch.Query(keyword, type, city);
        PoiSearch poiSearch = new PoiSearch(BaseApplication.getBaseApplicationContext(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), radius));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                Log.d(TAG, "onPoiSearched: rCode= " + rCode);
                if (mCallBack != callBack) {
                    return;
                }
                // Cleared before delivery so any further call of this listener is dropped by the
                // check above.
                mCallBack = null;
                if (rCode != 1000) {
                    callBack.onFailed(String.valueOf(rCode));
                    return;
                }
                // A null result or POI list gives an empty list on success rather than a failure;
                // hits keep the order the search returned.
                ArrayList<AddressBean> addressBeans = new ArrayList<>();
                if (poiResult != null && poiResult.getPois() != null) {
                    for (PoiItem items : poiResult.getPois()) {
                        // A hit with no point has no place to send to and is left out.
                        if (items.getLatLonPoint() == null) {
                            continue;
                        }
                        AddressBean addressBean = new AddressBean();
                        addressBean.setAddress(items.getTitle());
                        addressBean.setDetailAddress(items.getSnippet());
                        addressBean.setLatitude(items.getLatLonPoint().getLatitude());
                        addressBean.setLongitude(items.getLatLonPoint().getLongitude());
                        addressBean.setProviceId(items.getProvinceCode());
                        addressBean.setArea(items.getAdCode());
                        addressBeans.add(addressBean);
                    }
                }
                callBack.onSucess(addressBeans);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    public void cancelQuery() {
        mCallBack = null;
    }
}
