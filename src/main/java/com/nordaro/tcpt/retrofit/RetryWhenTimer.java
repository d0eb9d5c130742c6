/*
 * Retry policy for retryWhen that counts each upstream error. While the count stays below the
 * limit given to the constructor, it emits a one-second timer, which resubscribes the source. Once
 * the limit is reached, it passes the error on and the chain ends.
 */
package com.nordaro.tcpt.retrofit;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 重试机制，在请求失败的时候重试
 **/
public class RetryWhenTimer implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final String TAG = RetryWhenTimer.class.getName();
    int index = 0;
    private int timer;//执行次数

    public RetryWhenTimer(int timer){//传入次数
        this.timer = timer;
    }
    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                index++;
                Log.d(TAG,"apply: Throwable throwable "+throwable);
                // The counter is incremented before this check. With timer = 3, the first and
                // second failures each retry after one second and the third is delivered, giving
                // three attempts in all; a timer of 1 or less never retries. The count belongs to
                // the instance and is not reset.
                if (index<timer){
                    return Observable.timer(1, TimeUnit.SECONDS);
                }
                return Observable.error(throwable);//执行次数达到重试次数时，返回错误
            }
        });
    }
}
