/*
 * Shows one order's evaluation. It sets the host title, inflates the detail layout, and requests
 * the comment for the order number held in the fragment arguments, then hands the result to the
 * display view on success.
 */
package com.lorrerix.mine.business.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.R;
import com.lorrerix.mine.model.OrderCommentModel;
import com.lorrerix.mine.widget.OrderCommentDisplayView;
import com.lzy.okgo.model.Response;

/**
 * 评价详情：extra_id 订单号
 */
public class CommentDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("评价详情");
        View view = inflater.inflate(R.layout.mine_fragment_comment_detail, container, false);
        final OrderCommentDisplayView commentView = view.findViewById(R.id.order_comment_display_view);
        // Requires arguments that contain an extra_id string; without arguments, getArguments()
        // returns null and this line throws. The comment view is final because the callback fills
        // it after the response arrives.
        MineApi.getInstance().getOrderComment(getArguments().getString("extra_id"), new ResultBeanCallback<ResultBean<OrderCommentModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<OrderCommentModel>> response) {
                // The payload is passed on as it is, so a null body data reaches
                // setOrderCommentModel.
                commentView.setOrderCommentModel(response.body().getData());
            }
        });
        return view;
    }
}
