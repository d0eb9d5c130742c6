/*
 * Drives each errand form under Robolectric the way a user and the OS would. It opens a home
 * button, picks addresses, contacts and times, and types amounts, then checks the form's shown
 * text. Through pay it also checks the order the backend stored once the pay sheet appears. Every
 * test gets its own OrderRun signed in as a new customer, and close ends every screen afterwards.
 * The fee test also checks the breakdown screen's labels, map markers and price-rule link.
 */
package com.nordaro.tcpt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.ui.DetailCostActivity;
import com.nordaro.tcpt.ui.HelpDoActivity;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each errand from its home button to the order the backend stored and the pay sheet; the fee breakdown. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * A field initializer, so JUnit's new instance per test gives each test a fresh runner and
     * newly signed-up customer; orders() then only sees what this test released.
     */
    private final OrderRun o = new OrderRun().signIn();

    @After
    public void close() {
        // Finishing every screen after each test keeps one test's activities out of the next.
        o.close();
    }

    /** Taps 立即下单; the pay sheet shows the amount; returns the stored order's fields. */
    private String pay(String amount, String... keys) {
        o.run.tap("tv_pay");
        // The stored order is read only after the sheet shows both its confirm label and the
        // amount with 元 appended, e.g. "30.25元".
        assertTrue(o.run.waitFor(() -> o.run.texts().contains("确认支付") && o.run.texts().contains(amount + "元"), 5));
        // Index 0 relies on each test releasing a single order for its own customer.
        Map<String, String> order = o.orders().get(0);
        // Output is "typeId|v1|v2…" in the order of keys; a missing key appends "null", but a
        // missing typeId makes the StringBuilder constructor throw.
        StringBuilder s = new StringBuilder(order.get("typeId"));
        for (String k : keys) s.append('|').append(order.get(k));
        return s.toString();
    }

    @Test
    public void buy() throws Exception {
        o.open("main_help_buy");
        o.pickAddress("tv_buy_address", o.search("师范"));
        o.pickAddress("ll_buy_address", o.nearby(1));
        o.pickContact("iv_bring_contacts", "张三", "138 0000-1234");
        o.type("et_bring_name", "张三");
        o.type("et_goods_price", "20");
        o.type("et_goods_tips", "2.25");
        o.run.tap("rl_send_time");
        // Day index 1 is tomorrow, hour index 3 is 3 o'clock and minute index 2 is :20, giving 明天
        // 3:20.
        o.pickTime(1, 3, 2);
        // The contact number's spaces and dash are stripped and the name added in parentheses. The
        // total 30.25 is goods 20 + tip 2.25 + the 8 start fee, since 0.9 km stays within the
        // first 3 km.
        assertEquals("帮我买|淮北万达广场|13800001234  (张三)|明天 3:20|30.25", String.join("|", o.text("tv_toolbar_title"),
                o.text("tv_receiver_address"), o.text("et_bring_number"), o.text("tv_time_detail"), o.text("tv_total_money")));
        // The stored time is "yyyy-MM-dd " from tomorrow() plus a zero-padded hour, so 3:20
        // becomes 03:20. Buy orders carry typeId 1.
        assertEquals("1|淮北师范大学|淮北万达广场|张三|13800001234|" + OrderRun.tomorrow() + "03:20|20|2.25|100|0.9", pay("30.25",
                "fromAddress", "toAddress", "toAddressName", "toAddressMobile", "time", "goodsPrice", "tip", "goodsId", "km"));
    }

    @Test
    public void timeSheetGivesWhatItShowsAfterAnEarlierPickerTurns() throws Exception {
        o.open("main_help_buy");
        o.run.tap("rl_send_time");
        // Tomorrow 22:30, then the day back to today: hours and minutes start again at 立即前往.
        o.spin(0, 1);
        o.spin(1, 22);
        o.spin(2, 3);
        o.pickTime(0);
        assertEquals("立即前往", o.text("tv_time_detail"));
        // Tomorrow 3:30, then the hour to 4: the minutes start again at 0.
        o.run.tap("rl_send_time");
        o.spin(0, 1);
        o.spin(1, 3);
        o.spin(2, 3);
        o.pickTime(-1, 4);
        assertEquals("明天 4:00", o.text("tv_time_detail"));
    }

    @Test
    public void sendFromTheDefaultAddressToASavedOne() throws Exception {
        // Two starred addresses; the latest is the default the form loads (getaddress).
        o.api.addAreaCollection("淮北站", "车站路", 116.8318, 33.9612, "340000", "340603").blockingFirst();
        o.api.addAreaCollection("相山公园", "相山南路", 116.7928, 33.9760, "340000", "340603").blockingFirst();
        o.open("main_help_send");
        // The pickup phone starts filled with the signed-in customer's own mobile.
        assertEquals("相山公园|" + o.mobile, o.text("tv_send_address") + "|" + o.text("et_send_number"));
        // Row 1 of the saved tab is 淮北站, the earlier save, so the list shows the latest first.
        o.pickAddress("tv_receiver_address", o.saved(1));
        o.type("et_bring_name", "王五");
        o.pickContact("iv_bring_contacts", "王五", "137-0000-3333");
        o.type("et_daishou_price", "5");
        o.type("et_daishou_tip", "2.5");
        o.run.tap("rl_send_time");
        o.pickTime(1, 10, 3);
        // Send orders carry typeId 2; attach holds the collected amount typed into
        // et_daishou_price.
        assertEquals("2|相山公园|" + o.mobile + "|淮北站|王五|13700003333|" + OrderRun.tomorrow() + "10:30|5|2.5", pay("19.50",
                "fromAddress", "fromAddressMobile", "toAddress", "toAddressName", "toAddressMobile", "time", "attach", "tip"));
    }

    @Test
    public void fetchWithThePickedSenderContact() throws Exception {
        o.open("main_help_buy1");
        o.pickAddress("tv_send_address", o.nearby(0));
        o.pickAddress("tv_receiver_address", o.search("人民医院"));
        o.pickContact("iv_send_contacts", "李四", "13900002222");
        o.type("et_bring_name", "王五");
        o.type("et_bring_number", "13700003333");
        o.run.tap("rl_send_time");
        // -1 leaves the minute picker at its first index, so the time is 0:00.
        o.pickTime(1, 0, -1);
        assertEquals("帮我取|取货电话|13900002222  (李四)|明天 0:00", String.join("|", o.text("tv_toolbar_title"),
                o.text("tv_send_number"), o.text("et_send_number"), o.text("tv_time_detail")));
        // The fee here depends on the searched route, so the expected amount is read back from the
        // form itself.
        assertEquals("3|淮北师范大学|13900002222|淮北市人民医院|王五|13700003333|" + OrderRun.tomorrow() + "00:00", pay(o.text("tv_total_money"),
                "fromAddress", "fromAddressMobile", "toAddress", "toAddressName", "toAddressMobile", "time"));
    }

    @Test
    public void doAnythingWithStartTimeAndDuration() throws Exception {
        o.open("main_help_send1");
        o.pickAddress("tv_queue_address", o.search("医院"));
        o.type("et_queue_name", "赵六");
        o.pickContact("iv_queue_contacts", "赵六", "13600004444");
        o.run.tap("rl_paidui_long");
        o.pickTime(-1, 2, 1);
        o.run.tap("rl_paidui_time");
        o.pickTime(1, 10, 3);
        // The second goods row's container selects the item stored as goodsId 401.
        o.tapRow(o.run.current().getWindow().getDecorView(), R.id.rv_goods_items, 1, R.id.rv_ll_container);
        o.type("et_service_money", "6");
        // Gives the total time to recompute after the service fee is typed.
        o.run.run(2);
        // 200 minutes: 20 + 3 started hours over the first at 15 = 65, plus the service fee.
        assertEquals("万能帮帮|明天 10:30|3小时20分钟|71.00", String.join("|", o.text("tv_toolbar_title"),
                o.text("tv_paidui_time"), o.text("tv_paidui_long"), o.text("tv_total_money")));
        // The duration is stored in minutes (3×60+20 = 200); attach holds the service fee 6.
        assertEquals("4|401|淮北市人民医院|赵六|13600004444|" + OrderRun.tomorrow() + "10:30|200|6", pay("71.00",
                "goodsId", "toAddress", "toAddressName", "toAddressMobile", "time", "duration", "attach"));
    }

    @Test
    public void feeBreakdown() throws Exception {
        o.open("main_help_buy");
        o.pickAddress("tv_buy_address", o.search("淮北站"));
        o.pickAddress("ll_buy_address", o.search("人民医院"));
        o.type("et_goods_price", "20");
        o.type("et_goods_tips", "2.5");
        // The breakdown button is awaited because it only turns visible after the route distance
        // is known.
        assertTrue(o.run.waitFor(() -> o.run.find("bt_detail_cost").getVisibility() == View.VISIBLE, 5));
        // km is read from the buy fragment in fl_container1 to pin the distance that the fees
        // below are computed from.
        String km = ((HelpBuyFragment) o.run.current(HelpDoActivity.class).getSupportFragmentManager().findFragmentById(R.id.fl_container1)).km;
        String total = o.text("tv_total_money");
        o.run.tap("bt_detail_cost");
        assertTrue(o.run.waitFor(() -> o.run.current() instanceof DetailCostActivity, 5));
        o.run.run(1);
        // 8 start + 2 started km over the first 3 at 2, goods 20, tip 2.5.
        assertEquals("4.6|34.50|8.00元|(2公里)|4.00元|20.00元|2.50元|34.50元", String.join("|", km, total, o.text("tv_qibu_cost"),
                o.text("tv_licheng_diatance"), o.text("tv_licheng_cost"), o.text("tv_goods_price"), o.text("tv_tips"), o.text("tv_total")));
        assertTrue(o.run.texts().contains("订单距离4.6公里"));
        AMap map = ((MapView) o.run.find("mapview")).getMap();
        // The first marker sits at 淮北站's coordinates, the second at the destination; there are
        // exactly two.
        assertEquals("33.9612,116.8318 33.9546,116.7822 2", point(map.getMapScreenMarkers().get(0).getPosition())
                + " " + point(map.getMapScreenMarkers().get(1).getPosition()) + " " + map.getMapScreenMarkers().size());
        o.run.tap("tv_regular");
        assertTrue(o.run.waitFor(() -> o.run.current() instanceof MlBaseWebViewActivity, 5));
        assertTrue(o.run.current().getIntent().getStringExtra("url").endsWith("/index/ucenter/pricerule"));
    }

    /**
     * Joins latitude and longitude with Java's double formatting, so no trailing zeros are kept.
     */
    private static String point(LatLng p) {
        return p.latitude + "," + p.longitude;
    }
}
