package com.nordaro.tcpt.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.callback.onRquest3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the screens rest on: stored preferences and their defaults, and ride distances. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void preferencesKeepTypesGiveDefaultsAndClear() {
        SharePreferenceUtils.put("token", "T1");
        SharePreferenceUtils.put("isLogin", true);
        assertEquals("T1", SharePreferenceUtils.get("token", ""));
        assertEquals(true, SharePreferenceUtils.get("isLogin", false));
        assertEquals("0.00", SharePreferenceUtils.get("money", "0.00"));
        assertEquals("", SharePreferenceUtils.getString("SelectClientId"));

        SharePreferenceUtils.clearAll();
        assertEquals("", SharePreferenceUtils.getString("token"));
        assertEquals(false, SharePreferenceUtils.getBoolean("isLogin"));
    }

    @Test
    public void rideDistanceInKmTimeAndPathAndCancelDropsTheResult() {
        AppRunner run = new AppRunner();
        LatLonPoint from = new LatLonPoint(33.9563, 116.7987);
        LatLonPoint to = new LatLonPoint(33.9663, 116.7987);
        List<Object> got = new ArrayList<>();
        onRquest<String> collect = new onRquest<String>() {
            @Override
            public void onSucess(String s) {
                got.add(s);
            }

            @Override
            public void onFailed(String msg) {
                got.add("failed " + msg);
            }
        };
        DistanceUtils.getInstance().calculateDisatance(run.app, from, to, 1, collect);
        DistanceUtils.getInstance().calculateDisatance(run.app, from, to, 2, collect);
        DistanceUtils.getInstance().calculateDistanceAndLatLng(run.app, from, to, 3, new onRquest3() {
            @Override
            public void onSucess(Object path, Object km) {
                got.add(((ArrayList<?>) path).size() + " points " + km);
            }

            @Override
            public void onFailed(String msg) {
                got.add("failed " + msg);
            }
        });
        run.waitFor(() -> got.size() == 3, 5);
        assertEquals("1.1", got.get(0));
        assertEquals(1.1, Double.valueOf((String) got.get(0)), 0);
        assertEquals("约5分钟", got.get(1));
        assertEquals("2 points 1.1", got.get(2));

        got.clear();
        DistanceUtils.getInstance().calculateDisatance(run.app, from, to, 1, collect);
        DistanceUtils.getInstance().cancelCalculate();
        run.run(1);
        assertNull(got.isEmpty() ? null : got.get(0));
    }
}
