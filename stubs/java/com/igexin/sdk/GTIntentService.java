package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui SDK's GTIntentService: the base of the app's service that receives
 * Getui callbacks. The SDK hands it things by starting it with an intent; in the stand-in:
 * - action ACTION_TRANSMIT with byte[] extra EXTRA_PAYLOAD: onReceiveMessageData(this, message)
 *   with that payload (how a test delivers a transmitted push, e.g. via Robolectric.buildService
 *   or startService);
 * - action ACTION_CLIENT_ID with String extra EXTRA_CLIENT_ID: onReceiveClientId(this, cid)
 *   (sent by PushManager.registerPushIntentService).
 * The callbacks run on the thread that delivers onStartCommand (the main thread).
 */
public abstract class GTIntentService extends Service {
    public static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT_MESSAGE";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    public static final String EXTRA_CLIENT_ID = "clientid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TRANSMIT.equals(intent.getAction())) {
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(intent.getByteArrayExtra(EXTRA_PAYLOAD));
            onReceiveMessageData(this, message);
        } else if (intent != null && ACTION_CLIENT_ID.equals(intent.getAction())) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
