/*
 * Adds nothing to AppCompatEditText; its two constructors, for code and for layout inflation, just
 * pass their arguments through.
 */
package com.nordaro.tcpt.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框（调用方只当 EditText 用）
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
