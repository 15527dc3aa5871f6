/*
 * Binds upcoming auction items into cards whose height is computed once from the screen width.
 * Each card shows cover, title, author, view count and start time. A reserve button reflects
 * data.isTip, and tapping it sends getPaimaiYuyue for the item's id. On retCode 0 the item model
 * is marked reserved and the tapped TextView is restyled at once, so later rebinds of that item
 * keep the reserved look. A nonzero code toasts errorMsg, and failures are dropped without a
 * message.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaimaiAdapter extends BaseQuickAdapter<ProductPaimaiBean, BaseViewHolder> {
    /**
     * Declared here, so it shadows BaseQuickAdapter's inherited mContext; every use in this class
     * reads the constructor's context.
     */
    Context mContext;
    /**
     * Card height in pixels, fixed when the adapter is constructed.
     */
    int height;

    public PaimaiAdapter(Context mContext, int status, @Nullable List<ProductPaimaiBean> data) {
        super(R.layout.item_paimai, data);
        this.mContext = mContext;
        // Height is two thirds of the screen width minus 34dp. Example: a 1080px screen where 34dp
        // is 102px gives (1080 - 102) * 4 / 6 = 652px; the int cast drops any fraction.
        height = (int) (((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(mContext, 34)) * 4.0f / 6.0f));
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPaimaiBean data) {
        // Set on every bind so each recycled card gets the same height; the existing layout params
        // object is changed in place.
        helper.getView(R.id.card_parent).getLayoutParams().height = height;
        ImageView ivcover = (ImageView) helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, data.thumbPicture, ivcover);
        helper.setText(R.id.txt_product_name, data.goodsTitle)
                .setText(R.id.txt_name, data.authorName)
                .setText(R.id.txt_tip_status, !data.isTip ? "预约" : "已预约")
                .setBackgroundRes(R.id.txt_tip_status, !data.isTip ? R.drawable.shape_order_btn : R.drawable.shape_paimai_untip)
                .setText(R.id.txt_num, data.pageview + "人围观")
                .setText(R.id.txt_paimai_time, "即将开拍" + DateUtils.lorrerixTime(data.auctionTime));

        TextView txtTipStatus = (TextView) helper.getView(R.id.txt_tip_status);
        txtTipStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthorDetail(data, txtTipStatus);
            }
        });
    }

    private void requestAuthorDetail(ProductPaimaiBean data, TextView txtstatus) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getPaimaiYuyue(data.id), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    // Marking the model keeps the state for later binds, since convert reads isTip
                    // again each time.
                    data.isTip = true;
                    txtstatus.setText(!data.isTip ? "预约" : "已预约");
                    txtstatus.setBackgroundResource(!data.isTip ? R.drawable.shape_order_btn : R.drawable.shape_paimai_untip);
                } else ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
