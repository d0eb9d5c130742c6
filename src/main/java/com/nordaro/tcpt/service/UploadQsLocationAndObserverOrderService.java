package com.nordaro.tcpt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class UploadQsLocationAndObserverOrderService extends Service {
    private final UploadBinder binder = new UploadBinder();

    public class UploadBinder extends Binder {
        public UploadQsLocationAndObserverOrderService getService() {
            return UploadQsLocationAndObserverOrderService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startUploadLocation() {
    }

    public void stopUploadLocation() {
    }

    public void canShowNextDialog() {
    }

    public void goToQianDan(String orderId) {
    }

    public void getOrderSucess() {
    }

    public void getOrderFailed(String msg) {
    }
}
