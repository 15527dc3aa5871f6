/*
 * Plays a live FLV stream for one room and layers a polled comment feed and an auction bidding bar
 * over the video. onCreate starts the player and fires one-off loads of the auction list, the
 * fixed-price products and the room detail. It then runs a one-second Timer whose ticks fetch
 * comments on even counts and redraw the auction countdown. Each comment answer carries the room's
 * current auction id, which drives requestPaimaiData to fill or refresh the bidding bar. The plus
 * and minus buttons step a local bid string that onSetPrice submits, while the fields lastID,
 * mCurAuction, mCurPaiping and mCurDadline carry state between these callbacks.
 */
package com.lorrerix.android.module.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.AuctionModel;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.LiveCommentModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.adapter.LiveMessageAdapter;
import com.lorrerix.android.module.adapter.LivePaimaiAdapter;
import com.lorrerix.android.module.adapter.LiveProductAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.ProductDetailModel;
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.module.model.ProductPaimaiListModel;
import com.lorrerix.android.utils.ArithUtils;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.lorrerix.android.widget.FindTextSizeChangTitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LorrerixLiveActivity extends BaseActivity {
    @BindView(R.id.txt_live_num) TextView txtNumScan;
    @BindView(R.id.txt_name) TextView txtUserName;
    @BindView(R.id.iv_avator) ImageView ivUserAvator;
    @BindView(R.id.ll_price) LinearLayout llPrice;
    @BindView(R.id.main_super_player_view) TXCloudVideoView mSuperPlayerView;
    @BindView(R.id.ll_bottom_chujia) LinearLayout llBottomChujia;
    @BindView(R.id.ll_bottom_message) LinearLayout llBottomComment;
    @BindView(R.id.et_message) EditText etMessage;
    @BindView(R.id.list_message) RecyclerView listMessage;
    @BindView(R.id.rl_paimai) QMUIRelativeLayout qmuiPaimai;
    @BindView(R.id.iv_cover) ImageView ivPaimaiCover;
    @BindView(R.id.txt_paimai_title) TextView txtPaimaiTitle;
    @BindView(R.id.txt_paimai_price) TextView txtPaimaiPrice;
    @BindView(R.id.layout_bottom_paimai) View layoutBottomPaimai;
    @BindView(R.id.txt_current_time) TextView txtPaimaiTime;
    @BindView(R.id.txt_daojishi) TextView txtDaojishiTime;
    @BindView(R.id.txt_chujia)  TextView txtChujia;
    @BindView(R.id.txt_cur_time) TextView txtCurTimeBottom;
    @BindView(R.id.txt_add_price) TextView txtAddprice;
    @BindView(R.id.txt_delete_price) TextView txtDeletePrice;
    @BindView(R.id.ll_paimai_time) LinearLayout llPaimaiTime;
    LinearLayoutManager linearLayoutManager;
    LiveMessageAdapter messageAdapter;
    /**
     * Stays null until requestOnePriceData succeeds with data; the dialog's second tab checks for
     * that before switching to it.
     */
    LiveProductAdapter productAdapter;
    TextView txtCurTime;
    TXLivePlayer mLivePlayer;

    List<String> strMessage = new ArrayList<>();
    /**
     * Shared by reference with each dialog's LivePaimaiAdapter: requestProduct clears and refills
     * this same list rather than replacing it, and auction item clicks read ids from it by
     * position.
     */
    List<ProductPaimaiBean> modelList = new ArrayList<>();
    /**
     * Overwritten in onCreate by the "detailID" extra before any request reads it.
     */
    String mRoomID = "1";

    /**
     * currentPrice is the bid the user is composing, as a decimal string, and addPriceRange is the
     * step the plus and minus buttons apply. Both stay null until the first auction detail fills
     * them, and the buttons do nothing while either is null.
     */
    String currentPrice, addPriceRange;
    /**
     * Latest auction detail. Null means the next detail response must repopulate the bidding bar.
     * Its currentPrice2 is the floor the minus button checks against.
     */
    ProductDetailModel.DataBean mCurPaiping;

    /**
     * Timer tick counter; even values trigger a comment poll, so comments are fetched on every
     * other one-second tick.
     */
    public int curTime;
    Timer mTimer;
    private String mVideoPath = null;

    UserMode mUserName;
    /**
     * Auction id from the latest comment answer; 0 means none has been seen, and onSetPrice
     * refuses to bid while it is 0.
     */
    public int mCurAuction;
    /**
     * Deadline compared against System.currentTimeMillis, so it is read as epoch milliseconds. The
     * tick skips the countdown while it is still 0.
     */
    public long mCurDadline;

    /**
     * Id of the last comment shown; 0 means none yet, which makes the next answer replace the list
     * instead of appending.
     */
    public int lastID;

    /**
     * Order matters here: views are bound before the player view is attached and the message list
     * is set up. The Timer is scheduled after that, so its first tick 10 ms later finds
     * messageAdapter ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorrerix_live);
        ButterKnife.bind(this);
        mRoomID = getIntent().getStringExtra("detailID");
        mTimer = new Timer();
        //获取传递过来的播放地址
        mVideoPath = getIntent().getStringExtra("playUrl");
        LogUtils.d("url :"+mVideoPath);
        //创建腾讯云直播
        mLivePlayer = new TXLivePlayer(this);
        // Playback starts here only with the extra's URL; when the extra was empty,
        // requestLiveDetail starts play later with the room's own URL.
        mLivePlayer.startPlay(mVideoPath, TXLivePlayer.PLAY_TYPE_LIVE_FLV); // FLV播放地址
        mLivePlayer.setPlayerView(mSuperPlayerView);

        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no listener and released in onDestroy with the same null
        // listener, so nothing reacts to a focus loss in between.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);

        listMessage.setLayoutManager(linearLayoutManager);
        messageAdapter = new LiveMessageAdapter(R.layout.item_live_message, new ArrayList());
        listMessage.setAdapter(messageAdapter);
        int dip1 = DensityUtils.dp2px(this, 1);
        // Gives a 6dp corner radius, a 1dp shadow and 0.6 shadow alpha, with each dp value
        // converted to pixels through dip1.
        qmuiPaimai.setRadiusAndShadow(6 * dip1, 1* dip1, 0.6f);
        //竞拍列表
        requestProduct();
        // The keyboard's send action posts the comment and returns true to consume the action; any
        // other action returns false and is left to the default handling.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onComment();
                    return true;
                }
                return false;
            }
        });
        requestOnePriceData();
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Event -2301 shows a toast and closes the screen. Event 2012 carries a byte
                // payload under "EVT_GET_MSG" that is decoded as UTF-8 and shown. All other events
                // are ignored.
                if (event == -2301) {
                    ToastUtils.show("网络断开，直播失败");
                    finish();
                } else if (event == 2012) {
                    try {
                        String str = new String(param.getByteArray("EVT_GET_MSG"), "UTF-8");
                        ToastUtils.show(str);
                    } catch (UnsupportedEncodingException e ) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        // A TimerTask runs on the Timer's own thread, so each tick posts to the UI thread before
        // touching views or the shared fields. The first tick comes after 10 ms, then one every
        // 1000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LorrerixLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (curTime % 2 == 0) {
                            requestCommentListData();
                        }
                        curTime++;
                        if (mCurDadline != 0) {
                            // Seconds left, clamped at 0 once the deadline has passed. For
                            // example, a deadline 75 500 ms ahead gives 75 after integer division.
                            long courDown = Math.max(0L, (mCurDadline - System.currentTimeMillis()) / 1000);
                            // Above 15 seconds the card is 200dp wide with the countdown row
                            // hidden. At 15 or below the row shows the seconds and the card widens
                            // to 280dp.
                            if (courDown > 15) {
                                qmuiPaimai.getLayoutParams().width = DensityUtils.dip2px(LorrerixLiveActivity.this, 200);
                                llPaimaiTime.setVisibility(View.GONE);
                            } else {
                                txtDaojishiTime.setText(courDown + " 秒");
                                llPaimaiTime.setVisibility(View.VISIBLE);
                                qmuiPaimai.getLayoutParams().width = DensityUtils.dip2px(LorrerixLiveActivity.this, 280);
                            }
                            // h holds whole minutes and m the remaining seconds: 75 gives h 1, m
                            // 15 and the text "01:15".
                            long h = courDown / 60;
                            long m = courDown % 60;
                            txtPaimaiTime.setText(getStringTime(h) + ":" + getStringTime(m));
                        }
                    }
                });
            }
        }, 10, 1000);
        // Room detail is requested last; until it answers, mUserName is null and the dialog header
        // in onProduct stays blank.
        requestLiveDetail();
    }

    /**
     * Loads the room's host data and keeps it in mUserName for the popup in onProduct. It also
     * fills the header avatar, name and viewer count. A null response or null data is ignored.
     */
    private void requestLiveDetail(){
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getLiveDetail(mRoomID), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel bean) {
                if(bean == null || bean.data == null){
                    return;
                }
                UserMode user = bean.data;
                mUserName = user;
                // Opened without "playUrl" (SysMessageFragment), the room's detail gives it.
                if (TextUtils.isEmpty(mVideoPath)) {
                    mVideoPath = user.playUrl;
                    mLivePlayer.startPlay(mVideoPath, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                }
                ImageUtils.loadImage(LorrerixLiveActivity.this, user.avatar, ivUserAvator);
                txtUserName.setText(user.name);
                txtNumScan.setText(user.roomView + "人观看");
            }

            @Override
            protected void _onError(String message) {
                 }
        });
    }



    public void requestCommentListData() {
        // a poll and the fetch a sent comment starts can both be in flight after the same lastID;
        // once one answer has moved lastID on, the other one's comments are already shown
        final int askedAfter = lastID;
        // Sends the id of the last shown comment, so each answer builds on what is already listed.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getLiveComment(mRoomID,lastID), new SimpleSubscriber<LiveCommentModel>() {
            @Override
            protected void _onNext(LiveCommentModel bean) {
                getLoadDialogAndDismiss();
                // The loading dialog is dismissed before the checks, so it closes even when the
                // answer is dropped.
                if (bean.data == null || askedAfter != lastID) {
                    return;
                }
                if (bean.data.commentList!=null&&bean.data.commentList.size()>0) {
                    // The first answer replaces the list; later ones append.
                    if (lastID == 0) {
                        messageAdapter.setNewData(bean.data.commentList);
                    } else {
                        List<UserMode> data = bean.data.commentList;
                        if (data != null && data.size() > 0) {
                            messageAdapter.addData(bean.data.commentList);
                        }
                    }
                    // The code takes the last item of the answer as the newest. Items with ids 40,
                    // 41, 42 leave lastID at 42, which the next request sends.
                    lastID = bean.data.commentList.get(bean.data.commentList.size()-1).id;
                }
                // A non-zero auctionId means an auction is running. A changed id clears
                // mCurPaiping so requestPaimaiData refills the bar and resets the bid to the new
                // item's price. An id of 0 hides the bar instead.
                if (bean.data.auctionId != 0) {
                    if (bean.data.auctionId != mCurAuction) {
                        mCurPaiping = null;
                    }
                    mCurAuction = bean.data.auctionId;
                    requestPaimaiData();
                } else {
                    mCurPaiping = null;
                    layoutBottomPaimai.setVisibility(View.GONE);
                }
                // Scrolls to the bottom after every answer that passes the checks, even when it
                // brought no new comments.
                onSendMessage();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    /**
     * Fetches detail for mCurAuction. Title, cover, step labels and the local bid are written only
     * when mCurPaiping is null, so a bid the user has stepped up is not reset by each poll. The
     * top price, deadline and countdown refresh on every answer.
     */
    void requestPaimaiData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getProductPaimaiDetail(mCurAuction + ""), new SimpleSubscriber<ProductDetailModel>() {
            @Override
            protected void _onNext(ProductDetailModel bean) {
                ProductDetailModel.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }
                if (mCurPaiping == null) {
                    layoutBottomPaimai.setVisibility(View.VISIBLE);
                    txtPaimaiTitle.setText(data.goodsTitle);
                    ImageUtils.loadImage(LorrerixLiveActivity.this, data.thumbPicture, ivPaimaiCover);
                    txtAddprice.setText("+" + UtilHelper.getMoney(data.addPriceRange));
                    txtDeletePrice.setText("-" + UtilHelper.getMoney(data.addPriceRange));
                    addPriceRange = data.addPriceRange;
                    txtCurTimeBottom.setText(UtilHelper.getMoney(data.currentPrice));
                    currentPrice = data.currentPrice;
                }
                txtPaimaiPrice.setText("¥" + data.currentPrice);
                // currentPrice2 keeps the server's price on the stored detail, and the minus
                // button will not go below it.
                data.currentPrice2 = data.currentPrice;
                mCurPaiping = data;
                if (mCurDadline != data.deadline) {
                    mCurDadline = data.deadline;
                }
                // Applies the same countdown layout as the timer tick straight away, so the card
                // is right before the next tick arrives.
                long courDown = Math.max(0L, (data.deadline - System.currentTimeMillis()) / 1000);
                if (courDown > 15) {
                    qmuiPaimai.getLayoutParams().width = DensityUtils.dip2px(LorrerixLiveActivity.this, 200);
                    llPaimaiTime.setVisibility(View.GONE);
                } else {
                    txtDaojishiTime.setText(courDown + " 秒");
                    llPaimaiTime.setVisibility(View.VISIBLE);
                    qmuiPaimai.getLayoutParams().width = DensityUtils.dip2px(LorrerixLiveActivity.this, 280);
                }
                long h = courDown / 60;
                long m = courDown % 60;
                txtPaimaiTime.setText(getStringTime(h) + ":" + getStringTime(m));
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }


    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12"; values of 100 or more keep all their
     * digits.
     */
    public String getStringTime(long ss) {
        if (ss < 10) {
            return "0"+ss;
        }
        return ""+ss;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLivePlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the stream, releases the video view and returns audio focus, then cancels the
        // Timer so no further ticks run.
        mLivePlayer.stopPlay(true);
        mSuperPlayerView.onDestroy();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Loads the room's auction list once, at creation. The list is refilled in place, so a dialog
     * already built on modelList sees the new items.
     */
    private void requestProduct() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getLiveAuctionList(mRoomID), new SimpleSubscriber<ProductPaimaiListModel>() {
            @Override
            protected void _onNext(ProductPaimaiListModel bean) {
                if (bean != null) {
                    modelList.clear();
                    modelList.addAll(bean.data);
                }

            }

            @Override
            protected void _onError(String message) {
            }
        });

    }

    /**
     * Builds a fresh bottom dialog on each gift tap: a host header, a two-tab strip and one
     * RecyclerView whose adapter is swapped per tab. No ViewPager is involved, so tab clicks move
     * the indicator by hand.
     */
    public void onProduct() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_person, null);
        ImageView imageView = contentView.findViewById(R.id.iv_avator);
        TextView textView = contentView.findViewById(R.id.txt_username);

        TextView textView1 = contentView.findViewById(R.id.txt_num);
        if (mUserName != null) {
            ImageUtils.loadImage(this, mUserName.avatar, imageView);
            textView.setText(mUserName.name);
            textView1.setText(mUserName.roomView+ "人观看");
        }

        Dialog dialog = DialogHelper.getCommonDialog(this, contentView, Gravity.BOTTOM, R.style.popupTranAnimation);
        MagicIndicator indicator = contentView.findViewById(R.id.indicator_product);
        RecyclerView pagePaimai = contentView.findViewById(R.id.layout_product);
        final String[] tab = new String[]{"竞拍", "一口价"};
        // The dialog opens on the auction tab, backed directly by modelList.
        LivePaimaiAdapter mPaimaiAdapter = new LivePaimaiAdapter(this, 0, modelList);
        mPaimaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LorrerixLiveActivity.this, ProductPaimaiActivity.class);
                intent.putExtra("detailID", modelList.get(position).id + "");
                LorrerixLiveActivity.this.startActivity(intent);
            }
        });
        mPaimaiAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_shouyi, null));

        pagePaimai.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pagePaimai.setAdapter(mPaimaiAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                FindTextSizeChangTitleView clipPagerTitleView = new FindTextSizeChangTitleView(context);
                clipPagerTitleView.setTextSize(14);
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                clipPagerTitleView.setText(tab[index]);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab 1 shows fixed-price products only once requestOnePriceData has built
                        // productAdapter. Until then the auction list stays shown, though the
                        // indicator still moves.
                        if (index == 1) {
                            if (productAdapter != null) {
                                pagePaimai.setAdapter(productAdapter);
                            }
                        } else {
                            pagePaimai.setAdapter(mPaimaiAdapter);
                        }
                        // Selecting the tab and scrolling to it with offset 0 moves the line to
                        // the tapped tab, doing the work a pager's callbacks would do.
                        indicator.onPageSelected(index);
                        indicator.onPageScrolled(index, 0, 0);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at a fixed 18dp width with 8dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtils.dp2px(LorrerixLiveActivity.this, 18));
                indicator.setRoundRadius(DensityUtils.dp2px(LorrerixLiveActivity.this, 8));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        dialog.show();
    }
    public void onSendMessage() {
        listMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
    }
    /**
     * Handles the gift icon, the bid step buttons, the switch to the bid bar and the bid submit.
     */
    @OnClick({R.id.iv_gift, R.id.txt_open_price, R.id.txt_send_price,
            R.id.txt_add_price, R.id.txt_delete_price,
            R.id.txt_cur_time
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gift:
                onProduct();
                break;
            case R.id.txt_add_price://+
                if (currentPrice == null || addPriceRange == null) {
                    break;
                }
                currentPrice = ArithUtils.add(currentPrice + "", addPriceRange+ "");
                txtCurTimeBottom.setText(UtilHelper.getMoney(String.valueOf(currentPrice)));
                break;
            case R.id.txt_delete_price://-
                // Minus is refused while any input is missing, or when one step down would fall
                // under the server's price. Bid 120, step 10 and server price 115 give 110 < 115,
                // so nothing changes; with a server price of 100 the step goes through.
                if (currentPrice == null || addPriceRange == null || mCurPaiping == null || Double.parseDouble(currentPrice) - Double.parseDouble(
                        addPriceRange) < Double.parseDouble(mCurPaiping.currentPrice2)) {
                    break;
                }
                currentPrice = ArithUtils.subtract(currentPrice,addPriceRange);
                txtCurTimeBottom.setText(UtilHelper.getMoney(String.valueOf(currentPrice)));
                break;
            // Swaps the comment bar for the bid bar; any bid answer swaps them back.
            case R.id.txt_open_price:
                llBottomChujia.setVisibility(View.VISIBLE);
                llBottomComment.setVisibility(View.GONE);
                break;
            case R.id.txt_send_price:
                //出价
                onSetPrice(currentPrice);
                break;
        }
    }

    /**
     * Does nothing until a comment poll has reported an auction. Whatever the server answers, the
     * bottom bar returns to comments. retCode 0 shows the highest price taken from bean.data, and
     * any other code shows errorMsg.
     */
    private void onSetPrice(String price) {
        if (mCurAuction == 0) {
            return;
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onAuctionBid(mCurAuction + "", price
        ), new SimpleSubscriber<AuctionModel>() {
            @Override
            protected void _onNext(AuctionModel bean) {
                llBottomChujia.setVisibility(View.GONE);
                llBottomComment.setVisibility(View.VISIBLE);
                if (bean.retCode == 0) {
                    ToastUtils.show("出价成功,当前最高价" + bean.data + "元");
                } else {
                    ToastUtils.show(bean.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 评论
     */
    private void onComment() {
        // The room id goes in first; the content is checked before sending, and an empty box only
        // shows a toast.
        HashMap<String, String> params = new HashMap<>();
            params.put("liveRoomId",mRoomID);
        String content = etMessage.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("评论不能为空");
            return;
        }
        params.put("content",content);
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onCommentLive(params), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel bean) {
                // On success the new comment is fetched at once rather than on the next poll, then
                // the input is cleared and the keyboard closed.
                if (bean.retCode == 0) {
                    onSendMessage();
                    requestCommentListData();
                    etMessage.setText("");
                    KeyBoradUtils.closeKeyborad(etMessage, LorrerixLiveActivity.this);
                } else {
                    ToastUtils.show(bean.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Loads the fixed-price products and builds productAdapter for the dialog's second tab; with
     * null data the adapter stays unset. Item clicks open ProductDetailActivity with the product's
     * id as "detailID".
     */
    void requestOnePriceData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getLiveProductList(mRoomID), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onNext(ProductListModel bean) {

                LogUtils.d("result :"+bean.toString());
                // The list is raw-typed, so each item is cast to ProductModel when it is clicked.
                final List data = bean.data;
                if (data != null) {
                    productAdapter = new LiveProductAdapter(LorrerixLiveActivity.this, 0, data);
                    View view = LayoutInflater.from(LorrerixLiveActivity.this).inflate(R.layout.empty_shouyi, null);
                    productAdapter.setEmptyView(view);
                    productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("detailID", ((ProductModel)data.get(position)).getId() + "");
                            goActivity(bundle, ProductDetailActivity.class);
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
     * Shows a price as digit images after a leading icon in llPrice and reveals the txtChujia
     * label, then hides both after 1.5 seconds. A price of 0 or less adds no digits, leaving the
     * icon alone.
     */
    public void onMarkPrice(int price) {
        llPrice.removeAllViews();
        llPrice.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.pp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dip2px(this, 3);
        imageView.setLayoutParams(layoutParams);
        llPrice.addView(imageView);

        // Digits are taken from the least significant end, so each image is inserted right after
        // the icon and 123 shows as 1, 2, 3.
        while (price > 0) {
            int i = price % 10;
            price = price / 10;
            imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageResource(R.drawable.p0);
            } else if (i == 1) {
                imageView.setImageResource(R.drawable.p1);
            } else if (i == 2) {
                imageView.setImageResource(R.drawable.p2);
            } else if (i == 3) {
                imageView.setImageResource(R.drawable.p3);
            } else if (i == 4) {
                imageView.setImageResource(R.drawable.p4);
            } else if (i == 5) {
                imageView.setImageResource(R.drawable.p5);
            } else if (i == 6) {
                imageView.setImageResource(R.drawable.p6);
            } else if (i == 7) {
                imageView.setImageResource(R.drawable.p7);
            } else if (i == 8) {
                imageView.setImageResource(R.drawable.p8);
            } else if (i == 9) {
                imageView.setImageResource(R.drawable.p9);
            }
            llPrice.addView(imageView, 1);
        }
        llBottomChujia.setVisibility(View.GONE);
        llBottomComment.setVisibility(View.VISIBLE);
        txtChujia.setVisibility(View.VISIBLE);

        // Creates a new Timer on each call, which fires once after 1500 ms and hides the views on
        // the UI thread. Overlapping calls each schedule their own hide.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LorrerixLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llPrice.setVisibility(View.GONE);
                        txtChujia.setVisibility(View.GONE);
                    }
                });
            }
        }, 1500);
    }
}
