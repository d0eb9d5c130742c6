/*
 * Runs the order screen's network calls and routes each result to the view. Each public query
 * builds a Retrofit Observable and passes it to addCompositionDisposeable, which schedules it and
 * subscribes a RequestObserver. That observer adds its Disposable to the shared
 * CompositeDisposable and calls the view on success or failure. clearDisponse disposes that
 * composite for good, and a disposed CompositeDisposable disposes anything added later at once. So
 * once it is cleared, later requests deliver nothing. Two specific login-failure messages wipe
 * stored preferences and send the user to the login screen.
 */
package com.nordaro.tcpt.ui;

import android.util.Log;

import com.nordaro.tcpt.PayType;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HelpdoPresenter implements HelpdoConstract.HelpdoPresenter {
    private static final String TAG = "HelpdoPresenter";
    HelpdoConstract.HelpdoView baseView;
    /**
     * One composite shared by every request, created once in the constructor; clearDisponse is the
     * only place it is disposed.
     */
    CompositeDisposable compositeDisposable;

    public HelpdoPresenter(HelpdoConstract.HelpdoView baseView) {
        this.baseView = baseView;
        compositeDisposable = new CompositeDisposable();
    }
    @Override
    public void start() {

    }

    @Override
    public void queryPrice(int typeId, String km, int duration, int aj) {
        // The stored "areaId" must parse as a decimal integer; otherwise parseInt throws before
        // any request is made.
        int areaid = Integer.parseInt(SharePreferenceUtils.getString("areaId"));
        Observable<UserResultEntry<PriceEntry>> price = RetrofitUtils.getInstance().apiService.getPrice(km, typeId, duration, areaid);
        addCompositionDisposeable(price, new RequestObserver<PriceEntry>(){

            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSucess(UserResultEntry<PriceEntry> enty) {
                Log.d("RequestObserver", "onSucess: 11111 enty= " + enty.toString());
                baseView.showPrice(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                Log.d("RequestObserver", "onFailed: msg= " + msg);
                baseView.showToast(msg);
                // Only this exact text triggers a logout. queryGoodsItems checks a different
                // message, so each query logs out only on its own text.
                if (msg.equals("账号或密码错误")) {
                    clearDisponse();
                    SharePreferenceUtils.clearAll();
                    Utils.goToLoginActivity();

                }
            }
        });
    }

    @Override
    public void uploadOrderInfo(TaskOrderBean orderBean) {
        Log.d(TAG, "uploadOrderInfo: orderBean= " + orderBean.toString());
        Log.d(TAG, "uploadOrderInfo: proviceId= " + orderBean.getProviceId());
        // Arguments are positional and must stay in the exact order of apiService.releaseTask's
        // parameters; a swap of two Strings compiles but sends the wrong field.
        Observable<UserResultEntry<OrderIdEntry>> task = RetrofitUtils.getInstance().apiService.releaseTask(orderBean.getTaskId(), orderBean.getTypeId(), orderBean.getGoodsId(),
                orderBean.getKm(), orderBean.getFromAddress(), orderBean.getFromAddressDetail(), orderBean.getFromAddressName(), orderBean.getFromAddressMobile(),
                orderBean.getFromLng(), orderBean.getFromLat(), orderBean.getProviceId(),orderBean.getAreaId(), orderBean.getToAddress(), orderBean.getToAddressDetail(),
                orderBean.getToAddressName(), orderBean.getToAddressMobile(), orderBean.getToLng(), orderBean.getToLat(), orderBean.getTime(),
                orderBean.getGoodsPrice(), orderBean.getDesc(), orderBean.getTip(), orderBean.getDaishouMoney(), orderBean.getServe(),orderBean.getServiceCost(),orderBean.getDuration());
        addCompositionDisposeable(task, new RequestObserver<OrderIdEntry>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
                // Progress appears once the request is registered; both onSucess and onFailed
                // below close it.
                baseView.showProgress();
            }

            @Override
            public void onSucess(UserResultEntry<OrderIdEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry111= " + enty.getData() + " " + enty.toString());
                OrderIdEntry entry = enty.getData();
                entry.setTypeId(entry.getTypeId());
                entry.setIs_new(entry.getIs_new());
                entry.setVal(entry.getVal());
                //获取订单号
                baseView.getOrderId(entry);
                baseView.cancelProgress();
            }

            @Override
            public void onFailed(String msg) {
                baseView.showToast(msg);
                baseView.cancelProgress();
            }
        });
    }

    @Override
    public void dopay(String orderNumber,final String payType) {
        Log.d(TAG, "dopay: ");
        Observable<UserResultEntry<PayEntry>> pay = RetrofitUtils.getInstance().apiService.dopay(orderNumber, payType);
        addCompositionDisposeable(pay, new RequestObserver<PayEntry>(){
            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSucess(UserResultEntry<PayEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                // payType is matched against enum names: "wechat" passes the PayEntry to
                // goToWechatPay, "money" calls goToAccount with no data, and "ali" passes it to
                // goToZhihubao. For any other value the view gets no goTo call; only the dialog is
                // closed.
                if (payType.equals(PayType.wechat.name())) {
                    baseView.goToWechatPay(enty.getData());
                } else if (payType.equals(PayType.money.name())) {
                    baseView.goToAccount();
                } else if (payType.equals(PayType.ali.name())) {
                    baseView.goToZhihubao(enty.getData());
                }else if(payType.equals(PayType.money)){
                    ToastUtils.showLongToast(enty.getMsg());
                }
                // The dialog is closed whichever branch matched, and also on failure.
                DialogShow.cancel();
            }

            @Override
            public void onFailed(String msg) {
                DialogShow.cancel();
                baseView.showToast(msg);
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });
    }



    @Override
    public void clearDisponse() {
        // The guard turns repeat calls into no-ops. After dispose the composite stays disposed, so
        // any request started later is cancelled as soon as it registers.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    @Override
    public void queryGoodsItems(int typeId) {
        Observable<UserResultEntry<ArrayList<GoodsItemsEntry>>> type = RetrofitUtils.getInstance().apiService.getType(typeId);
        addCompositionDisposeable(type, new RequestObserver<ArrayList<GoodsItemsEntry>>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSucess(UserResultEntry<ArrayList<GoodsItemsEntry>> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.getData());
                baseView.showGoodsItem(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                baseView.showToast(msg);
                Log.d("RequestObserver", "onFailed1111: msg= " + msg);
                if (msg.equals("账号或密码不正确")) {
                    SharePreferenceUtils.clearAll();
                    clearDisponse();
                    Utils.goToLoginActivity();
                }
            }
        });
    }
    /**
     * Raw types let every query share one helper. The request runs on the IO scheduler, failed
     * attempts are resubscribed under RetryWhenTimer(3), and results are delivered on the Android
     * main thread so observers can touch the view. The subscription is not kept here; each
     * observer registers its own Disposable through saveDisponse.
     */
    public void addCompositionDisposeable(Observable observables,Observer observer) {
        observables.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
