/*
 * Plays video in a VideoView whose measurement follows one of two rules chosen by
 * setCoerceFullScreen. When coerced, it fills whatever size the parent's specs allow; otherwise it
 * keeps the measured aspect ratio but forces the width to videoWidth. The info listener returns
 * false, leaving every info event unhandled.
 */
package com.lorrerix.community.record.camera;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SuperVideoView extends VideoView {
    private int videoWidth = 1080;
    private int videoHeight = 1920;
    private boolean coerceFullScreen;

    public SuperVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    public SuperVideoView(Context context) {
        this(context, null);
    }

    public SuperVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

    }

    public void setCoerceFullScreen(boolean coerceFullScreen) {
        this.coerceFullScreen = coerceFullScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (coerceFullScreen) {
            // getDefaultSize uses 1080 and 1920 only for an UNSPECIFIED spec; for AT_MOST and
            // EXACTLY it returns the spec size, so the view takes all the room offered whatever
            // the video's shape.
            setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
                    getDefaultSize(videoHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int mVideoHeight = getMeasuredHeight();
            int mVideoWidth = getMeasuredWidth();

            // A zero side leaves nothing to scale and would divide by zero, so the size from
            // super.onMeasure is kept.
            if (mVideoWidth == 0 || mVideoHeight == 0) {
                return;
            } else {
                // Keep the measured aspect ratio while forcing the width to videoWidth
                int height = (int) (((double) mVideoHeight / mVideoWidth) * videoWidth);
                setMeasuredDimension(videoWidth, height);
            }
        }
    }
}
