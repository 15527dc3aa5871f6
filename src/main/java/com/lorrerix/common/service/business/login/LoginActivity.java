/*
 * Phone-number login screen: it sends an SMS verification code, then logs in with the phone number
 * and code. Input is checked locally before each request. A successful login stores the token,
 * passes the user to AppManager, fires and clears any pending LoginCallback, and closes the
 * screen. The required code length comes from a resource read in setHttpData. The countdown on the
 * send button is created on the first successful send and reused afterwards. Two links open the
 * service and privacy agreements in H5Activity.
 */
package com.lorrerix.common.service.business.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorrerix.common.service.AccountApi;
import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.lorrerix.common.service.business.H5Activity;
import com.lorrerix.common.service.util.CodeCountDown;
import com.lorrerix.common.service.model.LoginModel;
import com.lorrerix.common.service.model.TokenModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.welnovia.basic.login.LoginCallback;
import com.welnovia.basic.login.LoginCallbackManager;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.utils.RegexUtils;
import com.welnovia.utils.ToastUtils;
import com.calnodor.router.facade.annotation.Route;
import com.lzy.okgo.model.Response;

/**
 * Registered with the router under this path, so callers can open the login page by path.
 */
@Route(path = "/basic/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    private CheckBox agreementCheck;

    private CodeCountDown countDownTimer;

    /**
     * Length a code must match exactly in checkLoginInput; it stays zero until setHttpData reads
     * it from resources.
     */
    private int codeLength;


    @Override
    public void getHttpData() {
        // No network data is fetched; this only triggers setHttpData to load the code length.
        setHttpData();
    }

    @Override
    public void setHttpData() {
        codeLength = context.getResources().getInteger(R.integer.verification_code_length);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_login;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        phoneInput = getViewById(R.id.edt_account);
        codeInput = getViewById(R.id.edt_v_code);
        sendCodeButton = getViewById(R.id.btn_send_v_code);
        agreementCheck = getViewById(R.id.cb_agreement_service);

        setOnClickListener(this, sendCodeButton);
        setOnClickListener(this, R.id.tv_service_link, R.id.tv_privacy_link, R.id.btn_login);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_send_v_code == id) {
            sendVerificationCode(phoneInput.getText().toString().trim());
        } else if (R.id.btn_login == id) {
            login(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
        } else if (R.id.tv_service_link == id) {//用户协议
            // The agreement pages live under the API base URL, so H5Activity's same-host rule
            // keeps their links inside the view.
            H5Activity.start(context, ApiConstants.getBaseUrl() + "shopMall/common/buyerHelpList/accountAgreement.html");
        } else if (R.id.tv_privacy_link == id) {//隐私协议
            H5Activity.start(context, ApiConstants.getBaseUrl() + "shopMall/common/buyerHelpList/privacyPolicy.html");
        }
    }

    private void sendVerificationCode(String telPhone) {
        if (TextUtils.isEmpty(telPhone)) {
            ToastUtils.show(context, "请输入手机号码");
        } else if (!RegexUtils.isMobile(telPhone)) {
            ToastUtils.show(context, "请输入正确的手机号码");
        } else {
            AccountApi.getInstance().sendCode(telPhone, new ResultBeanCallback<ResultBean<Object>>(context) {

                @Override
                public void onSuccess(Response<ResultBean<Object>> response) {
                    // Created on the first successful send with a 60000 ms (60 s) duration and
                    // bound to the phone input. Later sends restart the same timer instead of
                    // creating another.
                    if (countDownTimer == null) {
                        countDownTimer = new CodeCountDown(sendCodeButton, 60000);
                        countDownTimer.bindInput(phoneInput);
                    }
                    countDownTimer.start();
                }

            });
        }
    }

    private void login(String phone, String code) {
        //检查登录输入信息
        if (!checkLoginInput(phone, code)) {
            return;
        }
        AccountApi.getInstance().login(phone, code, new ResultBeanCallback<ResultBean<LoginModel>>(context) {
            @Override
            public void onSuccess(Response<ResultBean<LoginModel>> response) {
                // A success response with no data leaves the user on the screen with no message.
                LoginModel body = response.body().getData();
                if (body == null) {
                    return;
                }

                // The token is stored first, then the returned user is passed to AppManager.login.
                AppManager.getInstance().setToken(new TokenModel(body.getToken()));
                UserModel userModel = body.getShopUser();
                AppManager.getInstance().login(mContext, userModel, true);
                LoginCallback callback = LoginCallbackManager.getInstance().getCallback();
                if (callback != null)
                {
                    // The callback is cleared before it is invoked, so each registered callback
                    // runs at most once.
                    LoginCallbackManager.getInstance().setCallback(null);
                    callback.onLogin();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The countdown exists only if a code was sent, and it is cancelled so it stops updating
        // the button after the screen closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //检查登录输入信息
    private boolean checkLoginInput(String phone, String code) {
        // Checks run in order: phone, then code, then agreement, and only the first failure is
        // shown. A code is rejected when its length differs from codeLength: with length 6,
        // "12345" fails. Its characters are not checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号码");
            return false;
        } else if (!RegexUtils.isMobile(phone)) {
            ToastUtils.show(context, "请输入正确的手机号码");
            return false;
        }

        //验证码检查
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "请输入验证码");
            return false;
        } else if (codeLength != code.length()) {
            ToastUtils.show(context, "请输入正确的验证码");
            return false;
        }

        //是否勾选协议
        if (!agreementCheck.isChecked()) {
            // Login is refused until the agreement box is ticked, even if phone and code are
            // valid.
            ToastUtils.show(context, "请阅读并同意服务协议");
            return false;
        }
        return true;
    }
}
