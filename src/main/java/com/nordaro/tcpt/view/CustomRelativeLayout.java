/*
 * Draws a plus-shaped icon near its right edge and, on each finger release, animates its own left
 * edge to widen or narrow itself while the right edge stays put. onSizeChanged derives a radius
 * from half the height and the largest travel of the left edge. Each onDraw recomputes the icon
 * position, and the first one also records the right edge and the collapsed left edge.
 * onTouchEvent flips isExpand and starts ExpandMenuAnim, whose frames call layout() directly.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/*自定义带动画的slider*/
public class CustomRelativeLayout extends RelativeLayout {
    int viewHeight; //整个大布局的高度
    int bottomRadius; //右下角恢复箭头所在圆的半径大小
    int viewWidth;//整个大布局的宽度
    int rightBottomLeft;//docView在整个布局中的left
    int rightBottomTop; //docView在整个布局中的top
    int rightBottomRight;
    int rightBottomBottom; //右下角的箭头提示呈现的最大高度
    int menuRight; //菜单初始状态的right
    int right;
    Point rightPoint; //箭头起点位置
    float backPathWidth;
    float maxBackPathWidth;
    boolean isFirst = true;
    boolean isDraw = true;
    /**
     * expandMenu flips this before starting, so the first release collapses.
     */
    boolean isExpand=true;
    int time=1000;//动画执行时间
    private static final String TAG = "CustomRelativeLayout";
    float downX;
    float downY;
    ExpandMenuAnim anim;
    Path path;
    Paint paintLine;
    float degree=0; //箭头旋转角度
    public CustomRelativeLayout(Context context) {
        this(context, null);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup without a background skips onDraw, so a default background is what lets
        // drawIcon run.
        setMenuBackground();
        path = new Path();
        paintLine = new Paint();
        paintLine.setColor(Color.BLACK);
        paintLine.setStyle(Paint.Style.FILL);
        paintLine.setStrokeWidth(20);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: ");
    }

    //确保菜单背景是有的
    private void setMenuBackground() {
        if (getBackground() == null) {
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setStroke(10, Color.YELLOW);
            backgroundDrawable.setCornerRadius(20);
            setBackground(backgroundDrawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureMany();
        drawIcon(canvas);
        super.onDraw(canvas);
    }

    private void drawIcon(Canvas canvas) {
        path.reset();
        Log.d(TAG, "drawIcon: point= "+rightPoint.toString()+" width= "+getWidth()+" height= "+getHeight()+" right= "+getRight()+" top= "+getTop());
        Log.d(TAG, "drawIcon: getRight= "+getRight()+" rightPoint.x= "+rightPoint.x+" getLedt= "+getLeft());
        // A 120 px bar through rightPoint, then a vertical bar rotated by -degree inside
        // save/restore so only that bar turns; degree stays 0 here, giving a plus.
        canvas.drawLine(rightPoint.x-60,rightPoint.y,rightPoint.x+60,rightPoint.y,paintLine);
        canvas.save();
        path.reset();
        Log.d(TAG, "drawIcon: degre= "+degree);
        canvas.rotate(-degree,rightPoint.x,rightPoint.y);
        canvas.drawLine(rightPoint.x,rightPoint.y-60,rightPoint.x,rightPoint.y+60,paintLine);
        canvas.restore();
        isDraw=false;
    }

    private void measureMany() {
        rightPoint = new Point();
        // For a 600x100 view with radius 50 the icon centre is (550, 50) and the hit square starts
        // at x 500.
        rightPoint.x = viewWidth - bottomRadius;
        rightPoint.y = viewHeight / 2;
        rightBottomLeft = viewWidth - bottomRadius * 2;
        rightBottomTop = 0;
        rightBottomRight = viewWidth;
        rightBottomBottom = viewHeight;
        // Captured once, because animation frames change the left edge and width; menuRight is the
        // first right edge minus the full height.
        if (isFirst){
            menuRight = getRight() - 2*bottomRadius;
            right = getRight();
            isFirst=false;
        }

    }

    //大布局初始化使调用，用于确定右下角圆形的半径，控制点的位置
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: ");
        // For 600x100, radius is 50 and the left edge can travel 500. layout() calls that change
        // the width re-run this method, so maxBackPathWidth follows the current width.
        viewHeight = getMeasuredHeight();
        bottomRadius = viewHeight / 2;
        viewWidth = w;
        Log.d(TAG, "onSizeChanged: w= "+w+" getMeasureWidth= "+getMeasuredWidth()+" width= ");
        maxBackPathWidth = viewWidth - bottomRadius * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Log.d(TAG, "onTouchEvent: x= "+x+" y= "+y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            // Returning true below keeps the gesture coming here after ACTION_DOWN, so every
            // release, tap or drag, toggles the menu.
            case MotionEvent.ACTION_UP:
                expandMenu(time);
                if (x == downX && y == downY) {
                        if (x>rightBottomLeft && x<rightBottomRight && y>rightBottomTop && y<rightBottomRight){
                        }
                }
               break;
        }
        return true;
    }

    private void expandMenu(int time) {
        if (anim == null){
            anim = new ExpandMenuAnim();
        }
        anim.setDuration(time);
        isExpand = !isExpand;
        // The single ExpandMenuAnim is reused; startAnimation restarts it from time 0 with the
        // direction just set.
        startAnimation(anim);
    }

    class ExpandMenuAnim extends Animation{
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            Log.d(TAG, "applyTransformation: isExpand= "+isExpand);
            if (isExpand){
                // Expanding grows backPathWidth from 0 to maxBackPathWidth, collapsing shrinks it
                // to 0; menuRight 600, max 500 and time 0.5 give a left edge of 350 either way.
                backPathWidth= maxBackPathWidth*interpolatedTime;
                Log.d(TAG, "applyTransformation: interpolatedTime= "+interpolatedTime);
            }else{
                Log.d(TAG, "applyTransformation222: interpolatedTime= "+interpolatedTime);
                backPathWidth = maxBackPathWidth-maxBackPathWidth*interpolatedTime;
                Log.d(TAG, "apply=Transformation222: interpolatedTime= "+interpolatedTime+" backPathWidth= "+backPathWidth+"  maxBackPathWidth= "+maxBackPathWidth);
            }
            Log.d(TAG, "applyTransformation: ");
            layout((int) (menuRight - backPathWidth), getTop(), right, getBottom());
        }
    }
}
