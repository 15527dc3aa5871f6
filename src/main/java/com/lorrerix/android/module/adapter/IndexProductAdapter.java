/*
 * Binds each ProductModel to a card: ImageUtils loads the cover from getThumbPicture, and the card
 * shows the name, the author name, and the price formatted by UtilHelper.getMoney behind a ¥ sign.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 两列的商品卡片：封面、名称、作者、价格
 */
public class IndexProductAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    /**
     * Hides BaseQuickAdapter's mContext field, so convert uses the context given to this
     * constructor.
     */
    Context mContext;

    public IndexProductAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        ImageView ivProductCover = helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, item.getThumbPicture(), ivProductCover);
        // The price is turned into a string with + "" before getMoney formats it for the ¥ label.
        helper.setText(R.id.txt_product_name, item.getName())
                .setText(R.id.txt_product_author, item.getAuthorName())
                .setText(R.id.txt_product_price, "¥" + UtilHelper.getMoney(item.getPrice() + ""));
    }
}
