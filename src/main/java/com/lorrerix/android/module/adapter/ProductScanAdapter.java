/*
 * Binds browsing-history entries. Each entry's visitTime is formatted by DateUtils.lorrerixTime2,
 * its goods' titles are listed one per line, and the first good's thumbnail becomes the cover.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 浏览足迹：one row a day, the day's date and the goods visited that day (the first one's cover).
 */
public class ProductScanAdapter extends BaseQuickAdapter<ProductListModel, BaseViewHolder> {

  Context mContext;

  public ProductScanAdapter(Context context, int layoutResId, @Nullable List<ProductListModel> data) {
    super(layoutResId, data);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, final ProductListModel data) {
    StringBuilder names = new StringBuilder();
    for (ProductModel goods : data.goodsList) {
      // A newline goes only between titles, so ["A", "B"] gives "A\nB". An empty goods list gives
      // empty text.
      names.append(names.length() == 0 ? "" : "\n").append(goods.goodsTitle);
    }
    baseViewHolder.setText(R.id.txt_paimai_time, DateUtils.lorrerixTime2(String.valueOf(data.visitTime)))
            .setText(R.id.txt_product_name, names);
    // With no goods the cover is left untouched, so it keeps whatever the recycled row showed
    // last.
    if (!data.goodsList.isEmpty()) {
      ImageUtils.loadImage(mContext, data.goodsList.get(0).thumbPicture, (ImageView) baseViewHolder.getView(R.id.iv_product_cover));
    }
  }
}
