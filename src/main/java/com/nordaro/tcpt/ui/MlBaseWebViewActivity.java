/*
 * Shows one web page in a WebView inside a pull-to-refresh layout, and gives that page a
 * JavaScript bridge named "obj" for sharing, logout, order screens, map routes, payments and
 * reloads. MyWebViewClient keeps same-host links in this view and loads them with the headers from
 * addWebViewHeader. Order-detail links open a new instance of this activity, and links to other
 * hosts go to an external viewer. Alipay results pass from a worker thread through the static
 * Handler and EventBus back into onMessageEvent, which either closes the page or reloads it.
 * Matisse picker results come back in onActivityResult, which answers the page's file chooser or
 * sends a base64 image to the page's updImg function.
 */
package com.nordaro.tcpt.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Enum.ClientType;
import com.nordaro.tcpt.PayType;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.NetWorkUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.bean.PayResult;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.WechatPayEntry;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.callback.overScrollByChangeInterface;
import com.nordaro.tcpt.fragment.CancelOrderFragment;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.model.OrderModel;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.share.QQShare;
import com.nordaro.tcpt.share.ShareStrategy;
import com.nordaro.tcpt.share.WechatShare;
import com.nordaro.tcpt.view.BaseWebView;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements overScrollByChangeInterface so BaseWebView can report scrolling through
 * scrollByChange, and CancelOrderCallBack so cancelSucess can close the page after an order is
 * cancelled.
 */
public class MlBaseWebViewActivity extends AppCompatActivity implements overScrollByChangeInterface, CancelOrderFragment.CancelOrderCallBack {
    /**
     * Intent extra key holding the page to open; the order-detail branch in MyWebViewClient uses
     * the same literal "url" when it starts a new instance.
     */
    public static final String URL = "url";
    private static final String TAG = "MlBaseWebViewActivity";
    /**
     * Value of Message.what that the payment thread in payZhihubao sends and that mHandler
     * switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.web_progress)
    ProgressBar mWebProgress;
    @BindView(R.id.web_title)
    TextView mWebTitle;
    @BindView(R.id.web_back)
    ImageView mWebBack;
    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById before any listener or
     * setting uses it.
     */
    BaseWebView mWebView;
    @BindView(R.id.bt_err)
    TextView btErr;
    @BindView(R.id.ll_err)
    LinearLayout llErr;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentCntainer;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.web_toolbar)
    RelativeLayout webToolbar;
    @BindView(R.id.tv_change_icon)
    TextView tvChangeIcon;
    private Map<String, String> headers = new HashMap<>();
    /**
     * Set to false by either onReceivedError overload when the main frame fails, and set back to
     * true only by the retry button. onPageFinished reads it to decide whether to show the content
     * or keep the error view.
     */
    boolean mIsLoadSuccess = true;
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("Pay", "Pay:" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // iscxf_code was stored by AndroidToJs.recharge from the page's code
                        // argument. "0" posts "pay sucess", which makes onMessageEvent close the
                        // activity; any other value posts "pay_cxf", which reloads the page
                        // instead.
                        if (BaseApplication.iscxf_code.equals("0")) {
                            EventBus.getDefault().post(new MessageEvent("pay sucess"));
                        } else {
                            EventBus.getDefault().post(new MessageEvent("pay_cxf"));
                        }
                        ToastUtils.showShortToast("支付成功");
                    } else {
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private CancelOrderFragment cancelOrderDetailFragment;
    private FragmentTransaction fragmentTransaction;
    View bottomSheetDialogView;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Stack of same-host URLs that shouldOverrideUrlLoading loaded in this view. onBackPressed
     * pops one entry for each history step, and when the stack is empty the change-icon button can
     * show again.
     */
    ArrayList<String> urlList;
    /**
     * Request codes keep the two Matisse pickers apart in onActivityResult: 1 answers the page's
     * file input, 2 uploads an avatar. Code 33 belongs to the cancel screen.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int REQUEST_CODE_ICON = 2;
    OrderModel orderModel;
    String url;
    /**
     * Held from onShowFileChooser until onActivityResult answers it with the picked Uri or with
     * null.
     */
    ValueCallback<Uri[]> filePathCallback;
    List<Uri> mSelected;
    /**
     * File paths of the avatar pick, used to read the image and build the base64 data URI.
     */
    List<String> mSelectPath;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must run after setContentView so the @BindView fields exist before the listeners below
        // use them.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. While registered, this activity also receives the
        // payment events that its own mHandler posts.
        EventBus.getDefault().register(this);
        smartRefresh.setEnableLoadMore(false);
        mWebView = findViewById(R.id.base_webview);
        // Registered so that finishAll in the logout bridge methods closes this page too; removed
        // again in onDestroy.
        ActivityManagers.getInstance().addActivity(this);
        orderModel = new OrderModel();
        mWebView.setoverScrollByChangeInterface(this);
        // Each pull only ends the refresh and switches pulling off; scrollByChange switches it on
        // again when the page is back at the top.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "onRefresh: ");
                smartRefresh.setEnableRefresh(false);
                smartRefresh.finishRefresh();
            }
        });
        // Only logs scroll metrics. Returning false leaves touch handling to the WebView.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.d(TAG, "onTouch: scrollY= " + mWebView.getScrollY() + " contentHeight= " + mWebView.getContentHeight() +
                        " height= " + mWebView.getHeight());
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                }
                return false;
            }
        });

        urlList = new ArrayList<>();

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialogView = getLayoutInflater().inflate(R.layout.bottom_dialog_pay, null);
        bottomSheetDialog.setContentView(bottomSheetDialogView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Returning true consumes every long press, so the WebView never starts its own long-press
        // behaviour such as text selection.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The "obj" bridge and the updImg call in onActivityResult both need JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);


        // The page is laid out at the width its viewport asks for, then zoomed out to fit the
        // screen, with zoom controls off.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Exposes AndroidToJs to pages as window.obj. Its methods run on the WebView's bridge
        // thread, not the main thread.
        mWebView.addJavascriptInterface(new AndroidToJs(), "obj");
        mWebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.setWebViewClient(new MyWebViewClient());


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "/", such as "a/b", is ignored, so the previous title stays
                // in the toolbar.
                if (!title.contains("/")) {
                    mWebTitle.setText(title);
                    Log.d("wanglei", "onReceivedTitle: title= " + title);
                }
            }

            /**
             * 网页中input标签选择文件时，打开图库选择
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of the callback; onActivityResult must answer it
                // once, or later file inputs stop working.
                openFileChoose(filePathCallback);
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar stays visible while progress is below 100; for example 60 shows it and
                // 100 hides it.
                mWebProgress.setVisibility(View.VISIBLE);
                if (mWebProgress != null && newProgress != 100) {
                    //这里显示加载进度
                    mWebProgress.setVisibility(View.VISIBLE);
                } else if (mWebProgress != null) {
                    //这里隐藏加载进度
                    mWebProgress.setVisibility(View.GONE);
                }
                Log.d("test", "onProgressChanged: progress= " + newProgress);
                mWebProgress.setProgress(newProgress);
            }
        });
        // The caller must put a URL under URL; without it url is null and the contains call below
        // throws.
        url = getIntent().getStringExtra(URL);
        Log.d(TAG, "onCreate: url= " + url);
        // On the rider centre page the change-avatar button is shown from the start.
        if (url.contains("rider/ucenter/index")){
            tvChangeIcon.setVisibility(View.VISIBLE);
        }
        // The first load carries the timestamp, device and token headers.
        mWebView.loadUrl(url, addWebViewHeader());
    }

    /**
     * 获取选择的文件路径
     */
    private void openFileChoose(ValueCallback<Uri[]> filePathCallback) {
        //打开图库
        this.filePathCallback = filePathCallback;
        ArrayList<MimeType> mimeTypesList = new ArrayList<>();
        mimeTypesList.add(MimeType.GIF);
        // Single-item picker for any media type, with a camera option. The result comes back under
        // REQUEST_CODE_CHOOSE and goes to the WebView's pending filePathCallback.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)  //true:选中后显示数字;false:选中后显示对号
                .capture(true)  //选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, "com.nordaro.tcpt.MyFileProvider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .maxSelectable(1)  //可选择的照片数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图片显示表格的方向
                .thumbnailScale(0.85f) //缩放比例
                .imageEngine(new GlideEngine())  //使用的图片加载引擎，采用glide加载
                .forResult(REQUEST_CODE_CHOOSE);

    }

    /**
     * 打开图库选择头像
     */
    public void openAlbumChooseIcon() {
        // Same picker settings, but under REQUEST_CODE_ICON. onActivityResult turns the picked
        // file into a base64 data URI and passes it to the page's updImg.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)  //true:选中后显示数字;false:选中后显示对号
                .capture(true)  //选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, "com.nordaro.tcpt.MyFileProvider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .maxSelectable(1)  //可选择的照片数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图片显示表格的方向
                .thumbnailScale(0.85f) //缩放比例
                .imageEngine(new GlideEngine())  //使用的图片加载引擎，采用glide加载
                .forResult(REQUEST_CODE_ICON);

    }

    /**
     * ButterKnife sends clicks on the change-icon button, the retry button and the toolbar back
     * arrow here.
     */
    @OnClick({R.id.tv_change_icon,R.id.bt_err, R.id.web_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_icon:
                openAlbumChooseIcon();
                break;
            case R.id.bt_err:
                // Retries only when a connection exists. The flag is reset before reloading, so
                // onPageFinished shows the content again unless a new error sets it back to false.
                if (NetWorkUtils.isConnectionInternet(BaseApplication.getBaseApplicationContext())) {
                    mIsLoadSuccess = true;
                    mWebView.loadUrl(url, addWebViewHeader());//加载页面
                    fragmentCntainer.setVisibility(View.VISIBLE);
                    llErr.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    fragmentCntainer.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showLongToast("网络异常");
                }
                break;
            case R.id.web_back:
                // Toolbar back walks the WebView history or closes the page; unlike onBackPressed
                // it leaves urlList untouched.
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); //返回上一个页面
                    return;
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网页可后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack(); //返回上一个页面
            // Keeps urlList in step with the history just popped.
            if (urlList != null && urlList.size() > 0) {
                urlList.remove(urlList.size() - 1);
                // Example: start on the rider centre and follow two same-host links, so urlList
                // holds 2. After two back presses it holds 0, and the button shows again.
                if (urlList.size() == 0 && tvChangeIcon != null && url.contains("rider/ucenter/index")){
                    tvChangeIcon.setVisibility(View.VISIBLE);
                }
            }
            return;
        } else {
            finish();
        }
    }

    /**
     * webview触发scrollTo的回调
     *
     * @param delY
     */
    @Override
    public void scrollByChange(int delY) {
        Log.d(TAG, "scrollByChange: delY= " + delY);
        // A value of 0 or less allows pull-to-refresh and any positive value blocks it, so a pull
        // can only start once the page reports it is at the top.
        if (delY <= 0) {
            //到顶下拉刷新
            smartRefresh.setEnableRefresh(true);
        } else {
            smartRefresh.setEnableRefresh(false);
        }

    }

    /**
     * 取消订单成功
     *
     * @param msg
     */
    @Override
    public void cancelSucess(String msg) {
        // Posts a "cancel_order" event for other screens, then closes this one.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType("cancel_order");
        EventBus.getDefault().post(messageEvent);
        finish();
    }

    /**
     * 获取到那个号码
     *
     * @param url
     * @return
     */
    private String getNumber(String url) {
        // Returns the part after the first colon; for example "tel:12345" gives "12345". A string
        // without a colon throws ArrayIndexOutOfBoundsException.
        return url.split(":")[1];
    }

    /**
     * 判断目标地址是否与初始页面同一主机
     *
     * @param target
     * @return
     */
    private boolean isSameHost(String target) {
        // Compares the host of the page this activity was opened with against the target's host,
        // ignoring case, so "Shop.Test" and "shop.test" match. A null URL, or a start URL with no
        // host, gives false.
        if (url == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManagers.getInstance().removeActivity(this);
    }

    /**
     * 添加webview的headers参数
     *
     * @return
     */
    public Map<String, String> addWebViewHeader() {

        // A new map on every call, so each load gets a fresh TIMESTAMP; this local map hides the
        // headers field.
        Map<String, String> headers = new HashMap<>();
        headers.put("TIMESTAMP", Utils.getTIMESTAMP());
        headers.put("mdevice", "1");
        // The user token under "token" is used when it is non-empty; otherwise the rider token
        // under QishouSpType.token is sent. updToken writes to one of these two keys.
        if (TextUtils.isEmpty(SharePreferenceUtils.getString("token"))) {
            headers.put("TOKEN", SharePreferenceUtils.getString(QishouSpType.token.name()));
        } else {
            headers.put("TOKEN", (String) SharePreferenceUtils.get("token", ""));
        }

        Log.d("wanglei ", "addWebViewHeader: timestamp= " + Utils.getTIMESTAMP());
        return headers;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code that AndroidToJs.cancel uses; the page reloads whatever the
        // cancel screen returned.
        if (requestCode == 33) {
            refreshUrl();
        }
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the first picked Uri is passed on, which matches maxSelectable(1).
            mSelected = Matisse.obtainResult(data);
            if (mSelected.size() > 0) {
                filePathCallback.onReceiveValue(new Uri[]{mSelected.get(0)});
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            //取消选择也要回调，否则该页面不会再打开文件选择
            filePathCallback.onReceiveValue(null);
        } else if (requestCode == REQUEST_CODE_ICON && resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult: uri= " + data.getData());
            mSelectPath = Matisse.obtainPathResult(data);
            mSelected = Matisse.obtainResult(data);
            Log.d(TAG, "onActivityResult: uri= " + mSelectPath.get(0) + " str= " + mSelectPath.get(0));
            try {
                // The decoded bitmap is used only for the log line below; the upload string comes
                // from file2Base64.
                Bitmap bitmap = BitmapFactory.decodeFile(mSelectPath.get(0));
                Log.d(TAG, "onActivityResult: Bitmap2StrByBase64= " + Utils.Bitmap2StrByBase64(bitmap));
                // Always labelled as JPEG, whatever file type was picked.
                String base64 = "data:image/jpeg;base64," + Utils.file2Base64(mSelectPath.get(0));
                Log.d(TAG, "onActivityResult: base64= " + base64);
                // evaluateJavascript exists only from KitKat on, so older versions run the same
                // call as a javascript: URL.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // replaceAll escapes each double quote as backslash-quote, so the quoted
                    // argument stays closed; for example a"b becomes a\"b.
                    mWebView.loadUrl("javascript:updImg(\"" + base64.replaceAll("\"", "\\\\\\\"") + "\")");
                } else {
                    mWebView.evaluateJavascript("javascript:updImg(\"" + base64.replaceAll("\"", "\\\\\\\"") + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            Log.d(TAG, "onReceiveValue: value= " + value);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 订阅方法
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Runs on the main thread with priority 10. "pay sucess" refreshes user info and the cart,
        // then closes the page; "pay_cxf" does the same refreshes but reloads the page instead.
        if (messageEvent.getMessage().equals("pay sucess")) {
            MessageEvent messageEvent1 = new MessageEvent();
            messageEvent1.setType("update_user_info");
            EventBus.getDefault().post(messageEvent1);
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("data", "refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // The same intent goes to LocalBroadcastManager receivers and to receivers registered
            // through the context, since the two channels are separate.
            sendBroadcast(intent);
            finish();
        }

        if (messageEvent.getMessage().equals("pay_cxf")) {
            MessageEvent messageEvent1 = new MessageEvent();
            messageEvent1.setType("update_user_info");
            EventBus.getDefault().post(messageEvent1);
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("data", "refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            sendBroadcast(intent);
            refreshUrl();
        }

    }

    class AndroidToJs {
        /**
         * 分享功能
         *
         * @param type  2:QQ分享 其他:微信分享
         * @param title
         * @param desc
         * @param img
         * @param url
         */
        @JavascriptInterface
        public void share(int type, String title, String desc, String img, String url) {
            Log.d(TAG, "share: type= " + type + " title  = " + title + " des= " + desc + " img= " + img + " url= " + url);
            // Type 2 selects QQ sharing and every other value selects WeChat; the type is also
            // passed on to the share call.
            if (type == 2) {
                ShareStrategy.getInstance().setShareMethod(new QQShare()).share(MlBaseWebViewActivity.this, title, desc, url, img, type);
            } else {
                ShareStrategy.getInstance().setShareMethod(new WechatShare()).share(MlBaseWebViewActivity.this, title, desc, url, img, type);
            }
        }

        /**
         * 退出骑手账户
         */
        @JavascriptInterface
        public void logoutRider() {
            // 关闭所有的activity
            ActivityManagers.getInstance().finishAll();
            // finishAll closes every tracked activity, this one included, before the rider login
            // screen opens.
            Intent intent = new Intent(MlBaseWebViewActivity.this, QishouLoginActivity.class);
            startActivity(intent);
        }

        /**
         * 获取选择的城市
         *
         * @param cityName
         */
        @JavascriptInterface
        public void getcity(String cityName) {
            // The city name travels as the event message under type "city_change"; closing the
            // page returns to the screen that opened it.
            MessageEvent messageEvent = new MessageEvent(cityName);
            messageEvent.setType("city_change");
            EventBus.getDefault().post(messageEvent);
            finish();
        }

        /**
         * js回调刷新页面
         */
        @JavascriptInterface
        public void refresh() {
            refreshUrl();
        }

        @JavascriptInterface
        public void cancel(String orderId, String con) {
            // Opened for result 33 so that onActivityResult reloads this page when the cancel
            // screen returns.
            Intent intent = new Intent(MlBaseWebViewActivity.this, QuxiaoActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("con", con);
            // 取消页返回后在 onActivityResult(33) 中刷新页面
            startActivityForResult(intent, 33);
            Log.d(TAG, "initFragment: orderid= " + orderId);
        }

        @JavascriptInterface
        public void logout() {
            // Posts the logout event before clearing all preferences, then closes tracked
            // activities and opens the login screen.
            EventBus.getDefault().post(new MessageEvent("login out"));
            SharePreferenceUtils.clearAll();
            ActivityManagers.getInstance().finishAll();
            Intent intent = new Intent(MlBaseWebViewActivity.this, LoginActivity.class);
            startActivity(intent);
            ToastUtils.showShortToast("退出成功");
            finish();
        }

        /**
         * 退出登录 用户端
         */
        @JavascriptInterface
        public void logoutUser() {
            // Same steps as logout, with finishAll called both before and after the preferences
            // are cleared.
            ActivityManagers.getInstance().finishAll();
            EventBus.getDefault().post(new MessageEvent("login out"));
            SharePreferenceUtils.clearAll();
            ActivityManagers.getInstance().finishAll();
            Intent intent = new Intent(MlBaseWebViewActivity.this, LoginActivity.class);
            ToastUtils.showShortToast("退出成功");
            startActivity(intent);
            finish();
        }

        /**
         * js回调上传token
         *
         * @param token
         */
        @JavascriptInterface
        public void updToken(String token) {
            // The stored client type selects the key: ClientType.QS writes the rider token, and
            // any other non-empty type writes "token". An empty or null type or token leaves the
            // stored token unchanged.
            String type = SharePreferenceUtils.getString("SelectClientId");
            Log.d(TAG, "updToken: type= " + type);
            if (type != null && !TextUtils.isEmpty(type) && token != null && !TextUtils.isEmpty(token)) {
                if (type.equals(ClientType.QS.name())) {
                    SharePreferenceUtils.put(QishouSpType.token.name(), token);
                } else {
                    SharePreferenceUtils.put("token", token);
                }
            }
        }

        /**
         * 查看骑手订单
         *
         * @param id      id
         * @param state   状态
         * @param typeId  订单类型
         */
        @JavascriptInterface
        public void showorder(final String id, final String state, final String typeId) {
            Log.d(TAG, "showorder: id= " + id + " state= " + state + " typeid= " + typeId);
            // Only states "0" and "1" open the order screen and any other state does nothing.
            // State "1" starts it at once. State "0" first needs the order bean, taken from
            // LitePal by taskId or, if no row exists there, fetched through OrderModel, whose
            // success callback opens the screen and whose failure shows a toast.
            if (state.equals("1") || state.equals("0")) {
                final Intent intent = new Intent(MlBaseWebViewActivity.this, UserWaitForOrderActivity.class);
                intent.putExtra("orderId", id);
                intent.putExtra("type", typeId);
                intent.putExtra("status", state);
                intent.putExtra("from", "personUser");
                if (state.equals("0")) {
                    List<TaskOrderBean> taskOrderBeansList = LitePal.where("taskId=?", id).find(TaskOrderBean.class);
                    if (taskOrderBeansList.size() == 0) {
                        if (orderModel == null) {
                            orderModel = new OrderModel();
                        }
                        Log.d(TAG, "showorder: orderModel= " + (orderModel == null));
                        // 订单从接口异步取回，取回后再打开
                        orderModel.getOrderInfoAndCallBack(id, new NetworkCallBack<TaskOrderBean>() {
                            @Override
                            public void onSucess(TaskOrderBean taskOrderBean) {
                                showOrderInfo(intent, taskOrderBean, id, state, typeId);
                            }

                            @Override
                            public void onFailed(String error) {
                                ToastUtils.showShortToast("请稍后重试");
                            }
                        });
                    } else {
                        showOrderInfo(intent, taskOrderBeansList.get(0), id, state, typeId);
                    }
                    return;
                }

                Log.d(TAG, "showorder: startActivity  before");
                startActivity(intent);
                Log.d(TAG, "showorder: startActivity  after");
            }
        }

        /**
         * Stamps the page's state and type on the bean and attaches it as "orderInfo" only when a
         * row with that taskId already exists in LitePal. Integer.parseInt throws on a typeId that
         * is not numeric.
         */
        private void showOrderInfo(Intent intent, TaskOrderBean taskOrderBean, String id, String state, String typeId) {
            taskOrderBean.setStatus(state);
            taskOrderBean.setTypeId(Integer.parseInt(typeId));
            Log.d(TAG, "showorder: status= " + state);

            if (LitePal.isExist(TaskOrderBean.class, "taskId= " + id)) {
                intent.putExtra("orderInfo", taskOrderBean);
            }
            intent.putExtra("taskId", id);
            startActivity(intent);
        }

        /**
         * 打开高德地图规划到目的地的路线
         *
         * @param tolng   目的地经度
         * @param tolat   目的地纬度
         * @param toaddress 目的地名称
         */
        @JavascriptInterface
        public void show_location(String fromLng, String fromlat, String fromaddress, String tolng,
                                  String tolat, String toaddress) {
            Intent intent = new Intent();
            intent.setPackage("com.autonavi.minimap");
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The destination latitude, longitude and name are joined into the route URI; the
            // start point arguments are not used.
            intent.setData(Uri.parse("amapuri://route/plan/?" + "dlat=" + tolat + "&dlon=" + tolng
                    + "&dev=0" + "&t=" + "&dname=" + toaddress));
            // Checks that the package set above can handle the intent, so a device without that
            // map app gets a toast instead of an ActivityNotFoundException.
            ResolveInfo exsit = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (exsit != null) {
                Log.d(TAG, "goToNaviActivity: exsit= " + exsit.toString());
                startActivity(intent);
            } else {
                ToastUtils.showShortToast("你没有安装高德地图");
            }
        }

        /**
         * 充值
         */
        @JavascriptInterface
        public void recharge(String pay_type, String data, String code) {
            // Kept in a static field because the payment result reaches mHandler later, on another
            // path, and the handler uses the code to choose which event to post.
            BaseApplication.iscxf_code = code;
            Log.d(TAG, "recharge: paytype= " + pay_type + " data= " + data);
            // pay_type is matched against PayType names. The Alipay branch reads "aliString" from
            // the JSON data and pays only when it is non-empty, with JSON errors only printed. The
            // WeChat branch parses the data with Gson. Any other type does nothing.
            if (pay_type.equals(PayType.ali.name())) {
                try {
                    JSONObject object = new JSONObject(data);
                    String alipayParam = object.getString("aliString");
                    if (TextUtils.isEmpty(alipayParam) == false) {
                        payZhihubao(alipayParam);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (pay_type.equals(PayType.wechat.name())) {
                Gson gson = new Gson();
                WechatPayEntry wechatPayEntry = gson.fromJson(data, WechatPayEntry.class);
                Log.d(TAG, "recharge: ");
                payWechat(wechatPayEntry);
            }
        }
    }

    //支付宝支付
    public void payZhihubao(final String payEntry) {

        // payV2 blocks until the payment flow ends, so it runs on a new thread and hands its
        // result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MlBaseWebViewActivity.this);
                Map<String, String> result = alipay.payV2(payEntry, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void refreshUrl() {
        // js 回调在 JavaBridge 线程，WebView 只能在主线程操作
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    public void payWechat(WechatPayEntry payEntry) {
        // A null entry is ignored. Otherwise the request is filled from the server-side payment
        // fields, with the timestamp turned into a string.
        if (payEntry != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = payEntry.getPartnerId();
            req.prepayId = payEntry.getPrepayId();
            req.nonceStr = payEntry.getNoncestr();
            req.timeStamp = payEntry.getTimeStamp() + "";
            req.packageValue = payEntry.getPackageX();
            req.sign = payEntry.getSign();
            api.sendReq(req);
        }
    }

    /**
     * Decides for each link whether to dial, open a new page, load here with headers, or leave the
     * app, and switches between the content and the error view.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: hasToken= " + !TextUtils.isEmpty(SharePreferenceUtils.getString(QishouSpType.token.name())));
            Log.d(TAG, "shouldOverrideUrlLoading: url= " + url);

            // The change-avatar button is visible only while the URL being opened contains the
            // rider centre path.
            if (tvChangeIcon != null && url.contains("rider/ucenter/index")) {
                    tvChangeIcon.setVisibility(View.VISIBLE);
                } else {
                    tvChangeIcon.setVisibility(View.GONE);
                }
            Log.d(TAG, "shouldOverrideUrlLoading: url111= " + url);
                // tel: links open the dialer with the full URL as data instead of being loaded.
                if (url.contains("tel:")) {
                    String number = getNumber(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("/index/ucenter/order_detail") && isSameHost(url)){
                    Intent intent = new Intent(MlBaseWebViewActivity.this,MlBaseWebViewActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                } else {
                    // Same-host links are pushed onto urlList and loaded with fresh headers.
                    // Returning true stops the WebView's own load, which would be sent without
                    // them.
                    if (isSameHost(url)) {
                        urlList.add(url);
                        view.loadUrl(url, addWebViewHeader());
                    } else {
                        // 其他主机的页面交给浏览器打开，不在带有 obj 接口的本页面加载
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    return true;
                }

            // Every branch returns true, so the WebView never follows a link by itself here.
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reads the flag that the error callbacks set, so a finished error load keeps the
            // content hidden.
            if (mIsLoadSuccess) {
                llErr.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                fragmentCntainer.setVisibility(View.VISIBLE);
            } else {
                fragmentCntainer.setVisibility(View.GONE);
            }
        }

        // 6.0以下系统的加载错误，显示错误页
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From M on, the request-based overload below handles errors, and its super call can
            // forward main-frame errors here; the version check keeps the error view from being
            // set up twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                llErr.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                fragmentCntainer.setVisibility(View.GONE);
                mWebProgress.setVisibility(View.GONE);
                mIsLoadSuccess = false;
            }

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch to the error view; a failed image or script leaves
            // the page shown.
            if (request.isForMainFrame()) {
                llErr.setVisibility(View.VISIBLE);
                fragmentCntainer.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mIsLoadSuccess = false;
            }
        }


    }
}
