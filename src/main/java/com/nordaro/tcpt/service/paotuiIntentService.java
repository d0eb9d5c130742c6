/*
 * Receives push-message payloads from the push SDK's intent service and turns them into app
 * actions. Each payload is read as JSON, and its "type" field picks the path. Types "1" and "2"
 * are wrapped in a MessageEvent tagged "user" or "qs" and posted on the default EventBus for
 * screens to handle. Type "0" ends the local session and, if a screen is open, shows a dialog that
 * sends the user to a login page. The service registers with EventBus in onCreate and unregisters
 * in onDestroy, so its lifetime brackets its subscription.
 */
package com.nordaro.tcpt.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Enum.ClientType;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouHomeActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.qishou.utils.QishouSpType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class paotuiIntentService extends GTIntentService {
    /**
     * Values of the payload's "type" field; they are compared as strings, so a numeric JSON value
     * such as 2 still matches once parseJsonDataGetType has turned it into "2".
     */
    private static final String USER_MESSAGE = "1";
    private static final String QISHOU_MESSAGE = "2";
    private static final String LOGIN_ELSEWHERE = "0";
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset, and the raw text is
        // kept as the event message so subscribers can parse it themselves.
        String messageStr = new String(msg.getPayload());
        Log.d("GTIntentService", "onReceiveMessageData: msg= " + new String(msg.getPayload()) + " Thred= " + Thread.currentThread().getName());
        // A payload whose text never contains "type" is dropped before any JSON parsing; one that
        // contains it but fails to parse gives a null type and is dropped too.
        if (messageStr.contains("type")) {
            String type = parseJsonDataGetType(messageStr);
            if (type != null) {
                Log.d("GTIntentService", "onReceiveMessageData: type= " + type + " thread=" + Thread.currentThread().getName());
                if (type.equals(USER_MESSAGE)) {
                    MessageEvent messageEvent = new MessageEvent(messageStr);
                    messageEvent.setType("user");
                    EventBus.getDefault().post(messageEvent);
                } else if (type.equals(QISHOU_MESSAGE)) {
                    Log.d("GTIntentService", "onReceiveMessageData: qishou111");
                    MessageEvent messageEvent = new MessageEvent(messageStr);
                    messageEvent.setType("qs");
                    // The event is posted whether or not the qishou home screen is on top; the
                    // check only selects which log line is written.
                    if (Utils.isActivityTop(getApplicationContext(), QishouHomeActivity.class.getName())) {
                        EventBus.getDefault().post(messageEvent);
                        Log.d("GTIntentService", "onReceiveMessageData: qishou222");
                    } else {
                        Log.d("GTIntentService", "onReceiveMessageData: qishou333");
                        EventBus.getDefault().post(messageEvent);
                    }
                } else if(type.equals(LOGIN_ELSEWHERE)){
                    Log.d("GTIntentService", "onReceiveMessageData: goggogogogogo");
                    // The session is ended only while a user token or a qishou token is stored, so
                    // an app with neither ignores this message.
                    if (!TextUtils.isEmpty(SharePreferenceUtils.getString("token")) || !TextUtils.isEmpty(SharePreferenceUtils.getString(QishouSpType.token.name()))) {
                        BaseApplication.sendNotification("");
                        Activity activity = ActivityManagers.getInstance().getTopActivity();
                        Log.d("GTIntentService", "onReceiveMessageData: activity= " + activity);
                        // With no screen open the session still ends; only the dialog is left out.
                        showRestartLoginTipsDialog(activity);
                    }
                }
            }
        }
    }

    /**
     * Parses msg as a JSON object and returns its "type" value as a string, or null when parsing
     * fails or the key is absent; for example {"type":2} gives "2", and {"id":5} gives null after
     * the JSONException is logged.
     */
    private String parseJsonDataGetType(String msg) {
        String type = null;
        if (msg.length() >= 0) {
            if (msg != null) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    type = jsonObject.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return type;
    }

    //返回的cid
    @Override
    public void onReceiveClientId(Context context, String cid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + cid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from holding on to the destroyed
        // service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

    }

    /**
     * Ends the local session: clears all preferences except the chosen client type, then asks the
     * user to log in again. With a null activity only the session is cleared, since the dialog
     * builder and the restart need a screen.
     */
    public void showRestartLoginTipsDialog(final Activity activity) {
        // The client type is read before the preferences are cleared and written back afterwards,
        // so it survives the logout; this final local copy is also what the confirm button checks.
        final String type = SharePreferenceUtils.getString("SelectClientId");
        SharePreferenceUtils.clearAll();
        Log.d("GTIntentService", "showRestartLoginTipsDialog: ");
        SharePreferenceUtils.put("FirstEnter",true);
        SharePreferenceUtils.put("SelectClientId",type);
        if (activity == null) return;
       // Dialog creation is posted to the main looper because this method is called from the push
       // callback, which need not run on the UI thread.
       new Handler(Looper.getMainLooper()).post(new Runnable() {
           @Override
           public void run() {
               // Not cancelable, so the dialog closes only through its confirm button, which
               // starts the login flow.
               AlertDialog alertDialog =new AlertDialog.Builder(activity).setTitle("你的账号已经在别处登录，请重新登录")
                       .setMessage("aaaaaa")
                       .setCancelable(false)
                       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               Log.d("GTIntentService", "onClick: type= "+type);
                               // All tracked activities are finished first, and the login screen
                               // is then started from the captured activity, so no older screen
                               // stays under it.
                               ActivityManagers.getInstance().finishAll();
                               // Couriers sign in again on the courier login, everyone else on
                               // the user login.
                               if (type.equals(ClientType.QS.name())) {
                                   Intent intent = new Intent(activity, QishouLoginActivity.class);
                                   activity.startActivity(intent);
                               } else {
                                   Intent intent = new Intent(activity, LoginActivity.class);
                                   activity.startActivity(intent);
                               }
                           }
                       }).create();


               alertDialog.show();
           }
       });
     }
}
