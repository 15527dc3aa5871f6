/*
 * Holds one auction item: goods title and thumbnail, author, category, status with its
 * description, bid count, prices, deadline and attribute groups. Prices are doubles except
 * startingPrice, which is a String. Times are long values. Attribute data nests two levels: each
 * group has a name and a list of values.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class ProductPaimaiBean {

    public String auctionStatus;
    public String auctionStatusDes;
    public long auctionTime;
    public String authorAvatar;
    public String authorName;
    public int bidTimes;
    public double cashPrice;
    public String categoryName;
    public long createTime;
    public double currentPrice;
    public long deadline;
    public int goodsId;
    public String goodsTitle;
    public int id;
    public String orderSn;
    public double originPrice;
    public int pageview;
    public double price;
    public String startingPrice;
    public String status;
    public String thumbPicture;
    public long updateTime;
    public int userId;
    public List<GoodsAttributeValueListBean> goodsAttributeValueList;
    public boolean isTip;

    /**
     * Kept as a double beside the other price fields.
     */
    public double addPriceRange;

    /**
     * Static nested, so a group can be created without a ProductPaimaiBean instance. Each group
     * pairs an attributeName with its list of values.
     */
    public static class GoodsAttributeValueListBean {

        public String attributeName;
        public List<AttributeValuesBean> attributeValues;

        /**
         * Static nested as well. Each value names its attribute and goods by id and carries a
         * skuFlag and timestamps.
         */
        public static class AttributeValuesBean {

            public int attributeId;
            public String attributeName;
            public String attributeValue;
            public long createTime;
            public int goodsId;
            public int id;
            public boolean skuFlag;
            public long updateTime;
        }
    }
}
