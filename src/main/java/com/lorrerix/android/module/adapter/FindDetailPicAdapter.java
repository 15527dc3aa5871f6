/*
 * Fills the picture grid that FindAdapter nests in a post. Each cell is a square, one third of
 * (screen width minus 70dp), with a 10dp right margin, and the URL is loaded through ImageUtils.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindDetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public FindDetailPicAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView ivImage = baseViewHolder.getView(R.id.iv_pic);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        // Side length example: a 1080px screen at density 3 gives (1080 - 210) / 3 = 290px.
        if (mData.size()==4){
            ivImage.getLayoutParams().width=(int) ((UtilHelper.getWindowWidthPx(mContext)-DensityUtils.dp2px(mContext,70))/3);
            ivImage.getLayoutParams().height=(int) ((UtilHelper.getWindowWidthPx(mContext)-DensityUtils.dp2px(mContext,70))/3);
        }else{
            ivImage.getLayoutParams().width=(int) ((UtilHelper.getWindowWidthPx(mContext)-DensityUtils.dp2px(mContext,70))/3);
            ivImage.getLayoutParams().height=(int) ((UtilHelper.getWindowWidthPx(mContext)-DensityUtils.dp2px(mContext,70))/3);
        }
        // lp comes from the same getLayoutParams call used above, so the margin is set on the
        // params whose width and height were just changed.
        lp.rightMargin = DensityUtils.dip2px(mContext, 10);
        ImageUtils.loadImage(mContext,s,ivImage);
    }


}
