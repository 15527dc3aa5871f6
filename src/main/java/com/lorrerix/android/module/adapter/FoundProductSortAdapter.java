/*
 * Renders category names for a RecyclerView. An item with an empty name is labelled 全部, the
 * selected item is drawn in the accent colour and every other item in color888.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lorrerix.android.R;
import com.lorrerix.android.model.BannerAdModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发现页的分类条；没有名字的一项是“全部”
 */
public class FoundProductSortAdapter extends BaseQuickAdapter<BannerAdModel, BaseViewHolder> {

    Context mContext;
    /**
     * Adapter position of the selected item. It defaults to 0, so the first entry is highlighted
     * until setSelect is called.
     */
    int selPosition;

    public FoundProductSortAdapter(Context context, int layoutResId, @Nullable List<BannerAdModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerAdModel item) {
        boolean selected = helper.getAdapterPosition() == selPosition;
        helper.setText(R.id.txt_sort_name, TextUtils.isEmpty(item.getName()) ? "全部" : item.getName())
                .setTextColor(R.id.txt_sort_name, ContextCompat.getColor(mContext, selected ? R.color.colorAccent : R.color.color888));
    }

    public void setSelect(int position) {
        selPosition = position;
        // Rebinds every row so the previous highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }
}
