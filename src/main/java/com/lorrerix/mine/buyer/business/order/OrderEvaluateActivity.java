/*
 * Lets the buyer rate and review an order passed in the intent. initView shows the goods summary
 * and wires the submit button. onClick checks the rating and posts the evaluation; on success it
 * broadcasts a comment event through OrderEventObservable, then returns RESULT_OK. The HTTP hooks
 * stay empty because nothing is loaded when the screen opens.
 */
package com.lorrerix.mine.buyer.business.order;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.buyer.BuyerApi;
import com.lorrerix.mine.buyer.R;
import com.lorrerix.mine.buyer.business.order.event.OrderEvent;
import com.lorrerix.mine.buyer.business.order.event.OrderEventObservable;
import com.lorrerix.mine.buyer.widget.OrderActionView;
import com.lorrerix.mine.buyer.widget.OrderGoodsDescView;
import com.lorrerix.mine.model.OrderModel;
import com.lzy.okgo.model.Response;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.utils.ToastUtils;

/**
 * 评价订单：extra_model 订单
 */
public class OrderEvaluateActivity extends BaseActivity {
    private OrderModel mOrderModel;
    private AppCompatRatingBar mRatingBar;
    private EditText mEdtContent;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_activity_order_evaluate;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {
        setTitle("评价");
        // Requires the order parcel under extra_model; its order number is read again when the
        // evaluation is submitted and when the event is sent.
        mOrderModel = getIntent().getParcelableExtra("extra_model");
        this.<OrderGoodsDescView>getViewById(R.id.order_goods_desc_view).setOrderModel(false, mOrderModel);
        mRatingBar = getViewById(R.id.rating_bar);
        mEdtContent = getViewById(R.id.edt_comment_content);
        setOnClickListener(this, R.id.btn_submit);
    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void onClick(View v) {
        // A zero rating blocks submission. Empty review text is allowed and is sent as an empty
        // string.
        if (mRatingBar.getRating() <= 0) {
            ToastUtils.showInfo(this, "请评分");
            return;
        }
        BuyerApi.instance().evaluate(mOrderModel.getOrderNo(), mRatingBar.getRating(), mEdtContent.getText().toString().trim(),
                new ResultBeanCallback<ResultBean<Object>>(this) {
                    @Override
                    public void onSuccess(Response<ResultBean<Object>> response) {
                        ToastUtils.showInfo(mContext, "评价成功");
                        // The event lets observers of OrderEventObservable update this order
                        // before this screen returns RESULT_OK and closes.
                        OrderEventObservable.getInstance().dispatchChanged(new OrderEvent(mOrderModel.getOrderNo(), OrderActionView.ACTION_COMMENT));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
