/*
 * Receives broadcasts from the push SDK and turns the custom JSON carried by a delivered
 * notification into app actions. onReceive sorts intents by action. Delivered notifications go to
 * processCustomMessage, which reads a "type" code from the nested "txt" string and then does one
 * of four things: posts a system notification, sends a local broadcast, posts an EventBus event,
 * or ends the session. The session-ending path reads the saved client type, clears preferences and
 * puts it back, then shows a blocking dialog that sends the user to the matching login screen.
 */
package com.nordaro.tcpt.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Enum.ClientType;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.Utils.XunfeiAudioUtils;
import com.nordaro.tcpt.bean.MessageEvent;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.qishou.utils.QishouSpType;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.ui.MlBaseWebViewActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also declared as a MediaPlayer completion listener, but onCompletion does nothing.
 */
public class MiPushReceiver extends  BroadcastReceiver implements MediaPlayer.OnCompletionListener {

    private static final String TAG = "JIGUANG-Example";
    /**
     * Action and "type" extra of the local broadcast sent for a user message while the screen is
     * on, when BaseApplication.isshowFF is "1".
     */
    public static final String ACTION_FLAG = "kpbb_LocalBroadcastManager";
    /**
     * Same as ACTION_FLAG, but used when BaseApplication.isshowFF is "0".
     */
    public static final String ACTION_FLAG_QDAN = "kpbb_qd_LocalBroadcastManager";
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Values of the "type" field inside the "txt" payload; processCustomMessage compares each
     * against the parsed string.
     */
    private static final String USER_MESSAGE = "1";
    private static final String QISHOU_MESSAGE = "2";
    private static final String LOGIN_ELSEWHERE = "0";
    private static final String ORDER_FINISH = "3";


    @Override
    public void onReceive(Context context, Intent intent) {
        // EventBus.register throws when a class has no @Subscribe method, so the empty
        // onMessageEvent is what lets this call succeed. The matching unregister at the end of the
        // method runs even after a handled error, because the try below swallows every exception.
        EventBus.getDefault().register(this);
        try {
            Bundle bundle = intent.getExtras();
            // printBundle throws on a null extras bundle; the catch below swallows that too, so
            // such an intent is silently ignored.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Comparing with the literal first means an intent with a null action falls through to
            // the final else and is only logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // The registration id is kept both in memory and in preferences, so it is still
                // available after the process restarts.
                BaseApplication.clientId = regId;
                SharePreferenceUtils.put("RegistrationId", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                Logger.d(TAG, "bundle1111=ACTION_MESSAGE_RECEIVED " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                Logger.d(TAG, "bundle1111= " + bundle.getString("cn.jpush.android.EXTRA") + " content= " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only delivered notifications reach the type dispatch; custom messages received
                // through MESSAGE_RECEIVED are just logged.
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                // A receiver's context is not an Activity, so starting one needs
                // FLAG_ACTIVITY_NEW_TASK. The push extras are forwarded unchanged to MainActivity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows a high-priority notification that opens the web view at url when tapped. On Android
     * 8.0 and later, channel "1" is created first; re-creating an existing channel does not add a
     * new one. Notification id 1 is fixed, so each call replaces whatever this method showed
     * before.
     */
    private void createnotificationWithUrl(Context context, String title, String content, String url) {
        Log.d(TAG, "createnotificationWithUrl: title= " + title + " url= " + url);
        //3.设置tap事件
        Intent intent = new Intent(context, MlBaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 is shared by every notification built here, so the url of the newest
        // push replaces the one kept in the PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) BaseApplication.getBaseApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);//获取状态栏管理者
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 判断是否是8.0
            NotificationChannel notificationChannel = new NotificationChannel("1", "name", NotificationManager.IMPORTANCE_HIGH); // 参数3级别要跟下面设置等级一样
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(BaseApplication.getBaseApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setChannelId("1")//设置通道ID，8.0之前不可用
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setDefaults(3)//铃声声音设置
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            notification = new NotificationCompat.Builder(BaseApplication.getBaseApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setDefaults(3)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher).build();
        }


        //5.发送一个通知吧
        notificationManager.notify(1, notification);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string with one line per extra; the JSON extra is expanded into one line
        // per top-level key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is skipped with an info log, not parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Malformed JSON logs an error, and the remaining keys are still printed.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.get covers every other value type through its string form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void initService() {


    }

    /**
     * Expected extra: a JSON object whose "txt" field is itself a JSON string. An example is
     * {"txt":"{\"type\":\"3\",\"url\":\"u\",\"id\":\"42\"}"}; it takes the ORDER_FINISH branch,
     * posts a notification opening u, and posts an "order_finish" event carrying "42". Any
     * JSONException along the way is printed and ends processing.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String content = bundle.getString("cn.jpush.android.ALERT");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // getString throws when "txt" is absent, so such pushes are dropped by the catch
                // below.
                String message = jsonObject.getString("txt");


                if (!TextUtils.isEmpty(message)) {

                    // A plain substring check on the raw text. A message that passes it but is not
                    // valid JSON fails in parseJsonDataGetType, which returns null.
                    if (message.contains("type")) {
                        String type = parseJsonDataGetType(message);
                        JSONObject object = new JSONObject(message);
                        // "url" is read before the type is checked, so a payload of any type
                        // without "url" throws here and none of the branches run, including the
                        // login-elsewhere branch.
                        String url = object.getString("url");
                        if (type != null) {
                            Log.d(TAG, "onReceiveMessageData: type= " + type + " thread=" + Thread.currentThread().getName());
                            if (type.equals(USER_MESSAGE)) {
                                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                                boolean ifOpen = pm.isScreenOn();
                                // Screen off: the user is told by speech and by a notification.
                                // Screen on: an in-app broadcast lets the open UI react instead.
                                if (!ifOpen) {
                                    //语音合成
                                    XunfeiAudioUtils.getInstance().init(BaseApplication.getBaseApplicationContext()).speakText("骑手已抢单，稍后骑手将与您确认订单信息");
                                    createnotificationWithUrl(context, title, content, url);
                                } else {
                                    // Only "0" and "1" send anything; any other value of isshowFF
                                    // drops the message. setPackage limits delivery to this app,
                                    // and LocalBroadcastManager delivers only to receivers
                                    // registered with it in this process.
                                    if (BaseApplication.isshowFF.equals("0")) {
                                        Intent intent = new Intent(ACTION_FLAG_QDAN);
                                        intent.setPackage(context.getPackageName());
                                        intent.putExtra("data", message);
                                        intent.putExtra("type", ACTION_FLAG_QDAN);
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent); // 发送广播
                                    } else if (BaseApplication.isshowFF.equals("1")) {
                                        Intent intent = new Intent(ACTION_FLAG);
                                        intent.setPackage(context.getPackageName());
                                        intent.putExtra("data", message);
                                        intent.putExtra("type", ACTION_FLAG);
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent); // 发送广播
                                    }
                                }


                            } else if (type.equals(QISHOU_MESSAGE)) {
                                Log.d(TAG, "onReceiveMessageData: qishou111");
                                MessageEvent messageEvent = new MessageEvent(message);
                                messageEvent.setType("qs");
                                // When the helper reports this app's package, the event goes to
                                // in-app subscribers. Otherwise a system notification is shown,
                                // but only if the saved client type is QS.
                                boolean isCurrentApp = Utils.isContainCurrentPackageName(context, context.getApplicationInfo().packageName);
                                if (isCurrentApp) {
                                    EventBus.getDefault().post(messageEvent);
                                    Log.d(TAG, "onReceiveMessageData: qishou222");
                                } else {
                                    Log.d(TAG, "onReceiveMessageData: qishou333");
                                    if (SharePreferenceUtils.getString("SelectClientId").equals(ClientType.QS.name())) {
                                        createnotificationWithUrl(context, title, content, url);
                                    }
                                }

                            } else if (type.equals(LOGIN_ELSEWHERE)) {

                                Log.d(TAG, "onReceiveMessageData: goggogogogogo");
                                String token = SharePreferenceUtils.getString("token");
                                String sToken = SharePreferenceUtils.getString(QishouSpType.token.name());
                                // Nothing happens when neither the user token nor the QS token is
                                // saved, so a repeated push after logout is ignored.
                                if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(sToken)) {
                                    BaseApplication.sendNotification("");
                                    Activity activity = ActivityManagers.getInstance().getTopActivity();
                                    Log.d(TAG, "onReceiveMessageData: activity= " + activity);
                                    // The top activity may be null; showRestartLoginTipsDialog
                                    // still clears the session and then skips the dialog.
                                    showRestartLoginTipsDialog(ActivityManagers.getInstance().getTopActivity());
                                }
                            } else if (type.equals(ORDER_FINISH)) {
                                // The notification is posted before the event. parseId returns ""
                                // when "id" is missing, and that empty id is still sent.
                                createnotificationWithUrl(context, title, content, url);
                                String id = parseId(message);
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setMessage(id);
                                messageEvent.setType("order_finish");
                                EventBus.getDefault().post(messageEvent);
                                Log.d(TAG, "processCustomMessage: message= " + message);
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns "" rather than null when the message is not JSON or has no "id".
     */
    private String parseId(String message) {
        String id = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Never receives anything, because the receiver is unregistered at the end of each onReceive.
     * It exists so that register succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public void showRestartTipsDialog(Activity activity) {
        // The runnable is posted to the main looper and does nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

            }


        });
    }

    public void showRestartLoginTipsDialog(Activity activity) {
        // The client type must be read before clearAll wipes preferences. It is written back
        // afterwards, with FirstEnter set to true, so the client choice survives the logout.
        String type = SharePreferenceUtils.getString("SelectClientId");
        SharePreferenceUtils.clearAll();
        Log.d(TAG, "showRestartLoginTipsDialog: ");
        SharePreferenceUtils.put("FirstEnter", true);
        SharePreferenceUtils.put("SelectClientId", type);
        // With no screen open the session is ended all the same, and there is no dialog to show.
        if (activity == null) return;
        // Posting to the main looper makes sure the dialog is built and shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Not cancelable, so the confirm button is the only way out. It finishes every
                // tracked activity, then opens the QS login for the QS client type and the general
                // login for any other type.
                AlertDialog dialog1 = new AlertDialog.Builder(activity).setTitle("你的账号已经在别处登录，请重新登录").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick: type= " + type);
                        ActivityManagers.getInstance().finishAll();
                        if (type.equals(ClientType.QS.name())) {
                            Intent intent = new Intent(activity, QishouLoginActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }).create();
                dialog1.show();
            }
        });
    }

    private String parseJsonDataGetType(String message) {
        String type = null;
        // A null or JSON-invalid message yields null, which makes processCustomMessage skip all
        // type branches. A message without "type" also yields null, through the caught
        // JSONException.
        if (message.length() < 0 || message == null) return type;
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
