/*
 * Holds one lazily created networking setup shared by the app: an OkHttp client with a disk cache
 * and interceptors, a Retrofit instance on top of it, and the ApiService made from that. Callers
 * use getInstance() and then the public apiService field. The first call needs BaseApplication's
 * context, because the cache directory is resolved while the instance is built.
 */
package com.nordaro.tcpt.retrofit;

import com.nordaro.tcpt.BaseApplication;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {
    private static RetrofitUtils instance;
    public Retrofit retrofit;
    private OkHttpClient okHttpClient;
    public ApiService apiService;

    /**
     * Field initializers run before the constructor body, so the cache exists when the client
     * builder uses it. It lives under "cache1" in the app's cache directory and is capped at 1024
     * * 1024 * 100 bytes, which is 100 MiB.
     */
    File cacheFile = new File(BaseApplication.getBaseApplicationContext().getCacheDir(), "cache1");
    Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb


    private RetrofitUtils() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BASIC logs only request and response lines. CustomIntercept is an application
        // interceptor and runs once per call before the cache is consulted. The logging and
        // CacheIntercept network interceptors run only for requests that actually go to the
        // network.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //配置okhttp
        okHttpClient = new OkHttpClient.Builder().
                addInterceptor(new CustomIntercept()).
                addNetworkInterceptor(httpLoggingInterceptor).
                cache(cache).addNetworkInterceptor(new CacheIntercept())
                .build();

        // The base URL is read from the system property "tcpt.api" when it is set, and falls back
        // to the built-in default otherwise.
        retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(System.getProperty("tcpt.api", "http://app.delivery.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each building a client.
     */
    public static RetrofitUtils getInstance() {
        //双重检查加锁(DCL)
        if (instance == null) {//减少同步范围，提升效率
            synchronized (RetrofitUtils.class) {
                if (instance == null) {//采用双重检查方式避免无用对象创建
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

}
