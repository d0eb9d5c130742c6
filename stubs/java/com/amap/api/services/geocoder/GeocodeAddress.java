package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlacesTable;

/**
 * Stand-in for AMap's GeocodeAddress: the point a geocode found.
 */
public class GeocodeAddress {
    private final LatLonPoint latLonPoint;

    GeocodeAddress(PlacesTable.Place place) {
        this.latLonPoint = place.point();
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
