/*
 * Static explanation page for opening a shop. Its apply button routes by path to the deposit
 * payment page, with no extras.
 */
package com.lorrerix.mine.seller.business.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.mine.seller.R;
import com.welnovia.basic.router.Router;

/**
 * 开店说明：看完说明去缴纳保证金
 */
public class ShopApplyExplainFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("开店说明");
        View view = inflater.inflate(R.layout.mine_fragment_shop_apply_explain, container, false);
        view.findViewById(R.id.btn_apply).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Navigates by route path, so the target page must be registered under
        // "/seller_mine/pay_cash_deposit".
        Router.with(getContext()).path("/seller_mine/pay_cash_deposit").navigate();
    }
}
