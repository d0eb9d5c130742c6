package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for AMap's BitmapDescriptorFactory: a marker icon from a view (the view is kept).
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
