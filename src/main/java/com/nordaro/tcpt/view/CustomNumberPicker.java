/*
 * NumberPicker that greys its selection dividers and draws its input text in black. Each
 * constructor sets the superclass's private divider drawable and divider height by reflection.
 * Every addView overload hands the child to the superclass first, then recolours it if it is an
 * EditText.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.nordaro.tcpt.R;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {

    private static final String TAG = "ContentValues";

    private int textColor;//选择器的文字颜色
    private int dividerHeight;//选择器顶部和底部分割线的高度
    private int dividerColor;//选择器顶部和底部分割线的颜色
    TypedArray typedArray;

    public CustomNumberPicker(Context context) {
        super(context);
        setDividerColor(this);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerColor(this);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDividerColor(this);
    }


    @Override
    public void addView(View child) {
        super.addView(child);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateTextColor(child);
    }

    private void setDividerColor(NumberPicker picker) {
        // Sets a gray ColorDrawable and a 1 px height on the private fields. If a lookup fails the
        // exception is only logged, and a failure on the first field leaves the height untouched.
        try {
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            selectionDivider.set(picker, new ColorDrawable(getResources().getColor(R.color.gray)));

            Field field = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            field.setAccessible(true);
            field.set(picker, 1);

        } catch (NoSuchFieldException e) {
            Log.d(TAG, "setDividerColor:NoSuchFieldException ");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * addView overrides also run when the superclass constructor adds children, before this
     * class's fields are set, so this method uses none of them.
     */
    private void updateTextColor(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(Color.BLACK);
        }
    }
}
