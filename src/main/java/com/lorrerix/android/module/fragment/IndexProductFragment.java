/*
 * Shows a two-column, paged grid of products for the category id passed in the "detailID"
 * argument. onCreateView binds the views and sets up the adapter, with an empty view, a tap
 * handler that opens the product detail screen and a load-more listener, then requests page 0.
 * requestData fetches the page at pageIndex with the current sort fields, replacing the list for
 * page 0 and appending for later pages. pageIndex is shared by the load-more listener, which moves
 * it forward, and the error callback, which moves it back so a failed page is retried.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.activity.ProductDetailActivity;
import com.lorrerix.android.module.adapter.IndexProductAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.widget.ProductSpaceItemDecoration;
import com.lorrerix.android.widget.SimpleLoadViewMore;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品列表
 */

public class IndexProductFragment extends BaseFragment {

    @BindView(R.id.list_product) RecyclerView listProduct;

    Unbinder unbinder;

    IndexProductAdapter productAdapter;
    List<ProductModel> mListProduct;

    GridLayoutManager gridLayoutManager;

    String orderBy = "hot";
    String orderType = "desc";
    int categoryId;
    /**
     * Zero-based page number read by requestData; only the load-more listener raises it and only a
     * failed later page lowers it.
     */
    int pageIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_index_product, null);
        unbinder = ButterKnife.bind(this,view);

        Bundle bundle = getArguments();
        // Needs non-null arguments; a missing "detailID" key yields 0 from getInt.
        categoryId = bundle.getInt("detailID");

        gridLayoutManager = new GridLayoutManager(getActivity(),2);
        listProduct.setLayoutManager(gridLayoutManager);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);

        mListProduct = new ArrayList<>();
        productAdapter = new IndexProductAdapter(getActivity(),R.layout.item_index_product,mListProduct);
        productAdapter.setEmptyView(emptyView);
        productAdapter.setHeaderAndEmpty(true);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The id goes to the detail screen as a String extra under the same "detailID"
                // key, taken from the adapter's current data at the tapped position.
                intent.putExtra("detailID",productAdapter.getData().get(position).getId()+"");
                getActivity().startActivity(intent);
            }
        });
        //上下拉加载更多
        productAdapter.setEnableLoadMore(true);
        productAdapter.setUpFetchEnable(true);
        //如果数据不足一页，自动禁用加载
        productAdapter.disableLoadMoreIfNotFullPage(listProduct);

        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so requestData asks for the next page, e.g. 0 to 1.
                ++pageIndex;
                requestData();
            }
        },listProduct);
        SimpleLoadViewMore viewMore = new SimpleLoadViewMore();
        productAdapter.setLoadMoreView(viewMore);
        listProduct.setAdapter(productAdapter);

        int space = DensityUtils.dp2px(getActivity(),10);
        listProduct.addItemDecoration(new ProductSpaceItemDecoration(space));

        requestData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Builds the product-list request from pageIndex, categoryId, orderBy, orderType and the fixed
     * "cash" value, and updates the list and the load-more footer in the callbacks.
     */
    void requestData(){
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFoundProductList(pageIndex,categoryId,orderBy,orderType,"cash"),
                new SimpleSubscriber<ProductListModel>() {
                    @Override
                    protected void _onNext(ProductListModel result) {
                        LogUtils.d("result :" + result.toString());
                        List<ProductModel> products = result.data;
                        if (products != null){
                            // Page 0 replaces any old items instead of appending to them.
                            if (pageIndex == 0){
                                mListProduct.clear();
                            }
                            mListProduct.addAll(products);
                            productAdapter.notifyDataSetChanged();
                            // Resets the footer so another load-more can fire.
                            productAdapter.loadMoreComplete();
                            // A short page means no more data; for example, 13 items end loading,
                            // while exactly 20 leave it on, and the next page's 0 items then end
                            // it.
                            if (products.size() < 20){  //每页20个
                                productAdapter.loadMoreEnd();  //显示没有更多数据
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed page 0 leaves the list and pageIndex as they are. A failed
                        // later page such as 3 goes back to 2, so the next load-more asks for 3
                        // again.
                        if (pageIndex > 0){
                            --pageIndex;
                            productAdapter.loadMoreFail();
                        }
                    }
                });
    }






}
