/*
 * Shows one auction item's detail screen: the item is fetched by the "detailID" extra or, when
 * that is empty, by the "orderSn" extra. Each successful reply fills a header view attached to the
 * bid-log list and switches the bottom button, timers and sections by status. From here the user
 * can refresh, share the item as a WeChat mini program, mark it as a favorite, reserve a reminder
 * before the auction starts, and bid. A bid first needs a login and a paid deposit: without the
 * deposit a dialog leads to a server bond order and WeChat payment, otherwise a price dialog steps
 * the bid and submits it. State shared across callbacks is mGoodsModel (null until the first
 * load), mIDProduct (replaced by the server's id) and currentPrice (owned by the open price
 * dialog).
 */
package com.lorrerix.android.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.AuctionModel;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.PaimaiPriceModel;
import com.lorrerix.android.model.PayModel;
import com.lorrerix.android.model.PaySuccModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.adapter.PaimaiPriceAdapter;
import com.lorrerix.android.module.adapter.ProductAttrAdapter;
import com.lorrerix.android.module.adapter.ProductPicAdapter;
import com.lorrerix.android.module.adapter.ProductRecommendAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.ProductDetailModel;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ArithUtils;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.RushBuyCountDownTimerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class ProductPaimaiActivity extends BaseActivity {

    /**
     * Root layout of the screen; each successful detail load sets it visible at its end.
     */
    @BindView(R.id.rl_parent)
    RelativeLayout rlPaiMai;
    /**
     * These two rows live in the inflated header, not the activity layout, so ButterKnife cannot
     * bind them and initViewHeader assigns them instead.
     */
    LinearLayout llYuyue;
    LinearLayout llPaimai;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Bid-log list; the detail header is added to its adapter as a header view, so the whole page
     * scrolls as one list.
     */
    @BindView(R.id.list_paimai_price)
    PulltoRefreshRecyclerView listPaimaiPrice;
    PaimaiPriceAdapter priceAdapter;

    @BindView(R.id.iv_product_refresh)
    ImageView ivProductRefresh;

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.rl_bottom_paimai)
    RelativeLayout rlBottomPaimai;

    /**
     * Header widgets are looked up by initViewHeader and stay null until it runs, which onCreate
     * does before any use.
     */
    CircleImageView ivProductAvator;
    TextView txtProductAuthor, txtProductDesc;
    RecyclerView listProductPic, listProductDesc;

    LinearLayout rlBanner;
    TextView txtQipaiPrice, txtItemPrice, txtBaozhenPrice, txtBaoliuPrice, txtTimeYuyue, txtStatusTip;
    RushBuyCountDownTimerView timeDownCount, timePaimai;
    /**
     * Backing list owned by priceAdapter; requestData clears and refills this same instance, so
     * the adapter keeps a valid reference.
     */
    List<PaimaiPriceModel> list = new ArrayList<>();
    /**
     * Copied from the server's isFavorites on each load and flipped locally after each successful
     * favorite call.
     */
    boolean favorites;
    @BindView(R.id.iv_product_home)
    ImageView ivProductHome;
    @BindView(R.id.txt_product_join)
    TextView txtProductJoin;
    /**
     * Latest item detail from requestData; null until the first successful reply, which is why
     * share, bid and author handlers check it.
     */
    ProductDetailModel.DataBean mGoodsModel;
    /**
     * Guard that blocks repeated favorite taps while one request is pending.
     */
    boolean isCanClick = true;

    /**
     * Created on the first refresh tap, so it is null before that and requestData checks it before
     * cancelling.
     */
    Animation rotateAnimRefresh;
    /**
     * mSignID is used only while mIDProduct is empty; mIDProduct starts as the intent extra and is
     * overwritten by the id in each reply.
     */
    String mSignID, mIDProduct;
    ProductRecommendAdapter recommendAdapter;
    /**
     * Shown for every status except WAIT_AUCTIONING.
     */
    View layoutPaimaiRuning;
    ProductAttrAdapter productAttrAdapter;
    ProductPicAdapter productPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_paimai2);
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        mIDProduct = getIntent().getStringExtra("detailID");
        mSignID = getIntent().getStringExtra("orderSn");

        // The header is inflated without a parent and attached as an adapter header;
        // initViewHeader must run first because listProductDesc and listProductPic come from this
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_product_paimai, null);
        initViewHeader(view);
        priceAdapter = new PaimaiPriceAdapter(R.layout.item_paimai_price, list);
        priceAdapter.addHeaderView(view);
        listPaimaiPrice.setAdapter(priceAdapter);
        // Keeps the header visible together with the empty view when the bid log has no rows.
        priceAdapter.setHeaderAndEmpty(true);


        LogUtils.d("id :" + mIDProduct);

        // Pull-to-refresh is off; reloading happens only through the refresh icon, bids, payment
        // events and the initial call.
        listPaimaiPrice.setEnableRefresh(false);
        listPaimaiPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        listProductDesc.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));

        DensityUtils.dp2px(this, 8.0F);

        // Starts empty and is filled by setNewData once the detail reply arrives.
        productPicAdapter = new ProductPicAdapter(this, R.layout.item_pic_product, new ArrayList<>());
        listProductPic.setLayoutManager(new GridLayoutManager(this, 3));
        listProductPic.setAdapter(productPicAdapter);

        // A tap opens ImageActivity with the whole picture list under "url" and the tapped index
        // under "position".
        productPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = new Bundle();
                extras.putSerializable("url", (Serializable) productPicAdapter.getData());
                extras.putInt("position", position);
                goActivity(extras, ImageActivity.class);
            }
        });

        // The view report uses mIDProduct as it is now, before the detail reply replaces it with
        // the server's id.
        requestData(mIDProduct);
        onScanProduct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus releases this activity.
        EventBusUtils.unregister(this);
    }

    private void initViewHeader(View view) {
        // Passes whatever mGoodsModel is at tap time; requestAuthorDetail returns without doing
        // anything while it is null.
        view.findViewById(R.id.txt_author_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthorDetail(ProductPaimaiActivity.this, mGoodsModel);
            }
        });
        txtStatusTip = view.findViewById(R.id.txt_yuyue_status);
        llYuyue = view.findViewById(R.id.ll_yuyue);
        llPaimai = view.findViewById(R.id.ll_paimai);
        // Reservation needs a logged-in user; otherwise the login screen opens and no request is
        // sent.
        llYuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoManager.getInstance().isUserLogin()) {
                    onYuyue();
                } else {
                    goActivity(null, LoginPassActivity.class);
                }
            }
        });
        timePaimai = view.findViewById(R.id.time_paimai);
        layoutPaimaiRuning = view.findViewById(R.id.ll_about);
        listProductPic = view.findViewById(R.id.list_product_pic);
        listProductDesc = view.findViewById(R.id.list_product_desc);

        ivProductAvator = view.findViewById(R.id.iv_product_avator);
        txtProductAuthor = view.findViewById(R.id.txt_product_author);
        txtProductDesc = view.findViewById(R.id.txt_product_desc);
        txtProductDesc = view.findViewById(R.id.txt_product_desc);

        rlBanner = view.findViewById(R.id.rl_banner);
        txtQipaiPrice = view.findViewById(R.id.txt_qipai_price);
        txtItemPrice = view.findViewById(R.id.txt_item_price);
        txtBaozhenPrice = view.findViewById(R.id.txt_baozhen_price);
        txtBaoliuPrice = view.findViewById(R.id.txt_baoliu_price);
        timeDownCount = view.findViewById(R.id.down_time);
    }

    /**
     * The branch tests the mIDProduct field, not the parameter: opened with only "orderSn", the
     * first call loads by sign id, and once the reply stores the item id every later call loads by
     * item id.
     */
    void requestData(String detailId) {
        Observable<ProductDetailModel> observable;
        if (TextUtils.isEmpty(mIDProduct)) {
            observable = Api.getInstance().getProductPaimaiSignDetail(mSignID);
        } else {
            observable = Api.getInstance().getProductPaimaiDetail(detailId);
        }

        HttpUtils.getInstance().toSubscribecaibei(observable, new SimpleSubscriber<ProductDetailModel>() {
            @Override
            protected void _onNext(ProductDetailModel model) {
                ProductDetailModel.DataBean dataBean = model.getData();
                if (dataBean != null) {
                    // Later refresh, bid, favorite, reservation and share calls all use this
                    // server id.
                    mIDProduct = dataBean.id;
                    if (rotateAnimRefresh != null) {
                        // Cancels the refresh spin 500 ms after the reply, so it stays visible
                        // briefly even on a fast response; the task runs on the Timer's own
                        // thread.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                rotateAnimRefresh.cancel();
                            }
                        }, 500);
                    }

                    mGoodsModel = dataBean;
                    txtProductAuthor.setText(dataBean.authorName);
                    txtProductDesc.setText(dataBean.authorIntro);

                    ImageUtils.loadImage(ProductPaimaiActivity.this, dataBean.authorAvatar, ivProductAvator);
                    productAttrAdapter = new ProductAttrAdapter(R.layout.item_product_attr, dataBean.goodsAttributeValueList);
                    listProductDesc.setAdapter(productAttrAdapter);
                    txtTitle.setText(dataBean.goodsTitle);
                    List<String> url = dataBean.pictureList;
                    productPicAdapter.setNewData(url);
                    txtQipaiPrice.setText("¥" + dataBean.startingPrice);
                    txtItemPrice.setText("¥" + dataBean.addPriceRange);
                    txtBaozhenPrice.setText("¥" + dataBean.cashPrice);

                    // WAIT_AUCTIONING shows the reservation row and hides the running section and
                    // bottom bar; AUCTIONING shows the bid row; every other status hides both rows
                    // but shows the running section and bottom bar.
                    llYuyue.setVisibility("WAIT_AUCTIONING".equals(dataBean.status) ? View.VISIBLE : View.GONE);// 预约
                    llPaimai.setVisibility("AUCTIONING".equals(dataBean.status) ? View.VISIBLE : View.GONE); //拍卖
                    layoutPaimaiRuning.setVisibility(!"WAIT_AUCTIONING".equals(dataBean.status) ? View.VISIBLE : View.GONE);
                    rlBottomPaimai.setVisibility(!"WAIT_AUCTIONING".equals(dataBean.status) ? View.VISIBLE : View.GONE);
                    // Server state wins on each load, replacing any local toggles made since the
                    // last one.
                    favorites = dataBean.isFavorites;
                    ivProductHome.setImageResource(dataBean.isFavorites ? R.drawable.icon_collect_collectd : R.drawable.icon_product_collect);

                    // isTip picks both the reservation label and its background, the same pair
                    // onYuyue sets after a successful reservation.
                    txtStatusTip.setText(dataBean.isTip ? "已经\n预约" : "开拍\n预约");
                    txtStatusTip.setBackgroundResource(dataBean.isTip ? R.drawable.shape_paiming_countdown : R.drawable.shape_paiming_uncountdown);


                    // The log is replaced, not appended: each load clears the list and refills it
                    // from the reply.
                    list.clear();
                    listPaimaiPrice.loadMoreComplete();
                    listPaimaiPrice.refreshComplete();
                    if (dataBean.auctionLogList != null) {
                        list.addAll(dataBean.auctionLogList);
                        priceAdapter.notifyDataSetChanged();
                        // Fewer than 20 rows ends load-more, e.g. 7 rows end it while exactly 20
                        // leave it open; a null log ends it too.
                        if (dataBean.auctionLogList.size() < 20) {
                            listPaimaiPrice.loadMoreEnd();
                        }
                    } else {
                        listPaimaiPrice.loadMoreEnd();
                    }

                    if ("AUCTIONING".equals(dataBean.status)) {
                        txtProductJoin.setText("出个价");
                        // Countdown length is the deadline minus now in milliseconds, e.g. a
                        // deadline 90 000 ms ahead counts down a minute and a half.
                        timePaimai.setTime(0, dataBean.deadline - System.currentTimeMillis());
                        timePaimai.setCountDownListener(new RushBuyCountDownTimerView.CountDownListener() {
                            @Override
                            public void onNotStarted() {

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd() {
                                // Only hides the bid row when time runs out; it does not reload
                                // the detail.
                                llPaimai.setVisibility(View.GONE);
                            }
                        });
                        timePaimai.start();
                    } else if ("AUCTION_WITHOUT".equals(dataBean.status)) {
                        txtProductJoin.setText("已流拍");
                    } else if ("AUCTION_TERMINATED".equals(dataBean.status)) {
                        txtProductJoin.setText("已终止");
                    } else if ("WAIT_AUCTIONING".equals(dataBean.status)) {
                        txtProductJoin.setText("待拍卖");
                        // Sets the bid list's bottom margin to zero in this status, where the
                        // bottom bar is hidden.
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) listPaimaiPrice.getLayoutParams();
                        params.bottomMargin = 0;

                        // Counts down to the auction start time rather than the deadline.
                        timeDownCount.setTime(0, dataBean.auctionTime - System.currentTimeMillis());
                        timeDownCount.setCountDownListener(new RushBuyCountDownTimerView.CountDownListener() {
                            @Override
                            public void onNotStarted() {

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd() {

                            }
                        });
                        timeDownCount.start();
                    } else if ("DEAL".equals(dataBean.status)) {
                        txtProductJoin.setText("已成交");
                    }

                    // Statuses other than the five handled above leave the join button's text
                    // unchanged.
                    rlPaiMai.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the spin stops at once instead of after the 500 ms delay, and the
                // message is shown as a toast.
                if (rotateAnimRefresh != null) rotateAnimRefresh.cancel();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Deposit dialog: shows the deposit amount and a rules checkbox that starts selected, and the
     * pay button proceeds only while it stays selected.
     */
    public void popBaozhenPrice() {
        final View bottomView = LayoutInflater.from(this).inflate(R.layout.pop_make_price, null);
        TextView txtBaozhenMoney = bottomView.findViewById(R.id.txt_baozhen_money);
        TextView btnBaozhenMoney = bottomView.findViewById(R.id.btn_baozhen_money);
        if (mGoodsModel != null) {
            // Left blank if the detail has not loaded; the only caller reaches here after checking
            // mGoodsModel.
            txtBaozhenMoney.setText("" + mGoodsModel.cashPrice);
        }

        Dialog shareDialog = DialogHelper.getCommonDialog(this, bottomView, Gravity.BOTTOM,
                R.style.popupTranAnimation);
        bottomView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        final ImageView ivSelectArrow = bottomView.findViewById(R.id.iv_select);
        ivSelectArrow.setSelected(true);
        bottomView.findViewById(R.id.ll_paimai_protocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling swaps the check image and the pay button background together so both
                // reflect the same selection.
                ivSelectArrow.setSelected(!ivSelectArrow.isSelected());
                ivSelectArrow.setImageResource(ivSelectArrow.isSelected() ? R.drawable.paimai_select :
                        R.drawable.paimai_unselect);
                btnBaozhenMoney.setBackgroundResource(ivSelectArrow.isSelected() ? R.drawable.shape_order_btn
                        : R.drawable.shape_order_unbtn);
            }
        });
        bottomView.findViewById(R.id.btn_baozhen_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivSelectArrow.isSelected()) {
                    // The dialog closes before the bond order is requested, so it is gone when the
                    // payment screen opens.
                    shareDialog.dismiss();
                    onBaozhenPay();
                } else {
                    ToastUtils.show("请阅读同意《网络拍卖规则》");
                }

            }
        });
        bottomView.findViewById(R.id.txt_paimai_ruel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules page in the shared web view activity, passing its title and
                // address as extras.
                Intent intent = new Intent(ProductPaimaiActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "网络拍卖规则");
                intent.putExtra("url", "https://m.shop.example/sales.html");
                startActivity(intent);
            }
        });
        shareDialog.show();
    }

    /**
     * Needs mGoodsModel to be non-null; its only caller runs it after checking that the item is
     * loaded and AUCTIONING.
     */
    public void popPrice() {
        // currentPrice starts at the leading price, and currentPrice2 records that same value as
        // the floor the reduce button may not go below.
        currentPrice = mGoodsModel.currentPrice;
        mGoodsModel.currentPrice2 = mGoodsModel.currentPrice;
        String addPriceRange = mGoodsModel.addPriceRange;

        final View bottomView = LayoutInflater.from(this).inflate(R.layout.pop_make_price2, null);

        TextView txtCurrentPrice = bottomView.findViewById(R.id.txt_current_price);
        final TextView txtCurPrcie2 = bottomView.findViewById(R.id.txt_cur_price2);
        final TextView btnAdd = bottomView.findViewById(R.id.txt_add);
        final TextView txtReduce = bottomView.findViewById(R.id.txt_reduce);


        txtCurrentPrice.setText("当前领先价：¥" + mGoodsModel.currentPrice);
        txtCurPrcie2.setText(mGoodsModel.currentPrice);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtReduce.setBackgroundColor(Color.parseColor("#574399"));
                // Adds one increment through ArithUtils on the text values, e.g. current 100 with
                // increment 10 becomes 110, and re-enables the reduce button's color.
                currentPrice = ArithUtils.add(currentPrice + "", addPriceRange + "");
                txtCurPrcie2.setText(String.valueOf(currentPrice));
            }
        });

        txtReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("mGoodsModel.currentPrice2  :" + mGoodsModel.currentPrice2);

                double curPrice = Double.parseDouble(currentPrice);
                double curAddPrice = Double.parseDouble(addPriceRange);
                double startPrice = Double.parseDouble(mGoodsModel.currentPrice2);

                LogUtils.d("curPrice :" + curPrice + ", startPrice :" + startPrice);


                // A step down is allowed only if the result stays at or above the floor; with
                // floor 100 and step 10, 120 goes to 110, 110 goes to 100 and greys the button,
                // and at 100 nothing changes since 90 is below the floor.
                if (curPrice - curAddPrice < startPrice) {
                    txtReduce.setBackgroundColor(Color.parseColor("#ABA0CB"));
                } else {
                    currentPrice = ArithUtils.subtract(currentPrice, addPriceRange);
                    txtCurPrcie2.setText(String.valueOf(currentPrice));
                    txtReduce.setBackgroundColor(Color.parseColor("#574399"));
                    if (currentPrice != null && currentPrice.equals(mGoodsModel.currentPrice2)) {
                        txtReduce.setBackgroundColor(Color.parseColor("#ABA0CB"));
                    }
                }
            }
        });


        Dialog shareDialog = DialogHelper.getCommonDialog(this, bottomView, Gravity.BOTTOM,
                R.style.popupTranAnimation);
        bottomView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        bottomView.findViewById(R.id.txt_sumit_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the value currentPrice holds at tap time; the dialog is handed over so
                // it closes only after the server accepts the bid.
                onSetPrice(currentPrice, shareDialog);
            }
        });

        shareDialog.show();
    }

    /**
     * Shared between the price dialog's handlers and onSetPrice; each popPrice resets it to the
     * current leading price.
     */
    String currentPrice;

    @OnClick({R.id.iv_product_refresh, R.id.txt_product_join, R.id.iv_share, R.id.iv_product_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_product_refresh:
                // A new animation is made on every tap and replaces the field, so requestData
                // always cancels the latest one.
                rotateAnimRefresh = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);//设置动画
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimRefresh.setInterpolator(lin);
                ivProductRefresh.startAnimation(rotateAnimRefresh);
                requestData(mIDProduct);
                break;
            case R.id.iv_share:
                // Sharing does nothing until the detail has loaded, since title and image come
                // from it.
                if (mGoodsModel == null) {
                    break;
                }
                OnekeyShare oks = new OnekeyShare();
                oks.setText(mGoodsModel.goodsTitle);
                oks.setTitle(mGoodsModel.goodsTitle);
                oks.setImageUrl(mGoodsModel.thumbPicture);
                oks.setPlatform("Wechat");
                //网络地址
                oks.setUrl("/pages/auction/silentDetail?id=" + mIDProduct);

                final String mini_app_url;
                //微信小程序地址
                UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);
                // When no user is cached, the bindUserId parameter is sent with an empty value.
                String userId = "";
                if (userMode != null) {
                    userId = userMode.id + "";
                }
                mini_app_url = "/pages/auction/silentDetail?id=" + mIDProduct + "&bindUserId=" + userId;
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Only for the WeChat platform is the share turned into a mini program
                        // share, with the page path that carries the item id and bindUserId.
                        if (platform.getName().equals("Wechat")) {
                            if (!TextUtils.isEmpty(mini_app_url)) {
                                // 11: WeChat mini program share type
                                paramsToShare.setShareType(11);
                                paramsToShare.setWxUserName("YOUR_MINI_PROGRAM_ID");// 原始ID
                                paramsToShare.setWxPath(mini_app_url);// 小程序页面路径
                            }
                        }
                    }
                });
                oks.show(this);
                break;
            case R.id.txt_product_join:
                // The button acts only while the item is AUCTIONING; a logged-in user with a paid
                // deposit gets the price dialog, anyone else logged in gets the deposit dialog.
                if (mGoodsModel != null && "AUCTIONING".equals(mGoodsModel.status)) {
                    if (!UserInfoManager.getInstance().isUserLogin()) {
                        goActivity(null, LoginPassActivity.class);
                    } else {
                        if (mGoodsModel.idDepositPay) {
                            popPrice();
                        } else {
                            popBaozhenPrice();
                        }
                    }
                }
                break;
            case R.id.iv_product_home:
                // Favoriting needs a login; otherwise the login screen opens instead.
                if (!UserInfoManager.getInstance().isUserLogin()) {
                    goActivity(null, LoginPassActivity.class);
                } else {
                    onCollect();
                }
                break;
        }
    }

    /**
     * Runs on the main thread for each PaySuccModel: if the deposit was unpaid it is marked paid
     * locally without a reload, so the next tap opens the price dialog; if it was already paid,
     * the detail is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPaySucc(PaySuccModel payPriceModel) {
        if (!mGoodsModel.idDepositPay) {
            mGoodsModel.idDepositPay = true;
        } else {
            requestData(mIDProduct);
        }
    }


    private void onYuyue() {
        // Nothing is sent without an id; the reservation API takes an int, so the id text is
        // parsed first.
        if (mIDProduct == null) {
            return;
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getPaimaiYuyue(Integer.parseInt(mIDProduct)),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel model) {
                        // retCode 0 means success; the label is updated locally without a reload,
                        // and network errors are ignored.
                        if (model.retCode == 0) {
                            txtStatusTip.setText("已经\n预约");
                            txtStatusTip.setBackgroundResource(R.drawable.shape_paiming_countdown);
                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void onScanProduct() {
        // View report only: both the result and any error are ignored.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onScanAuction(mIDProduct), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void onCollect() {
        // isCanClick is reset in both callbacks, so the button unlocks after a success, a server
        // error or a network failure.
        if (!isCanClick) {
            return;
        }
        isCanClick = false;
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onPaimaiCollectProduct(mIDProduct),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel model) {
                        isCanClick = true;
                        if (model.retCode == 0) {
                            // The icon follows the local flag, flipped on success rather than
                            // reloaded from the server.
                            favorites = !favorites;
                            ivProductHome.setImageResource(favorites
                                    ? R.drawable.icon_collect_collectd : R.drawable.icon_product_collect);
                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isCanClick = true;
                    }
                });
    }

    private void onSetPrice(String price, final Dialog shareDialog) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onAuctionBid(mIDProduct, price)
                , new SimpleSubscriber<AuctionModel>() {
                    @Override
                    protected void _onNext(AuctionModel model) {
                        // On retCode 0 the toast shows model.data as the new top price, the dialog
                        // closes and the detail reloads to show the new bid log.
                        if (model.retCode == 0) {
                            ToastUtils.show("出价成功,当前最高价" + model.data + "元");
                            shareDialog.dismiss();
                            requestData(mIDProduct);
                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }


    private void onBaozhenPay() {
        // A bond order is requested for the "app" channel; on retCode 0 its order data goes
        // straight to WeChat payment.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onPayBond(mIDProduct, "app")
                , new SimpleSubscriber<PayModel>() {

                    @Override
                    protected void _onNext(PayModel model) {
                        if (model.retCode == 0) {
                            onBuyWx(model.data);
                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }


    private void onBuyWx(PayModel.PayOrderBean payModel) {
        // Copies the server-signed order fields into the WeChat request unchanged; packageValue is
        // the fixed value the WeChat SDK expects for app payments.
        PayReq request = new PayReq();
        request.appId = payModel.payModel.appid;
        request.partnerId = payModel.payModel.partnerid;
        request.prepayId = payModel.payModel.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payModel.payModel.noncestr;
        request.timeStamp = payModel.payModel.timestamp;
        request.sign = payModel.payModel.sign;
        new FastWxPay(payModel.payModel.appid, this).pay(request, new WxPayObserver() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResource) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.d("onFailed :" + msg);
            }

            @Override
            public void onSuccess() {
                // On success only the user info is refreshed; the deposit flag on mGoodsModel is
                // updated through eventPaySucc.
                LogUtils.d("onSuccss :");
                UserInfoManager.onRequestInfo();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /** Also 作者详情 of a goods detail (ProductDetailActivity). */
    static void requestAuthorDetail(final Activity activity, ProductDetailModel.DataBean mGoodsModel) {
        // Static and taking an Activity, so any screen holding a detail model can open the author
        // page; a null model does nothing.
        if (mGoodsModel == null) {
            return;
        }
        // The id is captured final for the callback and passed on as the int "detailID" extra.
        final int id = mGoodsModel.authorId;
        Observable observable = Api.getInstance().getAuthorDetail(id);
        HttpUtils.getInstance().toSubscribecaibei(observable, new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {
                // The author screen opens only on retCode 0; other codes and network errors show
                // nothing.
                if (model.retCode == 0) {
                    Intent intent = new Intent(activity, AuthorDetailActivity.class);
                    intent.putExtra("title", model.data.name);
                    intent.putExtra("url", model.data.detail);
                    intent.putExtra("detailID", id);
                    intent.putExtra("from", "detail");// 从详情
                    activity.startActivity(intent);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


}
