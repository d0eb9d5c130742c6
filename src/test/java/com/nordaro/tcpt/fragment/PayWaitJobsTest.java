/*
 * Follows an order past release. Balance pay and WeChat pay both lead into the waiting screen; a
 * courier grabs the order on the backend and a push updates the screen. The courier's reported
 * position then moves its marker, and the customer can cancel with a reason. The pay tests start
 * from OrderRun.paySheet, while the others create a paid order through the API and open the
 * waiting screen directly. One test replaces RxJava's computation scheduler with a TestScheduler
 * to jump the countdown; close restores it before ending the screens.
 */
package com.nordaro.tcpt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pay by balance or WeChat into the waiting screen; a courier accepts; the customer cancels. */
@RunWith(RobolectricTestRunner.class)
public class PayWaitJobsTest {
    /**
     * Each test gets a new customer, so orders().get(0) is the order this test made.
     */
    private final OrderRun o = new OrderRun().signIn();

    @After
    public void close() {
        // Clears the test clock so later code and tests use RxJava's normal computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        o.close();
    }

    @Test
    public void balancePayReachesTheWaitingScreenAndItsCountdown() {
        o.paySheet();
        // The sheet shows the 28.00 order amount alongside 100.00.
        assertTrue(o.run.texts().containsAll(List.of("28.00元", "100.00元")));
        TestScheduler clock = new TestScheduler();
        // Installed before paying so the waiting screen's timers are built on the test clock
        // rather than real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        o.run.tap("rl_account_pay");
        o.run.tap("bt_sure_pay");
        assertTrue(o.run.waitFor(() -> o.run.current() instanceof UserWaitForOrderActivity && o.run.texts().contains("28.00元"), 10));
        String id = o.orders().get(0).get("id");
        assertEquals("waiting|money", o.orders().get(0).get("status") + "|" + o.orders().get(0).get("payType"));
        // The local LitePal copy of the order, set up by paySheet, records status 0.
        assertEquals("0", LitePal.where("taskId=?", id).find(TaskOrderBean.class).get(0).getStatus());
        assertTrue(o.run.texts().containsAll(List.of("正在为您寻找骑手", id, "淮北师范大学", "淮北万达广场", "13800001234", "0.9公里", "立即前往")));
        // Just over a minute of test-clock time ends the countdown: the screen switches to 正在转接客服
        // and hides the circle view.
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        o.run.step(100);
        assertTrue(o.run.texts().contains("正在转接客服"));
        assertEquals(View.GONE, o.run.find("main_circleview").getVisibility());
    }

    @Test
    public void wechatPayResultOpensTheWaitingScreen() throws Exception {
        o.installWechat();
        o.paySheet();
        o.run.find("bt_sure_pay").performClick(); // WeChat is the sheet's default choice
        // The WeChat activity belongs to another package, so its intent is caught rather than
        // followed.
        Intent toWechat = nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(o.orders().get(0).get("prepayId"), toWechat.getStringExtra("_wxapi_payreq_prepayid"));
        // The backend keeps the order unpaid until WeChat's answer arrives.
        assertEquals("unpaid", o.orders().get(0).get("status"));
        // errCode 0 is the WeChat SDK's success code, answering with the order's own prepayId.
        o.wechatAnswers(0, o.orders().get(0).get("prepayId"));
        assertTrue(o.run.waitFor(() -> o.run.current() instanceof UserWaitForOrderActivity && o.run.texts().contains("28.00元"), 5));
        assertEquals(o.orders().get(0).get("id"), o.run.current().getIntent().getStringExtra("orderId"));
    }

    /** Runs the main looper, not following what the app starts, until it starts an activity; that intent. */
    private Intent nextStarted() throws InterruptedException {
        // Polls up to 100 times. Each round sleeps 50 ms of real time so background work can move
        // on, and advances the main looper by 50 ms; null means nothing started.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(o.run.app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    @Test
    public void courierAccepts() throws Exception {
        // The list is taken before anything plays, so get(0) is the first MediaPlayer the app
        // creates, the new-courier sound.
        List<MediaPlayer> players = AppRunner.players();
        String id = o.paidOrder();
        o.waiting(id, "0", null);
        String courier = o.courierTakes(id);
        o.push("1", id);
        assertTrue(o.run.waitFor(() -> o.run.texts().contains("骑手已接单"), 5));
        // The courier's shown name is 骑手 plus the mobile from index 7 on, the last four digits of
        // an eleven-digit number.
        assertTrue(o.run.texts().containsAll(List.of("骑手" + courier.substring(7), courier)));
        assertTrue(players.get(0).isPlaying());
        // Lets the accepted dialog close before the courier card is read.
        o.run.run(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("骑手" + courier.substring(7) + "|" + courier, o.text("tv_qs_name") + "|" + o.text("tv_qs_id"));
        assertEquals(View.GONE, o.run.find("rl_center").getVisibility());
        // The shop and destination latitudes come from paidOrder; the courier's 33.9580 prints as
        // 33.958.
        assertTrue(marks().toString(), marks().containsAll(List.of("SHOPPINGMARKER 33.9693", "ZHONGMARKER 33.9645", "QSMARKER 33.958")));
        o.run.find("iv_qs_call").performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:" + courier, call.getAction() + " " + call.getData());
    }

    @Test
    public void waitingScreenFollowsTheCourier() {
        String id = o.paidOrder();
        o.waiting(id, "0", null);
        o.courierTakes(id);
        o.push("1", id);
        o.run.run(2);
        assertTrue(marks().toString(), marks().contains("QSMARKER 33.958"));
        // The courier reports a new position; the 16-unit wait leaves room for the screen to fetch
        // it again on its own.
        AppRunner.post("rider/index/getLocation", o.courierToken, "lng", "116.8060", "lat", "33.9500", "areaId", "340602");
        assertTrue(marks().toString(), o.run.waitFor(() -> marks().contains("QSMARKER 33.95"), 16));
    }

    private List<String> marks() {
        List<String> marks = new ArrayList<>();
        // Each entry is a marker's object tag and latitude, e.g. "QSMARKER 33.958".
        for (Marker m : ((MapView) o.run.find("mapview")).getMap().getMapScreenMarkers()) marks.add(m.getObject() + " " + m.getPosition().latitude);
        return marks;
    }

    @Test
    public void cancelFromTheMenuWithAReason() {
        String id = o.paidOrder();
        o.waiting(id, "0", null);
        o.run.tap("iv_cancel_order");
        // The cancel item sits in a popup window outside the activity's own views, so every window
        // is searched.
        o.tapWindow("tv_pop_cancel_order");
        assertTrue(o.run.texts().contains("确定要取消订单吗？"));
        o.run.tap("tv_dialog_sure");
        assertTrue(o.run.waitFor(() -> o.run.texts().contains("请选择取消原因"), 3));
        // The third reason becomes the bracketed prefix before the typed detail in the stored
        // reason.
        o.run.tap("cb_item3");
        o.type("et_detail", "等太久了");
        o.run.tap("tv_cancel");
        // A successful cancel finishes the waiting screen, leaving no activity.
        assertTrue(o.run.waitFor(() -> o.run.current() == null, 5));
        assertEquals("取消成功", o.toast());
        assertEquals("cancelled|[骑手太慢]等太久了", AppRunner.backend().order(id).get("status") + "|" + AppRunner.backend().order(id).get("reason"));
    }
}
