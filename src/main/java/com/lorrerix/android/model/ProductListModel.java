/*
 * Holds four ProductModel lists (data, goodsList, goodsVOList and orderGoodsVOList), a visitTime
 * and a GoodsActivity. It also holds a WuliuDeliveryVo with company, code and number strings and a
 * list of WuliuBean content and time entries.
 */
package com.lorrerix.android.model;

import java.util.List;

public class ProductListModel {

    public List<ProductModel> data;
    public WuliuDeliveryVo deliveryVO;
    public List<ProductModel> goodsList;

    public List<ProductModel> goodsVOList;
    public List<ProductModel>orderGoodsVOList;


    public long visitTime;
    public GoodsActivity goodsActivity;


    public static class WuliuDeliveryVo {

        public String company;
        public String logisticsCode;
        public String logisticsNumber;
        public List<WuliuBean> detailList;
         public static class WuliuBean {
             public String content;

            public  String time;
        }
    }

    /**
     * A non-static inner class that is separate from HomeModel's GoodsActivity despite having
     * identical fields, so the two types are not interchangeable.
     */
    public class GoodsActivity {

        public int id;
        public long startTime;
        public long endTime;
        public String goodsIds;
        public long createTime;
        public long updateTime;
    }


}
