package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings: the map's controls; the stand-in map draws none, so the setters
 * do nothing.
 */
public final class UiSettings {
    UiSettings() {
    }

    public void setLogoBottomMargin(int pixels) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
