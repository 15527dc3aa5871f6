/*
 * Binds a phone number to an account. The countdown button asks for a "bind" SMS code. Submit
 * sends the phone, password, code and push registration id, plus third-party profile fields when a
 * UserMode arrived as "dataMode". A retCode of 0 on submit logs the user in, opens HomeActivity,
 * returns RESULT_OK and finishes. Any other code, or a request error, only shows a toast.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserToken;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.CoutDownTextView;
import com.lorrerix.android.utils.ToastUtils;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.txt_reset_phone)
    EditText txtResetPhone;
    @BindView(R.id.txt_reset_password)
    EditText txtResetPassword;
    @BindView(R.id.txt_reset_code)
    EditText txtResetCode;
    @BindView(R.id.txt_reset_btn)
    Button txtResetBtn;
    @BindView(R.id.btn_count_code)
    CoutDownTextView btnCountCode;
    /**
     * Null when the screen is opened without a "dataMode" extra. In that case submit sends only
     * the phone-based fields.
     */
    UserMode model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        model = (UserMode) getIntent().getSerializableExtra("dataMode");
        // The countdown view is wired through its own click hook here rather than by ButterKnife.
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
        // Length is the only format check made. Example: a 10-character entry is rejected, while
        // any 11-character entry goes on.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().postRegisterSms(phone, "bind"), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel baseModel) {
                // The countdown starts only when the send succeeds, so after a failed send the
                // button can be pressed again at once.
                if (baseModel.retCode == 0) {
                    ToastUtils.show("发送成功");
                    btnCountCode.onRequest();
                } else {
                    ToastUtils.show(baseModel.errorMsg);
                }
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    @OnClick(R.id.txt_reset_btn)
    public void onViewClicked() {
        String phone = txtResetPhone.getText().toString();
        String password = txtResetPassword.getText().toString();
        String code = txtResetCode.getText().toString();
        // Checks run in order (empty phone, phone length, password, code), and the first failure
        // toasts and returns, so only one message shows.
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
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", password);
        // The device is identified by its JPush registration id and the fixed type "ANDROID".
        map.put("deviceToken", JPushInterface.getRegistrationID(this));
        map.put("deviceType", "ANDROID");
        if (model != null) {
            // These profile values come from the incoming UserMode. Gender goes through getSex(),
            // and openid is sent under the key "uid".
            map.put("type", model.type);
            map.put("avatar", model.avatar);
            map.put("nickname", model.nickname);
            map.put("gender", model.getSex());
            map.put("uid", model.openid);
        }
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().bindUseInfos(map), new SimpleSubscriber<UserToken>() {
            @Override
            protected void _onNext(UserToken baseModel) {
                if (baseModel.retCode == 0) {
                    // The login data is stored before HomeActivity starts.
                    UserInfoManager.getInstance().onLogin(baseModel.data);
                    startActivity(new Intent(BindPhoneActivity.this, HomeActivity.class));
                    // The result is set before finish so the caller receives RESULT_OK when this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(baseModel.errorMsg);
                }
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
