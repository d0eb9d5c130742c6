/*
 * Groups third-party credentials; WEIIXN.APP_ID is what BaseApplication passes when creating and
 * registering the WeChat API.
 */
package com.nordaro.tcpt.Utils;

public class AppConst {
    public static class WEIIXN{
        public static final String APP_ID = "YOUR_WECHAT_APP_ID";
        public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    }
    public static class ZHIHUBAO{
        private String appId="YOUR_ALIPAY_APP_ID";

       private String RSA_PRIVATE ="YOUR_ALIPAY_RSA_PRIVATE_KEY";
    }
}
