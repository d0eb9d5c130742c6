/*
 * Shows centered loading dialogs built from DialogCreator views and remembers each one in a static
 * list. cancel closes every dialog still showing and empties the list, so one call dismisses all
 * loading dialogs opened since the last cancel, from any screen.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.wang.avi.AVLoadingIndicatorView;
import com.nordaro.tcpt.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 此功能用来显示对话框
 */

public class DialogShow {

    private static LoadingStyle defaultLoadingStyle = LoadingStyle.BallPulseIndicator;
    private static ArrayList<AppCompatDialog> appCompatDialogArrayList = new ArrayList();
    private static SoftReference<android.content.Context> activitySoftReference;


    /**
     * @param type Such as "BallBeatIndicator"
     */
    public static void createDialog(Context context, String type) {
        // A null context shows nothing and records nothing.
        if (context != null) {
            AppCompatDialog appCompatDialog = new AppCompatDialog(context, R.style.dialog);

            AVLoadingIndicatorView avLoadingIndicatorView = DialogCreator.createDialog(context, type);
            appCompatDialog.setContentView(avLoadingIndicatorView);
            WindowManager.LayoutParams attributes = appCompatDialog.getWindow().getAttributes();
            // Sized from the screen: when Utils reports 1080 by 1920, the window is 270 by 192.
            attributes.width = Utils.getScreenWidth(context) / 4;
            attributes.height = Utils.getScreenHeight(context) / 10;
            attributes.gravity = Gravity.CENTER;
            appCompatDialogArrayList.add(appCompatDialog);
            appCompatDialog.show();
        }
    }

    public static void createDialog(Context context) {
        activitySoftReference = new SoftReference<>(context);
        createDialog(activitySoftReference.get(), defaultLoadingStyle.name());
    }

    public static void cancel() {
        Log.d("VerifyResult", "cancel: thread= "+Thread.currentThread().getName());
        for (AppCompatDialog dialog : appCompatDialogArrayList) {

            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        // Clearing after the loop also drops dialogs that were already closed elsewhere, so the
        // list does not grow across calls.
        appCompatDialogArrayList.clear();
    }
}
