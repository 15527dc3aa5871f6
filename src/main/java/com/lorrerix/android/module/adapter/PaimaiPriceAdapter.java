/*
 * Binds bid history rows: bidder avatar, nickname, bid time and bid price, using a layout the
 * caller chooses. Only the row at adapter position 1 gets the accent status styling; every other
 * row gets the grey one.
 */
package com.lorrerix.android.module.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.PaimaiPriceModel;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaimaiPriceAdapter extends BaseQuickAdapter<PaimaiPriceModel, BaseViewHolder> {

    /**
     * The caller supplies the layout, so it has to contain every view id that convert looks up.
     */
    public PaimaiPriceAdapter(int layoutResId, @Nullable List<PaimaiPriceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaimaiPriceModel data) {
        ImageView ivAvator = (ImageView) helper.getView(R.id.iv_avator);
        ImageUtils.loadImage(mContext, data.avatar, ivAvator);

        helper.setText(R.id.txt_name, data.nickname)
                .setText(R.id.txt_time, DateUtils.lorrerixTime(data.createTime))
                .setText(R.id.txt_price, "¥" + data.auctionPrice)
                .setTextColor(R.id.txt_status, helper.getAdapterPosition() == 1 ? Color.parseColor("#584096") : Color.parseColor("#888888"))
                .setBackgroundRes(R.id.txt_status, helper.getAdapterPosition() == 1 ? R.drawable.shape_order_stoke : R.drawable.shape_order_btn3);

    }

}
