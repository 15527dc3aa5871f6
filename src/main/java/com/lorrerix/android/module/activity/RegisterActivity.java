/*
 * Registration screen: the user enters a phone number, password and SMS code, requests the code
 * through the countdown view, and submits. Both actions first check that the phone is non-empty
 * and exactly 11 characters long. The SMS request is guarded by isCanSendMessage, so only one
 * request is pending at a time. The countdown starts only when the server answers retCode 0. After
 * a successful registration the returned token data is stored in UserInfoManager,
 * RegisterCompleteActivity opens, and this screen closes.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserToken;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.CoutDownTextView;
import com.lorrerix.android.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.txt_register_btn) Button txtRegisterBtn;
    @BindView(R.id.txt_register_phone) EditText txtRegisterPhone;
    @BindView(R.id.txt_register_password) EditText txtRegisterPassword;
    @BindView(R.id.txt_register_code) EditText txtRegisterCode;
    @BindView(R.id.txt_count_time) CoutDownTextView txtCountTime;
    @BindView(R.id.iv_see_password) CheckBox ivPasswordEye;

    //倒计时
    public boolean isCanSendMessage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // The countdown view passes its taps here through its own callback instead of a normal
        // click listener.
        txtCountTime.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();
            }
        });

        ivPasswordEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checked shows the password as plain text; unchecked restores a masked text
                // field.
                if(checked){
                    txtRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    txtRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * 点击获取倒数
     */
    public void onTimeDownClicked() {
        // A tap while a request is pending is silently ignored.
        if(!isCanSendMessage){
            return;
        }

        final String phone = txtRegisterPhone.getText().toString();

        if(TextUtils.isEmpty(phone)){
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked, so any 11 characters pass, while 10 or 12 fail.
        if(phone.length()!=11){
            ToastUtils.show("手机号格式不正确");
            return;
        }
        // The flag is cleared before sending, so a second tap during the request returns early.
        isCanSendMessage = false;

        // Requests the code with the fixed type "reg".
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().postRegisterSms(phone, "reg"), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onError(String message) {
                isCanSendMessage = true;
                ToastUtils.show(message);
            }
            @Override
            protected void _onNext(BaseModel baseModel) {
                isCanSendMessage = true;
                if(baseModel.retCode==0){
                    ToastUtils.show("发送成功");
                    // The countdown starts only after a successful send; a non-zero retCode shows
                    // the server's errorMsg instead.
                    txtCountTime.onRequest();
                }else{
                    ToastUtils.show(baseModel.errorMsg);
                }
            }
        });
    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        String phoneString = txtRegisterPhone.getText().toString();
        String passwordStr = txtRegisterPassword.getText().toString();
        String code = txtRegisterCode.getText().toString();

        if(TextUtils.isEmpty(phoneString)){
            ToastUtils.show("手机号不能为空");
            return;
        }
        if(phoneString.length()!=11){
            ToastUtils.show("手机号格式不正确");
            return;
        }
        // The password and code are only checked for emptiness; any length is accepted.
        if(TextUtils.isEmpty(passwordStr)){
            ToastUtils.show("密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtils.show("验证码不能为空");
            return;
        }

        getLoadDialogAndShow();
        // Besides the form fields, the request carries this device's JPush registration ID and the
        // platform string "ANDROID".
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postRegister(phoneString, passwordStr, code,
                        JPushInterface.getRegistrationID(this), "ANDROID"),
                new SimpleSubscriber<UserToken>() {
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                ToastUtils.show(message);
            }

            @Override
            protected void _onNext(UserToken userToken) {
                getLoadDialogAndDismiss();
                if(userToken.retCode==0){
                    ToastUtils.show("注册成功");
                    // The token data is stored before the completion screen opens, and finish
                    // removes this form so back does not return to it.
                    UserInfoManager.getInstance().onLogin(userToken.data);
                    onLogin();
                    goActivity(null, RegisterCompleteActivity.class);
                    finish();
                }else{
                    ToastUtils.show(userToken.errorMsg);
                }

            }
        });

    }

    private void onLogin(){
        UserInfoManager.getInstance().getUserModel();
    }


    public void onXieYi(View view){

    }
}
