/*
 * Lets the seller reply to a buyer's comment on one order. The order number comes from the
 * "extra_id" argument. The buyer's comment is fetched and shown above a reply field, and the
 * submit button posts the trimmed reply. On success it notifies the seller order-event observers
 * with action 9 and then closes the host activity.
 */
package com.lorrerix.mine.seller.business.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.model.OrderCommentModel;
import com.lorrerix.mine.seller.OrderRequestManager;
import com.lorrerix.mine.seller.R;
import com.lorrerix.mine.seller.business.order.event.OrderEventObservable;
import com.lorrerix.mine.seller.business.order.event.OrderEventObserver;
import com.lorrerix.mine.widget.OrderCommentDisplayView;
import com.lzy.okgo.model.Response;
import com.welnovia.utils.ToastUtils;

/**
 * 回评：extra_id 订单号；上方是买家的评价，下方输入回复
 */
public class ReturnCommentFragment extends Fragment implements View.OnClickListener {
    /**
     * 与卖家 OrderActionView 的 ACTION_RETURN_COMMENT 相同
     */
    public static final int ACTION_RETURN_COMMENT = 9;

    /**
     * Set in onCreateView and read again in onClick, so a click depends on the view having been
     * created first.
     */
    private String mOrderNo;
    private EditText mEdtReply;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("回评");
        View view = inflater.inflate(R.layout.mine_fragment_return_comment, container, false);
        // Requires an arguments Bundle: without one, this call throws a NullPointerException.
        mOrderNo = getArguments().getString("extra_id");
        mEdtReply = view.findViewById(R.id.edt_reply_content);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        // Final so that the anonymous callback can capture it and fill it when the comment
        // arrives.
        final OrderCommentDisplayView commentView = view.findViewById(R.id.order_comment_display_view);
        MineApi.getInstance().getOrderComment(mOrderNo, new ResultBeanCallback<ResultBean<OrderCommentModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<OrderCommentModel>> response) {
                commentView.setOrderCommentModel(response.body().getData());
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Input made only of whitespace trims to empty, so it is rejected with a prompt and no
        // request is sent.
        String content = mEdtReply.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showInfo(getContext(), "请输入回复内容");
            return;
        }
        OrderRequestManager.getInstance().replyComment(mOrderNo, content, new ResultBeanCallback<ResultBean<Object>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                ToastUtils.showInfo(mContext, "回复成功");
                // Observers get this order number with action 9 before the host activity is
                // finished.
                OrderEventObservable.getInstance().dispatchChanged(new OrderEventObserver(mOrderNo, ACTION_RETURN_COMMENT));
                getActivity().finish();
            }
        });
    }
}
