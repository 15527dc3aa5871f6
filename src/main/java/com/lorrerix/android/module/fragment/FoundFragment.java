/*
 * Shows a horizontal strip of product categories above a two-column product grid, whose header row
 * holds three sort tabs (all, price, recent). onCreateView builds both lists, wires the clicks and
 * starts both requests. The category id, page index, sort field and sort direction are shared
 * fields that every requestData call reads. Category taps and tab taps reset the page to 0, and
 * load-more moves it forward. A request counter lets only the newest product reply change the
 * list.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BannerAdModel;
import com.lorrerix.android.model.FoundSortModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.activity.ProductDetailActivity;
import com.lorrerix.android.module.adapter.FoundProductSortAdapter;
import com.lorrerix.android.module.adapter.IndexProductAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.HeaderSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.list_product_sort)
    RecyclerView listProductSort;
    @BindView(R.id.list_product)
    PulltoRefreshRecyclerView listProduct;
    FoundProductSortAdapter productSortAdapter;
    TextView txtProductAll;
    TextView txtProductPrice;
    TextView txtProductRecent;
    /**
     * The defaults match the "all" tab, which onCreateView draws bold from the start.
     */
    String orderBy = "hot";
    String orderType = "desc";

    List<ProductModel> mListProduct;
    IndexProductAdapter productAdapter;
    GridLayoutManager gridLayoutManager;

    /**
     * Stays 0 until a category chip is tapped; it is then sent with every product request.
     */
    int categoryId;
    /**
     * Zero-based page sent to the server; page 0 replaces the list and later pages append to it.
     */
    int pageIndex = 0;
    /**
     * Raised once per requestData call; a reply whose captured number differs from this is
     * ignored.
     */
    int requestSeq;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vContent = inflater.inflate(R.layout.frag_chat, null);
        // Fills listProductSort and listProduct from the inflated view, so the layout must contain
        // both ids.
        unbinder = ButterKnife.bind(this, vContent);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The header row spans the full width of the grid
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header added below and takes both columns; each product takes
                // one, giving two per row.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        listProduct.setLayoutManager(gridLayoutManager);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        mListProduct = new ArrayList<>();
        productAdapter = new IndexProductAdapter(getActivity(), R.layout.item_index_product, mListProduct);
        productAdapter.setEmptyView(emptyView);
        // Keeps the sort tabs showing while the empty view is shown.
        productAdapter.setHeaderAndEmpty(true);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The adapter passes the position without the header, so it indexes mListProduct
                // directly; the id is sent as a string.
                intent.putExtra("detailID", "" + mListProduct.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        View headerview = LayoutInflater.from(getActivity()).inflate(R.layout.header_found, null);
        QMUIRelativeLayout rlTab = headerview.findViewById(R.id.rl_tab);
        // No corner radius, a shadow of 3dp and a shadow alpha of 0.6.
        rlTab.setRadiusAndShadow(0, DensityUtils.dp2px(getActivity(), 1) * 3, 6.0f / 10);

        productAdapter.addHeaderView(headerview);
        listProduct.setAdapter(productAdapter);


        txtProductAll = headerview.findViewById(R.id.txt_product_all);
        txtProductPrice = headerview.findViewById(R.id.txt_product_price);
        txtProductRecent = headerview.findViewById(R.id.txt_product_recent);


        txtProductAll.setOnClickListener(this);
        txtProductPrice.setOnClickListener(this);
        txtProductRecent.setOnClickListener(this);

        int space = DensityUtils.dp2px(getActivity(), 10);
        HeaderSpaceItemDecoration decoration = new HeaderSpaceItemDecoration(space);
        listProduct.getRecyclerView().addItemDecoration(decoration);
        listProductSort.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        txtProductAll.getPaint().setFakeBoldText(true);
        // The two requests are independent; neither reply waits on the other.
        requestSortData();
        requestData();

        // Pull-down refresh is off, so onRefresh is never needed and only load-more drives paging.
        listProduct.setEnableRefresh(false);
        listProduct.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request; the error path in requestData lowers it again so the
                // same page can be retried.
                pageIndex++;
                requestData();
            }
        });

        return vContent;
    }

    void requestSortData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFoundProductSort(), new SimpleSubscriber<FoundSortModel>() {
            @Override
            protected void _onNext(FoundSortModel foundSortModel) {
                LogUtils.d("result :" + foundSortModel.toString());
                List<BannerAdModel> data = foundSortModel.data;

                if (data != null) {
                    // Adds a blank entry at index 0 of the server list itself, so chip positions
                    // and data indices stay the same. Tapping that chip sends its getId as the
                    // category.
                    data.add(0, new BannerAdModel());
                    productSortAdapter = new FoundProductSortAdapter(getActivity(), R.layout.item_product_sort, data);
                    listProductSort.setAdapter(productSortAdapter);
                    productSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the same list the adapter shows, including the inserted first
                            // entry.
                            categoryId = data.get(position).getId();
                            pageIndex = 0;
                            productSortAdapter.setSelect(position);
                            requestData();
                        }
                    });
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Fetches one page using the current page, category and sort. Null data leaves the list and the
     * loading state unchanged; an error steps the page back. Only the latest request's answer counts.
     */
    void requestData() {
        // Example: two quick taps make requests 1 and 2; if reply 1 comes back last, seq 1 differs
        // from requestSeq 2 and it is dropped.
        final int seq = ++requestSeq;
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFoundProductList(pageIndex, categoryId, orderBy, orderType,   "cash"),
                new SimpleSubscriber<ProductListModel>() {
                    @Override
                    protected void _onNext(ProductListModel listModel) {
                        if (seq != requestSeq) {
                            return;
                        }
                        LogUtils.d("result :" + listModel.toString());
                        List<ProductModel> dataList = listModel.data;

                        if (dataList != null) {
                            // A new category or sort comes in as page 0 and replaces the old rows
                            // instead of being added to them.
                            if (pageIndex == 0) {
                                mListProduct.clear();
                            }
                            mListProduct.addAll(dataList);
                            productAdapter.notifyDataSetChanged();
                            listProduct.refreshComplete();
                            listProduct.loadMoreComplete();

                            // A page with fewer than 20 rows counts as the last one. Example: 12
                            // rows stops load-more, while a full 20 keeps it on.
                            if(dataList.size()<20){
                                listProduct.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Undoes the increment from onLoadMore. Example: page 3 fails and goes
                        // back to 2, so the next load-more asks for 3 again; page 0 stays 0.
                        if (pageIndex > 0) pageIndex--;
                        listProduct.loadMoreComplete();
                        ToastUtils.show(message);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Clears bold on all three tabs first, then each case bolds only the tapped tab.
        TextPaint paintAll = txtProductAll.getPaint();
        paintAll.setFakeBoldText(false);

        TextPaint paintPrice = txtProductPrice.getPaint();
        paintPrice.setFakeBoldText(false);
        TextPaint paintRecent = txtProductRecent.getPaint();
        paintRecent.setFakeBoldText(false);

        switch (v.getId()) {
            case R.id.txt_product_all:
                // Going back to "all" always resets to hot and descending, whatever the price tab
                // left behind.
                orderBy = "hot";
                orderType = "desc";
                pageIndex = 0;
                requestData();
                paintAll.setFakeBoldText(true);
                txtProductAll.setTextColor(getResources().getColor(R.color.colorAccent));
                txtProductPrice.setTextColor(getResources().getColor(R.color.color888));
                txtProductRecent.setTextColor(getResources().getColor(R.color.color888));
                break;
            case R.id.txt_product_price:
                // Each tap on price flips the direction, so the first tap from the default gives
                // "asc".
                if ("desc".equals(orderType)) {
                    orderType = "asc";
                } else {
                    orderType = "desc";
                }
                // The direction flip above reads orderType before orderBy changes. So after
                // "recent", which sets desc, the first price tap also gives asc.
                orderBy = "price";
                pageIndex = 0;
                requestData();
                paintPrice.setFakeBoldText(true);
                txtProductAll.setTextColor(getResources().getColor(R.color.color888));
                txtProductPrice.setTextColor(getResources().getColor(R.color.colorAccent));
                txtProductRecent.setTextColor(getResources().getColor(R.color.color888));
                break;
            case R.id.txt_product_recent:
                // Newest update time first.
                orderBy = "update_time";
                orderType = "desc";
                pageIndex = 0;
                requestData();
                paintRecent.setFakeBoldText(true);
                txtProductAll.setTextColor(getResources().getColor(R.color.color888));
                txtProductPrice.setTextColor(getResources().getColor(R.color.color888));
                txtProductRecent.setTextColor(getResources().getColor(R.color.colorAccent));
                break;

        }
    }
}
