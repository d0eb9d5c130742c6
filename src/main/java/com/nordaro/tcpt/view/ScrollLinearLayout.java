/*
 * Moves its first two children after normal layout and scrolls its own content as the finger
 * moves. onLayout puts child 0 at child 1's laid-out top and child 1 directly below it.
 * dispatchTouchEvent tracks the last Y and scrolls by each step, then still passes the event on to
 * children.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nordaro.tcpt.Utils.ToastUtils;

public class ScrollLinearLayout extends LinearLayout {
    private static final String TAG = "LoginPresenter";
    int startY;
    int bottom;
    LinearLayout linearLayout2;
    LinearLayout linearLayout1;


    public ScrollLinearLayout(Context context) {
        super(context);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {//在使用自定义属性的时候必须实现的方法
        super(context, attrs);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        bottom = getHeight();
        // Needs at least two children, both LinearLayouts, or the casts and calls below fail.
        linearLayout1 = (LinearLayout) getChildAt(0);
        linearLayout2 = (LinearLayout) getChildAt(1);
        Log.d(TAG, "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()+" linearlayout1 top"+linearLayout1.getTop()+" right= "+linearLayout1.getWidth()+" bottom= "+linearLayout1.getBottom());
        Log.d(TAG, "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()+" linearlayout2 top"+linearLayout2.getTop()+" right= "+linearLayout2.getWidth()+" bottom= "+linearLayout2.getBottom());
        // Children of heights 100 and 200 laid out at tops 0 and 100 end up at 100..200 and
        // 200..400, so both move down by child 0's height.
        linearLayout1.layout(0,linearLayout2.getTop(),getMeasuredWidth(),linearLayout2.getTop()+linearLayout1.getMeasuredHeight());
        Log.d(TAG, "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()+" linearlayout1 top"+linearLayout1.getTop()+" right= "+linearLayout1.getWidth()+" bottom= "+linearLayout1.getBottom());
        linearLayout2.layout(0, linearLayout1.getBottom(), getMeasuredWidth(), linearLayout2.getMeasuredHeight()+linearLayout1.getBottom());
        Log.d(TAG, "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()+" linearlayout2 top"+linearLayout2.getTop()+" right= "+linearLayout2.getWidth()+" bottom= "+linearLayout2.getBottom());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(TAG, "dispatchTouchEvent: ev= " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture restarts tracking here, so the first move's step is measured from
                // the touch-down point.
                startY = (int) ev.getY();
                ToastUtils.showShortToast("startY= " + startY);
                break;

            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                // dy is measured from the previous event, so each move scrolls by the finger's
                // step, and the content follows the finger.
                int dy = startY - y;
                startY = y;
                Log.d(TAG, "dispatchTouchEvent: dy= " + dy);
                ToastUtils.showShortToast("dy= " + dy);
                // A finger moving from y 300 to 310 gives dy -10, and scrollBy(0, -10) shifts the
                // content down 10 px.
                scrollBy(0, dy);
                break;
        }
        // The super call still delivers the event to children; scrolling does not consume it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onInterceptTouchEvent: ev= " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }
}
