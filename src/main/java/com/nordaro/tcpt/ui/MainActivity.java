/*
 * Runs the app's home screen: a map that follows the user's location, turns the camera centre into
 * a city and area code, and shows nearby courier markers and price descriptions for that area. The
 * presenter drives the area flow: every finished camera move calls queryCityNameFromLatAndLon,
 * which calls back showCityNameAndGetAreaQs, then one of the getNetWorkQishouLocation callbacks,
 * and success leads on through initGPS to getPtype. New-order notices arrive either as a broadcast
 * or as a sticky EventBus event. Both fetch the order detail, show a dialog that closes itself,
 * and play a sound through the bound SoundService. The map view is created in onCreate, but the
 * map, location client and listeners are only wired by the first onResume, so any code that uses
 * them assumes that call has happened.
 */
package com.nordaro.tcpt.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.debug.hv.ViewServer;
import com.bumptech.glide.Glide;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Tools;
import com.nordaro.tcpt.bean.MarqueeView;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.QishouLocationEntry;
import com.nordaro.tcpt.bean.RecentOrderBean;
import com.nordaro.tcpt.bean.TypeInfoBean;
import com.nordaro.tcpt.bean.UpdateBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.bean.UsersOrderSucessBean;
import com.nordaro.tcpt.constract.MainConstract;
import com.nordaro.tcpt.fragment.HuodongDialogFragment;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.presenter.MainPresenter;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.retrofit.RetryWhenTimer;
import com.nordaro.tcpt.service.SoundService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, AMapLocationListener, DrawerLayout.DrawerListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, MainConstract.View<ArrayList<RecentOrderBean>> {

    /**
     * Log tag built from the fully qualified class name.
     */
    private static final String TAG = MainActivity.class.getName();
    @BindView(R.id.center_cursor)
    ImageView mCenterCursor;
    @BindView(R.id.main_location)
    ImageView mLocation;
    @BindView(R.id.main_account)
    ImageView main_account;
    @BindView(R.id.main_drawer)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.tv_hongbaao_info)
    TextView tvHongbaaoInfo;
    @BindView(R.id.home_cityname)
    TextView homeCityname;
    @BindView(R.id.gift)
    ImageView ivGift;
    @BindView(R.id.main_help_send)
    LinearLayout mhelpSend;
    @BindView(R.id.main_help_send1)
    LinearLayout mhelpSend1;
    @BindView(R.id.main_help_buy)
    LinearLayout mHelpBuy;
    @BindView(R.id.main_help_buy1)
    LinearLayout mHelpBuy1;
    @BindView(R.id.ll_gougou)
    LinearLayout llGougou;
    @BindView(R.id.tv_bwm)
    TextView tvBwm;
    @BindView(R.id.tv_bws)
    TextView tvBws;
    @BindView(R.id.tv_bwq)
    TextView tvBwq;
    @BindView(R.id.tv_wnbb)
    TextView tvWnbb;

    /**
     * Hidden while the camera is being dragged and shown again when the move finishes.
     */
    @BindView(R.id.rl_center_total_container)
    RelativeLayout center_totalContainer;
    /**
     * The progress, info and error panels below are switched by the camera, location and presenter
     * callbacks. A finished move shows progress; the courier result then shows either info or
     * error.
     */
    @BindView(R.id.main_center_progress)
    LinearLayout mainCenterProgress;
    @BindView(R.id.main_center_info)
    RelativeLayout mCenterInfo;
    @BindView(R.id.main_center_info_error)
    LinearLayout mainCenterInfoError;

    @BindView(R.id.three_menu)
    LinearLayout threeMenu;

    @BindView(R.id.main_totalrunman)
    TextView mainTotalRunman;
    /**
     * Created in onCreate and set to null at the end of onDestroy; the map lifecycle calls are
     * forwarded to it.
     */
    MapView mapView;
    /**
     * Area code last reported by the presenter. onActivityResult reuses it to reload prices after
     * the user returns from the GPS settings screen.
     */
    String Pro_id;
    String Pro_city;
    /**
     * Obtained from mapView in initUI. Marker, camera and listener code all assume initUI has
     * already run.
     */
    static AMap aMap;
    CameraUpdate mCameraUpdate;
    /**
     * One shared options object is used for every courier marker; createMarker overwrites its
     * position before each addMarker.
     */
    private MarkerOptions markerOptionQs;
    private View markerViewQs;
    /**
     * Built in initUI. The location button and the permission result call startLocation on it, so
     * both depend on onResume having run first.
     */
    private AMapLocationClient locationClient = null;
    ImageView ivDialogQsIcon;
    TextView tvDialogQsName, tvDilaogQsId;
    Intent mServiceIntent;
    /**
     * Null until soundServiceConnection connects, and null again after a disconnect; playMusic
     * checks for this.
     */
    SoundService mSoundService;

    /**
     * Type of the most recently fetched order, copied from the order detail response.
     */
    int typeId ;
    long nowDownTime;
    /**
     * Created in onCreate, and disposed and cleared in onDestroy; each screen has its own, so a
     * home screen that closes late cancels none of the next one's requests.
     */
    CompositeDisposable compositeDisposable;
    /**
     * Double-press-to-leave flag. onBackPressed sets it and a background thread clears it 2000 ms
     * later.
     */
    private boolean isQuit = false;
    String cityName;
    /**
     * onCompletion closes this dialog when the sound finishes, if it is set.
     */
    private Dialog currentDialog;

    MainConstract.Presenter presenter;

    /**
     * Views are bound before the EventBus registration, because the sticky subscriber can be
     * called during register and it writes to bound views. The version check is delayed 5000 ms,
     * the sound service is started and bound in initData, and mapView must receive onCreate with
     * the saved state before initUI asks it for the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Method tracing covers only the body of onCreate and is stopped at its end.
        Debug.startMethodTracing("testwl");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this window with ViewServer. onResume marks it focused and onDestroy removes
        // it.
        ViewServer.get(this).addWindow(this);

        ButterKnife.bind(this);
        ActivityManagers.getInstance().addActivity(this);
        // A fresh container for each creation, made before the registration, whose sticky
        // delivery can already start a request.
        compositeDisposable = new CompositeDisposable();
        EventBus.getDefault().register(this);
        //注册推送消息广播
        IntentFilter filter = new IntentFilter("kpbb_LocalBroadcastManager");
        //动态注册一个广播
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);

        //检测是否有新版本
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVersion();
                }
            }, 5000);

        //创建对应的mapview对象
        initData();
        mapView = (MapView) findViewById(R.id.mapview);
        // The map view needs its onCreate call, with the same saved state, before getMap is used
        // in initUI.
        mapView.onCreate(savedInstanceState);
        mCameraUpdate = CameraUpdateFactory.zoomTo(19);


        // The presenter keeps this activity as its view and reports back through the
        // MainConstract.View callbacks below. onDestroy detaches it.
        presenter = new MainPresenter(this);
        Debug.stopMethodTracing();

    }

    /**
     * Only logs; nothing beyond the superclass state is saved by either overload.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.d(TAG, "onSaveInstanceState:11111111 ");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: 11");

    }

    /**
     * Pickup and drop-off points of the last fetched order. fromLatLng is left unchanged for order
     * types 4 and 5.
     */
    LatLng fromLatLng;
    LatLng toLatLng;
    /**
     * 广播接收器
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Expects extras holding "type" and "data". If "type" is missing, getString returns null
        // and the equals call throws.
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getExtras().getString("type");
            if (type.equals("kpbb_LocalBroadcastManager")) {

                String orderId = "";
                try {
                    // "data" must be JSON with an "id" field. A parse error leaves orderId empty,
                    // and then no request is sent.
                    orderId = new JSONObject(intent.getExtras().getString("data")).getString("id");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (!TextUtils.isEmpty(orderId)) {
                    Log.d(TAG, "onMessageEvent: orderId= " + orderId);
                    // Requests the order detail through the shared retrying pipeline; the
                    // callbacks run on the main thread.
                    addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getOrderDetail(orderId), new RequestObserver<UsersOrderSucessBean>() {
                        @Override
                        public void saveDisponse(Disposable disposable) {

                        }

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSucess(UserResultEntry<UsersOrderSucessBean> enty) {

                            Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                            try {
                                if (enty != null) {
                                    UsersOrderSucessBean task = enty.getData();
                                    // For example, typeId 4 updates only toLatLng and typeId, and
                                    // fromLatLng keeps the value from an earlier order.
                                    if (task.getTypeId() != 4 && task.getTypeId() != 5)
                                        fromLatLng = new LatLng(Double.parseDouble(task.getFromLat()), Double.parseDouble(task.getFromLng()));
                                    toLatLng = new LatLng(Double.parseDouble(task.getToLat()), Double.parseDouble(task.getToLng()));
                                    typeId = enty.getData().getTypeId();
                                    // The dialog is shown before the sound starts; playMusic does
                                    // nothing until the service is connected.
                                    showReceiveOrderDialog(task);
                                    playMusic();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onFailed(String msg) {
                            Log.d("RequestObserver", "onFailed: mag= " + msg);
                        }
                    });


                }

            }


        }
    };


    /**
     * Casts the binder to SoundService.SoundBinder and registers this activity as the completion
     * listener, so onCompletion runs when a sound ends.
     */
    ServiceConnection soundServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSoundService = ((SoundService.SoundBinder) service).getService();
            mSoundService.setOnCompletionListener(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSoundService = null;
        }
    };

    /**
     * Starts the sound service and also binds it with BIND_AUTO_CREATE; the binding fills
     * mSoundService asynchronously. It also creates the saveMarker list.
     */
    private void initData() {
        mServiceIntent = new Intent(this, SoundService.class);
        startService(mServiceIntent);
        bindService(mServiceIntent, soundServiceConnection, BIND_AUTO_CREATE);
        saveMarker = new ArrayList<>();
    }

    public AMapLocationClientOption mLocationOption = null;

    boolean isSetting = false;

    /**
     * Guarded by isSetting, so only the first onResume builds the marker options, map, location
     * client and listeners. Later resumes skip all of it. initEvent must come after the client and
     * option objects exist.
     */
    private void initUI() {
        if (!isSetting) {
            initMarkerOption();
            aMap = mapView.getMap();
            locationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            locationClient.startLocation();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(2000);

            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // A negative bottom margin moves the map logo down past the bottom edge.
            aMap.getUiSettings().setLogoBottomMargin(-50);
            initEvent();
            isSetting = true;
        }
    }

    Handler mainHander = new Handler(Looper.getMainLooper());

    /**
     * The map listeners and the location listener are attached here. setOnceLocation(true) makes
     * each startLocation call deliver a single fix to onLocationChanged, so the location button
     * asks for one new fix per tap.
     */
    private void initEvent() {
        mDrawerLayout.addDrawerListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(mLocationOption);
        locationClient.setLocationListener(this);

    }

    /**
     * Inflates marker_runningman only once, turns it into a bitmap icon and disables info windows
     * for these markers.
     */
    private void initMarkerOption() {
        if (markerOptionQs == null) {
            markerViewQs = LayoutInflater.from(this).inflate(R.layout.marker_runningman, mapView, false);
            markerOptionQs = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerViewQs)).infoWindowEnable(false);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Skips the request when code is null or equal to the literal checked below. Success
     * re-enables the order buttons and fills up to four description labels by position.
     */
    private void getPtype(String code) {
        if (code != null) {
            if (!code.equals("110102")) {

                addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getPtype(code), new RequestObserver<ArrayList<TypeInfoBean>>() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<ArrayList<TypeInfoBean>> enty) {
                        mHelpBuy.setClickable(true);
                        mHelpBuy1.setClickable(true);
                        mHelpBuy.setClickable(true);
                        mhelpSend.setClickable(true);
                        mhelpSend1.setClickable(true);
                        // Index 0 to 3 map to tvBwm, tvBws, tvBwq and tvWnbb. With two entries,
                        // only the first two labels change and the other two keep their old text;
                        // entries after the fourth are ignored.
                        for (int i = 0; i < enty.getData().size(); i++) {
                            if (i == 0) {
                                tvBwm.setText(enty.getData().get(i).getDesc());
                            }
                            if (i == 1) {
                                tvBws.setText(enty.getData().get(i).getDesc());
                            }
                            if (i == 2) {
                                tvBwq.setText(enty.getData().get(i).getDesc());
                            }
                            if (i == 3) {
                                tvWnbb.setText(enty.getData().get(i).getDesc());
                            }

                        }
                    }

                    // On failure all four labels show a zero-price text and the order buttons stop
                    // taking clicks until a later success.
                    @Override
                    public void onFailed(String msg) {
                        Log.d("RequestObserver", "onFailed: msg= " + msg);
                        tvBwm.setText("0元起/0.0km");
                        tvBws.setText("0元起/0.0km");
                        tvBwq.setText("0元起/0.0km");
                        tvWnbb.setText("0元起/0.0km");
                        mHelpBuy.setClickable(false);
                        mHelpBuy1.setClickable(false);
                        mHelpBuy.setClickable(false);
                        mhelpSend.setClickable(false);
                        mhelpSend1.setClickable(false);

                        // A message containing the forced-logout phrase gets a dialog whose
                        // confirm clears all preferences, opens the drawer and starts
                        // LoginActivity. Any other message gets a dialog that only dismisses.
                        if (msg.contains("强制下线")) {
                            new CommomDialog(MainActivity.this, R.style.dialogs, msg,
                                    new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                //先清空sharepreference
                                                SharePreferenceUtils.clearAll();
                                                mDrawerLayout.openDrawer(Gravity.LEFT);
                                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }).setTitle("同城快达温馨提示").show();

                        } else {
                            new CommomDialog(MainActivity.this, R.style.dialogs, msg,
                                    new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {

                                                dialog.dismiss();

                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }).setTitle("同城快达温馨提示").show();

                        }

                    }
                });
            }
        }
    }

    /**
     * Compares the local version name with the server code as strings. Any difference, not only an
     * older local version, opens the update dialog; for example local "1.2" against code 3 gives
     * "3", which differs.
     */
    private void checkVersion() {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.checkVersions("user"), new RequestObserver<UpdateBean>() {
            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry<UpdateBean> enty) {
                UpdateBean updateBean = enty.getData();
                Log.d("RequestObserver", "onSucess: entry= " + updateBean.toString());
                String versionCode = Tools.getVerName(MainActivity.this);
                if (!versionCode.equals(updateBean.getCode() + "")) {
                    ShowUpdateDialog(updateBean);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * With isForce equal to 1 the dialog cannot be cancelled and has only the confirm button,
     * which opens the download URL. Otherwise it also offers a cancel button that dismisses the
     * dialog and finishes this activity.
     */
    private void ShowUpdateDialog(UpdateBean updateBean) {
        if (updateBean.getIsForce() == 1) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("应用更新").setMessage(updateBean.getMsg()).setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openBrowser(MainActivity.this, updateBean.getUrl());
                }
            }).create();
            alertDialog.show();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("应用更新").setMessage(updateBean.getMsg()).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openBrowser(MainActivity.this, updateBean.getUrl());
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).create();
            alertDialog.show();
        }
    }

    /**
     * Checks resolveActivity before starting the chooser, so a device with no handler for VIEW
     * gets a toast instead of an exception.
     */
    public static void openBrowser(final Context context, final String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) { //可以接收
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请先下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code 0 comes from the GPS settings launch in initGPS; returning from it reloads
     * prices for Pro_id. Case order inside the switch does not affect which case matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                break;
            default:
                break;
            case 0:
                getPtype(Pro_id);
        }

    }

    /**
     * 设置侧滑菜单全屏
     */
    private void setSlideMenuFullScreen() {
        // Sets the slide menu to the full display width and height in pixels.
        View slide_menu = findViewById(R.id.slide_menu);
        ViewGroup.LayoutParams layoutParams = slide_menu.getLayoutParams();
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        layoutParams.width = display.widthPixels;
        layoutParams.height = display.heightPixels;
        slide_menu.setLayoutParams(layoutParams);
    }

    /**
     * The location button requests a new one-shot fix; this needs locationClient, which is created
     * in initUI.
     */
    @OnClick(value = {R.id.main_account, R.id.main_location})
    public void onHelpClicked1(View view) {
        switch (view.getId()) {
            case R.id.main_account:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.main_location:
                locationClient.startLocation();
                break;
        }
    }

    /**
     * The logo, tv_point and the city name fall through to the same city web page, and the gift
     * opens the message page.
     */
    @OnClick(value = {R.id.tv_point, R.id.logo, R.id.home_cityname, R.id.gift})
    public void onViewClicked(View v) {

        Intent intent = null;
        switch (v.getId()) {

            case R.id.logo:

            case R.id.tv_point:

            case R.id.home_cityname:
                intent = new Intent(MainActivity.this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "http://app.example/index/index/city");
                break;
            case R.id.gift:

                intent = new Intent(MainActivity.this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "http://app.example/index/ucenter/message");
                break;

        }
        // The chosen page opens only when a non-empty "token" is stored; otherwise LoginActivity
        // is started instead.
        if (intent != null) {
            if (!TextUtils.isEmpty(SharePreferenceUtils.getString("token"))) {
                startActivity(intent);
            } else {
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
            }
        }
    }

    /**
     * Shows HuodongDialogFragment through the framework fragment manager under the tag "huodong".
     */
    private void showDilaog() {
        HuodongDialogFragment huodongDialogFragment = new HuodongDialogFragment();
        huodongDialogFragment.show(getFragmentManager(), "huodong");
    }

    /**
     * Saves the displayed city name to preferences first, then starts HelpDoActivity. The "type"
     * extra is 1 for the buy button and ll_gougou, 2 for send, 3 for buy1 and 4 for send1.
     */
    @OnClick(value = {R.id.ll_gougou, R.id.main_help_buy, R.id.main_help_buy1, R.id.main_help_send, R.id.main_help_send1})
    public void onHelpClicked(View view) {
        SharePreferenceUtils.put("cityName", homeCityname.getText().toString());
        Intent intent = new Intent(this, HelpDoActivity.class);
        switch (view.getId()) {
            case R.id.main_help_buy:
                intent.putExtra("type", 1);
                break;

            case R.id.ll_gougou:
                intent.putExtra("type", 1);
                break;
            case R.id.main_help_buy1:
                intent.putExtra("type", 3);
                break;

            case R.id.main_help_send:
                intent.putExtra("type", 2);
                break;

            case R.id.main_help_send1:
                intent.putExtra("type", 4);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * The map view resumes first; initUI then does its one-time setup, which is where the map and
     * location client first become available.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        mapView.onResume();
        initUI();
        ViewServer.get(this).setFocusedWindow(this);
    }

    /**
     * With the GPS provider enabled, prices load at once. Otherwise the confirm button of a dialog
     * opens the location settings with request code 0, and onActivityResult retries the load on
     * return.
     */
    private void initGPS(String code) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则提示开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getPtype(code);
        } else {
            Toast.makeText(this, "请打开GPS", Toast.LENGTH_SHORT).show();
            new CommomDialog(MainActivity.this, R.style.dialogs, "请打开GPS",
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("同城快达温馨提示").show();
        }


    }


    /**
     * Releases what onCreate acquired: the activity registry entry, the EventBus subscription,
     * network disposables, the presenter's view, the map, the receiver and the sound service
     * binding. An order dialog still on screen is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityManagers.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        // The container is disposed and nulled only if it is not already disposed.
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
                compositeDisposable = null;
            }
        }
        if (presenter != null) {
            presenter.onDestory();
            presenter.detachView();
        }
        mapView.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        unbindService(soundServiceConnection);
        mapView = null;
        if (dialogReceiver != null) {
            dialogReceiver.dismiss();
            dialogReceiver.cancel();
        }
        ViewServer.get(this).removeWindow(this);
    }

    /**
     * For request code 4, location restarts whenever grantResults is non-null; the individual
     * grant values are not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            if (grantResults != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * Raw types let one helper take any API observable. The work runs on the io scheduler, is
     * resubscribed under RetryWhenTimer(3) on error, and is delivered to the observer on the main
     * thread. Each subscription goes into compositeDisposable, so onDestroy cancels it; one made
     * after onDestroy (the delayed version check) is cancelled at once.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWhenTimer(3)).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                } else {
                    disposable.dispose();
                }
            }
        }).subscribe(observer);
    }

    /**
     * Set to "0" by BEGIN_CUTDOWN_TIME and to "1" by remain_time events.
     */
    String orderStatus;

    /**
     * Error code 0 means a valid fix. The city, latitude, longitude and area code are then saved
     * to preferences as strings, and the info panel replaces the error panel.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("devlog", "onLocationChanged: error= 340104" + aMapLocation.getAccuracy() + aMapLocation.getAddress());
        if (aMapLocation.getErrorCode() == 0) {
            //城市名
            cityName = aMapLocation.getCity();
            homeCityname.setText(aMapLocation.getCity());
            Log.d(TAG, "onLocationChanged: lat= " + aMapLocation.getLatitude());
            SharePreferenceUtils.put("current_lat", aMapLocation.getLatitude() + "");
            SharePreferenceUtils.put("current_lng", aMapLocation.getLongitude() + "");
            SharePreferenceUtils.put("areaId", aMapLocation.getAdCode() + "");
            mainCenterInfoError.setVisibility(View.GONE);
            mCenterInfo.setVisibility(View.VISIBLE);
            Log.d(TAG, "onLocationChanged: amplocation= " + aMapLocation.toString());
        } else {
            mainCenterInfoError.setVisibility(View.VISIBLE);
            mCenterInfo.setVisibility(View.GONE);
            ToastUtils.showShortToast(aMapLocation.getErrorInfo());
            return;
        }
        Log.d("devlog", "onLocationChanged: error= " + aMapLocation.toString());
        // The camera animates to zoom 15 for every fix. The resulting move ends in
        // onCameraChangeFinish, which starts the area lookup.
        LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                aMapLocation.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * An empty or null list leaves the current markers on the map. Otherwise every marker on
     * screen is removed before the new ones are added.
     */
    private void addQsMarkers(ArrayList<QishouLocationEntry> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        List<Marker> markerList = aMap.getMapScreenMarkers();
        if (markerList != null && markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.remove();
            }
        }
        for (QishouLocationEntry q : data) {
            if (!TextUtils.isEmpty(q.getLat()) && !TextUtils.isEmpty(q.getLng())) {
                LatLng latLng = new LatLng(Double.parseDouble(q.getLat()), Double.parseDouble(q.getLng()));
                if (latLng != null) {
                    createMarker(markerOptionQs, "QS", latLng);
                }
            } else {
                // Stops at the first entry with an empty coordinate, so for entries ok, empty, ok
                // only one marker is drawn.
                return;
            }
        }

    }

    /**
     * Mutates the shared options, so the position must be set just before addMarker. The "QS" tag
     * is stored as the marker's object.
     */
    private Marker createMarker(MarkerOptions markerOptions, String obj, LatLng latLng) {
        markerOptions.position(latLng);
        Marker marker1 = aMap.addMarker(markerOptions);
        marker1.setObject(obj);
        return marker1;
    }

    /**
     * A sticky subscriber on the main thread, so the last posted sticky event is delivered on
     * register as well. The branches are chosen by the event type string.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d(TAG, "onMessageEvent: type= " + messageEvent.getType());
        String type = messageEvent.getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("city_change")) {
                cityName = messageEvent.getMessage();
                homeCityname.setText(cityName);
                Log.d(TAG, "onMessageEvent: cityName= " + cityName);
                // Geocodes the city name, with the city as the search scope, then stores the first
                // result's coordinates and moves the camera there. A failed search or one with no
                // result leaves the map where it is.
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                GeocodeQuery geocodeQuery = new GeocodeQuery(cityName, cityName);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        if (i != 1000 || geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                                || geocodeResult.getGeocodeAddressList().isEmpty()) {
                            return;
                        }
                        LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                        SharePreferenceUtils.put("current_lat", latLonPoint.getLatitude() + "");
                        SharePreferenceUtils.put("current_lng", latLonPoint.getLongitude() + "");
                        Log.d(TAG, "onGeocodeSearched: lstLongPoimt= " + latLonPoint.toString());
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
                    }
                });
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
            } else if (type.equals("hongbao_info")) {
                String hongbaoInfo = messageEvent.getMessage();
                tvHongbaaoInfo.setText(hongbaoInfo);
            } else if (type.equals("SEND_CUTDOWN_TIME")) {//倒计时开始
            } else if (type.equals("cancel_order")) {
                // Stops the countdown subscription only if one exists and is still active.
                if (cutDownDispose != null && !cutDownDispose.isDisposed())
                    cutDownDispose.dispose();
            } else if (type.equals("BEGIN_CUTDOWN_TIME")) {//订单刚接单初始化
                // Marks the order status as just accepted and calls showPopWindow with 0.
                long cutDownTime = System.currentTimeMillis();
                orderStatus = "0";
                showPopWindow(0);
            } else if (type.equals("remain_time")) {//支付订单成功后的的倒计时
                orderStatus = "1";
                String time = messageEvent.getMessage();
                if (!TextUtils.isEmpty(time)) {
                }

            } else if (messageEvent.getType().equals("order_finish")) {
                //订单完成时不做处理
            } else if (messageEvent.getType().equals("shoudao_user")) {
                // Follows the same path as the broadcast receiver: parse the JSON "id", fetch the
                // order, show the dialog and play the sound. The sticky notice is removed once
                // taken, so a later home screen does not handle it again.
                EventBus.getDefault().removeStickyEvent(messageEvent);
                String orderId = "";
                Log.d(TAG, "onMessageEvent: meaaageEvent= " + messageEvent.getMessage());
                try {
                    orderId = new JSONObject(messageEvent.getMessage()).getString("id");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (!TextUtils.isEmpty(orderId)) {
                    Log.d(TAG, "onMessageEvent: orderId= " + orderId);
                    addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getOrderDetail(orderId), new RequestObserver<UsersOrderSucessBean>() {
                        @Override
                        public void saveDisponse(Disposable disposable) {

                        }

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSucess(UserResultEntry<UsersOrderSucessBean> enty) {

                            Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                            try {
                                if (enty != null) {
                                    UsersOrderSucessBean task = enty.getData();
                                    if (task.getTypeId() != 4 && task.getTypeId() != 5)
                                        fromLatLng = new LatLng(Double.parseDouble(task.getFromLat()), Double.parseDouble(task.getFromLng()));
                                    toLatLng = new LatLng(Double.parseDouble(task.getToLat()), Double.parseDouble(task.getToLng()));
                                    typeId = enty.getData().getTypeId();

                                    showReceiveOrderDialog(task);
                                    playMusic();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onFailed(String msg) {
                            Log.d("RequestObserver", "onFailed: mag= " + msg);
                        }
                    });

                }
            }
        }

    }

    /**
     * Does nothing until soundServiceConnection has delivered the service.
     */
    private void playMusic() {
        Log.d("devlog ", "playMusic: mSoundService= " + (mSoundService == null));
        if (mSoundService != null) {
            mSoundService.startSound();
        }
    }

    Disposable cutDownDispose;
    Disposable remainTimeDispose;
    private Dialog dialogReceiver;

    /**
     * Builds a new dialog on every call and replaces dialogReceiver. A null bean shows fixed
     * default text and the default head icon; a non-null bean must have a non-null rider.
     */
    public void showReceiveOrderDialog(UsersOrderSucessBean orderSucessBean) {
        Log.d("devlog", "showReceiveOrderDialog: orderSucessBean= " + orderSucessBean.toString());
        dialogReceiver = new Dialog(this, R.style.NoBackgroundDialog);
        View popOrderDialogView = View.inflate(this, R.layout.receiver_order_dialog, null);
        tvDialogQsName = (TextView) popOrderDialogView.findViewById(R.id.tv_dialog_qs_name);
        ivDialogQsIcon = (ImageView) popOrderDialogView.findViewById(R.id.iv_dialog_qs_icon);
        tvDilaogQsId = (TextView) popOrderDialogView.findViewById(R.id.tv_dialog_qs_id);
        if (orderSucessBean == null) {
            tvDialogQsName.setText("李师傅");
            tvDilaogQsId.setText("12223333");
            Glide.with(this).load("").placeholder(R.drawable.man_default_head_icon).into(ivDialogQsIcon);
        } else {
            tvDialogQsName.setText(orderSucessBean.getRider().getRidername());
            Log.d(TAG, "showReceiveOrderDialog: img= " + orderSucessBean.getRider().getHeaderImg());
            tvDilaogQsId.setText(orderSucessBean.getRider().getMobile());
            Glide.with(this).load(orderSucessBean.getRider().getHeaderImg()).into(ivDialogQsIcon);
        }

        dialogReceiver.setContentView(popOrderDialogView);
        if (dialogReceiver != null) {
            dialogReceiver.show();
            // Closes the dialog after 2000 ms. The runnable reads the field when it runs, so it
            // closes whichever dialog is current at that moment.
            mainHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogReceiver.dismiss();
                    dialogReceiver.cancel();
                }
            }, 2000);
        }
    }

    private void showPopWindow(long cutDownTime) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * Posts an "update_user_info" event on the default bus every time the drawer finishes opening.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType("update_user_info");
        EventBus.getDefault().post(messageEvent);
        Log.d(TAG, "onDrawerOpened: ");
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * While the camera moves, the cursor shows its drag icon and the whole centre info container
     * is hidden.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d("devlog", "onCameraChange: cameraPosition= " + cameraPosition.toString());
        if (mCenterCursor != null) {
            mCenterCursor.setImageResource(R.drawable.icon_home_location_drag);
        }
        if (mCenterInfo != null) {
            center_totalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading state and asks the presenter to resolve the new centre. The answer arrives
     * in showCityNameAndGetAreaQs.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d("devlog", "onCameraChangeFinish: cameraPosition= " + cameraPosition.target.toString());
        if (mCenterInfo != null) {
            center_totalContainer.setVisibility(View.VISIBLE);
        }
        mainCenterProgress.setVisibility(View.VISIBLE);
        mainCenterInfoError.setVisibility(View.GONE);
        mCenterInfo.setVisibility(View.GONE);
        presenter.queryCityNameFromLatAndLon(cameraPosition);
        if (mCenterCursor != null) {
            mCenterCursor.setImageResource(R.drawable.icon_home_location_normal);
        }
    }

    ArrayList<MarkerOptions> saveMarker;

    /**
     * Returning true consumes the click, so the map does not run its default marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }


    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Starts the marquee only for a non-empty list; otherwise the marquee is left as it was.
     */
    @Override
    public void showMareque(ArrayList<RecentOrderBean> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            List<String> info = new ArrayList<>();
            MarqueeView marqueeView = findViewById(R.id.marqueeView);
            marqueeView.setImage(true);
            marqueeView.startWithList(arrayList);
        }
    }

    /**
     * Pro_id is stored before the courier request, because the success callback passes it on to
     * initGPS and then getPtype.
     */
    @Override
    public void showCityNameAndGetAreaQs(CameraPosition cameraPosition, String code, String address, String cityName) {
        //设置当前的位置信息
        homeCityname.setText(cityName);
        this.cityName = cityName;
        Pro_id = code;
        presenter.getQsLocationFromNetWork(code, address, cameraPosition.target.longitude, cameraPosition.target.latitude);
    }

    @Override
    public void getNetWorkQishouLocationError(String msg) {
        mainCenterProgress.setVisibility(View.GONE);
        mainCenterInfoError.setVisibility(View.VISIBLE);
        mCenterInfo.setVisibility(View.GONE);
        Log.d(TAG, "onFailed: msg11= " + msg);
    }

    /**
     * Shows the courier count in text; for example 12 entries gives "超过12位跑男". Then come the GPS
     * check and price load, and then the markers.
     */
    @Override
    public void getNetWorkQishouLocationSucess(String address, ArrayList<QishouLocationEntry> data) {
        Log.d(TAG, "updateAreaInfo: address= " + address);
        mainTotalRunman.setText("超过" + data.size() + "位跑男");
        mainCenterProgress.setVisibility(View.GONE);
        mainCenterInfoError.setVisibility(View.GONE);
        mCenterInfo.setVisibility(View.VISIBLE);
        initGPS(Pro_id);
        addQsMarkers(data);
    }

    /**
     * Runs when the service's sound finishes; it closes currentDialog if one is set.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog.cancel();
        }

    }

    /**
     * The first press shows a toast and arms isQuit for two seconds. A second press within that
     * window opens the home screen instead of finishing, so this activity stays alive in the
     * background.
     */
    @Override
    public void onBackPressed() {
        if (!isQuit) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            isQuit = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        isQuit = false;
                    }
                }
            }).start();
        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }
}
