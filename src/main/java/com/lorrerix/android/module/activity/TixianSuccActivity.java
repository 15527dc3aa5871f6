/*
 * Shows the result of a withdrawal, using the MoneyDetailModel passed in the intent under
 * "dataMode" to display the amount, bank name and card number. One tap target opens
 * TixianHistoryListActivity and the other closes this screen.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.UtilHelper;

public class TixianSuccActivity extends BaseActivity {


    @BindView(R.id.rl_tixian_history)
    TextView rlTixianHistory;
    @BindView(R.id.rl_tixiaxn)
    RelativeLayout rlTixiaxn;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_bank_money)
    TextView txtBankMoney;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R.id.txt_bank_card)
    TextView txtBankCard;
    MoneyDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_succ);

        ButterKnife.bind(this);

        // Without the extra, all three texts keep their layout defaults; a model lacking
        // withdrawInfoModel still shows the amount but no bank details.
        model = (MoneyDetailModel) getIntent().getSerializableExtra("dataMode");
        if (model != null) {
            if (model.withdrawInfoModel != null) {
                txtBankName.setText(model.withdrawInfoModel.bankName);
                txtBankCard.setText(model.withdrawInfoModel.bankCard);
            }
            // The amount is formatted by UtilHelper.getMoney and prefixed with the yuan sign.
            txtBankMoney.setText("¥" + UtilHelper.getMoney(model.withdrawAmount));
        }

    }

    @OnClick({R.id.rl_tixian_history, R.id.rl_tixiaxn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tixian_history:
                // No bundle is needed because the history list loads its own data from the server.
                goActivity(null, TixianHistoryListActivity.class);
                break;
            case R.id.rl_tixiaxn:
                // Closes this screen without starting anything else.
                finish();
                break;
        }
    }
}
