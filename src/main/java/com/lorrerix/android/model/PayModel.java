package com.lorrerix.android.model;

/**
 * Answer of a pay call: the order and what Alipay / WeChat Pay need.
 */
public class PayModel {
    public int retCode;
    public String errorMsg;
    public PayOrderBean data;

    public static class PayOrderBean {
        public String orderSn;
        public PayBean payModel;

        public static class PayBean {
            public String alipayInfo;
            public String appid;
            public String partnerid;
            public String prepayid;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
