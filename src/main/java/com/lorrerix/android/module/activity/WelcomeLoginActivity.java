/*
 * Entry screen that chooses between a first-run agreement dialog and a short delayed jump to
 * HomeActivity. The choice rests on the Hawk flag "firstload". The dialog text joins a string
 * resource with two coloured, clickable titles that open BaseWebViewActivity. Accepting stores
 * firstload as false and goes home, while declining only finishes. The activity stays registered
 * on the event bus from onCreate to onDestroy, so an EventAppExit with isExit set sends the user
 * to LoginPassActivity.
 */
package com.lorrerix.android.module.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.EventAppExit;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动进入页
 */


public class WelcomeLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // The returned instance is not kept; only the call itself matters here.
        UserInfoManager.getInstance();

        // Hawk.get returns the default true while the key has never been written, so a fresh
        // install takes the dialog path.
        if (Hawk.get("firstload", true)) {
            onProtocal();
        } else {
            // Waits 500 ms before opening HomeActivity; finish then removes this screen from the
            // back stack.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent it = new Intent();
                    startActivity(new Intent(it.setClass(WelcomeLoginActivity.this, HomeActivity.class)));
                    finish();
                }
            }, 500);
        }


    }

    private void onProtocal() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_xieyi, null);
        TextView txtContent = layout.findViewById(R.id.txt_content);
        //点击协议字体变色
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getResources().getString(R.string.txt_about1));
        SpannableString one = new SpannableString("《用户注册协议》");
        // The span end 8 is the length of "《用户注册协议》" including both brackets, so the colour covers
        // the whole title; the second title uses 6 for the same reason.
        one.setSpan(new ForegroundColorSpan(Color.parseColor("#574399")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        one.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeLoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("url", "https://m.app-host.example/useraggment.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look: the text takes the paint's linkColor and loses
                // the usual underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(one);

        stringBuilder.append("和");

        SpannableString two = new SpannableString("《隐私政策》");
        two.setSpan(new ForegroundColorSpan(Color.parseColor("#574399")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        two.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeLoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "用户隐私政策");
                intent.putExtra("url", "https://m.app-host.example/policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(two);
        stringBuilder.append("。我们将尽全力保护您的个人信息及合法权益。再次感谢您的信任");
        txtContent.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the titles would not open anything.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());


        final Dialog commonDialog = DialogHelper.getCommonDialog(WelcomeLoginActivity.this, layout);
        // Touching outside the dialog does not close it, so the user must pick one of the two
        // buttons.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();

        layout.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining never writes "firstload", so the dialog appears again on the next
                // launch.
                finish();
                commonDialog.dismiss();
            }
        });
        layout.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before navigating, so every later launch takes the delayed
                // path straight to HomeActivity.
                Hawk.put("firstload", false);
                startActivity(new Intent(WelcomeLoginActivity.this, HomeActivity.class));
                finish();
                commonDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAppExit(EventAppExit eventAppExit) {
        if (eventAppExit.isExit) {
            Intent intent = new Intent(this, LoginPassActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task while this screen
            // finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
