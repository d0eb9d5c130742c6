/*
 * Backs the rider sign-up screen with three independent actions: commitRegister posts the form and
 * hands the returned token to the view, getYzm asks the server to send a verification code, and
 * getCurrentCityName takes one location fix and shows its city. Each network call runs on the io
 * scheduler and reports on the main thread through addCompositionDisposeable. No Disposable is
 * stored, so this presenter does not cancel requests on its own.
 */
package com.nordaro.tcpt.qishou.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.nordaro.tcpt.Utils.DeviceUtils;
import com.nordaro.tcpt.Utils.LocationsUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.ResultToken;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouRegisterPresenter implements QishouConstract.QishouRegisterPresenter {
    QishouConstract.QishouLoginAndRegisterView qishouRegisterView;
    Context mContext;

    public QishouRegisterPresenter(Context mContext, QishouConstract.QishouLoginAndRegisterView qishouRegisterView) {
        this.mContext = mContext;
        this.qishouRegisterView = qishouRegisterView;
    }


    @Override
    public void start() {
    }

    /**
     * The endpoint takes the fields in a different order from this method: mobile, pwd, device id,
     * client id, then the code yzm and promitmobile.
     */
    @Override
    public void commitRegister(String mobile, String yzm, String pwd, String promitmobile) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderRegister(mobile, pwd, DeviceUtils.getDeviceId(), Utils.getClientId(), yzm, promitmobile)
                , new RequestObserver<ResultToken>() {
                    @Override
                    public void saveDisponse(Disposable disposable) {
                        // The Disposable is not kept; this only starts the loading state that
                        // onSucess and onFailed both end.
                        qishouRegisterView.showLoading();
                    }

                    @Override
                    public void onSucess(UserResultEntry<ResultToken> enty) {
                        Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                        qishouRegisterView.cancelLoading();
                        qishouRegisterView.showLoginToast(enty.getMsg());
                        qishouRegisterView.loginSucess(enty.getData().getToken());
                    }

                    @Override
                    public void onFailed(String msg) {
                        qishouRegisterView.cancelLoading();
                        qishouRegisterView.showLoginToast(msg);
                    }
                });
    }


    @Override
    public void getYzm(String mobile, String type) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderSendMsg(mobile, type),
                new RequestObserver() {
                    // Raw RequestObserver: the reply's data is not read, and no loading state is
                    // shown, so neither callback cancels one.
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                        qishouRegisterView.getYzmSucess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        qishouRegisterView.showLoginToast(msg);
                    }
                });
    }

    @Override
    public void getCurrentCityName() {
        // Success shows data.getCity(); onFailed is empty, so a failed fix leaves the view
        // unchanged by this call.
        LocationsUtils.getInstance().getOnceLocationAddress(new onRquest<AMapLocation>() {
            @Override
            public void onSucess(AMapLocation data) {
                qishouRegisterView.showCityName(data.getCity());
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Same threading as in QishouPresenter: subscribe on io, observe on the main thread, so the
     * callbacks above may update the view.
     */
    public void addCompositionDisposeable(Observable observable, Observer requestObserver) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(requestObserver);
    }
}
