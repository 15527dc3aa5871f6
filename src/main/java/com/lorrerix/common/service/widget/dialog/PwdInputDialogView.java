/*
 * Hosts the password input layout inside a LinearLayout so it can be placed in a dialog, and
 * forwards the completion callback to the inner PwdInputView. Each constructor calls initView.
 * initView inflates the layout, gives it full width and content height, and configures the input
 * view before adding it.
 */
package com.lorrerix.common.service.widget.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrerix.common.service.R;
import com.lorrerix.common.service.widget.PwdInputView;
import com.welnovia.utils.ViewUtils;

public class PwdInputDialogView extends LinearLayout {

    private PwdInputView mPwdInputView;

    public PwdInputDialogView(Context context) {
        super(context);
        initView(context);
    }

    public PwdInputDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PwdInputDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The view is inflated without a parent, so its layout params are set by hand on the next
        // line. Without them, addView would give it this LinearLayout's default params.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pwd_input, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mPwdInputView = dialogView.findViewById(R.id.pwd_input_view);
        ViewUtils.configureView(mPwdInputView, 100);

        super.addView(dialogView);
    }

    public void setOnCompleteListener(PwdInputView.OnCompleteListener onCompleteListener) {
        mPwdInputView.setOnCompleteListener(onCompleteListener);
    }
}
