package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for AVLoadingIndicatorView: a view (48dp square unless laid out otherwise) that draws
 * its Indicator; the stand-in indicators are still drawings, not animations.
 */
public class AVLoadingIndicatorView extends View {
    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            int size = Math.min(getWidth(), getHeight());
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            indicator.setBounds(left, top, left + size, top + size);
            indicator.draw(canvas);
        }
    }
}
