/*
 * Drives a customer's order-waiting screen, with a map, a sixty-second countdown and an order
 * bottom sheet, and acts as the view that UserWaitForOrderPresenter fills in. onCreate reads the
 * order id and status from the Intent. It then either requests the order detail and starts the
 * countdown, or requests the accepted-order info directly. Acceptance info can arrive from the
 * presenter, a sticky EventBus event or a local broadcast; it fills the sheet with rider details,
 * may show a dialog and play a sound, places markers and starts a 15-second poll of the rider's
 * position. Each position redraws the route, the rider marker and its remaining-time window.
 */
package com.nordaro.tcpt.waitorder;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.DialogUtils;
import com.nordaro.tcpt.Utils.DistanceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.LocationBean;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UsersOrderSucessBean;
import com.nordaro.tcpt.callback.onRquest;
import com.nordaro.tcpt.fragment.CancelOrderFragment;
import com.nordaro.tcpt.service.SoundService;
import com.nordaro.tcpt.view.CircleRunView;
import com.nordaro.tcpt.view.SlipeOnMoreView;
import com.nordaro.tcpt.view.WaveView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's view contract plus four listener roles: sound completion from
 * SoundService, the cancel-fragment callback, the map info-window adapter and the one-shot
 * location listener. All of these callbacks read and write the same fields, so state such as
 * toLatLng, typeId and the rider marker is shared between them.
 */
public class UserWaitForOrderActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, CancelOrderFragment.CancelOrderCallBack, AMap.InfoWindowAdapter, AMapLocationListener, WaitForOrderConstract.WaitForOrderView {

    private static final String TAG = "UserOrderActivity";
    public static final String ORDERINFO = "orderInfo";//订单信息

    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_center_info)
    TextView tvCenterInfo;
    @BindView(R.id.iv_cancel_order)
    ImageView ivCancelOrder;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_address_type)
    TextView tvAddressType;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_mobile_type)
    TextView tvMobileType;
    @BindView(R.id.tv_order_mobile)
    TextView tvOrderMobile;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_ordertime)
    TextView tvOrderOrdertime;
    @BindView(R.id.tv_order_from_address_type)
    TextView tvOrderFromAddressType;
    @BindView(R.id.tv_order_buy_address)
    TextView tvOrderFromAddress;
    @BindView(R.id.tv_order_to_address_type)
    TextView tvOrderToAddressType;
    @BindView(R.id.tv_order_receiver_address)
    TextView tvOrderToAddress;
    @BindView(R.id.tv_order_to_mobile_type)
    TextView tvOrderToMobileType;
    @BindView(R.id.tv_order_receiver_mobile)
    TextView tvOrderToMobile;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.tv_order_beizhu)
    TextView tvOrderBeizhu;
    @BindView(R.id.tv_order_beizhu2)
    TextView tvOrderBeizhu2;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.main_mapview)
    RelativeLayout mainMapview;
    @BindView(R.id.main_center_info)
    RelativeLayout mainCenterInfo;
    @BindView(R.id.main_circleview)
    CircleRunView mainCircleview;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.center_cursor)
    ImageView centerCursor;
    @BindView(R.id.iv_qs_icon)
    ImageView ivQsIcon;
    @BindView(R.id.ll_qs_item1)
    RelativeLayout llQsItem1;
    @BindView(R.id.tv_qs_name)
    TextView tvQsName;
    @BindView(R.id.tv_qs_id)
    TextView tvQsId;
    @BindView(R.id.iv_qs_call)
    ImageView ivQsCall;
    @BindView(R.id.tv_zhuanjiekefu)
    TextView tvZhuanjiekefu;
    @BindView(R.id.ll_order_qishou_info)
    LinearLayout llOrderQishouInfo;
    @BindView(R.id.ll_cancel_order)
    LinearLayout llCancelOrder;
    @BindView(R.id.bt_more_order)
    Button btMoreOrder;
    @BindView(R.id.ll_order_distance)
    LinearLayout llOrderDistance;
    @BindView(R.id.ll_order_item1)
    LinearLayout llOrderItem1;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.bottom_dialog)
    LinearLayout bottomDialog;
    @BindView(R.id.cl_order_info)
    CoordinatorLayout clOrderInfo;
    @BindView(R.id.rl_order_top)
    RelativeLayout rlOrderTop;
    @BindView(R.id.rlsend_order_view)
    RelativeLayout rlsendOrderView;
    @BindView(R.id.slipeOnmoreview)
    SlipeOnMoreView slipeOnmoreview;


    private AMap aMap;
    private MapView mapView;
    /**
     * Marker templates built once in initMarker; createMarker sets their position on every use, so
     * each template holds the last position it was given.
     */
    private MarkerOptions mShoppingMarkOption;
    private MarkerOptions mQSmarkOptionQs;
    private MarkerOptions mQSmarkOptionQi;
    private MarkerOptions mQSmarkOptionZhong;


    private View mShoppingMarkerView;
    private View markerViewQi;
    private View markerViewZhong;
    private List<LatLng> mQsAddress;
    private List<LatLng> mShoppingAddress;
    private Map<String, LatLng> addressLatng;
    private RouteSearch mRouteSearch;
    /**
     * Accumulates every rider point drawn so far: updatePositions adds a whole list and
     * updatePosition appends one point, and each of those calls adds a new Polyline built from the
     * full accumulated list.
     */
    private PolylineOptions mPolylineOptions;
    private Polyline polyline;
    private Marker mShoppingMarker;
    private Marker mShoppingMarkerZhong;
    private CameraUpdate mCameraUpdate;
    private BottomSheetBehavior behavior;
    private DialogUtils cancel_orderDialog;
    private View dialog_cancel_order;
    /**
     * Current rider marker; it is removed and recreated at each new position so that one rider
     * marker stands for the latest fix.
     */
    private Marker mQsMarker;
    /**
     * Polling timer for the rider location, created lazily by updateQsLocation and cancelled in
     * onDestroy; together with timerTask it stops the poll from being scheduled twice.
     */
    Timer timer;
    TimerTask timerTask;
    private Dialog dialogReceiver;
    private DialogUtils dialogUtils;
    private View markerViewQs;
    private FragmentTransaction fragmentTransaction;
    private CancelOrderFragment cancelOrderDetailFragment;
    ImageView ivDialogQsIcon;
    TextView tvDialogQsName;
    TextView tvDilaogQsId;


    TextView tvPopCancelOrder;

    ArrayList<LocationBean> locationBeanArrayList;


    private TextView tv_remain_time;
    /**
     * Last rider point drawn; updatePosition compares a new fix's longitude with it to skip
     * repeats.
     */
    LatLng preLatLng;
    /**
     * Order destination, set in showOrderSucess; both position updaters pass it to getRemainTime,
     * so they depend on showOrderSucess having set it first.
     */
    LatLng toLatLng;


    /**
     * One-shot high-accuracy locator configured in initView; its single fix only recentres the
     * camera in onLocationChanged.
     */
    private AMapLocationClient locationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    private View infoWindowRemainTime;
    private int index = 0;

    TaskOrderBean taskOrderBean;
    String orderId;
    /**
     * Main-looper handler that auto-cancels the acceptance dialog after three seconds.
     */
    Handler mainHander = new Handler(Looper.getMainLooper());
    MediaPlayer mediaPlayer;
    View popView;
    PopupWindow popupWindow;


    /**
     * Latest value emitted by the countdown, updated on every tick.
     */
    Long nowCutDowmTime;


    private TextView tv_dialog_sure;
    private TextView tv_dialog_cancel;


    public static final String NOWCUTOWDOWN = "now_cutDown";

    SoundService mSoundService;
    Intent mServiceIntent;
    private long current;
    /**
     * Order type from the accepted-order info; types 1 to 3 have a start point, while 4 and 5 do
     * not and get their own labels.
     */
    int typeId;

    /**
     * Start point, parsed only for types other than 4 and 5, which is why start markers are placed
     * only for types 1 to 3.
     */
    LatLng fromLatLng;

    /**
     * Set once the cancelled layout is shown; onSlide then keeps the bottom sheet expanded.
     */
    private boolean isCancelOrder;

    View popOrderDialogView;
    /**
     * Last acceptance dialog shown, kept so onCompletion can close it if the sound ends before the
     * three-second auto-cancel.
     */
    private Dialog currentDialog;

    /**
     * Bound in initService. On connection it takes the SoundService instance and registers this
     * activity as its completion listener, which is what triggers onCompletion. mSoundService is
     * null until then and after a disconnect, so playMusic and onBackPressed check it before use.
     */
    ServiceConnection soundServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSoundService = ((SoundService.SoundBinder) service).getService();
            mSoundService.setOnCompletionListener(UserWaitForOrderActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSoundService = null;

        }
    };

    /**
     * Intent status: "0" means still waiting (detail request plus countdown), and "1" means the
     * order is already accepted.
     */
    String orderStatus;//订单的状态
    String orderType;
    /**
     * Intent "from" extra; when it is empty, showOrderSucess shows the acceptance dialog and plays
     * the sound, otherwise both are skipped.
     */
    String fromMethod;

    long firstEnterTime;


    /**
     * Holds the remaining-time subscriptions from getRemainTime, which are all disposed in
     * onDestroy.
     */
    CompositeDisposable compositeDisposable;
    WaitForOrderConstract.WaitForOrderPresenter basePresenter;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);


        // Binding must come before the init methods, because they read bound views such as
        // llOrderInfo and ivCancelOrder.
        ButterKnife.bind(this);
        BaseApplication.isshowFF = "0";

        // The init order matters: initView inflates the marker views and creates behavior and
        // tvPopCancelOrder, which initMarker and initEvent then use.
        initData();

        initView(savedInstanceState);

        initMarker();

        initService();

        initEvent();

        initMapEvent();


        // Local broadcasts with this action carry accepted-order JSON and are handled by
        // broadcastReceiver; the receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("kpbb_qd_LocalBroadcastManager");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);


        mainHander = new Handler(Looper.getMainLooper());


        // This id can later be replaced by the id inside a "user" event or a local broadcast.
        orderId = getIntent().getStringExtra("orderId");
        Log.d(TAG, "onCreate: orderId= " + orderId);

        orderStatus = getIntent().getStringExtra("status");
        orderType = getIntent().getStringExtra("type");
        fromMethod = getIntent().getStringExtra("from");

        // Status "0" loads the order detail into updateOrderInfo, and status "1" goes straight to
        // the accepted-order info handled by showOrderSucess; any other status issues no request.
        if (orderStatus.equals("0")) {
            basePresenter.getOrderDetail(orderId);
        } else if (orderStatus.equals("1")) {
            basePresenter.getOderingSucessInfo(orderId);
        }
        // The countdown circle only applies while the order is waiting, so for any status other
        // than "0" the centre block is hidden instead.
        if (!orderStatus.equals("0")) {
            mainCenterInfo.setVisibility(View.GONE);
        } else {
            startCountDown();
        }


    }


    /**
     * Installs the map listeners; the location and camera listeners only log.
     */
    private void initMapEvent() {
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Log.d("lihua", "onMyLocationChange: latlng= " + latLng.toString());
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.d("lihua", "onCameraChange: cameraPosition= " + cameraPosition.toString());
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.d("TAG", "onCameraChangeFinish: cameraPosition= " + cameraPosition.target.toString());
            }
        });

        // Returning true marks every marker click as handled, so the map's own click handling does
        // not run for any marker.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }


    /**
     * Presenter callback for the waiting order's detail. The labels are chosen from the Intent
     * "type" extra parsed as an int, because typeId is only known after acceptance.
     */
    @Override
    public void updateOrderInfo(TaskOrderBean taskOrderBean) {
        Log.d(TAG, "updateOrderInfo: taskOrderBean=null " + (taskOrderBean == null));
        if (taskOrderBean != null) {
            Log.d(TAG, "updateOrderInfo: taskOrderBean= " + taskOrderBean.toString());
            Log.d(TAG, "updateOrderInfo: orderType= " + orderType);
            setTimeAndAddressAndMobileInfo(Integer.parseInt(orderType));
            // A time of "0" means no scheduled time, so the immediate-departure text is shown
            // instead.
            if (taskOrderBean.getTime().equals("0")) {
                tvOrderTime.setText("立即前往");
            } else {
                tvOrderTime.setText(taskOrderBean.getTime());
            }
            tvOrderAddress.setText(taskOrderBean.getToAddress());//下单地址
            tvOrderMobile.setText(taskOrderBean.getToAddressMobile());
            tvOrderId.setText(taskOrderBean.getTaskNo());//订单编号

            // setTextAndVisibity hides the whole row when the value is empty rather than showing a
            // blank field.
            setTextAndVisibity(tvOrderFromAddress, taskOrderBean.getFromAddress());

            taskOrderBean.getTypeId();

            tvOrderToMobile.setText(taskOrderBean.getToAddressMobile());

            tvOrderMoney.setText(taskOrderBean.getOrderTotalMoney() + "元");

            tvOrderToAddress.setText(taskOrderBean.getToAddress());
            setTextAndVisibity(tvOrderToAddress, taskOrderBean.getToAddress());
            tvOrderDistance.setText(taskOrderBean.getKm() + "公里");

            setTextAndVisibity(tvOrderBeizhu, taskOrderBean.getDesc());

        }
    }

    @Override
    public void showProgress() {
        rlProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelPgress() {
        rlProgress.setVisibility(View.GONE);
    }

    /**
     * Draws a batch of rider positions. The points are appended to the shared polyline options and
     * drawn, the rider marker moves to the last point, and a remaining-time estimate is requested
     * from that point to toLatLng.
     */
    @Override
    public void updatePositions(ArrayList<LocationBean> locationList) {
        Log.d(TAG, "updatePositions: qsLocationUserResultEntry= " + locationList.size());
        locationBeanArrayList = locationList;
        // An empty or null list does nothing and leaves isRequestAllLocation unchanged.
        if (locationBeanArrayList == null || locationBeanArrayList.size() == 0) {
            return;
        }
        isRequestAllLocation = true;
        ArrayList<LocationBean> locationBeans = locationBeanArrayList;
        Log.d(TAG, "accept: size= " + locationBeans.size());

        ArrayList<LatLng> totalLatLng = new ArrayList<>();

        // Only the longitude is tested for emptiness. One empty longitude returns from the whole
        // method, so no point from this list is drawn.
        for (LocationBean lo : locationBeans) {
            if (!TextUtils.isEmpty(lo.getLng())) {

                LatLng latLng = new LatLng(Double.parseDouble(lo.getLat()), Double.parseDouble(lo.getLng()));
                Log.d(TAG, "accept: lo = " + lo.toString());
                totalLatLng.add(latLng);
            } else {
                return;
            }

        }
        // addAll extends the shared options, so this polyline holds every earlier point plus this
        // batch.
        polyline = aMap.addPolyline(mPolylineOptions.addAll(totalLatLng));


        // Recording the last point lets updatePosition skip a repeat of it.
        preLatLng = totalLatLng.get(totalLatLng.size() - 1);
        LatLng lastLatLng = totalLatLng.get(totalLatLng.size() - 1);
        if (mQsMarker != null) {
            Log.d(TAG, "accept: remove marker");
            mQsMarker.remove();
        }


        // The old marker was removed above, and a fresh one is added from the rider template and
        // tagged QSMARKER. The hide/show pair makes the map ask getInfoWindow again for the new
        // marker.
        mQsMarker = createMarker(mQSmarkOptionQs, mQsMarker, "QSMARKER", lastLatLng);
        mQsMarker.hideInfoWindow();
        mQsMarker.showInfoWindow();

        getRemainTime(new LatLonPoint(lastLatLng.latitude, lastLatLng.longitude), new LatLonPoint(toLatLng.latitude, toLatLng.longitude), mQsMarker);
        Log.d(TAG, "accept: marker size= " + aMap.getMapScreenMarkers().size() + " mQsMarker= " + mQsMarker.getObject().toString());

    }


    /**
     * Adds a single rider fix. An empty or repeated fix is skipped; otherwise the fix is appended
     * to the polyline, the rider marker is moved and the remaining time is estimated again. Any
     * parse or map error is caught and only logged.
     */
    @Override
    public void updatePosition(LocationBean locationBean) {
        Log.d(TAG, "updatePosition: locationBean=  " + locationBean.toString());
        if (locationBean == null || TextUtils.isEmpty(locationBean.getLat()) || TextUtils.isEmpty(locationBean.getLng())) {
            return;
        } else {
            Log.d(TAG, "updatePosition:         mPolylineOptions.getPoints()= " + mPolylineOptions.getPoints().size());
            try {

                LatLng latLng = new LatLng(Double.parseDouble(locationBean.getLat()), Double.parseDouble(locationBean.getLng()));

                Log.d(TAG, "updatePosition: latLng= " + latLng.longitude + "  " + latLng.latitude);
                // Only the longitude is compared: with a previous point at (30.10, 120.20), a new
                // fix at (30.15, 120.20) is skipped even though its latitude moved.
                if (preLatLng != null && preLatLng.longitude == latLng.longitude) {
                    Log.d(TAG, "updatePosition: same");
                    return;
                }

                mPolylineOptions.add(latLng);
                // Each accepted fix adds a new Polyline object, drawn from the whole accumulated
                // options list.
                polyline = aMap.addPolyline(mPolylineOptions);

                preLatLng = latLng;

                if (mQsMarker != null) {
                    Log.d(TAG, "accept: remove marker");
                    mQsMarker.remove();
                }


                mQsMarker = createMarker(mQSmarkOptionQs, mQsMarker, "QSMARKER", latLng);
                mQsMarker.hideInfoWindow();
                mQsMarker.showInfoWindow();
                getRemainTime(new LatLonPoint(latLng.latitude, latLng.longitude), new LatLonPoint(toLatLng.latitude, toLatLng.longitude), mQsMarker);
                Log.d(TAG, "accept: marker size= " + aMap.getMapScreenMarkers().size() + " mQsMarker= " + mQsMarker.getObject().toString());

            } catch (Exception e) {
                Log.d(TAG, "updatePosition: e= " + e.getMessage());
            }

        }

    }

    /**
     * Starts SoundService and also binds to it. The bind supplies the instance through
     * soundServiceConnection, and the start keeps the service running apart from the binding until
     * onDestroy calls stopService.
     */
    private void initService() {
        mServiceIntent = new Intent(UserWaitForOrderActivity.this, SoundService.class);
        startService(mServiceIntent);
        bindService(mServiceIntent, soundServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Creates the presenter, registers with ActivityManagers and EventBus, and prepares the views,
     * map, polyline style, one-shot locator, wave animation, bottom sheet and pop-up content.
     * Registering on EventBus here delivers any pending sticky MessageEvent to onMessageEvent
     * during registration, before onCreate reads the Intent extras.
     */
    private void initView(Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        basePresenter = new UserWaitForOrderPresenter(this);


        ActivityManagers.getInstance().addActivity(this);
        EventBus.getDefault().register(this);

        // The acceptance dialog's content view is inflated once here and reused by every
        // showReceiveOrderDialog call.
        popOrderDialogView = View.inflate(UserWaitForOrderActivity.this, R.layout.receiver_order_dialog, null);
        tvDialogQsName = (TextView) popOrderDialogView.findViewById(R.id.tv_dialog_qs_name);
        ivDialogQsIcon = (ImageView) popOrderDialogView.findViewById(R.id.iv_dialog_qs_icon);
        tvDilaogQsId = (TextView) popOrderDialogView.findViewById(R.id.tv_dialog_qs_id);


        // initMarker renders the marker icons from these inflated layouts, so it must run after
        // this method.
        mShoppingMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_begin, mapView, false);
        markerViewQi = LayoutInflater.from(this).inflate(R.layout.marker_qs_qi, mapView, false);
        markerViewZhong = LayoutInflater.from(this).inflate(R.layout.marker_qs_zhong, mapView, false);
        markerViewQs = LayoutInflater.from(this).inflate(R.layout.marker_runningman, mapView, false);


        mCameraUpdate = CameraUpdateFactory.zoomTo(17);

        mapView = (MapView) findViewById(R.id.mapview);
        mapView.onCreate(savedInstanceState);//此方法必须重写
        aMap = mapView.getMap();


        initMapSettings();


        mPolylineOptions = new PolylineOptions();
        // Orange line of width 20; this replaces the options object created in initData.
        mPolylineOptions.width(20).setUseTexture(true) //设置使用纹理绘制
                .color(Color.rgb(240, 131, 0));


        locationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // setOnceLocation makes the client deliver a single fix to onLocationChanged rather than
        // continuous updates.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(mLocationOption);

        waveView = (WaveView) findViewById(R.id.wave_view);
        waveView.start();

        // bottom_sheet and behavior are fields that later code uses to change the sheet's peek
        // height and state.
        bottom_sheet = findViewById(R.id.bottom_dialog);
        behavior = BottomSheetBehavior.from(bottom_sheet);


        dialogUtils = new DialogUtils(this);

        popView = LayoutInflater.from(this).inflate(R.layout.pop_window_cancel, null);
        tvPopCancelOrder = (TextView) popView.findViewById(R.id.tv_pop_cancel_order);


        locationClient.setLocationListener(this);
        locationClient.startLocation();

    }

    /**
     * Routes info-window rendering to this activity's getInfoWindow and hides the built-in
     * location, compass and zoom controls.
     */
    private void initMapSettings() {
        aMap.setInfoWindowAdapter(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Left empty; the presenter is created directly in initView instead.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }


    /**
     * Creates the route search and address collections; runs before initView.
     */
    private void initData() {
        addressLatng = new HashMap<>();

        mQsAddress = new ArrayList<>();
        mShoppingAddress = new ArrayList<>();
        mPolylineOptions = new PolylineOptions();
        //初始化routesearch 对象
        mRouteSearch = new RouteSearch(this);


    }

    /**
     * Builds four marker templates from the views inflated in initView. Only the rider template
     * enables an info window, so only the rider marker shows the remaining-time window.
     */
    private void initMarker() {

        mShoppingMarkOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(mShoppingMarkerView))
                .infoWindowEnable(false);


        mQSmarkOptionQs = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerViewQs))
                .infoWindowEnable(true);

        mQSmarkOptionQi = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerViewQi))
                .infoWindowEnable(false);
        mQSmarkOptionZhong = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerViewZhong))
                .infoWindowEnable(false);


    }


    /**
     * Creates a CancelOrderFragment for the current orderId, with this activity as its callback,
     * and prepares an add-to-container transaction on the back stack so that Back removes it
     * again. This method does not commit; the confirm handler in createCancelOrderTipDialog does.
     */
    private void initFragment() {
        String orderid = orderId;
        Log.d(TAG, "initFragment: orderid= " + orderid);
        cancelOrderDetailFragment = CancelOrderFragment.getInstance(orderid);
        cancelOrderDetailFragment.setOrderCallBack(this);
        fragmentTransaction = this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, cancelOrderDetailFragment);
        fragmentTransaction.addToBackStack(null);
    }


    View alphaView;
    View bottom_sheet;

    /**
     * Wires up the bottom-sheet behaviour and the cancel-order pop-up.
     */
    private void initEvent() {

        alphaView = getLayoutInflater().inflate(R.layout.alphabg, null);


        // measure(0, 0) measures with unspecified size, which gives the natural height of
        // llOrderInfo, so the collapsed sheet shows that whole block.
        llOrderInfo.measure(0, 0);
        Log.d(TAG, "initEvent: llOrderInfo.getMeasuredHeight()= " + llOrderInfo.getMeasuredHeight());
        behavior.setPeekHeight(llOrderInfo.getMeasuredHeight());

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(TAG, "onStateChanged: newState= " + newState);

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d(TAG, "onSlide: slideOffset= " + slideOffset);
                // After a cancellation, any drag is undone by forcing the sheet back to expanded.
                if (isCancelOrder) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }


                // Beyond 90% open the top bar gets a white background; below that it stays
                // transparent over the map.
                if (slideOffset > 0.9f) {
                    rlOrderTop.setBackgroundColor(Color.WHITE);
                } else {
                    rlOrderTop.setBackground(null);
                }
            }
        });

        tvPopCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation dialog and then closes the pop-up, since the dialog takes
                // over.
                createCancelOrderTipDialog();

                popupWindow.dismiss();
            }
        });

        ivCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupWindow is built on each tap; focusable plus outside-touchable lets a
                // tap outside it or Back dismiss it.
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();

                int[] location = new int[2];
                ivCancelOrder.getLocationOnScreen(location);
                // Measuring the content view, which is popView, gives the width used below to
                // right-align the pop-up.
                popupWindow.getContentView().measure(0, 0);


                Log.d(TAG, "onClick: location= " + location[0] + " " + location[1] + " cancel " + ivCancelOrder.getMeasuredWidth() + " " + ivCancelOrder.getMeasuredHeight() + " pop= " + popupWindow.getWidth() + " " + popupWindow.getHeight() + " POPVIEW= " + popView.getMeasuredWidth() + " " + popView.getMeasuredHeight());
                // Right-aligns the pop-up with the icon, 30 px below it: an icon at x=900, y=100
                // sized 60x60 with a 300 px wide pop-up gives x=660, y=190.
                popupWindow.showAtLocation(ivCancelOrder, Gravity.NO_GRAVITY, location[0] + ivCancelOrder.getMeasuredWidth() - popView.getMeasuredWidth(), location[1] + ivCancelOrder.getMeasuredHeight() + 30);

                // The dim overlay is set to null on each dismiss, so it is inflated again here
                // before being added over the content root.
                if (alphaView == null) {
                    alphaView = getLayoutInflater().inflate(R.layout.alphabg, null);
                }
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).addView(alphaView);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Removing the overlay and clearing the field on dismiss keeps one overlay
                        // per pop-up and avoids adding a view that already has a parent, which
                        // addView rejects.
                        if (alphaView != null) {
                            ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).removeView(alphaView);
                            alphaView = null;
                        }
                    }
                });


            }
        });

    }

    /**
     * Builds a new confirmation dialog each time. Confirm creates and commits the
     * CancelOrderFragment transaction, whose fragment has this activity as its callback; cancel
     * only closes the dialog.
     */
    private void createCancelOrderTipDialog() {
        cancel_orderDialog = new DialogUtils(UserWaitForOrderActivity.this);
        dialog_cancel_order = LayoutInflater.from(UserWaitForOrderActivity.this).inflate(R.layout.dialog_cancel_order_sure, null);
        cancel_orderDialog.setView(dialog_cancel_order);
        tv_dialog_sure = (TextView) dialog_cancel_order.findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = (TextView) dialog_cancel_order.findViewById(R.id.tv_dialog_cancel);
        cancel_orderDialog.setCustomSure(tv_dialog_sure, new DialogUtils.DialogSure() {
            @Override
            public void onSure() {
                initFragment();
                fragmentTransaction.commit();//提交事务
                cancel_orderDialog.disimiss();

            }
        });
        cancel_orderDialog.setCustomCancel(tv_dialog_cancel, new DialogUtils.DialogCancel() {
            @Override
            public void onCancel() {
                cancel_orderDialog.disimiss();
            }
        });
        cancel_orderDialog.setView(dialog_cancel_order);
        cancel_orderDialog.show();
    }

    /**
     * Switches the sheet to the cancelled layout. It sizes the peek height to llCancelOrder,
     * expands the sheet, hides the other blocks, sets isCancelOrder so onSlide keeps the sheet
     * open, and stops the countdown.
     */
    private void showCancelOrderBottomSheetInfo() {
        llCancelOrder.measure(0, 0);
        Log.d(TAG, "onClick: llCancelOrder= " + llCancelOrder.getMeasuredHeight() + " " + llCancelOrder.getHeight());
        behavior.setPeekHeight(llCancelOrder.getMeasuredHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        llCancelOrder.setVisibility(View.VISIBLE);
        llOrderQishouInfo.setVisibility(View.GONE);
        llOrderInfo.setVisibility(View.GONE);
        btMoreOrder.setVisibility(View.VISIBLE);
        ivCancelOrder.setVisibility(View.GONE);

        isCancelOrder = true;
        if (mDisponse != null && !mDisponse.isDisposed()) {
            mDisponse.dispose();
        }
    }

    private void setParentViewAlpha(float v) {
        rlsendOrderView.setAlpha(v);
    }

    /**
     * Sets the alpha of the whole window and turns on dimming behind it.
     */
    private void setActivityBackgroundAlpha(float v) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = v;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Countdown subscription, captured in onSubscribe; it is disposed when the count passes 60, on
     * cancellation and in onDestroy.
     */
    private Disposable mDisponse;


    /**
     * Emits 100 values one second apart, starting at waitTime, with the first value emitted
     * immediately.
     */
    private void startCountDown() {
        Log.d(TAG, "startCountDown: waitTime= " + waitTime);
        io.reactivex.Observable.intervalRange(waitTime, 100, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(TAG, "accept: along= " + aLong);

                        nowCutDowmTime = aLong;

                        // With waitTime at 0, tick n shows 60 - n: tick 0 shows 60 and tick 60
                        // shows 0. At 61 the timer views are hidden and the centre text switches
                        // to the customer-service transfer message.
                        if (aLong < 61) {
                            mainCircleview.drawText(60 - aLong + "");
                        }


                        if (aLong >= 61) {
                            tvCenterInfo.setText("正在转接客服");
                            tvCountdown.setVisibility(View.GONE);
                            mainCircleview.setVisibility(View.GONE);
                        }


                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisponse = d;

                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onNext(Long aLong) {
                        // doOnNext has already updated the UI for this value, so disposing here
                        // ends the sequence right after the switch at 61; without this the ticks
                        // would continue to 99.
                        if (aLong >= 61) {
                            if (!mDisponse.isDisposed()) {
                                mDisponse.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: e= " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");
                    }
                });

    }


    /**
     * Set to true whenever updatePositions receives a non-empty list.
     */
    boolean isRequestAllLocation = false;

    /**
     * Request code 1 comes from the call button set up in changeDialogInfo. Only the result count
     * is checked here, but callPhone checks CALL_PHONE again, so a denial leads to no dial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length == 1) {
                    callPhone(qsMobile);
                }
                break;
        }
    }

    /**
     * Opens the dialer with a tel: URI for the number, and does nothing when the number is empty
     * or CALL_PHONE is not granted.
     */
    private void callPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }


    /**
     * Plays the acceptance sound only if SoundService is already bound; before the binding
     * completes the call does nothing, and no onCompletion follows.
     */
    private void playMusic() {
        Log.d("lihua ", "playMusic: mSoundService= " + (mSoundService == null));
        if (mSoundService != null) {
            mSoundService.startSound();
        }


    }


    /**
     * Countdown start value; at 0 the full 60 seconds are shown.
     */
    long waitTime = 0;

    /**
     * Shows the rider-accepted dialog as a fresh Dialog each time over the shared content view,
     * and cancels it after 3000 ms on the main handler. A null bean gets fixed text and the
     * default head icon. Otherwise the cancel icon is hidden and the rider's name, phone and head
     * image are filled in.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showReceiveOrderDialog(UsersOrderSucessBean orderSucessBean) {
        Log.d("lihua", "showReceiveOrderDialog: orderSucessBean= " + orderSucessBean.toString());
        dialogReceiver = new Dialog(this, R.style.NoBackgroundDialog);
        if (orderSucessBean == null) {
            tvDialogQsName.setText("王师傅");
            tvDilaogQsId.setText("12223333");
            Glide.with(this).load("").placeholder(R.drawable.man_default_head_icon).into(ivDialogQsIcon);
        } else {

            ivCancelOrder.setVisibility(View.GONE);
            tvDialogQsName.setText(orderSucessBean.getRider().getRidername());
            Log.d(TAG, "showReceiveOrderDialog: img= " + orderSucessBean.getRider().getHeaderImg());
            tvDilaogQsId.setText(orderSucessBean.getRider().getMobile());
            Glide.with(this).load(orderSucessBean.getRider().getHeaderImg()).into(ivDialogQsIcon);
        }
        dialogReceiver.setContentView(popOrderDialogView);
        dialogReceiver.show();
        mainHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogReceiver.cancel();
            }
        }, 3000);
        // Stored so onCompletion can close the dialog early.
        currentDialog = dialogReceiver;
        Log.d(TAG, "showReceiveOrderDialog: lihuadialoglihuadialog = " + dialogReceiver.toString());
    }

    /**
     * mapView must be resumed together with the activity. The shared flag goes back to "0" as in
     * onCreate, while onStop and onDestroy set it to "1".
     */
    @Override
    protected void onResume() {
        super.onResume();

        BaseApplication.isshowFF = "0";
        mapView.onResume();


    }

    /**
     * Reverses the setup steps: the map, the timer poll, the location listener, the sound service
     * binding and start, the broadcast receiver, the activity registry, EventBus, the countdown
     * and remaining-time subscriptions, and any distance calculation still running.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        mapView.onDestroy();
        BaseApplication.isshowFF = "1";

        waveView.stop();
        // Cancelling the Timer stops its background thread, so no further rider-location requests
        // run after the activity is gone.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        locationClient.unRegisterLocationListener(this);
        unbindService(soundServiceConnection);
        stopService(mServiceIntent);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);

        ActivityManagers.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);

        if (mDisponse != null && !mDisponse.isDisposed()) {
            mDisponse.dispose();
            Log.d(TAG, "onDestroy: dispose");
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        DistanceUtils.getInstance().cancelCalculate();
    }

    /**
     * Stops the acceptance sound as the user leaves; super runs first and may pop the cancel
     * fragment rather than finish the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mSoundService != null) {
            mSoundService.stopSound();
        }
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs when SoundService's sound ends. It closes the acceptance dialog, hides the centre
     * block, places a start marker for types 1 to 3 and an end marker, and starts the rider poll.
     * changeBottomInfo runs the same marker and poll steps; because updateQsLocation schedules
     * only once, the second call adds no extra poll.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog.cancel();
        }
        Log.d(TAG, "onCompletion: ");
        rlCenter.setVisibility(View.GONE);

        // Types 4 and 5 have no fromLatLng, so only the end marker is drawn for them.
        if (typeId == 1 || typeId == 2 || typeId == 3) {
            createMarker(mQSmarkOptionQi, mShoppingMarker, "SHOPPINGMARKER", fromLatLng);
        }
        createMarker(mQSmarkOptionZhong, mShoppingMarkerZhong, "ZHONGMARKER", toLatLng);
        updateQsLocation();
    }

    /**
     * Called from showOrderSucess whether or not the sound plays, so the markers and the poll
     * start even when fromMethod suppresses the dialog.
     */
    private void changeBottomInfo() {
        if (waveView != null) {
            waveView.stop();
        }
        Log.d(TAG, "onCompletion: ");
        rlCenter.setVisibility(View.GONE);

        if (typeId == 1 || typeId == 2 || typeId == 3) {
            createMarker(mQSmarkOptionQi, mShoppingMarker, "SHOPPINGMARKER", fromLatLng);
        }
        createMarker(mQSmarkOptionZhong, mShoppingMarkerZhong, "ZHONGMARKER", toLatLng);
        updateQsLocation();
    }

    /**
     * Sets the position on the given template, which changes the template itself, adds a marker
     * and tags it with obj for getInfoWindow. The marker argument is only overwritten locally, so
     * callers must keep the returned value to hold on to the marker.
     */
    private Marker createMarker(MarkerOptions markerOptions, Marker marker, String obj, LatLng mLatngQS) {

        markerOptions.position(mLatngQS);
        marker = aMap.addMarker(markerOptions);
        marker.setObject(obj);
        return marker;
    }

    /**
     * Like createMarker, but it builds a fresh template from the given view with no info window,
     * and it does not return the new marker.
     */
    private void createMarkerWithView(View view, Marker marker, String obj, LatLng mLatngQS) {

        MarkerOptions markerOption = new MarkerOptions().position(mLatngQS)
                .icon(BitmapDescriptorFactory.fromView(view)).infoWindowEnable(false);
        marker = aMap.addMarker(markerOption);
        marker.setObject(obj);
    }


    /**
     * Polls the presenter for the rider's last location right away and then every 15,000 ms (at 0
     * s, 15 s, 30 s and so on). The timer and the task are each created only when null, so repeat
     * calls do not schedule a second poll. The task runs on the Timer's own thread, not the main
     * thread.
     */
    public void updateQsLocation() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    basePresenter.getRiderLastLocation(orderId);
                }
            };
            timer.schedule(timerTask, 0, 15000);
        }


    }


    /**
     * Asks DistanceUtils for the time from start to end in mode 2 and, on success, refreshes the
     * marker's info window on the main thread; a failure emits nothing. It also starts an
     * asynchronous riding-route query for the same two points.
     */
    public void getRemainTime(LatLonPoint start, LatLonPoint end, Marker marker) {
        Log.d(TAG, "getRemainTime: saaadsf");
        // The emitter never completes, so each subscription stays in compositeDisposable until
        // onDestroy disposes it.
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                DistanceUtils.getInstance().calculateDisatance(BaseApplication.getBaseApplicationContext(), start, end, 2, new onRquest<String>() {
                    @Override
                    public void onSucess(String o) {
                        Log.d(TAG, "onSucess: time 0= " + o);
                        emitter.onNext(o);

                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setType("remain_time");
                        messageEvent.setMessage(s);
                        messageEvent.setLatLonPoint(end);
                        // Hiding and then showing the window makes the map ask getInfoWindow again
                        // for this marker.
                        marker.hideInfoWindow();
                        marker.showInfoWindow();
                    }
                }));


        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);

        RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);

        mRouteSearch.calculateRideRouteAsyn(rideRouteQuery);
    }


    /**
     * Cancellation result from CancelOrderFragment: shows the cancelled layout, posts a
     * "cancel_order" MessageEvent for other subscribers and closes this screen.
     */
    @Override
    public void cancelSucess(String msg) {
        showCancelOrderBottomSheetInfo();

        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType("cancel_order");

        EventBus.getDefault().post(messageEvent);
        finish();
    }

    /**
     * Returns the same view for every marker, and the tag is only logged. Only the rider template
     * enables info windows, so this serves the rider marker.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        String tag = (String) marker.getObject();
        Log.d(TAG, "getInfoWindow: tag=  " + tag);
        return infoWindowRemainTime;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Rider phone number from the accepted-order info, kept so the permission result can dial it.
     */
    String qsMobile;

    /**
     * Sticky subscription on the main thread. A "user" event carries accepted-order JSON; its id
     * replaces orderId and the accepted-order info is requested. An "order_finish" event whose
     * message equals orderId shows a toast and finishes the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onMessageEvent(final MessageEvent messageEvent) {

        if (messageEvent.getType().equals("user")) {//user是接单成功后的通知
            Log.d(TAG, "onMessageEvent: meaaageEvent= " + messageEvent.getMessage());
            try {
                JSONObject jsonObject = new JSONObject(messageEvent.getMessage());
                // A malformed payload leaves the previous orderId in place, so the request below
                // uses the old id.
                orderId = jsonObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(orderId)) {
                Log.d(TAG, "onMessageEvent: orderId= " + orderId);
                basePresenter.getOderingSucessInfo(orderId);
            }
        } else if (messageEvent.getType().equals("order_finish")) {
            // Events for other orders are ignored.
            if (orderId.equals(messageEvent.getMessage())) {
                ToastUtils.showShortToast("订单完成");
                finish();
            }

        }
    }


    /**
     * Receives the single fix requested in initView and animates the camera to it at zoom 15; no
     * marker is placed for the user's own position.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("lihua", "onLocationChanged: error= " + aMapLocation.getAccuracy() + aMapLocation.getAddress());

        Log.d("lihua", "onLocationChanged: error= " + aMapLocation.toString());

        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));


    }

    /**
     * Handles accepted-order info from the presenter. It parses the points, fills the sheet with
     * order and rider data, stops the wave, optionally shows the dialog and plays the sound,
     * places the markers and starts polling, then draws the rider's current position.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showOrderSucess(UsersOrderSucessBean orderSucessBean) {
        Log.d(TAG, "showOrderSucess: orderBean= " + orderSucessBean.toString());
        try {
            UsersOrderSucessBean task = orderSucessBean;


            // Types 4 and 5 carry no start coordinates, so for them fromLatLng keeps its previous
            // value.
            if (task.getTypeId() != 4 && task.getTypeId() != 5) {
                fromLatLng = new LatLng(Double.parseDouble(task.getFromLat()), Double.parseDouble(task.getFromLng()));
            }
            toLatLng = new LatLng(Double.parseDouble(task.getToLat()), Double.parseDouble(task.getToLng()));
            // typeId must be set before changeDialogInfo and changeBottomInfo, which read it for
            // the labels and the start marker.
            typeId = orderSucessBean.getTypeId();
            changeDialogInfo(orderSucessBean);

            if (waveView != null) {
                waveView.stop();
            }

            Log.d(TAG, "showOrderSucess: fromMethod= " + fromMethod);
            // The dialog and sound play only when no "from" extra was given; the steps after this
            // block run either way.
            if (TextUtils.isEmpty(fromMethod)) {
                showReceiveOrderDialog(orderSucessBean);
                playMusic();

            }

            changeBottomInfo();

            // The rider position inside the bean seeds the polyline and the marker before the
            // first poll result arrives.
            LocationBean locationBean = new LocationBean();
            locationBean.setLat(orderSucessBean.getRider().getLat());
            locationBean.setLng(orderSucessBean.getRider().getLng());
            locationBeanArrayList = new ArrayList<>();
            locationBeanArrayList.add(locationBean);

            if (locationBean != null) {
                updatePositions(locationBeanArrayList);
            }


            // Removing the sticky event stops it from being delivered again the next time this
            // activity registers. Any exception above, such as an unparsable coordinate, skips
            // everything after it, including this removal, and is only logged.
            MessageEvent messageEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
            if (messageEvent != null) {
                EventBus.getDefault().removeStickyEvent(messageEvent);
            }


        } catch (Exception e) {
            Log.d(TAG, "showOrderSucess: e= " + e.getMessage());
        }

    }

    /**
     * Fills the bottom sheet with the accepted-order fields and switches it to the rider block,
     * whose measured height becomes the new peek height.
     */
    private void changeDialogInfo(UsersOrderSucessBean orderSucessBean) {
        UsersOrderSucessBean task = orderSucessBean;
        setTextAndVisibity(tvOrderBeizhu2, task.getDesc());
        setTimeAndAddressAndMobileInfo(typeId);
        setTextAndVisibity(tvOrderTime, task.getTime());
        setTextAndVisibity(tvOrderAddress, task.getToAddress());
        bottom_sheet.setVisibility(View.VISIBLE);
        setTextAndVisibity(tvOrderMobile, task.getToAddressMobile());
        setTextAndVisibity(tvOrderId, task.getTaskNo());
        setTextAndVisibity(tvOrderOrdertime, task.getAddtime());
        setTextAndVisibity(tvOrderFromAddress, task.getFromAddress());
        setTextAndVisibity(tvOrderToAddress, task.getToAddress());
        setTextAndVisibity(tvOrderToMobile, task.getToAddressMobile());
        setTextAndVisibityWithDanwei(tvOrderMoney, task.getTotalPrice(), "元");
        setTextAndVisibityWithDanwei(tvOrderDistance, task.getKm(), "公里");
        setTextAndVisibity(tvOrderBeizhu, task.getDesc());


        Log.d(TAG, "changeBottomDialogInfo: orderSucessBean= " + orderSucessBean.toString());


        llOrderInfo.setVisibility(View.GONE);
        llOrderQishouInfo.measure(0, 0);
        behavior.setPeekHeight(llOrderQishouInfo.getMeasuredHeight());
        llOrderQishouInfo.setVisibility(View.VISIBLE);

        tvQsName.setText(orderSucessBean.getRider().getRidername());
        Log.d(TAG, "changeBottomDialogInfo: headimg= " + orderSucessBean.getRider().getHeaderImg());
        // The listener returns false in both cases, so Glide still does its default handling; the
        // listener only logs.
        Glide.with(ivQsIcon.getContext()).load(orderSucessBean.getRider().getHeaderImg()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                Log.d(TAG, "onException: e= " + e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.d(TAG, "onResourceReady: ");
                return false;
            }
        }).into(ivQsIcon);
        setTextAndVisibity(tvQsId, orderSucessBean.getRider().getMobile());
        qsMobile = orderSucessBean.getRider().getMobile();
        // Without CALL_PHONE the tap requests it with code 1 and onRequestPermissionsResult dials;
        // with the permission granted the dialer opens directly.
        ivQsCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(UserWaitForOrderActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UserWaitForOrderActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    callPhone(qsMobile);
                }
            }
        });


        Log.d(TAG, "changeBottomDialogInfo: llOrderQishouInfo height= " + llOrderQishouInfo.getMeasuredHeight() + "  " + behavior.getPeekHeight() + " " + behavior.getState());

    }


    /**
     * Chooses label text by order type. Types 1 to 3 each get their own start-address label, while
     * 4 and 5 hide the distance row and relabel the time, address and phone rows. Any other value
     * leaves the layout's labels unchanged.
     */
    private void setTimeAndAddressAndMobileInfo(int typeId) {
        Log.d(TAG, "setTimeAndAddressAndMobileInfo: typrId= " + typeId);
        switch (typeId) {
            case 1:
                tvOrderFromAddressType.setText("购买地址 : ");
                break;
            case 2:
                tvOrderFromAddressType.setText("发货地址 : ");
                break;
            case 3:
                tvOrderFromAddressType.setText("取货地址 : ");

                break;
            case 4:
                llOrderDistance.setVisibility(View.GONE);
                tvOrderToAddressType.setText("帮帮地址 : ");
                tvTimeType.setText("帮帮时间 : ");
                tvAddressType.setText("帮帮地址 : ");
                tvMobileType.setText("帮帮电话 : ");
                tvOrderToMobileType.setText("帮帮电话 : ");
                break;
            case 5:
                llOrderDistance.setVisibility(View.GONE);
                tvOrderToAddressType.setText("排队地址 : ");
                tvTimeType.setText("排队时间 : ");
                tvAddressType.setText("排队地址 : ");
                tvMobileType.setText("排队电话 : ");
                tvOrderToMobileType.setText("排队电话 : ");

                break;

        }
    }

    /**
     * An empty or null value hides the text view's parent row and nothing here shows it again, so
     * a row hidden once stays hidden even if a later call brings a value.
     */
    private void setTextAndVisibity(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            ((View) textView.getParent()).setVisibility(View.GONE);
        } else {
            textView.setText(value);
        }
    }

    /**
     * Same rule with a unit appended: a value of "3.5" with unit "公里" shows "3.5公里".
     */
    private void setTextAndVisibityWithDanwei(TextView textView, String value, String danwei) {
        if (TextUtils.isEmpty(value)) {
            ((View) textView.getParent()).setVisibility(View.GONE);
        } else {
            textView.setText(value + danwei);
        }
    }

    /**
     * Handles the local broadcast registered in onCreate in the same way as a "user" event: the id
     * inside the "data" JSON replaces orderId, and then the accepted-order info is requested. The
     * "type" extra must repeat the action string.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras().getString("type").equals("kpbb_qd_LocalBroadcastManager")) {
                try {
                    JSONObject jsonObject = new JSONObject(intent.getExtras().getString("data"));
                    orderId = jsonObject.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(orderId)) {
                    Log.d(TAG, "onMessageEvent: orderId= " + orderId);
                    basePresenter.getOderingSucessInfo(orderId);
                }
            }
        }
    };

    /**
     * Subscribes the observer with the work on the io scheduler and delivery on the main thread;
     * the Disposable reaches only the observer's onSubscribe.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Sets the shared flag back to "1" while the screen is not visible; onResume restores it to
     * "0".
     */
    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.isshowFF = "1";

        if (isCancelOrder) {

        }
        Log.d(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }


}
