package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Stand-in for the JPush client SDK: init gives the device a registration id (random hex, kept
 * in the stand-in's own SharedPreferences file so it stays the same across starts) and, as the
 * SDK does once registered, sends the app the broadcast cn.jpush.android.intent.REGISTRATION with
 * the extra cn.jpush.android.REGISTRATION_ID (explicit to the app's package). A test hands the
 * app's receiver a push the same way: a broadcast with the JPush action and extras it reads.
 */
public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            StringBuilder hex = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 19; i++) {
                hex.append(Character.forDigit(random.nextInt(16), 16));
            }
            id = hex.toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", id);
        context.sendBroadcast(intent);
    }

    /** The registration id, or "" before the device was registered. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
