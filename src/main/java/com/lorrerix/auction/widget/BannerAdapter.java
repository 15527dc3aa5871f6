/*
 * Supplies the pages of the banner: each ImageModel becomes either a bare centre-cropped ImageView
 * or an inflated video layout with a cover, a play flag and a WrapperVideoView. Tapping the flag
 * runs startPlay, which resumes a paused player or builds playback options for that model and
 * applies them to the view; one GSYVideoOptionBuilder, the model it was built for and a saved
 * playback offset are kept across taps. onPauseVideo, called from the banner while scrolling,
 * finds the on-screen holder for mVideoPosition and pauses it, saving the offset. setData swaps
 * the list and clears all of this video state.
 */
package com.lorrerix.auction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrerix.auction.R;
import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.common.service.widget.video.WrapperVideoView;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.utils.LogUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BannerAdapter";

    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_VIDEO = 1;

    private Context mContext;
    /**
     * The banner this adapter serves; findViewHolderByPosition reads its layout manager, so one
     * must be set before onPauseVideo runs.
     */
    private RecyclerView mBanner;
    private List<ImageModel> mMediaList;
    /**
     * Page that onPauseVideo looks up; setData sets it to 0.
     */
    private int mVideoPosition;
    private GSYVideoOptionBuilder mVideoBuilder;
    /**
     * Model the current mVideoBuilder was built for, compared by reference in startPlay.
     */
    private ImageModel mVideoModel;
    /**
     * Playback offset passed to a newly built builder; onPauseVideo stores the paused offset here
     * and a switch to another model resets it to 0.
     */
    private int mVideoPlayPosition;

    public BannerAdapter(@NonNull Context context, RecyclerView banner) {
        mContext = context;
        mBanner = banner;
    }

    public void setData(List<ImageModel> list) {
        mMediaList = list;
        // The builder is reset here, so the next video played gets its own URL and start offset.
        mVideoBuilder = null;
        mVideoModel = null;
        mVideoPosition = 0;
        mVideoPlayPosition = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        if (TYPE_VIDEO == viewType) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.widget_banner_type_video_layout, parent, false);
            viewHolder = new BannerViewHolder(itemView);
        } else {
            // Picture pages are a plain ImageView with no wrapper, which onPauseVideo relies on
            // through its instanceof check.
            itemView = new ImageView(mContext);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ImageView) itemView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder = new BannerViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ImageModel model = mMediaList.get(position);
        int type = getItemViewType(position);
        if (TYPE_VIDEO == type) {
            final ImageView ivVideoCover = holder.itemView.findViewById(R.id.iv_video_cover);
            ImageLoader.with(mContext).load(model.getUrl()).into(ivVideoCover);
            final WrapperVideoView videoView = holder.itemView.findViewById(R.id.video_view);
            final ImageView videoFlag = holder.itemView.findViewById(R.id.iv_video_flag);
            // The listener keeps the position bound here and reads mMediaList again at click time.
            videoFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlay(videoView, ivVideoCover, videoFlag, mMediaList.get(position));
                }
            });

        } else {
            ImageView itemView = (ImageView) holder.itemView;
            ImageLoader.with(mContext).load(model.getUrl()).into(itemView);
        }

    }

    public void onPauseVideo() {
        BannerViewHolder holder = findViewHolderByPosition(mVideoPosition);
        if (holder == null) {
            return;
        }

        // Only picture pages have an ImageView as their root, so any other root is treated as the
        // video layout.
        if (holder.itemView instanceof ImageView) {
            // 图片类型无需处理

        } else {
            WrapperVideoView videoView = holder.itemView.findViewById(R.id.video_view);
            // Pauses only when the view reports it is playing and its state is 2; the offset is
            // read before onVideoPause so it reflects where playback stopped.
            if (videoView != null && videoView.isInPlayingState() && 2 == videoView.getCurrentState()) {
                LogUtils.debug(TAG, "暂停视频播放");
                mVideoPlayPosition = videoView.getCurrentPositionWhenPlaying();
                videoView.getCurrentPlayer().onVideoPause();
            }
        }
    }

    private void startPlay(WrapperVideoView videoView, ImageView ivVideoCover, ImageView videoFlag, ImageModel model) {
        int currentState = videoView.getCurrentState();
        // A tap while the view is in state 2 does nothing; state 5 resumes the existing player
        // instead of building new options.
        if (2 == currentState) {
            return;
        }

        if (5 == currentState) {
            videoView.getCurrentPlayer().onVideoResume(true);
        } else {
            // Built once per video. Later taps on the same video reuse the builder, and a tap on
            // another video builds a new one from that video.
            if (mVideoBuilder == null || mVideoModel != model) {
                if (mVideoModel != null && mVideoModel != model) {
                    mVideoPlayPosition = 0;
                }
                mVideoModel = model;
                ImageView thumbView = new ImageView(videoView.getContext());
                thumbView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.with(mContext).load(model.getUrl()).into(thumbView);

                mVideoBuilder = new GSYVideoOptionBuilder()
                        .setThumbImageView(thumbView)
                        .setLooping(false)
                        .setCacheWithPlay(true)
                        .setVideoTitle("")
                        .setStartAfterPrepared(true)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setSeekRatio(1);
                mVideoBuilder.setUrl(model.getVideoUrl());
                mVideoBuilder.setPlayPosition(mVideoPlayPosition);
            }
            // Cover and play flag are hidden before the options are applied, so the video view is
            // what remains visible on this page.
            ivVideoCover.setVisibility(View.GONE);
            videoFlag.setVisibility(View.GONE);
            mVideoBuilder.build(videoView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Needs a non-null list; getItemCount returns 0 for a null list, so RecyclerView asks for
        // no types or bindings before setData.
        boolean isVideo = mMediaList.get(position).isVideo();
        return isVideo ? TYPE_VIDEO : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        return mMediaList == null ? 0 : mMediaList.size();
    }

    /**
     * Scans only the children currently laid out, so a page that is off-screen or recycled yields
     * null and onPauseVideo does nothing. The cast holds because onCreateViewHolder only creates
     * BannerViewHolder.
     */
    private BannerViewHolder findViewHolderByPosition(int position) {
        RecyclerView.LayoutManager layoutManager = mBanner.getLayoutManager();
        int count = layoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder itemHolder = mBanner.getChildViewHolder(itemView);
            if (itemHolder.getAdapterPosition() == position) {
                return (BannerViewHolder) itemHolder;
            }
        }
        return null;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
