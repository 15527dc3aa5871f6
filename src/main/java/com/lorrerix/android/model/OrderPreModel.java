/*
 * Holds a return code plus one OrderPreBean with fee totals as strings, freight and couponFee as
 * ints, a delivery address, a canBuy boolean and a goods list.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.module.model.AddressModel;

import java.util.List;

public class OrderPreModel {

    public int retCode;
    public OrderPreBean data;

    public class OrderPreBean {

        public String totalGoodsFee;
        public String totalFee;
        public int freight;
        public int couponFee;
        public String partPaidPrice;
        public AddressModel deliveryAddress;
        public boolean canBuy;
        public List<ProductModel> goodsVOList;

    }
}
