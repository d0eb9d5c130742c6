/*
 * Shares a web page link to WeChat. Each call creates and registers an API object with the app id.
 * It then wraps the link, title and description in a media message and sends it to a chat or to
 * Moments, depending on type.
 */
package com.nordaro.tcpt.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcpt.Utils.AppConst;

/**
 * 微信分享：把网页链接（标题、描述、跳转url）发给微信好友，type 为 1 时发到朋友圈。
 * 微信的回复由 wxapi/WXEntryActivity 收到（type 2）。
 */
public class WechatShare implements ShareImpl {

    IWXAPI mWxApi;

    @Override
    public void share(Activity context, String shareTitle, String shareContent, String shareTargetUrl, String thumbUrl, int type) {

        // The application context is used, so the API object does not hold on to the calling
        // activity.
        mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConst.WEIIXN.APP_ID, true);
        mWxApi.registerApp(AppConst.WEIIXN.APP_ID);

        //跳转url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareTargetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //标题
        msg.title = shareTitle;
        //描述
        msg.description = shareContent;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string includes the current time in milliseconds, so each request gets a
        // distinct id that the reply can be matched against.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 网页传来的 type：1 朋友圈，其他 微信好友
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The request is sent without checking whether WeChat is installed or whether sending
        // succeeded.
        mWxApi.sendReq(req);
    }
}
