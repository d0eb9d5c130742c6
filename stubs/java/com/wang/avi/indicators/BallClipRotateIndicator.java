package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.Indicator;

/**
 * Stand-in for AVLoadingIndicatorView's BallClipRotateIndicator: a ring with a gap.
 */
public class BallClipRotateIndicator extends Indicator {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        float stroke = 3;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        RectF ring = new RectF(getBounds());
        ring.inset(stroke, stroke);
        // Drawn still; the library's indicator keeps rotating this arc.
        canvas.drawArc(ring, -45, 270, false, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
