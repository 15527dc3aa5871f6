/*
 * Lists price strings. The one at selectPosition is drawn in the accent colour and the rest in
 * color888.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lorrerix.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 馆主专区价格档位（白银/黄金/钻石），选中的一档高亮；-1 表示都没选
 */
public class GuanzhuPriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int selectPosition = -1;

    public GuanzhuPriceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row so both the old and the new choice update. Passing -1, or any position
     * outside the list, leaves every row grey.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Matches on adapter position rather than on the string, so of two equal price strings
        // only the chosen one is highlighted.
        boolean selected = helper.getAdapterPosition() == selectPosition;
        helper.setText(R.id.txt_price, item)
                .setTextColor(R.id.txt_price, ContextCompat.getColor(mContext, selected ? R.color.colorAccent : R.color.color888));
    }
}
