/*
 * Lists products with a title, a help-count line, an author line and a cover image loaded with the
 * constructor's context.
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

public class UserZuliAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    /**
     * Hides BaseQuickAdapter's mContext, so the cover image loads with the context given to the
     * constructor.
     */
    Context mContext;
    public UserZuliAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductModel item) {
        // The count reads "助力了N次" (helped N times), so helpNumer 3 gives "助力了3次". The author name
        // is followed by "【作者】" (author).
        helper.setText(R.id.txt_title, item.goodsTitle)
                .setText(R.id.txt_num, "助力了" + item.helpNumer + "次")
                .setText(R.id.txt_desc, item.getAuthorName() + "【作者】");
        ImageView imageView = helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, item.thumbPicture, imageView);
    }
}
