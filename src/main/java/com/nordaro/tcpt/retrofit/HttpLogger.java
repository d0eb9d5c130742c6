/*
 * Forwards each line from OkHttp's logging interceptor to Logcat at debug level under the tag
 * "httpLog".
 */
package com.nordaro.tcpt.retrofit;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("httpLog","log: "+message);
    }
}
