/*
 * Loads one product by the id from "detailID" and fills the page when the detail answer arrives.
 * The recommend and comment lists load in parallel, and the author's list loads only after the
 * detail gives authorId. The detail answer is stored in mGoodsModel, which collect, share and
 * author detail read. onClick routes every button: buying and the home-collect button require
 * login, posting a comment reloads the first three comments, and collecting flips a local flag
 * after each successful call.
 */
package com.lorrerix.android.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.adapter.ProductAttrAdapter;
import com.lorrerix.android.module.adapter.ProductCommentAdapter;
import com.lorrerix.android.module.adapter.ProductRecommendAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.FindCommentList;
import com.lorrerix.android.module.model.ProductDetailModel;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.lorrerix.android.widget.ProductBuyCountDownTimerView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;

/**
 * 商品详情：图片、价格、作者、属性、详情、评论（前三条 + 发表）、作者作品、推荐，收藏、分享、立即购买。
 * 由 "detailID"（商品 id）打开，"from" 为订单来源，下单时带给确认订单页。
 */
public class ProductDetailActivity extends BaseActivity {

    WebView webview;
    TextView txtTitle;
    TextView txtProductPrice;
    TextView txtProductAutor;
    CircleImageView ivProductAvator;
    TextView txtProductDesc;
    ImageView ivCollect;
    Banner bannerProduct;
    RecyclerView listProduct;
    RecyclerView listProductDesc;
    RecyclerView listProductAuthor;
    TextView txtJoin;
    TextView txtNoJoin;
    TextView txtProductName;
    TextView txtCommentEmpty;
    View layoutMiaoSha;
    ProductBuyCountDownTimerView msCountDown;
    RelativeLayout rlBannerPic;
    View layoutParent;
    View txtRecommend;
    RecyclerView listComment;
    RelativeLayout rlCommentMore;
    TextView txtProductEarn;
    TextView txtProductSaleTime;
    EditText etCommentContent;
    LinearLayout llComment;

    /**
     * String id from the intent, possibly null; passed unchanged to every request and to the order
     * and comment pages.
     */
    String mProductId;
    /**
     * Null until requestData succeeds.
     */
    ProductDetailModel.DataBean mGoodsModel;
    /**
     * Local collected state, set from the detail answer and flipped after each successful collect
     * call.
     */
    boolean favorites;
    /**
     * False while a collect request is in flight, so taps in that time are ignored; reset on both
     * success and error.
     */
    boolean isCanClick = true;
    ProductRecommendAdapter recommendAdapter;
    ProductRecommendAdapter authorAdapter;
    ProductCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        mProductId = getIntent().getStringExtra("detailID");

        // 图片区为正方形
        rlBannerPic.getLayoutParams().height = UtilHelper.getWindowWidthPx(this);
        // The banner gets the pictureList entries as paths, and each is cast to String.
        bannerProduct.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageUtils.loadImage(context, (String) path, imageView);
            }
        });
        listProductDesc.setLayoutManager(new LinearLayoutManager(this));
        // The recommend and author lists share one setup and one click behaviour.
        recommendAdapter = productList(listProduct);
        authorAdapter = productList(listProductAuthor);
        commentAdapter = new ProductCommentAdapter(R.layout.item_comment, null);
        listComment.setLayoutManager(new LinearLayoutManager(this));
        listComment.setAdapter(commentAdapter);

        // The three requests start together, and their answers may arrive in any order.
        requestData();
        requestRecommend();
        requestComment();
    }

    /**
     * 横向的商品列表，点一个打开它的详情
     */
    private ProductRecommendAdapter productList(RecyclerView list) {
        // final so the click listener reads the adapter's current data at click time.
        final ProductRecommendAdapter adapter = new ProductRecommendAdapter(this, R.layout.item_product_recommend, null);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens a new page of this same activity on top, with the int id turned into a
                // string.
                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("detailID", adapter.getData().get(position).getId() + "");
                startActivity(intent);
            }
        });
        return adapter;
    }

    void requestData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getProductDetail(mProductId), new SimpleSubscriber<ProductDetailModel>() {
            @Override
            protected void _onNext(ProductDetailModel model) {
                // A nonzero retCode or missing data only shows errorMsg; the page stays hidden,
                // because layoutParent is shown only at the end of this success path.
                if (model.retCode != 0 || model.data == null) {
                    ToastUtils.show(model.errorMsg);
                    return;
                }
                ProductDetailModel.DataBean data = model.data;
                mGoodsModel = data;
                txtTitle.setText(data.goodsTitle);
                txtProductName.setText(data.goodsTitle);
                // Price and earnings are shown by string concatenation of whatever values the
                // model holds.
                txtProductPrice.setText("¥" + data.price);
                txtProductEarn.setText("预期收益¥" + data.prospectiveEarnings);
                txtProductSaleTime.setText(data.days + "天");
                txtProductAutor.setText(data.authorName);
                txtProductDesc.setText(data.authorIntro);
                ImageUtils.loadImage(ProductDetailActivity.this, data.authorAvatar, ivProductAvator);
                bannerProduct.setImages(data.pictureList).start();
                listProductDesc.setAdapter(new ProductAttrAdapter(R.layout.item_product_attr, data.goodsAttributeValueList));
                // A null or empty detail loads an empty string, since loadDataWithBaseURL takes
                // the HTML as data.
                webview.loadDataWithBaseURL(null, TextUtils.isEmpty(data.detail) ? "" : data.detail, "text/html", "utf-8", null);
                favorites = data.isFavorites;
                // The icon follows the server's isFavorites on every detail load.
                ivCollect.setImageResource(favorites ? R.drawable.icon_collect_collectd : R.drawable.icon_product_collect);

                // 已售出的不能再买
                boolean sold = "SOLD".equals(data.status);
                // Only an exact "SOLD" status hides the buy button; any other value, null
                // included, keeps buying possible.
                txtJoin.setVisibility(sold ? View.GONE : View.VISIBLE);
                txtNoJoin.setVisibility(sold ? View.VISIBLE : View.GONE);

                // 秒杀中：倒计时到结束
                boolean miaosha = data.deadline > System.currentTimeMillis();
                // deadline is compared with currentTimeMillis, so it is in epoch milliseconds.
                layoutMiaoSha.setVisibility(miaosha ? View.VISIBLE : View.GONE);
                if (miaosha) {
                    // The remaining time is deadline minus now: a deadline 90,000 ms ahead passes
                    // 90000. The clock is read again here, so the value is a few ms lower than the
                    // one the check saw.
                    msCountDown.setTime(0, data.deadline - System.currentTimeMillis());
                    msCountDown.start();
                }
                layoutParent.setVisibility(View.VISIBLE);
                // The author's list needs authorId, so it is requested only from here.
                requestAuthorProduct(data.authorId);
            }

            // Failures leave the page hidden; SimpleSubscriber has already logged them.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    void requestRecommend() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getIndexProductList(0), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onNext(ProductListModel model) {
                // Null data leaves the list and header unchanged; an empty list hides the header.
                if (model.data != null) {
                    recommendAdapter.setNewData(model.data);
                    txtRecommend.setVisibility(model.data.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    void requestAuthorProduct(int authorId) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAuthorProductList(0, authorId), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onNext(ProductListModel model) {
                // Replaces the author list with whatever data came back.
                authorAdapter.setNewData(model.data);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * 前三条评论，与评论页同一个请求
     */
    void requestComment() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getProductCommentList(null, 0, mProductId), new SimpleSubscriber<FindCommentList>() {
            @Override
            protected void _onNext(FindCommentList list) {
                if (list.data != null) {
                    // Shows at most the first three: 5 comments give indices 0 to 2, 2 comments
                    // give both, and none give an empty list.
                    commentAdapter.setNewData(list.data.subList(0, Math.min(3, list.data.size())));
                    // The empty hint follows the full list, not the shown slice.
                    txtCommentEmpty.setVisibility(list.data.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_product_join:
                // Buying needs login; otherwise the password login page opens instead.
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassActivity.class);
                    break;
                }
                Intent order = new Intent(this, OrderSubmitActivity.class);
                order.putExtra("detailID", mProductId);
                // "from" is forwarded as received, possibly null, to the order page.
                order.putExtra("from", getIntent().getStringExtra("from"));
                startActivity(order);
                break;
            case R.id.rl_comment_more:
                Intent comments = new Intent(this, ProductCommentActivity.class);
                comments.putExtra("detailID", mProductId);
                comments.putExtra("title", "商品评论");
                startActivity(comments);
                break;
            case R.id.txt_author_detail:
                // mGoodsModel may still be null here if the detail hasn't arrived.
                ProductPaimaiActivity.requestAuthorDetail(this, mGoodsModel);
                break;
            case R.id.iv_product_home:
                // This button also collects, but only after the login check that the iv_collect
                // case skips.
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassActivity.class);
                } else if (mGoodsModel != null) {
                    onCollect();
                }
                break;
            case R.id.iv_collect:
                // Collecting needs the loaded model for its categoryId.
                if (mGoodsModel != null) {
                    onCollect();
                }
                break;
            case R.id.txt_comment:
                llComment.setVisibility(View.VISIBLE);
                // Shows the input row and opens the keyboard; onComment hides both after a
                // successful post.
                UtilHelper.openKeybord(etCommentContent, this);
                break;
            case R.id.btn_comment:
                onComment();
                break;
            case R.id.iv_share:
                // Sharing needs the loaded title and picture.
                if (mGoodsModel == null) {
                    break;
                }
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(mGoodsModel.goodsTitle);
                oks.setText(mGoodsModel.goodsTitle);
                oks.setImageUrl(mGoodsModel.thumbPicture);
                oks.show(this);
                break;
        }
    }

    private void onCollect() {
        if (!isCanClick) {
            return;
        }
        isCanClick = false;
        // The same call is sent whether the item is collected or not; a success flips the local
        // flag and the icon.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onCollectProduct(mProductId, mGoodsModel.categoryId),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel model) {
                        isCanClick = true;
                        if (model.retCode == 0) {
                            favorites = !favorites;
                            ivCollect.setImageResource(favorites ? R.drawable.icon_collect_collectd : R.drawable.icon_product_collect);
                        } else {
                            // On failure the flag stays as it was, and the server's message is
                            // shown.
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only re-enables the button; the icon stays as it was.
                        isCanClick = true;
                    }
                });
    }

    private void onComment() {
        String content = etCommentContent.getText().toString();
        // Only an empty string is rejected; whitespace-only content is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", mProductId);
        map.put("content", content);
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onCommentFind(map), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {
                // On success the input is cleared and hidden, the keyboard is closed, and the
                // first three comments are reloaded so the new one can appear.
                if (model.retCode == 0) {
                    ToastUtils.show("评论成功");
                    etCommentContent.setText("");
                    llComment.setVisibility(View.GONE);
                    KeyBoradUtils.closeKeyborad(etCommentContent, ProductDetailActivity.this);
                    requestComment();
                } else {
                    ToastUtils.show(model.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {
                // message is SimpleSubscriber's network text for an IOException, and otherwise the
                // exception's message.
                ToastUtils.show(message);
            }
        });
    }
}
