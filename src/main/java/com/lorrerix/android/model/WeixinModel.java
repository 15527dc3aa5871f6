/*
 * Paged list response; each entry pairs an id and wechat string with the accepted customer's
 * UserModel and create time.
 */
package com.lorrerix.android.model;

import java.util.List;

public class WeixinModel {
    public String next;
    public int status;
    public int count;
    public List<WeixinBean> results;

    public class WeixinBean {
        public String id;
        public String wechat;
        public UserModel accepted_customer;
        public String create_at;

    }

}
