/*
 * Shows a designer's profile: a header with an avatar, a name and a WebView holding the
 * introduction, above a two-column grid of that designer's products. The "url" extra is loaded as
 * HTML content; when it is empty, requestAuthorDetail later fills the WebView from the server's
 * detail text. The WebView is sized to its content by a round trip: after each page load, injected
 * JavaScript reports the body height back to resize through the "MyApp" interface. Tapping a
 * product opens ProductDetailActivity with that product's id.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.adapter.IndexProductAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.widget.HeaderSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuthorDetailActivity extends BaseActivity {
    /**
     * Belongs to the inflated header, not the activity layout, so it is looked up by hand instead
     * of bound.
     */
    WebView mBaseWebView;
    String mBaseUrl;
    @BindView(R.id.txt_title)
    TextView mTitle;

    @BindView(R.id.list_guanzhu_product)
    RecyclerView listGuanzhuProduct;
    GridLayoutManager gridLayoutManager;
    IndexProductAdapter productAdapter;
    List<ProductModel> list = new ArrayList<>();
    ImageView ivAvator;
    TextView txtName;
    /**
     * Defaults to 0 when the "detailID" extra is missing; both requests use it.
     */
    int authorId;
    /**
     * Holds HTML markup, not an address: it is passed as the data argument of loadDataWithBaseURL.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);
        ButterKnife.bind(this);
        mBaseUrl = getIntent().getStringExtra("url");
        authorId = getIntent().getIntExtra("detailID", 0);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        LogUtils.d("url :" + url);
        mTitle.setText(title);
        productAdapter = new IndexProductAdapter(this, R.layout.item_index_product, list);
        View header = LayoutInflater.from(this).inflate(R.layout.header_author, null);
        mBaseWebView = (WebView) header.findViewById(R.id.web_author);
        ivAvator = (ImageView) header.findViewById(R.id.iv_product_avator);
        txtName = (TextView) header.findViewById(R.id.txt_product_author);

        // Must run before the first load so the JavaScript interface and the page-finished hook
        // are ready for that page.
        setupWebView();


        // A null url loads only the script. The appended script stretches every image to the page
        // width with automatic height, and every "&amp;zoom=640w" is removed from the combined
        // markup before loading.
        mBaseWebView.loadDataWithBaseURL(null, ((url == null ? "" : url) + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>").replace("&amp;zoom=640w", ""), "text/html", "utf-8", null);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_shouyi, null);
        productAdapter.setEmptyView(emptyView);
        // With header-and-empty enabled, the header stays visible above the empty view when there
        // are no products.
        productAdapter.setHeaderAndEmpty(true);
        productAdapter.addHeaderView(header);
        productAdapter.setHeaderAndEmpty(true);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AuthorDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("detailID", "" + productAdapter.getData().get(position).getId());
                startActivity(intent);
            }

        });
        listGuanzhuProduct.setAdapter(productAdapter);
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes all spanCount columns (2); every product
                // takes 1, giving two products per row under a full-width header.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        listGuanzhuProduct.setLayoutManager(gridLayoutManager);
        int space = DensityUtils.dp2px(this, 10);
        // A 10 dp gap converted to pixels for the current screen.
        listGuanzhuProduct.addItemDecoration(new HeaderSpaceItemDecoration(space));
        requestData();
        requestAuthorDetail();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_guanzhu_product);
    }


    /**
     * 获取设计师介绍详情接口
     */
    private void requestAuthorDetail() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAuthorDetail(authorId),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel model) {
                        if (model.retCode == 0) {
                            ImageUtils.loadImage(AuthorDetailActivity.this,model.data.avatarUrl,ivAvator);
                            txtName.setText(model.data.name);
                            // The server's introduction replaces the WebView content only when no
                            // HTML came in through the intent; it gets the same image-sizing
                            // script.
                            if (TextUtils.isEmpty(url)) {
                                mBaseWebView.loadDataWithBaseURL(null, (model.data.detail + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                                        "for(var i = 0; i<imgs.length; i++){" +
                                        "imgs[i].style.width = '100%';" +
                                        "imgs[i].style.height = 'auto';" +
                                        "}" +
                                        "</script>").replace("&amp;zoom=640w", ""), "text/html", "utf-8", null);

                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setupWebView() {
        // JavaScript is needed both for the image-sizing script and for calling back into MyApp.
        mBaseWebView.getSettings().setJavaScriptEnabled(true);
        // Every finished page load reruns the height report, so each new content load resizes the
        // WebView again.
        mBaseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //调用js方法，把页面高度传回 resize
                view.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
//  把本页面注册为 js 接口 MyApp
        mBaseWebView.addJavascriptInterface(this, "MyApp");
    }

    /**
     * Called from JavaScript off the main thread, so the layout change is posted with
     * runOnUiThread. The reported CSS height is scaled by screen density and then 30 dp is added;
     * for example, 400 at density 2 gives 800 px plus 30 dp in pixels. The width is set to the
     * full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
//      获取到高度就重设webview高度
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBaseWebView.setLayoutParams(
                        new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density + DensityUtils.dp2px(AuthorDetailActivity.this, 30))));
            }
        });
    }

    /**
     * Fetches the designer's products from page 0 only, with no further paging. Errors are ignored
     * and the list keeps its current state.
     */
    public void requestData() {
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance().getAuthorProductList(0, authorId), new SimpleSubscriber<ProductListModel>() {
                    @Override
                    protected void _onNext(ProductListModel model) {

                        if (model != null && model.data != null) {
                            productAdapter.setNewData(model.data);
                            if (model.data.size() == 0) {
                                // With no products, the grid is replaced by a single-column linear
                                // layout, so the span lookup that widened the header no longer
                                // applies.
                                listGuanzhuProduct.setLayoutManager(new LinearLayoutManager(AuthorDetailActivity.this));

                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
