/*
 * Lets the user top up the balance. PayWayLayout handles the choice of method and, through the
 * bound button, calls canRequestPay and then onRequestPay. onRequestPay sends the recharge request
 * and passes the returned payment parameters to MineApi.thirdPay. The fragment observes
 * AppManager's balance from view creation until onDestroyView, and requests an immediate refresh
 * so the current balance appears.
 */
package com.lorrerix.mine.business.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.BalanceModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.PayWayLayout;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.R;
import com.lzy.okgo.model.Response;
import com.welnovia.basic.provider.base.ProviderDataObserver;
import com.welnovia.utils.ToastUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 充值：输入金额，选支付宝或微信，生成支付单后调起支付
 */
public class RechargeFragment extends Fragment implements PayWayLayout.OnRequestPayListener, ProviderDataObserver<BalanceModel> {
    private EditText mEdtAmount;
    private TextView mTvBalance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("充值");
        View view = inflater.inflate(R.layout.mine_fragment_recharge, container, false);
        mEdtAmount = view.findViewById(R.id.edt_recharge_amount);
        mTvBalance = view.findViewById(R.id.tv_balance);
        PayWayLayout payWayLayout = view.findViewById(R.id.pay_way_layout);
        // The balance and Alipay options are hidden, so only the remaining methods can be picked
        // for a top-up.
        payWayLayout.hidePayWay(PayWayLayout.PAY_WAY_BALANCE, PayWayLayout.PAY_WAY_ALI_PAY);
        payWayLayout.bindRequestPayView(view.findViewById(R.id.btn_recharge), this);
        // Registers this fragment as both lifecycle owner and observer; the matching removal is in
        // onDestroyView.
        AppManager.getInstance().observeBalance(this, this);
        // The refreshed value comes back through onChanged, not through a callback of its own.
        MineApi.refreshBalance(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        AppManager.getInstance().removeBalanceObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onChanged(BalanceModel data) {
        if (data != null) {
            mTvBalance.setText(String.format(Locale.getDefault(), "可用余额：¥%.2f", data.getUsefulAmount()));
        }
    }

    /**
     * Parse failures, such as empty text or "1..2", become 0, which canRequestPay rejects. Text
     * such as "12.5" gives 12.5.
     */
    private double getAmount() {
        try {
            return Double.parseDouble(mEdtAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean canRequestPay(int payWay) {
        // Zero and negative amounts are rejected as well, so "0" and "-5" both show the prompt.
        if (getAmount() <= 0) {
            ToastUtils.showInfo(getContext(), "请输入充值金额");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPay(final int payWay) {
        // The amount is parsed again here rather than reused from canRequestPay.
        MineApi.getInstance().recharge(getAmount(), payWay, new ResultBeanCallback<ResultBean<Map<String, String>>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<Map<String, String>>> response) {
                MineApi.thirdPay(getActivity(), payWay, response.body().getData());
            }
        });
    }
}
