/*
 * Runs an asynchronous AMap riding-route search between two points and turns its first path into a
 * display string, or into a point list plus kilometre text. Both public calculators go through
 * searchRidePath, which reports either one RidePath or a failure message; formatKm and formatTime
 * shape the numbers. cancelCount acts as a generation counter: each search records it at start and
 * stays silent if cancelCalculate has advanced it before the result arrives.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.callback.onRquest3;

import java.util.ArrayList;

/**
 * 骑行路线计算距离和时间（高德 RouteSearch）
 * mode 1: 公里数，如 "3.2"；mode 2: 剩余时间，如 "约8分钟"
 */
public class DistanceUtils {
    private static final String TAG = "DistanceUtils";
    /**
     * Lazily created single instance; volatile plus the double check in getInstance makes the
     * instance built under the lock visible to other threads.
     */
    private static volatile DistanceUtils distanceUtils;

    /**
     * cancelCalculate() bumps this; a search started before that drops its result.
     */
    private volatile int cancelCount;

    private DistanceUtils() {
    }

    public static DistanceUtils getInstance() {
        if (distanceUtils == null) {
            synchronized (DistanceUtils.class) {
                if (distanceUtils == null) {
                    distanceUtils = new DistanceUtils();
                }
            }
        }
        return distanceUtils;
    }

    /**
     * mode 2 yields a time string from the path duration, and any other value yields kilometres;
     * success and failure reach callBack unchanged apart from this formatting.
     */
    public void calculateDisatance(Context context, LatLonPoint from, LatLonPoint to, final int mode, final onRquest<String> callBack) {
        searchRidePath(context, from, to, new onRquest<RidePath>() {
            @Override
            public void onSucess(RidePath path) {
                if (mode == 2) {
                    callBack.onSucess(formatTime(path.getDuration()));
                } else {
                    callBack.onSucess(formatKm(path.getDistance()));
                }
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailed(error);
            }
        });
    }

    /**
     * 返回路线上的点和公里数
     */
    public void calculateDistanceAndLatLng(Context context, LatLonPoint from, LatLonPoint to, int mode, final onRquest3 callBack) {
        searchRidePath(context, from, to, new onRquest<RidePath>() {
            @Override
            public void onSucess(RidePath path) {
                // Concatenates every step's polyline in step order; steps without a polyline are
                // skipped, and a path with no steps gives an empty list while the distance is
                // still reported.
                ArrayList<LatLonPoint> points = new ArrayList<>();
                if (path.getSteps() != null) {
                    for (RideStep step : path.getSteps()) {
                        if (step.getPolyline() != null) {
                            points.addAll(step.getPolyline());
                        }
                    }
                }
                callBack.onSucess(points, formatKm(path.getDistance()));
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailed(error);
            }
        });
    }

    /**
     * Only affects searches already started; a search begun after this call reads the new count
     * and reports normally.
     */
    public void cancelCalculate() {
        cancelCount++;
    }

    private void searchRidePath(Context context, LatLonPoint from, LatLonPoint to, final onRquest<RidePath> callBack) {
        // Captured per search, so one cancelCalculate call silences every search started before
        // it, not just the latest one.
        final int count = cancelCount;
        // Each call builds its own RouteSearch and listener on the application context, so
        // overlapping searches share no listener state.
        RouteSearch routeSearch = new RouteSearch(context.getApplicationContext());
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                if (count != cancelCount) {
                    return;
                }
                Log.d(TAG, "onRideRouteSearched: rCode= " + rCode);
                // Any rCode other than 1000 is passed to onFailed as its decimal text; a 1000
                // result with no paths also fails, and otherwise only the first path is used.
                if (rCode != 1000) {
                    callBack.onFailed(String.valueOf(rCode));
                } else if (rideRouteResult == null || rideRouteResult.getPaths() == null || rideRouteResult.getPaths().size() == 0) {
                    callBack.onFailed("没有搜索到相关数据");
                } else {
                    callBack.onSucess(rideRouteResult.getPaths().get(0));
                }
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }
        });
        routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(new RouteSearch.FromAndTo(from, to)));
    }

    /**
     * 米 → 公里，保留一位小数
     */
    private static String formatKm(float meters) {
        // Rounds to tenths of a kilometre: 3249 m → 32.49 → 32 → "3.2", while 3250 m → 32.5 → 33 →
        // "3.3".
        return String.valueOf(Math.round(meters / 100f) / 10.0);
    }

    /**
     * 秒 → "约N分钟"，不足一分钟按一分钟
     */
    private static String formatTime(long seconds) {
        // Adding 59 before the integer division rounds up: 61 s → 120/60 = 2, and 0 s → 0, which
        // max lifts to 1.
        long minutes = Math.max(1, (seconds + 59) / 60);
        return "约" + minutes + "分钟";
    }
}
