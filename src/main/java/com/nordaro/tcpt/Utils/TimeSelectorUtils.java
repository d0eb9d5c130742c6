/*
 * Shows a bottom dialog with three linked pickers for a day, an hour and a minute, and hands the
 * choice to an OnSelected callback when confirm is pressed. Scroll events record each picker's
 * label in days, hour and minutes, rebuild the pickers to its right and clear their recorded
 * picks. On confirm, empty picks fall back to first entries, the 点 and 分 suffixes are stripped and
 * the dialog closes. show attaches the callback and displays the dialog.
 */
package com.nordaro.tcpt.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.callback.OnSelected;
import com.nordaro.tcpt.view.CustomNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeSelectorUtils implements NumberPicker.OnScrollListener, NumberPicker.Formatter {
    private Dialog dialog;
    private View view;
    private CustomNumberPicker pick1;
    private CustomNumberPicker pick2;
    private CustomNumberPicker pick3;
    int timeMinute = 15;//15分钟的间隔
    int timeHour = 1;//1小时的间隔
    private Button bt_sure;
    private ImageView close;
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

    public TimeSelectorUtils(Context context) {
        dialog = new Dialog(context, R.style.TimeSelectorDialog);
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_time_selector, null);
        close = (ImageView) view.findViewById(R.id.iv_close);
        bt_sure = (Button) view.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定键
                if (onSelected != null) {
                    // When the day picker has been scrolled, its current index is read again;
                    // otherwise the first entry, 今天, is taken.
                    if (TextUtils.isEmpty(days) || days == null) {//跟随滑动显示的文字
                        days = values1[0];
                    } else {
                        days = values1[pick1.getValue()];
                    }
                    // hour falls back to list2's first entry, which is 立即前往 when today is chosen
                    // and 0点 when tomorrow is.
                    if (TextUtils.isEmpty(hour) || hour == null) {
                        if (list2 != null) {
                            if (list2.size() > 0) {
                                hour = list2.get(0);
                            }
                        }
                    }

                    if (TextUtils.isEmpty(minutes) || minutes == null) {
                        if (list3 != null && list3.size() > 0) {
                            // list3's first entry is 0分, so appending 0 gives 0分0, which becomes
                            // 00 once 分 is stripped below; with no minute list yet the minute is
                            // 00.
                            minutes = list3.get(0) + "0";
                        } else {
                            minutes = "00";//默认是整点，只有00分钟
                        }
                    }
                    // Stripping leaves bare numbers, e.g. 3点 and 20分 give 3 and 20; 立即前往 passes
                    // through unchanged.
                    if (hour.contains("点")) {
                        hour = hour.replace("点", "");
                    }
                    if (minutes.contains("分")) {
                        minutes = minutes.replace("分", "");
                    }

                    // Example: opened at 14:30 and confirmed untouched, this sends 今天, 立即前往, 00.
                    onSelected.onSucess(days, hour, minutes);

                }
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the icon never calls onSelected; cancel also runs the cancel
                // listener.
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
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The minute picker starts blank, with no list, until an hour other than index 0 is
        // picked.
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
                return false;
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so these arrays are ready when the
     * constructor calls createPick1, even though they are declared below it.
     */
    private String[] values1 = new String[]{"今天", "明天"};
    private String[] values2 = new String[]{};


    private void createPick3() {
        // format returns an empty string for every value, and with displayed values cleared the
        // picker labels slots through the formatter, so each slot is blank.
        pick3.setFormatter(this);
        pick3.setDisplayedValues(null);
        ((EditText) pick3.getChildAt(0)).setText("123");
    }

    private void createPick2() {
        Calendar calendar = Calendar.getInstance();
        list2.clear();
        // Hours start after the current one: at 14:30 i starts at 15, giving 立即前往 then 15点 to 23点,
        // ten entries; from 23:00 on only 立即前往 remains.
        int i = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        list2.add("立即前往");
        Log.d("LocationsUtils", "createPick2: hour= " + i);
        for (; i < 24; i += timeHour) {
            list2.add(i + "点");
        }

        String[] values = new String[list2.size()];
        list2.toArray(values);
        pick2.setMinValue(0);
        pick2.setValue(0);
        pick2.setMaxValue(values.length - 1);
        // Set once the range fits, since the earlier range may run past a shorter list.
        pick2.setDisplayedValues(values);
    }


    private void createPick1() {
        pick1.setDisplayedValues(values1);
        pick1.setMinValue(0);
        pick1.setMaxValue(values1.length - 1);
    }


    /**
     * Each call replaces the callback used by confirm; picks from an earlier showing are kept.
     */
    public void show(OnSelected onSelected) {
        this.onSelected = onSelected;
        Log.d("LocationsUtils", "show: dialog");
        dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Fires on every scroll state change, idle included, and reads the picker's current value
        // each time.
        switch (view.getId()) {
            case R.id.numberPick1:
                days = values1[view.getValue()];
                // The hour and minute pickers start again at index 0 below, so their picks go too.
                hour = null;
                minutes = null;
                Log.d("LocationsUtils", "onScrollStateChange: value- = " + view.getValue());
                // values1 holds two days, so index 0 rebuilds for today and index 1 for tomorrow.
                if (view.getValue() == 0) {
                    changePick2(0);
                    changePick3(0);
                } else {
                    changePick2(view.getValue());
                    changePick3(view.getValue());
                }
                break;
            case R.id.numberPick2:
                if (list2.size() > 0) {
                    hour = list2.get(view.getValue());
                }
                minutes = null;

                // Index 0 blanks the minute picker; any other hour shows the 0 to 50 minute list.
                if (view.getValue() != 0) {
                    changePick3(1);
                } else {
                    changePick3(0);
                }
                break;
            case R.id.numberPick3:
                if (list3.size() > 0) {
                    minutes = list3.get(view.getValue());
                    if (minutes.equals("0")) {
                        minutes = "00";
                    }
                }

                if (view.getValue() != 0) {

                    pick3.setFormatter(null);

                } else {
                    pick3.setFormatter(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * For today the hours come from the clock via createPick2; for any other day the list is 0点 to
     * 22点, 23 entries.
     */
    private void changePick2(int pickOneValue) {
        if (pickOneValue == 0) {
            createPick2();
        } else {
            Log.d("LocationsUtils", "changePick2: 1");
            // Displayed values are cleared first so the widget never pairs the old array with a
            // range it does not cover.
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


    private void changePick3(int pickOneValue) {
        if (pickOneValue == 0) {
            // Index 0 is selected before the blank formatter goes back on; the range from an
            // earlier minute list is left as it was.
            pick3.setValue(0);
            createPick3();
        } else {
            Log.d("LocationsUtils", "changePick3: 1");
            pick3.setDisplayedValues(null);
            pick3.setValue(0);
            pick3.setFormatter(null);
            list3.clear();
            // i rises by one inside the loop and nine in the update, so it steps by ten: 0分, 10分 …
            // 50分, six entries.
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
     * Returns an empty label for every value, which blanks the minute picker; value 0 only adds a
     * log line.
     */
    @Override
    public String format(int value) {
        if (value == 0) {
            Log.d("LocationsUtils", "format: ");
        }
        return "";
    }
}
