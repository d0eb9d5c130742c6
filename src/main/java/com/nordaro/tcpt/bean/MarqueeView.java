/*
 * Single-line TextView that rotates through a list of recent orders, showing each item's toString
 * text and rescheduling itself every INTERVAL milliseconds on the view's own message queue.
 * startWithList resets and restarts the cycle, and detaching from the window stops it.
 */
package com.nordaro.tcpt.bean;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * 滚动显示最近订单：每 3 秒换一条
 */
public class MarqueeView extends TextView {
    private static final int INTERVAL = 3000;
    private List<RecentOrderBean> mList;
    private int mPosition;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Position modulo the list size wraps back to the first item after the last; the list
            // must not be empty.
            setText(mList.get(mPosition % mList.size()).toString());
            mPosition++;
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * 是否在文字前显示喇叭图标
     */
    public void setImage(boolean show) {
        setCompoundDrawablesWithIntrinsicBounds(show ? ContextCompat.getDrawable(getContext(), android.R.drawable.ic_lock_silent_mode_off) : null, null, null, null);
    }

    public void startWithList(List<RecentOrderBean> list) {
        removeCallbacks(mNext);
        mList = list;
        mPosition = 0;
        mNext.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mNext);
    }
}
