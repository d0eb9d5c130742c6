package com.nordaro.tcpt.receiver;

import static com.nordaro.tcpt.AppRunner.newMobile;
import static com.nordaro.tcpt.receiver.PushTest.getui;
import static com.nordaro.tcpt.receiver.PushTest.jpush;
import static com.nordaro.tcpt.receiver.PushTest.msg;
import static com.nordaro.tcpt.receiver.PushTest.notifications;
import static com.nordaro.tcpt.receiver.PushTest.signedInCustomer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Where a push goes, and the pushes the app leaves alone. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    private final AppRunner run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);

    @After
    public void closeApp() {
        run.closeApp();
    }

    @Test
    public void tappingAJPushNotificationOpensTheHomeMap() throws Exception {
        run.app.sendBroadcast(PushTest.jpushIntent(run, "NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.EXTRA", "{\"txt\":\"\"}"));
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 5));
    }

    @Test
    public void unknownTypesBadPayloadsAndOtherClientsPushesAreIgnored() throws Exception {
        signedInCustomer();
        Activity home = run.start(MainActivity.class);
        run.run(2);
        Dialog before = ShadowDialog.getLatestDialog();
        run.app.sendBroadcast(PushTest.jpushIntent(run, "NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{not json"));
        for (String txt : new String[]{"{\"type\":", "{\"type\":\"9\",\"id\":\"1\",\"url\":\"\"}", "{\"type\":\"3\",\"id\":\"1\"}", msg("2", "1")}) {
            jpush(run, txt);
        }
        for (String payload : new String[]{"type?", "{\"type\":\"9\"}", "{\"type\":\"3\",\"id\":\"1\"}", "{\"id\":\"1\"}"}) {
            getui(run, payload);
        }
        run.run(1);
        assertEquals(0, notifications(run).size());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertSame(home, run.current());
        assertTrue(!SharePreferenceUtils.getString("token").isEmpty());
    }

    @Test
    public void signedInElsewhereNeedsASessionAndAScreen() throws Exception {
        Activity home = run.start(MainActivity.class);
        jpush(run, msg("0", ""));
        getui(run, "{\"type\":\"0\"}");
        run.run(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(home, run.current());

        run.closeApp();
        String token = AppRunner.customer(newMobile(), "secret1");
        SharePreferenceUtils.put("token", token);
        jpush(run, msg("0", ""));
        getui(run, "{\"type\":\"0\"}");
        run.run(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(token, SharePreferenceUtils.getString("token"));
    }
}
