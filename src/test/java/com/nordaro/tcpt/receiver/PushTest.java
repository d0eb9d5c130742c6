/*
 * Drives the app's two push paths under Robolectric: a JPush broadcast sent to the app's own
 * receiver, and a Getui transmit intent that starts paotuiIntentService with a byte payload. Each
 * test first builds backend state through AppRunner's static helpers (a customer, a courier, a
 * paid order that may be taken) and writes the token and SelectClientId preferences as sign-in
 * would. It then opens a screen, sends one push whose JSON type field picks the case, and checks
 * what follows: dialog texts, posted notifications, spoken text, the started activity or the
 * cleared token. JUnit makes a new instance for each test, so each test has its own runner, and
 * closeApp ends it afterwards.
 */
package com.nordaro.tcpt.receiver;

import static com.nordaro.tcpt.AppRunner.newMobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.widget.EditText;

import com.iflytek.cloud.SpeechSynthesizer;
import com.igexin.sdk.GTIntentService;
import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.DialogActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouHomeActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.service.paotuiIntentService;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;
import com.nordaro.tcpt.waitorder.UserWaitForOrderActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pushes handed over by JPush (receiver broadcast) and Getui (intent service): accepted, new order, finished, signed in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * TASKS is the url in every payload built by msg, and the url extra expected on the page a
     * new-order notification opens. SIGNED_OUT is the dialog text both signed-in-elsewhere tests
     * wait for.
     */
    static final String TASKS = "https://app.courier.example/rider/index/task", SIGNED_OUT = "你的账号已经在别处登录，请重新登录";
    /**
     * This is an instance field, so JUnit builds a fresh runner for every test method and no
     * runner state carries over between tests.
     */
    final AppRunner run = new AppRunner().grantAll().setLocation(33.9563, 116.7987);

    @After
    public void closeApp() {
        // Ends this test's app, because the next test starts with a new runner.
        run.closeApp();
    }

    /** JPush: NOTIFICATION_RECEIVED to the app's receiver with the notification's title, text, id and extras. */
    static void jpush(AppRunner run, String txt) throws Exception {
        // The action comes from jpushIntent. The EXTRA extra is a JSON object whose single key txt
        // holds the whole payload as a string, so the payload is nested as text, not as an object.
        // For example, msg("2","1") arrives as {"txt":"{\"type\":\"2\",\"id\":\"1\",...}"}.
        run.app.sendBroadcast(jpushIntent(run, "NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "同城快达")
                .putExtra("cn.jpush.android.ALERT", "您有新的消息").putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().put("txt", txt).toString()));
        // Callers assert as soon as this returns, so the runner steps here before handing control
        // back.
        run.step(50);
    }

    static Intent jpushIntent(AppRunner run, String action) {
        // The package is used both to limit delivery to this app and as the intent's category.
        String pkg = run.app.getPackageName();
        // The action is the JPush prefix plus the given suffix. For example, "REGISTRATION"
        // becomes cn.jpush.android.intent.REGISTRATION.
        return new Intent("cn.jpush.android.intent." + action).setPackage(pkg).addCategory(pkg);
    }

    /** Getui: a transmitted message to the app's GTIntentService. */
    static void getui(AppRunner run, String payload) {
        // String.getBytes uses the platform default charset. The payloads used in these tests are
        // plain ASCII JSON.
        run.app.startService(new Intent(run.app, paotuiIntentService.class).setAction(GTIntentService.ACTION_TRANSMIT)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes()));
        run.step(50);
    }

    static String msg(String type, String id) {
        // Built by plain concatenation with no escaping, so type and id must not contain quotes.
        // For example, msg("3","42") gives {"type":"3","id":"42","url":TASKS}, and the empty id
        // used for type 0 gives "id":"".
        return "{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"url\":\"" + TASKS + "\"}";
    }

    static List<Notification> notifications(AppRunner run) {
        // Robolectric's NotificationManager shadow returns every notification the app has posted
        // so far in this test.
        return shadowOf(run.app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    static UserWaitForOrderActivity waiting(AppRunner run, String orderId) {
        // Opens the customer's waiting screen for one order id, with type "2" and status "0" as
        // extras. Pushes are matched to it by that order id.
        return run.start(UserWaitForOrderActivity.class, new Intent(run.app, UserWaitForOrderActivity.class)
                .putExtra("orderId", orderId).putExtra("type", "2").putExtra("status", "0"));
    }

    // ---- accounts and orders made straight on the backend ----

    /** A customer whose token the app holds, as after sign-in. */
    static String signedInCustomer() throws Exception {
        String token = AppRunner.customer(newMobile(), "secret1");
        // Token and client type are stored as after a customer sign-in. The signed-in-elsewhere
        // test later checks that USER survives while the token is cleared.
        SharePreferenceUtils.put("token", token);
        SharePreferenceUtils.put("SelectClientId", "USER");
        return token;
    }

    /** A verified courier at work near the orders. */
    static String courier(String m) {
        // The spot lies 0.0017 degrees of latitude and 0.0023 of longitude from the runner's fix
        // at 33.9563, 116.7987.
        return AppRunner.addCourier(m, 33.958, 116.801);
    }

    /** The customer's paid delivery order; taken by the courier when one is given. */
    static String order(String userToken, String courierToken) {
        String id = AppRunner.paidOrder(userToken);
        // With a courier token, the obtainTask post assigns the order to that courier. With null,
        // the order stays open, which is what the new-order popup test needs.
        if (courierToken != null) AppRunner.post("rider/index/obtainTask", courierToken, "id", id);
        return id;
    }

    static boolean acceptedDialogShows(AppRunner run, String courier) {
        // Both the courier's mobile and the accepted text must be on screen together before
        // waitFor's limit of 10.
        return run.waitFor(() -> run.texts().contains(courier) && run.texts().contains("骑手已接单"), 10);
    }

    // ---- one test a type and SDK ----

    @Test
    public void jpushCourierAcceptedOnTheHomeMapShowsTheCourierAndPlaysTheSound() throws Exception {
        // The player list is taken before the push. Its last element is then the newest player,
        // which must be playing once the dialog shows.
        List<MediaPlayer> players = AppRunner.players();
        String c = newMobile(), id = order(signedInCustomer(), courier(c));
        run.start(MainActivity.class);
        jpush(run, msg("1", id));
        assertTrue(acceptedDialogShows(run, c));
        // The courier label uses the mobile from its eighth character onward.
        assertTrue(run.texts().contains("骑手" + c.substring(7)));
        assertTrue(players.get(players.size() - 1).isPlaying());
        run.run(3);
        // After run(3), the accepted dialog has closed without any tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getuiCourierAcceptedOnTheWaitingScreenShowsTheCourier() throws Exception {
        String c = newMobile(), id = order(signedInCustomer(), courier(c));
        waiting(run, id);
        // A Getui payload with only type and id, and no url field.
        getui(run, "{\"type\":\"1\",\"id\":\"" + id + "\"}");
        assertTrue(acceptedDialogShows(run, c));
    }

    @Test
    public void jpushCourierAcceptedWithTheScreenOffIsSpokenAndItsNotificationOpensThePage() throws Exception {
        // Robolectric's PowerManager shadow reports the screen as off. In this state the accepted
        // push is expected to be spoken and to post a notification.
        shadowOf(run.app.getSystemService(PowerManager.class)).setIsInteractive(false);
        jpush(run, "{\"type\":\"1\",\"id\":\"1\",\"url\":\"http://app.delivery.example/index/ucenter/order\"}");
        assertEquals("骑手已抢单，稍后骑手将与您确认订单信息", SpeechSynthesizer.lastSpokenText());
        Notification note = notifications(run).get(0);
        assertEquals("您有新的消息", note.extras.getString(Notification.EXTRA_TEXT));
        // Sending the PendingIntent acts as a tap on the notification. The page it opens must
        // carry the url from the payload.
        note.contentIntent.send();
        assertTrue(run.waitFor(() -> run.current() instanceof MlBaseWebViewActivity, 5));
        assertEquals("http://app.delivery.example/index/ucenter/order", run.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void getuiNewOrderPopsUpForTheCourierAtWork() throws Exception {
        // The courier's token is stored as the signed-in token; SelectClientId is left unset here.
        SharePreferenceUtils.put("token", courier(newMobile()));
        run.start(QishouHomeActivity.class);
        // Waits for the courier home to finish loading, so the push lands on a loaded screen.
        assertTrue(run.waitFor(() -> run.texts().contains("推荐跑男可得10元"), 10));
        // The order belongs to a different new customer and is not taken by anyone (null courier),
        // so it is still open for the courier.
        getui(run, "{\"type\":\"2\",\"id\":\"" + order(AppRunner.customer(newMobile(), "secret1"), null) + "\"}");
        assertTrue(run.waitFor(() -> run.current() instanceof DialogActivity && run.texts().contains("相山公园"), 10));
    }

    @Test
    public void jpushNewOrderWithTheAppInTheBackgroundIsANotificationForCouriers() throws Exception {
        // No screen is started, so the app is in the background with only the courier client type
        // stored.
        SharePreferenceUtils.put("SelectClientId", "QS");
        jpush(run, msg("2", "1"));
        // The background new-order push yields exactly one notification.
        assertEquals(1, notifications(run).size());
        notifications(run).get(0).contentIntent.send();
        assertTrue(run.waitFor(() -> run.current() instanceof MlBaseWebViewActivity, 5));
        assertEquals(TASKS, run.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void jpushOrderFinishedNotifiesAndClosesThatOrdersWaitingScreen() throws Exception {
        String id = order(signedInCustomer(), courier(newMobile()));
        UserWaitForOrderActivity screen = waiting(run, id);
        // The id has "0" appended, so it names a different order. For example, "15" becomes "150",
        // and the waiting screen for "15" must stay open.
        jpush(run, msg("3", id + "0"));
        run.run(1);
        assertFalse("another order's finish", screen.isFinishing());
        jpush(run, msg("3", id));
        // After both finish pushes, only one notification exists.
        assertEquals(1, notifications(run).size());
        assertTrue(run.waitFor(screen::isDestroyed, 5));
        assertEquals("订单完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jpushSignedInElsewhereClosesEveryScreenAndOpensSignIn() throws Exception {
        signedInCustomer();
        MainActivity home = run.start(MainActivity.class);
        jpush(run, msg("0", ""));
        assertTrue(run.waitFor(() -> run.texts().contains(SIGNED_OUT), 5));
        // The token is cleared to an empty string, while the client type stays USER, so signing in
        // again goes to the customer sign-in.
        assertEquals("", SharePreferenceUtils.getString("token"));
        assertEquals("USER", SharePreferenceUtils.getString("SelectClientId"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(run.waitFor(() -> run.current() instanceof LoginActivity, 5));
        // The home screen that was open before the push is destroyed, not just covered.
        assertTrue(home.isDestroyed());
    }

    @Test
    public void getuiSignedInElsewhereTakesTheCourierToCourierSignIn() throws Exception {
        SharePreferenceUtils.put("token", courier(newMobile()));
        SharePreferenceUtils.put("SelectClientId", "QS");
        QishouHomeActivity home = run.start(QishouHomeActivity.class);
        // The type-0 payload carries no id at all.
        getui(run, "{\"type\":\"0\"}");
        assertTrue(run.waitFor(() -> run.texts().contains(SIGNED_OUT), 5));
        assertEquals("", SharePreferenceUtils.getString("token"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(run.waitFor(() -> run.current() instanceof QishouLoginActivity, 5));
        assertTrue(home.isDestroyed());
        // The courier client type is kept after the forced sign-out.
        assertEquals("QS", SharePreferenceUtils.getString("SelectClientId"));
    }

    @Test
    public void theJPushRegistrationIdIsSentAsClientIdAtSignIn() throws Exception {
        // The registration id is a fixed prefix plus the mobile from its third character, so it
        // changes with each new mobile and can be matched to this account.
        String m = newMobile(), regId = "1a0018970a" + m.substring(2);
        AppRunner.customer(m, "secret1");
        // The registration broadcast is sent before LoginActivity starts, so the id is already
        // held when sign-in posts it.
        run.app.sendBroadcast(jpushIntent(run, "REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", regId));
        run.start(LoginActivity.class);
        ((EditText) run.find("et_login_phone")).setText(m);
        ((EditText) run.find("et_login_pwd")).setText("secret1");
        run.tap("bt_login");
        // A non-empty token marks that sign-in has finished.
        assertTrue(run.waitFor(() -> !SharePreferenceUtils.getString("token").isEmpty(), 10));
        // The backend must record the registration id as the client id for this mobile.
        assertEquals(regId, AppRunner.backend().clientid(m));
    }
}
