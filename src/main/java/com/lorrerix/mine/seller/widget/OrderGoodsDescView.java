/*
 * Compound view that fills an order summary from an OrderModel: title, cover image, deal price, an
 * optional highlighted deposit line and a timestamp chosen by order status. setOrderModel stores
 * the model and detail flag, renders them through setContent and, in detail mode, registers the
 * view as its own click listener. onClick reads the same stored fields to open "/auction/detail"
 * with the model's auction id.
 */
package com.lorrerix.mine.seller.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.seller.R;
import com.welnovia.basic.router.Router;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.utils.DateUtils;
import com.welnovia.utils.ResourceUtils;

import java.util.Locale;

public class OrderGoodsDescView extends LinearLayout implements View.OnClickListener {

    private TextView mTvGoodsTitle;
    private TextView mTvOrderDealPrice;
    private TextView mTvCashDeposit;
    private TextView mTvOrderTimeDesc;
    private ImageView mIvGoodsCover;
    private OrderModel mOrderModel;
    private boolean isDetail;

    public OrderGoodsDescView(Context context) {
        super(context);
        initView(context);
    }

    public OrderGoodsDescView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderGoodsDescView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root with attachToRoot false builds layout params from this
        // LinearLayout, and the explicit addView then attaches the inflated layout; without it
        // nothing would show.
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_mine_seller_widget_order_goods_desc, this, false);
        mIvGoodsCover = (ImageView) rootView.findViewById(R.id.iv_goods_cover);
        mTvGoodsTitle = (TextView) rootView.findViewById(R.id.tv_goods_title);
        mTvOrderDealPrice = (TextView) rootView.findViewById(R.id.tv_order_deal_price);
        mTvCashDeposit = (TextView) rootView.findViewById(R.id.tv_cash_deposit);
        mTvOrderTimeDesc = (TextView) rootView.findViewById(R.id.tv_order_time_desc);
        super.addView(rootView);
    }

    /**
     * A null model leaves every child view as it was and registers no listener.
     */
    public void setOrderModel(boolean isDetail, OrderModel orderModel) {
        this.isDetail = isDetail;
        mOrderModel = orderModel;
        if (mOrderModel != null) {
            setContent();

            if (isDetail) {
                setOnClickListener(this);
            }
        }
    }

    private void setContent() {
        mTvGoodsTitle.setText(mOrderModel.getAuctionTitle());
        ImageLoader.with(getContext()).load(mOrderModel.getAuctionImg()).into(mIvGoodsCover);
        // For example a price of 12.5 shows as "¥12.50"; the default locale can change the decimal
        // separator.
        mTvOrderDealPrice.setText(String.format(Locale.getDefault(), "¥%.2f", mOrderModel.getCjPrice()));

        // A deposit of zero or less uses GONE, so the line takes no space.
        if (mOrderModel.getCashDeposit() > 0) {
            mTvCashDeposit.setVisibility(VISIBLE);

            String priceDesc = String.format(Locale.getDefault(), "保证金：¥%.2f", mOrderModel.getCashDeposit());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceDesc);
            // The span starts at index 4, just past the four-character prefix "保证金：", so only the
            // "¥" amount takes the primary colour.
            stringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(getContext(), R.color.widget_primary_color)), 4, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvCashDeposit.setText(stringBuilder);
        } else {
            mTvCashDeposit.setVisibility(GONE);
        }

        // Status 0 shows the finish time as a payment deadline, 1 the pay time and 4 the failure
        // time; any other status leaves the time text unchanged.
        switch (mOrderModel.getOrderStatus()) {
            case 0:
                mTvOrderTimeDesc.setText("付款截止：" + DateUtils.format(mOrderModel.getFinishTime(), "yyyy/MM/dd HH:mm"));
                break;
            case 1:
                mTvOrderTimeDesc.setText("付款时间：" + DateUtils.format(mOrderModel.getPayTime(), "yyyy/MM/dd HH:mm"));
                break;
            case 4:
                mTvOrderTimeDesc.setText("交易失败时间：" + DateUtils.format(mOrderModel.getFailTime(), "yyyy/MM/dd HH:mm"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is checked again because a listener set by an earlier detail-mode call stays
        // registered after a later non-detail call.
        if (isDetail && mOrderModel != null) {
            Router.with(getContext()).to("/auction/detail").putExtra("extra_id", mOrderModel.getOrderAuctionId()).go();
        }
    }
}
