/*
 * The view owns its AMap, which calls invalidate and requestLayout after each change. dispatchDraw
 * projects polylines and markers through toScreen from the map's current camera, and onLayout
 * places the info window child above its marker's icon.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Stand-in for AMap's MapView (the real one hosts a native renderer): a plain FrameLayout holding
 * one AMap. It draws the map's polylines and marker icons (the icon views, anchored at their
 * bottom centre) in Web Mercator around the camera target, and holds the shown info window as a
 * child view above its marker. The lifecycle calls have nothing to do here.
 */
public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Marker infoMarker;
    private View infoView;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setBackgroundColor(0xFFF2EFE9);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Size in pixels of the whole world at zoom 0. */
    double tilePixels() {
        return 256 * getResources().getDisplayMetrics().density;
    }

    private PointF toScreen(LatLng point) {
        double scale = tilePixels() * Math.pow(2, map.camera.zoom);
        LatLng target = map.camera.target;
        return new PointF((float) (getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(target.longitude)) * scale),
                (float) (getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(target.latitude)) * scale));
    }

    private static View iconOf(Marker marker) {
        if (marker.getOptions().getIcon() == null) {
            return null;
        }
        View icon = marker.getOptions().getIcon().getView();
        if (icon.getParent() == null) {
            icon.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            icon.layout(0, 0, icon.getMeasuredWidth(), icon.getMeasuredHeight());
        }
        return icon;
    }

    void showInfoWindow(Marker marker, View view) {
        if (infoView != null) {
            removeView(infoView);
        }
        infoMarker = marker;
        infoView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && infoMarker != null && infoMarker.getPosition() != null) {
            PointF at = toScreen(infoMarker.getPosition());
            View icon = iconOf(infoMarker);
            int x = (int) at.x - infoView.getMeasuredWidth() / 2;
            int y = (int) at.y - (icon == null ? 0 : icon.getHeight()) - infoView.getMeasuredHeight();
            infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (Polyline line : map.polylines) {
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(points.get(i - 1));
                PointF b = toScreen(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
            }
        }
        for (Marker marker : map.markers) {
            View icon = iconOf(marker);
            if (icon != null && marker.getPosition() != null) {
                PointF at = toScreen(marker.getPosition());
                canvas.save();
                canvas.translate(at.x - icon.getWidth() / 2f, at.y - icon.getHeight());
                icon.draw(canvas);
                canvas.restore();
            }
        }
        super.dispatchDraw(canvas);
    }
}
