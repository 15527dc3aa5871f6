/*
 * Screen for paying the shop deposit. On creation it loads the deposit, shows the amount with a
 * paid marker when status is 1, and gives the price to the PayWayLayout. That layout owns the pay
 * button and calls back through canRequestPay and onRequestPay. A balance payment refreshes the
 * balance and reloads the deposit. Any other pay way passes the returned map on to
 * MineApi.thirdPay.
 */
package com.lorrerix.mine.seller.business.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.PayWayLayout;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.buyer.model.CashDepositModel;
import com.lorrerix.mine.seller.R;
import com.lzy.okgo.model.Response;
import com.welnovia.utils.ToastUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 缴纳开店保证金：余额（验证支付密码）、支付宝或微信
 */
public class PayCashDepositFragment extends Fragment implements PayWayLayout.OnRequestPayListener {
    private TextView mTvCashDeposit;
    private PayWayLayout mPayWayLayout;
    /**
     * Null until the first load succeeds, and canRequestPay refuses payment while it is null.
     */
    private CashDepositModel mCashDeposit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("缴纳保证金");
        View view = inflater.inflate(R.layout.mine_fragment_pay_cash_deposit, container, false);
        mTvCashDeposit = view.findViewById(R.id.tv_cash_deposit);
        mPayWayLayout = view.findViewById(R.id.pay_way_layout);
        mPayWayLayout.bindRequestPayView(view.findViewById(R.id.btn_pay), this);
        getCashDeposit();
        return view;
    }

    private void getCashDeposit() {
        MineApi.getInstance().getCashDeposit(new ResultBeanCallback<ResultBean<CashDepositModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<CashDepositModel>> response) {
                mCashDeposit = response.body().getData();
                // Formats with two decimals in the device locale. For example, a price of 500 with
                // status 1 gives "保证金：¥500.00（已缴纳）", while any other status adds no marker.
                mTvCashDeposit.setText(String.format(Locale.getDefault(), "保证金：¥%.2f%s",
                        mCashDeposit.getPrice(), 1 == mCashDeposit.getStatus() ? "（已缴纳）" : ""));
                mPayWayLayout.setPayPrice(mCashDeposit.getPrice());
            }
        });
    }

    @Override
    public boolean canRequestPay(int payWay) {
        // Payment is refused with the same paid prompt both before the deposit has loaded and once
        // status is 1.
        if (mCashDeposit == null || 1 == mCashDeposit.getStatus()) {
            ToastUtils.showInfo(getContext(), "保证金已缴纳");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPay(final int payWay) {
        // payWay is final so that the callback can still test it when the reply arrives.
        MineApi.getInstance().payCashDeposit(payWay, new ResultBeanCallback<ResultBean<Map<String, String>>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<Map<String, String>>> response) {
                // For a balance payment, the balance is refreshed and the deposit reloaded, so the
                // paid marker appears if the status has become 1. Other ways send the response
                // data to the third-party pay call.
                if (PayWayLayout.PAY_WAY_BALANCE == payWay) {
                    ToastUtils.showInfo(mContext, "缴纳成功");
                    MineApi.refreshBalance(getActivity());
                    getCashDeposit();
                } else {
                    MineApi.thirdPay(getActivity(), payWay, response.body().getData());
                }
            }
        });
    }
}
