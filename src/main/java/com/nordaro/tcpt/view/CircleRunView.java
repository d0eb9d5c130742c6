/*
 * Draws a ring with a small ball that circles it every four seconds and a line of text in the
 * middle. The two-argument constructor reads ring width, ball radius and colours before initView
 * builds the paints. onSizeChanged fixes the centre and ring radius. The first onDraw starts a
 * repeating ValueAnimator, and each frame stores the ball's angle in startAngle and invalidates,
 * so onDraw repaints ring, ball and text. Detaching cancels the animator and resets startAngle.
 */
package com.nordaro.tcpt.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nordaro.tcpt.R;

/**
 * 自定义绘制圆环 且可以在圆环上走动的小球
 * 可以定义环的宽度，
 */

public class CircleRunView extends View {

    private static final String TAG = "ContentValues";

    ValueAnimator valueAnimator;
    Paint mPaint1;//绘制的画笔
    Paint mPaint2;
    Paint mPaint3;
    /**
     * Ball angle in radians; -1 means no animation has started, since animated values stay between
     * π/2 and 5π/2 and never equal it.
     */
    double startAngle = -1;
    Paint mPaint4;
    int mRingRadius; //圆环的半径
    int mRingWidth = 5; //圆环的width, 默认为5
    int mGlobalRadius = 10; //小球的半径
    String centerText = "10";
    TypedArray typedArray;
    boolean isAllowText = true;
    int centeral;
    int globalPaintColor;
    int ringPaintColor;


    //如果是xml布局，必须重写这个方法
    public CircleRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before recycle(). initView runs after them because it copies
        // mRingWidth and ringPaintColor into the ring paint.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRunView);
        //获取外围圆环的width
        mRingWidth = typedArray.getInt(R.styleable.CircleRunView_ringWidth, 5);
        //小球的半径
        mGlobalRadius = typedArray.getInt(R.styleable.CircleRunView_ballRadius, 10);
        globalPaintColor = typedArray.getColor(R.styleable.CircleRunView_ballColor, Color.BLACK);
        ringPaintColor =  typedArray.getColor(R.styleable.CircleRunView_ringColor,Color.RED);
        typedArray.recycle();
        initView(context);

    }

    public CircleRunView(Context context) {
        super(context);
        initView(context);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
        // The next draw after a new attach starts the ball again.
        startAngle = -1;
    }

    private void stopAnimator() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;
        final int DEFAULT = 40;
        int widthMeasure = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeaSpec = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasure = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        Log.d(TAG, "onMeasure: width= " + widthMeasure + " height= " + heightMeasure);
        // EXACTLY is used as given; for AT_MOST or UNSPECIFIED each side is the smaller of the
        // offered size and 40 px, e.g. AT_MOST 300 measures 40.
        if (widthMeaSpec == MeasureSpec.EXACTLY) {
            width = widthMeasure;
        } else {
            width = Math.min(widthMeasure, DEFAULT);
        }
        if (heightSpec == MeasureSpec.EXACTLY) {
            height = heightMeasure;
        } else {
            height = Math.min(heightMeasure, DEFAULT);
        }
        setMeasuredDimension(width, height);
    }

    private void initView(Context context) {
        mPaint1 = new Paint();
        mPaint1.setColor(ringPaintColor);
        //setStyle() 设置画出的图形是空心还是实心  stroke:空心   fill:实心
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint2 = new Paint();
        //设置周围圆环的宽度
        mPaint1.setStrokeWidth(mRingWidth);
        mPaint1.setDither(true);
        //设置小球的颜色
        mPaint2.setColor(Color.BLACK);
        //绘制中心文字的画笔
        mPaint3 = new Paint();
        //设置画笔的轮廓线宽度
        mPaint3.setStrokeWidth(20);
        mPaint3.setTextSize(34);
        mPaint3.setColor(Color.BLACK);

        mPaint4 = new Paint();
        mPaint4.setStrokeWidth(5);
        mPaint4.setColor(Color.BLACK);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //中心点位置
        centeral = Math.min(getWidth(), getHeight()) / 2;
        mRingRadius = Math.min(getWidth(), getHeight()) / 2 - mGlobalRadius;

    }

    @Override
    protected void onDraw(Canvas canvas) {//重写onDraw方法：
        super.onDraw(canvas);
        //绘制圆环：
        //参数1、参数2：确定圆心；参数3：圆的半径。
        canvas.drawCircle(centeral, centeral, mRingRadius, mPaint1);

        //绘制小球：
        if (startAngle == -1) {
            startAnim();
        }
        drawGlobal(canvas, centeral);
        drawCenterText(canvas, centerText);
    }

    private void drawCenterText(Canvas canvas, String drawText) {
        if (!TextUtils.isEmpty(drawText)) {
            Rect rect = new Rect();
            mPaint3.getTextBounds(drawText, 0, drawText.length(), rect);
            Log.d(TAG, "drawCenterText: rect= " + rect.toString());
            // Text bounds are relative to the baseline, with top negative, so this centres the
            // text vertically: top -25 and bottom 5 give baseY = 15 - 5 + 100 = 110, spanning
            // 85..115 around 100.
            int baseY = (rect.bottom - rect.top) / 2 - rect.bottom + centeral;
            Log.d(TAG, "drawCenterText: baseY= " + baseY + "  height= " + getHeight() + " width= " + getWidth());
            canvas.drawText(drawText, centeral - rect.width() / 2, baseY, mPaint3);
        }


    }


    /**
     * 第一次调用 onDraw() 时启动小球沿圆环转动的动画
     */
    @SuppressLint("WrongConstant")
    private void startAnim() {
        // With y pointing down, 90° puts the ball at the bottom of the ring and rising angles move
        // it clockwise, one lap per 4000 ms at constant speed.
        valueAnimator = ValueAnimator.ofFloat(90, 360 + 90);
        valueAnimator.setDuration(4000).setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {//onAnimationUpdate() 动画每一帧变化
                float value = (float) animation.getAnimatedValue();
                Log.d(TAG, "onAnimationUpdate: value= " + value);
                // Math.cos/sin in drawGlobal need radians; invalidate() triggers onDraw, which is
                // what moves the ball.
                startAngle = value * Math.PI / 180;
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });
        valueAnimator.start();
    }

    private void drawGlobal(Canvas canvas, int centeral) {
        //因为要绘制在圆的边上，圆位于环的边上，所以要加半径
        float cx = (float) (centeral + mRingRadius * Math.cos(startAngle));
        float cy = (float) (centeral + mRingRadius * Math.sin(startAngle));
        canvas.drawCircle(cx, cy, mGlobalRadius, mPaint2);
    }

    /**
     * Nothing is invalidated here, so the text appears on the next onDraw, which while the ball
     * runs is the next frame.
     */
    public void drawText(String drawText) {
        this.centerText = drawText;
        isAllowText = true;
    }


}
