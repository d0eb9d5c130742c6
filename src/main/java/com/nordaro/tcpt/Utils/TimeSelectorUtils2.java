/*
 * Shows the same bottom dialog layout with its title set to 选择排队时长, a single 0天 day entry, hours
 * from 1小时 to 10小时 and minutes of 0, 20 or 40分钟. Each picker only records its own label when
 * scrolled; nothing rebuilds the others. On confirm, an unscrolled hour or minute falls back to
 * 1小时 or 0分钟. The labels keep their suffixes, and the callback receives them before the dialog
 * closes.
 */
package com.nordaro.tcpt.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.callback.OnSelected;
import com.nordaro.tcpt.view.CustomNumberPicker;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;

public class TimeSelectorUtils2 implements NumberPicker.OnScrollListener, NumberPicker.Formatter {
    private Dialog dialog;
    private View view;
    private CustomNumberPicker pick1;
    private CustomNumberPicker pick2;
    private CustomNumberPicker pick3;
    int timeMinute = 15;//15分钟的间隔
    int timeHour = 1;//1小时的间隔
    private Button bt_sure;
    private ImageView close;
    private TextView tvTitle;
    private String[] values3 = new String[]{""};
    private ArrayList<String> list1;
    private ArrayList<String> list2;
    private ArrayList<String> list3;
    private OnSelected onSelected;
    private String days;
    private String hour;
    private String minutes;
    private String dates_days;
    private String dates_month;
    private String dates_year;
    private String dates_hour;
    private String dates_minutes;
    /**
     * Holds the context softly; the constructor builds the dialog only if the reference still
     * yields it.
     */
    SoftReference<Context> contextSoftReference;

    public TimeSelectorUtils2(Context context) {
        contextSoftReference = new SoftReference<>(context);
        // When the context is already gone, the dialog, pickers and lists all stay null.
        if (contextSoftReference.get() != null) {
            dialog = new Dialog(contextSoftReference.get(), R.style.TimeSelectorDialog);
            list2 = new ArrayList<>();
            list3 = new ArrayList<>();
            view = LayoutInflater.from(contextSoftReference.get()).inflate(R.layout.dialog_time_selector, null);
            close = (ImageView) view.findViewById(R.id.iv_close);
            bt_sure = (Button) view.findViewById(R.id.bt_sure);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText("选择排队时长");
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确定键
                    if (onSelected != null) {
                        // Defaults match each list's first entry, so an untouched dialog sends 1小时
                        // and 0分钟; days is sent as null unless the day picker was scrolled.
                        if (minutes == null) {
                            minutes = "0分钟";
                        }

                        if (hour == null) {
                            hour = "1小时";
                        }

                        // Labels keep their 小时 and 分钟 suffixes, e.g. hour index 2 and minute index
                        // 1 send 3小时 and 20分钟.
                        onSelected.onSucess(days, hour, minutes);
                    }
                    dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing by the icon never calls onSelected.
                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            pick1 = (CustomNumberPicker) view.findViewById(R.id.numberPick1);
            pick1.setWrapSelectorWheel(false);//不循环滚动

            pick1.setOnScrollListener(this);

            pick2 = (CustomNumberPicker) view.findViewById(R.id.numberPick2);
            pick2.setOnScrollListener(this);
            pick2.setWrapSelectorWheel(false);//不循环滚动

            pick3 = (CustomNumberPicker) view.findViewById(R.id.numberPick3);
            pick3.setWrapSelectorWheel(false);//是否无限滚动

            pick3.setOnScrollListener(this);

            dialog.setContentView(view);
            // Anchored at the bottom and stretched to full width.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            createPick1();

            createPick2();

            createPick3();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.d("LocationsUtils", "onCancel: ");
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.d("LocationsUtils", "onDismiss: ");
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.d("LocationsUtils", "onKey: keycode= " + keyCode + " event= " + event.getAction());
                    // Returning false leaves the back key and other keys to the dialog's own
                    // handling.
                    return false;
                }
            });
        }
    }

    /**
     * Field initializers run before the constructor body, so values1 is ready for createPick1
     * despite being declared below.
     */
    private String[] values1 = new String[]{"0天"};
    private String[] values2 = new String[]{};


    private void createPick3() {
        list3.clear();
        // Steps of 20 give 0分钟, 20分钟 and 40分钟, so the minute range is 0 to 2.
        for (int i = 0; i <= 40; i += 20) {
            list3.add(i + "分钟");
        }

        String[] values = new String[list3.size()];
        list3.toArray(values);
        pick3.setDisplayedValues(values);
        pick3.setValue(0);
        pick1.setMinValue(0);
        pick3.setMaxValue(list3.size() - 1);
    }

    private void createPick2() {
        Calendar calendar = Calendar.getInstance();
        list2.clear();
        int i = 1;
        Log.d("LocationsUtils", "createPick2: hour= " + i);
        // timeHour is 1, so this yields ten entries, 1小时 to 10小时, index range 0 to 9.
        for (; i <= 10; i += timeHour) {
            list2.add(i + "小时");
        }

        String[] values = new String[list2.size()];
        list2.toArray(values);
        pick2.setDisplayedValues(values);
        pick2.setMinValue(0);
        pick2.setValue(0);
        pick2.setMaxValue(values.length - 1);
    }


    private void createPick1() {
        pick1.setDisplayedValues(values1);
        pick1.setMinValue(0);
        // With one entry the day picker's range is 0 to 0 and it cannot move.
        pick1.setValue(0);
        pick1.setMaxValue(values1.length - 1);
    }


    /**
     * Each call replaces the callback; picks from an earlier showing are kept.
     */
    public void show(OnSelected onSelected) {
        this.onSelected = onSelected;
        Log.d("LocationsUtils", "show: dialog");
        dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            // Does nothing unless the dialog is showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Each scroll state change stores the current label of the moved picker, read from the
        // same list that picker displays.
        switch (view.getId()) {
            case R.id.numberPick1:
                days = values1[view.getValue()];
                break;
            case R.id.numberPick2:
                hour = list2.get(view.getValue());
                break;
            case R.id.numberPick3:
                minutes = list3.get(view.getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Zero restores the 1小时 to 10小时 list; any other value swaps in 0点 to 22点, 23 entries, clearing
     * the old displayed values first so the range change never reads past them.
     */
    private void changePick2(int pickOneValue) {
        if (pickOneValue == 0) {
            createPick2();
        } else {
            Log.d("LocationsUtils", "changePick2: 1");
            pick2.setDisplayedValues(null);
            list2.clear();
            for (int i = 0; i < 23; i++) {
                list2.add(i + "点");
            }
            String[] values = new String[list2.size()];
            list2.toArray(values);
            pick2.setDisplayedValues(values);
            pick2.setMinValue(0);
            pick2.setValue(0);
            pick2.setMaxValue(list2.size() - 1);
        }
    }


    /**
     * Zero re-selects index 0 and rebuilds the 20-minute list; any other value builds 0分 to 50分 in
     * steps of ten, since i rises by one inside the loop and nine in its update.
     */
    private void changePick3(int pickOneValue) {
        if (pickOneValue == 0) {
            pick3.setValue(0);
            createPick3();
        } else {
            Log.d("LocationsUtils", "changePick3: 1");
            pick3.setDisplayedValues(null);
            pick3.setValue(0);
            pick3.setFormatter(null);
            list3.clear();
            for (int i = 0; i < 60; i += 9) {

                list3.add(i + "分");
                i++;
            }

            String[] values = new String[list3.size()];
            list3.toArray(values);
            pick3.setDisplayedValues(values);
            pick3.setMinValue(0);

            pick3.setMaxValue(list3.size() - 1);
        }
    }

    /**
     * Returns an empty label for any value; value 0 only adds a log line.
     */
    @Override
    public String format(int value) {
        if (value == 0) {
            Log.d("LocationsUtils", "format: ");
        }
        return "";
    }
}
