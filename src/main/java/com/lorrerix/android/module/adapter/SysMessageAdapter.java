/*
 * Fills a system-message row with a thumbnail, a friendly time, an order number and titles, then
 * picks which sections show from the message type. "order" and "auctionOrder" show ll_order,
 * rl_order and the divider line. "assist" and "auction" show ll_order only. Any other type, null
 * included, shows ll_other alone.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.MessageMode;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SysMessageAdapter extends BaseQuickAdapter<MessageMode.Message, BaseViewHolder> {
    public SysMessageAdapter(int layoutResId, @Nullable List<MessageMode.Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageMode.Message item) {
        // No context is passed in, so image loading uses the mContext inherited from
        // BaseQuickAdapter.
        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageUtils.loadImage(mContext, item.thumb, imageView);
        // createTime is divided by 1000 and turned into text before forumFriendlyTime formats it.
        // The order id gets the "订单号：" (order number) prefix, and title and infoTitle each fill
        // two views.
        helper.setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.createTime/1000+""))
                .setText(R.id.order_id, "订单号：" + item.paramId)
                .setText(R.id.txt_order_status, item.title)
                .setText(R.id.txt_name, item.infoTitle)
                .setText(R.id.order_title, item.infoTitle)
                .setText(R.id.txt_order_desc, item.title)
                .setVisible(R.id.ll_order, "order".equals(item.type) || "auctionOrder".equals(item.type) || "assist".equals(item.type) || "auction".equals(item.type))
                .setVisible(R.id.rl_order, "order".equals(item.type) || "auctionOrder".equals(item.type))
                .setVisible(R.id.line,"order".equals(item.type) || "auctionOrder".equals(item.type))
                .setVisible(R.id.ll_other, !("order".equals(item.type) || "auctionOrder".equals(item.type) || "assist".equals(item.type) || "auction".equals(item.type)));
    }
}
