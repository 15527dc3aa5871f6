/*
 * Binds flash-sale products into the fixed item_miaosha_product layout, whatever layoutResId is
 * passed. Each row shows the thumbnail as its cover, the product name, and the price prefixed with
 * the ¥ sign. Images load through the context given to the constructor.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductMiaoshaAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    Context mContext;

    public ProductMiaoshaAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
        super(R.layout.item_miaosha_product, data);
        setHasStableIds(true);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductModel data) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, data.getThumbPicture(), imageView);
        // The price is appended straight after the ¥ sign, so a price of 99 reads ¥99.
        baseViewHolder
                .setText(R.id.txt_product_name, data.getName())
                .setText(R.id.txt_product_price, "¥" + data.getPrice());

    }
}
