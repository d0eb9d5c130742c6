/*
 * Reads the app's own versionName from the package manager, returning an empty string when its
 * package info cannot be found.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * 获取当前版本名 (versionName)
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
