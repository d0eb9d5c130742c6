/*
 * Shares a link card to QQ through the Tencent SDK. Each call creates a Tencent client for the app
 * id and fills a Bundle with title, summary, target link, image URL and app name. It then posts
 * the shareToQQ call to the main looper. The listener shows a toast on success or cancel and does
 * nothing on error.
 */
package com.nordaro.tcpt.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.nordaro.tcpt.Utils.ToastUtils;

public class QQShare implements ShareImpl {

    Tencent mQQTencent;
    @Override
    public void share(final Activity context, final String shareTitle, final String shareContent, final String shareTargetUrl, final String thumbUrl, int type) {

        // The client is kept in a field so the posted Runnable can reach it; each call replaces
        // it.
        mQQTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //标题
        params.putString("title", shareTitle);
        //描述
        params.putString("summary", shareContent);
        //跳转url
        params.putString("targetUrl", shareTargetUrl);
        //图标
        params.putString("imageUrl", thumbUrl);
        //应用名称
        params.putString("appName", "同城跑腿");

        // Posting to the main looper makes the SDK call run on the UI thread, whatever thread
        // share was called from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mQQTencent.shareToQQ(context, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        ToastUtils.showShortToast("分享成功");
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShortToast("取消分享");
                    }
                });
            }
        });



    }
}
