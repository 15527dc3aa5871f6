/*
 * Screen for resetting a forgotten password with an SMS code. A count-down view triggers
 * onTimeDownClicked, which checks the phone number and requests a code with the "findPwd" purpose,
 * and it calls the view's onRequest only after the server accepts. The submit button runs
 * onViewClicked, which validates phone, new password and code in order, posts them to the
 * user-info update call, and closes the screen on success. Both paths show either the server's
 * errorMsg or the subscriber's error message as a toast.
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
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.CoutDownTextView;
import com.lorrerix.android.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.txt_reset_phone)
    EditText txtResetPhone;
    @BindView(R.id.txt_reset_password)
    EditText txtResetPassword;
    @BindView(R.id.txt_reset_code)
    EditText txtResetCode;

    @BindView(R.id.btn_count_code)
    CoutDownTextView btnCountCode;

    @BindView(R.id.txt_reset_btn)
    Button txtResetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The count-down view takes its own callback rather than a ButterKnife click binding, so
        // it can be attached only after bind has filled btnCountCode.
        btnCountCode.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();
            }
        });
    }

    public void onTimeDownClicked() {
        String phone = txtResetPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked: any 11-character string passes, digits or not, while 10 or
        // 12 characters are rejected.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().postRegisterSms(phone, "findPwd"),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel baseModel) {
                        if (baseModel.retCode == 0) {
                            ToastUtils.show("发送成功");
                            // onRequest is reached only on retCode 0, so a rejected or failed
                            // request never triggers it.
                            btnCountCode.onRequest();
                        } else {
                            ToastUtils.show(baseModel.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }


    @OnClick(R.id.txt_reset_btn)
    public void onViewClicked() {
        String phone = txtResetPhone.getText().toString();
        String password = txtResetPassword.getText().toString();
        String code = txtResetCode.getText().toString();
        // Applies the same phone checks as the code request, then checks for an empty password,
        // then an empty code; the first failure shows its toast and returns.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        // Sends the phone under "mobile" together with the code and new password; unlike
        // ResetPassSetActivity, no old password is included.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", password);
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().UpdataInfoUseInfos(map),
                new SimpleSubscriber<UserInfoModel>() {

                    @Override
                    protected void _onNext(UserInfoModel userInfoModel) {
                        // On retCode 0 the screen finishes; otherwise errorMsg is shown and the
                        // entered values remain for a retry.
                        if (userInfoModel.retCode == 0) {
                            ToastUtils.show("修改成功");
                            finish();
                        } else {
                            ToastUtils.show(userInfoModel.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }
}
