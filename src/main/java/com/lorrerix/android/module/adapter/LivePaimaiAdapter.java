/*
 * Binds auction products to rows of the item_live_paimai layout. Each bind loads the thumbnail
 * into the cover image, then fills in the title, the current price prefixed with "¥", and the
 * addPriceRange value in the hot-number slot.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LivePaimaiAdapter extends BaseQuickAdapter<ProductPaimaiBean, BaseViewHolder> {

    public LivePaimaiAdapter(Context context, int layoutResId, @Nullable List<ProductPaimaiBean> data) {
        super(R.layout.item_live_paimai, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPaimaiBean item) {

        ImageView ivProductCover = helper.getView(R.id.iv_product_cover);
        // mContext is the base adapter's own field, which BaseQuickAdapter fills in when it
        // creates view holders, so it is set by the time convert runs.
        ImageUtils.loadImage(mContext, item.thumbPicture, ivProductCover);

        helper.setText(R.id.txt_product_name, item.goodsTitle)
                .setText(R.id.txt_price, "¥" + item.currentPrice)
                .setText(R.id.txt_hot_num, "" + item.addPriceRange);
    }
}
