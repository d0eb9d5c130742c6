/*
 * Refusal paths of the courier screens, reusing CourierJobTest's static helpers for registering,
 * opening home, paying orders and pushing them. The account test walks register, then login and
 * forgot-password, feeding wrong codes made by wrong() and checking each toast. The other tests
 * stop work when the upload service can never bind, and push an order another courier has already
 * taken followed by a fresh one.
 */
package com.nordaro.tcpt.qishou;

import static com.nordaro.tcpt.AppRunner.newMobile;
import static com.nordaro.tcpt.AppRunner.post;
import static com.nordaro.tcpt.qishou.CourierJobTest.home;
import static com.nordaro.tcpt.qishou.CourierJobTest.paidOrder;
import static com.nordaro.tcpt.qishou.CourierJobTest.pushNewOrder;
import static com.nordaro.tcpt.qishou.CourierJobTest.riderToken;
import static com.nordaro.tcpt.qishou.CourierJobTest.toastSays;
import static com.nordaro.tcpt.qishou.CourierJobTest.type;
import static com.nordaro.tcpt.qishou.CourierJobTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.qishou.ui.activity.DialogActivity;
import com.nordaro.tcpt.qishou.ui.activity.QiShouRegisterActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouRememberActivity;
import com.nordaro.tcpt.service.UploadQsLocationAndObserverOrderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Courier account screens refuse with their own or the server's words; a pushed order already taken is refused and the next one pops up. */
@RunWith(RobolectricTestRunner.class)
public class CourierRulesTest {
    /**
     * Same fixed location as CourierJobTest, so addCourier's couriers stand where the device is.
     */
    private final AppRunner run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);

    @After
    public void closeApp() {
        run.closeApp();
    }

    /** A 4-digit code other than the one the backend made. */
    private static String wrong(String code) {
        // For example, a backend code of "1111" gives "2222", and any other code gives "1111".
        return code.equals("1111") ? "2222" : "1111";
    }

    @Test
    public void accountScreensShowTheRefusals() throws Exception {
        String mobile = newMobile();
        run.start(QiShouRegisterActivity.class);
        type(run, "et_mobile", mobile);
        run.tap("tv_get_yzm");
        assertTrue(run.waitFor(() -> AppRunner.backend().lastSmsCode(mobile) != null, 10));
        type(run, "et_yzm", wrong(AppRunner.backend().lastSmsCode(mobile)));
        type(run, "et_pwd", "old111");
        run.tap("tv_commit_register");
        // Without the agreement ticked, registering is refused locally before any request.
        assertTrue(toastSays("你必须同意跑男协议才能注册"));
        run.tap("cb_xieyi");
        run.tap("tv_commit_register");
        assertTrue(run.waitFor(() -> toastSays("验证码错误"), 10));
        // Exactly two toasts were shown: the agreement refusal and the wrong-code refusal.
        assertEquals(2, ShadowToast.shownToastCount());

        run.closeApp();
        // The refused registration left no account, so the same mobile can now be registered on
        // the backend.
        riderToken(mobile);
        String code = AppRunner.backend().lastSmsCode(mobile);
        run.start(QishouLoginActivity.class);
        type(run, "et_login_mobile", mobile);
        type(run, "et_login_pwd", "wrong1");
        run.tap("tv_login");
        assertTrue(run.waitFor(() -> toastSays("账号或密码错误"), 10));
        run.tap("tv_forget_pwd");
        waitForScreen(run, QishouRememberActivity.class);
        type(run, "et_remember_mobile", mobile);
        run.tap("tv_remember_get_yzm");
        assertTrue(run.waitFor(() -> !code.equals(AppRunner.backend().lastSmsCode(mobile)), 10));
        type(run, "et_remember_yzm", wrong(AppRunner.backend().lastSmsCode(mobile)));
        run.tap("tv_remember_next");
        assertTrue(run.waitFor(() -> toastSays("验证码错误"), 10));
        // A wrong reset code leaves the courier on the forgot-password screen.
        assertTrue(run.current() instanceof QishouRememberActivity);
    }

    @Test
    public void stopWorkBeforeTheUploadServiceConnectsClosesWork() throws Exception {
        // Binding to the upload service now fails, so the home screen never gets a connection
        // before the stop tap.
        shadowOf(run.app).declareComponentUnbindable(new ComponentName(run.app, UploadQsLocationAndObserverOrderService.class));
        String token = AppRunner.addCourier(newMobile(), 33.9563, 116.7987);
        home(run, token);
        run.tap("tv_stop_work");
        // The backend's getInfo reports open as 0 within 10 seconds, so work is closed even
        // without the service.
        assertTrue(run.waitFor(() -> post("rider/index/getInfo", token).optJSONObject("data").optInt("open") == 0, 10));
    }

    @Test
    public void anOrderAlreadyTakenIsRefusedAndTheNextPopsUp() throws Exception {
        home(run, AppRunner.addCourier(newMobile(), 33.9563, 116.7987));
        String taken = paidOrder(), next = paidOrder();
        // A second courier grabs the first order on the backend before either push reaches this
        // app.
        post("rider/index/obtainTask", AppRunner.addCourier(newMobile(), 33.9563, 116.7987), "id", taken);

        pushNewOrder(run, taken);
        pushNewOrder(run, next);
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity, 10));
        DialogActivity first = (DialogActivity) run.current();
        run.tap("iv_qiangdan");
        // The first popup closes once the server refuses its grab.
        assertTrue(run.waitFor(() -> first.isDestroyed(), 10));
        assertTrue(toastSays("订单已被抢"));
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity, 10));
        // The second push's popup is a new DialogActivity, not the first one reused.
        assertTrue(first != run.current());
        run.tap("iv_cancel");
        run.run(3);
        assertFalse(run.current() instanceof DialogActivity);
        // Cancelling leaves the next order with an empty riderMobile, so nobody took it.
        assertEquals("", AppRunner.backend().order(next).get("riderMobile"));
    }
}
