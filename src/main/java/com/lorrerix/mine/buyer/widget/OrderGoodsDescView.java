/*
 * Shows the goods summary of one order: cover image, title, deal price, an optional deposit line
 * and a time line chosen by status. setOrderModel stores the model and a detail flag, then fills
 * the views through setContent. In detail mode it also makes the whole view clickable, and onClick
 * then routes to the auction detail page with the order's auction id.
 */
package com.lorrerix.mine.buyer.widget;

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

import com.lorrerix.mine.buyer.R;
import com.lorrerix.mine.model.OrderModel;
import com.welnovia.basic.router.Router;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.utils.ResourceUtils;
import com.welnovia.utils.DateUtils;

import java.util.Locale;

/**
 * Every constructor inflates the child layout once; its views are refilled each time setOrderModel
 * receives a non-null model.
 */
public class OrderGoodsDescView extends LinearLayout implements View.OnClickListener {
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

    private ImageView mIvGoodsCover;
    private TextView mTvGoodsTitle;
    private TextView mTvOrderDealPrice;
    private TextView mTvCashDeposit;
    private TextView mTvOrderTimeDesc;

    /**
     * When true, the view acts as a link to the auction page.
     */
    private boolean isDetail;
    private OrderModel mOrderModel;


    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.module_mine_buyer_widget_order_goods_desc, this, false);
        mIvGoodsCover = (ImageView) view.findViewById(R.id.iv_goods_cover);
        mTvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        mTvOrderDealPrice = (TextView) view.findViewById(R.id.tv_order_deal_price);
        mTvCashDeposit = (TextView) view.findViewById(R.id.tv_cash_deposit);
        mTvOrderTimeDesc = (TextView) view.findViewById(R.id.tv_order_time_desc);

        super.addView(view);
    }

    @Override
    public void onClick(View view) {
        // The listener stays attached once set, so this check stops navigation after a later
        // setOrderModel call with isDetail false or a null model.
        if (!isDetail || mOrderModel == null) {
            return;
        }

        Router
                .with(this.getContext())
                .to("/auction/detail")
                .string("extra_id", mOrderModel.getOrderAuctionId())
                .go();
    }


    /**
     * A null model leaves the previous content in place and attaches no listener.
     */
    public void setOrderModel(boolean isDetail, OrderModel orderModel) {
        this.isDetail = isDetail;
        this.mOrderModel = orderModel;
        if (mOrderModel != null) {
            setContent();
            if (isDetail) {
                setOnClickListener(this);
            }
        }
    }

    private void setContent() {
        ImageLoader
                .with(getContext())
                .load(mOrderModel.getAuctionImg())
                .into(mIvGoodsCover);
        mTvGoodsTitle.setText(mOrderModel.getAuctionTitle());

        // Two decimals in the default locale; for example, 1234.5 becomes ¥1234.50 where the
        // locale uses a dot.
        mTvOrderDealPrice.setText(String.format(Locale.getDefault(), "¥%.2f", mOrderModel.getCjPrice()));

        // A deposit of zero or less hides the line.
        if (mOrderModel.getCashDeposit() > 0) {
            mTvCashDeposit.setVisibility(VISIBLE);
            SpannableStringBuilder spannableStringBuilder;
            if (mOrderModel.getOrderStatus() == 0) {
                spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.getDefault(), "保证金：¥%.2f(支付时抵扣货款)", mOrderModel.getCashDeposit()));
            } else {

                spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.getDefault(), "保证金：¥%.2f", mOrderModel.getCashDeposit()));
            }
            // Index 4 skips the four-character label before the currency sign, so only the amount
            // and any suffix are coloured. For a deposit of 50, the coloured part is ¥50.00,
            // followed by the deduction note when the status is 0.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(getContext(), R.color.widget_primary_color)), 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCashDeposit.setText(spannableStringBuilder);
        } else {
            mTvCashDeposit.setVisibility(GONE);
        }


        // Only statuses 0, 1 and 4 set the time text; for any other status, the text from an
        // earlier model stays as it was.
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
}
