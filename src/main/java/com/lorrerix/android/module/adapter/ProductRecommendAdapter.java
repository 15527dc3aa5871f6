/*
 * Shows recommended products as cover images, sized so four fit across the window width at a
 * 79:106 width-to-height ratio. The item at adapter position 1 gets a slightly wider left margin
 * than the rest.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductRecommendAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

  Context mContext;

  public ProductRecommendAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
    super(layoutResId, data);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, ProductModel data) {
    ImageView imageView = baseViewHolder.getView(R.id.iv_product_cover);
    ImageUtils.loadImage(mContext, data.getThumbPicture(), imageView);
    // The window width value less 54, divided by four, is passed to dp2px, so it is treated as dp.
    // For example, 414 gives 90dp, which is 270px at density 3.
    imageView.getLayoutParams().width = DensityUtils.dp2px(mContext, (DensityUtils.getWindowWidth(mContext) - 54f) / 4f);
    // Height keeps the 79:106 ratio, so a 270px width gives 270 * 106 / 79 = 362px. The next line
    // gives position 1 a 12dp left margin and every other position 10dp.
    imageView.getLayoutParams().height = imageView.getLayoutParams().width * 106 / 79;
    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).leftMargin = DensityUtils.dip2px(mContext, baseViewHolder.getAdapterPosition() == 1 ? 12 : 10);
  }
}
