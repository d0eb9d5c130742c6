/*
 * Static helpers shared across the app: density-based dp/px conversion, screen size, a
 * Unix-seconds timestamp, phone-number checking, checks on the foreground task, image-to-Base64
 * encoding in several sizes and qualities, money formatting, and restarts into the main or login
 * screen. None of the methods keep state between calls. Several read the application context from
 * BaseApplication, so that application must already be created before they run.
 */
package com.nordaro.tcpt.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.login.LoginActivity;
import com.nordaro.tcpt.ui.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import static android.content.ContentValues.TAG;

public class Utils {
    //dp转px
    public static int dp2px(Context context, int dpValue) {
        // Multiplying by density and adding 0.5 before the int cast rounds to the nearest pixel
        // for positive values: 10 dp at density 1.5 gives 15.5, which truncates to 15, while 3 dp
        // gives 4.5 + 0.5 = 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    //px转dp
    public static int px2dp(Context context, int pxValue) {
        // This is the reverse of dp2px, with the same +0.5 rounding: 5 px at density 1.5 gives
        // 3.33 + 0.5 = 3.83, which truncates to 3 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    public static String getTIMESTAMP() {
        // Integer division drops the milliseconds; the result is Unix seconds as text.
        long time = System.currentTimeMillis() / 1000;
        Log.d(TAG, "getTIMESTAMP: time= " + time);
        String result = time+"";
        return result;
    }

    /*
    *  获取手机长宽
    * */
    public static int getScreenWidth(Context context) {
        // The pixel width of the current display metrics, which follows the current orientation of
        // the resources.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Anything shorter than 11 characters is rejected before the regex runs. The pattern must
     * match the whole string and allows at most 11 characters, so only exactly 11 digits pass,
     * starting with 1 and then 3–8: "13812345678" passes, and "12812345678" or a 12-digit string
     * fails. Only the regex failure shows a toast. A too-short number returns false silently.
     */
    public static boolean isVaildPhoneNumber(String number) {

        if (number.length() < 11) {
            return false;
        }else {
            Log.d(TAG, "isVaildPhoneNumber: number= " + number);
            String pattren = "[1][3-8][0-9]{0,9}";
            boolean isMobileNO = number.matches(pattren);
            if (!isMobileNO) {
                ToastUtils.showToast("请输入正确手机号码", Toast.LENGTH_SHORT);
            }
            return isMobileNO;
        }
    }

    public static String getClientId() {
        String clientId = BaseApplication.clientId;
        Log.d(TAG, "getClientId: clientid= " + clientId);
        // A null or empty client id comes back as "", so callers get a string in both cases.
        if (TextUtils.isEmpty(clientId)) {
            clientId = "";
        }
        return clientId;
    }
    /**
     * Compares the package name of the top activity in the most recent task with the given name. A
     * null context or empty name returns false without querying the system.
     */
    public static boolean isContainCurrentPackageName(Context context, String packageName) {
        boolean isContainCurrentPackageName = false;
        if (TextUtils.isEmpty(packageName) || context == null)
            return isContainCurrentPackageName;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is asked for, so only the task the user is currently in is checked.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        if (rti != null && rti.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = rti.get(0);
            try {
                String currentPackageName = runningTaskInfo.topActivity.getPackageName();
                Log.d(TAG, "isContainCurrentPackageName: currentPackageName= " + currentPackageName + "packageName= " + packageName);
                if (currentPackageName.equals(packageName)) {
                    isContainCurrentPackageName = true;
                }
            }catch (Exception e) {
                Log.d(TAG, "isContainCurrentPackageName: e= " + e.getMessage());
            }
        }
        return isContainCurrentPackageName;
    }

    /**
     * Despite the parameter's name, the argument is compared with the fully qualified class name
     * of the top activity, so callers must pass an activity class name.
     */
    public static boolean isActivityTop(Context context, String packageName) {
        boolean isActivityTop = false;
        if (packageName == null || context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            String topActivityName = runningTaskInfos.get(0).topActivity
                    .getClassName();
            Log.d(TAG, "isActivityTop: topActivityName= " + topActivityName + " classname= " + packageName);

            isActivityTop = packageName.equals(topActivityName);
        }
        return isActivityTop;
    }

    public static String FilePathToBase64(String imagePath, int deiredWidth, int desireheight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills options with the image's bounds. Its result is the sample
        // size that makes the second, real decode land near 58×58 instead of loading the full
        // image. The width and height arguments do not affect this.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, 58, 58);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 20 keeps the payload small. DEFAULT encoding inserts line breaks into the
        // Base64 text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        byte[] bytes = bos.toByteArray();
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        Log.d(TAG, "FilePathToBase64: asfsd base64= " + base64);
        return base64;
    }

    public static String bitmapToBase64(Uri path) {

        String result = null;
        Bitmap bitmap;
        ByteArrayOutputStream baos = null;
        try {
            try {
                // Loads the full-size image through the app's content resolver. Any IOException is
                // printed, and result stays unset.
                bitmap = MediaStore.Images.Media.getBitmap(BaseApplication.getBaseApplicationContext().getContentResolver(), path);
                if (bitmap != null) {
                    baos = new ByteArrayOutputStream();
                    // Quality 100 JPEG with NO_WRAP gives one unbroken Base64 line, which the
                    // method returns behind a "data:image/jpeg;base64," prefix.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    baos.flush();
                    baos.close();

                    result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "bitmapToBase64:data:image/jpeg;base64," + result);
        return "data:image/jpeg;base64," + result;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // decodeByteArray returns null when the decoded bytes are not a supported image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String file2Base64(String path) {
        String base64Str = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This uses the same bounds-then-decode pass as FilePathToBase64, but samples toward
        // 128×128.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, 128, 128);
        options.inJustDecodeBounds = false;
        Bitmap imageBitmap = BitmapFactory.decodeFile(path,options);

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect here. The output is usually
            // larger than the JPEG variants in this class.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            byte[] imageBytes = bos.toByteArray();
            //进行base64编码
            base64Str=Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure during compression or encoding yields null rather than an exception.
            base64Str = null;
        }
        return base64Str;
    }

    /**
     * 将Bitmap转换成base64格式字符串
     * @param bit
     * @return
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        // A null bitmap gives an empty string, not null.
        if (bit==null)
            return "";
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        // Quality 10 is the lowest JPEG setting used in this class and gives the smallest output.
        // DEFAULT wraps the Base64 lines.
        bit.compress(Bitmap.CompressFormat.JPEG, 10, bos);

        byte[] bytes = bos.toByteArray();

        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    public static String floatToString(float money) {
        String payMoney;
        // The "0.00" pattern keeps the leading zero: 0.5 formats as "0.50".
        if (money == 0) {
            payMoney = "0.00";
        }else {
            DecimalFormat fnum = new DecimalFormat("0.00");
            payMoney = fnum.format(money);
            Log.d(TAG, "floatToString: money= " + money + " payMoney= " + payMoney);
        }
        return payMoney;
    }

    public static void goToMainActivity() {
        Intent refresh = new Intent(BaseApplication.getBaseApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so MainActivity
        // becomes the only screen. NEW_TASK is also required because the start comes from the
        // application context, not an activity.
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getBaseApplicationContext().startActivity(refresh);
    }

    public static void goToLoginActivity() {
        Intent refresh = new Intent(BaseApplication.getBaseApplicationContext(), LoginActivity.class);
        // The flags match goToMainActivity, so after this the back stack holds only the login
        // screen.
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getBaseApplicationContext().startActivity(refresh);
    }
}
