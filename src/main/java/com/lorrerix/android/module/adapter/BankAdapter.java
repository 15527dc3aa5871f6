/*
 * Lists bank cards for BaseQuickAdapter and marks one as selected: each row shows the bank name
 * and card number, and the background of txt_money switches between the selected and unselected
 * drawables.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;

import com.lorrerix.android.R;
import com.lorrerix.android.model.MoneyDetailModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankAdapter extends BaseQuickAdapter<MoneyDetailModel, BaseViewHolder> {
    MoneyDetailModel selectMoneyModel;
    /**
     * Redraws every row; passing null leaves all rows unselected.
     */
    public void setSelectMoneyModel(MoneyDetailModel model) {
        this.selectMoneyModel = model;
        notifyDataSetChanged();
    }
    public BankAdapter(int layoutResId, @Nullable List<MoneyDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyDetailModel moneyDetailModel) {
        holder.setText(R.id.txt_name, moneyDetailModel.bankName)
                .setText(R.id.txt_time, moneyDetailModel.bankCard);
        // Rows match the selection by id, not by object.
        holder.setBackgroundRes(R.id.txt_money, (selectMoneyModel != null && selectMoneyModel.id == moneyDetailModel.id) ? R.drawable.icon_bank_select : R.drawable.icon_bank_unselect);
    }
}
