/*
 * Fetches order and rider data for the waiting-for-order screen and pushes each result into the
 * view passed to the constructor. Each public method starts one independent request. Order-success
 * info goes through addCompositionDisposeable, which runs it on the io scheduler, retries it and
 * delivers it on the main thread. Order detail goes through OrderModel's callback, with progress
 * shown around it. The rider's last location and full history come from apiService Observables
 * that are mapped or copied into LocationBean objects. The shared state is the view reference and
 * compositeDisposable, which receives only the Disposable handed over by the order-success
 * observer.
 */
package com.nordaro.tcpt.waitorder;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordaro.tcpt.bean.LocationBean;
import com.nordaro.tcpt.bean.QsLocation;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.bean.UsersOrderSucessBean;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.model.OrderModel;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserWaitForOrderPresenter implements WaitForOrderConstract.WaitForOrderPresenter {
    /**
     * Set once by the constructor, and every successful result in this class is delivered to it.
     */
    WaitForOrderConstract.WaitForOrderView waitForOrderView;
    /**
     * Holds only the Disposables that an observer explicitly adds. In the shown code, that is only
     * the one from getOderingSucessInfo.
     */
    CompositeDisposable compositeDisposable;
    private static final String TAG = "UserWaitForOrderPresent";

    /**
     * The activity itself serves as the view, so it has to implement WaitForOrderView for this
     * assignment to compile.
     */
    public UserWaitForOrderPresenter(UserWaitForOrderActivity userWaitForOrderActivity) {
        waitForOrderView = userWaitForOrderActivity;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void getOderingSucessInfo(String OrderId) {
        Observable<UserResultEntry<UsersOrderSucessBean>> order = RetrofitUtils.getInstance().apiService.getOrderDetail(OrderId);
        // Sent through the shared chain, so the request runs on the io scheduler with retries, and
        // RequestObserver's callbacks arrive on the main thread.
        addCompositionDisposeable(order, new RequestObserver<UsersOrderSucessBean>() {
            @Override
            public void saveDisponse(Disposable disponse) {
                // Adds whatever Disposable RequestObserver passes here to compositeDisposable, so
                // this request can be disposed together with any other tracked work.
                compositeDisposable.add(disponse);
            }

            @Override
            public void onSucess(UserResultEntry<UsersOrderSucessBean> enty) {
                Log.d("RequestObserver","onSucess: entry= "+enty.toString());
                if (enty!=null)
                {
                    // Only the data payload reaches the view. A null entry skips the view update.
                    waitForOrderView.showOrderSucess(enty.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                // The failure is only logged. The view is not told, and there is no progress
                // indicator to cancel on this path.
                Log.d("RequestObserver","onFailed: mag= "+msg);
            }
        });
    }

    /**
     * subscribeOn moves the source to the io scheduler. retryWhen sits before observeOn, so
     * RetryWhenTimer's resubscriptions happen upstream and the observer sees only the final item
     * or error, on the main thread. The raw types accept any Observable and Observer pair, so a
     * mismatched pair fails at runtime with ClassCastException instead of at compile time.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {

        observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderDetail(final String orderId) {
        // Progress is shown before the request. Both callbacks below hide it, so it does not stay
        // visible after either outcome.
        waitForOrderView.showProgress();
        // A new model is created per call, so no state carries over between calls.
        OrderModel orderModel = new OrderModel();
        orderModel.getOrderInfoAndCallBack(orderId, new NetworkCallBack<TaskOrderBean>() {
            @Override
            public void onSucess(TaskOrderBean taskOrderBean) {
                Log.d(TAG, "getOrderDetail: taskOrderBean= " + (taskOrderBean == null));
                // The view is updated before progress is hidden. The log records only whether the
                // bean is null, and a null bean is still passed on.
                waitForOrderView.updateOrderInfo(taskOrderBean);
                waitForOrderView.cancelPgress();

            }

            @Override
            public void onFailed(String s) {
                // The error text is dropped, and only the progress indicator is hidden.
                waitForOrderView.cancelPgress();
            }
        });
    }

    @Override
    public void getRiderLastLocation(String realOrderId) {
        // No retry is applied here. map runs on the io scheduler because of subscribeOn, and
        // observeOn switches the consumers to the main thread.
        RetrofitUtils.getInstance().apiService.getRiderLastLocation(realOrderId)
                .map(new Function<UserResultEntry<QsLocation>, LocationBean>() {
                    @Override
                    public LocationBean apply(UserResultEntry<QsLocation> qsLocationUserResultEntry) throws Exception {
                        // Starts from an empty bean so that a null or empty location, or a parse
                        // failure, still emits a value. RxJava's map cannot emit null.
                        LocationBean locationBean = new LocationBean();
                        Log.d(TAG, "apply: getRiderLastLocation qsLocationUserResultEntry.getData().getLocation()= " + qsLocationUserResultEntry.getData().getLocation());
                        // The location object's toString() is parsed as JSON. If getData() is
                        // null, this line throws a NullPointerException inside map, and the error
                        // consumer logs it.
                        if (qsLocationUserResultEntry.getData().getLocation() != null && !TextUtils.isEmpty(qsLocationUserResultEntry.getData().getLocation().toString())) {
                            try {
                                Gson gson = new Gson();
                                Log.d(TAG, "apply: gson str= " + qsLocationUserResultEntry.getData().getLocation().toString());
                                // Malformed JSON makes Gson throw. The catch below keeps the empty
                                // default bean, so the view still receives an update.
                                locationBean = gson.fromJson(qsLocationUserResultEntry.getData().getLocation().toString(), LocationBean.class);
                            } catch (Exception e) {
                                Log.d(TAG, "apply: e= " + e.getMessage());
                            }
                        }
                        return locationBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationBean>() {
                    @Override
                    public void accept(LocationBean locationBean) throws Exception {
                        Log.d(TAG, "accept: qsLocationUserResultEntry222= " + locationBean.toString());
                        // updatePosition receives either the parsed bean or the empty default one.
                        if (locationBean != null)
                            waitForOrderView.updatePosition(locationBean);

                    }
                }, new Consumer<Throwable>() {
                    // Network failures, and any exception from map other than the caught Gson one,
                    // end here and are only logged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "accept: throwable= " + throwable.getMessage());

                    }
                });
    }

    @Override
    public void getRiderAllLocation(String realOrderId) {
        // A fresh list is created per call. It is final so the anonymous consumer can fill it.
        final ArrayList<LocationBean> locationBeanArrayList = new ArrayList<>();
        // No subscribeOn or observeOn is applied, so accept runs on whatever thread this
        // Observable emits on.
        RetrofitUtils.getInstance()
                .apiService
                .getRiderAllLocation(realOrderId)
                .subscribe(new Consumer<UserResultEntry<QsLocation<List<LocationBean>>>>() {
                    @Override
                    public void accept(UserResultEntry<QsLocation<List<LocationBean>>> qsLocationUserResultEntry) throws Exception {
                        // A null response, null data, null list or empty list returns without
                        // calling the view. For example, a response with zero points leaves the
                        // map unchanged.
                        if (qsLocationUserResultEntry == null || qsLocationUserResultEntry.getData() == null || qsLocationUserResultEntry.getData().getLocation() == null || qsLocationUserResultEntry.getData().getLocation().size() == 0)
                            return;

                        Log.d(TAG, "accept:getRiderAllLocation  qsLocationUserResultEntry= " + qsLocationUserResultEntry.toString());
                        Log.d(TAG, "accept: qsLocationUserResultEntry= " + qsLocationUserResultEntry.getData().getLocation().get(0));
                        // Copies each element because updatePositions takes an ArrayList while the
                        // response holds a List.
                        for (LocationBean location : qsLocationUserResultEntry.getData().getLocation()) {
                            locationBeanArrayList.add(location);
                        }
                        waitForOrderView.updatePositions(locationBeanArrayList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "accept: throwable= " + throwable.getMessage());
                    }
                });
    }
}
