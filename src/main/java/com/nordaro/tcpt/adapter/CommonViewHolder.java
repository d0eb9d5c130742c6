/*
 * Adds an inflating factory and chainable setters on top of BaseViewHolder for list rows. get
 * inflates a layout into a new holder, and the setters write text, click listeners, selection
 * state and Glide-loaded images into child views found by id.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The holder CommonAdapter uses: BaseViewHolder's view cache under the names the adapters call,
 * every setter returning this holder for chaining.
 */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(context, view, viewGroup);
    }

    public static CommonViewHolder get(Context context, @LayoutRes int layoutId, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new CommonViewHolder(context, view, viewGroup);
    }

    //设置TextView文本
    public CommonViewHolder setText(int viewId, String text) {
        setTextView(viewId, text);
        return this;
    }

    //设置item点击事件
    @Override
    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        super.setOnClickListener(viewId, onClickListener);
        return this;
    }

    //设置选中状态，1 为选中
    public CommonViewHolder setSelected(int viewId, int selected) {
        // Only the value 1 selects; 0, 2 or any other value clears the selection.
        getView(viewId).setSelected(selected == 1);
        return this;
    }

    //使用Glide加载网络图片
    public CommonViewHolder setImageResoureWithGlide(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // Glide is tied to the row view's context, so the load follows that context's lifecycle.
        Glide.with(itemView.getContext()).load(url).into(imageView);
        return this;
    }
}
