/*
 * Nests a payload: HomeModel holds an IndexModel with a cart count, banner and ad entries,
 * category, author and goods lists, and a GoodsActivity with long start and end times and a
 * goodsIds string. IndexModel and GoodsActivity are non-static inner classes, so each one needs an
 * enclosing instance of its outer class.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.module.model.AuthorBean;

import java.util.List;

public class HomeModel {

    public IndexModel data;


    public class IndexModel {

        public int cartNum;
        public BannerAdModel advertisementMain;
        public BannerAdModel advertisementGoods;
        public List<BannerAdModel> bannerList;
        public List<ProductModel> categoryList;
        public List<AuthorBean> authorList;
        public List<ProductModel> goodsList;
        public GoodsActivity goodsActivity;

        public class GoodsActivity {

            public int id;
            public long startTime;
            public long endTime;
            public String goodsIds;
            public long createTime;
            public long updateTime;
        }
    }
}
