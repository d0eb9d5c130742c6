/*
 * Generic RecyclerView adapter that keeps the caller's list by reference and hands each row's item
 * and position to convert. The row count is the list size, so list changes show only after the
 * caller notifies the adapter.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over BaseViewHolder; subclasses create the holders and bind each row in
 * convert.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> datas;

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    //子类实现，用于绑定数据
    protected abstract void convert(BaseViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
