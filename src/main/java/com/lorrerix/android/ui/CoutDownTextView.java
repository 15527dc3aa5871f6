/*
 * Builds a text view that forwards clicks to an optional callback and can run a 60-second resend
 * countdown. onRequest starts a Timer whose background ticks change countTime. Each tick posts a
 * message to a Handler, which rewrites the text on the thread that created the view. The counter
 * is reset to 60 when it reaches zero.
 */
package com.lorrerix.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CoutDownTextView extends TextView implements View.OnClickListener {

    OnClick onClick;

    public CoutDownTextView(Context context) {
        super(context);

    }

    public CoutDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor registers the view as its own click listener, so the other two
        // never forward clicks.
        setOnClickListener(this);

    }

    public CoutDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onClick(View v) {
        if (onClick!=null){
            onClick.onClick();
        }
    }

    public interface OnClick{
        void onClick();
    }

    public void onRequest(){
        final Timer timer = new Timer();
        // The task first runs with no delay, then once per second. The first tick shows "59s后重发".
        // The 60th tick brings the count to 0, stops the timer and restores the prompt text.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countTime--;
                if (countTime == 0) {
                    // Cancels this task and the Timer object itself.
                    cancel();
                    timer.cancel();
                    countTime = 60;
                    // The text is not set here because this runs on the Timer thread. Message 0
                    // asks the Handler to restore the prompt, and message 1 asks it to show the
                    // remaining seconds.
                    myHandler.sendEmptyMessage(0);
                } else {
                    myHandler.sendEmptyMessage(1);
                }
            }
        }, 0, 1000);
    }

    public int countTime = 60;
    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that builds the
     * view, normally the UI thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {

                CoutDownTextView.this.setText("获取验证码");
            } else {
                CoutDownTextView.this.setText(countTime+"s后重发");
            }
        }
    };

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}
