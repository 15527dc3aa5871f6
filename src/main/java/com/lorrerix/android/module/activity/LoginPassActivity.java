/*
 * Runs the login screen: a phone number with either a password or an SMS code, plus third-party
 * login through ShareSDK. mTypeLogin selects the mode; the change-login link swaps it and the
 * visible input rows, and onLogin requires only the field for the current mode. Third-party
 * results arrive in onComplete, become a UserMode, and pass through the handler to onOtherLogin,
 * which either logs in or opens phone binding. Each successful path stores the token through
 * UserInfoManager, requests the profile, posts EventRefresh and finishes the screen.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.model.UserToken;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.EventRefresh;
import com.lorrerix.android.module.model.LoginEvent;
import com.lorrerix.android.ui.CoutDownTextView;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

/**
 * Implements PlatformActionListener so it receives the callbacks for the third-party logins
 * started in wxLogin, qqLogin and wbLogin.
 */
public class LoginPassActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.txt_user_protocal)
    TextView txtLoginProtocal;
    @BindView(R.id.txt_accouont)
    EditText txtAccouont;
    @BindView(R.id.txt_count_time)
    CoutDownTextView txtCountTime;
    @BindView(R.id.txt_register_code)
    EditText txtRegisterCode;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.txt_change_login)
    TextView txtLoginChange;
    @BindView(R.id.txt_password)
    TextView txtPassWord;
    @BindView(R.id.iv_see_password)
    CheckBox ivPasswordEye;
    @BindView(R.id.ll_recode)
    LinearLayout llRecode;
    @BindView(R.id.view_password)
    View viewlineRecode;
    @BindView(R.id.line_recode)
    View viewLinePassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    /**
     * The platform from the latest third-party attempt; the handler reads it to clear its
     * authorization, and it stays null until a social login button is used.
     */
    Platform platform;
    public boolean isCanSendMessage = true;
    /**
     * Either "pwdLogin" or "smsLogin". It is sent to the server as the login type and also decides
     * which field onLogin requires. Starts in password mode.
     */
    String mTypeLogin = "pwdLogin";
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass_word);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // Both this callback and the binder's click listener on the same view lead to
        // onTimeDownClicked; the isCanSendMessage flag keeps overlapping calls from sending a
        // second request.
        txtCountTime.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();
            }
        });
        ivPasswordEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it. Both branches
                // keep TYPE_CLASS_TEXT, so only the variation changes.
                if (isChecked) {
                    txtPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    txtPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // Builds the agreement line as plain lead-in text, a tappable title, a plain connector and
        // a second tappable title. Each title gets a colour span and a click span over its full
        // length.
        SpannableStringBuilder s = new SpannableStringBuilder();
        String nLoginProtocal = "登录即表示您同意";
        s.append(nLoginProtocal);
        String userProtocal = "《用户使用协议》";
        SpannableString s2 = new SpannableString(userProtocal);
        // End index 8 is the length of the eight-character title, so the colour covers all of it,
        // brackets included.
        s2.setSpan(new ForegroundColorSpan(Color.parseColor("#E6725C")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPassActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "用户使用协议");
                intent.putExtra("url", "https://m.appsite.example/useraggment.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.append(s2);
        String privacy = "和";
        s.append(privacy);
        String privacyProtocal = "《隐私政策》";
        SpannableString s3 = new SpannableString(privacyProtocal);
        // End index 6 matches the six-character title, so this span and the click span below cover
        // the whole of it.
        s3.setSpan(new ForegroundColorSpan(Color.parseColor("#E6725C")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPassActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://m.appsite.example/policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.append(s3);
        txtLoginProtocal.setText(s);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers.
        // Without it the titles draw as links but do not respond.
        txtLoginProtocal.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onGetProtocal() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getRegisterAggrement(),
                new SimpleSubscriber<HttpResult<BaseModel>>() {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(HttpResult<BaseModel> baseModelHttpResult) {

                    }
                });
    }

    /**
     * Requests an SMS login code. The flag blocks repeat requests while one is outstanding and is
     * set back to true when the answer or an error comes. The countdown starts only when
     * retCode is 0.
     */
    public void onTimeDownClicked() {
        if (!isCanSendMessage) {
            return;
        }
        // Only the length is checked, so any 11 characters pass. For example, a 10-digit number is
        // rejected here and nothing is sent.
        String phone = txtAccouont.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        // Set only after validation passes, so a rejected number leaves sending available for the
        // next tap.
        isCanSendMessage = false;

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().postRegisterSms(phone, "login"), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onError(String message) {
                isCanSendMessage = true;
            }

            @Override
            protected void _onNext(BaseModel modelResult) {
                isCanSendMessage = true;
                if (modelResult.retCode == 0) {
                    ToastUtils.show("发送成功");
                    txtCountTime.onRequest();
                } else {
                    ToastUtils.show(modelResult.errorMsg);
                }
            }
        });
    }


    @OnClick({R.id.one_login_btn, R.id.iv_delete, R.id.txt_count_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_login_btn:
                onLogin();
                break;
            case R.id.txt_count_time:
                onTimeDownClicked();
                break;
            case R.id.iv_delete:
                // Clearing the account also resets the hint, so the empty field prompts for an
                // 11-digit number again.
                txtAccouont.setText("");
                txtAccouont.setHint("请输入11位手机号码");
                break;
            default:
                break;
        }
    }

    /**
     * Stops with a toast when the client app is not installed. Otherwise it registers this
     * activity as the listener, requests the authorized user's profile and shows the loading
     * dialog; the dialog is dismissed in the handler once a result has been passed on.
     */
    public void wxLogin(View view) {
        platform = cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
                      ToastUtils.show("您尚未安装微信，请先安装");
            return;
        }
        platform.setPlatformActionListener(this);
        platform.showUser(null);
        getLoadDialogAndShow();
    }


    public void qqLogin(View view) {
        platform = cn.sharesdk.framework.ShareSDK.getPlatform(QQ.NAME);
        if (!platform.isClientValid()) {
                        ToastUtils.show("您尚未安装QQ，请先安装");
            return;
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
        getLoadDialogAndShow();
    }

    /**
     * Starts the same profile request with this activity as the listener. onComplete handles this
     * platform's result by reading the "id" and "avatar_hd" entries.
     */
    public void wbLogin(View view) {
        platform = cn.sharesdk.framework.ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    /**
     * Both the code and the password are sent whatever the mode, and mTypeLogin tells the server
     * which one applies. Only the field for the current mode must be non-empty here. The JPush
     * registration ID and the literal "ANDROID" are sent with the request.
     */
    private void onLogin() {
        String accout = txtAccouont.getText().toString();
        String code = txtRegisterCode.getText().toString();
        String pass = txtPassWord.getText().toString();
        if (TextUtils.isEmpty(accout)) {
                     ToastUtils.show("手机号不能为空");
            return;
        }
        if (accout.length() != 11) {
                      ToastUtils.show("手机号格式不正确");
            return;
        }
        if (mTypeLogin.equals("pwdLogin")) {
            if (TextUtils.isEmpty(pass)) {
                       ToastUtils.show("密码不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                         ToastUtils.show("验证码不能为空");
                return;
            }
        }
        // Reached only with valid input; an early return above leaves the keyboard open.
        KeyBoradUtils.closeKeyborad(this);
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postLogin(accout, code, mTypeLogin, pass,
                JPushInterface.getRegistrationID(this), "ANDROID"),
                new SimpleSubscriber<UserToken>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(UserToken baseResponse) {
                        // On retCode 0 the token in data is stored, the profile is requested,
                        // EventRefresh is posted and the screen closes, in that order. Any other
                        // code shows the server's message and keeps the user here.
                        if (baseResponse.retCode == 0) {
                            UserInfoManager.getInstance().onLogin(baseResponse.data);
                            onRequestInfo();
                            EventBusUtils.post(new EventRefresh());
                            finish();
                        } else {
                            ToastUtils.show(baseResponse.errorMsg);
                        }
                    }
                });
    }

    /**
     * Static, so its subscriber holds no reference to the activity, which finishes right after
     * calling it. On retCode 0 it caches the profile in Hawk under USER_CACHE and posts
     * LoginEvent; on any other code or an error it does nothing.
     */
    public static void onRequestInfo() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(UserInfoModel userInfoModel) {
                if (userInfoModel.retCode == 0) {
                    UserMode userMode = userInfoModel.data;
                    Hawk.put(UserInfoManager.USER_CACHE, userMode);
                    EventBusUtils.post(new LoginEvent());
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so the handler is tied to the main thread's
     * looper. onComplete posts its result here, and the rest of the third-party login runs on that
     * thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, which is the code onComplete sends. Nothing happens while
            // platform is null.
            if (msg.what == 1) {
                if (platform == null) {
                    return;
                }
                // Clears the platform's stored authorization, so the next tap authorizes again. It
                // then dismisses the loading dialog and hands the UserMode on.
                platform.removeAccount(true);
                getLoadDialogAndDismiss();
                UserMode userMode = (UserMode) msg.obj;
                onOtherLogin(userMode);
            }
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        String name = platform.getName();
        String openid = "";
        String username = platform.getDb().getUserName();
        String head = "";
        String userGender = platform.getDb().getUserGender();
        // Gender "f" becomes "female" and "m" becomes "male"; anything else, including null,
        // becomes an empty string.
        String sex;
        if ("f".equals(userGender)) {
            sex = "female";
        } else if ("m".equals(userGender)) {
            sex = "male";
        } else {
            sex = "";
        }
        final UserMode userMode = new UserMode();
        // Each platform supplies openid and avatar from a different place: the unionid entry and
        // stored icon for WeChat, the stored user id and the figureurl_qq_2 entry for QQ, and the
        // id and avatar_hd entries for Weibo.
        if (Wechat.NAME.equals(name)) {
            openid = hashMap.get("unionid").toString();
            head = platform.getDb().getUserIcon();
            userMode.type = "wechat";
        }
        if (QQ.NAME.equals(name)) {
            openid = platform.getDb().getUserId();
            head = hashMap.get("figureurl_qq_2").toString();
            userMode.type = "qq";
        }
        if (SinaWeibo.NAME.equals(name)) {
            openid = hashMap.get("id").toString();
            head = hashMap.get("avatar_hd").toString();
            userMode.type = "weibo";
        }
        userMode.avatar = head;
        userMode.nickname = username;
        userMode.setSex(sex);
        userMode.openid = openid;
        // Message.obtain takes a message from the shared pool. what = 1 is the code the handler
        // checks before reading obj.
        Message message = Message.obtain();
        message.obj = userMode;
        message.what = 1;
        LogUtils.d("name :" + name + " , openid :" + openid + " , username :" + username + "sex :" + sex + ",avator :" + head);
        handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Asks the server to log in with the third-party openid and type. retCode 0 with empty data
     * means no account is linked yet, so the phone-binding screen opens with the UserMode as
     * "dataMode" and request code 0. Non-empty data is a token, and the usual login steps run.
     */
    public void onOtherLogin(final UserMode model) {
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postOtherLogin(model.openid, model.type),
                new SimpleSubscriber<UserToken>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(UserToken baseResponse) {
                        if (baseResponse.retCode == 0) {
                            if (TextUtils.isEmpty(baseResponse.data)) {
                                Intent intent = new Intent(LoginPassActivity.this, BindPhoneActivity.class);
                                intent.putExtra("dataMode", model);
                                startActivityForResult(intent, 0);
                            } else {
                                UserInfoManager.getInstance().onLogin(baseResponse.data);
                                onRequestInfo();
                                EventBusUtils.post(new EventRefresh());
                                finish();
                            }
                        } else {
                            ToastUtils.show(baseResponse.errorMsg);
                        }
                    }
                });
    }

    /**
     * Any RESULT_OK, whatever the request code, refreshes the profile through UserInfoManager,
     * posts EventRefresh and closes this screen. Any other result leaves the user on the login
     * form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            UserInfoManager.onRequestInfo();
            EventBusUtils.post(new EventRefresh());
            finish();
        }
    }

    /**
     * Routes the social buttons, the forgot-password and register links, and the mode switch. The
     * login methods receive a null view because they do not read it.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_sina,R.id.txt_forget_password, R.id.txt_register,R.id.txt_change_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                wxLogin(null);
                break;
            case R.id.ll_qq:
                qqLogin(null);
                break;
            case R.id.ll_sina:
                wbLogin(null);
                break;
            case R.id.txt_forget_password:
                goActivity(null, ResetPasswordActivity.class);
                break;
            case R.id.txt_register:
                goActivity(null, RegisterActivity.class);
                break;
            case R.id.txt_change_login:
                // Switching to SMS shows the code row and hides the password row, swaps which
                // divider is visible and relabels the link; the else branch restores password
                // mode. Text already typed in the hidden field stays and is still sent by onLogin.
                if (mTypeLogin.equals("pwdLogin")) {
                    mTypeLogin = "smsLogin";
                    llRecode.setVisibility(View.VISIBLE);
                    viewlineRecode.setVisibility(View.GONE);
                    viewLinePassword.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.GONE);
                    txtLoginChange.setText("密码登录");
                } else {
                    mTypeLogin = "pwdLogin";
                    llRecode.setVisibility(View.GONE);
                    viewlineRecode.setVisibility(View.VISIBLE);
                    viewLinePassword.setVisibility(View.GONE);
                    llPassword.setVisibility(View.VISIBLE);
                    txtLoginChange.setText("免密登录");
                }
                break;
        }
    }
}
