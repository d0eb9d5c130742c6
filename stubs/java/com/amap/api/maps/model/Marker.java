package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for AMap's Marker: a marker kept by its AMap, with the values its options had when it
 * was added, and an object the app attaches. remove() takes it off the map; showInfoWindow() shows
 * the view the map's InfoWindowAdapter gives for it (when its options enable an info window).
 */
public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = new MarkerOptions().position(options.getPosition()).icon(options.getIcon())
                .infoWindowEnable(options.isInfoWindowEnable());
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void showInfoWindow() {
        map.setInfoWindowShown(this, true);
    }

    public void hideInfoWindow() {
        map.setInfoWindowShown(this, false);
    }
}
