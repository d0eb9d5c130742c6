package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlacesTable;
import com.amap.api.services.core.PlacesTable.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap's POI search web service, worked on PlacesTable. A keyword search finds the
 * places whose name contains the keyword within the query city; with a SearchBound it finds the
 * places within the radius (the city is then not used, as in AMap), nearest first, and the
 * keyword, if any, still filters by name. An empty keyword without a bound finds nothing. Results
 * reach the listener on the main thread with rCode 1000 (AMap's success code).
 */
public class PoiSearch {
    private static final int SUCCESS = 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final String keyword = query.query == null ? "" : query.query;
        List<Place> found = new ArrayList<>();
        for (Place p : PlacesTable.PLACES) {
            if (!keyword.isEmpty() && !p.name.contains(keyword)) {
                continue;
            }
            if (bound != null ? distanceFromCentre(p) <= bound.radiusInMeters : !keyword.isEmpty() && p.inCity(query.city)) {
                found.add(p);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distanceFromCentre(a), distanceFromCentre(b));
                }
            });
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (Place p : found) {
            pois.add(p.toPoiItem());
        }
        final PoiResult result = new PoiResult(pois);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private double distanceFromCentre(Place p) {
        return PlacesTable.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult poiResult, int rCode);

        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }

    public static class Query {
        final String query;
        final String city;

        /** ctgr (POI type) is not used by the stand-in. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }
}
