/*
 * Shows toasts from any thread with the application context that init stored. Main-thread calls
 * show at once, and other threads post to a main-looper Handler. init must run before the first
 * toast.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类，用 application context 在主线程弹出
 */
public class ToastUtils {

    private static Context mContext;
    /**
     * Created at class load on the main looper, so posting works from threads that have no looper
     * of their own.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showToast(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, msg, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, duration).show();
                }
            });
        }
    }
}
