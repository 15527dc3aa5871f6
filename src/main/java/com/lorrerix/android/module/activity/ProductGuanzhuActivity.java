/*
 * Shows a paged two-column grid of products from the server, under a header that holds a banner
 * ad, three price-range tiles and three sort tabs. The tiles and tabs write the filter fields
 * minPrice, maxPrice, orderBy and orderType, set the list's mCurPager to 0 and call requestData,
 * which sends those fields with the current page. Page 0 replaces the adapter's items and later
 * pages append to them. Each request is tagged from requestSeq so that only the newest response is
 * applied. requestAD loads the banner once at creation, and tapping a product opens
 * ProductDetailActivity with its id.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.AdModel;
import com.lorrerix.android.model.BannerAdModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.adapter.GuanzhuPriceAdapter;
import com.lorrerix.android.module.adapter.IndexProductAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.IntentHelper;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.HeaderSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注商品列表
 */
public class ProductGuanzhuActivity extends BaseActivity implements View.OnClickListener{

    /**
     * ButterKnife fills these fields in onCreate through ProductGuanzhuActivity_ViewBinding, so
     * they are null before ButterKnife.bind runs and after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.list_guanzhu_product)
    PulltoRefreshRecyclerView listGuanzhuProduct;

    /**
     * Adapter over `list`. The inflated header is added to it as a header view, so header rows sit
     * before product rows in the grid.
     */
    IndexProductAdapter productAdapter;

    /**
     * Backing list given to the adapter. Pages reach it only through the adapter's setNewData and
     * addData in requestData.
     */
    List<ProductModel> list = new ArrayList<>();
    int pageIndex;
    /**
     * Counter raised by every requestData call. Each callback compares its captured seq with it,
     * so if a sort tab is tapped twice quickly (seq 1, then 2), the reply for seq 1 is dropped
     * whenever it arrives.
     */
    int requestSeq;
    /**
     * Filter and sort state sent with every list request. The defaults ask for "hot" in descending
     * order, and an empty price string means no bound on that side.
     */
    String orderBy = "hot";
    String minPrice = "";
    String maxPrice = "";
    String orderType = "desc";


    /**
     * These views live in the separately inflated header, so they are looked up with findViewById
     * instead of being bound by ButterKnife.
     */
    TextView txtProductAll;
    TextView txtProductPrice;
    TextView txtProductRecent;

    ImageView ivBannerAd;
    RecyclerView mListPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_product_guanzhu);
        // Binding has to follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);

        productAdapter = new IndexProductAdapter(this, R.layout.item_index_product, list);

        // The header is inflated with no parent and is attached later through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_guanzhu, null);
        ivBannerAd = (ImageView) headerView.findViewById(R.id.iv_banner_pic);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_shouyi, null);
        // Keeps the header visible while the empty view is showing, so the filters stay reachable
        // when a range has no products.
        productAdapter.setHeaderAndEmpty(true);
        productAdapter.setEmptyView(emptyView);

        // Worked example: a 1080 px window at density 3 gives a margin of 90 and picWith 990, so
        // the height is 150 * 990 / 750 = 198 px. Multiplying before dividing keeps the integer
        // result from losing precision.
        int picMargin = DensityUtils.dip2px(this, 30);//--广告位，左右边距各为15
        int picWith = DensityUtils.getWindowWidth(this) - picMargin;
        //--150:750，（图片高：图片宽） = 宽度 ： x
        ivBannerAd.getLayoutParams().height = 150 * picWith / 750;

        //header----
        mListPrice = (RecyclerView) headerView.findViewById(R.id.list_price);
        // Three columns, one for each price tile.
        mListPrice.setLayoutManager(new GridLayoutManager(this, 3));
        final List<String> priceData = new ArrayList<>();
        priceData.add("白银专区");
        priceData.add("黄金专区");
        priceData.add("钻石专区");
        final GuanzhuPriceAdapter priceAdapter = new GuanzhuPriceAdapter(R.layout.item_guanzhu_price, priceData);
        // Tapping the tile that is already selected clears both bounds and sets selectPosition
        // back to -1. Tapping any other tile sets its range, so tapping tile 1 gives min 49999 and
        // max 99999.
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(selectPosition == position){
                    minPrice = "";
                    maxPrice = "";
                    selectPosition = -1;
                }else{


                    //--白银：9999-49999；黄金：49999-99999；钻石：99999+
                    if(position == 0){//白银
                        minPrice = "9999";
                        maxPrice = "49999";
                    }else if(position == 1){//黄金
                        minPrice = "49999";
                        maxPrice = "99999";
                    }else if(position == 2){//钻石
                        minPrice = "99999";
                        // An empty maxPrice leaves the top tier with no upper bound.
                        maxPrice = "";
                    }
                    selectPosition = position;
                }
                // Passes the selection to the adapter, where -1 means no tile is selected.
                priceAdapter.setSelectPosition(selectPosition);

                // Reloads the new range from the first page.
                listGuanzhuProduct.mCurPager = 0;
                requestData();
            }
        });
        mListPrice.setAdapter(priceAdapter);

        txtProductAll = (TextView) headerView.findViewById(R.id.txt_product_all);
        txtProductPrice = (TextView) headerView.findViewById(R.id.txt_product_price);
        txtProductRecent = (TextView) headerView.findViewById(R.id.txt_product_recent);

        txtProductAll.getPaint().setFakeBoldText(true);
        txtProductAll.setOnClickListener(this);
        txtProductPrice.setOnClickListener(this);
        txtProductRecent.setOnClickListener(this);

        productAdapter.addHeaderView(headerView);
        productAdapter.setHeaderAndEmpty(true);
        // getData().get(position) uses position as an index into the product data.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ProductGuanzhuActivity.this, ProductDetailActivity.class);
                // Appending "" turns the id into the String extra that the detail screen receives
                // under "detailID".
                intent.putExtra("detailID", productAdapter.getData().get(position).getId() + "");
                intent.putExtra("from", "bplan");
                startActivity(intent);
            }
        });
        listGuanzhuProduct.setAdapter(productAdapter);
        // Declared final so the span lookup below can read its span count.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header, empty view and footer span both columns. Every product takes one
                // of the two.
                int type = productAdapter.getItemViewType(position);
                return (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW
                        || type == BaseQuickAdapter.LOADING_VIEW)
                        ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        listGuanzhuProduct.setLayoutManager(gridLayoutManager);

        int headerSpace = DensityUtils.dp2px(this, 10);
        // Adds a 10 dp spacing decoration from HeaderSpaceItemDecoration to the inner
        // RecyclerView.
        listGuanzhuProduct.getRecyclerView().addItemDecoration(new HeaderSpaceItemDecoration(headerSpace));
        // onLoadMore sends whatever mCurPager already holds. Within this class, only onRefresh,
        // the tiles and the tabs set it to 0.
        listGuanzhuProduct.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();

            }

            @Override
            public void onRefresh() {
                listGuanzhuProduct.mCurPager = 0;
                requestData();

            }
        });
        // With pull-down refresh off, the page is reset only by the price tiles and sort tabs.
        listGuanzhuProduct.setEnableRefresh(false);//取消下拉刷新

        // The list request and the banner request run independently, so their responses can fill
        // in either order.
        requestData();
        requestAD();
    }


    /**
     * Requests the banner for the "library" slot. On success it loads the picture and only then
     * attaches the click handler, so taps before that do nothing. Errors are ignored, and the
     * banner stays without an image.
     */
    public void requestAD(){
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAdBanner("library"),
                new SimpleSubscriber<AdModel>() {
                    @Override
                    protected void _onNext(final AdModel data) {
                        if(data != null && data.data != null){
                            ImageUtils.loadImage(ProductGuanzhuActivity.this, data.data.getPicture(), ivBannerAd);

                            ivBannerAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goType(data.data);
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
     * A non-empty URL opens BaseWebViewActivity, using the ad name as the title. Otherwise the
     * ad's appType and paramId go to IntentHelper.goActivity.
     */
    public void goType(BannerAdModel data) {
        if(!TextUtils.isEmpty(data.getUrl())){
            Intent intent  = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("title", data.getName());
            intent.putExtra("url", data.getUrl());
            startActivity(intent);
        }else{
            IntentHelper.goActivity(this, data.appType, data.paramId);
        }
    }

    /**
     * The request reads mCurPager and the filter fields at call time, so callers must update them
     * first. A page with fewer than 20 items ends load-more: a page of 20 leaves more loading
     * possible, while a page of 13 calls loadMoreEnd.
     */
    public void requestData(){
        // The pre-increment makes seq equal the new value of requestSeq, so only this request
        // matches until the next call.
        final int seq = ++requestSeq;
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getGuanzhuProductList(listGuanzhuProduct.mCurPager, minPrice, maxPrice, orderBy, orderType, "curator"),
                new SimpleSubscriber<ProductListModel>() {
                    @Override
                    protected void _onNext(ProductListModel data) {
                        // A null response or null list leaves the items and the load indicators as
                        // they are. Responses to superseded requests are dropped.
                        if(seq != requestSeq){
                            return;
                        }
                        if(data != null && data.data != null){
                            if(listGuanzhuProduct.mCurPager == 0){
                                productAdapter.setNewData(data.data);
                            }else{
                                productAdapter.addData(data.data);
                            }

                            // Both completion calls run because the same callback serves
                            // first-page loads and load-more.
                            listGuanzhuProduct.refreshComplete();
                            listGuanzhuProduct.loadMoreComplete();
                            if(data.data.size() < 20){
                                listGuanzhuProduct.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // Stale failures are ignored as well, so an old error cannot mark a newer
                        // load as failed or show its toast.
                        if(seq != requestSeq){
                            return;
                        }
                        listGuanzhuProduct.loadFailed();
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Index of the selected price tile, with -1 meaning none. The tile listener in onCreate reads
     * and writes it.
     */
    int selectPosition = -1;

    @Override
    public void onClick(View v) {
        // Clears bold on all three tabs first; each case then bolds only the tab that was tapped.
        TextPaint paint = txtProductAll.getPaint();
        paint.setFakeBoldText(false);
        TextPaint paint2 = txtProductPrice.getPaint();
        paint2.setFakeBoldText(false);
        TextPaint paint3 = txtProductRecent.getPaint();
        paint3.setFakeBoldText(false);

        switch (v.getId()){
            case R.id.txt_product_all:
                orderBy = "hot";
                orderType = "desc";
                // The page must be reset before requestData, because the request reads mCurPager.
                listGuanzhuProduct.mCurPager = 0;
                requestData();
                paint.setFakeBoldText(true);
                txtProductAll.setTextColor(getResources().getColor(R.color.colorAccent));
                txtProductPrice.setTextColor(getResources().getColor(R.color.color888));
                txtProductRecent.setTextColor(getResources().getColor(R.color.color888));
                break;
            case R.id.txt_product_price:
                //--如果本来就是按照价格排序，则切换排序方式
                if("price".equals(orderBy)){
                    if("desc".equals(orderType)){
                        orderType = "asc";
                    }else{
                        orderType = "desc";
                    }
                }
                orderBy = "price";
                listGuanzhuProduct.mCurPager = 0;
                requestData();
                paint2.setFakeBoldText(true);
                txtProductAll.setTextColor(getResources().getColor(R.color.color888));
                txtProductPrice.setTextColor(getResources().getColor(R.color.colorAccent));
                txtProductRecent.setTextColor(getResources().getColor(R.color.color888));
                break;
            case R.id.txt_product_recent:
                orderBy = "update_time";
                orderType = "desc";
                listGuanzhuProduct.mCurPager = 0;
                requestData();
                paint3.setFakeBoldText(true);
                txtProductAll.setTextColor(getResources().getColor(R.color.color888));
                txtProductPrice.setTextColor(getResources().getColor(R.color.color888));
                txtProductRecent.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }
    }
}
