/*
 * Shows the signed-in user's profile tab: avatar, nickname, balance, favorite and reservation
 * counts, unread messages, and badge counts for ordinary and auction orders, and sends each tap to
 * the matching screen. Two requests fill the view: onRequestData loads the avatar and nickname and
 * keeps the user in modelUser, while onRequestUSerData loads the counts, caches the user with Hawk
 * and posts a LoginEvent. Both run on resume, on becoming visible, on a hidden-state change and on
 * an EventRefresh, the first three only while the user is logged in. An EventAppExit resets every
 * view to logged-out defaults, and sharing needs modelUser, so it does nothing until onRequestData
 * has succeeded.
 */
package com.lorrerix.android.module.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.listener.PermissionListener;
import com.lorrerix.android.module.model.EventAppExit;
import com.lorrerix.android.module.model.EventRefresh;
import com.lorrerix.android.module.model.LoginEvent;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageHelper;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also registers itself as the click listener for every id in the onClick binding, so all
 * navigation passes through one login check.
 */
public class MeSettingFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_user_avator)
    ImageView ivUserAvator;//头像
    @BindView(R.id.txt_user_name)
    TextView txtUserName;//用户昵称
    @BindView(R.id.txt_money)
    TextView txtUserMoney;//余额
    @BindView(R.id.txt_collect)
    TextView txtUserCollect;//收藏
    @BindView(R.id.txt_yuyue)
    TextView txtUserYuyue;//预约
    @BindView(R.id.tv_tab_count)
    TextView txtUnRead;//未读消息数
    @BindView(R.id.txt_paimai_num_unpay)//未付款
            TextView txtPaimaiNumUnpay;
    @BindView(R.id.txt_paimai_num_unfanhuo)//待发货
            TextView txtPaimaiNumUnfanhuo;
    @BindView(R.id.txt_paimai_num_unshouhuo)//待收货
            TextView txtPaimaiNumUnshouhuo;

    @BindView(R.id.txt_num_unpay)//未付款
            TextView txtNumUnpay;
    @BindView(R.id.txt_num_unfahuo)//待发货
            TextView txtNumUnfahuo;
    @BindView(R.id.txt_num_daishouhuo)//待收货
            TextView txtNumDaishouhuo;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * are only usable between those two calls, because unbinding nulls them.
     */
    Unbinder unbinder;
    /**
     * Last user returned by onRequestData; stays null until that request first succeeds, and
     * onShare, showShare and the save handler all read qrcodeUrl from it.
     */
    UserMode modelUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.frag_home_setting, null);
        unbinder = ButterKnife.bind(this, mView);
        // Registration lasts until onDestroy, longer than the view, so event handlers and request
        // callbacks can run after the views are unbound and must check them for null.
        EventBusUtils.register(this);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are fired together; they land independently and each updates only its own
        // views.
        if (UserInfoManager.getInstance().isUserLogin()) {
            onRequestData();
            onRequestUSerData();
        }
    }

    /**
     * Pager-style visibility callback; it can fire before onCreateView, which the null checks in
     * the response handlers tolerate.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (UserInfoManager.getInstance().isUserLogin()) {
                onRequestData();
                onRequestUSerData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(" hidden " + hidden);
        // The hidden flag is only logged, so data reloads both when the fragment is hidden and
        // when it is shown.
        if (UserInfoManager.getInstance().isUserLogin()) {
            onRequestData();
            onRequestUSerData();
        }
    }

    /**
     * Puts every view back to its logged-out state: badges hidden with text "0", counts zeroed,
     * name reset to the login prompt and the default avatar restored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExit(EventAppExit mEvent) {
        // A null name view means the views are unbound, so there is nothing to reset; checking one
        // field stands for all, since ButterKnife binds and unbinds them together.
        if (txtUserName == null) {
            return;
        }
        txtPaimaiNumUnpay.setVisibility(View.GONE);
        txtPaimaiNumUnpay.setText("0");
        txtPaimaiNumUnfanhuo.setVisibility(View.GONE);
        txtPaimaiNumUnfanhuo.setText("0");
        txtPaimaiNumUnshouhuo.setVisibility(View.GONE);
        txtPaimaiNumUnshouhuo.setText("0");

        txtNumUnpay.setVisibility(View.GONE);
        txtNumUnpay.setText("0");
        txtNumUnfahuo.setVisibility(View.GONE);
        txtNumUnfahuo.setText("0");
        txtNumDaishouhuo.setVisibility(View.GONE);
        txtNumDaishouhuo.setText("0");

        txtUserName.setText("登录");
        txtUserCollect.setText("0");
        txtUserMoney.setText("0");
        txtUnRead.setVisibility(View.GONE);
        txtUserYuyue.setText("0");
        ivUserAvator.setImageResource(R.drawable.icon_defult_person);
    }

    /**
     * Unlike the lifecycle hooks, this reload does not check the login state first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(EventRefresh mEvent) {
        onRequestData();
        onRequestUSerData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 获取用户余额
     */
    private void onRequestUSerData() {

        // Requests the account counts without passing a token, unlike onRequestData; failures are
        // ignored, so the views keep whatever they showed before.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel mModel) {
                if (mModel.retCode == 0) {
                    // The response can arrive after onDestroyView; returning here also skips the
                    // Hawk cache write below, so the cache is only refreshed while the view
                    // exists.
                    if (txtUserMoney == null) {
                        return;
                    }
                    UserMode userMode = mModel.data;
                    Hawk.put(UserInfoManager.USER_CACHE, userMode);
                    // The raw balance is formatted by UtilHelper.getMoney before display.
                    txtUserMoney.setText(UtilHelper.getMoney(userMode.balance));

                    txtUserCollect.setText(userMode.favoriteNum + "");
                    txtUserYuyue.setText(userMode.tipNum + "");
                    // Each badge follows one rule: shown only for a count above zero, with its
                    // text always set, so unReadMsg 3 shows "3" while 0 sets "0" but hides the
                    // badge.
                    txtUnRead.setVisibility(userMode.unReadMsg > 0 ? View.VISIBLE : View.GONE);
                    txtUnRead.setText(userMode.unReadMsg + "");
                    // Posted on every successful refresh, not only after a login, so other
                    // subscribers see the latest unread count each time this tab reloads.
                    EventBusUtils.post(new LoginEvent());//处理消息小红点

                    // Auction order badges: unpaid, awaiting shipment and awaiting receipt, each
                    // with the same above-zero rule.
                    txtPaimaiNumUnpay.setVisibility(userMode.auctionUnpaid > 0 ? View.VISIBLE : View.GONE);
                    txtPaimaiNumUnpay.setText(String.valueOf(userMode.auctionUnpaid));
                    txtPaimaiNumUnfanhuo.setVisibility(userMode.auctionUnshipment > 0 ? View.VISIBLE : View.GONE);
                    txtPaimaiNumUnfanhuo.setText(String.valueOf(userMode.auctionUnshipment));
                    txtPaimaiNumUnshouhuo.setVisibility(userMode.auctionUnreceipt > 0 ? View.VISIBLE : View.GONE);
                    txtPaimaiNumUnshouhuo.setText(String.valueOf(userMode.auctionUnreceipt));

                    // Ordinary order badges, mirroring the auction set above.
                    txtNumUnpay.setVisibility(userMode.unpaid > 0 ? View.VISIBLE : View.GONE);
                    txtNumUnpay.setText(String.valueOf(userMode.unpaid));
                    txtNumUnfahuo.setVisibility(userMode.unshipment > 0 ? View.VISIBLE : View.GONE);
                    txtNumUnfahuo.setText(String.valueOf(userMode.unshipment));
                    txtNumDaishouhuo.setVisibility(userMode.unreceipt > 0 ? View.VISIBLE : View.GONE);
                    txtNumDaishouhuo.setText(String.valueOf(userMode.unreceipt));

                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Loads the profile with the stored user token and fills the avatar and nickname; errors are
     * ignored.
     */
    private void onRequestData() {

        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postUserinfo(UserInfoManager.getUserToken()), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel mModel) {
                if (mModel.retCode == 0) {
                    if (txtUserName == null) {
                        return;
                    }
                    UserMode userMode = mModel.data;
                    // Kept for sharing; since this runs after the null check, a response arriving
                    // with no view leaves modelUser unchanged.
                    modelUser = userMode;
                    ImageUtils.loadImage(getActivity(), userMode.avatar, ivUserAvator);
                    txtUserName.setText(userMode.nickname);
                }
            }

            @Override
            protected void _onError(String message) {
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ACTION_CALL starts the call at once rather than opening the dialer, so it needs the call
     * permission; the only caller here asks for it first.
     */
    public void callPhone(String phone) {
        Intent phoneIntent = new Intent("android.intent.action.CALL");
//向哪个号码打电话
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    @OnClick({R.id.iv_user_avator, R.id.txt_user_name, R.id.rl_help, R.id.rl_setting_person
            , R.id.rl_zuli, R.id.ll_collect, R.id.ll_yuyue, R.id.rl_online
            , R.id.ll_qianbao, R.id.rl_message, R.id.iv_user_qr, R.id.txt_order_all
            , R.id.rl_jimai, R.id.rl_address_manager
            , R.id.ll_tab2_all, R.id.ll_tab2_fahuo, R.id.ll_tab2_shouhuo, R.id.ll_tab2_jingjia, R.id.ll_tab2_unpay, R.id.txt_paimai_all
            , R.id.ll_order_tab1, R.id.ll_order_tab2, R.id.ll_order_tab3, R.id.ll_order_tab4, R.id.ll_order_tab5, R.id.txt_update_guanzhu
    })
    @Override
    public void onClick(View v) {
        // Any bound tap, even help or settings, sends a logged-out user to the login screen
        // instead.
        if (!UserInfoManager.getInstance().isUserLogin()) {
            getActivity().startActivity(new Intent(getActivity(), LoginPassActivity.class));
            return;
        }
        // Both list intents are built up front; the order cases below only add a detailID extra to
        // choose the opening tab.
        Intent mIntent = new Intent(getActivity(), OrderListActivity.class);
        Intent mIntent2 = new Intent(getActivity(), OrderPaimaiListActivity.class);
        switch (v.getId()) {
            case R.id.rl_setting_person:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.txt_user_name:
            case R.id.iv_user_avator:
                getActivity().startActivity(new Intent(getActivity(), MeInfoActivity.class));
                break;
            case R.id.rl_zuli:
                getActivity().startActivity(new Intent(getActivity(), MeZuliActivity.class));
                break;
            case R.id.rl_jimai:
                getActivity().startActivity(new Intent(getActivity(), ProductJimaiListActivity.class));
                break;
            case R.id.ll_collect:
                getActivity().startActivity(new Intent(getActivity(), ProductCollectActivity.class));
                break;
            case R.id.ll_yuyue:
                getActivity().startActivity(new Intent(getActivity(), ProductYuyueActivity.class));
                break;
            case R.id.rl_online:
                // Asks for confirmation first; the host activity is cast to BaseActivity to run
                // its permission check, so this fragment must sit in a BaseActivity.
                new AlertDialog.Builder(getActivity()).setMessage("是否拨打客服电话？").setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                ((BaseActivity) getActivity()).checkMyPermission(new PermissionListener(PermissionListener.CALL_PHONE) {
                                    @Override
                                    public void onPermissionClick() {
                                        callPhone("0000-00000000");
                                    }
                                });

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rl_address_manager:
                getActivity().startActivity(new Intent(getActivity(), AddressManagerActivity.class));
                break;
            case R.id.rl_help:
                getActivity().startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            // Opens the generic list screen with a title and a type code of 5; the list screen
            // decides what that code loads.
            case R.id.rl_message:
                Intent mIntent1 = new Intent(getActivity(), BaseListActivity.class);
                mIntent1.putExtra("title", "系统通知");
                mIntent1.putExtra("type", 5);
                getActivity().startActivity(mIntent1);
                break;
            case R.id.ll_qianbao:
                getActivity().startActivity(new Intent(getActivity(), MeWalletActivity.class));
                break;
            // The QR icon opens the share sheet, which stays closed until modelUser is loaded.
            case R.id.iv_user_qr:
                onShare();
                break;
            // Same detailID as ll_order_tab5, so both open the ordinary order list on its fifth
            // tab.
            case R.id.txt_order_all:
                mIntent.putExtra("detailID", 4);
                getActivity().startActivity(mIntent);
                break;
            // Auction list tabs map jingjia to 0, unpay to 1, fahuo to 2, shouhuo to 3, and both
            // "all" entries to 4.
            case R.id.txt_paimai_all:
            case R.id.ll_tab2_all:
                mIntent2.putExtra("detailID", 4);
                getActivity().startActivity(mIntent2);
                break;
            case R.id.ll_tab2_unpay:
                mIntent2.putExtra("detailID", 1);
                getActivity().startActivity(mIntent2);
                break;
            case R.id.ll_tab2_fahuo:
                mIntent2.putExtra("detailID", 2);
                getActivity().startActivity(mIntent2);
                break;
            case R.id.ll_tab2_shouhuo:
                mIntent2.putExtra("detailID", 3);
                getActivity().startActivity(mIntent2);
                break;
            case R.id.ll_tab2_jingjia:
                mIntent2.putExtra("detailID", 0);
                getActivity().startActivity(mIntent2);
                break;
            // Ordinary order tabs map tab1 through tab5 to detailID 0 through 4.
            case R.id.ll_order_tab1:
                mIntent.putExtra("detailID", 0);
                getActivity().startActivity(mIntent);
                break;
            case R.id.ll_order_tab2:
                mIntent.putExtra("detailID", 1);
                getActivity().startActivity(mIntent);
                break;
            case R.id.ll_order_tab3:
                mIntent.putExtra("detailID", 2);
                getActivity().startActivity(mIntent);
                break;
            case R.id.ll_order_tab4:
                mIntent.putExtra("detailID", 3);
                getActivity().startActivity(mIntent);
                break;
            case R.id.ll_order_tab5:
                mIntent.putExtra("detailID", 4);
                getActivity().startActivity(mIntent);
                break;
            case R.id.txt_update_guanzhu:
                // Opens a web page in the shared WebView screen, passing its title and address as
                // extras.
                Intent mIntent3 = new Intent(getActivity(), BaseWebViewActivity.class);
                mIntent3.putExtra("title", "馆主计划");
                mIntent3.putExtra("url", "https://m.shop.example/bplan.html");
                getActivity().startActivity(mIntent3);
                break;
        }
    }

    /**
     * Builds a bottom dialog showing the user's QR image with cancel, two WeChat share targets and
     * save; every action also dismisses the dialog.
     */
    public void onShare() {
        if (modelUser != null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_share, null);
            final Dialog shareDialog = DialogHelper.getCommonDialog(getActivity(), contentView, Gravity.BOTTOM, R.style.popupTranAnimation);
            ImageView ivQr = (ImageView) contentView.findViewById(R.id.iv_share_cover);
            ImageUtils.loadImage(getActivity(), modelUser.qrcodeUrl, ivQr);
            shareDialog.show();
            contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Wechat.NAME sends to a chat and WechatMoments.NAME to the moments feed; both
                    // share the same QR image.
                    showShare(Wechat.NAME);
                    shareDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.ll_pengyou).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showShare(WechatMoments.NAME);
                    shareDialog.dismiss();
                }
            });

            contentView.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
                        @Override
                        public void onPermissionClick() {
                            ToastUtils.show("正在保存...");
                            // The URL is read when permission is granted and passed into the task,
                            // so the background thread does not touch modelUser.
                            String copPath = modelUser.qrcodeUrl;
                            new AsyncTask<String, Bitmap, Bitmap>() {
                                @Override
                                protected Bitmap doInBackground(String... params) {
                                    // The network fetch runs off the main thread; the bitmap is
                                    // then written to the gallery back on the main thread in
                                    // onPostExecute.
                                    return ImageHelper.returnBitMap(params[0]);
                                }

                                @Override
                                protected void onPostExecute(Bitmap bmp) {
                                    super.onPostExecute(bmp);
                                    ImageHelper.saveImageToPhotos(getActivity(), bmp);
                                }
                            }.execute(copPath);
                        }
                    });
                    // Runs straight after the permission request is made, so the dialog closes
                    // before the save finishes.
                    shareDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shares the QR image to one fixed platform chosen by the caller instead of letting the user
     * pick.
     */
    private void showShare(String platName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(modelUser.qrcodeUrl);
        oks.setPlatform(platName);

        // The callback edits the parameters just before sending; only the platform named "Wechat"
        // is touched, and its share type changes to a mini-program only when wxPath is non-empty.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals("Wechat")) {
                    String wxPath = "";
                    if (!TextUtils.isEmpty(wxPath)) {
                        paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                        paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");//--小程序原始id
                        paramsToShare.setWxPath(wxPath);//小程序页面路径
                    }
                }
            }
        });

        // The share UI is attached to the host activity, so this needs the fragment to still be
        // attached.
        oks.show(getActivity());
    }
}
