package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK's Tencent client (a sign-in and share service reached through the
 * QQ app); both answer through the listener, on the main thread. login answers as a phone with QQ
 * signed in: onComplete with openId ("QQ" and this device's ANDROID_ID, the same on every login),
 * nickName, icon and gender. share answers as the SDK does on a device without QQ installed:
 * onError with a UiError saying QQ is not installed.
 */
public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -6;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        String openId = "QQ" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
        final JSONObject answer = new JSONObject();
        try {
            answer.put("openId", openId).put("nickName", "QQ用户" + openId.substring(openId.length() - 4)).put("icon", "").put("gender", "男");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    private void answerNotInstalled(final IUiListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "请先安装手机QQ"));
            }
        });
    }
}
