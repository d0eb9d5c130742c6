/*
 * Connects the home screen to the API. Each method builds a RequestObserver, subscribes it on the
 * IO scheduler with results on the main thread, and passes the outcome to a callback on the view.
 * The view given to the constructor is the only state it holds.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.util.Log;

import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.QishouIndexEntry;
import com.nordaro.tcpt.bean.QishouOrderEntry;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouHomePresenter implements QishouConstract.QishouHomePresenter {

    /**
     * Set once in the constructor; every response is passed to this view.
     */
    com.nordaro.tcpt.qishou.ui.QishouConstract.QishouHomeView qishouHomeView;

    public QishouHomePresenter(QishouConstract.QishouHomeView qishouHomeView) {
        this.qishouHomeView = qishouHomeView;
    }

    @Override
    public void start() {

    }

    /**
     * Sends the stored token and a timestamp. On success the data goes to updateUI; on failure the
     * message goes to showLoginToast.
     */
    @Override
    public void requestHomePage() {
        String token = SharePreferenceUtils.getString(QishouSpType.token.name());
        RequestObserver<QishouIndexEntry> requestObserver = new RequestObserver<QishouIndexEntry>() {

            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry<QishouIndexEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouHomeView.updateUI(enty.getData());

            }

            @Override
            public void onFailed(String msg) {

                Log.d("RequestObserver", "onFailed: msg= " + msg);
                qishouHomeView.showLoginToast(msg);

            }
        };


        Observable<UserResultEntry<QishouIndexEntry>> userResultEntryObservable =
                RetrofitUtils.getInstance().apiService.getQishouIndexInfo(token,Utils.getTIMESTAMP());
        addCompositionDisposeable(userResultEntryObservable, requestObserver);
    }

    /**
     * The order is requested by its id alone. On success it is handed to showQdPopWindow; on
     * failure the message is only logged and the view is not called.
     */
    @Override
    public void getOrderInfo(String orderId) {
        SharePreferenceUtils.getString(QishouSpType.token.name());
        RequestObserver<QishouOrderEntry> requestObserver = new RequestObserver<QishouOrderEntry>() {

            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry<QishouOrderEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());

                qishouHomeView.showQdPopWindow(enty.getData());


            }

            @Override
            public void onFailed(String msg) {

                Log.d("RequestObserver", "onFailed: " + msg);

            }
        };


        Observable<UserResultEntry<QishouOrderEntry>> userResultEntryObservable =
                RetrofitUtils.getInstance().apiService.getTask(orderId);
        addCompositionDisposeable(userResultEntryObservable, requestObserver);
    }

    /**
     * The activity passes 1 to start work and 0 to stop. On success the same status is passed to
     * showUpdateQsStatus; on failure the message is shown as a toast. The observable and observer
     * are raw types.
     */
    @Override
    public void updateQsStatus(final int status) {
        Observable observable = RetrofitUtils.getInstance().apiService.open(status);

        RequestObserver<String> stringRequestObserver = new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry enty) {

                qishouHomeView.showUpdateQsStatus(status);


            }

            @Override
            public void onFailed(String msg) {
                qishouHomeView.showLoginToast(msg);
            }
        };
        addCompositionDisposeable(observable, stringRequestObserver);
    }

    /**
     * Same helper as in the activity: the work runs on the IO scheduler and the observer is called
     * on the main thread.
     */
    public void addCompositionDisposeable(Observable observable, Observer subscribe) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
