/*
 * Shows a paged, pull-to-refresh list of products from getScanProductList. The list's mCurPager
 * field chooses the page to request and how the reply is applied: page 0 replaces the adapter
 * data, and any later page is appended. Pull-to-refresh resets the page to 0, while load-more
 * requests the page currently in mCurPager. A reply with fewer than 20 items ends load-more, and a
 * failed request marks the load as failed and shows the error text.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductScanListModel;
import com.lorrerix.android.module.adapter.ProductScanAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductScanActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    /**
     * Passed to the adapter at creation; setNewData and addData then manage the list's contents.
     */
    List<ProductListModel> list = new ArrayList<>();
    ProductScanAdapter homeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_scan);
        ButterKnife.bind(this);
        homeAdapter = new ProductScanAdapter(this, R.layout.item_me_appint, list);
        listFriend.setAdapter(homeAdapter);
        // The loading dialog is dismissed when the reply arrives, whether it succeeds or fails.
        getLoadDialogAndShow();
        requestData();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // The page must be reset before requesting, because requestData both sends
                // mCurPager and checks it to decide between replacing and appending.
                listFriend.mCurPager = 0;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        // Returns the list view itself as the view to wrap in the loading state.
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        // The page is read from listFriend when the request is built and read again when the reply
        // arrives.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getScanProductList(listFriend.mCurPager), new SimpleSubscriber<ProductScanListModel>() {
            @Override
            protected void _onNext(ProductScanListModel obj) {
                getLoadDialogAndDismiss();
                // When the reply is null, refreshComplete and loadMoreComplete are skipped,
                // although the dialog has already been dismissed.
                if (obj != null) {
                    if (listFriend.mCurPager == 0) {
                        homeAdapter.setNewData(obj.data);
                    } else {
                        homeAdapter.addData(obj.data);
                    }
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();

                    // With 20 treated as a full page, a reply of exactly 20 items still allows
                    // another load-more, even if that request returns nothing.
                    if (obj.data.size() < 20) {
                        listFriend.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String obj) {
                getLoadDialogAndDismiss();
                listFriend.loadFailed();
                ToastUtils.show(obj);
            }
        });
    }
}
