/*
 * Builds a record control from a press-and-hold progress circle plus cancel and complete images,
 * and turns the circle's press events into ButtonStateListener callbacks. Press start resets
 * progress and reports onRecordStart; press end either restores the buttons, when progress is
 * within range, or reports STATE_FINISHED; a touch cancel reports STATE_CANCEL. Tapping cancel
 * shows the circle again and slides the two buttons toward each other, and restoreButtons slides
 * them back. The completeShown and cancelShown flags are shared by both animations so onReady
 * fires only after both buttons are back in place.
 */
package com.lorrerix.community.record.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrerix.community.R;
import com.welnovia.utils.DensityUtils;

public class ControlButton extends LinearLayout implements View.OnClickListener, VideoRecordProgressView.ProgressStateListener {
    private ImageView cancelButton;
    private ImageView completeButton;
    private VideoRecordProgressView progressView;
    private Context context;
    /**
     * 90dp in pixels; a cancel tap moves the cancel button right by this much and the complete
     * button left by the same amount.
     */
    private int translationOffset;
    private ObjectAnimator cancelAnimator;
    private ObjectAnimator completeAnimator;
    /**
     * Written by restoreButtons and its animation listener, read by checkReady; both must be true
     * for onReady.
     */
    boolean completeShown = false;
    boolean cancelShown = false;

    private ButtonStateListener listener;

    public ControlButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ControlButton(Context context) {
        this(context, null);
    }

    public ControlButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_control_button, this, false);
        progressView = (VideoRecordProgressView) view.findViewById(R.id.video_progress_view);
        cancelButton = (ImageView) view.findViewById(R.id.iv_cancel);
        completeButton = (ImageView) view.findViewById(R.id.iv_complete);
        super.addView(view);
        translationOffset = DensityUtils.dp2px(this.context, 90.0F);
        cancelButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        progressView.setOnProgressStateListener(this);
    }




    public void setIndicationMinProgress(double minProgress){
        progressView.setIndicationMinProgress(minProgress);
    }


    public void setIndicationMaxProgress(double maxProgress) {
        progressView.setIndicationMaxProgress(maxProgress);
    }

    public void setIndicationCurrentProgress(double currentProgress) {
        progressView.setIndicationCurrentProgress(currentProgress);
    }

    public void showButtons() {
        // Passing false restores the buttons without reporting onReady.
        restoreButtons(false);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing at all, not even the slide animation.
        if (listener == null) {
            return;
        }

        int id = v.getId();
        if (R.id.iv_cancel == id) {
            // The buttons stay VISIBLE after this, so every later restoreButtons call takes the
            // animated branch back to translation 0.
            progressView.setVisibility(VISIBLE);
            cancelAnimator = ObjectAnimator.ofFloat(cancelButton, "translationX", translationOffset);
            cancelAnimator.start();
            completeAnimator = ObjectAnimator.ofFloat(completeButton, "translationX", -translationOffset);
            completeAnimator.start();
            listener.onCancel();
        } else if (R.id.iv_complete == id) {
            listener.onComplete();
        }
    }

    @Override
    public void onPressStart() {
        if (listener != null) {
            // Progress goes back to 0 before recording is reported, so the arc starts empty;
            // without a listener neither step happens.
            progressView.setIndicationCurrentProgress(0);
            listener.onRecordStart();
        }
    }

    @Override
    public void onPressEnd() {
        // Example: with min 3 and max 15, a release at 10 restores the buttons and a release at 2
        // reports STATE_FINISHED; restoring runs even with no listener, and checkReady then does
        // nothing.
        if (progressView.isInRange()) {
            restoreButtons(true);
        } else if (listener != null) {
            listener.onStateChanged(ButtonStateListener.STATE_FINISHED);
        }
    }

    @Override
    public void onPressCancel() {
        if (listener != null) {
            listener.onStateChanged(ButtonStateListener.STATE_CANCEL);
        }
    }

    // Hides the progress view and brings the cancel/complete buttons back to their resting position
    private void restoreButtons(final boolean shouldCheckReady) {
        // The circle is hidden before the buttons are revealed, whichever branch follows.
        progressView.setVisibility(INVISIBLE);
        // Buttons that are not yet visible are shown at once without animation, both flags are set
        // together, and readiness can be reported immediately.
        if (cancelButton.getVisibility() != VISIBLE) {
            cancelButton.setVisibility(VISIBLE);
            completeButton.setVisibility(VISIBLE);
            completeShown = true;
            cancelShown = true;
            if (shouldCheckReady) {
                checkReady();
            }
        } else {
            // One listener serves both animators, so the flags track both buttons through a single
            // object.
            AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Both animators start before either ends, so both flags are cleared before
                    // any end event can set one of them.
                    cancelShown = completeShown = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator objectAnimator = (ObjectAnimator) animation;
                    // The animator's target tells which button arrived; checkReady runs after each
                    // end, but only the second end finds both flags true, so onReady fires once.
                    if (cancelButton == objectAnimator.getTarget()) {
                        cancelShown = true;
                    } else if (completeButton == objectAnimator.getTarget()) {
                        completeShown = true;
                    }
                    if (shouldCheckReady) {
                        checkReady();
                    }
                }
            };

            cancelAnimator = ObjectAnimator.ofFloat(cancelButton, "translationX", 0);
            cancelAnimator.addListener(adapter);
            cancelAnimator.start();

            completeAnimator = ObjectAnimator.ofFloat(completeButton, "translationX", 0);
            completeAnimator.addListener(adapter);
            completeAnimator.start();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Running slides are stopped on detach; a cancelled animator still delivers onAnimationEnd
        // to the shared listener, so the flags and onReady can still be reached here.
        if (cancelAnimator != null && cancelAnimator.isRunning()) {
            cancelAnimator.cancel();
        }

        if (completeAnimator != null && completeAnimator.isRunning()) {
            completeAnimator.cancel();
        }
    }

    private void checkReady() {
        // Nothing is reported until both buttons are shown and a listener is present.
        if (cancelShown && completeShown && listener != null) {
            listener.onReady();
        }
    }


    public void setOnStateChangedListener(ButtonStateListener listener) {
        this.listener = listener;
    }

    public interface ButtonStateListener {
        /**
         * Codes passed to onStateChanged: STATE_CANCEL when the press is cancelled, STATE_FINISHED
         * when it ends out of range.
         */
        public static final int STATE_CANCEL = 1;
        public static final int STATE_FINISHED = 2;

        void onReady();

        void onRecordStart();

        void onCancel();

        void onComplete();

        /**
         * 状态变化
         *
         * @param state STATE_CANCEL  STATE_FINISHED
         */
        void onStateChanged(int state);
    }
}
