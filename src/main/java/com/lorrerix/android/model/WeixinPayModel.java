/*
 * Payment response whose order_string is a nested object of signing and result fields. It holds
 * both prepayid and prepay_id, and both noncestr and nonce_str, as separate fields, so each
 * spelling is kept on its own.
 */
package com.lorrerix.android.model;

public class WeixinPayModel {

    public OrderStringBean order_string;

    public static class OrderStringBean {

        public String appid;
        public String noncestr;
        public String sign;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        public String prepay_id;
        public String nonce_str;
        public String return_code;
        public String result_code;
        public String mch_id;
        public String trade_type;
        public String return_msg;
    }
}
