/*
 * Withdrawal screen: the user picks a bank card, enters an amount and submits a withdrawal. On
 * start it loads the card list into a shared list, and on every resume it reloads the account
 * balance. A bottom dialog shows that list for picking a card, and the picked card is stored in
 * selectMoneyModel. The dialog can also open the add-card screen, whose OK result reloads the
 * list. Submitting needs both a non-empty amount and a picked card. A successful response opens
 * the success screen with the returned record and closes this one.
 */
package com.lorrerix.android.module.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.model.MoneyListModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.adapter.BankAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.MoneyDrawModel;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class TixianActivity extends BaseActivity {
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.txt_t1)
    TextView txtT1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.txt_money)
    EditText txtMoney;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.txt_money_tixian)
    TextView txtMoneyTixian;
    @BindView(R.id.txt_money_all)
    TextView txtMoneyAll;
    /**
     * Raw balance string from the last good user-info response. It stays null until then, so
     * "withdraw all" fills in whatever was last loaded.
     */
    String balance;
    @BindView(R.id.rl_tixiaxn)
    RelativeLayout rlTixiaxn;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.layout_bank)
    FrameLayout layoutBank;
    @BindView(R.id.txt_bank_name)
    TextView txtbankName;
    @BindView(R.id.txt_bank_id)
    TextView txtBankID;

    /**
     * The same list instance is handed to each BankAdapter and refilled in place, so a reload
     * shows up in an open dialog after notifyDataSetChanged.
     */
    List<MoneyDetailModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        // Loads the card list once at creation. The balance is loaded separately in onResume,
        // which also runs on first start.
        requestData();
    }

    @OnClick({R.id.txt_money_all, R.id.rl_card, R.id.layout_bank, R.id.rl_tixiaxn, R.id.rl_tixian_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_money_all:
                // Copies the unformatted balance, for example "100.00", not the stripped value
                // shown in the label.
                txtMoney.setText(balance);
                break;
            case R.id.rl_card:
            case R.id.layout_bank:
                onSelectBank();
                break;
            case R.id.rl_tixiaxn:
                requestMoneyDwa();
                break;
            case R.id.rl_tixian_history:
                goActivity(null, TixianHistoryListActivity.class);
                break;
        }
    }

    /**
     * The amount is sent exactly as typed, with no parsing or range check here; the card id is
     * turned into a string. On retCode 0 the returned record goes under "dataMode" to the success
     * screen and this activity finishes. Any other code shows the server's errorMsg.
     */
    private void requestMoneyDwa() {
        String money = txtMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入提现金额");
            return;
        }
        if (selectMoneyModel == null) {
            ToastUtils.show("请添加提现银行卡");
            return;
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onWalletDraw(money, selectMoneyModel.id + ""), new SimpleSubscriber<MoneyDrawModel>() {
            @Override
            protected void _onNext(MoneyDrawModel moneyDrawModel) {
                if (moneyDrawModel.retCode == 0) {
                    MoneyDetailModel model = moneyDrawModel.data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataMode", model);
                    goActivity(bundle, TixianSuccActivity.class);
                    finish();
                } else {
                    ToastUtils.show(moneyDrawModel.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance current after coming back from other
        // screens.
        requestUserData();
    }

    /**
     * homeAdapter stays null until the dialog is first opened. selectMoneyModel stays null until a
     * card is picked, and submit is blocked while it is null.
     */
    BankAdapter homeAdapter;
    RecyclerView listbank;
    MoneyDetailModel selectMoneyModel;

    public void onSelectBank() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_bank_list, null);
        final Dialog shareDialog = DialogHelper.getCommonDialog(this, view, Gravity.BOTTOM, R.style.popupTranAnimation);
        listbank = (RecyclerView) view.findViewById(R.id.listbank);
        listbank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new adapter is built on each open over the shared list and given the current
        // selection.
        homeAdapter = new BankAdapter(R.layout.item_bank, list);
        homeAdapter.setSelectMoneyModel(selectMoneyModel);
        listbank.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shareDialog.dismiss();
                // position indexes the shared list, which the adapter was given directly, so both
                // agree.
                selectMoneyModel = list.get(position);
                // Hides the "add card" row and shows the picked card's name and number in its
                // place.
                rlCard.setVisibility(View.GONE);
                layoutBank.setVisibility(View.VISIBLE);
                txtbankName.setText(selectMoneyModel.bankName);
                txtBankID.setText(selectMoneyModel.bankCard);
                homeAdapter.setSelectMoneyModel(selectMoneyModel);
            }
        });
        view.findViewById(R.id.txt_bank_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TixianActivity.this, BankAddActivity.class);
                // Request code 0 is not checked in onActivityResult; only the result code decides
                // whether to reload.
                startActivityForResult(intent, 0);
            }
        });

        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled add-card screen leaves the list unchanged.
        if (resultCode == -1) {
            requestData();
        }
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getBankList(0), new SimpleSubscriber<MoneyListModel>() {
            @Override
            protected void _onNext(MoneyListModel data) {
                getLoadDialogAndDismiss();
                // A null response or payload keeps the previous list rather than clearing it.
                if (data == null || data.data == null) {
                    return;
                }
                list.clear();
                list.addAll(data.data);
                // The adapter exists only after the dialog has been opened once; before that the
                // new data is simply held in the list.
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the previous list stays in place.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 请求账户信息
     */
    private void requestUserData() {
        HttpUtils.getInstance().toSubscribecaibei(
                ApiUser.getInstance().postUserinfo(
                        UserInfoManager.getUserToken()),
                new SimpleSubscriber<UserInfoModel>() {
                    @Override
                    protected void _onNext(UserInfoModel model) {
                        // A non-zero retCode keeps the previous balance and label.
                        if (model.retCode != 0) {
                            return;
                        }
                        UserMode data = model.data;
                        balance = data.balance;
                        // balance must be a decimal string for this constructor.
                        // stripTrailingZeros plus toPlainString turns "100.00" into "100" and
                        // "12.50" into "12.5". Plain toString would give "1E+2" for the first one.
                        BigDecimal bigDecimal = new BigDecimal(balance);
                        bigDecimal = bigDecimal.stripTrailingZeros();
                        txtMoneyTixian.setText("可提现全额" + bigDecimal.toPlainString());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });


    }
}
