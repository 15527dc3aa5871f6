/*
 * Singleton front for the auction endpoints. Each method posts one form field to a path resolved
 * by ApiConstants.url and hands the caller's ResultBeanCallback to OkGo, which receives the
 * response asynchronously; nothing is cached between calls.
 */
package com.lorrerix.auction;

import com.lorrerix.auction.model.BidHistoryModel;
import com.lorrerix.auction.model.LikeModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.library.store.model.AuctionModel;
import com.lorrerix.library.store.model.StoreModel;
import com.lzy.okgo.OkGo;

import java.util.List;

import static com.lorrerix.common.service.ApiConstants.url;

/**
 * 拍卖接口：店铺主页、拍品详情、出价记录、点赞
 */
public class AuctionApi {
    private static AuctionApi instance;

    private AuctionApi() {
    }

    /**
     * Created lazily on first use; synchronized so concurrent first calls share one instance.
     */
    public static synchronized AuctionApi getInstance() {
        if (instance == null) {
            instance = new AuctionApi();
        }
        return instance;
    }

    /**
     * 卖家（用户id）的店铺和它的拍品
     */
    public void getStoreHomepage(long sellerId, ResultBeanCallback<ResultBean<StoreModel>> callback) {
        // The seller id travels under the form key userId, as a decimal string.
        OkGo.<ResultBean<StoreModel>>post(url("auction/store/homepage"))
                .params("userId", String.valueOf(sellerId))
                .execute(callback);
    }

    public void getAuctionDetail(long auctionId, ResultBeanCallback<ResultBean<AuctionModel>> callback) {
        // AuctionDetailFragment sends this together with getBidHistory as soon as its view is
        // created.
        OkGo.<ResultBean<AuctionModel>>post(url("auction/lot/detail"))
                .params("auctionId", String.valueOf(auctionId))
                .execute(callback);
    }

    /**
     * 出价记录，价高的在前
     */
    public void getBidHistory(long auctionId, ResultBeanCallback<ResultBean<List<BidHistoryModel>>> callback) {
        OkGo.<ResultBean<List<BidHistoryModel>>>post(url("auction/lot/bids"))
                .params("auctionId", String.valueOf(auctionId))
                .execute(callback);
    }

    /**
     * 点赞 / 取消点赞
     */
    public void likeAuction(long auctionId, ResultBeanCallback<ResultBean<LikeModel>> callback) {
        // The response's LikeModel carries the new like count, which AuctionDetailFragment copies
        // into its model.
        OkGo.<ResultBean<LikeModel>>post(url("auction/lot/like"))
                .params("auctionId", String.valueOf(auctionId))
                .execute(callback);
    }
}
