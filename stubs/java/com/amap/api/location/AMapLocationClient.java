package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.PlacesTable;

/**
 * Stand-in for AMap's location client. startLocation reads the device's last known location from
 * Android's LocationManager (GPS, then network, then fused provider; a run sets it as on an
 * emulator, e.g. with Robolectric's ShadowLocationManager or LocationManager test providers) and
 * reports it to the listener on the main thread, with city, adcode and address of the nearest
 * place in com.amap.api.services.core.PlacesTable (empty outside its cities). Without the location
 * permission or without a fix it reports error code 12 with a short errorInfo. A once-location
 * option reports one fix per startLocation; otherwise it reports every 2 s until stopLocation.
 */
public class AMapLocationClient {
    private static final long INTERVAL_MILLIS = 2000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (!option.onceLocation) {
                mainHandler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return AMapLocation.failure("缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            Location fix = null;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                // provider missing or not allowed: try the next one
            }
            if (fix != null) {
                return new AMapLocation(fix, PlacesTable.nearest(fix.getLatitude(), fix.getLongitude()));
            }
        }
        return AMapLocation.failure("定位失败，未获得位置信息");
    }
}
