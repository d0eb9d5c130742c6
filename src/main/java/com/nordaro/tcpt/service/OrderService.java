/*
 * A long-lived service with no logic of its own. It only asks the system to keep it running and
 * cannot be bound.
 */
package com.nordaro.tcpt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 骑手接单常驻服务：骑手首页启动后保持运行（被系统回收后重启），让接单进程留在后台。
 */
public class OrderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY, after the process is killed the system recreates the service and may
        // call this again with a null intent. This method does not use the intent, so a null
        // causes no problem.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
