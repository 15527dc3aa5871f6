/*
 * Renders a seller's store header and auction list from one homepage request keyed by the extra_id
 * argument, and opens a tapped auction's detail. The adapter is created empty in onViewCreated and
 * filled when the response arrives, so the list stays blank until then. Tapping a row routes with
 * that row's auction id under extra_id, the same key AuctionDetailFragment reads.
 */
package com.lorrerix.auction.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.auction.AuctionApi;
import com.lorrerix.auction.R;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.library.store.model.AuctionModel;
import com.lorrerix.library.store.model.StoreModel;
import com.lzy.okgo.model.Response;
import com.welnovia.basic.router.Router;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;

/**
 * 店铺主页：店铺信息和它的拍品；extra_id 为卖家的用户id
 */
public class StoreHomepageFragment extends Fragment implements ItemClickable.OnItemClickListener {

    /**
     * Shared by setup, setStore and onClick; it holds the store's auctions in display order, so
     * click positions index straight into its data.
     */
    private BaseRecyclerAdapter<AuctionModel> mAuctionAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auction_fragment_store_homepage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(R.string.auction_title_store_homepage);
        RecyclerView rvAuctions = view.findViewById(R.id.rv_store_auctions);
        rvAuctions.setLayoutManager(new LinearLayoutManager(getContext()));
        mAuctionAdapter = new BaseRecyclerAdapter<AuctionModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.auction_item_store_auction;
            }

            @Override
            public void convert(BaseViewHolder holder, AuctionModel item) {
                // Each row shows cover, title and start price formatted through the
                // auction_start_price string.
                ImageLoader.with(mContext).load(item.getCoverUrl()).into((ImageView) holder.getView(R.id.iv_auction_cover));
                ((TextView) holder.getView(R.id.tv_auction_title)).setText(item.getAuctionTitle());
                ((TextView) holder.getView(R.id.tv_auction_price)).setText(mContext.getString(R.string.auction_start_price, item.getClapPrice()));
            }
        };
        mAuctionAdapter.setOnItemClickListener(this);
        rvAuctions.setAdapter(mAuctionAdapter);
        // Bundle.getLong returns 0 when extra_id is missing, and that 0 is then sent as the seller
        // id.
        AuctionApi.getInstance().getStoreHomepage(getArguments().getLong("extra_id"), new ResultBeanCallback<ResultBean<StoreModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<StoreModel>> response) {
                // The root view is captured from onViewCreated so setStore can find the header
                // views when the response arrives.
                setStore(view, response.body().getData());
            }
        });
    }

    /**
     * Fills the header with cover, round logo, name and a city, fans and grade line, then replaces
     * the list with the store's auctions.
     */
    private void setStore(View view, StoreModel store) {
        ImageLoader.with(getContext()).load(store.getCover()).into((ImageView) view.findViewById(R.id.iv_store_cover));
        ImageLoader.with(getContext()).load(store.getStoreLogo()).circle().into((ImageView) view.findViewById(R.id.iv_store_logo));
        ((TextView) view.findViewById(R.id.tv_store_name)).setText(store.getStoreName());
        ((TextView) view.findViewById(R.id.tv_store_info)).setText(getString(R.string.auction_store_info,
                store.getCity(), store.getFansNumber(), store.getGradeNumber()));
        // Replacing the data alone would not redraw; notifyDataSetChanged makes the RecyclerView
        // rebind every row.
        mAuctionAdapter.setData(store.getAuctions());
        mAuctionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View rootView, int position, BaseViewHolder holder) {
        Router.with(getContext()).path("/auction/detail").putExtra("extra_id", mAuctionAdapter.getData().get(position).getId()).navigate();
    }
}
