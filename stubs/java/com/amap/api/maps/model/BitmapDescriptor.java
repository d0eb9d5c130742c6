package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for AMap's BitmapDescriptor: a marker icon. It keeps the view it was made from, and
 * the stand-in MapView draws that view (getView is stand-in glue, not AMap API).
 */
public final class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
