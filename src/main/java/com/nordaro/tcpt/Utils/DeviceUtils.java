/*
 * Produces a device identifier string from the telephony service or, failing that, from
 * Settings.Secure. Both are read through BaseApplication's static context, which onCreate must
 * already have set.
 */
package com.nordaro.tcpt.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.nordaro.tcpt.BaseApplication;

public class DeviceUtils {
    /**
     * 该功能用于获取应用客户端设备的唯一标识ID
     * @return  唯一标识ID
     */
    public static String getDeviceId(){
        // Falls back to ANDROID_ID without the phone state permission or when the telephony ID is
        // null; getDeviceId is called twice.
        TelephonyManager mTelephony = (TelephonyManager)
                BaseApplication.getBaseApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE and throws a SecurityException without it, so the
        // permission is checked before the telephony service is used.
        if (ContextCompat.checkSelfPermission(BaseApplication.getBaseApplicationContext(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否已经赋予权限
            return Settings.Secure.getString(BaseApplication.getBaseApplicationContext().getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return mTelephony.getDeviceId()!=null? mTelephony.getDeviceId():
                Settings.Secure.getString(BaseApplication.getBaseApplicationContext().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

    }
}
