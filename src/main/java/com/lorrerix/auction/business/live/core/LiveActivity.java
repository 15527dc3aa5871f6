/*
 * Fills the hooks of BaseLiveActivity with fixed content: setHttpData loads a fixed avatar, loads
 * goods images, starts playback of a fixed stream and loads the like count. Most action hooks only
 * show a toast, and each chat message carries a number taken from a shared countdown. The more
 * menu is an OptionsDialog built on first use, whose selections come back through
 * onOptionSelected.
 */
package com.lorrerix.auction.business.live.core;

import android.content.res.Configuration;

import com.lorrerix.auction.model.ChatMessageModel;
import com.lorrerix.common.service.widget.dialog.OptionsDialog;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.utils.LogUtils;
import com.welnovia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseLiveActivity implements OptionsDialog.OnOptionSelectedListener {

    @Override
    public boolean onOptionSelected(String tag, int tagPosition, Object model) {
        // The cast holds for the more menu, whose options are all strings.
        return handleOptionSelected(tag, tagPosition, (String) model);
    }

    @Override
    public void getHttpData() {
        // Data comes straight from setHttpData rather than from a request.
        setHttpData();
    }

    @Override
    public void setHttpData() {
        LogUtils.log("BaseActivity", "加载数据…………");
        ImageLoader.with(mContext).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1531736486933&di=811872cd9e521ded779d531bbbf90014&imgtype=0&src=http%3A%2F%2Fimg.laozongyi.com%2Fportal%2F201607%2F22%2F160549qlpr7znf38atevy7.jpg").asCircle().into(ivAvatar);
        loadGoodsImages();
        startPlay("rtmp://live.hkstv.hk.lxdns.com/live/hks", "http://pic.58pic.com/58pic/10/97/02/30a58PICH7N.jpg");
        loadLikeCount();
    }

    /**
     * Decremented for every message created, so each one gets a distinct, lower number than the
     * one before.
     */
    private int messageId = 100000;

    @Override
    public void loadInitialMessages() {
        List<ChatMessageModel> list = new ArrayList<>();
        for(int i=0;i<10;i++){
            // Each new number is inserted at the front, so starting at 100000 the list reads 99991
            // to 100000 in ascending order.
            list.add(0,new ChatMessageModel("" + (messageId--)));
        }
        addMessages(list);
    }

    @Override
    protected void sendInteractMessage() {
        ToastUtils.show(mContext, "发送互动消息");
        addMessage(new ChatMessageModel(""+(messageId--)));
        // false here marks an interaction message, whereas sendBid passes true.
        notifyMessageSent(false);
    }

    @Override
    protected void sendBid() {
        ToastUtils.show(mContext, "出价");
        addMessage(new ChatMessageModel(""+(messageId--)));
        notifyMessageSent(true);
    }

    @Override
    protected void follow() {
        ToastUtils.show(mContext, "关注");
    }

    @Override
    protected void showCoupon() {
        ToastUtils.show(mContext, "券");
    }

    @Override
    protected void share() {
        ToastUtils.show(mContext, "分享");
    }

    @Override
    protected void showRedPacket() {
        ToastUtils.show(mContext, "红包");
    }

    //==========更多===========

    private OptionsDialog moreDialog;

    @Override
    protected void showItemDetail() {
        ToastUtils.show(mContext, "拍品详情");
    }

    @Override
    protected void showItemList() {
        ToastUtils.show(mContext, "拍品列表");
    }

    @Override
    protected void showMoreMenu() {
        // Built once and reused; onConfigurationChanged clears it so that it is rebuilt.
        if (null == moreDialog) {
            moreDialog = new OptionsDialog<>(mContext)
                    .setOptions(new String[]{"举报", "玩法"})
                    .setOnOptionSelectedListener(this)
                    .setTag("more");
        }
        moreDialog.show();
    }

    /**
     * Returns false for every selection; only the "more" tag reacts, by toasting the chosen
     * option's text.
     */
    public boolean handleOptionSelected(String tag, int tagPosition, String model) {
        if ("more".equals(tag)) {
            ToastUtils.show(mContext, model);
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The next showMoreMenu then builds a fresh dialog under the new configuration.
        moreDialog = null;
    }


}
