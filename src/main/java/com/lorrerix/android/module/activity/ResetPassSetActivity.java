/*
 * Screen for changing the password when the old one is known, with three fields for the old
 * password, the new one and its confirmation. A click on the reset button checks the fields in
 * order and, only if every check passes, sends the old and new passwords to the user-info update
 * call. The success toast and finish come back through the subscriber. A click on the reset text
 * instead opens ResetPasswordActivity, the SMS-code reset screen.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ResetPassSetActivity extends BaseActivity {

    @BindView(R.id.txt_password1)
    EditText txtPassword1;
    @BindView(R.id.txt_password2)
    EditText txtPassword2;
    @BindView(R.id.txt_password3)
    EditText txtPassword3;
    @BindView(R.id.txt_reset_password)
    TextView txtResetPassword;
    @BindView(R.id.btn_reset_btn)
    Button btnResetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_set);
        // Binding must follow setContentView because the binder searches the window's decor view;
        // the @BindView fields stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_reset_btn, R.id.txt_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_btn:
                String p1 = txtPassword1.getText().toString();
                String p2 = txtPassword2.getText().toString();
                String p3 = txtPassword3.getText().toString();
                // Checks stop at the first failure, each with its own toast: empty old, then empty
                // new, then empty confirmation, then mismatch. For example, p2 "abc" and p3 "abd"
                // pass the empty checks but fail equals, so nothing is sent.
                if (TextUtils.isEmpty(p1)) {
                    ToastUtils.show("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(p2)) {
                    ToastUtils.show("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(p3)) {
                    ToastUtils.show("请输入确认密码");
                    return;
                }
                if (!p2.equals(p3)) {
                    ToastUtils.show("新密码和确认密码不一致");
                    return;
                }
                // The confirmation p3 is not sent; only the old password goes under "password" and
                // the new one under "newPassword".
                Map<String, Object> map = new HashMap<>();
                map.put("password", p1);
                map.put("newPassword", p2);
                onUpdateInfo(map);
                break;
            case R.id.txt_reset_password:
                goActivity(null, ResetPasswordActivity.class);
                break;
        }
    }

    private void onUpdateInfo(Map<String, Object> map) {
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().UpdataInfoUseInfos(map),
                new SimpleSubscriber<UserInfoModel>() {

                    @Override
                    protected void _onNext(UserInfoModel userInfoModel) {
                        // retCode 0 means success; any other code shows the server's errorMsg and
                        // keeps the screen open, so the user can correct the input and retry.
                        if (userInfoModel.retCode == 0) {
                            ToastUtils.show("修改成功");
                            finish();
                        } else {
                            ToastUtils.show(userInfoModel.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reported by the subscriber arrive as a message string, shown as
                        // is, and the screen stays open.
                        ToastUtils.show(message);

                    }
                });
    }
}
