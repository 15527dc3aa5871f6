/*
 * Binds wallet detail records the same way as ShouyiAdapter: sign and color by type, source text
 * and formatted creation time.
 */
package com.lorrerix.android.module.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.lorrerix.android.R;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WallectDetailAdapter extends BaseQuickAdapter<MoneyDetailModel, BaseViewHolder> {
    public WallectDetailAdapter(int layoutResId, @Nullable List<MoneyDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailModel item) {
        // The type is compared with "income" exactly, so a case difference or null counts as an
        // outgoing amount. For example, amount 12 with any other type shows "-12" in #333333.
        helper.setTextColor(R.id.txt_money, !"income".equals(item.type) ? Color.parseColor("#333333") : Color.parseColor("#e3007e"))
                .setText(R.id.txt_money, "income".equals(item.type) ? "+" + item.amount : "-" + item.amount)
                .setText(R.id.txt_name, item.sourceDes)
                .setText(R.id.txt_time, DateUtils.lorrerixTime(item.createTime));
    }
}
