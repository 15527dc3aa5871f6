/*
 * Binds order rows that carry bidding data: the goods title, the bid count, the current price next
 * to the user's own bid, and a cover image. The confirm and cancel buttons pass the row's order to
 * onShouHuoOrder or onCancelOrder. Each of these sends one request keyed by orderSn through
 * HttpUtils. A zero retCode posts an OrderRefresh event; any other code, or a failure, shows a
 * toast.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.OrderModel;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderJimaiAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    public OrderJimaiAdapter(Context mContext, int status, @Nullable List<OrderModel> data) {
        super(R.layout.item_order_jinpai, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel data) {
        ImageView ivcover = (ImageView) helper.getView(R.id.iv_order_cover);
        // Example: bidTimes 3, currentPrice 1200 and userAuctionPrice 1100 give "出价3次" and
        // "当前出价¥1200   您的出价¥1100". The prices are joined as they are, with no formatting.
        helper.setText(R.id.txt_order_name, data.goodsTitle)
                .setText(R.id.txt_authorTitle, "出价" + data.bidTimes + "次")
                .setText(R.id.txt_price, "当前出价" + "¥" + data.currentPrice + "   您的出价" + "¥" + data.userAuctionPrice);

        // mContext is the field inherited from BaseQuickAdapter, because this class declares none;
        // the constructor argument of the same name is out of scope here.
        ImageUtils.loadImage(mContext, data.thumbPicture, ivcover);

        // Confirm, cancel and their divider appear only for status "WAIT_AUCTIONING". All are
        // set on every bind so a recycled row does not keep an earlier visibility.
        helper.setVisible(R.id.txt_order_makesure, "WAIT_AUCTIONING".equals(data.status));
        helper.setVisible(R.id.view_line2, "WAIT_AUCTIONING".equals(data.status));
        helper.setVisible(R.id.txt_order_cancel, "WAIT_AUCTIONING".equals(data.status));
        // Listeners are replaced on every bind, so a recycled row acts on the order it now shows
        // and not on one bound earlier.
        helper.getView(R.id.txt_order_makesure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShouHuoOrder(data);
            }
        });
        helper.getView(R.id.txt_order_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelOrder(data);
            }
        });
    }



    /**
     * Confirms receipt through onOrderShouhuo. On retCode 0 it posts OrderRefresh on the event
     * bus; otherwise it toasts the server's errorMsg. It never edits the adapter's list itself.
     */
    public void onShouHuoOrder(OrderModel data) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderShouhuo(data.orderSn), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    EventBusUtils.post(new OrderRefresh());
                } else ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
                // Failures reported by SimpleSubscriber arrive as a message and are only toasted;
                // the row stays as it is.
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Same flow as onShouHuoOrder, but against onOrderCancel. Success only posts OrderRefresh, so
     * any change to the list comes from whoever handles that event.
     */
    public void onCancelOrder(OrderModel data) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderCancel(data.orderSn), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    EventBusUtils.post(new OrderRefresh());
                } else ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }
}
