/*
 * A bound service that, once a rider starts work, keeps the location client running and sends each
 * successful fix to the server. It also listens on EventBus for new-order messages. Order ids are
 * queued, and canShowDialog makes sure only one order-grab DialogActivity is open at a time. The
 * dialog's owner must report back through canShowNextDialog, getOrderSucess or stopUploadLocation,
 * or the queue never moves on. All queue access happens on the main thread, through the MAIN
 * EventBus mode and through network results delivered on the main thread.
 */
package com.nordaro.tcpt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.XunfeiAudioUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.QishouOrderEntry;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.ui.activity.DialogActivity;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑手接单服务：开始工作后持续定位并上报位置，同时接收新订单推送（EventBus "qs"），
 * 订单 id 排队，一次弹出一个抢单窗口 DialogActivity
 */
public class UploadQsLocationAndObserverOrderService extends Service implements AMapLocationListener {
    private static final String TAG = "UploadQsLocation";
    private final UploadBinder binder = new UploadBinder();
    private AMapLocationClient locationClient;
    //新订单id队列，抢单窗口关闭后再显示下一条
    private final Queue<String> idQueue = new LinkedList<>();
    /**
     * This is true when no grab dialog is open or being loaded. showNextDialog sets it to false,
     * and it becomes true again only in canShowNextDialog, getOrderSucess and stopUploadLocation.
     */
    private boolean canShowDialog = true;

    public class UploadBinder extends Binder {
        public UploadQsLocationAndObserverOrderService getService() {
            return UploadQsLocationAndObserverOrderService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 开始工作：连续定位上报，并开始接收新订单
     */
    public void startUploadLocation() {
        // The null check makes repeated calls safe. A second call neither creates a second client
        // nor restarts location.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Continuous high-accuracy location, so onLocationChanged keeps firing until
            // stopUploadLocation.
            option.setOnceLocation(false);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        }
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 停止工作：停止定位上报，不再接收新订单
     */
    public void stopUploadLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is destroyed and set to null, so a later startUploadLocation builds a
            // fresh one.
            locationClient.onDestroy();
            locationClient = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pending orders are dropped and the gate reopened, so the next session starts with an
        // empty queue.
        idQueue.clear();
        canShowDialog = true;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a valid fix. A null location or any other code is skipped without
        // sending anything.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        // Coordinates are sent as decimal strings built by string concatenation, along with the
        // fix's area code. Failures are only logged.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getLocation("" + aMapLocation.getLongitude(),
                "" + aMapLocation.getLatitude(), aMapLocation.getAdCode()), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
            }

            @Override
            public void onSucess(UserResultEntry enty) {
            }

            @Override
            public void onFailed(String msg) {
                Log.d(TAG, "getLocation onFailed: " + msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only QSQIANGDAN events are handled. Their message must be JSON with an "id" string.
        if (MessageEvent.QSQIANGDAN.equals(event.getType())) {
            try {
                idQueue.offer(new JSONObject(event.getMessage()).getString("id"));
            } catch (JSONException e) {
                // A message that is not valid JSON, or has no "id", is dropped without being
                // queued and without touching the dialog.
                return;
            }
            showNextDialog();
        }
    }

    /**
     * 当前没有抢单窗口时取下一个订单，查到详情后弹出
     */
    private void showNextDialog() {
        // Example: ids A, B and C arrive in quick succession. A is taken and its dialog opens,
        // while B and C wait here until the gate reopens.
        if (!canShowDialog || idQueue.isEmpty()) {
            return;
        }
        // The gate closes before the request is sent, so events that arrive during the request
        // only queue up.
        canShowDialog = false;
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getTask(idQueue.poll()), new RequestObserver<QishouOrderEntry>() {
            @Override
            public void saveDisponse(Disposable disposable) {
            }

            @Override
            public void onSucess(UserResultEntry<QishouOrderEntry> enty) {
                Intent intent = new Intent(UploadQsLocationAndObserverOrderService.this, DialogActivity.class);
                intent.putExtra("data", enty.getData());
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
                // On success the gate stays closed until the dialog reports back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onFailed(String msg) {
                Log.d(TAG, "getTask onFailed: " + msg);
                // If the details cannot be fetched, that order is skipped and the next queued id
                // is tried at once.
                canShowNextDialog();
            }
        });
    }

    /**
     * 抢单窗口关闭（取消或抢单失败），可以显示下一条
     */
    public void canShowNextDialog() {
        canShowDialog = true;
        showNextDialog();
    }

    /**
     * 骑手点了抢单，停止播报
     */
    public void goToQianDan(String orderId) {
        Log.d(TAG, "goToQianDan: orderId= " + orderId);
        // Only the speech stops here. The gate stays closed until the outcome is reported through
        // getOrderSucess, or through canShowNextDialog on failure.
        XunfeiAudioUtils.getInstance().stopSpeak();
    }

    /**
     * 抢单成功：清掉排队的订单，重新开始接收
     */
    public void getOrderSucess() {
        ToastUtils.showShortToast("抢单成功");
        // A won order drops every other queued order. Example: with B and C still queued after A
        // succeeds, neither is shown, and only ids that arrive later open a dialog.
        idQueue.clear();
        canShowDialog = true;
    }

    public void getOrderFailed(String msg) {
        // The queue and gate are left as they are. Moving on to the next order depends on
        // canShowNextDialog being called.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onDestroy() {
        // Stopping here releases the location client and the EventBus registration, even if the
        // client never called stopUploadLocation.
        stopUploadLocation();
        super.onDestroy();
    }

    /**
     * Sends the request on the IO scheduler and delivers callbacks on the main thread, which keeps
     * queue and UI work on one thread.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
