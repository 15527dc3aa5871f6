/*
 * Lists the comments the shop received. The fragment's whole view is one RecyclerView, and each
 * row binds one OrderCommentModel to an OrderCommentDisplayView. A single request for the first
 * page fills the adapter when it succeeds. No later pages are requested, so at most the 20 rows of
 * that page are shown.
 */
package com.lorrerix.mine.seller.business.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.model.OrderCommentModel;
import com.lorrerix.mine.seller.OrderRequestManager;
import com.lorrerix.mine.seller.R;
import com.lorrerix.mine.widget.OrderCommentDisplayView;
import com.lzy.okgo.model.Response;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;

/**
 * 全部评价：店铺收到的评价
 */
public class AllCommentFragment extends Fragment {
    private BaseRecyclerAdapter<OrderCommentModel> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the host activity's title, so the fragment must already be attached when its view
        // is created.
        getActivity().setTitle("全部评价");
        // The inflated root is cast straight to RecyclerView, so the layout's root element must be
        // a RecyclerView.
        RecyclerView rvComment = (RecyclerView) inflater.inflate(R.layout.mine_fragment_all_comment, container, false);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter<OrderCommentModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.mine_item_all_comment;
            }

            @Override
            public void convert(BaseViewHolder holder, OrderCommentModel item) {
                holder.<OrderCommentDisplayView>getView(R.id.order_comment_display_view).setOrderCommentModel(item);
            }
        };
        rvComment.setAdapter(mAdapter);
        // The reply replaces the adapter's whole data set rather than appending to it.
        OrderRequestManager.getInstance().getComments(ApiConstants.FIRST_PAGE, new ResultBeanCallback<ResultBean<PageModel<OrderCommentModel>>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<PageModel<OrderCommentModel>>> response) {
                mAdapter.setData(response.body().getData().getRecordList());
                // Makes the list rebind every row after the data swap.
                mAdapter.notifyDataSetChanged();
            }
        });
        return rvComment;
    }
}
