/*
 * Base for single-layout list adapters. Every row is inflated from one layout id through
 * CommonViewHolder, and subclasses fill it in covert with the item at that position. update swaps
 * the held list and redraws everything.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    Context context;
    int layoutId;
    List<T> dates;

    public CommonAdapter(Context context, int layoutId, List<T> dates) {
        this.context = context;
        this.layoutId = layoutId;
        this.dates = dates;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.get(context, layoutId, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The item is looked up in the current list before covert runs, so subclasses never index
        // the list themselves.
        covert(holder, dates.get(position), position);
    }

    //子类必须实现，用于绑定数据
    protected abstract void covert(CommonViewHolder holder, T t, int position);

    /*
    * 添加数据啊,例如搜索、添加数据也用
    * */
    public void update(List<T> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction onward, since the count reads its size
        // directly.
        return dates.size();
    }
}
