/*
 * Shows each help entry's name in txt_title, one row per HelpBean.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lorrerix.android.R;
import com.lorrerix.android.model.HelpModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 帮助文章标题
 */
public class HelpAdapter extends BaseQuickAdapter<HelpModel.HelpBean, BaseViewHolder> {

    /**
     * The context argument is ignored; convert needs no context.
     */
    public HelpAdapter(Context context, int layoutResId, @Nullable List<HelpModel.HelpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpModel.HelpBean item) {
        helper.setText(R.id.txt_title, item.name);
    }
}
