/*
 * Gives subclasses a CompositeDisposable created in the constructor and a helper that subscribes a
 * request on io, retries it through RetryWhenTimer and delivers results on the main thread.
 * Subclasses must implement onDestory to release their subscriptions.
 */
package com.nordaro.tcpt.model;

import android.util.Log;

import com.nordaro.tcpt.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 基础的rxlife包装类；
 * ·初始化rxlifecircle disposeable
 */
public abstract class BaseModel {
    private static final String TAG = "BaseModel";
    public CompositeDisposable compositeDisposable;

    public BaseModel() {

        Log.d(TAG, "BaseModel: ");
        compositeDisposable = new CompositeDisposable();

    }
    /*
    observable 需式外面传过来的，先这样包装；
     */
    public void addCompositionDisposeable(Observable observable , Observer observer){
        // Here retryWhen comes before observeOn, so resubscribing happens upstream and the
        // observer sees only the final outcome. Nothing is added to compositeDisposable here, so
        // the observer must store its own Disposable.
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    public abstract void onDestory();

}
