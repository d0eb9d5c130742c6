/*
 * Contract for one share channel, taking the title, text, target link, thumbnail URL and a type
 * code.
 */
package com.nordaro.tcpt.share;

import android.app.Activity;

public interface ShareImpl {

    public void share(Activity context, String shareTitle, String shareContent, String shareTargetUrl, String thumbUrl, int type);
}
