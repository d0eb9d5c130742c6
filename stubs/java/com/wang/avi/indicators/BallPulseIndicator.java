package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

/**
 * Stand-in for AVLoadingIndicatorView's BallPulseIndicator: three balls in a row.
 */
public class BallPulseIndicator extends Indicator {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        float space = 4;
        float radius = (Math.min(getWidth(), getHeight()) - space * 2) / 6;
        float x = getBounds().left + getWidth() / 2f - (radius * 2 + space);
        float y = getBounds().top + getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // Balls stay full size; the library pulses each in turn.
            canvas.drawCircle(x + i * (radius * 2 + space), y, radius, paint);
        }
    }
}
