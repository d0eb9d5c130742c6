/*
 * Starts an activity by class from a given activity, with or without a result request code, using
 * an explicit Intent that carries no extras.
 */
package com.nordaro.tcpt.Utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {


    /**
     * @param cls     要跳转的类
     */
    public static void startAvtivity(Activity activity, Class<?> cls){
        Intent intent=new Intent(activity,cls);
        activity.startActivity(intent);
    }
    public static void startAvtivityForResult(Activity activity, Class<?> cls,int requstCode){
        Intent intent=new Intent(activity,cls);
        activity.startActivityForResult(intent,requstCode);
    }

}
