/*
 * Sets a rider's new password: setNewPwd sends mobile, new password, device id and client id to
 * the set-password endpoint and, on success, hands the token from the reply to the view just as a
 * login would. Failures go to loginFailed with the server message rather than a toast, and a
 * loading state covers the call in both outcomes.
 */
package com.nordaro.tcpt.qishou.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.nordaro.tcpt.Utils.DeviceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.ResultToken;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouSettingPwdPresenter implements QishouConstract.QishouSettingPwdPresenter {

    QishouConstract.QishouSettingPwdView qishouSettingPwdView;
    Context mContext;

    public QishouSettingPwdPresenter(Context mContext, QishouConstract.QishouSettingPwdView qishouSettingPwdView) {
        this.mContext = mContext;
        this.qishouSettingPwdView = qishouSettingPwdView;
    }

    @Override
    public void start() {

    }

    @Override
    public void setNewPwd(String mobile, String pwd) {
        String deviceid = DeviceUtils.getDeviceId();
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderSetPwd(mobile, pwd, DeviceUtils.getDeviceId(), Utils.getClientId()), new RequestObserver<ResultToken>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                // Loading starts at subscription; onSucess and onFailed each call cancelLoading
                // before reporting.
                qishouSettingPwdView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry<ResultToken> enty) {
                Log.d("RequestObserver", "onSucess: enty = " + enty);
                qishouSettingPwdView.cancelLoading();
                qishouSettingPwdView.loginSucess(enty.getData().getToken());
            }

            @Override
            public void onFailed(String msg) {
                qishouSettingPwdView.cancelLoading();
                qishouSettingPwdView.loginFailed(msg);
            }
        });
    }

    /**
     * Same io-to-main-thread pattern as the other rider presenters; the returned Disposable is not
     * kept, so nothing here cancels the request.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
