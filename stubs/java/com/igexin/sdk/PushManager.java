package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Stand-in for the Getui push SDK's PushManager. initialize starts the app's push service;
 * registerPushIntentService remembers the app's GTIntentService and hands it the device's client
 * id (random hex, kept in the stand-in's own SharedPreferences file) by starting it with
 * GTIntentService.ACTION_CLIENT_ID, which calls its onReceiveClientId.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_standin";
    private static final String KEY_CLIENT_ID = "client_id";
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, "");
        if (clientId.isEmpty()) {
            StringBuilder hex = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 32; i++) {
                hex.append(Character.forDigit(random.nextInt(16), 16));
            }
            clientId = hex.toString();
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        context.startService(new Intent(context, intentServiceClass)
                .setAction(GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
