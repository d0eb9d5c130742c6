/*
 * Runs QQ login through the shared Tencent client held by BaseApplication. The Tencent callback's
 * result is turned into text, parsed with Gson into a QQLoginResultEntry, and passed to the
 * caller's LoginCallBack. Errors hand the raw UiError to onFailed. The model is created lazily as
 * a single shared instance, and each successful login overwrites the stored result.
 */
package com.nordaro.tcpt.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.bean.QQLoginResultEntry;

public class LoginModel {


    Context mContext;
    public static LoginModel instance;
    Tencent mQQTencent;
    Gson mCommonGson = new Gson();
    QQToken qqToken;
    QQLoginResultEntry qqLoginResultEntry;
    UserInfo userInfo;


    private LoginModel() {

    }

    /**
     * Double-checked creation: the outer check skips the lock once an instance exists. The inner
     * check stops two threads that both saw null from each building a model.
     */
    public static LoginModel getInstance() {
        if (instance == null) {
            synchronized (LoginModel.class) {
                if (instance == null) {
                    instance = new LoginModel();
                }
            }
        }
        return instance;
    }

    public void thirdLogin(Activity content, final LoginCallBack loginCallBack) {

        // The "all" argument is the permission scope requested from QQ. The listener's callbacks
        // deliver the outcome.
        BaseApplication.mTencentQQ.login(content, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.d("loginModel","onComplete: o= " + o.toString());
               // This assumes the SDK's result object prints as JSON matching QQLoginResultEntry.
               // The parsed entry is also kept in a field for later use.
               qqLoginResultEntry = mCommonGson.fromJson(o.toString(), QQLoginResultEntry.class);
               loginCallBack.onSucess(qqLoginResultEntry);
            }

            @Override
            public void onError(UiError uiError) {
                loginCallBack.onFailed(uiError);
            }

            @Override
            public void onCancel() {

            }
        });

    }






}
