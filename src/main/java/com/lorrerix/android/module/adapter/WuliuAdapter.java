/*
 * Renders a delivery-tracking timeline: each entry shows its content, with its time split into a
 * month part and an hour part. The entry at adapter position 0 gets #333333 text and a visible
 * dot. Every later entry gets #888888 text and a hidden dot that still keeps its space.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WuliuAdapter extends BaseQuickAdapter<ProductListModel.WuliuDeliveryVo.WuliuBean,BaseViewHolder>{

    /**
     * Hides BaseQuickAdapter's mContext and holds the context passed to the constructor.
     */
    Context mContext;
    public WuliuAdapter(Context context, int layoutResId, @Nullable List<ProductListModel.WuliuDeliveryVo.WuliuBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListModel.WuliuDeliveryVo.WuliuBean item) {
        helper.setText(R.id.txt_content,item.content);

        // Position 0 is the first adapter position, which counts any header view BaseQuickAdapter
        // holds. All three text views share the same color, so a row is highlighted as a whole.
        helper.setTextColor(R.id.txt_time, helper.getAdapterPosition() == 0 ? Color.parseColor("#333333") : Color.parseColor("#888888"))
                .setTextColor(R.id.txt_hour, helper.getAdapterPosition() == 0 ? Color.parseColor("#333333") : Color.parseColor("#888888"))
                .setTextColor(R.id.txt_content, helper.getAdapterPosition() == 0 ? Color.parseColor("#333333") : Color.parseColor("#888888"));
        // item.time is parsed once into a long, so the month and hour strings come from the same
        // instant.
        long time = DateUtils.dateToLong(item.time);
        String month = DateUtils.lorrerixTimeMOnth(time);
        String hour = DateUtils.lorrerixTimeHour(time);
        helper.setText(R.id.txt_time,month);
        helper.setText(R.id.txt_hour,hour);

        // INVISIBLE rather than GONE, so every row keeps the dot's space and the timeline stays
        // aligned.
        helper.getView(R.id.dot).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
