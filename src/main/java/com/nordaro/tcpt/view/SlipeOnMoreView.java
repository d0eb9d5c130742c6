package com.nordaro.tcpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the order-tracking bottom panel; its children come from the layout.
 */
public class SlipeOnMoreView extends LinearLayout {

    public SlipeOnMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
