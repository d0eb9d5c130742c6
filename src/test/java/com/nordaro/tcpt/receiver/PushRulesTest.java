/*
 * Tests of how MiPushReceiver and the app route JPush and Getui pushes, using PushTest's helpers
 * to build payloads, deliver them and read the posted notifications. They cover a tapped
 * notification opening MainActivity and malformed or foreign payloads that must change nothing.
 * The signed-in-elsewhere type "0" is checked both with and without a screen. A notification's
 * content intent must carry its own url, and accepted-order broadcasts count on a screen only when
 * they come through JPush.
 */
package com.nordaro.tcpt.receiver;

import static com.nordaro.tcpt.AppRunner.newMobile;
import static com.nordaro.tcpt.receiver.PushTest.getui;
import static com.nordaro.tcpt.receiver.PushTest.jpush;
import static com.nordaro.tcpt.receiver.PushTest.msg;
import static com.nordaro.tcpt.receiver.PushTest.notifications;
import static com.nordaro.tcpt.receiver.PushTest.TASKS;
import static com.nordaro.tcpt.receiver.PushTest.acceptedDialogShows;
import static com.nordaro.tcpt.receiver.PushTest.courier;
import static com.nordaro.tcpt.receiver.PushTest.order;
import static com.nordaro.tcpt.receiver.PushTest.signedInCustomer;
import static com.nordaro.tcpt.receiver.PushTest.waiting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;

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
        // The notification opens with an empty "txt" and has no screen behind it, yet MainActivity
        // still appears.
        run.app.sendBroadcast(PushTest.jpushIntent(run, "NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.EXTRA", "{\"txt\":\"\"}"));
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 5));
    }

    @Test
    public void unknownTypesBadPayloadsAndOtherClientsPushesAreIgnored() throws Exception {
        signedInCustomer();
        Activity home = run.start(MainActivity.class);
        run.run(2);
        // The latest dialog is recorded so the test can prove that no push opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        run.app.sendBroadcast(PushTest.jpushIntent(run, "NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{not json"));
        // A truncated payload, the unknown type "9", type "3" with no url, and a type "2" courier
        // order pushed while SelectClientId is not "QS".
        for (String txt : new String[]{"{\"type\":", "{\"type\":\"9\",\"id\":\"1\",\"url\":\"\"}", "{\"type\":\"3\",\"id\":\"1\"}", msg("2", "1")}) {
            jpush(run, txt);
        }
        for (String payload : new String[]{"type?", "{\"type\":\"9\"}", "{\"type\":\"3\",\"id\":\"1\"}", "{\"id\":\"1\"}"}) {
            // The Getui payloads: text that is not JSON, the unknown type "9", type "3" with no
            // url, and a payload with no type.
            getui(run, payload);
        }
        run.run(1);
        assertEquals(0, notifications(run).size());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertSame(home, run.current());
        // The session survives all these pushes.
        assertTrue(!SharePreferenceUtils.getString("token").isEmpty());
    }

    @Test
    public void signedInElsewhereNeedsASessionAndWithNoScreenOnlyEndsIt() throws Exception {
        // No customer is signed in here, so type "0" pushes through both channels change nothing
        // on screen.
        Activity home = run.start(MainActivity.class);
        jpush(run, msg("0", ""));
        getui(run, "{\"type\":\"0\"}");
        run.run(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(home, run.current());

        run.closeApp();
        SharePreferenceUtils.put("token", AppRunner.customer(newMobile(), "secret1"));
        // With a token but no screen, a JPush type "0" only clears the token.
        jpush(run, msg("0", ""));
        assertEquals("", SharePreferenceUtils.getString("token"));
        SharePreferenceUtils.put("token", AppRunner.customer(newMobile(), "secret1"));
        getui(run, "{\"type\":\"0\"}");
        // A Getui type "0" likewise clears the new token and shows nothing.
        assertEquals("", SharePreferenceUtils.getString("token"));
        run.run(1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerNotificationOpensItsOwnPage() throws Exception {
        // SelectClientId "QS" makes type "2" pushes courier notifications that get posted.
        SharePreferenceUtils.put("SelectClientId", "QS");
        jpush(run, msg("2", "1"));
        jpush(run, "{\"type\":\"2\",\"id\":\"2\",\"url\":\"" + TASKS + "?id=2\"}");
        // The notification at index 0 fires its content intent, and the page it opens must carry
        // the second push's url.
        notifications(run).get(0).contentIntent.send();
        assertTrue(run.waitFor(() -> run.current() instanceof MlBaseWebViewActivity, 5));
        assertEquals(TASKS + "?id=2", run.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void theWaitingScreenTakesTheAcceptedOrderFromJPushAndNotFromOtherApps() throws Exception {
        String user = signedInCustomer(), c = newMobile(), other = newMobile(), id = order(user, courier(c));
        String otherId = order(user, courier(other));
        waiting(run, id);
        // A direct broadcast with the grab action stands for another app's accepted-order message,
        // naming a different order of the same user.
        run.app.sendBroadcast(new Intent(MiPushReceiver.ACTION_FLAG_QDAN).putExtra("type", MiPushReceiver.ACTION_FLAG_QDAN)
                .putExtra("data", "{\"id\":\"" + otherId + "\"}"));
        run.run(3);
        assertFalse(run.texts().contains("骑手已接单"));
        jpush(run, msg("1", id));
        // Only the JPush type "1" for this order brings up the accepted dialog with courier c.
        assertTrue(acceptedDialogShows(run, c));
    }

    @Test
    public void theHomeMapTakesTheAcceptedOrderFromJPushAndNotFromOtherApps() throws Exception {
        String user = signedInCustomer(), c = newMobile(), id = order(user, courier(c));
        run.start(MainActivity.class);
        run.app.sendBroadcast(new Intent(MiPushReceiver.ACTION_FLAG).putExtra("type", MiPushReceiver.ACTION_FLAG)
                .putExtra("data", "{\"id\":\"" + order(user, courier(newMobile())) + "\"}"));
        // For 3 seconds the foreign broadcast shows no accepted notice on the home map.
        assertFalse(run.waitFor(() -> run.texts().contains("骑手已接单"), 3));
        jpush(run, msg("1", id));
        assertTrue(acceptedDialogShows(run, c));
    }
}
