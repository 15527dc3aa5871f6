/*
 * Shows one record chosen by the "detailID" intent extra. onCreate binds the views and an empty
 * member list, then starts two independent requests through HttpUtils.toSubscribecaibei: the
 * detail result is kept in data and fills the day count, the formatted auctionTime and the
 * progress level, while the member result replaces the list's rows. One onClick serves three
 * views: it opens BaseWebViewActivity on a fixed URL, forwards the id to ProductPaimaiActivity, or
 * builds a share sheet from data.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.lorrerix.android.model.OrderDetailModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserListModel;
import com.lorrerix.android.module.adapter.ZuliMemberAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.ZuliProgress;
import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class ZulidetailActivity extends BaseActivity {
    @BindView(R.id.txt_days)
    TextView txtDays;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.progress_level)
    ZuliProgress progressLevel;
    @BindView(R.id.btn_go_paimai)
    TextView btnGoPaimai;
    @BindView(R.id.list_friend)
    RecyclerView listFriend;
    ZuliMemberAdapter homeAdapter;
    /**
     * Read from the "detailID" extra and null if that extra is absent; it keys both requests and
     * the share links, and is passed on to ProductPaimaiActivity.
     */
    String mDetailID;
    /**
     * Set only when the detail request returns retCode 0; the share branch of onClick returns
     * early while it is still null.
     */
    OrderDetailModel.OrderDetailBean data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_zulidetail);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        mDetailID = getIntent().getStringExtra("detailID");
        // The list starts empty so the adapter is attached before requestData replaces its rows
        // with setNewData.
        homeAdapter = new ZuliMemberAdapter(R.layout.item_zuli_member, new ArrayList<>());
        listFriend.setAdapter(homeAdapter);
        listFriend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rqeuestDetail();
        requestData();
    }

    public void rqeuestDetail() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getZuliDetail(mDetailID), new SimpleSubscriber<OrderDetailModel>() {
            @Override
            protected void _onNext(OrderDetailModel model) {
                if (model.retCode == 0) {
                    data = model.data;
                    txtDays.setText(model.data.day + "");
                    txtTime.setText("开拍时间：（" + DateUtils.lorrerixTime3(model.data.auctionTime) + "）");
                    // Level is half the day count rounded down, plus one: day 5 gives 5 / 2 = 2
                    // and then level 3, while day 0 gives level 1.
                    progressLevel.setLevel(model.data.day / 2 + 1);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getZuliListMember(mDetailID, 0), new SimpleSubscriber<UserListModel>() {
            @Override
            protected void _onNext(UserListModel model) {
                // Called on both the success and the error path, so either outcome reaches the
                // same step.
                getLoadDialogAndDismiss();
                if (model != null) {
                    homeAdapter.setNewData(model.data);
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                ToastUtils.show(message);
            }
        });
    }

    @OnClick({R.id.txt_share, R.id.btn_go_paimai, R.id.txt_guize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_guize: {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://m.example/assist/rule.html");
                goActivity(bundle, BaseWebViewActivity.class);
                break;
            }
            case R.id.btn_go_paimai: {
                Bundle bundle = new Bundle();
                // The id is passed on under the same "detailID" key this screen reads.
                bundle.putString("detailID", mDetailID);
                goActivity(bundle, ProductPaimaiActivity.class);
                break;
            }
            case R.id.txt_share: {
                if (data == null) return;
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("我的藏品正在藏呗增值 好友快来帮我助力");
                oks.setText(data.goodsTitle);
                oks.setImageUrl("https://dcdn.example/ic_launcher.png");
                oks.setUrl("https://h5.example/assist?id=" + mDetailID);
                UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);
                // Stays empty when no UserMode is cached, so the mini program path still carries
                // the bindUserId key, with no value.
                String bindUserId = "";
                if (userMode != null) {
                    bindUserId = userMode.id + "";
                }
                final String mini_app_url = "/pages/auction/help?id=" + mDetailID + "&bindUserId=" + bindUserId;
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    // Only the platform named Wechat gets its parameters changed here; every other
                    // platform shares the title, text, image and link set above.
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        //微信
                        if (platform.getName().equals("Wechat")) {
                            if (!TextUtils.isEmpty(mini_app_url)) {
                                // share as a WeChat mini program
                                paramsToShare.setShareType(11);
                                paramsToShare.setWxUserName("MINI_PROGRAM_USER_NAME");
                                paramsToShare.setWxPath(mini_app_url);
                            }
                        }
                    }
                });
                oks.show(MobSDK.getContext());
                break;
            }
        }
    }
}
