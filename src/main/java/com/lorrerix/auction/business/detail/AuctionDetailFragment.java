/*
 * Loads one auction's detail and its bid history with two independent requests fired from
 * onViewCreated, and lets a logged-in user toggle a like. The detail response is kept in mAuction,
 * which setAuction and setLike render and the like handler changes; the bid response fills its own
 * adapter and the count label. The responses may arrive in either order, since neither reads the
 * other's data, and likes are ignored until the detail has arrived.
 */
package com.lorrerix.auction.business.detail;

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
import com.lorrerix.auction.model.BidHistoryModel;
import com.lorrerix.auction.model.LikeModel;
import com.lorrerix.auction.widget.Banner;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.library.store.model.AuctionModel;
import com.lzy.okgo.model.Response;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.utils.DateUtils;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;

import java.util.List;

/**
 * 拍品详情：图片/视频轮播、价格、点赞和出价记录；extra_id 为拍品id
 */
public class AuctionDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Read once from the extra_id argument and reused for the detail, bid and like requests; 0 if
     * the argument is missing.
     */
    private long mAuctionId;
    /**
     * Null until the detail response arrives; onClick checks this before sending a like.
     */
    private AuctionModel mAuction;
    /**
     * Kept as fields because the like and bid callbacks update these labels after onViewCreated
     * returns.
     */
    private TextView tvLike;
    private TextView tvBidCount;
    private BaseRecyclerAdapter<BidHistoryModel> mBidAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auction_fragment_auction_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(R.string.auction_title_auction_detail);
        mAuctionId = getArguments().getLong("extra_id");
        tvLike = view.findViewById(R.id.tv_auction_like);
        tvLike.setOnClickListener(this);
        tvBidCount = view.findViewById(R.id.tv_bid_count);
        RecyclerView rvBids = view.findViewById(R.id.rv_bids);
        rvBids.setLayoutManager(new LinearLayoutManager(getContext()));
        mBidAdapter = new BaseRecyclerAdapter<BidHistoryModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.auction_item_bid_history;
            }

            @Override
            public void convert(BaseViewHolder holder, BidHistoryModel item) {
                // Each bid row shows the bidder's round avatar, name, price, time, and a lead or
                // outbid label chosen by isLead.
                ImageLoader.with(mContext).load(item.getImg()).circle().into((ImageView) holder.getView(R.id.iv_bid_avatar));
                ((TextView) holder.getView(R.id.tv_bid_name)).setText(item.getNickName());
                ((TextView) holder.getView(R.id.tv_bid_price)).setText(mContext.getString(R.string.auction_price, item.getAuctionPrice()));
                ((TextView) holder.getView(R.id.tv_bid_time)).setText(DateUtils.format(item.getAddTime(), "MM-dd HH:mm:ss"));
                ((TextView) holder.getView(R.id.tv_bid_status)).setText(item.isLead() ? R.string.auction_bid_lead : R.string.auction_bid_out);
            }
        };
        rvBids.setAdapter(mBidAdapter);
        AuctionApi.getInstance().getAuctionDetail(mAuctionId, new ResultBeanCallback<ResultBean<AuctionModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<AuctionModel>> response) {
                mAuction = response.body().getData();
                setAuction(view);
            }
        });
        // Sent right after the detail request without waiting for it.
        AuctionApi.getInstance().getBidHistory(mAuctionId, new ResultBeanCallback<ResultBean<List<BidHistoryModel>>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<List<BidHistoryModel>>> response) {
                mBidAdapter.setData(response.body().getData());
                mBidAdapter.notifyDataSetChanged();
                // The count is read from the adapter after setData, so it matches the rows shown:
                // 7 bids give 7.
                tvBidCount.setText(getString(R.string.auction_bid_count, mBidAdapter.getItemCount()));
            }
        });
    }

    /**
     * Fills the banner, title, description, current price and the line built from getClapPrice and
     * getAddPrice, then the like state.
     */
    private void setAuction(View view) {
        ((Banner) view.findViewById(R.id.banner_auction)).setData(mAuction.getBannerList());
        ((TextView) view.findViewById(R.id.tv_auction_title)).setText(mAuction.getAuctionTitle());
        ((TextView) view.findViewById(R.id.tv_auction_describe)).setText(mAuction.getShopDescribe());
        ((TextView) view.findViewById(R.id.tv_auction_current_price)).setText(getString(R.string.auction_current_price, mAuction.getDqPrice()));
        ((TextView) view.findViewById(R.id.tv_auction_prices)).setText(getString(R.string.auction_prices,
                mAuction.getClapPrice(), mAuction.getAddPrice()));
        setLike();
    }

    private void setLike() {
        // Marks the label selected when the user has liked, and writes the like count into it.
        tvLike.setSelected(mAuction.isDianzan());
        tvLike.setText(getString(R.string.auction_like_count, mAuction.getDianzanNumber()));
    }

    @Override
    public void onClick(View v) {
        // Taps before the detail arrives, or while checkLogin returns false, send nothing.
        if (mAuction == null || !AppManager.getInstance().checkLogin(getContext(), null)) {
            return;
        }
        AuctionApi.getInstance().likeAuction(mAuctionId, new ResultBeanCallback<ResultBean<LikeModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<LikeModel>> response) {
                // The liked flag is flipped locally while the count comes from the server's
                // answer, then both are redrawn: a liked auction with 12 likes becomes unliked
                // showing whatever count the response gives.
                mAuction.toggleDianzanStatus();
                mAuction.setDianzanNumber(response.body().getData().getDianzanNumber());
                setLike();
            }
        });
    }
}
