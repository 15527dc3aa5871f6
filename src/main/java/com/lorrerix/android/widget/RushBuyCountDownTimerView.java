/*
 * A TextView countdown driven by a CountDownTimer. setTime stores the values and shows the
 * remaining time at once; start then decides between not started, ended and running, and tells the
 * listener. While running, each tick redraws the text, and the finish draws 00:00:00 and calls
 * onEnd. start only reads the stored values, so setTime must come first; the timer is cancelled on
 * a restart and when the view leaves its window.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时：setTime 给出距开始的秒数（0 = 已开始）和剩余毫秒，start 后每秒显示剩余的 时:分:秒。
 */
public class RushBuyCountDownTimerView extends AppCompatTextView {

    public interface CountDownListener {
        void onNotStarted();

        void onStart();

        void onEnd();
    }

    private int mStartIn;
    private long mLeftTime;
    private CountDownTimer mTimer;
    private CountDownListener mListener;

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int startIn, long leftTime) {
        mStartIn = startIn;
        // A negative remaining time is treated as already ended.
        mLeftTime = Math.max(0, leftTime);
        show(mLeftTime);
    }

    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    public void start() {
        // Any running timer is cancelled first, so repeated starts never leave two timers writing
        // the text.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // A positive start delay only reports onNotStarted, and nothing here later starts the
        // countdown by itself.
        if (mStartIn > 0) {
            if (mListener != null) {
                mListener.onNotStarted();
            }
            return;
        }
        if (mLeftTime <= 0) {
            if (mListener != null) {
                mListener.onEnd();
            }
            return;
        }
        if (mListener != null) {
            mListener.onStart();
        }
        // Counts down the stored time from the moment start runs; ticks don't update mLeftTime, so
        // a later start begins again from the stored value.
        mTimer = new CountDownTimer(mLeftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (mListener != null) {
                    mListener.onEnd();
                }
            }
        }.start();
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap at 24, so 90061 seconds shows as 25:01:01.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops ticks that would otherwise keep writing to a detached view and calling
        // the listener.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
