/*
 * Binds auction goods into rows of the fixed item_product_paimai layout, each showing a cover,
 * title, bid count, current price and a status label. The constructor works out one cover height
 * from the window width, and convert applies it to every row so all covers share a size. getStutas
 * turns the server's status code into the label text, and convert also uses its result to hide the
 * label when the code is not one it knows.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaimaiProductAdapter extends BaseQuickAdapter<ProductPaimaiBean, BaseViewHolder> {

  Context mContext;
  int height;

  /**
   * The row layout is always item_product_paimai, whatever layoutResId is passed in.
   */
  public PaimaiProductAdapter(Context context, int layoutResId, @Nullable List<ProductPaimaiBean> data) {
    super(R.layout.item_product_paimai, data);
    setHasStableIds(false);
    mContext = context;
    // Window width less 34dp of spacing, scaled by 220/340 and truncated. For example, a 1080px
    // window at density 3 gives 34dp = 102px, and (1080 - 102) * 220 / 340 is about 632px.
    height = (int) ((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(context, 34)) * 220 / 340);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, ProductPaimaiBean data) {
    ImageView imageView = baseViewHolder.getView(R.id.iv_product_cover);
    imageView.getLayoutParams().height = height;
    ImageUtils.loadImage(mContext, data.thumbPicture, imageView);
    baseViewHolder
            .setText(R.id.txt_product_name, data.goodsTitle)
            .setText(R.id.txt_status, getStutas(data.status))
            .setVisible(R.id.txt_status, !TextUtils.isEmpty(getStutas(data.status)))
            .setText(R.id.txt_paimai_num, data.bidTimes + "次出价")
            .setText(R.id.txt_product_price, data.currentPrice + "");
  }


  /**
   * Maps five known codes to their labels. Any other value, including null, returns an empty
   * string, and convert then hides txt_status.
   */
  public String getStutas(String status) {
    String stutas = "";
    if ("AUCTIONING".equals(status)) {
      stutas = "拍卖中";
    } else if ("AUCTION_WITHOUT".equals(status)) {
      stutas = "已流拍";
    } else if ("AUCTION_TERMINATED".equals(status)) {
      stutas = "已终止";
    } else if ("DEAL".equals(status)) {
      stutas = "已成交";
    } else if ("WAIT_AUCTIONING".equals(status)) {
      stutas = "待拍卖";
    }
    return stutas;
  }
}
