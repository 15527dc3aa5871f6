/*
 * Shows a list of image URLs with Glide. Each bind sets the image's height to one third of the
 * converted window width after subtracting 50dp.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrerix.android.R;
import com.lorrerix.android.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindHomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public FindHomeAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_find_img);
        Glide.with(mContext).load(s).into(imageView);
        int btn = DensityUtils.dp2px(mContext, 50);
        // getWindowWidth's result is passed through dp2px before the 50dp is subtracted, and the
        // height is re-set on every bind because recycled views keep their old params.
        int all = (DensityUtils.dp2px(mContext, DensityUtils.getWindowWidth(mContext)) - btn) / 3;
        imageView.getLayoutParams().height = all;
    }
}
