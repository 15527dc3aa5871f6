/*
 * Base screen for a live auction: it inflates the live layout, binds the player, goods image, like
 * counter and chat list, and routes clicks on nine controls to abstract hooks a subclass
 * implements. Subclasses feed content back through the protected helpers, such as startPlay for
 * the stream and addMessages or addMessage for chat. initView finishes by calling
 * loadInitialMessages, so that hook runs only after every view and the message adapter exist, and
 * the player is released in onDestroy.
 */
package com.lorrerix.auction.business.live.core;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.auction.R;
import com.lorrerix.auction.model.ChatMessageModel;
import com.lorrerix.sdk.video.live.WrapperNEVideoView;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;

import java.util.List;

/**
 * 直播拍卖页：播放器、主播头像、拍品、点赞数、聊天消息和底部操作；数据和操作由子类给出
 */
public abstract class BaseLiveActivity extends BaseActivity {

    /**
     * The only protected view, so subclasses load the avatar themselves; no helper here touches
     * it.
     */
    protected ImageView ivAvatar;
    private WrapperNEVideoView mVideoView;
    private ImageView ivGoods;
    private TextView tvLikeCount;
    private RecyclerView rvMessages;
    private BaseRecyclerAdapter<ChatMessageModel> mMessageAdapter;
    private int mLikeCount;

    @Override
    public int getLayoutResId() {
        return R.layout.auction_activity_live;
    }

    @Override
    public int getTitleResId() {
        // No title resource (0 is not a valid resource id) and no default toolbar.
        return 0;
    }

    @Override
    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public void initView() {
        ivAvatar = getViewById(R.id.iv_live_avatar);
        mVideoView = getViewById(R.id.live_video_view);
        ivGoods = getViewById(R.id.iv_live_goods);
        tvLikeCount = getViewById(R.id.tv_live_like_count);
        rvMessages = getViewById(R.id.rv_live_messages);
        // Messages run oldest first with the newest at the bottom, which is why the helpers scroll
        // to the last index.
        rvMessages.setLayoutManager(new LinearLayoutManager(mContext));
        mMessageAdapter = new BaseRecyclerAdapter<ChatMessageModel>(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.auction_item_live_message;
            }

            @Override
            public void convert(BaseViewHolder holder, ChatMessageModel item) {
                ((TextView) holder.getView(R.id.tv_live_message)).setText(item.getMessage());
            }
        };
        rvMessages.setAdapter(mMessageAdapter);
        // Every id registered here needs a branch in onClick; an id without one is ignored.
        setOnClickListener(this, R.id.tv_live_interact, R.id.tv_live_bid, R.id.tv_live_follow, R.id.tv_live_coupon,
                R.id.tv_live_share, R.id.tv_live_red_packet, R.id.iv_live_goods, R.id.tv_live_goods_list, R.id.tv_live_more);
        // Called last so the subclass can use the adapter and views bound above.
        loadInitialMessages();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_live_interact == id) {
            sendInteractMessage();
        } else if (R.id.tv_live_bid == id) {
            sendBid();
        } else if (R.id.tv_live_follow == id) {
            follow();
        } else if (R.id.tv_live_coupon == id) {
            showCoupon();
        } else if (R.id.tv_live_share == id) {
            share();
        } else if (R.id.tv_live_red_packet == id) {
            showRedPacket();
        } else if (R.id.iv_live_goods == id) {
            showItemDetail();
        } else if (R.id.tv_live_goods_list == id) {
            showItemList();
        } else if (R.id.tv_live_more == id) {
            showMoreMenu();
        }
    }

    @Override
    protected void onDestroy() {
        // mVideoView is bound in initView, so this teardown depends on initView having run.
        mVideoView.release();
        super.onDestroy();
    }

    public abstract void loadInitialMessages();

    protected abstract void sendInteractMessage();

    protected abstract void sendBid();

    protected abstract void follow();

    protected abstract void showCoupon();

    protected abstract void share();

    protected abstract void showRedPacket();

    protected abstract void showItemDetail();

    protected abstract void showItemList();

    protected abstract void showMoreMenu();

    /**
     * 拍品图
     */
    protected void loadGoodsImages() {
        ImageLoader.with(mContext).load(R.drawable.auction_ic_live_goods).into(ivGoods);
    }

    /**
     * 播放直播流，首帧出来之前显示封面
     */
    protected void startPlay(String url, String coverUrl) {
        // The cover goes into the player's own cover view before the URL is set, so it is in place
        // before playback begins.
        ImageLoader.with(mContext).load(coverUrl).into(mVideoView.getVideoCoverView());
        mVideoView.setLiveVideoUrl(url);
    }

    protected void loadLikeCount() {
        tvLikeCount.setText(String.valueOf(mLikeCount));
    }

    protected void addMessages(List<ChatMessageModel> messages) {
        // Appends in bulk, redraws the whole list and jumps to the newest message: with 10
        // existing and 5 new messages it scrolls to position 14.
        mMessageAdapter.getData().addAll(messages);
        mMessageAdapter.notifyDataSetChanged();
        rvMessages.scrollToPosition(mMessageAdapter.getItemCount() - 1);
    }

    protected void addMessage(ChatMessageModel message) {
        mMessageAdapter.getData().add(message);
        // Uses an item-level insert notify and does not scroll, unlike addMessages;
        // notifyMessageSent does the scrolling.
        mMessageAdapter.notifyItemInserted(mMessageAdapter.getItemCount() - 1);
    }

    /**
     * 消息（出价）发出后滚到最新一条
     */
    protected void notifyMessageSent(boolean isBid) {
        rvMessages.scrollToPosition(mMessageAdapter.getItemCount() - 1);
    }
}
