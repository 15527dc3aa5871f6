/*
 * Payment order response carrying a raw order_string and a structured order_data with appid,
 * noncestr, partnerid, prepayid, sign, timestamp and package1.
 */
package com.lorrerix.android.model;

public class VipDetailModel {
    public String order_string;
    public Order order_data;

    public static class Order{

        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
        public String package1;
    }

}
