package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlacesTable;
import com.amap.api.services.core.PlacesTable.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's geocoding web service, worked on PlacesTable: a geocode finds a city by its
 * name, else the places whose name contains the text, within the query city; a reverse geocode
 * gives the nearest place (an empty address outside the table's cities). Results reach the
 * listener on the main thread with rCode 1000 (AMap's success code), as the SDK delivers them.
 */
public class GeocodeSearch {
    /** Coordinate type of AMap (GCJ-02), for RegeocodeQuery. */
    public static final String AMAP = "autonavi";

    private static final int SUCCESS = 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        for (Place c : PlacesTable.CITIES) {
            if (!name.isEmpty() && (c.city.equals(name) || c.city.equals(name + "市")) && c.inCity(query.getCity())) {
                found.add(new GeocodeAddress(c));
            }
        }
        if (found.isEmpty() && !name.isEmpty()) {
            for (Place p : PlacesTable.PLACES) {
                if (p.name.contains(name) && p.inCity(query.getCity())) {
                    found.add(new GeocodeAddress(p));
                }
            }
        }
        final GeocodeResult result = new GeocodeResult(found);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Place p = PlacesTable.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(p));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }
}
