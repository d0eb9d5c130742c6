/*
 * Shows goods categories as image-and-title rows, with the image depending on whether each entry
 * is selected. The list arrives through setData, which also redraws, and taps report the row
 * position to an OnGoodsItemSelect set through setGoodsItemSelect. The caller changes the selected
 * flags and calls setData again so the right images show.
 */
package com.nordaro.tcpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.callback.OnGoodsItemSelect;

import java.util.ArrayList;

public class GoodsItemsAdapter extends RecyclerView.Adapter<GoodsItemsAdapter.ViewHolder> {
    Context context;
    /**
     * This stays null until setData is called, and getItemCount reads it directly. setData must
     * therefore run before the RecyclerView counts items.
     */
    ArrayList<GoodsItemsEntry> goodsItemsList;
    OnGoodsItemSelect onGoodsItemSelect;
    public GoodsItemsAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<GoodsItemsEntry> goodsItemsList) {
        this.goodsItemsList = goodsItemsList;
        notifyDataSetChanged();
    }

    @Override
    public GoodsItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsItemsAdapter.ViewHolder holder, final int position) {
        GoodsItemsEntry goodsItemsEntry = goodsItemsList.get(position);
        if (goodsItemsEntry != null) {
            // An unselected entry shows getPath1's image, and a selected one shows getPath2's
            // image. Both load through Glide into the same ImageView.
            if (!goodsItemsEntry.isSeleced()) {
                Glide.with(context).load(goodsItemsEntry.getPath1()).into(holder.goods_pic);
            }else {
                Glide.with(context).load(goodsItemsEntry.getPath2()).into(holder.goods_pic);
            }
            holder.goods_name.setText(goodsItemsEntry.getTitle());
        }

        // The listener is attached even when the entry is null. onGoodsItemSelect must be set
        // before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodsItemSelect.onItemSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsItemsList.size();
    }

    public void setGoodsItemSelect(OnGoodsItemSelect onGoodsItemSelect) {
        this.onGoodsItemSelect = onGoodsItemSelect;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_pic;
        TextView goods_name;

        public ViewHolder(View itemView) {
            super(itemView);
            goods_pic = itemView.findViewById(com.nordaro.tcpt.R.id.iv_recyc_iv);
            goods_name = itemView.findViewById(R.id.tv_recyc_tv);
        }
    }
}
