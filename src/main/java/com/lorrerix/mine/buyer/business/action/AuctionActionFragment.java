/*
 * Lists the auctions the buyer has taken part in. It uses a single-column RecyclerView with an
 * inline adapter that binds the title and price for each row. The list is filled once from the
 * first page of MineApi.getBuyerAuctions. No further pages are requested, so at most that first
 * page of 20 records appears.
 */
package com.lorrerix.mine.buyer.business.action;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.buyer.R;
import com.lorrerix.mine.model.AuctionModel;
import com.lzy.okgo.model.Response;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;

import java.util.Locale;

/**
 * 我的拍卖：买家参拍的拍品
 */
public class AuctionActionFragment extends Fragment {
    private BaseRecyclerAdapter<AuctionModel> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("我的拍卖");
        View view = inflater.inflate(R.layout.mine_fragment_auction_action, container, false);
        RecyclerView rvAuction = view.findViewById(R.id.rv_auction);
        rvAuction.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter<AuctionModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.mine_item_auction_action;
            }

            @Override
            public void convert(BaseViewHolder holder, AuctionModel item) {
                holder.<TextView>getView(R.id.tv_auction_title).setText(item.getAuctionTitle());
                // A positive deal price is shown with the deal-price label; otherwise the row
                // falls back to the current price. For example, cjPrice 0 with dqPrice 88 gives
                // "当前价 ¥88.00", and cjPrice 120.5 gives "成交价 ¥120.50".
                holder.<TextView>getView(R.id.tv_auction_price).setText(String.format(Locale.getDefault(),
                        item.getCjPrice() > 0 ? "成交价 ¥%.2f" : "当前价 ¥%.2f", item.getCjPrice() > 0 ? item.getCjPrice() : item.getDqPrice()));
            }
        };
        rvAuction.setAdapter(mAdapter);
        // Only FIRST_PAGE is loaded; the page size of 20 is fixed in MineApi.
        MineApi.getInstance().getBuyerAuctions(ApiConstants.FIRST_PAGE, new ResultBeanCallback<ResultBean<PageModel<AuctionModel>>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<PageModel<AuctionModel>>> response) {
                // Expects the response to carry a page object. Its record list replaces the
                // adapter's data as a whole.
                mAdapter.setData(response.body().getData().getRecordList());
                mAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
