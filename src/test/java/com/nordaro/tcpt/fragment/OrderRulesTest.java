/*
 * Checks that the forms refuse to release an incomplete or invalid order. After each release tap,
 * pay waits for the expected toast, then confirms no pay sheet opened and the backend holds no
 * order for this customer. Tests move between forms with next, which finishes the current form and
 * taps another home button. A lone "." or an emptied amount field counts as zero in the total.
 * Signing the same customer in elsewhere makes the server refuse the release.
 */
package com.nordaro.tcpt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The forms' own checks hold back an incomplete order with their toast; a refused release shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    /**
     * A fresh customer per test keeps orders() empty unless this test's release gets through.
     */
    private final OrderRun o = new OrderRun().signIn();

    @After
    public void close() {
        o.close();
    }

    private void pay(String toast) {
        o.run.tap("tv_pay");
        // The wait is not asserted. After run(1), the checks below fail on a different toast and
        // give a late pay sheet the chance to show.
        o.run.waitFor(() -> toast.equals(o.toast()), 5);
        o.run.run(1);
        assertEquals(toast, o.toast());
        assertFalse(o.run.texts().contains("确认支付"));
        // Confirms the form's check stopped the request before anything reached the backend.
        assertTrue(o.orders().isEmpty());
    }

    @Test
    public void missingReceiverNameGetsTheFormsToast() throws Exception {
        o.open("main_help_buy");
        o.pickAddress("tv_buy_address", o.nearby(0));
        o.pickAddress("ll_buy_address", o.nearby(1));
        o.type("et_bring_number", "13800001234");
        o.type("et_goods_price", "20");
        o.type("et_goods_tips", "2");
        pay("请输入正确收货人姓名");

        // The same test continues on the send form, where the missing-name toast differs.
        next("main_help_send");
        o.pickAddress("tv_send_address", o.nearby(0));
        o.pickAddress("tv_receiver_address", o.nearby(1));
        o.type("et_send_number", "13900002222");
        o.type("et_bring_number", "13800001234");
        pay("请输入正确发货姓名");
    }

    @Test
    public void clearedFieldAfterACompleteFormGetsTheToast() throws Exception {
        o.open("main_help_send1");
        o.pickAddress("tv_queue_address", o.nearby(0));
        o.type("et_queue_name", "赵六");
        o.type("et_queue_number", "13600004444");
        // Clearing the name after it was filled still trips the check, so validation reads the
        // field at release time.
        o.type("et_queue_name", "");
        pay("请输入您的姓名");
    }

    /** Finishes the form and opens the next errand's. */
    private void next(String button) {
        // Finishing the form uncovers the home screen that open started; step lets that happen
        // before the next button is tapped.
        o.run.current().finish();
        o.run.step(100);
        o.run.tap(button);
        // Gives the new form time to load its goods list and defaults.
        o.run.run(4);
    }

    @Test
    public void aLoneDecimalPointOrAClearedFeeCountsAsNoAmount() throws Exception {
        o.open("main_help_buy");
        o.type("et_goods_price", "5");
        o.type("et_goods_price", ".");
        o.type("et_goods_tips", ".");
        o.type("et_daishou_price", ".");
        // No addresses were picked and every amount is "." or replaced, so nothing adds to the
        // total.
        assertEquals("0.00", o.text("tv_total_money"));

        next("main_help_send");
        o.type("et_daishou_price", "5");
        o.type("et_daishou_price", ".");
        o.type("et_daishou_tip", ".");
        assertEquals("0.00", o.text("tv_total_money"));

        next("main_help_send1");
        // The do-anything form starts at 20.00 with nothing typed; 6 raises it to 26.00, and
        // clearing it or a lone "." brings it back to 20.00.
        assertTrue(o.run.waitFor(() -> "20.00".equals(o.text("tv_total_money")), 5));
        o.type("et_service_money", "6");
        assertEquals("26.00", o.text("tv_total_money"));
        o.type("et_service_money", "");
        assertEquals("20.00", o.text("tv_total_money"));
        o.type("et_service_money", "6");
        o.type("et_service_money", ".");
        assertEquals("20.00", o.text("tv_total_money"));
    }

    @Test
    public void aShortenedPhoneAfterAValidOneGetsTheToast() throws Exception {
        o.open("main_help_buy");
        o.pickAddress("tv_buy_address", o.nearby(0));
        o.pickAddress("ll_buy_address", o.nearby(1));
        o.type("et_bring_number", "13800001234");
        o.type("et_bring_name", "张三");
        o.type("et_goods_price", "20");
        // Ten digits after a valid eleven-digit number must still be refused.
        o.type("et_bring_number", "1380000123");
        pay("请输入正确手机号");

        next("main_help_send");
        o.pickAddress("tv_send_address", o.nearby(0));
        o.pickAddress("tv_receiver_address", o.nearby(1));
        o.type("et_bring_name", "王五");
        o.type("et_send_number", "13900002222");
        o.type("et_bring_number", "13800001234");
        o.type("et_send_number", "1390000222");
        pay("请输入正确发货人手机号");
        o.type("et_send_number", "13900002222");
        // An empty receiver phone gets its own toast, distinct from the shortened sender phone's.
        o.type("et_bring_number", "");
        pay("请输入正确收货电话");

        next("main_help_send1");
        o.pickAddress("tv_queue_address", o.nearby(0));
        o.type("et_queue_name", "赵六");
        o.pickContact("iv_queue_contacts", "赵六", "13600004444");
        // The form must close the cursor the stub contacts provider handed it after reading the
        // picked row.
        assertTrue("the picked contact's rows are closed", OrderRun.Contacts.cursor.isClosed());
        o.type("et_queue_number", "1360000");
        pay("请输入正确手机号");
    }

    @Test
    public void releaseRefusedByTheServerShowsItsMessage() throws Exception {
        o.open("main_help_buy");
        o.pickAddress("tv_buy_address", o.nearby(0));
        o.pickAddress("ll_buy_address", o.nearby(1));
        o.type("et_bring_name", "张三");
        o.type("et_bring_number", "13800001234");
        o.type("et_goods_price", "20");
        // A second sign-in as this customer from another device makes the server refuse the app's
        // token, and its forced-offline message becomes the toast.
        o.api.userdoLogin(o.mobile, "dev2", "secret1", "cid").blockingFirst();
        pay("您的账号已在其他设备登录，已被强制下线");
    }
}
