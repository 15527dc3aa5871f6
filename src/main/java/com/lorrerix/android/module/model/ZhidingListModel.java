/*
 * Holds one product with its name, day, detail, prices and service type. There are two separate
 * ZhidingModel price lists, price_list and pricelist, each filled only from its own key. Prices
 * are Strings, while id and service_type are ints.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class ZhidingListModel {
    public String create_at;
    public String product_id;
    public String name;
    public String day;
    public List<ZhidingModel> price_list;
    public List<ZhidingModel> pricelist;
    public String detail;
    public String price;
    public String origin_price;
    public String vip_fee;
    public int service_type;
    public int id;


}
