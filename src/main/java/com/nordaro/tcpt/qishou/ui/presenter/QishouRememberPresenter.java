/*
 * Runs the rider's password recovery in two calls: getYzm has a code sent to the mobile number,
 * then vertifyCode checks that number and code with the find-password endpoint. Both show a
 * loading state when they subscribe and cancel it on success and on failure, and both report
 * errors as a toast. On a passed check the view's loginSucess is called with no token, as the
 * reply's data is not read.
 */
package com.nordaro.tcpt.qishou.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回密码：发送并校验验证码
 */

public class QishouRememberPresenter implements QishouConstract.QishouRememberPresenter {
    QishouConstract.QishouRememberView qishouRememberView;
    Context mContext;

    public QishouRememberPresenter(Context context, QishouConstract.QishouRememberView qishouRememberView) {
        mContext = context;
        this.qishouRememberView = qishouRememberView;
    }

    @Override
    public void start() {

    }

    @Override
    public void commitRegister(String perMobile, String yzm, String pwd, String perMobile2) {

    }

    @Override
    public void vertifyCode(String mobile, String code) {
        // riderFindPwd takes only mobile and code; no new password is part of this call.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderFindPwd(mobile, code), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
                qishouRememberView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouRememberView.cancelLoading();
                qishouRememberView.loginSucess("");
            }

            @Override
            public void onFailed(String msg) {
                qishouRememberView.cancelLoading();
                qishouRememberView.showLoginToast(msg);
            }
        });
    }

    @Override
    public void getYzm(String mobile, String type) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderSendMsg(mobile, type)
                , new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable disposable) {
                        // Unlike the sign-up presenter's getYzm, this one shows a loading state,
                        // so both callbacks below must cancel it.
                        qishouRememberView.showLoading();
                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        qishouRememberView.cancelLoading();
                        qishouRememberView.getYzmSucess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        qishouRememberView.cancelLoading();
                        qishouRememberView.showLoginToast(msg);
                    }
                });
    }

    public void addCompositionDisposeable(Observable observable, Observer requestObserver) {
        // Subscribes on io and delivers on the main thread, so the view callbacks run on the UI
        // thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(requestObserver);
    }
}
