/*
 * Describes one order with price, fee, receiver and timestamp fields, and groups its line items as
 * OrderBean lists keyed by string in orderGoodsMap. Prices use different types: totalPrice,
 * paidPrice, transportFee and refundFee are doubles, while price, partPaidPrice, currentPrice and
 * integralFee are strings.
 */
package com.lorrerix.android.model;

import java.util.List;
import java.util.Map;

public class OrderModel {

    public List<OrderBean> P2020070422400000140228W20;

    public String currentPrice;
    public String userAuctionPrice;
    public int id;
    public String orderSn;
    public int userId;
    public String orderType;
    public String thumbPicture;
    public String state;
    public String orderState;
    public String orderStateDes;
    public String status;
    public String payTransactionSn;
    public String price;
    public double totalPrice;
    public double paidPrice;
    public String partPaidPrice;
    public double transportFee;
    public double refundFee;
    public String receiverName;
    public String goodsTitle;
    public String authorName;
    public String bidTimes;
    public long createTime;
    public long updateTime;
    public String integralFee;
    public String goodsPicture;

    /**
     * Each key maps to its own OrderBean list; get on an absent key returns null, so callers must
     * check the result.
     */
    public Map<String, List<OrderBean>> orderGoodsMap ;

    /**
     * A non-static inner class, so each OrderBean needs an enclosing OrderModel. Here paidPrice is
     * a string while price is a double.
     */
    public class OrderBean {

        public int id;
        public int warehouseId;
        public String warehouseName;
        public String authorName;
        public String authorTitle;
        public int goodsId;
        public int goodsSnapshotId;
        public int categoryId;
        public String goodsTitle;
        public String goodsPicture;
        public String subtitle;
        public double price;
        public double totalPrice;
        public String packageId;
        public int userId;
        public String orderSn;
        public String state;
        public long createTime;
        public long updateTime;
        public String paidPrice;
        public String partPaidPrice;
    }
}
