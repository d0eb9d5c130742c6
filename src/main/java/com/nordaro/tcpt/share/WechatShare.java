package com.nordaro.tcpt.share;

import android.app.Activity;

public class WechatShare implements ShareImpl {

    @Override
    public void share(Activity context, String shareTitle, String shareContent, String shareTargetUrl, String thumbUrl, int imageDrawableId) {
    }
}
