/*
 * Base observer for requests whose body is a UserResultEntry. It turns the server's code field
 * into onSucess or onFailed calls, and turns transport errors into onFailed with a message.
 * Subclasses supply the two result callbacks and saveDisponse. saveDisponse receives the
 * subscription only when a network connection is present at subscribe time. Without one, a toast
 * is posted to the main thread and the request is not cancelled.
 */
package com.nordaro.tcpt.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Utils.NetWorkUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.UserResultEntry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RequestObserver<T> implements Observer<UserResultEntry<T>>{

    public static final String TAG = "RequestObserver";
    public static final String FAILED = "400";
    public static final String SUCESS = "200";
    public static final String FAILED_DL = "300";
    public static final String NO_NETWORK = "No address associated with hostname";
    /**
     * Bound to the main looper, so the toast in onSubscribe runs on the UI thread whatever thread
     * subscribes.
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
    public void onNext(UserResultEntry<T> userResultEntry) {
        Log.d(TAG, "onNext: userResultEntry= "+userResultEntry+" threadName= "+Thread.currentThread().getName());

        // Only "200" and "400" lead anywhere: "200" passes the whole entry to onSucess, and "400"
        // passes its msg to onFailed. Any other code, "300" included, calls neither. A null code
        // throws here.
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
        // Connectivity is checked again when the error arrives. Offline, the user gets a toast and
        // onFailed gets a fixed message. Online, onFailed gets the exception message, which reads
        // "null" when the exception has none.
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

    public abstract void onSucess(UserResultEntry<T> enty);

    public abstract void onFailed(String msg);

    public abstract void saveDisponse(Disposable d);
}
