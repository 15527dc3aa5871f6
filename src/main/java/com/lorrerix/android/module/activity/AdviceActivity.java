/*
 * Collects free-text feedback and posts it to the server. An entry must be non-empty before any
 * request is made, and the screen closes once the server answers successfully.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.ToastUtils;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity {
    @BindView(R.id.txt_advice)
    EditText txtAdvice;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_activity);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        // Only empty text is rejected; whitespace-only input passes TextUtils.isEmpty and is sent.
        String content = txtAdvice.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空");
            return;
        }
        // Uses toSubscribe with an HttpResult wrapper instead of the BaseModel style; any
        // successful response shows the server's message and closes the screen.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFeedback(content),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> objectHttpResult) {
                        ToastUtils.show(objectHttpResult.getMsg());
                        finish();
                    }
                    @Override
                    protected void _onError(String message) {
                        // On failure the screen stays open, so the typed text is kept for another
                        // try.
                        ToastUtils.show(message);
                    }
                });
    }
}
