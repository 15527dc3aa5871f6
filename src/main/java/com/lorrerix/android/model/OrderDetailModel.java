/*
 * Holds a return code plus one OrderDetailBean with an order's identifiers, states, price and fee
 * fields, receiver address and timestamps. Money values mix types: totalPrice and paidPrice are
 * doubles, integralFee is an int, and price, partPaidPrice, transportFee and refundFee are
 * strings, so any arithmetic needs parsing first. OrderDetailBean is a non-static inner class.
 */
package com.lorrerix.android.model;

import java.util.List;
import java.util.Map;

public class OrderDetailModel {

    public int retCode;
    public OrderDetailBean data;

    public class OrderDetailBean {

        public int id;
        public String orderSn;
        public int userId;
        public String orderType;
        public String orderSource;
        public String thumbPicture;
        public String state;
        public String orderState;
        public String orderStateDes;
        public long auctionTime;
        public String payTransactionSn;
        public String payType;
        public String price;
        public double totalPrice;
        public double paidPrice;
        public String partPaidPrice;
        public int integralFee;
        public String transportFee;
        public String refundFee;
        public String receiverName;
        public String receiverProvince;
        public String receiverCity;
        public String receiverDistrict;
        public String receiverAddress;
        public String receiverMobile;
        public String goodsTitle;
        public int days;
        public int day;
        public String authorName;
        public String remark;
        public long createTime;
        public long updateTime;
        /**
         * Groups lists of OrderModel.OrderBean by string key; OrderBean is an inner class of
         * OrderModel.
         */
        public Map<String, List<OrderModel.OrderBean>> orderGoodsMap;
    }
}
