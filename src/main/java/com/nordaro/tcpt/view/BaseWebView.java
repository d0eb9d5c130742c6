package com.nordaro.tcpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.nordaro.tcpt.callback.overScrollByChangeInterface;

/**
 * WebView that reports its vertical scroll position on every overScrollBy, so the page can tell
 * when it is at the top (scrollY <= 0).
 */
public class BaseWebView extends WebView {
    private overScrollByChangeInterface mOverScrollByChangeInterface;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setoverScrollByChangeInterface(overScrollByChangeInterface overScrollByChangeInterface) {
        mOverScrollByChangeInterface = overScrollByChangeInterface;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (mOverScrollByChangeInterface != null) {
            mOverScrollByChangeInterface.scrollByChange(scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
