/*
 * Shows one withdrawal record passed in through the intent. The record is read from the "dataMode"
 * extra, the same key TixianActivity uses when it opens the success screen. It fills the bank
 * name, card number, amount, created time, processed time and status. If the extra is missing,
 * every view keeps its layout defaults.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.DateUtils;

public class TianxianDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_time_create)
    TextView txtTimeCreate;
    @BindView(R.id.txt_time_done)
    TextView txtTimeDone;
    @BindView(R.id.txt_bank)
    TextView txtBank;
    @BindView(R.id.txt_bank_id)
    TextView txtBankId;
    @BindView(R.id.rl_done_time)
    RelativeLayout rlDoneTime;

    MoneyDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianxian_detail);
        ButterKnife.bind(this);
        // The views must be bound before this point, because the block below writes into them.
        model = (MoneyDetailModel) getIntent().getSerializableExtra("dataMode");
        if (model != null) {
            // Inside this block withdrawInfoModel is read without a null check, so it must be
            // present whenever the model is.
            MoneyDetailModel.WithdrawInfoModelBean bean = model.withdrawInfoModel;
            txtBank.setText(bean.bankName);
            txtBankId.setText(bean.bankCard);
            txtMoney.setText("¥" + model.withdrawAmount);
            txtTimeCreate.setText(DateUtils.lorrerixTime(model.createTime));
            // A dealTime of 0 means no processing time, so the row is hidden; its text is still
            // set but stays out of view.
            rlDoneTime.setVisibility(model.dealTime != 0 ? View.VISIBLE : View.GONE);
            txtTimeDone.setText(DateUtils.lorrerixTime(model.dealTime));
            // Only the exact state "handle" shows "in progress"; any other value, null included,
            // shows "completed".
            txtStatus.setText("handle".equals(model.state) ? "处理中" : "已完成");
        }
    }
}
