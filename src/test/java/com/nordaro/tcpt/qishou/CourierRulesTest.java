package com.nordaro.tcpt.qishou;

import static com.nordaro.tcpt.AppRunner.newMobile;
import static com.nordaro.tcpt.AppRunner.post;
import static com.nordaro.tcpt.qishou.CourierJobTest.paidOrder;
import static com.nordaro.tcpt.qishou.CourierJobTest.pushNewOrder;
import static com.nordaro.tcpt.qishou.CourierJobTest.toastSays;
import static com.nordaro.tcpt.qishou.CourierJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iflytek.cloud.SpeechSynthesizer;
import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.qishou.ui.activity.DialogActivity;
import com.nordaro.tcpt.qishou.ui.activity.QiShouRegisterActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouHomeActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouRememberActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouSettingPwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Courier account screens answer with the server's words; pushed orders pop up one at a time. */
@RunWith(RobolectricTestRunner.class)
public class CourierRulesTest {
    private AppRunner run;

    @After
    public void closeApp() {
        CourierJobTest.closeApp(run);
    }

    private static String riderToken(String mobile, String pwd) throws Exception {
        post("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
        return post("rider/user/register", null, "mobile", mobile, "password", pwd, "deviceId", "d", "clientid", "c",
                "code", AppRunner.backend().lastSmsCode(mobile), "pMobile", "").getJSONObject("data").getString("token");
    }

    private void waitForScreen(Class<? extends Activity> cls) {
        assertTrue(cls.getSimpleName(), run.waitFor(() -> cls.isInstance(run.current()), 10));
    }

    /** Signed out (as the web page's logoutRider does): every screen closes, the login screen opens. */
    private void signOutToLogin() {
        CourierJobTest.closeApp(run);
        run.start(QishouLoginActivity.class);
    }

    @Test
    public void accountScreensShowServerAnswers() throws Exception {
        run = new AppRunner().grantAll();
        String mobile = newMobile();
        run.start(QiShouRegisterActivity.class);
        type(run, "et_mobile", mobile);
        run.tap("tv_get_yzm");
        assertTrue(run.waitFor(() -> AppRunner.backend().lastSmsCode(mobile) != null, 10));
        String code = AppRunner.backend().lastSmsCode(mobile);
        type(run, "et_yzm", code.equals("1111") ? "2222" : "1111");
        type(run, "et_pwd", "old111");
        run.tap("cb_xieyi");
        run.tap("tv_commit_register");
        assertTrue(run.waitFor(() -> toastSays("验证码错误"), 10));
        assertEquals(1, ShadowToast.shownToastCount());
        type(run, "et_yzm", code);
        run.tap("tv_commit_register");
        waitForScreen(QishouHomeActivity.class);

        signOutToLogin();
        type(run, "et_login_mobile", mobile);
        type(run, "et_login_pwd", "wrong1");
        run.tap("tv_login");
        assertTrue(run.waitFor(() -> toastSays("账号或密码错误"), 10));
        run.tap("tv_forget_pwd");
        waitForScreen(QishouRememberActivity.class);
        type(run, "et_remember_mobile", mobile);
        run.tap("tv_remember_get_yzm");
        assertTrue(run.waitFor(() -> !code.equals(AppRunner.backend().lastSmsCode(mobile)), 10));
        String reset = AppRunner.backend().lastSmsCode(mobile);
        type(run, "et_remember_yzm", reset.equals("1111") ? "2222" : "1111");
        run.tap("tv_remember_next");
        assertTrue(run.waitFor(() -> toastSays("验证码错误"), 10));
        type(run, "et_remember_yzm", reset);
        run.tap("tv_remember_next");
        waitForScreen(QishouSettingPwdActivity.class);
        type(run, "et_new_pwd", "new222");
        run.tap("tv_commit_pwd");
        waitForScreen(QishouHomeActivity.class);

        signOutToLogin();
        type(run, "et_login_mobile", mobile);
        type(run, "et_login_pwd", "new222");
        run.tap("tv_login");
        waitForScreen(QishouHomeActivity.class);
        assertTrue(toastSays("登录成功"));
    }

    @Test
    public void pushedOrdersPopUpOneAtATimeAndAreSpoken() throws Exception {
        run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);
        String mobile = newMobile();
        SharePreferenceUtils.put("token", riderToken(mobile, "pw1234"));
        AppRunner.backend().verifyRider(mobile);
        run.start(QishouHomeActivity.class);
        assertTrue(run.waitFor(() -> run.texts().contains("推荐跑男可得10元"), 10));
        run.tap("tv_at_work");
        assertTrue(run.waitFor(() -> AppRunner.backend().riderLocation(mobile) != null, 10));

        String taken = paidOrder(), next = paidOrder();
        String other = newMobile(), otherToken = riderToken(other, "pw1234");
        AppRunner.backend().verifyRider(other);
        post("rider/index/open", otherToken, "id", "1");
        post("rider/index/obtainTask", otherToken, "id", taken);

        pushNewOrder(run, taken);
        pushNewOrder(run, next);
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity, 10));
        DialogActivity first = (DialogActivity) run.current();
        assertTrue(SpeechSynthesizer.lastSpokenText().contains("从淮北站到相山公园"));
        run.tap("iv_qiangdan");
        assertTrue(run.waitFor(() -> first.isDestroyed(), 10));
        assertTrue(toastSays("订单已被抢"));
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity, 10));
        assertTrue(first != run.current());
        run.tap("iv_cancel");
        run.run(3);
        assertFalse(run.current() instanceof DialogActivity);
        assertEquals("", AppRunner.backend().order(next).get("riderMobile"));
    }
}
