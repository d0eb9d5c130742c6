/*
 * Declares how an image URL is loaded into an ImageView, with or without a placeholder resource.
 */
package com.nordaro.tcpt.pic;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImageView(Context context, String url, ImageView img);
    void loadImageViewWithPlaceHolder(Context context,String url,ImageView img,int placeHolderId);
}
