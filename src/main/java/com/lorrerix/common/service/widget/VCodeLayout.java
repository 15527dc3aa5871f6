package com.lorrerix.common.service.widget;

import android.content.Context;
import android.support.annotation.ag;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.R;
import com.welnovia.utils.EmptyUtils;
import com.welnovia.utils.ToastUtils;

/**
 * Description:带验证码发送的输入框
 */

public class VCodeLayout extends LinearLayout {

    private EditText mEdtVCode;
    private TextView mTvSendAction;

    public VCodeLayout(Context context) {
        super(context);
        initView(context);
    }

    public VCodeLayout(Context context, @ag AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VCodeLayout(Context context, @ag AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化界面内容
     *
     * @param context 上下文
     */
    public void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so its children become children of this
        // LinearLayout. The lookups below only work after this call.
        layoutInflater.inflate(R.layout.widget_input_vcode_layout, this);
        mEdtVCode = (EditText) findViewById(R.id.edt_v_code);
        mTvSendAction = (TextView) findViewById(R.id.tv_send_v_code);
    }

    /**
     * 获取验证码
     *
     * @return 验证码字符串 可能为空
     */
    public String getVCode() {
        // Surrounding whitespace is dropped, so input made only of spaces returns an empty string.
        return mEdtVCode.getText().toString().trim();
    }

    /**
     * 输入框内容否为空
     *
     * @return true 输入框内容为空
     */
    public boolean isEmpty() {
        return EmptyUtils.isEmpty(mEdtVCode.getText().toString().trim());
    }

    /**
     * 检查输入框是否为空，如果为空则提示用户
     *
     * @return true 输入框内容为空
     */
    public boolean isEmptyWithHint() {
        // The hint is shown only for empty input, and the caller gets the same result as
        // isEmpty().
        boolean isEmpty = isEmpty();
        if (isEmpty) {
            ToastUtils.show(getContext(), "请输入验证码");
        }
        return isEmpty;
    }
}
