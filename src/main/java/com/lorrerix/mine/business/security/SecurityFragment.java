/*
 * Sets or changes the payment password. On creation it asks the server whether a password exists
 * and shows the old-password field only in that case. The confirm button checks the new password
 * and submits both fields, and success closes the host activity.
 */
package com.lorrerix.mine.business.security;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerix.common.service.AccountApi;
import com.lorrerix.common.service.model.PwdModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.R;
import com.lzy.okgo.model.Response;
import com.welnovia.utils.ToastUtils;

/**
 * 支付密码：未设置时设置，已设置时先输入原密码再修改
 */
public class SecurityFragment extends Fragment implements View.OnClickListener {
    private EditText mEdtOldPwd;
    private EditText mEdtNewPwd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("支付密码");
        View view = inflater.inflate(R.layout.mine_fragment_security, container, false);
        mEdtOldPwd = view.findViewById(R.id.edt_old_pwd);
        mEdtNewPwd = view.findViewById(R.id.edt_new_pwd);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        AccountApi.getInstance().checkPayPwd(new ResultBeanCallback<ResultBean<PwdModel>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<PwdModel>> response) {
                // A null payload means no password is set, so the old-password field is hidden.
                // Any non-null PwdModel shows the field.
                mEdtOldPwd.setVisibility(response.body().getData() == null ? View.GONE : View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        String pwd = mEdtNewPwd.getText().toString().trim();
        // Only the length is checked here: "123456" passes, "12345" fails, and any six characters
        // would pass.
        if (pwd.length() != 6) {
            ToastUtils.showInfo(getContext(), "请输入6位数字支付密码");
            return;
        }
        // The old password is read even when its field is hidden, so a first-time setup still
        // sends that field's trimmed text.
        MineApi.getInstance().setPayPwd(mEdtOldPwd.getText().toString().trim(), pwd, new ResultBeanCallback<ResultBean<Object>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                ToastUtils.showInfo(mContext, "支付密码设置成功");
                getActivity().finish();
            }
        });
    }
}
