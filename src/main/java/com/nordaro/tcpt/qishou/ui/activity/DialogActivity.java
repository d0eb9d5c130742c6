/*
 * Pop-up screen for one incoming order, passed in the launching Intent as the Parcelable extra
 * "data". onCreate fills the rows with updateUI, reads the order aloud unless the "stop_broadcast"
 * preference is set, and binds UploadQsLocationAndObserverOrderService. The iv_cancel button tells
 * the service it may show the next dialog. The iv_qiangdan button calls goToQianDan on the service
 * and sends obtainTask, then reports success or failure back to the service before closing. Both
 * the back key and outside touches are ignored, so only those buttons or the request result close
 * the screen.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.Utils.XunfeiAudioUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.QishouOrderEntry;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.service.UploadQsLocationAndObserverOrderService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogActivity extends Activity {
    private static final String TAG = "DialogActivity";
    @BindView(R.id.ll_fa)
    LinearLayout llFa;
    @BindView(R.id.ll_qu)
    LinearLayout llQu;
    @BindView(R.id.ll_mai)
    LinearLayout llMai;
    @BindView(R.id.ll_pai)
    LinearLayout llPai;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_shou)
    LinearLayout llShou;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_fa_address)
    TextView tvFaAddress;
    @BindView(R.id.tv_qu_address)
    TextView tvQuAddress;
    @BindView(R.id.tv_shou_receiver)
    TextView tvShouReceiver;
    @BindView(R.id.tv_pai_receiver)
    TextView tvPaiReceiver;
    @BindView(R.id.tv_help_receiver)
    TextView tvHelpReceiver;
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_qiangdan)
    ImageView ivQiangdan;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Static main-thread handler, used to delay finish after a successful obtainTask.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    QishouOrderEntry qishouOrderEntry;
    /**
     * Stays null until onServiceConnected runs. Both buttons check it, so taps made before binding
     * completes do nothing.
     */
    UploadQsLocationAndObserverOrderService uploadQsLocationAndObserverOrderService;
    String orderId;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to UploadBinder to reach the service instance directly, which
            // requires the service to run in this process.
            uploadQsLocationAndObserverOrderService = ((UploadQsLocationAndObserverOrderService.UploadBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_qiangdan);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        qishouOrderEntry = getIntent().getParcelableExtra("data");
        if (qishouOrderEntry != null) {
            // Kept as a String for the service and the request; an id of 57 becomes "57".
            orderId = "" + qishouOrderEntry.getId();
            updateUI(qishouOrderEntry);
            if(!SharePreferenceUtils.getBoolean("stop_broadcast")){
                playTips(qishouOrderEntry);
            }
        } else {
            // finish does not end onCreate, so the service is still bound below, and the
            // unbindService call in onDestroy still has a matching bind.
            finish();
        }
         intent = new Intent(this, UploadQsLocationAndObserverOrderService.class);
        setFinishOnTouchOutside(false);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Type 4 announces the order amount, the destination and the payment fee; every other type
     * also announces the distance and the origin. Any exception, such as one from the speech
     * engine, is swallowed so the dialog still shows.
     */
    private void playTips(QishouOrderEntry qishouOrderEntry) {
        try {
            if (qishouOrderEntry.getTypeId() == 4) {
                XunfeiAudioUtils.getInstance().init(this).speakText("实时," + "订单金额" + qishouOrderEntry.getGoodsPrice()+"元," +"到"+ qishouOrderEntry.getToAddress() +  "，商品支付费" + qishouOrderEntry.getTotalPrice()+"元"+ "。");
            }else{
                XunfeiAudioUtils.getInstance().init(this).speakText("实时,"+"距离" + qishouOrderEntry.getKm() + "公里，" + "订单金额" + qishouOrderEntry.getGoodsPrice()+"元,"+"从" + qishouOrderEntry.getFromAddress() + "到" + qishouOrderEntry.getToAddress()+"，商品支付费" + qishouOrderEntry.getTotalPrice()+"元" + "。");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Releases what onCreate acquired: the speech in progress, the EventBus registration and
        // the service binding.
        XunfeiAudioUtils.getInstance().stopSpeak();
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
    }

    @OnClick({ R.id.iv_cancel, R.id.iv_qiangdan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Logs true when the service is not yet bound.
                Log.d(TAG, "onClick: tv_cancel orderService= " + (uploadQsLocationAndObserverOrderService == null));
                // If the service is not bound, the tap is ignored and the dialog stays open.
                if (uploadQsLocationAndObserverOrderService != null) {
                    uploadQsLocationAndObserverOrderService.canShowNextDialog();
                    finish();
                }
                break;
            case R.id.iv_qiangdan:
                if (uploadQsLocationAndObserverOrderService != null) {
                    goToQiangdan();
                }
                break;
        }
    }

    private void goToQiangdan() {
        // Does nothing when orderId is null or empty.
        if (!TextUtils.isEmpty(orderId)) {
            // The service is notified before the request is sent; the outcome follows later
            // through getOrderSucess or getOrderFailed.
            uploadQsLocationAndObserverOrderService.goToQianDan(orderId);
            Log.d(TAG, "onViewClicked: orderId= " + orderId);
            // The request carries the order id, the rider token read from preferences and a
            // timestamp.
            addCompositionDisposeable(RetrofitUtils.getInstance().apiService.obtainTask(orderId, SharePreferenceUtils.getString(QishouSpType.token.name()), Utils.getTIMESTAMP()), new RequestObserver() {
                @Override
                public void saveDisponse(Disposable disposable) {

                }

                @Override
                public void onSucess(UserResultEntry enty) {
                    Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                    uploadQsLocationAndObserverOrderService.getOrderSucess();
                    // Closes after 1000 ms rather than at once, so the dialog stays visible
                    // briefly after success.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }

                @Override
                public void onFailed(String msg) {
                    Log.d("RequestObserver", "onFailed: " + msg);
                    // On failure the service receives the message and is allowed to show the next
                    // dialog; the dialog then closes either way.
                    if (uploadQsLocationAndObserverOrderService != null) {
                        uploadQsLocationAndObserverOrderService.getOrderFailed(msg);
                        uploadQsLocationAndObserverOrderService.canShowNextDialog();
                    }
                    finish();
                }
            });
        }
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }

    /**
     * Uses the same threading as BasePresenter.addCompositionDisposeable, with work on the io
     * scheduler and results on the main thread, but without the retry.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fills the address rows by order type: 4 sets tvPaiReceiver and 5 sets tvHelpReceiver. Types
     * 1 to 3 set tvShouReceiver plus the origin in tvBuyAddress, tvFaAddress or tvQuAddress. Any
     * other type sets no address row, and rows not touched for a type keep their layout
     * visibility.
     */
    public void updateUI(QishouOrderEntry qishouOrderEntry) {
        if (qishouOrderEntry != null) {
            int types = qishouOrderEntry.getTypeId();
            if (types == 4) {
                setTextAndVisibity(tvPaiReceiver, qishouOrderEntry.getToAddress());
            } else if (types == 5) {
                setTextAndVisibity(tvHelpReceiver, qishouOrderEntry.getToAddress());
            } else if (types == 1) {
                setTextAndVisibity(tvShouReceiver, qishouOrderEntry.getToAddress());
                setTextAndVisibity(tvBuyAddress, qishouOrderEntry.getFromAddress());
            } else if (types == 2) {
                setTextAndVisibity(tvShouReceiver, qishouOrderEntry.getToAddress());
                setTextAndVisibity(tvFaAddress, qishouOrderEntry.getFromAddress());
            } else if (types == 3) {
                setTextAndVisibity(tvShouReceiver, qishouOrderEntry.getToAddress());
                setTextAndVisibity(tvQuAddress, qishouOrderEntry.getFromAddress());
            }
            setTextAndVisibity(tvTotalPrice, qishouOrderEntry.getTotalPrice());
            setTextAndVisibity(tvType, qishouOrderEntry.getType());
            // The prefix means this text is never empty, so the money row stays visible even when
            // the total price is null; null gives "¥null".
            setTextAndVisibity(tvMoney, "¥"+qishouOrderEntry.getTotalPrice());
            setTextAndVisibity(tvTime, qishouOrderEntry.getTime());
            // Types 4 and 5 hide the distance label itself, not its parent row.
            if (types == 4 || types == 5) {
                tvDistance.setVisibility(View.GONE);
            } else {
                // A km of "3.5" gives "距你3.5公里".
                setTextAndVisibity(tvDistance, "距你" + qishouOrderEntry.getKm() + "公里");
            }
            setTextAndVisibity(tvBeizhu, qishouOrderEntry.getDesc());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press so the dialog cannot be dismissed without tapping iv_cancel or
        // iv_qiangdan.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows or hides the view's parent rather than the view, so the whole parent layout appears or
     * disappears with its label. Null or empty text hides it and leaves the old text in place.
     */
    private void setTextAndVisibity(TextView view, String str) {
        if (TextUtils.isEmpty(str)) {
            ((View) view.getParent()).setVisibility(View.GONE);
        } else {
            view.setText(str);
            ((View) view.getParent()).setVisibility(View.VISIBLE);
        }
    }

}
