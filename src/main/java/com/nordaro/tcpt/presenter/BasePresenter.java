/*
 * Base for presenters that hold one view and one model. The constructor builds the model through
 * createModel, and attachView and detachView set and clear the view.
 */
package com.nordaro.tcpt.presenter;

import com.nordaro.tcpt.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V,M> {
    public V view;
    public M model;
    public CompositeDisposable compositeDisposable;

    public BasePresenter() {
        compositeDisposable=new CompositeDisposable();
        // createModel runs inside this superclass constructor, so subclass fields are not yet
        // initialised when a subclass's createModel is called.
        model = createModel();
    }

    protected abstract M createModel();

    public abstract void onDestory();

    public void attachView(V view) {
       this.view=view;
    }

    public void detachView() {
       this.view=null;
    }

    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
