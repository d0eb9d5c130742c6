/*
 * Process-wide share entry point that forwards each share call to the channel last given to
 * setShareMethod. Because setShareMethod returns the instance, callers can chain
 * getInstance().setShareMethod(new QQShare()).share(...). A channel must be set first, as share is
 * null until then.
 */
package com.nordaro.tcpt.share;

import android.app.Activity;

public class ShareStrategy implements ShareImpl {

    public ShareImpl share;

    public ShareImpl setShareMethod(ShareImpl shareMethod) {
        share = shareMethod;
        return this;
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each making one.
     */
    public static  ShareStrategy getInstance(){
        if (shareStrategy==null) {
            synchronized(ShareStrategy.class) {
                if (shareStrategy==null) {
                    shareStrategy = new ShareStrategy();
                }
            }
        }
        return shareStrategy;
    }

    public static ShareStrategy shareStrategy;

    @Override
    public void share(Activity context, String shareTitle, String shareContent, String shareTargetUrl, String thumbUrl, int type) {
        share.share(context, shareTitle, shareContent, shareTargetUrl, thumbUrl,type);
    }
}
