/*
 * Holds one shared ImageLoaderStratery that forwards image loading to whichever ImageLoader was
 * set through setImageLoader.
 */
package com.nordaro.tcpt.pic;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderStratery implements ImageLoader {
    public static ImageLoaderStratery loaderStratery;
    public ImageLoader imageLoader;
    public void setImageLoader(ImageLoader iImageLoader){
        this.imageLoader = iImageLoader;
    }
    public static ImageLoaderStratery getInstance(){
        // Null is checked before and after taking the class lock, so the lock is skipped once the
        // instance exists.
        if(loaderStratery ==null){
            synchronized (ImageLoaderStratery.class){
                if(loaderStratery ==null){
                    loaderStratery = new ImageLoaderStratery();
                }

            }
        }
        return loaderStratery;
    }
    @Override
    public void loadImageView(Context context, String url, ImageView img) {
        // setImageLoader must be called first; with no loader set, this call throws a
        // NullPointerException.
        imageLoader.loadImageView(context,url,img);

    }

    @Override
    public void loadImageViewWithPlaceHolder(Context context, String url, ImageView img, int placeHolderId) {

    }
}
