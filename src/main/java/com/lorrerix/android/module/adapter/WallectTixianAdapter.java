/*
 * Binds withdrawal records as rows showing the amount with a ¥ prefix, the formatted creation time
 * and a status label.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;

import com.lorrerix.android.R;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WallectTixianAdapter extends BaseQuickAdapter<MoneyDetailModel, BaseViewHolder> {
    public WallectTixianAdapter(int layoutResId, @Nullable List<MoneyDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailModel item) {
        // Only state "handle" shows "处理中" (processing). Every other state, null included, shows
        // "已完成" (completed). For example, withdrawAmount 100 shows "¥100".
        helper.setText(R.id.txt_money, "¥" + item.withdrawAmount)
                .setText(R.id.txt_time, DateUtils.lorrerixTime(item.createTime))
                .setText(R.id.txt_type, "handle".equals(item.state) ? "处理中" : "已完成");
    }
}
