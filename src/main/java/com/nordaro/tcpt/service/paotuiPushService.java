/*
 * An empty, unbindable service with default start behaviour; all push handling lives elsewhere.
 */
package com.nordaro.tcpt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推用户推送服务：BaseApplication 以它初始化个推。
 */
public class paotuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
