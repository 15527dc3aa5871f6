/*
 * CountDownTimer that drives a button through a countdown. Each tick disables the button and the
 * optional bound EditText and writes the seconds left. onFinish re-enables both and sets the
 * resend text. bindInput can be called at any time, and a null input is skipped.
 */
package com.lorrerix.common.service.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import com.lorrerix.common.service.R;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，绑定的输入框（手机号）不可改；结束后恢复
 */
public class CodeCountDown extends CountDownTimer {
    private final Button button;
    private EditText input;

    public CodeCountDown(Button button, long millisInFuture) {
        // The tick interval is fixed at 1000 ms, and millisInFuture sets the total duration.
        super(millisInFuture, 1000);
        this.button = button;
    }

    public void bindInput(EditText input) {
        this.input = input;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setCounting(true);
        // Rounds up so the text never shows 0 while time remains: 59400 ms left shows 60.
        button.setText(button.getContext().getString(R.string.current_v_code_countdown,
                (int) Math.ceil(millisUntilFinished / 1000.0)));
    }

    @Override
    public void onFinish() {
        setCounting(false);
        button.setText(R.string.current_resend_v_code);
    }

    private void setCounting(boolean counting) {
        button.setEnabled(!counting);
        if (input != null) {
            input.setEnabled(!counting);
        }
    }
}
