/*
 * Draws a dial of two concentric 220-degree arcs with 31 ticks labelled 0 to maxNum, centred at
 * half the view's width on both axes. onSizeChanged() sets radius, which all drawing reads, and
 * drawCircle() and drawScale() share paint1, each setting its width and alpha before use. While a
 * finger moves, the view's content slides horizontally toward it through a one-second Scroller
 * animation that computeScroll() advances frame by frame; the gesture callbacks only log.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class XinyongView extends View implements GestureDetector.OnGestureListener{

    private static final String TAG = "XinyongView";
    Paint paint1;
    Paint paint2;
    Paint paint3;
    Paint paint4;
    int maxNum = 500;
    int radius;
    Scroller scroller;
    GestureDetector gestureDetector;
    int mWidth, mHeight;

    public XinyongView(Context context) {
        this(context, null);
    }

    public XinyongView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context,this);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. an 800 px wide view gives radius 200, so the thin outer arc sits at 220.
        radius = getMeasuredWidth()/4;
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    private void init() {
        //圆弧和刻度的画笔
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setDither(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.WHITE);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        //将画布移动到绘制中心点
        canvas.translate(mWidth/2,mWidth/2);
        // drawCircle() runs first and sets its own width and alpha, because drawScale() leaves
        // paint1 at the last tick's values (width 8, alpha 112).
        drawCircle(canvas);
        drawScale(canvas);

        canvas.restore();
    }

    private void smoothScroll(int desX,int desY) {
        int scrollX = getScrollX();
        // Only horizontal motion is animated: desY is not used and the scroll starts and stays at
        // y 0.
        int deltX = desX - scrollX;

        //1000ms内滑向desX
        scroller.startScroll(scrollX,0,deltX,0,1000);

        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The framework calls computeScroll() while drawing; computeScrollOffset() stays true
        // until the 1000 ms animation ends, and each postInvalidate() requests the next step.
        if(scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(),scroller.getCurrY());

            postInvalidate();
        }
    }

    private void drawScale(Canvas canvas) {
        // Turning by -110 degrees moves the 12 o'clock direction (270 in drawArc terms) to 160,
        // the arcs' start; 30 steps of 220/30 degrees then end at +110, i.e. 380 or 20 degrees,
        // the arcs' end, so the 31 ticks span the arcs exactly.
        canvas.save();
        //画布旋转的角度
        float angle = 220/30f;
        //初始旋转角度

        //因为是画布旋转不是画笔再次下去，，，
        //所以，之前旋转了n个角度是对下一次绘制有影响的
        canvas.rotate(-110);
        //画刻度线

        for(int i=0;i<=30;i++){
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Every sixth tick (i = 0, 6, ..., 30) is major and labelled maxNum*i/30, giving 0,
            // 100, 200, 300, 400 and 500.
            if(i%6==0) {
                paint1.setStrokeWidth(8);
                paint1.setAlpha(112);
                // Major and minor ticks are both drawn along -y, which lines up with the rotated
                // frame.
                canvas.drawLine(0,-radius-8,0,-radius+8,paint1);
                //画刻度下面的值
                drawText(canvas,""+maxNum*i/30,paint1);
            }else {
                paint1.setStrokeWidth(4);
                paint1.setAlpha(64);
                canvas.drawLine(0, -radius - 8, 0, -radius + 8, paint1);
            }
            // Rotations accumulate, so each tick lands one step further clockwise; the restore()
            // after the loop undoes them all at once.
            canvas.rotate(angle);
        }

        canvas.restore();

    }

    private void drawText(Canvas canvas, String s, Paint paint1) {
        // The shared paint is FILL for the text only and goes back to STROKE for the arcs and
        // ticks.
        paint1.setStyle(Paint.Style.FILL);
        paint1.setTextSize(16);
        float measureText = paint1.measureText(s);
        float textX = -measureText/2;
        // Placed 30 px inside the tick toward the centre in the rotated frame, so each label turns
        // with its tick; x is shifted by half the text width to centre it.
        float textY =  -radius+30;
        canvas.drawText(s,textX,textY,paint1);
        paint1.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //速度追踪器
        VelocityTracker velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        //按每1000ms计算速度
        velocityTracker.computeCurrentVelocity(1000);

        Log.d(TAG, "onTouchEvent: event= "+event.getAction());

        // The detector's callbacks below only log and return false, and its result is not used
        // here, so it has no effect on handling.
        gestureDetector.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                // Each move event restarts the scroll toward the current touch x, so the content
                // trails the finger with a fresh one-second animation.
                smoothScroll((int)event.getX(), (int)event.getY());

                break;
            case MotionEvent.ACTION_UP:

                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the following move events
        // coming to this view.
        return true;

    }

    private void drawCircle(Canvas canvas) {
        canvas.save();

        //底部圆弧透明度
        paint1.setAlpha(64); //0-255,255不透明
        //底部圆弧宽度
        paint1.setStrokeWidth(16);

        //底部圆弧半圆
        RectF oval = new RectF(-radius,-radius,radius,radius);

        //drawArc(rectf,开始角度，扫过的角度（顺时针），是否显示两条边，画笔)
        //画底部粗圆弧
        canvas.drawArc(oval,160,220,false,paint1);
        //底部细圆弧宽度
        paint1.setStrokeWidth(8);
        //底部大圆半径
        RectF oval2 = new RectF(-radius-20,-radius-20,radius+20,radius+20);
        //画底部细圆弧
        canvas.drawArc(oval2,160,220,false,paint1);

        canvas.restore();
    }



    @Override
    public boolean onDown(MotionEvent e) {
        Log.d(TAG, "onDown: ");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.d(TAG, "onShowPress: ");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "onSingleTapUp: ");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d(TAG, "onScroll: distanceX= "+distanceX+" distanceY= "+distanceY);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d(TAG, "onLongPress: ");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(TAG, "onFling: velocityX= "+velocityX+" velocityY= "+velocityY);
        return false;
    }
}
