/*
 * Video player view built on GSYVideoPlayer's standard player, using its own layout. When inflated
 * from XML it hides the top bar and the fullscreen button. Each setUp call runs the start-button
 * logic right after the parent's setup. Callers can hide the bottom controls or lift them by a
 * margin given in dp.
 */
package com.lorrerix.common.service.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.common.service.R;
import com.welnovia.utils.DensityUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

public class WrapperVideoView extends StandardGSYVideoPlayer {
    public WrapperVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public WrapperVideoView(Context context) {
        super(context);
    }

    public WrapperVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the XML constructor hides these views; players built in code keep them.
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mFullscreenButton, GONE);
    }


    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        boolean setUp = super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        // Runs whatever setUp returned, so the start button state is refreshed on every setup.
        startButtonLogic();
        return setUp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_layout_standard;
    }

    public void hideControllerLayout() {
        setViewShowState(mBottomContainer, View.INVISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
    }

    public void setControllerLayoutMarginBottom(int bottomDp) {
        // The cast requires the bottom container's layout params to be margin params; the dp value
        // is converted to pixels for the screen density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomContainer.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(mContext, bottomDp);
        mBottomContainer.setLayoutParams(layoutParams);
        mBottomContainer.setBackgroundResource(com.welnovia.basicres.R.color.transparency);
    }
}
