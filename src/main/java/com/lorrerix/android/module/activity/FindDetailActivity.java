/*
 * Shows one community post with its comment thread: the post body, author bar, linked product and
 * pictures sit in a header above a paged comment list. onCreate builds the header and adapter,
 * then fetches the detail and the first comment page in parallel. Tapping a comment or a nested
 * reply stores a reply target, and onComment reads it when the send key is pressed. Follow and
 * like results update the stored detail model and post it on the event bus. A JavaScript bridge
 * lets the article WebView report its content height so the header can grow to fit it.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.adapter.FindCommentAdapter;
import com.lorrerix.android.module.adapter.FindDetailPicAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.FindCommentList;
import com.lorrerix.android.module.model.FindCommentModel;
import com.lorrerix.android.module.model.FindModel;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.lorrerix.android.widget.SoftKeyBoardListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindDetailActivity extends BaseActivity {

    @BindView(R.id.iv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.txt_comment_number)
    TextView txtCommentNumber;
    @BindView(R.id.txt_comment_dianzhan)
    TextView txtCommentDianzhan;
    @BindView(R.id.txt_status_guanzhu)
    TextView txtStatusGuanzhu;

    /**
     * Views found inside the inflated header layout rather than bound by ButterKnife, because the
     * header is not part of the activity's content view; they are assigned in onCreate before any
     * request is made.
     */
    LinearLayout llFIndInfo;
    WebView webDetail;
    TextView txtAuthorGoods;
    TextView txtNamePrice;
    TextView txtNameGoods;
    ImageView ivCover;
    ImageView ivPIc;
    TextView findContent;
    RecyclerView listPic;
    RelativeLayout rlGoods;
    List<String> listPicData = new ArrayList<>();
    /**
     * Backing list handed to the comment adapter; later pages replace or extend the adapter's data
     * through setNewData and addData.
     */
    List<FindCommentModel> listData = new ArrayList<>();
    FindCommentAdapter findCommentAdapter;
    TextView txtCommentNum;

    @BindView(R.id.list_comment)
    PulltoRefreshRecyclerView listFindComment;

    @BindView(R.id.ll_parent)
    View parentView;

    @BindView(R.id.et_comment_content)
    EditText etCommentContent;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_status_like)
    ImageView ivStatusLike;

    /**
     * Null until requestDetail succeeds; the share, follow and like handlers read it afterwards.
     */
    FindModel mDetailModel;

    /**
     * Reply targets: a top-level comment and a nested reply. They are set by the two click
     * listeners, cleared when the keyboard hides, and read by onComment to build the reply fields.
     */
    FindCommentModel modelRepley;
    FindCommentModel modelSonRepley;
    /**
     * Post id from the "detailID" extra; it is used in every request and in the shared link.
     */
    String mFindID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_detail);
        ButterKnife.bind(this);
        mFindID = getIntent().getStringExtra("detailID");
        // The header is inflated with no parent and then given to the adapter, so it scrolls with
        // the comments instead of staying fixed above them.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_find_item,null);
        llFIndInfo = headerView.findViewById(R.id.ll_find_info);
        webDetail = headerView.findViewById(R.id.web_content);
        setupWebView();
        txtAuthorGoods = headerView.findViewById(R.id.txt_goods_desc);
        txtNamePrice = headerView.findViewById(R.id.txt_price);
        txtNameGoods = headerView.findViewById(R.id.txt_name);
        ivCover = headerView.findViewById(R.id.iv_cover);
        ivPIc = headerView.findViewById(R.id.iv_pic);
        findContent = headerView.findViewById(R.id.findContent);
        listPic = headerView.findViewById(R.id.list_pic);
        txtCommentNum = headerView.findViewById(R.id.txt_comment_num);
        rlGoods = headerView.findViewById(R.id.rl_goods);
        findCommentAdapter = new FindCommentAdapter(R.layout.item_comment,listData);
        findCommentAdapter.addHeaderView(headerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_comment, null);
        // With setHeaderAndEmpty(true) further down, the empty view shows below the header when
        // there are no comments, so the post stays visible.
        findCommentAdapter.setEmptyView(emptyView);

        listFindComment.setAdapter(findCommentAdapter);
        // Pull-to-refresh is off, so onRefresh is never needed; only load-more pages through
        // comments.
        listFindComment.setEnableRefresh(false);

        listFindComment.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestCommentList();
            }
        });
        findCommentAdapter.setHeaderAndEmpty(true);

        requestDetail();

        etCommentContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed, by returning true; other actions return
                // false so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    KeyBoradUtils.closeKeyborad(FindDetailActivity.this);
                    if(UserInfoManager.getInstance().isUserLogin()){
                        onComment();
                    }else{
                        goActivity(null,LoginPassActivity.class);
                    }
                    return true;
                }
                return false;
            }
        });



        findCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Storing the tapped comment makes the next send a reply to it; the hint shows
                // that comment's nickname so the user can see who they are answering.
                modelRepley = findCommentAdapter.getData().get(position);
                etCommentContent.setHint("回复"+modelRepley.nickname);
                UtilHelper.openKeybord(etCommentContent,FindDetailActivity.this);
            }
        });

        findCommentAdapter.setOnSonItemClick(new FindCommentAdapter.OnSonItemClick() {
            @Override
            public void onSonClick(FindCommentModel model) {
                modelSonRepley = model;
                etCommentContent.setHint("回复"+modelSonRepley.replyName);
                UtilHelper.openKeybord(etCommentContent,FindDetailActivity.this);
            }
        });

        // Hiding the keyboard clears both reply targets and restores the default hint. Dismissing
        // the keyboard without sending therefore turns the next send back into a plain comment on
        // the post.
        SoftKeyBoardListener.setListener(FindDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                modelRepley = null;
                modelSonRepley = null;
                etCommentContent.setHint("说点什么…");
            }
        });

        // The first comment page is requested right away, in parallel with requestDetail, using
        // whatever page number the list starts with.
        requestCommentList();
    }

    //加载网页
    private void setupWebView(){
        // JavaScript has to be on both for the injected image-sizing script and for the resize
        // callback through the MyApp bridge.
        webDetail.getSettings().setJavaScriptEnabled(true);
        //添加Android原生和JS交互的类,其中MyApp就是原生给JS的对象的名字
        //将 URL 的高度交给 JS 计算，再交给原生来重新设置
        webDetail.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load the body's rendered height in CSS pixels is passed to
                // resize, so the WebView inside the header can be given a fixed pixel height.
                view.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        // Registers this activity under the name MyApp, which is the object the onPageFinished
        // script calls.
        webDetail.addJavascriptInterface(this, "MyApp");
    }
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webDetail.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                        (int) (height * getResources().getDisplayMetrics().density + DensityUtils.dp2px(FindDetailActivity.this,30))));
            }
        });
    }

    public void requestCommentList(){
        // The page index comes from the list view's mCurPager. Page 0 replaces the adapter data
        // and any other page appends to it.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFindCommentList(listFindComment.mCurPager,mFindID),new SimpleSubscriber<FindCommentList>(){
            @Override
            protected void _onNext(FindCommentList request) {
                getLoadDialogAndDismiss();
                if(request!=null && request.data!=null) {

                    if(listFindComment.mCurPager ==0) {
                        findCommentAdapter.setNewData(request.data);
                    }else{
                        findCommentAdapter.addData(request.data);
                    }
                    listFindComment.refreshComplete();
                    listFindComment.loadMoreComplete();
                    // A page of fewer than 20 items is treated as the last one, so load-more
                    // stops; a null response or null data leaves the loading state unchanged.
                    if(request.data.size() < 20)
                        listFindComment.loadMoreEnd();

                }
            }

            @Override
            protected void _onError(String error) {
                getLoadDialogAndDismiss();
                listFindComment.loadFailed();
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Sends a comment. With no reply target it is a top-level comment on the post; with a target
     * it also sends reply id, reply user id and comment id.
     */
    private void onComment() {
        Map<String,String> params = new HashMap<>();
        params.put("communityId",mFindID);
        String content = etCommentContent.getText().toString();
        // Empty text stops here with a toast, before any request, and the reply targets stay as
        // they are.
        if(TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空");
            return;
        }
        params.put("content",content);
        if(modelRepley!=null){
            params.put("replyId",modelRepley.id+"");
            params.put("replyUserId",modelRepley.userId+"");
            params.put("commentId",modelRepley.id+"");
        }
        // This check runs after the top-level one and writes the same three keys, so if both
        // targets are set the nested reply's values replace the comment's in the map.
        if(modelSonRepley!=null){
            params.put("replyId",""+modelSonRepley.replyId);
            params.put("replyUserId",""+modelSonRepley.replyUserId);
            params.put("commentId",""+modelSonRepley.id);
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onCommentFind(params),new SimpleSubscriber<BaseModel>(){
            @Override
            protected void _onNext(BaseModel request) {
                if(request.retCode ==0) {
                    ToastUtils.show("评论成功");
                    etCommentContent.setText("");
                    // Setting the page back to 0 makes requestCommentList replace the whole list,
                    // so the new comment shows in its place in the first page.
                    listFindComment.mCurPager = 0;
                    requestCommentList();
                    KeyBoradUtils.closeKeyborad(etCommentContent,FindDetailActivity.this);
                }else{
                    ToastUtils.show(request.errorMsg);
                }
            }

            @Override
            protected void _onError(String error) {

            }
        });

    }

    private void requestDetail(){
        // Loads the post. A non-zero retCode or a failed request closes the screen after a toast,
        // so the rest of the activity only runs with a loaded model.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFindDetail(mFindID),new SimpleSubscriber<FindDetailModel>(){
            @Override
            protected void _onNext(FindDetailModel request) {
                if(request.retCode ==0) {
                    FindModel data = request.data;
                    mDetailModel = data;
                    txtName.setText(data.nickname);
                    ImageUtils.loadImage(FindDetailActivity.this,data.avatar,ivAvator);
                    findCommentAdapter.setUserID(data.userId);
                    // The badge is hidden for level 0 or below. Level 1 and level 2 each have
                    // their own drawable, and every other level falls to the third.
                    ivLevel.setVisibility(data.userLevel>0?View.VISIBLE:View.GONE);
                    if(data.userLevel==1){
                        ivLevel.setImageResource(R.drawable.setting_baiying);
                    }else if(data.userLevel==2){
                        ivLevel.setImageResource(R.drawable.setting_huangjin);
                    }else{
                        ivLevel.setImageResource(R.drawable.setting_zhuanshi);
                    }
                    txtCommentNumber.setText(data.commentNum);
                    txtCommentNum.setText("共"+data.commentNum+"条评论");
                    txtCommentDianzhan.setText(data.likeNum);
                    txtStatusGuanzhu.setText(data.isAttention?"已关注":"关注");
                    ivStatusLike.setImageResource(data.isLike?R.drawable.icon_find_like:R.drawable.icon_find_unlike);
                    txtStatusGuanzhu.setBackgroundResource(data.isAttention?R.drawable.shape_paimai_untip:R.drawable.shape_order_btn);

                    // Article posts treat content as HTML for the WebView; any other type is shown
                    // as plain text in findContent.
                    if("article".equals(data.type)) {
                        webDetail.setVisibility(View.VISIBLE);
                        findContent.setVisibility(View.GONE);
                        // The appended script runs after the body and sets every img to full width
                        // with auto height, so wide pictures fit the screen before the height is
                        // measured.
                        String bodyContent = data.content+"<script type=\"text/javascript\">" +
                                "var imgs = document.getElementsByTagName('img');" +
                                "for(var i = 0; i<imgs.length; i++){" +
                                "imgs[i].style.width = '100%';" +
                                "imgs[i].style.height = 'auto';}" +
                                "</script>";
                        String content = bodyContent.replace("&amp;zoom=640w","");

                        // A null base URL means relative links in the HTML have no origin to
                        // resolve against.
                        webDetail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }else{
                        findContent.setText(data.content);
                    }
                    // The root layout is revealed only after a successful detail response, so the
                    // user never sees an unfilled screen.
                    parentView.setVisibility(View.VISIBLE);
                    if (data.goods!=null){
                        rlGoods.setVisibility(View.VISIBLE);

                        ProductModel goods = data.goods;
                        ImageUtils.loadImage(FindDetailActivity.this,goods.thumbPicture,ivCover);
                        txtNameGoods.setText(goods.name);
                        txtAuthorGoods.setText(goods.getAuthorName()+"【作者】");
                        txtNamePrice.setText("¥"+UtilHelper.getMoney(goods.getPrice()+""));
                        rlGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(FindDetailActivity.this, ProductDetailActivity.class);
                                // The product id goes under the same "detailID" extra key that
                                // this activity reads for its own id.
                                intent.putExtra("detailID", "" + goods.getId());
                                startActivity(intent);
                            }
                        });
                    }

                    // This listener replaces the one ButterKnife attached through @OnClick. Before
                    // the detail arrives, a tap reaches onClick, whose switch has no case for this
                    // view, so nothing happens.
                    txtStatusGuanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(UserInfoManager.getInstance().isUserLogin()){
                                onGuanzhu(data);
                            }else{
                                goActivity(null,LoginPassActivity.class);
                            }
                        }
                    });
                    if(data.pictureList!=null){
                        // One picture gets a single ImageView; any other count, including an empty
                        // list, gets a grid.
                        if(data.pictureList.size()==1){
                            ivPIc.setVisibility(View.VISIBLE);
                            listPic.setVisibility(View.GONE);
                            String iamgePath = data.pictureList.get(0);
                            Glide.with(FindDetailActivity.this).load(iamgePath).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
                                    int width = arg0.getWidth();
                                    int height = arg0.getHeight();
                                    // Height is scaled from the bitmap's aspect ratio against a
                                    // 200dp reference; multiplying before dividing keeps integer
                                    // precision. For a 1000x500 image at density 3 (200dp = 600
                                    // px): 500 * 600 / 1000 = 300 px.
                                    ivPIc.getLayoutParams().height =  height * DensityUtils.dp2px(FindDetailActivity.this,200) / width;
                                    ivPIc.setImageBitmap(arg0);
                                }
                            });
                            ivPIc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("url", (Serializable) data.pictureList);
                                    bundle.putInt("position", 0);
                                    Intent intent = new Intent(FindDetailActivity.this, ImageActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }else{
                            FindDetailPicAdapter findDetailPicAdapter = new FindDetailPicAdapter(FindDetailActivity.this,R.layout.item_pic,data.pictureList);
                            // Four pictures use a 2x2 grid at two thirds of (window width minus
                            // 30dp), so cells match the size of the 3-column grid. For a 1080 px
                            // window at density 3: (1080 - 90) * 2 / 3 = 660 px.
                            if(data.pictureList.size()==4){
                                listPic.setLayoutManager(new GridLayoutManager(FindDetailActivity.this,2));
                                listPic.getLayoutParams().width = (UtilHelper.getWindowWidth(FindDetailActivity.this) - DensityUtils.dp2px(FindDetailActivity.this,30))*2/3;
                            }else{
                                listPic.setLayoutManager(new GridLayoutManager(FindDetailActivity.this,3));
                            }
                            findDetailPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Bundle bundle = new Bundle();
                                    // The full picture list and the tapped index go to
                                    // ImageActivity, so the viewer opens on that picture and can
                                    // page through the rest.
                                    bundle.putSerializable("url", (Serializable) data.pictureList);
                                    bundle.putInt("position", position);
                                    Intent intent = new Intent(FindDetailActivity.this, ImageActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            listPic.setAdapter(findDetailPicAdapter);
                        }


                    }

                }else{
                    ToastUtils.show("动态找不到了~");
                    finish();
                }
            }
            @Override
            protected void _onError(String error) {
                ToastUtils.show(error);
                finish();
            }
        });
    }
    /*
     * 关注/取消关注
     * */
    public void onGuanzhu(FindModel model) {
        // Follows or unfollows the author in one call. On success the local flag is flipped
        // instead of read back from the server.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onUserFollow(model.userId+""), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel request) {
                if (request.retCode == 0) {
                    model.isAttention = !model.isAttention;
                    // model is the object that requestDetail stored in mDetailModel, so both names
                    // point to the same flag; the updated model is then posted for event-bus
                    // subscribers.
                    mDetailModel.isAttention = model.isAttention;
                    txtStatusGuanzhu.setText(model.isAttention?"已关注":"关注");
                    txtStatusGuanzhu.setBackgroundResource(model.isAttention?R.drawable.shape_paimai_untip:R.drawable.shape_order_btn);
                    EventBusUtils.post(mDetailModel);
                } else {
                    ToastUtils.show(request.errorMsg);
                }
            }

            @Override
            protected void _onError(String error) {
            }
        });
    }

    // view转bitmap
    public Bitmap loadBitmapFromViewBySystem(View v) {
        // The drawing cache is copied with createBitmap before it is turned off, because turning
        // it off releases the cached bitmap.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }


    private Bitmap createBitmap(View v) {
        // Returns the view's own drawing-cache bitmap rather than a copy, so it stays tied to the
        // view's cache.
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }
    /**
     * 获取控件的截图
     *
     * @param view 传入target view
     */
    public static Bitmap getViewBitmap(View view) {
        // Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
        // laid out, since Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @OnClick({R.id.iv_share, R.id.iv_status_like, R.id.txt_status_guanzhu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                //分享
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("藏友社区 文玩爱好者聚集地 快来围观");
                oks.setText("藏友社区 文玩爱好者聚集地 快来围观");
                // The first post picture is the share thumbnail when there is one; otherwise a
                // fixed icon URL is used.
                if(mDetailModel.pictureList!=null && mDetailModel.pictureList.size()>0){
                    oks.setImageUrl(mDetailModel.pictureList.get(0));
                }else{
                    oks.setImageUrl("https://static.example/ic_launcher.png");
                }
                //配置小程序中转页面
                oks.setUrl("/pages/community/detail?id="+mFindID);
                oks.setPlatform("Wechat");
                // Reads the cached user from Hawk. With no cached user, bindUserId is sent empty.
                UserMode mUserMode = Hawk.get(UserInfoManager.USER_CACHE);
                String currId="";
                if(mUserMode!=null)
                    currId = mUserMode.id+"";
                // This path always starts with a fixed literal, so it is never empty, and the
                // mini-program branch in the callback below is always taken for the Wechat
                // platform.
                String mini_app_url = "/pages/community/detail?id="+mFindID+"&bindUserId="+currId;
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        //微信分享设置
                        if (platform.getName().equals("Wechat")) {
                            //判断是否为小程序分享
                            boolean isWechatMin = !TextUtils.isEmpty(mini_app_url);
                            if (isWechatMin) {
                                paramsToShare.setShareType(11); //小程序分享类型
                                paramsToShare.setWxUserName("YOUR_MINI_PROGRAM_ID"); //小程序原始id
                                paramsToShare.setWxPath(mini_app_url); //小程序页面路径

                            }
                        }
                    }
                });
                // 启动分享GUI
                oks.show(FindDetailActivity.this);
                break;
            case R.id.iv_status_like:
                // Liking needs a login; without one the user is sent to the password login screen.
                if(UserInfoManager.getInstance().isUserLogin()){
                    onLike();
                }else{
                    goActivity(null,LoginPassActivity.class);
                }
                break;


        }
    }

    /*
     * 点赞、取消点赞
     * */
    public void onLike() {
        // Toggles the like on the server. Unlike follow, the new count and like flag are read from
        // the response rather than flipped locally.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onFindLike(mFindID), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel request) {
                if (request.retCode == 0) {
                    // The stored model is updated before it is posted, so subscribers receive the
                    // server's count and flag.
                    mDetailModel.likeNum = request.data.number;
                    mDetailModel.isLike = request.data.flag;
                    ToastUtils.show(request.data.flag ? "点赞成功" : "取消点赞成功");
                    ivStatusLike.setImageResource(request.data.flag?R.drawable.icon_find_like:R.drawable.icon_find_unlike);
                    txtCommentDianzhan.setText(request.data.number);
                    EventBusUtils.post(mDetailModel);
                } else {
                    ToastUtils.show(request.errorMsg);
                }
            }

            @Override
            protected void _onError(String error) {
            }
        });
    }
}
