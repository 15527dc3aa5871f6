/*
 * Shows the user's saved addresses in a pull-to-refresh list. Depending on the "from" extra, a
 * tapped address is either returned to the caller, sent to the server for an order, or opened for
 * editing. requestData fetches the list and uses listFriend.mCurPager to decide whether to replace
 * or append rows. The refresh handler and onActivityResult reset that pager to 0 before reloading.
 * The adapter wraps the list field, and the empty-address view is toggled after each successful
 * load.
 */
package com.lorrerix.android.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.module.adapter.AddressManagerAdpter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.AddressListModel;
import com.lorrerix.android.module.model.AddressModel;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.txt_add_address)
    TextView txtAddAddress;
    AddressManagerAdpter homeAdapter;
    @BindView(R.id.empty_address)
    View emptyAddress;
    /**
     * Backing list handed to the adapter when it is built; later loads go through setNewData and
     * addData on the adapter.
     */
    List<AddressModel> list = new ArrayList<>();
    /**
     * Read from the "from" extra: "order" and "orderlist" select special click behaviour, while
     * any other value, including null, opens the editor.
     */
    String mFromTag;
    /**
     * Order number forwarded to onSelectAddress, used only in the "orderlist" mode; null when the
     * extra is absent.
     */
    String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        homeAdapter = new AddressManagerAdpter(R.layout.item_address_manager, list);
        listFriend.setAdapter(homeAdapter);
        mFromTag = getIntent().getStringExtra("from");
        orderSn = getIntent().getStringExtra("orderSn");
        // The loading dialog shown here is dismissed in both the success and the error callback of
        // requestData.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Bundle dataMode = new Bundle();
                // The clicked AddressModel is passed under the key "dataMode"; the cast requires
                // AddressModel to be Serializable.
                dataMode.putSerializable("dataMode", (Serializable) homeAdapter.getData().get(position));
                if ("order".equals(mFromTag)) {
                    Intent intent = new Intent();
                    intent.putExtras(dataMode);
                    // RESULT_OK together with the address extras lets the calling screen read the
                    // chosen address in its onActivityResult.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if ("orderlist".equals(mFromTag)) {
                    onSelectAddress(homeAdapter.getData().get(position).id+"",orderSn);
                } else {
                    Intent intent = new Intent(AddressManagerActivity.this, AddressAddActivity.class);
                    intent.putExtras(dataMode);
                    // Request code 0; the result comes back through onActivityResult, which
                    // reloads the list on RESULT_OK.
                    startActivityForResult(intent, 0);
                }
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting the pager makes the next response replace the list instead of being
                // appended to it.
                listFriend.mCurPager = 0;
                requestData();
            }
        });
        requestData();
    }

    /**
     * Sends the chosen address id for order orderSn to the server. On retCode 0 it posts
     * OrderRefresh on the event bus so listeners can reload, then closes this screen. Otherwise
     * the server's errorMsg is shown and the screen stays open.
     */
    public void onSelectAddress(String id,String orderSn) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getSelectAddress(id,orderSn),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel model) {
                        if (model.retCode==0){
                            EventBusUtils.post(new OrderRefresh());
                            finish();
                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    /**
     * The same getAddressList call serves the first load, refresh and load-more; only mCurPager
     * decides how the result is applied.
     */
    public void requestData() {
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance().getAddressList(), new SimpleSubscriber<AddressListModel>() {
                    @Override
                    protected void _onNext(AddressListModel model) {
                        getLoadDialogAndDismiss();
                        showContent();
                        List<AddressModel> list = model.data;
                        if (list != null) {
                            // Page 0 replaces the adapter data and ends the pull-to-refresh; any
                            // other page is appended to the rows already shown.
                            if (listFriend.mCurPager == 0) {
                                homeAdapter.setNewData(list);
                                listFriend.refreshComplete();
                            } else {
                                homeAdapter.addData(list);
                            }
                            listFriend.loadMoreComplete();
                            // Fewer than 20 rows is treated as the last page: 20 rows keeps
                            // load-more enabled, while 7 rows ends it.
                            if (list.size() < 20) {
                                listFriend.loadMoreEnd();
                            }
                            // Visibility depends on the adapter's total data, not on this
                            // response, so an empty appended page keeps the existing rows and the
                            // empty view stays hidden.
                            emptyAddress.setVisibility(homeAdapter.getData() != null && homeAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE);

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        // Both the refresh and the load-more indicators are stopped so the list is
                        // not left spinning after a failed request.
                        listFriend.refreshComplete();
                        listFriend.loadMoreComplete();
                        ToastUtils.show(message);
                    }
                });
    }


    @OnClick({R.id.txt_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_add_address: {
                startActivityForResult(new Intent(this, AddressAddActivity.class), 0);
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning RESULT_OK, after an add or an
        // edit, triggers a reload from page 0.
        if (resultCode == Activity.RESULT_OK) {
            listFriend.mCurPager = 0;
            requestData();
        }
    }
}
