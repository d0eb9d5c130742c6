/*
 * Robolectric tests of the courier's jobs, with the device location fixed at 33.9563, 116.7987 and
 * the app closed after each test. Its static helpers are also used by CourierRulesTest. riderToken
 * registers an unverified courier directly on the backend, and home stores a token and opens
 * QishouHomeActivity until the dashboard text shows. pushNewOrder fakes a JPush notification
 * broadcast to MiPushReceiver while reporting the home screen as the top task. paidOrder makes a
 * customer's paid order, which a test pushes and then grabs or inspects on the backend.
 */
package com.nordaro.tcpt.qishou;

import static com.nordaro.tcpt.AppRunner.newMobile;
import static com.nordaro.tcpt.AppRunner.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.iflytek.cloud.SpeechSynthesizer;
import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.qishou.ui.activity.DialogActivity;
import com.nordaro.tcpt.qishou.ui.activity.ListeningSettingActivity;
import com.nordaro.tcpt.qishou.ui.activity.QiShouRegisterActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouHomeActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouRememberActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouSettingPwdActivity;
import com.nordaro.tcpt.receiver.MiPushReceiver;
import com.nordaro.tcpt.ui.SplashActivity;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The courier's jobs, one test each: sign in, register, forgot and set password, dashboard and its verification gate, work, new-order popup and grab, voice setting. */
@RunWith(RobolectricTestRunner.class)
public class CourierJobTest {
    /**
     * The app reads this location until a test calls setLocation, as
     * workUploadsTheLocationUntilStopped does after stopping work.
     */
    private final AppRunner run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);

    @After
    public void closeApp() {
        run.closeApp();
    }

    static void type(AppRunner run, String id, String text) {
        ((EditText) run.find(id)).setText(text);
    }

    static boolean toastSays(String text) {
        // Only the latest toast is compared; an older toast with the same text does not count.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The OS brings the activity back to the front (onPause, then onResume). */
    static void bringBack(AppRunner run, Class<? extends Activity> cls) {
        for (ActivityController<? extends Activity> c : run.activities) {
            // Each matching screen is paused and then resumed, so its onResume runs again and
            // reloads its data.
            if (cls.isInstance(c.get())) c.pause().resume();
        }
    }

    /** A customer signs up, orders a delivery and pays it from the balance; returns the order id. */
    static String paidOrder() {
        String mobile = AppRunner.newMobile();
        String token = AppRunner.customer(mobile, "secret1");
        // A balance of 200.00 lets AppRunner.paidOrder pay the delivery from the balance.
        AppRunner.backend().setBalance(mobile, "200.00");
        return AppRunner.paidOrder(token);
    }

    /** JPush hands a notification over to the app's receiver while the app is in front. */
    static void pushNewOrder(AppRunner run, String orderId) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(run.app, QishouHomeActivity.class);
        // The running task list reports QishouHomeActivity on top, so the receiver treats the app
        // as being in front.
        shadowOf((ActivityManager) run.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setClass(run.app, MiPushReceiver.class)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", "{\"txt\":\"{\\\"type\\\":\\\"2\\\",\\\"id\\\":\\\"" + orderId
                        + "\\\",\\\"url\\\":\\\"https://app.courier.example/rider/index/task\\\"}\"}");
        run.app.sendBroadcast(push);
    }

    /** A courier registered on the backend with password pw1234, not yet verified; the token. */
    static String riderToken(String mobile) throws Exception {
        post("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
        // The register code is the one sendMsg just produced; the token is read from the
        // response's data.
        return post("rider/user/register", null, "mobile", mobile, "password", "pw1234", "deviceId", "d", "code",
                AppRunner.backend().lastSmsCode(mobile)).getJSONObject("data").getString("token");
    }

    /** The courier's home screen with the token the app holds, once the dashboard has loaded. */
    static void home(AppRunner run, String token) {
        // The token must be stored before the screen starts, because the dashboard loads with it
        // on creation.
        SharePreferenceUtils.put("token", token);
        run.start(QishouHomeActivity.class);
        assertTrue(run.waitFor(() -> run.texts().contains("推荐跑男可得10元"), 10));
    }

    static void waitForScreen(AppRunner run, Class<? extends Activity> cls) {
        // The class's simple name is the failure message, naming the screen that never appeared.
        assertTrue(cls.getSimpleName(), run.waitFor(() -> cls.isInstance(run.current()), 10));
    }

    @Test
    public void signIn() throws Exception {
        String mobile = newMobile();
        // The courier exists only on the backend; the token is not used, since the test signs in
        // through the screen.
        riderToken(mobile);
        run.start(QishouLoginActivity.class);
        type(run, "et_login_mobile", mobile);
        type(run, "et_login_pwd", "pw1234");
        run.tap("tv_login");
        waitForScreen(run, QishouHomeActivity.class);
        assertTrue(toastSays("登录成功"));
    }

    @Test
    public void registerFromTheClientChooser() {
        String mobile = newMobile();
        // With showFragment set to "1", the splash screen shows the client choice that includes
        // tv_qishou.
        run.start(SplashActivity.class, new Intent(run.app, SplashActivity.class).putExtra("showFragment", "1"));
        run.tap("tv_qishou");
        waitForScreen(run, QishouLoginActivity.class);
        run.tap("tv_qishou_register");
        waitForScreen(run, QiShouRegisterActivity.class);
        type(run, "et_mobile", mobile);
        run.tap("tv_get_yzm");
        assertTrue(run.waitFor(() -> AppRunner.backend().lastSmsCode(mobile) != null, 10));
        type(run, "et_yzm", AppRunner.backend().lastSmsCode(mobile));
        type(run, "et_pwd", "abc123");
        // The agreement box must be ticked before the register button sends anything.
        run.tap("cb_xieyi");
        run.tap("tv_commit_register");
        assertTrue(run.waitFor(() -> run.current() instanceof QishouHomeActivity && run.texts().contains("推荐跑男可得10元"), 10));
    }

    @Test
    public void forgotAndSetPassword() throws Exception {
        String mobile = newMobile();
        riderToken(mobile);
        // The registration code is kept so the wait below can tell when the reset screen's fresh
        // code has arrived.
        String code = AppRunner.backend().lastSmsCode(mobile);
        run.start(QishouLoginActivity.class);
        run.tap("tv_forget_pwd");
        waitForScreen(run, QishouRememberActivity.class);
        type(run, "et_remember_mobile", mobile);
        run.tap("tv_remember_get_yzm");
        assertTrue(run.waitFor(() -> !code.equals(AppRunner.backend().lastSmsCode(mobile)), 10));
        type(run, "et_remember_yzm", AppRunner.backend().lastSmsCode(mobile));
        run.tap("tv_remember_next");
        waitForScreen(run, QishouSettingPwdActivity.class);
        type(run, "et_new_pwd", "new222");
        run.tap("tv_commit_pwd");
        waitForScreen(run, QishouHomeActivity.class);
        post("rider/user/login", null, "mobile", mobile, "password", "new222"); // the backend takes the new password
    }

    @Test
    public void dashboardAndItsVerificationGate() throws Exception {
        String mobile = newMobile();
        home(run, riderToken(mobile));
        // A new courier starts with a 0.00 balance and the not-verified notice.
        assertTrue(run.texts().containsAll(List.of("0.00", "您还未通过验证，请先验证")));
        run.tap("tv_at_work");
        // Going to work is refused locally while the courier is unverified.
        assertTrue(toastSays("请先进行验证才能接单"));
        AppRunner.backend().verifyRider(mobile);
        // Verification happens on the backend only, so the screen must be resumed to fetch it
        // again.
        bringBack(run, QishouHomeActivity.class);
        assertTrue(run.waitFor(() -> !run.texts().contains("您还未通过验证，请先验证"), 10));
    }

    @Test
    public void workUploadsTheLocationUntilStopped() throws Exception {
        String mobile = newMobile(), token = riderToken(mobile);
        AppRunner.backend().verifyRider(mobile);
        home(run, token);
        run.tap("tv_at_work");
        assertTrue(run.waitFor(() -> AppRunner.backend().riderLocation(mobile) != null, 10));
        // Latitude and area id are checked together as one "lat|areaId" string.
        assertEquals("33.9563|340603", AppRunner.backend().riderLocation(mobile).get("lat") + "|" + AppRunner.backend().riderLocation(mobile).get("areaId"));
        run.tap("tv_stop_work");
        run.run(1);
        run.setLocation(34.1, 116.9);
        run.run(5);
        // After stopping, moving the device and five more run steps, the backend still has the old
        // latitude, so uploads ended with the stop.
        assertEquals("33.9563", AppRunner.backend().riderLocation(mobile).get("lat"));
    }

    @Test
    public void newOrderPopsUpSpokenAndIsGrabbed() {
        String mobile = newMobile(), orderId = paidOrder();
        // addCourier makes a courier at the same point as the device and returns the token that
        // opens home.
        home(run, AppRunner.addCourier(mobile, 33.9563, 116.7987));
        pushNewOrder(run, orderId);
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity && run.texts().contains("相山公园"), 10));
        // The spoken text names the route from the pickup to the destination.
        assertTrue(SpeechSynthesizer.lastSpokenText().contains("从淮北站到相山公园"));
        run.tap("iv_qiangdan");
        // The grab is recorded on the backend as the order's riderMobile.
        assertTrue(run.waitFor(() -> mobile.equals(AppRunner.backend().order(orderId).get("riderMobile")), 10));
        waitForScreen(run, QishouHomeActivity.class);
    }

    @Test
    public void voiceSettingOffLeavesNewOrdersUnspoken() {
        home(run, AppRunner.addCourier(newMobile(), 33.9563, 116.7987));
        run.tap("iv_work_mode");
        waitForScreen(run, ListeningSettingActivity.class);
        ((CompoundButton) run.find("switch_broadcast")).setChecked(false);
        run.current().finish();
        // Finishing the settings screen and following returns to home before the push arrives.
        run.follow();
        String before = SpeechSynthesizer.lastSpokenText();
        pushNewOrder(run, paidOrder());
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity && run.texts().contains("相山公园"), 10));
        // The last spoken text is still the very object from before, so nothing was spoken for the
        // popup.
        assertSame(before, SpeechSynthesizer.lastSpokenText());
    }
}
