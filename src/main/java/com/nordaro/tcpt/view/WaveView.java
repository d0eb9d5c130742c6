/*
 * Draws expanding rings from the view's centre. start() adds a ring at once, then the createCicle
 * runnable reschedules itself every speed ms to add another. onDraw() draws each ring with a
 * radius that grows with its age and drops it once it is mDurattion ms old. While any ring
 * remains, onDraw() keeps itself going by posting a redraw every 10 ms. stop() halts the
 * runnable's rescheduling and discards the list, and detaching from the window removes pending
 * callbacks.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class WaveView extends View {
    private static final String TAG = "WaveView";

    private long mDurattion = 2000;

    private int mInitRadius = 0;

    private int minRadius = 0;

    private int maxRadis;

    boolean isRunning ;
    ArrayList<Circle> circleEntyArrayList;
    Paint mPaint;


    public WaveView(Context context) {
        this(context, null);
    }

    /**
     * The other two constructors come here, so every view has its list and paint.
     */
    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so this is where the list and the
     * orange stroke paint are built.
     */
    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleEntyArrayList = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(243,108,0));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
        // Without this, a queued createCicle would keep posting itself against a view that is no
        // longer shown while isRunning stays true.
        removeCallbacks(createCicle);
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            // stop() 会清空列表，重新开始时需要重建
            if (circleEntyArrayList == null) {
                circleEntyArrayList = new ArrayList<>();
            }
            // Adds the first ring now; the run() below calls newCircle() again in the same
            // instant, but the speed check rejects that call because fewer than 700 ms have
            // passed.
            newCircle();
            createCicle.run();
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            if (circleEntyArrayList != null) {
                circleEntyArrayList.clear();
                circleEntyArrayList = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must be set before the getRadius() calls below, since every ring's radius scales from
        // half the view's width.
        maxRadis = getWidth()/2;
        if (circleEntyArrayList != null) {
            for (int i = 0; i < circleEntyArrayList.size(); i++) {
                Circle circleEnty = circleEntyArrayList.get(i);
                // With mDurattion 2000 and a new ring every 700 ms, at most three rings are alive
                // at once, aged about 0, 700 and 1400 ms.
                if (System.currentTimeMillis() - circleEnty.createTime < mDurattion) {
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleEnty.getRadius(), mPaint);
                } else {
                    circleEntyArrayList.remove(i);
                }
                //列表不为空时继续刷新
                if (circleEntyArrayList.size() > 0)
                postInvalidateDelayed(10);
            }
        }
    }



    long lastCreateTime;
    int speed = 700;
    long nowTime ;
    private void newCircle() {
        Log.d(TAG, "newCircle: newCicle");
        nowTime = System.currentTimeMillis();
        // lastCreateTime starts at 0, so the first call adds a ring; after that a ring is added
        // only once at least speed ms have passed.
        if (nowTime - lastCreateTime >= speed) {
            Circle circleEnty = new Circle();
            circleEntyArrayList.add(circleEnty);
            invalidate();
            lastCreateTime = nowTime;
        }
    }
    private Runnable createCicle = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                newCircle();
                postDelayed(createCicle, speed);
            }
        }
    };

    private class Circle {
        private long createTime = 0;
        public Circle() {
            createTime = System.currentTimeMillis();
        }

        public float getRadius() {
            // Age as a fraction of mDurattion, e.g. a ring 500 ms old gives 500/2000 = 0.25, and
            // in a 400 px wide view (maxRadis 200) a radius of 50.
            float precent = (System.currentTimeMillis() - createTime) / 1.0f / mDurattion;
            float size =  maxRadis*precent;
            Log.d(TAG, "getRadius: size= "+size+" maxRadis= "+maxRadis);
            return size;
        }

    }


}
