package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lorrerix.android.model.ProductListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Product list adapter. Its convert binds no fields, so each row shows only the layout's own
 * content.
 */
public class ProductScanAdapter extends BaseQuickAdapter<ProductListModel, BaseViewHolder> {

  Context mContext;

  public ProductScanAdapter(Context context, int layoutResId, @Nullable List<ProductListModel> data) {
    super(layoutResId, data);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, final ProductListModel data) {
  }
}
