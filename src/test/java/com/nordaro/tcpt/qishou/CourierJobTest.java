package com.nordaro.tcpt.qishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.nordaro.tcpt.qishou.ui.activity.DialogActivity;
import com.nordaro.tcpt.qishou.ui.activity.ListeningSettingActivity;
import com.nordaro.tcpt.qishou.ui.activity.QiShouRegisterActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouHomeActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.receiver.MiPushReceiver;
import com.nordaro.tcpt.service.UploadQsLocationAndObserverOrderService;
import com.nordaro.tcpt.ui.SplashActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The courier's day: register, dashboard, verification gate, work with location upload, a pushed order grabbed. */
@RunWith(RobolectricTestRunner.class)
public class CourierJobTest {
    private AppRunner run;

    @After
    public void closeApp() {
        closeApp(run);
    }

    /** Work stopped and every screen closed, so nothing stays registered with the app-wide EventBus and ActivityManagers. */
    static void closeApp(AppRunner run) {
        UploadQsLocationAndObserverOrderService service = run.service(UploadQsLocationAndObserverOrderService.class);
        if (service != null) service.stopUploadLocation();
        for (int i = 0; i < run.activities.size(); i++) run.activities.get(i).get().finish();
        run.follow();
    }

    static void type(AppRunner run, String id, String text) {
        ((EditText) run.find(id)).setText(text);
    }

    static boolean toastSays(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The OS brings the activity back to the front (onPause, then onResume). */
    static void bringBack(AppRunner run, Class<? extends Activity> cls) {
        for (ActivityController<? extends Activity> c : run.activities) {
            if (cls.isInstance(c.get())) c.pause().resume();
        }
    }

    /** A customer signs up, orders a delivery and pays it from the balance; returns the order id. */
    static String paidOrder() {
        String mobile = AppRunner.newMobile();
        String token = AppRunner.customer(mobile, "secret1");
        AppRunner.backend().setBalance(mobile, "200.00");
        return AppRunner.paidOrder(token);
    }

    /** JPush hands a notification over to the app's receiver while the app is in front. */
    static void pushNewOrder(AppRunner run, String orderId) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(run.app, QishouHomeActivity.class);
        shadowOf((ActivityManager) run.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setClass(run.app, MiPushReceiver.class)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", "{\"txt\":\"{\\\"type\\\":\\\"2\\\",\\\"id\\\":\\\"" + orderId
                        + "\\\",\\\"url\\\":\\\"https://app.courier.example/rider/index/task\\\"}\"}");
        run.app.sendBroadcast(push);
    }

    @Test
    public void courierRegistersWorksAndGrabsPushedOrder() throws Exception {
        run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);
        String mobile = AppRunner.newMobile();
        run.start(SplashActivity.class, new Intent(run.app, SplashActivity.class).putExtra("showFragment", "1"));
        run.tap("tv_qishou");
        assertTrue(run.waitFor(() -> run.current() instanceof QishouLoginActivity, 5));
        run.tap("tv_qishou_register");
        assertTrue(run.waitFor(() -> run.current() instanceof QiShouRegisterActivity, 5));

        type(run, "et_mobile", mobile);
        run.tap("tv_get_yzm");
        assertTrue(run.waitFor(() -> AppRunner.backend().lastSmsCode(mobile) != null, 10));
        type(run, "et_yzm", AppRunner.backend().lastSmsCode(mobile));
        type(run, "et_pwd", "abc123");
        run.tap("tv_commit_register");
        assertTrue(toastSays("你必须同意跑男协议才能注册"));
        run.tap("cb_xieyi");
        run.tap("tv_commit_register");
        assertTrue(run.waitFor(() -> run.current() instanceof QishouHomeActivity && run.texts().contains("推荐跑男可得10元"), 10));
        assertTrue(run.texts().contains("0.00"));

        run.tap("tv_at_work");
        assertTrue(toastSays("请先进行验证才能接单"));
        AppRunner.backend().verifyRider(mobile);
        bringBack(run, QishouHomeActivity.class);
        assertTrue(run.waitFor(() -> !run.texts().contains("您还未通过验证，请先验证"), 10));
        run.tap("tv_at_work");
        assertTrue(run.waitFor(() -> AppRunner.backend().riderLocation(mobile) != null, 10));
        assertEquals("33.9563", AppRunner.backend().riderLocation(mobile).get("lat"));
        assertEquals("340603", AppRunner.backend().riderLocation(mobile).get("areaId"));

        run.tap("iv_work_mode");
        assertTrue(run.waitFor(() -> run.current() instanceof ListeningSettingActivity, 5));
        ((CompoundButton) run.find("switch_broadcast")).setChecked(false);
        run.current().finish();
        run.follow();

        String orderId = paidOrder();
        pushNewOrder(run, orderId);
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity, 10));
        assertTrue(run.texts().contains("相山公园"));
        assertFalse(String.valueOf(SpeechSynthesizer.lastSpokenText()).contains("相山公园"));
        run.tap("iv_qiangdan");
        assertTrue(run.waitFor(() -> mobile.equals(AppRunner.backend().order(orderId).get("riderMobile")), 10));
        assertTrue(run.waitFor(() -> run.current() instanceof QishouHomeActivity, 5));

        run.tap("tv_stop_work");
        run.run(1);
        run.setLocation(34.1, 116.9);
        run.run(5);
        Map<String, String> last = AppRunner.backend().riderLocation(mobile);
        assertEquals("33.9563", last.get("lat"));
    }
}
