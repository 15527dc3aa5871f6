/*
 * One text field serves two purposes. It edits the user's nickname, or, when the intent extra
 * "from" equals "invote", it binds an invite code. onCreate sets the title, hint and tip for
 * invite mode, or else pre-fills the current name. onViewClicked validates the field, builds a
 * one-entry map whose key depends on the same mode, and posts it through ApiUser. The progress bar
 * is shown for the request and hidden again in both callbacks.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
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

public class UpdateInfoActivity extends BaseActivity {


    @BindView(R.id.txt_info_nickName)
    EditText txtInfoNickName;
    @BindView(R.id.txt_register_btn)
    TextView txtRegisterBtn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    /**
     * Read once in onCreate and checked again in onViewClicked, so the screen setup and the
     * request key always follow the same mode.
     */
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        from = getIntent().getStringExtra("from");
        if ("invote".equals(from)) {
            txtTitle.setText("绑定邀请码");
            txtInfoNickName.setHint("请输入邀请码");
            txtTip.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(name)) {
            txtInfoNickName.setText(name);
            txtInfoNickName.setSelection(name.length());
        }
    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {

        String name = txtInfoNickName.getText().toString();
        // Only an empty field is rejected; TextUtils.isEmpty checks length, so a lone space " "
        // passes and is sent.
        if (TextUtils.isEmpty(name)) {
            if ("invote".equals(from)) {
                ToastUtils.show("邀请码不能为空");
            } else {
                ToastUtils.show("昵称不能为空");
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if ("invote".equals(from)) {
            params.put("inviteCode", name);
        } else {
            params.put("nickname", name);
        }

        progress.setVisibility(View.VISIBLE);
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().UpdataInfoUseInfos(params), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel model) {
                progress.setVisibility(View.GONE);
                // The success toast needs retCode 0, but finish runs for any response, so a
                // non-zero code closes the screen without a message.
                if (model.retCode == 0) {
                    ToastUtils.show("修改成功");
                }
                finish();
            }

            @Override
            protected void _onError(String msg) {
                progress.setVisibility(View.GONE);
                ToastUtils.show(msg);
            }
        });
    }
}
