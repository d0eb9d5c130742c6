/*
 * A reusable RecyclerView holder that finds child views by id once and then serves them from a
 * cache. getViewholder inflates a layout and uses the three-argument constructor, which is the
 * only one that sets the context, root view and cache. The setters go through getView, so they
 * work only on holders built that way. Each setter returns the holder so calls can be chained.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> sparseArray;
    private View contentView;
    private Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(view);
        this.context = context;
        contentView = view;
        sparseArray = new SparseArray<>();
    }

    public static BaseViewHolder getViewholder(Context context, @LayoutRes int layoutId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new BaseViewHolder(context, view, viewGroup);
    }

    public <T extends View> T getView(int viewid) {
        // The first lookup of an id searches the item view and stores the result. Later lookups
        // hit the SparseArray. A missing id is cached as null.
        View view = sparseArray.get(viewid);
        if (view == null) {
            //contentView就是ItemView
            view = contentView.findViewById(viewid);
            sparseArray.put(viewid, view);
        }

        // The unchecked cast means the caller's expected type must match the real view, or the
        // failure appears at the assignment.
        return (T) view;
    }

    //设置TextView文本
    public BaseViewHolder setTextView(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    //使用Glide设置图片
    public BaseViewHolder setImageView(int viewId, int resId) {
        //getView得到控件,设置图片
        Glide.with(context).load(resId).into((ImageView)getView(viewId));
        return this;
    }

    //设置item点击事件
    public BaseViewHolder setOnClickListener(int resId, View.OnClickListener onItemClick) {
        getView(resId).setOnClickListener(onItemClick);
        return this;
    }

}
