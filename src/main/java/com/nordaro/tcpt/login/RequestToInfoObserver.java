/*
 * Handles results the same way as RequestObserver, but for responses wrapped in
 * UserResultToInfoEntry. The code field selects onSucess or onFailed, and errors become onFailed
 * with a message. Subclasses implement both callbacks and saveDisponse, which gets the
 * subscription only if the device is online when the request is subscribed. Offline, a toast is
 * posted to the main thread and the request is not cancelled.
 */
package com.nordaro.tcpt.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Utils.NetWorkUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.UserResultToInfoEntry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RequestToInfoObserver<T> implements Observer<UserResultToInfoEntry<T>>{

    /**
     * Uses the same tag as RequestObserver, so log lines from the two classes cannot be told apart
     * by tag.
     */
    public static final String TAG = "RequestObserver";
    public static final String FAILED = "400";
    public static final String SUCESS = "200";
    public static final String FAILED_DL = "300";
    public static final String NO_NETWORK = "No address associated with hostname";
    /**
     * A static handler on the main looper lets onSubscribe show its toast from any thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void onSubscribe(Disposable d) {
        Log.d(TAG, "onSubscribe: ");

        if(NetWorkUtils.isConnectionInternet(BaseApplication.getBaseApplicationContext()))
        {
            saveDisponse(d);
        }else {
            Log.d(TAG, "onSubscribe: no network");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast("请检查当前网络");
                }
            });
        }
    }

    @Override
    public void onNext(UserResultToInfoEntry<T> userResultEntry) {
        Log.d(TAG, "onNext: userResultEntry= "+userResultEntry+" threadName= "+Thread.currentThread().getName());

        // Dispatches on the code string: "200" gives onSucess the full entry, and "400" gives
        // onFailed the entry's msg. Other codes such as "300" produce no callback at all, and a
        // null code throws.
        if(userResultEntry.getCode().equals(SUCESS))
        {
            onSucess(userResultEntry);
        }else if(userResultEntry.getCode().equals(FAILED))
        {
            Log.d(TAG, "onNext: failed= "+userResultEntry.getMsg());
            onFailed(userResultEntry.getMsg());
        }

    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "onError: e= "+e.getMessage()+" Thread= "+Thread.currentThread().getName());
        if(e.getMessage() != null && e.getMessage().contains("密码错误"))
        {

        }
        // If the device is offline when the error arrives, the user sees a toast and onFailed
        // receives a fixed text. Otherwise onFailed receives the exception message, and the
        // concatenation turns a missing message into the text "null".
        if(!NetWorkUtils.isConnectionInternet(BaseApplication.getBaseApplicationContext())) {
            Log.d(TAG, "onError: no network     1211222");
            ToastUtils.showShortToast("请检查当前网络");
            onFailed("网络连接失败");
        }else {
            onFailed(""+e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete: ");
    }

    public abstract void onSucess(UserResultToInfoEntry<T> enty);

    public abstract void onFailed(String msg);

    public abstract void saveDisponse(Disposable d);
}
