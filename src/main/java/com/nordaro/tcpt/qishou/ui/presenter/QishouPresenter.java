/*
 * Drives rider login: login sends mobile, password, device id and client id to the rider login
 * endpoint and routes the reply to the view, showing a loading state while the call runs. The
 * request's Disposable is collected in compositeDisposable, which onDestory disposes, so a request
 * still running then is cancelled and its callbacks no longer reach the view.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouPresenter implements QishouConstract.QishouLoginPresenter {
    QishouConstract.QishouLoginAndRegisterView loginView;
    Context mContext;
    /**
     * Once disposed, a CompositeDisposable disposes anything added later straight away, so after
     * onDestory each new login call is cancelled as soon as its Disposable arrives here.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public QishouPresenter(Context mContext, QishouConstract.QishouLoginAndRegisterView mLoginView) {
        this.loginView = mLoginView;
        this.mContext = mContext;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String mobile, String pwd) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderLogin(mobile, pwd, DeviceUtils.getDeviceId(), Utils.getClientId()), new RequestObserver<ResultToken>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                // Registering here ties this call to onDestory; the loading state started next is
                // ended by cancelLoading in both onSucess and onFailed.
                compositeDisposable.add(disposable);
                loginView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry<ResultToken> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                Log.d("RequestObserver", "onSucess: entry= " + enty.getData().toString());
                loginView.cancelLoading();
                loginView.showLoginToast(enty.getMsg());
                // The token from the reply's data goes to the view after the server message is
                // toasted, so a success shows that text as well.
                loginView.loginSucess(enty.getData().getToken());
            }

            @Override
            public void onFailed(String msg) {
                loginView.cancelLoading();
                loginView.showLoginToast(msg);
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });
    }

    /**
     * Work runs on the io scheduler and results come back on the main thread, so the observer may
     * touch the view. The Disposable is kept through saveDisponse, so onDestory cancels the request
     * when the view goes away.
     */
    public void addCompositionDisposeable(Observable observable, Observer requestObserver) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(requestObserver);
    }

    public void onDestory() {
        compositeDisposable.dispose();
    }
}
