/*
 * Runs the rider home screen. It shows the day's figures, the referral panels and the current
 * address, switches between working and stopped states, and announces incoming orders by speech
 * and popup. On creation it binds to and starts the location-upload service and starts
 * OrderService. On every resume and pull-to-refresh it asks the presenter for home data, and
 * updateUI copies that data into the views and starts or stops location upload through the bound
 * service. Order popups go through a queue of ids and the canShowDialog gate: goToShowQdDialog
 * fetches one order, showQdPopWindow displays it, and QdDialogFragment callbacks reopen the gate.
 * A sticky "login out" MessageEvent closes the screen.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.AudioUtils;
import com.nordaro.tcpt.Utils.DialogShow;
import com.nordaro.tcpt.Utils.LocationsUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.Utils.XunfeiAudioUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.QishouIndexEntry;
import com.nordaro.tcpt.bean.QishouOrderEntry;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.fragment.QdDialogFragment;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.qishou.ui.QishouConstract;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.service.OrderService;
import com.nordaro.tcpt.service.UploadQsLocationAndObserverOrderService;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QishouHomeActivity extends AppCompatActivity implements QishouConstract.QishouHomeView, QdDialogFragment.CacelQiangdanInterface {


    public static final String TAG = "QishouHomeActivity";
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_gift)
    ImageView ivGift;

    @BindView(R.id.ll_info_notification)
    LinearLayout llInfoNotification;


    @BindView(R.id.rl_yanzheng)
    RelativeLayout rlYanzheng;
    @BindView(R.id.bt_yanzheng)
    Button btYanzheng;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_today_finish)
    TextView tvTodayFinish;

    @BindView(R.id.iv_qishou_img)
    ImageView ivQishouImg;
    @BindView(R.id.iv_introduction_paonan_erweima)
    ImageView ivIntroductionPaonanErweima;
    @BindView(R.id.tv_introduction_paonan_money)
    TextView tvIntroductionPaonanMoney;
    @BindView(R.id.iv_introduction_user_erweima)
    ImageView ivIntroductionUserErweima;
    @BindView(R.id.tv_introduction_user_money)
    TextView tvIntroductionUserMoney;

    QishouConstract.QishouHomePresenter qishouHomePresenter;
    @BindView(R.id.iv_work_mode)
    ImageView ivWorkMode;
    @BindView(R.id.ll_today_income)
    LinearLayout llTodayIncome;
    @BindView(R.id.ll_today_finish)
    LinearLayout llTodayFinish;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_coming_order)
    LinearLayout llComingOrder;
    @BindView(R.id.ll_paonan_share)
    LinearLayout llPaonanShare;
    Intent intent;
    LocationsUtils locationsUtils;
    /**
     * Mirrors the server's open flag. updateUI sets it to true when open equals 1, and each
     * successful status update inverts it.
     */
    boolean isOrdering = false;
    @BindView(R.id.tv_at_work)
    ImageView tvAtWork;


    /**
     * Holds the id of the order most recently passed to showQdPopWindow, kept as a string.
     */
    String orderId;

    TextToSpeech textToSpeech;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.tv_stop_work)
    ImageView tvStopWork;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_wozai)
    TextView tvWozai;
    /**
     * Stays null until the bind in onCreate connects and becomes null again on disconnect, so
     * every use checks for null first.
     */
    UploadQsLocationAndObserverOrderService uploadQsLocationAndObserverOrderService;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Binding completes asynchronously, so the service field is still null for the rest of
     * onCreate. A startOrStopWork call that arrives before onServiceConnected does nothing to the
     * service.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadQsLocationAndObserverOrderService = ((UploadQsLocationAndObserverOrderService.UploadBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            uploadQsLocationAndObserverOrderService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_home);
        ButterKnife.bind(this);
        // Registering makes EventBus deliver any already posted sticky MessageEvent at once, so a
        // pending "login out" closes the screen right after creation.
        EventBus.getDefault().register(this);
        // Must exist before goToShowQdDialog runs, because that method reads the queue without a
        // null check.
        idQueue = new LinkedList<>();
        ActivityManagers.getInstance().addActivity(QishouHomeActivity.this);

        // The intent is kept in a field so onDestroy stops the same service it started. The
        // service is both bound, to get its binder, and started, so it does not depend only on the
        // binding to stay alive.
        intent = new Intent(this, UploadQsLocationAndObserverOrderService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        startService(intent);
        startService(new Intent(this, OrderService.class));

        // The first home-page request is not made here; onResume makes it, and onResume always
        // follows onCreate.
        qishouHomePresenter = new QishouHomePresenter(this);
        activityWeakReference = new WeakReference<Activity>(QishouHomeActivity.this);
        // Fetches the address five seconds after creation with a null callback, so only the
        // location text view is updated.
        tvAtWork.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCurrentLocation(null);
            }
        }, 5000);

        swipeRefreshLayout.setRefreshing(false);

        // The request is asynchronous, so the spinner is hidden at once rather than when the reply
        // arrives; the refreshed data reaches the screen later through updateUI.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh: state= " + swipeRefreshLayout.isRefreshing());
                qishouHomePresenter.requestHomePage();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Makes the same home-page request as the presenter's requestHomePage. On success it sends the
     * data straight to updateUI; on failure it shows nothing.
     */
    private void sendRequest() {
        String token = SharePreferenceUtils.getString(QishouSpType.token.name());
        RequestObserver<QishouIndexEntry> requestObserver = new RequestObserver<QishouIndexEntry>() {

            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry<QishouIndexEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                updateUI(enty.getData());

            }

            @Override
            public void onFailed(String msg) {


            }
        };


        Observable<UserResultEntry<QishouIndexEntry>> userResultEntryObservable =
                RetrofitUtils.getInstance().apiService.getQishouIndexInfo(token,Utils.getTIMESTAMP());
        // The request runs on the IO scheduler and the observer is called on the main thread.
        addCompositionDisposeable(userResultEntryObservable, requestObserver);
    }

    @Override
    public void showLoading() {
        DialogShow.createDialog(this);
    }

    @Override
    public void cancelLoading() {
        DialogShow.cancel();
    }

    @Override
    public void showLoginToast(String msg) {
        Log.d(TAG, "showLoginToast: mag= " + msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignores null data. A status of 1 hides the verification banner; any other value shows it,
     * which blocks the start-work button. When open is 1 the buttons switch to the working look.
     * Any other value leaves the buttons as they are and only stops location upload. For example,
     * open=1 and status=0 gives a visible banner, the working buttons, and an upload start.
     */
    @Override
    public void updateUI(QishouIndexEntry data) {
        Log.d(TAG, "updateUI: data= " + data);
        if (data != null) {
            tvTodayMoney.setText(data.getIncome());
            tvTodayFinish.setText(data.getTodayDone());
            Glide.with(this).load(data.getHeaderImg()).into(ivQishouImg);
            Glide.with(this).load(data.getImgUrl1()).into(ivIntroductionPaonanErweima);
            Glide.with(this).load(data.getImgUrl2()).into(ivIntroductionUserErweima);
            tvIntroductionPaonanMoney.setText("推荐跑男可得" + data.getPrice1() + "元");
            tvIntroductionUserMoney.setText("推荐用户可得" + data.getPrice2() + "元");
            isOrdering = data.getOpen() == 1;
            rlYanzheng.setVisibility(data.getStatus() == 1 ? View.GONE : View.VISIBLE);

            if (isOrdering) {
                tvAtWork.setImageResource(R.drawable.btn_at_work);
                tvAtWork.setEnabled(false);
                tvStopWork.setVisibility(View.VISIBLE);
            }
            // Runs on every home-page refresh, so location upload follows the server's open flag
            // each time the screen resumes.
            startOrStopWork(isOrdering);


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the home data whenever the screen returns, for example after coming back from
        // one of the web pages it opens.
        qishouHomePresenter.requestHomePage();
    }

    @Override
    public void showQdPopWindow(QishouOrderEntry orderEntry) {

        Log.d(TAG, "showQdPopWindow: orderEntry= " + orderEntry.toString());
        // Removes any sticky MessageEvent so that it is not delivered to subscribers that register
        // later.
        MessageEvent event = EventBus.getDefault().getStickyEvent(MessageEvent.class);

        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);

        }
        Log.d(TAG, "showQdPopWindow: fragment exites= " + (getSupportFragmentManager().findFragmentByTag("dialog") == null));

        // Removes an earlier fragment tagged "dialog" before a new one is created under the same
        // tag.
        if (getSupportFragmentManager().findFragmentByTag("dialog") != null) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().
                    findFragmentByTag("dialog")).commit();

        }
        dialogFragment = new QdDialogFragment();
        dialogFragment.setCacelQiangdanInterface(this);

        Bundle bundle = new Bundle();
        // Concatenation turns the numeric id into the string passed in the fragment arguments.
        orderId = "" + orderEntry.getId();
        bundle.putParcelable("OrderInfo", orderEntry);
        bundle.putString("orderId", orderId);
        dialogFragment.setArguments(bundle);
        // Types 4 and 5 are announced without distance or pickup address; every other type also
        // speaks the kilometres and the from-address. Any exception from building or speaking the
        // text is swallowed, so the dialog is still handled below.
        try {
            int typeId=orderEntry.getTypeId();
                if(typeId==4||typeId==5){
                    XunfeiAudioUtils.getInstance().init(this).speakText("实时,"+"订单金额"+orderEntry.getGoodsPrice()+"元"+",到"+orderEntry.getToAddress()+"，商品支付费"+orderEntry.getTotalPrice()+"元。");
                }else {

                    XunfeiAudioUtils.getInstance().init(this).speakText("实时,"+"距离"+orderEntry.getKm()+"公里，"+"订单金额"+orderEntry.getGoodsPrice()+"元,从"+orderEntry.getFromAddress()+"到"+orderEntry.getToAddress()+"，商品支付费"+orderEntry.getTotalPrice()+"元。");

                }
        } catch (Exception e) {

        }
        // The dialog is shown only while this screen or the web view screen is on top. Otherwise
        // it is built but not displayed, and the gate reopens for the next queued order.
        if (Utils.isActivityTop(getApplicationContext(),this.getComponentName().getClassName())
        ||Utils.isActivityTop(getApplicationContext(),"MlBaseWebViewActivity")
                ) {
            Log.d(TAG, "showQdPopWindow: true");

            dialogFragment.show(getSupportFragmentManager(), "dialog");

        } else {
            canShowDialog = true;
        }
    }

    /**
     * Ignores the status argument and inverts isOrdering. For example, with isOrdering false, a
     * start tap sends open(1); on success isOrdering becomes true and upload starts.
     */
    @Override
    public void showUpdateQsStatus(int status) {

        isOrdering = !isOrdering;
        startOrStopWork(isOrdering);

    }

    @Override
    public void showErrorToast(String msg) {

    }

    /**
     * Subscribes the observer on the IO scheduler and delivers results on the main thread. No
     * disposable is kept here.
     */
    public void addCompositionDisposeable(Observable observable, Observer subscribe) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Several of the bound ids (swipe, iv_title, rl_toolbar, tv_wozai) have no case below and fall
     * through to default, so clicking them does nothing.
     */
    @OnClick({R.id.iv_work_mode, R.id.ll_info_notification, R.id.ll_introduction, R.id.iv_account,
            R.id.ll_today_income, R.id.ll_today_finish, R.id.tv_refresh, R.id.iv_gift,
            R.id.tv_at_work, R.id.rl_yanzheng, R.id.bt_yanzheng, R.id.tv_stop_work,R.id.swipe,
            R.id.iv_title, R.id.rl_toolbar, R.id.tv_wozai})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.iv_account: {//账户
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/ucenter/index");
                startActivity(intent);
                break;
            }
            case R.id.ll_introduction: {//推广二维码
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/share");
                startActivity(intent);
                break;
            }
            case R.id.ll_today_income: { //今日收入
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/todayIncome");
                startActivity(intent);
                break;
            }
            case R.id.ll_today_finish: { //今日完成
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/todayDone");
                startActivity(intent);
                break;
            }

            case R.id.tv_refresh://刷新位置
                Log.d(TAG, "onViewClicked1: TV_REFERES");
                getCurrentLocation(new NetworkCallBack<String>() {
                    @Override
                    public void onSucess(String s) {
                        ToastUtils.showShortToast("定位成功，当前位置 " + s);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });

                break;
            case R.id.iv_gift: {//奖励机制
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/activity");
                startActivity(intent);
                break;
            }
            case R.id.ll_info_notification: {//通知信息
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/message");
                startActivity(intent);
                break;
            }

            case R.id.iv_work_mode: {//工作模式
                Intent intent = new Intent(this, ListeningSettingActivity.class);
                startActivity(intent);
                break;
            }

            // Start is refused while the verification banner is visible. The buttons switch before
            // the server replies; isOrdering changes only when the reply arrives through
            // showUpdateQsStatus.
            case R.id.tv_at_work://开始工作
                if (rlYanzheng.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShortToast("请先进行验证才能接单");
                    return;
                }
                qishouHomePresenter.updateQsStatus(1);
                tvAtWork.setImageResource(R.drawable.btn_at_work);
                tvAtWork.setEnabled(false);
                tvStopWork.setVisibility(View.VISIBLE);
                XunfeiAudioUtils.getInstance().init(this).speakText("开始接单了，不闯红灯，不上高架，安全接单，多多挣钱哦");

                break;

            // Upload is stopped here at once, and stopped again through startOrStopWork when the
            // server confirms.
            case R.id.tv_stop_work://停止工作
                tvAtWork.setEnabled(true);
                tvAtWork.setImageResource(R.drawable.btn_start_work);
                tvStopWork.setVisibility(View.GONE);
                qishouHomePresenter.updateQsStatus(0);
                XunfeiAudioUtils.getInstance().init(this).speakText("停止接单了，感谢您的努力付出，等你回来哦");
                if (uploadQsLocationAndObserverOrderService != null) {
                    uploadQsLocationAndObserverOrderService.stopUploadLocation();
                }

                break;

            case R.id.rl_yanzheng:
            case R.id.bt_yanzheng: {

                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/verify");
                startActivity(intent);

                break;
            }

            default:
                break;

        }
    }


    /**
     * A static field that holds the screen only through a weak reference, set in onCreate, so the
     * field does not keep the screen from being collected.
     */
    private static WeakReference<Activity> activityWeakReference;

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Each handled case opens the web-view screen with a page path. The intent is started after
     * the switch.
     */
    @OnClick({R.id.ll_all_order, R.id.ll_coming_order, R.id.ll_paonan_share})
    public void onViewClicked(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.ll_all_order://全部订单

                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/task");
                break;

            case R.id.ll_coming_order://即将到单
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/working");
                break;

            case R.id.ll_paonan_share:
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.courier.example/rider/index/share");
                break;

            default:
                break;
        }

        startActivity(intent);
    }

    /**
     * Stops any location request in progress before starting a one-shot lookup, and stops location
     * again in both outcomes. The callback may be null; the address view is updated on success
     * either way, and on failure the message is shown as a toast.
     */
    public void getCurrentLocation(NetworkCallBack<String> callBack) {
        if (locationsUtils == null) {
            locationsUtils = new LocationsUtils();
        }
        locationsUtils.stopLocation();
        locationsUtils.getOnceLocationAddress(new onRquest<AMapLocation>() {
            @Override
            public void onSucess(AMapLocation location) {

                tvMyLocation.setText(location.getAddress());

                if (callBack != null) {

                    callBack.onSucess(location.getAddress());
                }
                locationsUtils.stopLocation();

            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShortToast(msg);
                locationsUtils.stopLocation();


            }
        });
    }



    @Override
    protected void onDestroy() {
        // Unbinding comes before stopService so the service is no longer bound when it is asked to
        // stop, which lets it be destroyed.
        unbindService(serviceConnection);
        stopService(intent);
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(QishouHomeActivity.this);
        super.onDestroy();

    }

    /**
     * Runs on the main thread, both for new posts and for a sticky event already posted when the
     * screen registers. Only the exact message "login out" closes the screen; other messages are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventStick(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("login out")) {
            finish();
        }
    }

    /**
     * Closes every screen registered with ActivityManagers, not just this one.
     */
    public static void finishActivity() {
        ActivityManagers.getInstance().finishAll();
    }

    @OnClick()
    public void onViewClicked() {
    }

    //接单模式，获取订单后，插入队列，判断Dialog是否显示，若显示着显示下一条
    //若用户点击"取消" 调用方法，设置Dialog是否显示标志位
    Queue<String> idQueue;
    /**
     * The order dialog currently built. It is replaced on each showQdPopWindow call.
     */
    QdDialogFragment dialogFragment;
    boolean isRequestPopOrder;
    /**
     * Limits the "working" announcement in startOrStopWork to the first time a working state is
     * reported in this screen's lifetime.
     */
    boolean isFirstEnter = true;

    /**
     * Called back from QdDialogFragment. It sets the gate and then tries the queue at once, so
     * passing true while ids are waiting starts the next order fetch.
     */
    @Override
    public void setCanShowDialogState(boolean state) {
        canShowDialog = state;
        goToShowQdDialog();
    }

    /**
     * Drops every pending order id and opens the gate without fetching anything.
     */
    @Override
    public void resetQdDialogState() {
        if (idQueue != null)
            idQueue.clear();
        canShowDialog = true;
    }

    /**
     * True means goToShowQdDialog may take the next id; it starts open so the first queued id is
     * fetched without waiting.
     */
    boolean canShowDialog = true;

    /**
     * Takes at most one queued order id at a time. The id is polled and its details are requested,
     * then canShowDialog is flipped to false. No further id is taken until
     * setCanShowDialogState(true), resetQdDialogState() or a popup that could not be shown opens the
     * gate again. Calling this on an empty queue, or while the gate is closed, leaves everything
     * unchanged.
     */
    public void goToShowQdDialog() {

        if (!idQueue.isEmpty() && canShowDialog) {
            String id = idQueue.poll();
            qishouHomePresenter.getOrderInfo(id);
            canShowDialog = !canShowDialog;

        }
    }


    /**
     * Does nothing to the service while it is unbound. If home data arrives before the bind
     * completes, upload does not start until a later refresh calls this again.
     */
    private void startOrStopWork(boolean isWorking) {


            if (isFirstEnter && isWorking) {
                AudioUtils.getInstance().speakText("接单中");
                isFirstEnter = false;
            }
            if (isWorking) {
                if (uploadQsLocationAndObserverOrderService != null) {
                    uploadQsLocationAndObserverOrderService.startUploadLocation();

                }

            } else {
                    if (uploadQsLocationAndObserverOrderService != null) {
                        uploadQsLocationAndObserverOrderService.stopUploadLocation();


                }
            }

    }


}
