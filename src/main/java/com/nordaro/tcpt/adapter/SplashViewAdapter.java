/*
 * Feeds a ViewPager from a prebuilt list of ImageViews. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, isViewFromObject matches
 * by identity, and destroyItem removes it again. Pages reuse these views and none are created
 * here.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 引导页 ViewPager 的适配器，每页一张图片
 */
public class SplashViewAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ImageView> imageViews;

    public SplashViewAdapter(Context context, ArrayList<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
