/*
 * Robolectric tests for the app's web pages in MlBaseWebViewActivity, run against a running
 * backend that AppRunner reaches. A test signs in by writing a backend token to the preferences
 * and opens a page by URL. It then acts as the page: js calls a method on the WebView's "obj"
 * JavaScript interface on a separate thread, and the shadow WebViewClient and WebChromeClient
 * callbacks are called by hand. Results are read from what the shadow WebView last loaded,
 * reloaded or evaluated, from started intents and toasts, and from the backend's order hooks.
 * closeScreens drains intents, finishes screens and resets a static flag after every test.
 */
package com.nordaro.tcpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.retrofit.RetrofitUtils;
import com.nordaro.tcpt.share.QQShare;
import com.nordaro.tcpt.share.ShareStrategy;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Account web pages: drawer items, headers, the JS bridge "obj" as the page calls it, file chooser, error view. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Every drawer item must load a URL that starts with this prefix, and most tests open their
     * page under it; the refresh and file-chooser tests use other hosts.
     */
    private static final String UCENTER = "http://app.delivery.example/index/ucenter/";
    /**
     * JUnit makes a new test instance, and with it a new runner, for each test method; tests reach
     * the application and the tracked activities through it.
     */
    private final AppRunner run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);

    @After
    public void closeScreens() {
        // getNextStartedActivity returns and removes one queued intent per call, so this empty
        // loop drains the queue; a later test then sees only the intents its own steps started.
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // intents the test looked at no further
        }
        // Each tracked activity is finished so that none of this test's screens is still open in
        // the next test.
        run.activities.forEach(c -> c.get().finish());
        run.follow();
        // iscxf_code is static and keeps its value for the whole JVM, so it is put back to "0"
        // rather than left at whatever a test's bridge calls set.
        BaseApplication.iscxf_code = "0";
    }

    /** A customer signed up on the backend and signed in, as after the app's sign-in. */
    private String signIn() {
        // The backend creates the customer and returns a token; writing it with isLogin to the
        // preferences is what makes pages send it as the TOKEN header, as the drawer test checks.
        String token = AppRunner.customer(AppRunner.newMobile(), "abc123");
        SharePreferenceUtils.put("token", token);
        SharePreferenceUtils.put("isLogin", true);
        return token;
    }

    private String releaseOrder() {
        // Posts an order through the app's own Retrofit service and waits with blockingFirst, so
        // the order exists on the backend before a page names its id; the answer's data carries
        // the new task id.
        return RetrofitUtils.getInstance().apiService.releaseTask("0", 2, 201, "5", "相山区政府", "1号", "张三", "13500000001",
                "116.79", "33.95", "340000", "340603", "淮北师范大学", "2号", "李四", "13500000002", "116.80", "33.96",
                "0", "0", "文件", "0", "0", 2, "0", "").blockingFirst().getData().getTaskId();
    }

    private MlBaseWebViewActivity open(String url) {
        // The page reads its address from the "url" extra; run.start returns the started activity
        // so tests can reach its WebView.
        return run.start(MlBaseWebViewActivity.class, new Intent(run.app, MlBaseWebViewActivity.class).putExtra("url", url));
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.base_webview);
    }

    /** The page calls obj.name(args) in JavaScript: the call arrives on the WebView's JavaBridge thread. */
    private void js(Activity page, String name, Object... args) throws Exception {
        // The shadow WebView keeps each object added with addJavascriptInterface under its name,
        // here the "obj" the page calls.
        Object obj = shadowOf(web(page)).getJavascriptInterface("obj");
        // Matching goes by name and argument count only, so every declared overload with that
        // count is called, and a name that matches nothing does nothing at all.
        for (Method m : obj.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // getDeclaredMethods also lists non-public methods, which cannot be invoked
                // without this.
                m.setAccessible(true);
                // The call runs on its own thread, as a real page call does, away from the main
                // looper; anything the bridge posts to the UI thread waits until the test lets the
                // looper run, which is why several tests see no reload right after js.
                FutureTask<Object> call = new FutureTask<>(() -> m.invoke(obj, args));
                new Thread(call, "JavaBridge").start();
                // get blocks until the bridge method returns and rethrows what it threw inside an
                // ExecutionException, so a failing bridge call fails the test.
                call.get();
            }
        }
    }

    private void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Off leaves the active network null, which ConnectivityManager reports as no connection;
        // on reports a connected WiFi network.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void drawerItemsOpenTheirPagesWithTheTokenHeader() {
        run.start(MainActivity.class);
        // Signed out, a drawer item leads to LoginActivity instead of a page; that screen is
        // closed before signing in so the loop starts back on MainActivity.
        run.tap("slide_allorder");
        assertTrue("signed out: sign in first", run.waitFor(() -> run.current() instanceof LoginActivity, 3));
        run.current().finish();

        String token = signIn();
        String[] items = {"now_recharge", "tv_account_money", "slide_wait_pay", "slide_wait_sure", "slide_doing_order", "slide_allorder",
                "slide_mycoupon", "slide_collection_slide", "slide_invite", "slide_common_address", "slide_svip", "slide_get_coupon",
                "slide_setting", "slide_about", "slide_notification", "slide_online_service", "user_avatar"};
        // Each item must open a page under UCENTER that carries the signed-in token and mdevice
        // "1" as extra headers; finishing the page returns to MainActivity for the next tap.
        for (String item : items) {
            run.tap(item);
            assertTrue(item, run.waitFor(() -> run.current() instanceof MlBaseWebViewActivity, 3));
            WebView wv = web(run.current());
            String url = shadowOf(wv).getLastLoadedUrl();
            assertTrue(url, url.startsWith(UCENTER));
            assertEquals(item, token, shadowOf(wv).getLastAdditionalHttpHeaders().get("TOKEN"));
            assertEquals("1", shadowOf(wv).getLastAdditionalHttpHeaders().get("mdevice"));
            run.current().finish();
            run.follow();
        }
    }

    @Test
    public void cancelFromThePageCancelsOnTheBackendAndReloadsThePage() throws Exception {
        signIn();
        String id = releaseOrder();
        // The order belongs to the signed-in customer, which the backend's cancelTask requires
        // before it cancels anything.
        MlBaseWebViewActivity page = open(UCENTER + "order");
        // cancel with the order id and an empty second argument opens the cancel screen rather
        // than cancelling at once.
        js(page, "cancel", id, "");
        assertEquals("WebView is touched on the UI thread only", 0, shadowOf(web(page)).getReloadInvocations());
        assertTrue(run.waitFor(() -> run.current() instanceof QuxiaoActivity, 3));
        Activity quxiao = run.current();
        int reloads = shadowOf(web(page)).getReloadInvocations();
        assertEquals("no reload before the cancel screen returns", 0, reloads);

        // Confirming with no reason ticked keeps the screen open with a toast; after cb_item3 is
        // ticked, the backend stores "[骑手太慢]" as the reason.
        run.tap("tv_cancel");
        assertEquals("请至少选择一个原因！", ShadowToast.getTextOfLatestToast());
        run.tap("cb_item3");
        run.tap("tv_cancel");
        assertTrue(run.waitFor(quxiao::isDestroyed, 5));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", AppRunner.backend().order(id).get("status"));
        assertEquals("[骑手太慢]", AppRunner.backend().order(id).get("reason"));

        // Robolectric does not carry a finished activity's result back to its caller, so the
        // cancel screen's result code and intent are handed to the page by hand; the page answers
        // by reloading once.
        shadowOf(page).receiveResult(new Intent(page, QuxiaoActivity.class), shadowOf(quxiao).getResultCode(), shadowOf(quxiao).getResultIntent());
        assertEquals("page reloads after the cancel", reloads + 1, shadowOf(web(page)).getReloadInvocations());
    }

    @Test
    public void aLinkToAnotherHostOpensOutsideThePageThatHasTheBridge() {
        // The token is written without any backend account; the page copies whatever is stored
        // into the TOKEN header.
        SharePreferenceUtils.put("token", "T4");
        MlBaseWebViewActivity page = open(UCENTER + "order");
        WebView wv = web(page);
        // Calling the WebViewClient directly plays a link followed in the page: a link under the
        // same host is loaded in the WebView again, with the TOKEN header.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, UCENTER + "money");
        assertEquals(UCENTER + "money", shadowOf(wv).getLastLoadedUrl());
        assertEquals("T4", shadowOf(wv).getLastAdditionalHttpHeaders().get("TOKEN"));

        String other = "http://ads.example.net/offer";
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, other);
        assertEquals("not loaded where the page's obj bridge is", UCENTER + "money", shadowOf(wv).getLastLoadedUrl());
        // The foreign link leaves the app as an ACTION_VIEW intent for its URI instead.
        Intent out = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse(other), out.getData());
    }

    @Test
    public void showorderOpensTheOrderFetchedFromTheBackend() throws Exception {
        signIn();
        String id = releaseOrder();
        LitePal.initialize(run.app); // as the app's start does (BaseApplication.initThirdService)
        MlBaseWebViewActivity page = open(UCENTER + "order");
        // showorder takes the order id and two more arguments; the order screen is expected with
        // the id as both orderId and taskId and "0" as status.
        js(page, "showorder", id, "0", "2");
        assertTrue("the first call opens the order", run.waitFor(() -> run.current() instanceof UserWaitForOrderActivity, 5));
        Intent shown = run.current().getIntent();
        assertEquals(id, shown.getStringExtra("orderId"));
        assertEquals(id, shown.getStringExtra("taskId"));
        assertEquals("0", shown.getStringExtra("status"));
    }

    @Test
    public void shareType2GoesToQQAndOtherTypesToWechat() throws Exception {
        MlBaseWebViewActivity page = open(UCENTER + "invite");
        String link = "http://app.delivery.example/invite";
        // For type 2 only the strategy ShareStrategy picks is checked; no QQ intent is looked at.
        js(page, "share", 2, "同城快达", "邀请好友", "http://app.delivery.example/logo.png", link);
        assertTrue(ShareStrategy.getInstance().share instanceof QQShare);

        // WeChat has to look installed before the type 1 call; the extras read back below are the
        // ones the SDK puts on the intent it starts.
        installWechat();
        js(page, "share", 1, "同城快达", "邀请好友", "http://app.delivery.example/logo.png", link);
        Intent toWechat = shadowOf(run.app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(link, toWechat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("同城快达", toWechat.getStringExtra("_wxobject_title"));
        assertEquals("type 1: Moments", SendMessageToWX.Req.WXSceneTimeline, toWechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /** A phone with WeChat installed: the SDK checks WeChat's signing certificate. */
    private void installWechat() throws Exception {
        // WX_APP_SIGNATURE is a private static field of the SDK class and is read by reflection;
        // the fake package carries it as its only signature so that the certificate check matches.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(run.app.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void logoutsLandOnTheirLoginScreen() throws Exception {
        for (String call : new String[]{"logout", "logoutUser", "logoutRider"}) {
            Class<?> login = call.equals("logoutRider") ? QishouLoginActivity.class : LoginActivity.class;
            // The token is written again each round because a user logout clears it to an empty
            // string, while a rider logout leaves "T" in place.
            SharePreferenceUtils.put("token", "T");
            MlBaseWebViewActivity page = open(UCENTER + "set");
            js(page, call);
            assertTrue(call, run.waitFor(() -> login.isInstance(run.current()), 3));
            assertTrue(page.isDestroyed());
            assertEquals("a user logout signs out", login == LoginActivity.class ? "" : "T", SharePreferenceUtils.getString("token"));
            run.current().finish();
            run.follow();
        }
    }

    @Test
    public void refreshTokenAndNavigationFromThePage() throws Exception {
        MlBaseWebViewActivity page = open("http://app.example/index/index/city");
        // refresh only queues the reload: nothing is reloaded until run.step lets the main looper
        // run.
        js(page, "refresh");
        assertEquals("WebView is touched on the UI thread only", 0, shadowOf(web(page)).getReloadInvocations());
        run.step(50);
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());

        // With SelectClientId set to "USER", updToken is expected to store the page's token under
        // "token".
        SharePreferenceUtils.put("SelectClientId", "USER");
        js(page, "updToken", "T2");
        assertEquals("T2", SharePreferenceUtils.getString("token"));

        // The arguments give longitude, latitude and name for the start and then for the end; with
        // no map app installed, the page answers with a toast once the looper runs.
        js(page, "show_location", "116.79", "33.95", "相山区政府", "116.80", "33.96", "淮北师范大学");
        run.step(50);
        assertEquals("no AMap app here", "你没有安装高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeHandsThePaymentOnAndRefreshesAfterIt() throws Exception {
        MlBaseWebViewActivity page = open(UCENTER + "recharge");
        // The payment string goes to the Alipay SDK, whose failure answer arrives later, so the
        // toast is polled for rather than asserted at once.
        js(page, "recharge", "ali", "{\"aliString\":\"app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%7D&sign=x\"}", "1");
        assertTrue("no Alipay here: payV2 answers a failure", run.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10));

        int reloads = shadowOf(web(page)).getReloadInvocations();
        // A "pay_cxf" event reloads the page once for this recharge made with code "1"; a "pay
        // sucess" event then finishes the page.
        EventBus.getDefault().post(new MessageEvent("pay_cxf"));
        assertEquals("a recharge (code 1) reloads the page", reloads + 1, shadowOf(web(page)).getReloadInvocations());
        EventBus.getDefault().post(new MessageEvent("pay sucess"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileChooserAndAvatarGoThroughMatisse() throws Exception {
        // A real JPEG on disk, because the avatar path reads the picked file and sends it to the
        // page as base64 in updImg.
        File image = new File(run.app.getCacheDir(), "pick.jpg");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", image);
        // A rider ucenter page, on which tv_change_icon is asserted visible below.
        MlBaseWebViewActivity page = open("https://app.courier.example/rider/ucenter/index");
        WebView wv = web(page);
        List<Uri[]> chosen = new ArrayList<>();
        // Every answer the page gets from the file chooser is collected, so the list size counts
        // the answers.
        ValueCallback<Uri[]> input = chosen::add;

        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, input, null);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started for a result, so its answer reaches the page only through
        // receiveResult.
        shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled pick answers the page", 1, chosen.size());
        assertNull(chosen.get(0));

        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, input, null);
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // An applied pick answers with the chosen file's Uri as a one-element array.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, picked(image));
        assertEquals(Uri.fromFile(image), chosen.get(1)[0]);

        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_change_icon).getVisibility());
        // The avatar button runs the same Matisse pick; its result ends in a javascript:updImg
        // call with the picture as a JPEG data URL.
        page.findViewById(R.id.tv_change_icon).performClick();
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, picked(image));
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().startsWith("javascript:updImg(\"data:image/jpeg;base64,"));
    }

    /** What MatisseActivity returns when the user applies a pick. */
    private static Intent picked(File image) {
        // Both extras hold the one picked file: its Uri and its path.
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(image));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        return new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
    }

    @Test
    public void withoutNetworkTheErrorViewShowsAndRetryLoadsThePageOnceBack() {
        String url = UCENTER + "message";
        SharePreferenceUtils.put("token", "T3");
        // The network is off before the page opens, so its first load fails.
        setNetwork(false);
        MlBaseWebViewActivity page = open(url);
        WebView wv = web(page);
        View err = page.findViewById(R.id.ll_err);
        // The WebView's failure is played by hand: a host-lookup error on the main frame, then the
        // end of the page load.
        shadowOf(wv).getWebViewClient().onReceivedError(wv, mainFrame(url), hostLookupError());
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertEquals(View.VISIBLE, err.getVisibility());
        assertEquals(View.GONE, wv.getVisibility());

        // A retry while still offline keeps the error view and reports it with a toast.
        run.tap("bt_err");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, err.getVisibility());

        setNetwork(true);
        // A new load records a new header map, so comparing map identity tells a new load from the
        // old one even though both hold T3.
        Map<String, String> firstLoad = shadowOf(wv).getLastAdditionalHttpHeaders();
        run.tap("bt_err");
        assertTrue("loaded again", firstLoad != shadowOf(wv).getLastAdditionalHttpHeaders());
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertEquals("T3", shadowOf(wv).getLastAdditionalHttpHeaders().get("TOKEN"));
        // Only the end of the new load hides the error view and shows the WebView again.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertEquals(View.GONE, err.getVisibility());
        assertEquals(View.VISIBLE, wv.getVisibility());
    }

    /** The request and error a WebView reports when the page's host cannot be looked up. */
    private static WebResourceRequest mainFrame(String url) {
        // isForMainFrame true marks the failure as one of the page itself, not of one of its
        // images or scripts.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static WebResourceError hostLookupError() {
        return new WebResourceError() {
            // ERROR_HOST_LOOKUP is the code WebViewClient uses when a host name cannot be
            // resolved.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        };
    }
}
