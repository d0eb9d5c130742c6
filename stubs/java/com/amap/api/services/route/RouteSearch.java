package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlacesTable;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for AMap's route planning web service, riding routes only: one path from start to end
 * with the straight-line (great-circle) distance in metres, the time at a riding speed of 15 km/h
 * in seconds, and one step whose polyline is the two points. The result reaches the listener on
 * the main thread with rCode 1000 (AMap's success code). The listener interface keeps AMap's four
 * callbacks; only the riding one is ever called.
 */
public class RouteSearch {
    private static final int SUCCESS = 1000;
    private static final double RIDING_METRES_PER_SECOND = 15000 / 3600.0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        float metres = (float) PlacesTable.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        RideStep step = new RideStep(Arrays.asList(from, to));
        RidePath path = new RidePath(metres, Math.round(metres / RIDING_METRES_PER_SECOND), Collections.singletonList(step));
        final RideRouteResult result = new RideRouteResult(Collections.singletonList(path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRideRouteSearched(result, SUCCESS);
                }
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult busRouteResult, int rCode);

        void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode);

        void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode);

        void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }
}
