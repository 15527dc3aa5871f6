/*
 * Loads pages of products from the server into a pull-to-refresh list with an empty view. A
 * loading dialog is shown before the first request, and both callbacks dismiss it. Page 0 replaces
 * the adapter's items and later pages are appended. Tapping an item opens ProductPaimaiActivity
 * with a Bundle holding the item's id under "detailID".
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.adapter.MeAppintmentAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄卖列表-商品列表
 */
public class ProductJimaiListActivity extends BaseActivity{
    /**
     * Adapter over `list`. requestData changes its items through setNewData and addData.
     */
    MeAppintmentAdapter homeAdapter;

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    List<ProductModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_jimai);
        ButterKnife.bind(this);

        homeAdapter = new MeAppintmentAdapter(this, R.layout.item_me_appint, list);

        listFriend.setAdapter(homeAdapter);

        // Shown by the adapter when it has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(emptyView);

        getLoadDialogAndShow();
        requestData();

        // position is used as an index into the adapter's data, and the id is turned into a String
        // by appending "".
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("detailID", homeAdapter.getData().get(position).getId() + "");
                goActivity(bundle, ProductPaimaiActivity.class);
            }
        });

        // onRefresh resets mCurPager to 0 so the next response replaces the list. onLoadMore sends
        // the page as it stands.
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                listFriend.mCurPager = 0;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    /**
     * Requests carry no sequence check, so overlapping responses are applied in the order they
     * arrive. A page with fewer than 20 items calls loadMoreEnd, which ends further loading.
     */
    public void requestData(){
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getJimaiProductList(listFriend.mCurPager),
                new SimpleSubscriber<ProductListModel>() {
                    @Override
                    protected void _onNext(ProductListModel data) {
                        getLoadDialogAndDismiss();
                        // Only a null response skips the update. In that case the refresh and
                        // load-more indicators are left as they are.
                        if(data != null){
                            if(listFriend.mCurPager == 0){
                                homeAdapter.setNewData(data.data);
                            }else{
                                homeAdapter.addData(data.data);
                            }

                            listFriend.refreshComplete();
                            listFriend.loadMoreComplete();
                            if(data.data.size() < 20){
                                listFriend.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // The dialog is dismissed on failure too, and the list is marked failed
                        // before the message is shown.
                        getLoadDialogAndDismiss();
                        listFriend.loadFailed();
                        ToastUtils.show(message);
                    }
                });
    }
}
