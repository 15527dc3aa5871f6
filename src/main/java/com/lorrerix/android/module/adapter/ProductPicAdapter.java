/*
 * Shows a product's picture URLs as images, each sized so three fit across the window.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  Context mContext;

  public ProductPicAdapter(Context context, int layoutResId, @Nullable List<String> data) {
    super(layoutResId, data);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, String picUrl) {
    ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
    // Window width less 47dp of margins, divided by three. For example, a 1080px window at density
    // 3 gives 47dp = 141px, so each image is (1080 - 141) / 3 = 313px wide.
    imageView.getLayoutParams().width = (int) ((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(mContext, 47)) / 3);
    ImageUtils.loadImage(mContext, picUrl, imageView);
  }
}
