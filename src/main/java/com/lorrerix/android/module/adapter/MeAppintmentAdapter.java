/*
 * Binds ProductModel items into rows built from the layout id the caller passes, showing the
 * cover, the title, the page views and the formatted auction time.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MeAppintmentAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    Context mContext;

    public MeAppintmentAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
        // The layout comes from the caller, so it must contain iv_product_cover, txt_product_name,
        // txt_hot_num and txt_paimai_time, since convert looks up each of these ids.
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {

        ImageView ivProductCover = helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, item.thumbPicture, ivProductCover);

        // auctionTime is formatted by DateUtils.lorrerixTime instead of being shown raw.
        helper.setText(R.id.txt_product_name, item.goodsTitle)
                .setText(R.id.txt_hot_num, item.pageview)
                .setText(R.id.txt_paimai_time, DateUtils.lorrerixTime(item.auctionTime));
    }
}
