/*
 * Wraps one private SharedPreferences file in static helpers. init opens the file and a single
 * shared Editor, put writes one value chosen by its runtime type and applies it, and get or the
 * typed getters read values back with a default. init must run before any other call, since every
 * method goes through the static fields it sets.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，支持五种存储数据类型
 */
public class SharePreferenceUtils {
    private static final String name = "tongchengpaotui";      //常量的SharedPreferences文件

    /**
     * Both are null until init runs; every put and clearAll reuses this one Editor.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private static Context mContext;

    /**
     * Only the context passed last is kept; calling init again reopens the same file and replaces
     * the Editor.
     */
    public static void init(Context context){
        mContext = context;
        //获取SharedPreferences
        sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 存储数据
     * <p>Parmars - key:String
     * <p>        - values:Object
     */
    public static void put(String key, Object values) {
        // Types other than the five checked, null included, match no branch, so nothing is
        // written, though apply still runs.
        if (values instanceof Boolean) {
            editor.putBoolean(key, (Boolean) values);
        } else if (values instanceof String) {
            editor.putString(key, (String) values);
        } else if (values instanceof Integer) {
            editor.putInt(key, (Integer) values);
        } else if (values instanceof Float) {
            editor.putFloat(key, (Float) values);
        } else if (values instanceof Long) {
            editor.putLong(key, (Long) values);
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after put already sees the new value.
        editor.apply();        //提交
    }

    /**
     * 取数据：返回与默认值同类型的存储值；没有该 key 时返回默认值
     */
    public static Object get(String key, Object def) {
        // The default's runtime type picks the getter: get("token", "") calls getString and
        // returns a String, while a null default matches no branch and comes back as null.
        if (def instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof String) {
            return sharedPreferences.getString(key, (String) def);
        } else if (def instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) def);
        } else if (def instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sharedPreferences.getLong(key, (Long) def);
        }
        return def;
    }

    /**
     * 清除所有数据
     */
    public static void clearAll() {
        editor.clear();
        editor.apply();
    }

    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static Boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public static Float getFloat(String key) {
        return sharedPreferences.getFloat(key, -1);
    }

    /**
     * Values put as Long are read back here, with -1 for a missing key.
     */
    public static Long getLong(String key) {
        return sharedPreferences.getLong(key, -1);
    }
}
