/*
 * Adds TIMESTAMP and TOKEN headers to every outgoing request before passing it down the OkHttp
 * chain. It uses the stored user token when there is one and the rider token otherwise.
 */
package com.nordaro.tcpt.retrofit;

import android.util.Log;

import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.qishou.utils.QishouSpType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器，为请求添加时间戳和 token 请求头
 **/
public class CustomIntercept implements Interceptor {
    private static final String TAG = CustomIntercept.class.getName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request.url().newBuilder()
                .build();
        Log.d(TAG, "intercept:1111 "+request.headers().newBuilder().removeAll("TOKEN").build().toString());
        String userToken = SharePreferenceUtils.getString("token");
        String QishouToken = SharePreferenceUtils.getString(QishouSpType.token.name());
        String token ;
        // A customer login takes precedence: only when the stored user token is "" does the code
        // fall back to the token saved under the rider preference key.
        if (userToken.equals("")){
            token = QishouToken;
        }else {
            token = userToken;
        }
        // header() replaces any header of the same name, so values passed through Retrofit Header
        // parameters are overwritten here. The timestamp is taken fresh for each request.
        request = request.newBuilder()
                .header("TIMESTAMP",Utils.getTIMESTAMP()+"")
                .header("TOKEN",token)
                .build();
        // TOKEN is removed from the copy that gets logged, so Logcat shows the other headers
        // without the token value.
        Log.d(TAG, "intercept: "+request.headers().newBuilder().removeAll("TOKEN").build().toString());
        //进行请求
        Response reponse = chain.proceed(request);
        Log.d(TAG, "intercept: reponse= "+reponse.headers().toString());
        return reponse;
    }
}
