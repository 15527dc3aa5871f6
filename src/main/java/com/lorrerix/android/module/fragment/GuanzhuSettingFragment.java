/*
 * Backs a user profile screen that fills its header, level, earnings, unread and order badges from
 * two server requests and routes taps to other screens. onrequestData loads identity fields and
 * keeps the returned UserMode in modelUser, which the share dialog needs. onRequestUSerData loads
 * counters, caches the result with Hawk and posts LoginEvent. Both requests rerun on resume,
 * visibility and hidden-state changes while logged in, and on EventRefresh. EventAppExit resets
 * every view to its logged-out state. Each tap first checks login, then opens an activity, a call
 * prompt or the QR share dialog.
 */
package com.lorrerix.android.module.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.activity.AddressManagerActivity;
import com.lorrerix.android.module.activity.BaseListActivity;
import com.lorrerix.android.module.activity.GuanzhuLiveActivity;
import com.lorrerix.android.module.activity.GuanzhuMemberActivity;
import com.lorrerix.android.module.activity.HelpActivity;
import com.lorrerix.android.module.activity.LoginPassActivity;
import com.lorrerix.android.module.activity.MeInfoActivity;
import com.lorrerix.android.module.activity.MeWalletActivity;
import com.lorrerix.android.module.activity.MeZuliActivity;
import com.lorrerix.android.module.activity.OrderListActivity;
import com.lorrerix.android.module.activity.OrderPaimaiListActivity;
import com.lorrerix.android.module.activity.ProductCollectActivity;
import com.lorrerix.android.module.activity.ProductJimaiListActivity;
import com.lorrerix.android.module.activity.ProductYuyueActivity;
import com.lorrerix.android.module.activity.SettingActivity;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.listener.PermissionListener;
import com.lorrerix.android.module.model.EventAppExit;
import com.lorrerix.android.module.model.EventRefresh;
import com.lorrerix.android.module.model.LoginEvent;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageHelper;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.PermissionChecker;
import com.lorrerix.android.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuanzhuSettingFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_user_avator)
    ImageView ivUserAvator;

    @BindView(R.id.txt_user_name)
    TextView txtUserName;

    @BindView(R.id.iv_level)
    ImageView ivLevel;

    /**
     * Shows the invite code line that onrequestData sets and that onAppExit clears.
     */
    @BindView(R.id.txt_user_code)
    TextView txtUSerinvote;

    @BindView(R.id.txt_level)
    TextView txtLevel;

    /**
     * Unread message badge, bound to tv_tab_count. It is hidden whenever the unread count is not
     * above zero.
     */
    @BindView(R.id.tv_tab_count)
    TextView txtUnRead;

    /**
     * Badge holding the summed pending auction orders. It is hidden when that sum is zero.
     */
    @BindView(R.id.txt_num_paimai)
    TextView txtNumPaimai;

    /**
     * Badge holding the summed pending regular orders. It is hidden when that sum is zero.
     */
    @BindView(R.id.txt_num_order)
    TextView txtNumOrder;

    @BindView(R.id.txt_shouyi)
    TextView txtShouyi;

    @BindView(R.id.txt_tuandui)
    TextView txtTuandui;

    /**
     * Set in onCreateView and released in onDestroyView. After release the bound view fields are
     * null, so the async callbacks and event handlers null-check one view before touching any.
     */
    Unbinder unbinder;
    /**
     * Set only when onrequestData succeeds. Until then onShare does nothing; showShare and the
     * save action read its qrcodeUrl.
     */
    UserMode modelUser;

    /**
     * Built when the fragment object is constructed; onAttach replaces it with a checker made from
     * the attached activity.
     */
    PermissionChecker mPermissionChecker = new PermissionChecker(getActivity());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guanzhu, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration lasts until onDestroy, which is later than onDestroyView, so events can
        // arrive while the views are unbound.
        EventBusUtils.register(this);
        // Unlike the other refresh points, this first load runs without checking login and only
        // fetches the identity fields.
        onrequestData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both the identity fields and the counters, and only for a logged-in user.
        if (UserInfoManager.getInstance().isUserLogin()) {
            onrequestData();
            onRequestUSerData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPermissionChecker = new PermissionChecker(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExit(EventAppExit event) {
        // txtNumOrder serves as the marker for bound views; it is null after onDestroyView, so the
        // reset is skipped.
        if (txtNumOrder == null) {
            return;
        }
        // Restores every header and badge to the state shown when no user is logged in.
        txtNumOrder.setVisibility(View.GONE);
        txtNumOrder.setText("0");
        txtNumPaimai.setVisibility(View.GONE);
        txtNumPaimai.setText("0");
        LogUtils.d("app exit main");
        txtUserName.setText("登录");
        txtShouyi.setText("0");
        txtUSerinvote.setText("");
        txtLevel.setText("");
        txtTuandui.setText("0");
        txtUnRead.setVisibility(View.GONE);
        ivLevel.setVisibility(View.GONE);
        ivUserAvator.setImageResource(R.drawable.icon_defult_person);

    }

    /**
     * Reloads both requests for any EventRefresh, without checking login first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(EventRefresh event) {
        onrequestData();
        onRequestUSerData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager-style visibility hint. It can arrive before the view exists, and the request
        // callbacks guard against that with their null checks.
        if (isVisibleToUser) {
            if (UserInfoManager.getInstance().isUserLogin()) {
                onrequestData();
                onRequestUSerData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(" hidden " + hidden);
        // Reloads whenever a user is logged in, whether the fragment is being hidden or shown.
        if (UserInfoManager.getInstance().isUserLogin()) {
            onrequestData();
            onRequestUSerData();
        }
    }

    private void onRequestUSerData() {
        // Counter request. Errors are ignored, so a failed call leaves the previous values on
        // screen.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(UserInfoModel modelData) {
                // Only retCode 0 updates anything. Any other code, or views already unbound,
                // leaves the UI and the Hawk cache unchanged.
                if (modelData.retCode == 0) {
                    if (txtTuandui != null) {
                        UserMode userMode = modelData.data;
                        // Caches the fresh UserMode under UserInfoManager.USER_CACHE before the
                        // views are updated.
                        Hawk.put(UserInfoManager.USER_CACHE, userMode);
                        txtTuandui.setText(userMode.teamAmount);

                        // Level 1 selects setting_baiying, level 2 selects setting_huangjin, and
                        // any other positive level, such as 3 or 7, selects setting_zhuanshi. A
                        // level of 0 or below leaves ivLevel as it was, and onAppExit is where it
                        // gets hidden.
                        if (userMode.level > 0) {
                            ivLevel.setVisibility(View.VISIBLE);
                            if (userMode.level == 1) {
                                ivLevel.setImageResource(R.drawable.setting_baiying);
                                txtLevel.setText("白银");
                            } else if (userMode.level == 2) {
                                txtLevel.setText("黄金");
                                ivLevel.setImageResource(R.drawable.setting_huangjin);
                            } else {
                                txtLevel.setText("钻石");
                                ivLevel.setImageResource(R.drawable.setting_zhuanshi);
                            }
                        }

                        txtShouyi.setText("¥" + userMode.profit);


                        txtUnRead.setVisibility(userMode.unReadMsg > 0 ? View.VISIBLE : View.GONE);
                        txtUnRead.setText(userMode.unReadMsg + "");

                        // Sums the three regular order counts. For example unpaid 2, unreceipt 0
                        // and unshipment 1 gives a visible badge reading "3"; all zeros hide it.
                        txtNumOrder.setVisibility(userMode.unpaid + userMode.unreceipt + userMode.unshipment > 0 ? View.VISIBLE : View.GONE);
                        txtNumOrder.setText(String.valueOf(userMode.unpaid + userMode.unreceipt + userMode.unshipment));

                        // Applies the same summing rule to the auction counts.
                        txtNumPaimai.setVisibility(userMode.auctionUnpaid + userMode.auctionUnreceipt + userMode.auctionUnshipment > 0 ? View.VISIBLE : View.GONE);
                        txtNumPaimai.setText(String.valueOf(userMode.auctionUnpaid + userMode.auctionUnreceipt + userMode.auctionUnshipment));
                        // Posted only after a successful load while the views are still bound.
                        EventBusUtils.post(new LoginEvent());
                    }
                }
            }
        });
    }

    public void onShare() {
        // Does nothing until onrequestData has stored modelUser.
        if (modelUser != null) {

            View include = LayoutInflater.from(getActivity()).inflate(R.layout.item_share, null);
            // Shows the inflated share layout as a bottom-anchored dialog using the
            // popupTranAnimation style.
            final Dialog shareDialog = DialogHelper.getCommonDialog(getActivity(), include, Gravity.BOTTOM, R.style.popupTranAnimation);
            ImageView ivCover = (ImageView) include.findViewById(R.id.iv_share_cover);

            ImageUtils.loadImage(getActivity(), modelUser.qrcodeUrl, ivCover);

            shareDialog.show();
            include.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });

            include.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each share option starts the share first and then dismisses the dialog.
                    showShare(Wechat.NAME);
                    shareDialog.dismiss();
                }
            });

            include.findViewById(R.id.ll_pengyou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(WechatMoments.NAME);
                    shareDialog.dismiss();
                }
            });

            include.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
                        @Override
                        public void onPermissionClick() {
                            ToastUtils.show("正在保存...");
                            // The URL is read when permission is granted, so a profile reload
                            // before then changes which QR image gets saved.
                            String url = modelUser.qrcodeUrl;
                            new AsyncTask<String, Bitmap, Bitmap>() {

                                @Override
                                protected Bitmap doInBackground(String... params) {
                                    // Downloads the bitmap off the main thread.
                                    return ImageHelper.returnBitMap(params[0]);
                                }

                                @Override
                                protected void onPostExecute(Bitmap bitmap) {
                                    super.onPostExecute(bitmap);
                                    // Saving runs on the main thread after the download, using
                                    // whatever activity the fragment has at that moment.
                                    ImageHelper.saveImageToPhotos(getActivity(), bitmap);
                                }
                            }.execute(url);
                        }
                    });

                    // Dismisses the dialog right after asking for permission, without waiting for
                    // the result.
                    shareDialog.dismiss();
                }
            });

        }
    }

    /**
     * Shares modelUser's QR image to the single platform named by type, Wechat.NAME or
     * WechatMoments.NAME, through the OnekeyShare UI.
     */
    private void showShare(String type) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(modelUser.qrcodeUrl);

        oks.setPlatform(type);
        // The callback only acts when the target platform's name is "Wechat".
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (platform.getName().equals("Wechat")) {
                    if (!TextUtils.isEmpty("")) {
                        paramsToShare.setShareType(11);
                        paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                        paramsToShare.setWxPath("");
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * Identity request sent with the stored user token. Errors are ignored.
     */
    private void onrequestData() {
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postUserinfo(UserInfoManager.getUserToken()), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(UserInfoModel modelData) {
                if (modelData.retCode == 0) {
                    // txtUserName being null means the views are unbound, and then modelUser is
                    // also left unchanged.
                    if (txtUserName != null) {
                        UserMode userMode = modelData.data;
                        // Keeping this UserMode is what enables onShare and gives it the QR URL.
                        modelUser = userMode;
                        ImageUtils.loadImage(getActivity(), userMode.avatar, ivUserAvator);

                        txtUserName.setText(userMode.nickname);
                        txtUSerinvote.setText("邀请码：" + userMode.inviteCode);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the later callbacks and event handlers rely on.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_user_avator, R.id.txt_user_name, R.id.iv_user_qr, R.id.ll_shouyi, R.id.ll_order_paimai, R.id.ll_order, R.id.ll_jimai, R.id.ll_collect, R.id.ll_wallect, R.id.ll_share, R.id.rl_zuli, R.id.rl_message, R.id.rl_address_manager, R.id.ll_kehu, R.id.ll_yuyue, R.id.ll_live, R.id.rl_help, R.id.rl_seting_person})
    @Override
    public void onClick(View v) {
        // While logged out, every bound tap opens LoginPassActivity instead of its target.
        if (!UserInfoManager.getInstance().isUserLogin()) {
            getActivity().startActivity(new Intent(getActivity(), LoginPassActivity.class));
            return;
        }

        switch (v.getId()) {
            case R.id.rl_seting_person:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_user_avator:
            case R.id.txt_user_name:
                getActivity().startActivity(new Intent(getActivity(), MeInfoActivity.class));
                break;

            case R.id.iv_user_qr:
                onShare();
                break;

            case R.id.ll_live:
                getActivity().startActivity(new Intent(getActivity(), GuanzhuLiveActivity.class));
                break;

            case R.id.rl_help:
                getActivity().startActivity(new Intent(getActivity(), HelpActivity.class));
                break;

            case R.id.ll_shouyi:
                // BaseListActivity is reused with a title and a type extra; this opens type 1, and
                // the message entry below opens type 5.
                Intent intent1 = new Intent(getActivity(), BaseListActivity.class);
                intent1.putExtra("title", "累计收益");
                intent1.putExtra("type", 1);
                getActivity().startActivity(intent1);
                break;

            case R.id.ll_kehu:
                // Calling takes two steps: the user confirms the dialog, then the CALL_PHONE
                // permission callback runs callPhone.
                new AlertDialog.Builder(getActivity()).setMessage("是否拨打客服电话？")
                        .setTitle("").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).checkMyPermission(new PermissionListener(PermissionListener.CALL_PHONE) {
                            @Override
                            public void onPermissionClick() {
                                callPhone("000-0000-0000");
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;

            case R.id.ll_jimai:
                getActivity().startActivity(new Intent(getActivity(), ProductJimaiListActivity.class));
                break;

            case R.id.ll_collect:
                getActivity().startActivity(new Intent(getActivity(), ProductCollectActivity.class));
                break;

            case R.id.ll_wallect:
                getActivity().startActivity(new Intent(getActivity(), MeWalletActivity.class));
                break;

            case R.id.ll_order: {
                Intent intentOrder = new Intent(getActivity(), OrderListActivity.class);
                // Uses the fragment's own startActivity, unlike most cases, and passes detailID 4
                // to the order list.
                intentOrder.putExtra("detailID", 4);
                startActivity(intentOrder);
            }
            break;
            case R.id.ll_order_paimai: {
                Intent intentOrder = new Intent(getActivity(), OrderPaimaiListActivity.class);
                // Passes the same detailID of 4 to the auction order list.
                intentOrder.putExtra("detailID", 4);
                startActivity(intentOrder);

            }
            break;
            case R.id.ll_share:
                getActivity().startActivity(new Intent(getActivity(), GuanzhuMemberActivity.class));
                break;

            case R.id.rl_zuli:
                getActivity().startActivity(new Intent(getActivity(), MeZuliActivity.class));
                break;

            case R.id.rl_message: {
                Intent intent = new Intent(getActivity(), BaseListActivity.class);
                intent.putExtra("title", "系统通知");
                intent.putExtra("type", 5);
                getActivity().startActivity(intent);
            }

            break;

            case R.id.rl_address_manager:
                getActivity().startActivity(new Intent(getActivity(), AddressManagerActivity.class));
                break;

            case R.id.ll_yuyue:
                getActivity().startActivity(new Intent(getActivity(), ProductYuyueActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Sends permission results to mPermissionChecker, the instance onAttach created.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void callPhone(String phoneNum) {
        // ACTION_CALL dials right away instead of opening the dialer, which is why the CALL_PHONE
        // permission is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
