/*
 * Sets up the app's SDKs at process start and exposes the application Context through a static
 * getter that other classes read. onCreate initializes JPush, the toast and preference helpers,
 * the PushManager services, CrashReport and the QQ Tencent instance on the main thread.
 * initThirdService moves LitePal, the WeChat API, Stetho and the speech utility onto a background
 * thread. That thread reads the static context, so initThirdService only works after onCreate has
 * stored it. onCreate runs in every process of the app, so crash upload is limited to the process
 * named after the package.
 */
package com.nordaro.tcpt;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.nordaro.tcpt.Utils.AppConst;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.service.paotuiIntentService;
import com.nordaro.tcpt.service.paotuiPushService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class BaseApplication extends Application {
    private static Context context;
    public static Tencent mTencentQQ;
    /**
     * Captured once from JPushInterface during onCreate; nothing in this class updates it
     * afterwards.
     */
    public static  String clientId;
    public static String isshowFF;
    public  static String iscxf_code="0";
    /**
     * 微信参数
     */
    public static IWXAPI mWxApi;
  private static   final String TAG=BaseApplication.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: vv");
        isshowFF="1";
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(this);            // 初始化 JPush
        clientId= JPushInterface.getRegistrationID(this);
        ToastUtils.init(this);
        SharePreferenceUtils.init(this);
        // Set only after the toast and preference helpers are initialized; any earlier call to
        // getBaseApplicationContext returns null.
        context=this;
//注册推送服务
        PushManager.getInstance().initialize(this, paotuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), paotuiIntentService.class);

//初始化bugly
        //获取当前包名
        Context c = getApplicationContext();
        String packageName = c.getPackageName();
        //获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        //设置是否为上报进程

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(c);
        // Only the main process, whose name equals the package name, uploads crash reports; a
        // secondary process such as com.nordaro.tcpt:push gets false. A null name from
        // getProcessName also counts as the upload process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(c, "YOUR_BUGLY_APP_ID", true, strategy);
        //初始化QQ登录
        mTencentQQ = Tencent.createInstance("YOUR_QQ_APP_ID", c);

    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and returns null if the file cannot be opened or
     * read; the reader is closed in finally on every path.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends with NUL bytes, and trim removes every character at or below a
                // space, so the NULs are stripped too.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    public static void initThirdService() {

        new Thread(new Runnable() {


            @Override
            public void run() {
               // Background priority keeps this one-off SDK setup from competing with the UI
               // thread for CPU.
               android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                //            进行litepal初始化
                LitePal.initialize(getBaseApplicationContext());
                //初始化微信所用的WxApi
                registerToWeixin();
                //初始化stetho
                initChromeDebug();
                //讯飞语音模块初始化
                SpeechUtility.createUtility(getBaseApplicationContext(), "appid=" + "YOUR_IFLYTEK_APP_ID");

            }
        }).start();
    }

    private static void initChromeDebug() {
        Stetho.initializeWithDefaults(getBaseApplicationContext());
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();

    }

    /**
     * Runs on the thread started by initThirdService, so mWxApi stays null until that thread
     * reaches this method.
     */
    private static void registerToWeixin() {
        //初始化微信登陆
        mWxApi = WXAPIFactory.createWXAPI(getBaseApplicationContext(), AppConst.WEIIXN.APP_ID,true);
        mWxApi.registerApp(AppConst.WEIIXN.APP_ID);
    }
    public static Context getBaseApplicationContext() {
        return context;
    }

    public static void sendNotification (String content)
    {
        NotificationManager  notificationManager= (NotificationManager) getBaseApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        Notification notification=new NotificationCompat.Builder(getBaseApplicationContext())
                .setContentTitle("test")
                .setContentText("test content")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        // The fixed id of 1 makes each call replace the notification from the previous call
        // instead of adding another.
        notificationManager.notify(1,notification);

    }
}
