/*
 * Tests MainActivity, the home map, against the backend: the prices, city and courier markers a
 * location fix brings, city changes made through the city page's JavaScript bridge, drawer sign-in
 * and logout, the delayed version check, back-to-exit, and forced logout. Helpers read views on
 * whatever screen is current, and waitText polls up to 15 units, because results arrive
 * asynchronously. The markers come from the static MainActivity.aMap, and the notices travel on
 * the default EventBus; both are shared across screens, so the After method destroys every screen
 * still alive. Tests that change the backend's app version restore 1.0 in finally.
 */
package com.nordaro.tcpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home map: locate, change city, drawer, update check, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * HUAIBEI is the same fix the other test classes give their runner.
     */
    private static final LatLng HUAIBEI = new LatLng(33.9563, 116.7987), HEFEI = new LatLng(31.8206, 117.2272);
    /**
     * One runner per test instance, since JUnit makes a new instance for each test method.
     */
    private final AppRunner run = new AppRunner().grantAll();

    /** A customer signed up on the backend whose token the app holds, as after sign-in. */
    private static String signIn() {
        String m = AppRunner.newMobile();
        // The token is stored directly, with no SelectClientId, unlike the customer helper in the
        // push tests.
        SharePreferenceUtils.put("token", AppRunner.customer(m, "secret1"));
        return m;
    }

    private MainActivity home(LatLng at) {
        // With null, no fix is set here, which the no-fix test relies on.
        if (at != null) {
            run.setLocation(at.latitude, at.longitude);
        }
        return run.start(MainActivity.class);
    }

    private String text(int id) {
        // Reads from the current screen, not from any screen passed in. It throws a
        // NullPointerException if that screen lacks the view.
        return ((TextView) run.current().findViewById(id)).getText().toString();
    }

    private boolean waitText(int id, String want) {
        // Checks the current screen and the view for null before reading, so polling through a
        // screen change does not throw.
        return run.waitFor(() -> run.current() != null && run.current().findViewById(id) != null && text(id).equals(want), 15);
    }

    private static boolean hasMarkerAt(double lat, double lng) {
        // aMap is a static field, so these are the markers of the most recent map, not of one
        // particular screen.
        for (Marker m : MainActivity.aMap.getMapScreenMarkers()) {
            // A tolerance of 1e-6 degrees, which is about a tenth of a metre in latitude, absorbs
            // rounding on the way through the map.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    private static int markers() {
        return MainActivity.aMap.getMapScreenMarkers().size();
    }

    /** Leaves no activity registered on the shared EventBus for the next test. */
    @After
    public void close() {
        for (ActivityController<?> c : run.activities) {
            // Each controller not yet destroyed is taken through pause, stop and destroy in the
            // lifecycle order.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void locateShowsCityCouriersAndPricesAndANewFixInAnotherCityChangesThem() {
        // One courier near each fix, so each city shows its own courier marker.
        AppRunner.addCourier(AppRunner.newMobile(), 33.9580, 116.8010);
        AppRunner.addCourier(AppRunner.newMobile(), 31.8210, 117.2280);
        MainActivity a = home(HUAIBEI);
        assertTrue(waitText(R.id.tv_wnbb, "20元起/1小时"));
        assertEquals("淮北市", text(R.id.home_cityname));
        assertEquals("8元起/3.0km", text(R.id.tv_bwm));
        // The expected count is read from the markers on the map at this moment, so it follows
        // whatever couriers the backend returns.
        assertEquals("超过" + markers() + "位跑男", text(R.id.main_totalrunman));
        assertTrue(hasMarkerAt(33.9580, 116.8010));
        assertEquals("340603", SharePreferenceUtils.getString("areaId"));

        // After a new fix and a tap on relocate, the labels, count and markers must switch to the
        // second city, and the first city's courier marker must be gone.
        run.setLocation(HEFEI.latitude, HEFEI.longitude);
        run.tap("main_location");
        assertTrue(waitText(R.id.tv_bwm, "10元起/3.0km"));
        assertEquals("合肥市", text(R.id.home_cityname));
        assertEquals("25元起/1小时", text(R.id.tv_wnbb));
        assertEquals("超过" + markers() + "位跑男", text(R.id.main_totalrunman));
        assertTrue(hasMarkerAt(31.8210, 117.2280));
        assertFalse(hasMarkerAt(33.9580, 116.8010));
    }

    @Test
    public void noFixShowsTheFailurePanelAndLooksNothingUp() {
        MainActivity a = home(null);
        // The toast is polled, because it only appears once the location attempt fails.
        assertTrue(run.waitFor(() -> "定位失败，未获得位置信息".equals(ShadowToast.getTextOfLatestToast()), 5));
        run.run(2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_center_info_error).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.main_center_info).getVisibility());
        assertEquals("", text(R.id.home_cityname));
        // No markers at all, because no lookup was made.
        assertEquals(0, markers());
    }

    @Test
    public void aRefusedPriceListZeroesTheLabelsDisablesOrderingAndShowsTheMessage() {
        // Beijing lies outside the places table: no area code, so the backend refuses getPtype.
        MainActivity a = home(new LatLng(39.9087, 116.3975));
        assertTrue(run.waitFor(() -> run.texts().contains("参数错误"), 15));
        // Every price label falls back to zero money and zero distance.
        for (int id : new int[]{R.id.tv_bwm, R.id.tv_bws, R.id.tv_bwq, R.id.tv_wnbb}) {
            assertEquals("0元起/0.0km", text(id));
        }
        for (int id : new int[]{R.id.main_help_buy, R.id.main_help_buy1, R.id.main_help_send, R.id.main_help_send1}) {
            assertFalse(a.findViewById(id).isClickable());
        }
        // The submit tap closes the message dialog without opening any screen.
        run.tap("commom_submit");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    @Test
    public void changeCityFromTheCityPageMovesTheMapAndShowsThatCity() throws Exception {
        signIn();
        home(HUAIBEI);
        assertTrue(waitText(R.id.tv_bwm, "8元起/3.0km"));
        run.tap("home_cityname");
        MlBaseWebViewActivity page = run.current(MlBaseWebViewActivity.class);
        // Tapping the city name while signed in opens the web city page with the city url.
        assertEquals("http://app.example/index/index/city", page.getIntent().getStringExtra("url"));

        // The city page reports a choice through the bridge, and the home map must then show that
        // city's prices.
        getcity(page, "合肥市");
        assertTrue(waitText(R.id.tv_bwm, "10元起/3.0km"));
        assertTrue(run.current() instanceof MainActivity);
        assertEquals("合肥市", text(R.id.home_cityname));
    }

    @Test
    public void aCityTheMapCannotFindKeepsTheMapWhereItIs() throws Exception {
        signIn();
        home(HUAIBEI);
        assertTrue(waitText(R.id.tv_bwm, "8元起/3.0km"));
        run.tap("home_cityname");
        getcity(run.current(MlBaseWebViewActivity.class), "拉萨市");
        run.run(2);
        assertTrue(run.current() instanceof MainActivity);
        // The city name still changes, but the prices stay at the HUAIBEI values, because the map
        // found no place to move to.
        assertEquals("拉萨市", text(R.id.home_cityname));
        assertEquals("8元起/3.0km", text(R.id.tv_bwm));
    }

    /** The page's JS calls obj.getcity on the WebView's bridge thread. */
    private static void getcity(MlBaseWebViewActivity page, String city) throws InterruptedException {
        // The bridge is the object registered on the WebView under the name "obj", as the page's
        // script sees it.
        MlBaseWebViewActivity.AndroidToJs bridge = (MlBaseWebViewActivity.AndroidToJs)
                shadowOf((WebView) page.findViewById(R.id.base_webview)).getJavascriptInterface("obj");
        // The call runs on its own thread, as bridge calls from page script do. join only waits
        // for the method to return; any work it posts to the main thread runs later, so callers
        // then wait for the text.
        Thread js = new Thread(() -> bridge.getcity(city));
        js.start();
        js.join();
    }

    @Test
    public void theGiftOpensTheMessagePageOnceOrSignInAlone() {
        home(HUAIBEI);
        run.find("gift").performClick();
        // Signed out, the gift opens sign-in exactly once; the second read returns null.
        assertEquals(LoginActivity.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(run.app).getNextStartedActivity());
        // Lets the click debouncer accept clicks again before the signed-in tap.
        run.step(50);

        signIn();
        run.find("gift").performClick();
        // Signed in, the gift opens the message page by its url, again only once.
        assertEquals("http://app.example/index/ucenter/message", shadowOf(run.app).getNextStartedActivity().getStringExtra("url"));
        assertNull(shadowOf(run.app).getNextStartedActivity());
        run.step(50);
    }

    @Test
    public void signedOutTheCityPageAndDrawerItemsOpenSignIn() {
        home(HUAIBEI);
        for (String id : new String[]{"home_cityname", "slide_allorder"}) {
            run.find(id).performClick();
            Intent next = shadowOf(run.app).getNextStartedActivity();
            // The intent is taken before stepping, so the next loop pass reads only the next
            // click's start.
            run.step(50); // lets the click debouncer take clicks again
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // The order button needs a sign-in, so exactly one login screen must exist and no order
        // form may be stacked behind it.
        run.tap("main_help_buy");
        run.run(3);
        assertTrue(run.current() instanceof LoginActivity);
        assertEquals("one sign-in screen, no order form behind it", 1, run.activities.stream()
                .filter(c -> c.get() instanceof LoginActivity || c.get() instanceof HelpDoActivity).count());
    }

    @Test
    public void drawerShowsWhoSignsInFromItAndTheNextAccountAfterALogout() throws Exception {
        String first = AppRunner.newMobile(), second = AppRunner.newMobile();
        AppRunner.customer(first, "secret1");
        AppRunner.customer(second, "secret1");
        home(HUAIBEI);
        assertTrue(run.drawerShows("未登录", "同城快达")); // signed out: the drawer's getUser is refused
        // Waits out the debouncer before tapping the avatar.
        run.step(500);
        run.tap("user_avatar");
        signInWithPassword(first);
        assertTrue(run.current() instanceof MainActivity);
        assertTrue(run.drawerShows(first, "用户" + first.substring(7)));
        // Credit and balance are joined with a bar so that one assertion reports both.
        assertEquals("100|100.00", text(R.id.user_credit) + "|" + text(R.id.tv_account_money));
        run.tap("slide_allorder");
        assertEquals("http://app.delivery.example/index/ucenter/order",
                run.current(MlBaseWebViewActivity.class).getIntent().getStringExtra("url"));

        // 设置 page: logoutUser closes every screen and opens sign-in; signing in there opens the home map
        MlBaseWebViewActivity.AndroidToJs bridge = (MlBaseWebViewActivity.AndroidToJs)
                shadowOf((WebView) run.current().findViewById(R.id.base_webview)).getJavascriptInterface("obj");
        // logoutUser is called off the main thread, as the settings page's script calls it; the
        // wait for the login screen follows in signInWithPassword.
        Thread js = new Thread(bridge::logoutUser);
        js.start();
        js.join();
        // The logout leaves a login screen, which signInWithPassword waits for before filling in
        // the second account.
        signInWithPassword(second);
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 10));
        assertTrue(run.drawerShows(second, "用户" + second.substring(7)));
    }

    private void signInWithPassword(String phone) {
        // Waits for the login screen before typing, since it may still be starting.
        assertTrue(run.waitFor(() -> run.current() instanceof LoginActivity, 5));
        ((TextView) run.find("et_login_phone")).setText(phone);
        ((TextView) run.find("et_login_pwd")).setText("secret1");
        run.tap("bt_login");
        // Success is judged only by leaving the login screen, within 10 units.
        assertTrue(run.waitFor(() -> !(run.current() instanceof LoginActivity), 10));
    }

    @Test
    public void updateDialogOnlyForAnotherVersionAndAForcedOneCannotBeLeft() {
        MainActivity same = home(HUAIBEI);
        run.step(5000); // the check runs 5 s after onCreate
        // Lets the version response arrive before any dialog is checked.
        run.run(2);
        // At the backend's current version, no AlertDialog may appear; other dialog types are
        // allowed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof AlertDialog);
        }
        same.finish();
        try {
            // Version 1.1 with flag 0 makes an update the user may decline.
            AppRunner.backend().setAppVersion("1.1", 0);
            MainActivity optional = run.start(MainActivity.class);
            run.step(5000);
            assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
            assertTrue(run.texts().contains("发现新版本，请下载更新"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            run.step(50);
            // Declining the optional update finishes that home screen.
            assertTrue(optional.isFinishing());

            // The same version with flag 1 makes the update forced.
            AppRunner.backend().setAppVersion("1.1", 1);
            // The earlier dialog is remembered so the wait cannot match the optional update's
            // dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            run.start(MainActivity.class);
            run.step(5000);
            assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            // The forced dialog cannot be cancelled and has no negative button shown.
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        } finally {
            AppRunner.backend().setAppVersion("1.0", 0);
        }
    }

    private void destroy(MainActivity a) {
        // Destroys only the controller of the given screen, leaving others alive.
        for (ActivityController<?> c : run.activities) {
            if (c.get() == a) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void aDestroyedHomeScreenUnbindsTheSoundAndItsPendingRequestShowsNothing() {
        try {
            AppRunner.backend().setAppVersion("1.1", 0);
            MainActivity a = home(HUAIBEI);
            run.step(5000); // the version check starts 5 s after onCreate
            // The screen is destroyed after the version check has started but before its answer
            // has been handled.
            destroy(a);
            run.run(3);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse("no update dialog from a destroyed screen", d instanceof AlertDialog);
            }
            // The screen's sound service connection must be among those the app has unbound.
            assertTrue(shadowOf(run.app).getUnboundServiceConnections().contains(a.soundServiceConnection));
        } finally {
            AppRunner.backend().setAppVersion("1.0", 0);
        }
    }

    @Test
    public void anAcceptedOrderNoticeShowsOnceAndNotAgainOnTheNextHomeScreen() {
        String token = AppRunner.customer(AppRunner.newMobile(), "secret1");
        SharePreferenceUtils.put("token", token);
        String courier = AppRunner.newMobile(), id = AppRunner.paidOrder(token);
        AppRunner.post("rider/index/obtainTask", AppRunner.addCourier(courier, 33.958, 116.801), "id", id);
        // A sticky post is delivered to a subscriber when it registers, so the first home screen
        // receives the notice on start.
        MessageEvent notice = new MessageEvent("{\"id\":\"" + id + "\"}");
        notice.setType("shoudao_user");
        EventBus.getDefault().postSticky(notice);
        try {
            MainActivity first = home(HUAIBEI);
            assertTrue(run.waitFor(() -> run.texts().contains(courier), 10));
            run.run(3);
            destroy(first);
            home(HUAIBEI);
            // The sticky event is still held until finally, so this checks that the second screen
            // itself does not show the same notice again.
            assertFalse("the same notice again", run.waitFor(() -> run.texts().contains(courier), 5));
        } finally {
            // Removes the sticky notice so later tests' screens do not receive it.
            EventBus.getDefault().removeStickyEvent(notice);
        }
    }

    @Test
    public void aClosedHomeScreensDrawerTakesNoRefreshBroadcast() {
        signIn();
        MainActivity a = home(HUAIBEI);
        run.run(1);
        destroy(a);
        // A local refresh broadcast is sent after the screen is destroyed.
        LocalBroadcastManager.getInstance(run.app).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("data", "refresh"));
        run.run(3); // a receiver left behind loads the profile into the gone drawer and crashes
        assertTrue(a.isDestroyed());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesToTheLauncherAndKeepsTheMap() throws Exception {
        MainActivity a = home(HUAIBEI);
        a.onBackPressed();
        // The first back press only shows the toast and starts nothing.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(run.app).getNextStartedActivity());
        a.onBackPressed();
        // A second press within the window starts the home launcher, but the map screen is not
        // finished.
        assertTrue(shadowOf(run.app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
        // Sleeps in real time rather than stepping the runner, so the two-second window has passed
        // by the next press.
        Thread.sleep(3000);
        a.onBackPressed();
        // After the window, a press counts as a first press again and starts nothing.
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    @Test
    public void signingInOnAnotherDeviceForcesLogoutToSignIn() {
        String m = signIn();
        home(HUAIBEI);
        assertTrue(waitText(R.id.tv_bwm, "8元起/3.0km"));
        // Signs the same mobile in again through the API with another device id, so the app's next
        // request, made by relocating, gets the forced-offline answer.
        RetrofitUtils.getInstance().apiService.userdoLogin(m, "other-device", "secret1", "").blockingFirst();
        run.tap("main_location");
        assertTrue(run.waitFor(() -> run.texts().contains("您的账号已在其他设备登录，已被强制下线"), 15));
        run.find("commom_submit").performClick();
        // Confirming the message clears the token and opens sign-in.
        assertEquals("", SharePreferenceUtils.getString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
    }
}
