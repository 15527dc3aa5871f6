/*
 * Lists a product's attributes as name and value rows, shading every other row. Each row's value
 * text is all of that attribute's values joined by spaces.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.ProductDetailModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductAttrAdapter extends BaseQuickAdapter<ProductDetailModel.DataBean.GoodsAttributesBean, BaseViewHolder> {

    public ProductAttrAdapter(int layoutResId, @Nullable List<ProductDetailModel.DataBean.GoodsAttributesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductDetailModel.DataBean.GoodsAttributesBean data) {
        View viewRoot = baseViewHolder.getView(R.id.ll_product_desc);
        // Even adapter positions get the shaded shape and odd ones have it cleared with 0. The
        // explicit clear matters because a recycled holder would otherwise keep the shading from
        // its previous row.
        if (baseViewHolder.getAdapterPosition() % 2 == 0) {
            viewRoot.setBackgroundResource(R.drawable.shape_product_desc);
        } else {
            viewRoot.setBackgroundResource(0);
        }
        List<ProductDetailModel.DataBean.GoodsAttributesBean.AttributeValuesBean> attributeValues = data.getAttributeValues();
        StringBuilder stringBuilder = new StringBuilder();
        // Each value is followed by a space, so ["Red", "Blue"] shows "Red Blue " with a trailing
        // space. An empty list gives empty text.
        for (int i = 0; i < attributeValues.size(); i++) {
            stringBuilder.append(attributeValues.get(i).getAttributeValue() + " ");
        }
        baseViewHolder
                .setText(R.id.txt_title, data.getAttributeName())
                .setText(R.id.txt_desc, stringBuilder);
    }
}
