/*
 * Robolectric tests for a signed-in customer's pay sheet and order-waiting screen, all driven
 * through one OrderRun that is closed after each test. Payment cases tap a pay choice and the
 * confirm button, wait for a toast, then check that the app is still on HelpDoActivity and that
 * the first order is still "unpaid". Cancel cases reach the cancel screen through cancelScreen.
 * One of them swaps RxAndroid's main-thread scheduler so the cancel reply is held back until the
 * screen has finished. The last test opens the waiting screen with status "1" for an order a
 * courier has already taken.
 */
package com.nordaro.tcpt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.ui.HelpDoActivity;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Refused and failed payments keep the pay sheet; a cancel needs a reason; status 1 from the order page shows the courier at once. */
@RunWith(RobolectricTestRunner.class)
public class PayWaitRulesTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own signed-in
     * OrderRun.
     */
    private final OrderRun o = new OrderRun().signIn();

    @After
    public void close() {
        o.close();
    }

    /** Pays with the choice; returns once the backend answered and the app's toast count grew. */
    private void pay(String choice, Runnable after) {
        // The toast count is read before tapping, so the wait below passes only on a toast raised
        // by this payment, not one left by an earlier payment in the same test.
        int toasts = shadowOf(o.run.app).getShownToasts().size();
        o.tapWindow(choice);
        o.tapWindow("bt_sure_pay");
        o.run.run(1);
        // The callback runs after the confirm tap and one run step, so an answer such as the
        // WeChat reply reaches the app after the pay request it answers.
        after.run();
        // The choice id is the failure message, which shows which payment never raised a toast
        // within 8 seconds.
        assertTrue(choice, o.run.waitFor(() -> shadowOf(o.run.app).getShownToasts().size() > toasts, 8));
        o.run.run(1);
        assertTrue(o.run.current() instanceof HelpDoActivity);
        assertEquals("unpaid", o.orders().get(0).get("status"));
    }

    @Test
    public void lowBalanceAlipayAndACancelledWechatPayStayOnThePaySheet() throws Exception {
        o.installWechat();
        // A balance of 1.00 makes the balance payment refuse the order's price with a low-balance
        // toast.
        AppRunner.backend().setBalance(o.mobile, "1.00");
        o.paySheet();
        pay("rl_account_pay", () -> {});
        assertEquals("余额不足", o.toast());
        pay("rl_pay_zhifubao", () -> {}); // no Alipay app: the SDK's result is not 9000
        assertEquals("支付失败", o.toast());
        // The lambda reads prepayId only when pay() calls it, after the confirm tap, so it gets
        // the id the WeChat pay request just stored on the order.
        pay("rl_pay_wechat", () -> o.wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, o.orders().get(0).get("prepayId")));
        assertEquals("支付失败", o.toast());
    }

    @Test
    public void cancelWithNoReasonGetsTheToast() {
        String id = cancelScreen();
        o.run.tap("cb_item1");
        // Ticking then unticking leaves no reason chosen, while the detail text below is filled
        // in, so the refusal can come only from the missing reason.
        o.run.tap("cb_item1"); // ticked, then unticked
        o.type("et_detail", "不想等");
        o.run.tap("tv_cancel");
        o.run.run(1);
        assertEquals("请至少选择一个原因！", o.toast());
        assertTrue(o.run.texts().contains("请选择取消原因"));
        // The backend order is still "waiting", which shows that no cancel request went out.
        assertEquals("waiting", AppRunner.backend().order(id).get("status"));
    }

    @Test
    public void leavingWhileTheCancelIsInFlightDropsItsReply() throws Exception {
        String id = cancelScreen();
        o.run.tap("cb_item3");
        TestScheduler main = new TestScheduler(); // holds the reply until the screen is gone
        // Every request for the main-thread scheduler now gets the TestScheduler, so work observed
        // on the main thread queues until triggerActions.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> main);
        try {
            o.run.tap("tv_cancel");
            // The request itself still reaches the backend; only the reply's main-thread delivery
            // is held.
            assertTrue(o.run.waitFor(() -> "cancelled".equals(AppRunner.backend().order(id).get("status")), 5));
            // Half a second gives the response time to arrive and queue on the held scheduler
            // before the screen goes.
            Thread.sleep(500);
            int toasts = shadowOf(o.run.app).getShownToasts().size();
            o.run.current().finish();
            o.run.follow();
            // triggerActions releases the queued reply after the screen has finished; an unchanged
            // toast count below shows the reply was dropped.
            main.triggerActions();
            o.run.run(1);
            assertEquals(toasts, shadowOf(o.run.app).getShownToasts().size());
        } finally {
            // The default handler is restored even on failure, so later tests get the real
            // main-thread scheduler.
            RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }
    }

    @Test
    public void status1FromTheOrderPageGoesStraightToTheCourierWithoutTheDialog() {
        String id = o.paidOrder();
        String courier = o.courierTakes(id);
        // The screen opens with status "1" and "personUser", as from the order page, for an order
        // the courier has already taken.
        UserWaitForOrderActivity screen = o.waiting(id, "1", "personUser");
        assertTrue(o.run.waitFor(() -> o.run.texts().contains(courier), 5));
        assertFalse(o.run.texts().contains("正在为您寻找骑手"));
        // main_center_info is hidden and no dialog has been shown, so the courier appears directly
        // without the search view or a dialog.
        assertEquals(View.GONE, o.run.find("main_center_info").getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    /** A paid order's waiting screen, its cancel screen open. */
    private String cancelScreen() {
        String id = o.paidOrder();
        o.waiting(id, "0", null);
        o.run.tap("iv_cancel_order");
        // The popup's cancel item opens a confirm dialog; tv_dialog_sure then opens the cancel
        // screen.
        o.tapWindow("tv_pop_cancel_order");
        o.run.tap("tv_dialog_sure");
        return id;
    }
}
