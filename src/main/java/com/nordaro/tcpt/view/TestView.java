/*
 * When a drag over this view ends, smoothly scrolls its parent's content by the drag distance.
 * dispatchTouchEvent keeps the raw touch-down and latest move positions and passes their
 * difference to smoothScrollTo, which starts a one-second Scroller. computeScroll, run as the view
 * draws, copies each Scroller position to the parent until it finishes.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

public class TestView extends View {
    private static final String TAG = "VerifyResult";
    int startX;
    int currentX;
    int currentY;
    int startY;
    Scroller scroll;

    public TestView(Context context) {
        this(context, null);
    }

    public TestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroll = new Scroller(context);
    }

    public void smoothScrollTo(int desX, int desY) {
        int scrollX = ((View) getParent()).getScrollX();
        int scrollY = ((View) getParent()).getScrollY();
        Log.d(TAG, "smoothScrollTo: scrollX= " + desX+" scrollY= "+desY+" desX= "+desX);
        // Negated because scrolling moves content the opposite way: a 100 px drag right lowers the
        // parent's scrollX by 100, so the content follows the finger.
        scroll.startScroll(scrollX, scrollY, -desX, -desY, 1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroll.computeScrollOffset()) {
            ((View) getParent()).scrollTo(scroll.getCurrX(), scroll.getCurrY());
            Log.d(TAG, "computeScroll: scrollX= " + getScrollX()+" parent= "+((View) getParent()).getScrollX());
            // Another draw keeps computeScroll running each frame until computeScrollOffset
            // returns false.
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.d(TAG, "dispatchTouchEvent: d");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getRawX();
                currentY = (int) event.getRawY();
                Log.d(TAG, "dispatchTouchEvent: currentX= " + currentX+" startX= "+startX);
                break;
            case MotionEvent.ACTION_UP:
                // Both points are raw screen coordinates, so the offset is the drag alone.
                int increaseX = currentX - startX;
                int increaseY = currentY - startY;
                // If the gesture had no move event, currentX and currentY still hold the previous
                // gesture's values, or 0 before any.
                smoothScrollTo(increaseX,increaseY);

                break;
        }
        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }
}
