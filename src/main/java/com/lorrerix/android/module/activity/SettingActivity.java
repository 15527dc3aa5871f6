/*
 * Settings screen that shows the installed version, the image-cache size and a line with two
 * tappable agreement links, and routes clicks on its rows. onCreate builds the link text from two
 * SpannableStrings, each colored and carrying a ClickableSpan that opens BaseWebViewActivity with
 * "title" and "url" extras. Rows open the password-change, advice and personal-info screens, clear
 * cached images, or log out. Logging out clears the user state, posts an EventAppExit on the
 * default EventBus and finishes. deleteAccount runs the same exit steps after a successful server
 * response and also opens the login screen.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.EventAppExit;
import com.lorrerix.android.utils.DeviceHelper;
import com.lorrerix.android.utils.GlideCacheUtil;
import com.lorrerix.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_repassword)
    RelativeLayout rlRepassword;
    @BindView(R.id.txt_setting_password)
    TextView txtSettingPassword;
    @BindView(R.id.rl_advice)
    RelativeLayout rlAdvice;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.txt_setting_exit)
    TextView txtSettingExit;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    /**
     * Although the field is named txtCacheSize, it is bound to txt_cache; it shows the cache size
     * text and is blanked after clearing.
     */
    @BindView(R.id.txt_cache)
    TextView txtCacheSize;
    @BindView(R.id.txt_user_protocal)
    TextView txtLoginProtocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString ss = new SpannableString("《用户使用协议》");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#E6725C"));
        // Span ends equal the character counts of the texts, 8 for the first bracketed title and 6
        // for the second; changing a text needs a matching end, since an end past the length makes
        // setSpan throw.
        ss.setSpan(span1, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SettingActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "用户使用协议");
                intent.putExtra("url", "https://m.shop.example/useraggment.html");
                SettingActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link color with no underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);



        // Appending to the builder carries the spans along with the text, so each clickable range
        // stays on its own title inside the combined string.
        sb.append(ss);
        sb.append("和");
        SpannableString ss2 = new SpannableString("《隐私政策》");
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#E6725C"));
        ss2.setSpan(span2, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SettingActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://m.shop.example/policy.html");
                SettingActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(ss2);
        txtLoginProtocal.setText(sb);
        // ClickableSpans receive taps only when the TextView has LinkMovementMethod; without this
        // line the titles would be colored but would do nothing when tapped.
        txtLoginProtocal.setMovementMethod(LinkMovementMethod.getInstance());

        txtVersion.setText("当前版本V" + DeviceHelper.installVersion());
        // The size is read once here and later changes only through the clear action, which blanks
        // the text instead of reading the size again.
        txtCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
    }

    private void deleteAccount() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postDeleteAccount(),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show(result.getMsg());
                        // The server message is shown whether or not the request succeeded, but
                        // the exit steps run only when isSucc is true.
                        if (result.isSucc()) {
                            // Clears the stored user before opening the login screen and posting
                            // the exit event.
                            UserInfoManager.getInstance().onUserExit();
                            startActivity(new Intent(SettingActivity.this, LoginPassActivity.class));
                            EventBus.getDefault().post(new EventAppExit(true));
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    @OnClick({R.id.rl_repassword, R.id.txt_setting_password, R.id.rl_advice, R.id.rl_about, R.id.rl_setting_p,
            R.id.txt_setting_exit, 2131297325})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_repassword:
            // Both the row and its text open the password-change screen, so a tap on either one
            // works.
            case R.id.txt_setting_password:
                Intent intent = new Intent(this, ResetPassSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_advice:
                Intent intent2 = new Intent(this, AdviceActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_about:
                // Clears the disk cache, then blanks the size text rather than measuring it again.
                GlideCacheUtil.getInstance().clearImageDiskCache(this);
                txtCacheSize.setText("");
                break;
            case R.id.txt_setting_exit:
                // Follows the account-deletion success path, except that no login screen is
                // started here.
                UserInfoManager.getInstance().onUserExit();
                EventBus.getDefault().post(new EventAppExit(true));
                finish();
                break;
            case R.id.rl_setting_p:
                startActivity(new Intent(this, MeInfoActivity.class));
                break;
        }
    }

    @OnClick
    public void onViewClicked() {
    }
}
