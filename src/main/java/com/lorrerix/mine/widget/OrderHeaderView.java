/*
 * Shows the order's counterpart and the order status. A buyer sees the shop's avatar and name, and
 * a seller sees the buyer's avatar and nickname. setOrderModel stores the order and the role, and
 * fills the views only when the order is non-null. Taps on the avatar or name open the store home
 * page route with the seller id, but only when the viewer is the buyer.
 */
package com.lorrerix.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.mine.R;
import com.lorrerix.mine.model.OrderModel;
import com.welnovia.basic.router.Router;
import com.welnovia.imageloader.ImageLoader;

public class OrderHeaderView extends LinearLayout implements View.OnClickListener {

    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvOrderStatus;

    private OrderModel mOrderModel;

    /**
     * Decides whose avatar and name are shown and whether taps navigate.
     */
    private boolean isBuyer;

    public OrderHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public OrderHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_mine_widget_order_header, this, false);
        mIvAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        mTvNickname = (TextView) rootView.findViewById(R.id.tv_nickname);
        mTvOrderStatus = (TextView) rootView.findViewById(R.id.tv_order_status);
        super.addView(rootView);

        // The avatar and the nickname share the one onClick handler.
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
    }

    /**
     * Reads the seller id from the order set by setOrderModel. For a seller, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (isBuyer) {
            Router.with(getContext())
                    .path("/auction/store_homepage")
                    .putExtra("extra_id", mOrderModel.getSellerId())
                    .navigate();
        }
    }

    /**
     * Changes visibility only; setContent still sets the status text.
     */
    public void setStatusEnable(boolean isEnable) {
        mTvOrderStatus.setVisibility(isEnable ? VISIBLE : GONE);
    }

    /**
     * With a null order, the fields are still replaced but the views keep their previous content.
     */
    public void setOrderModel(OrderModel orderModel, boolean isBuyer) {
        this.mOrderModel = orderModel;
        this.isBuyer = isBuyer;
        if (mOrderModel != null) {
            setContent();
        }
    }

    private void setContent() {
        if (isBuyer) {
            ImageLoader.with(getContext()).load(mOrderModel.getShopImg()).circle().into(mIvAvatar);
            mTvNickname.setText(mOrderModel.getShopName());
        } else {
            ImageLoader.with(getContext()).load(mOrderModel.getBuyerImg()).circle().into(mIvAvatar);
            mTvNickname.setText(mOrderModel.getBuyerNickName());
        }

        // Maps status codes to labels: 0 awaiting payment, 1 awaiting shipment, 2 awaiting
        // receipt, 3 completed, 4 failed, 5 refunding, 6 refund failed, 7 returning, 8 return
        // failed, and 9 after-sales with staff stepping in.
        switch (mOrderModel.getOrderStatus()) {
            case 0:
                mTvOrderStatus.setText("待付款");
                break;
            case 1:
                mTvOrderStatus.setText("待发货");
                break;
            case 2:
                mTvOrderStatus.setText("待收货");
                break;
            case 3:
                mTvOrderStatus.setText("交易成功");
                break;
            case 4:
                mTvOrderStatus.setText("交易失败");
                break;
            case 5:
                mTvOrderStatus.setText("退款中");
                break;
            case 6:
                mTvOrderStatus.setText("退款失败");
                break;
            case 7:
                mTvOrderStatus.setText("退货中");
                break;
            case 8:
                mTvOrderStatus.setText("退货失败");
                break;
            case 9:
                mTvOrderStatus.setText("售后(小二介入)");
                break;
            // Any other code clears the label rather than keeping the old text.
            default:
                mTvOrderStatus.setText("");
                break;
        }
    }
}
