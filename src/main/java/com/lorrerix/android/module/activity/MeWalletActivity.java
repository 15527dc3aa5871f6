/*
 * Wallet screen: a header with the withdrawable and locked balances from the user profile sits
 * above a paged list of wallet records from getWalletList. A refresh resets the page to 0 and
 * reloads both the list and the balances, while load-more fetches only the next list page. The
 * withdraw button opens TixianActivity.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lorrerix.android.module.adapter.WallectDetailAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MeWalletActivity extends BaseActivity implements View.OnClickListener {

    WallectDetailAdapter homeAdapter;
    /**
     * These two labels live in the header inflated in onCreate, not in the activity layout, so
     * they are found on the header view.
     */
    TextView txtMoney;
    TextView txtStopMoney;

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    List<MoneyDetailModel> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wallet);
        ButterKnife.bind(this);
        findViewById(R.id.txt_tixian).setOnClickListener(this);
        View header = LayoutInflater.from(this).inflate(R.layout.header_wallet, null);
        txtMoney = (TextView) header.findViewById(R.id.txt_money);
        txtStopMoney = (TextView) header.findViewById(R.id.txt_stop_money);
        homeAdapter = new WallectDetailAdapter(R.layout.item_wallect_detail, list);
        homeAdapter.setHeaderView(header);
        // Keeps the header on screen when the list is empty, so the balances stay visible.
        homeAdapter.setHeaderAndEmpty(true);
        listFriend.setAdapter(homeAdapter);

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                listFriend.mCurPager = 0;
                requestData();
                requestUserData();

            }
        });


        requestData();
        requestUserData();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    private void requestUserData() {
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postUserinfo(UserInfoManager.getUserToken()), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel userModel) {
                if (userModel.retCode == 0) {

                    UserMode data = userModel.data;

                    // balance is formatted by UtilHelper.getMoney, while freezeBalance goes
                    // through BigDecimal with trailing zeros stripped and no exponent, so 100.00
                    // shows as 100.
                    txtMoney.setText("可提现(¥" + UtilHelper.getMoney(data.balance) + ")");
                    BigDecimal bigDecimal = new BigDecimal(data.freezeBalance);
                    String money1 = bigDecimal.stripTrailingZeros().toPlainString();
                    txtStopMoney.setText("锁定(" + money1 + ")");


                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    public void requestData() {

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getWalletList(listFriend.mCurPager), new SimpleSubscriber<MoneyListModel>() {
            @Override
            protected void _onNext(MoneyListModel mList) {
                List<MoneyDetailModel> data = mList.data;

                if (data != null) {

                    if (listFriend.mCurPager == 0) {
                        homeAdapter.setNewData(data);
                        // Only the first-page path ends the refresh indicator.
                        listFriend.refreshComplete();
                    } else {
                        homeAdapter.addData(data);

                    }

                    listFriend.loadMoreComplete();

                    // Fewer than 20 records is taken as the last page, e.g. 7 records ends
                    // load-more.
                    if (data.size() < 20) {
                        listFriend.loadMoreEnd();


                    }

                }

            }

            @Override
            protected void _onError(String message) {
                // A failed page marks the load as failed and shows the message; the rows already
                // shown stay.
                listFriend.loadFailed();
                ToastUtils.show(message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // txt_tixian is the only view registered with this listener in onCreate.
        switch (v.getId()){
            case R.id.txt_tixian:
                goActivity(null, TixianActivity.class);
                break;
        }
    }
}
