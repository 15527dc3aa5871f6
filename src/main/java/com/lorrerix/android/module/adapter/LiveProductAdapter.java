/*
 * Shows ProductModel items as item_live_product rows with a cover image, the name, an author line
 * tagged "【作者】" and a "¥" price. Image loading uses the context given to the constructor.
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

public class LiveProductAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    Context mContext;

    public LiveProductAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
        super(R.layout.item_live_product, data);
        // RecyclerView only accepts setHasStableIds before an observer is registered, so the call
        // has to stay in the constructor.
        setHasStableIds(true);
        // Stored in this class's own mContext field, which convert reads; it hides the base
        // adapter's field of the same name.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {

        ImageView ivProductCover = helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, item.getThumbPicture(), ivProductCover);

        helper.setText(R.id.txt_product_name, item.getName())
                .setText(R.id.txt_product_hot, item.getAuthorName() + "【作者】")
                .setText(R.id.txt_price, "¥" + item.getPrice());
    }
}
