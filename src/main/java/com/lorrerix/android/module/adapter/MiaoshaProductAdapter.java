/*
 * Binds flash-sale products into item_miaosha rows. Every row's status label depends on
 * positionSelect: 0 marks all rows "抢购 >" and any other value marks them "暂未开始". setPosition
 * stores the value and then rebinds the whole list, because each row reads the shared field.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MiaoshaProductAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    public int positionSelect;
    Context mContext;
    int height;

    public void setPosition(int position) {
        positionSelect = position;
        notifyDataSetChanged();
    }

    public MiaoshaProductAdapter(Context context, int layoutResId, @Nullable List<ProductModel> data) {
        super(R.layout.item_miaosha, data);
        setHasStableIds(true);
        this.mContext = context;
        // The float factor keeps the division by 6 fractional until the cast truncates it. For
        // example, a 1080 px window with dp2px returning 102 gives 4 × 978 / 6 = 652.
        height = (int) ((float) 4 * (UtilHelper.getWindowWidthPx(mContext)  - DensityUtils.dp2px(mContext,34.0F))/6);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {

        ImageView ivProductCover = helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, item.thumbPicture, ivProductCover);

        helper.setText(R.id.txt_product_name, item.name)
                .setText(R.id.txt_status_paimai, positionSelect==0?"抢购 >":"暂未开始")
                .setText(R.id.txt_product_hot, item.getAuthorName() + "【作者】")
                .setText(R.id.txt_hot_num, item.getDays() + "天预估增值 ¥" + item.getProspectiveEarnings())
                .setText(R.id.txt_price, "¥" + item.getPrice());
    }
}
