/*
 * Binds auction items into rows that show cover, title, start time, view count and a reserve
 * button styled by data.isTip. Tapping the button sends getPaimaiYuyue for the item's id. On
 * retCode 0 the item is marked reserved and the tapped view is restyled in place; otherwise
 * errorMsg is toasted. Failures leave the row unchanged.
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
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaimaiJimoAdapter extends BaseQuickAdapter<ProductPaimaiBean, BaseViewHolder> {
    public PaimaiJimoAdapter(Context mContext, int status, @Nullable List<ProductPaimaiBean> data) {
        super(R.layout.item_order_paimai, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPaimaiBean data) {
        ImageView ivcover = (ImageView) helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, data.thumbPicture, ivcover);

        // Appending "" turns pageview into a String, so setText gets text rather than an int,
        // which would be read as a resource id.
        helper.setText(R.id.txt_product_name, data.goodsTitle)
                .setText(R.id.txt_paimai_time, DateUtils.lorrerixTime(data.auctionTime))
                .setBackgroundRes(R.id.txt_tip_status, !data.isTip ? R.drawable.shape_order_btn : R.drawable.shape_order_no)
                .setText(R.id.txt_hot_num, data.pageview + "")
                .setText(R.id.txt_tip_status, !data.isTip ? "预约" : "已预约");

        TextView txtTipStatus = (TextView) helper.getView(R.id.txt_tip_status);
        txtTipStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthorDetail(data, txtTipStatus);
            }
        });
    }

    /**
     * Sends the reservation request for data.id. Success sets isTip first, so the ternaries that
     * follow always pick the reserved text and background.
     */
    private void requestAuthorDetail(ProductPaimaiBean data, TextView txtstatus) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getPaimaiYuyue(data.id), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    data.isTip = true;
                    txtstatus.setText(!data.isTip ? "预约" : "已预约");
                    txtstatus.setBackgroundResource(!data.isTip ? R.drawable.shape_order_btn : R.drawable.shape_order_no);
                } else ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
