/*
 * Holds the parsed answer for one item's detail: a return code, an error message and a DataBean
 * with the item's fields, pictures, attribute groups and bid log. Fields are public and read
 * directly, and the getters return the same fields. DataBean and its nested attribute types are
 * Serializable, so a DataBean can be put into an Intent or a Bundle.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.model.PaimaiPriceModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of goods/detail and auction/detail: one item with its author, prices and bids.
 */
public class ProductDetailModel {
    public int retCode;
    public String errorMsg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Being Serializable lets the whole bean travel as an extra; the attribute types it holds in
     * lists are Serializable too.
     */
    public static class DataBean implements Serializable {
        public String id;
        public String auctionId;
        public String goodsTitle;
        public String thumbPicture;
        public String authorName;
        public String authorIntro;
        public String authorAvatar;
        public int authorId;
        public String startingPrice;
        public String addPriceRange;
        public String cashPrice;
        public String currentPrice;
        public String currentPrice2;
        public String status;
        public long deadline;
        public long auctionTime;
        public boolean isFavorites;
        public boolean isTip;
        public boolean idDepositPay;
        public List<String> pictureList;
        /**
         * Each entry groups one attribute name with its list of values.
         */
        public List<GoodsAttributesBean> goodsAttributeValueList;
        public List<PaimaiPriceModel> auctionLogList;
        // 商品（goods/detail）：价格、分类、详情 HTML、寄卖周期与预期收益；deadline 为秒杀结束时间
        public String price;
        public String categoryId;
        public String detail;
        public int days;
        public String prospectiveEarnings;

        /**
         * One attribute name with its values; an attribute with two values holds two
         * AttributeValuesBean entries.
         */
        public static class GoodsAttributesBean implements Serializable {
            public String attributeName;
            public List<AttributeValuesBean> attributeValues;

            public String getAttributeName() {
                return attributeName;
            }

            public List<AttributeValuesBean> getAttributeValues() {
                return attributeValues;
            }

            public static class AttributeValuesBean implements Serializable {
                public String attributeValue;

                public String getAttributeValue() {
                    return attributeValue;
                }
            }
        }
    }
}
