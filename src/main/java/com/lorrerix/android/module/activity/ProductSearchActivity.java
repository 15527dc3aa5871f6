/*
 * Product search screen: the user types a keyword or taps a hot or history tag, and matching
 * products are requested page by page and shown in a two-column grid. Every text change resets the
 * page index and stores the text in mSearchkeyword. requestProductData reads that field when the
 * IME search key, a tag tap, pull-to-refresh or load-more fires. searchRecord fetches hot and
 * history terms and rebuilds both tag layouts through initSearchData. It runs at start, after each
 * successful product response, after history is cleared with retCode 0, and on the refresh button.
 * The hot-search panel shows only while the edit box is empty.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.adapter.IndexProductAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.SearchBean;
import com.lorrerix.android.module.model.SearchListBean;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.ProductSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchActivity extends BaseActivity {

    //刷新
    @BindView(R.id.list_friend) PulltoRefreshRecyclerView listFriend;

    @BindView(R.id.et_content) EditText edContent;
    @BindView(R.id.txt_cancel) TextView txtCancel;
    @BindView(R.id.layout_history) QMUIFloatLayout layoutHistory;
    @BindView(R.id.hot_history) QMUIFloatLayout hotSearch;
    /**
     * Panel holding the hot and history tags; afterTextChanged hides it when the box has text and
     * shows it again when the box is emptied.
     */
    @BindView(R.id.rl_serach_empty) View rlSearchHot;

    GridLayoutManager gridLayoutManager;

    //数据
    IndexProductAdapter productAdapter;

    /**
     * Keyword sent with every product request, taken from the edit box on each text change and
     * from a tapped tag; it stays null until the first text change.
     */
    String mSearchkeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    private void initView(){

        gridLayoutManager = new GridLayoutManager(this, 2);
        listFriend.setLayoutManager(gridLayoutManager);
        // The gap between grid cells is 10 dp, converted to pixels by DensityUtils.dp2px for this
        // screen.
        int space = DensityUtils.dp2px(this, 10);
        listFriend.getRecyclerView().addItemDecoration(new ProductSpaceItemDecoration(space));

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0; load-more leaves mCurPager as it is here, so
                // whatever page the list currently holds is requested.
                listFriend.mCurPager = 0;
                requestProductData();
            }

            @Override
            public void onLoadMore() {
                requestProductData();
            }
        });

        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // and any other action falls through with false.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    KeyBoradUtils.closeKeyborad(ProductSearchActivity.this);
                    requestProductData();
                    return true;
                }
                return false;
            }
        });

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, even a single character, sets the page back to 0 so the next request
                // starts from the first page; no request is sent from here.
                listFriend.mCurPager = 0;
                mSearchkeyword = editable.toString();

                if(!TextUtils.isEmpty(mSearchkeyword)){
                    rlSearchHot.setVisibility(View.GONE);
                }else{
                    rlSearchHot.setVisibility(View.VISIBLE);
                    // Clearing the box swaps in an adapter over an empty list, so old results
                    // disappear while the hot panel is shown.
                    productAdapter = new IndexProductAdapter(ProductSearchActivity.this, R.layout.item_index_product, new ArrayList<ProductModel>());
                    listFriend.setAdapter(productAdapter);
                }

            }
        });

        // Tag lists are loaded once all listeners are attached.
        searchRecord();
    }

    /*
    搜索
     */
    public  void searchRecord(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSearchList(), new SimpleSubscriber<HttpResult<SearchListBean>>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HttpResult<SearchListBean> listBeanHttpResult) {
                List<SearchBean> hotSearchList = listBeanHttpResult.getData().hotSearchList;
                List<SearchBean> searchHistoryList = listBeanHttpResult.getData().searchHistoryList;

                // Hot terms fill hotSearch and history terms fill layoutHistory; each call
                // replaces that layout's old tags.
                initSearchData(hotSearch, hotSearchList);
                initSearchData(layoutHistory, searchHistoryList);
            }
        });
    }




    /**
     * Rebuilds one tag layout: it removes all children, then inflates one layout_search view per
     * entry in list order. The parameter shadows the hotSearch field, so the history layout is
     * filled the same way. An empty list leaves the layout blank.
     */
    public void initSearchData(QMUIFloatLayout hotSearch, List<SearchBean> searchList){
        hotSearch.removeAllViews();
        for (int i = 0; i < searchList.size(); i++) {
            SearchBean searchBean = searchList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_search, null);
            TextView textView = view.findViewById(R.id.txt_search);
            // setText fires afterTextChanged at once, which resets the page and sets
            // mSearchkeyword again. The cursor is then moved to the end before the search runs.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchkeyword = searchBean.key;
                    edContent.setText(searchBean.key);
                    edContent.setSelection(searchBean.key.length());
                    requestProductData();
                }
            });
            // Concatenating with an empty string turns a null key into the text "null" instead of
            // throwing.
            textView.setText("" + searchBean.key);
            hotSearch.addView(view);
        }
    }

    void requestProductData() {
        // Requests page mCurPager for mSearchkeyword with the fixed argument "cash". On error,
        // both the refresh and load-more indicators are stopped and the message is toasted.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getSearchProductList(listFriend.mCurPager, mSearchkeyword, "cash"), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onError(String message) {
                listFriend.refreshComplete();
                listFriend.loadMoreComplete();
                ToastUtils.show(message);
            }
            @Override
            protected void _onNext(ProductListModel productListModel) {
                // Tag lists are fetched again after every successful search.
                searchRecord();
                LogUtils.d("result :" + productListModel.toString());
                final List<ProductModel> data = productListModel.data;
                // Each non-null response builds a new adapter on the returned page, replacing
                // whatever the list showed before. An empty page shows the empty_shouyi view. When
                // data is null, the list and its indicators are left untouched.
                if(data!=null){
                    productAdapter = new IndexProductAdapter(ProductSearchActivity.this, R.layout.item_index_product, data);
                    View emptyShouyi = LayoutInflater.from(ProductSearchActivity.this).inflate(R.layout.empty_shouyi, null);
                    productAdapter.setEmptyView(emptyShouyi);
                    listFriend.setAdapter(productAdapter);

                    productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(ProductSearchActivity.this, ProductDetailActivity.class);
                            // The click reads from this response's list, which the adapter was
                            // built on, and passes the id as the string extra "detailID".
                            intent.putExtra("detailID", "" + data.get(position).getId());
                            startActivity(intent);
                        }
                    });

                    // Both indicators are stopped, and loadMoreEnd is called after every non-null
                    // response, whatever the page size.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    listFriend.loadMoreEnd();
                }
            }
        });
    }


    /*
    删除搜索记录
     */
    public void clearSearchRecord(){
        // Asks the server to clear search history. On retCode 0 the tags are fetched again to show
        // the result; on any other code, or on error, nothing changes on screen.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().clearSearchList(), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onError(String message) {

            }
            @Override
            protected void _onNext(BaseModel baseModel) {
                if(baseModel.retCode==0){
                    searchRecord();
                }
            }
        });
    }

    /**
     * Cancel only empties the box; through afterTextChanged this resets the page, clears the
     * results and shows the hot panel, and the screen stays open.
     */
    @OnClick({R.id.txt_cancel, R.id.txt_refresh_search, R.id.txt_clear_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                edContent.setText("");
                break;

            case R.id.txt_refresh_search:
                searchRecord();
                break;

            case R.id.txt_clear_search:
                clearSearchRecord();
                break;
        }
    }


}
