/*
 * A two-button prompt dialog. The constructor takes the message and the listener, and setTitle can
 * add a title before the dialog is shown. onCreate fills the layout and attaches both buttons to
 * this class. onClick reports cancel as false and confirm as true, and does not dismiss the dialog
 * itself. Example: new CommomDialog(ctx, theme, "msg", l).setTitle("T").show().
 */
package com.nordaro.tcpt.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordaro.tcpt.R;

/**
 * Prompt dialog with a title, a message and 取消/确定; both buttons report to the listener, which
 * dismisses the dialog itself.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns the dialog so calls can be chained. It only takes effect if called before the dialog
     * is first shown, because the title is read in onCreate.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        TextView titleTxt = (TextView) findViewById(R.id.commom_title);
        TextView contentTxt = (TextView) findViewById(R.id.commom_content);
        contentTxt.setText(content);
        // A null or empty title leaves the layout's own text in the title view.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        findViewById(R.id.commom_cancel).setOnClickListener(this);
        findViewById(R.id.commom_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commom_cancel:
                // The dialog itself is passed, so the listener can dismiss it. Without that, the
                // dialog stays open after either button.
                listener.onClick(this, false);
                break;
            case R.id.commom_submit:
                listener.onClick(this, true);
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
