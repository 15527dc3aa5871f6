/*
 * Holds a return code, an error message, a wechat string and one BaseBean. BaseBean is a
 * non-static inner class, so each one needs an enclosing BaseModel.
 */
package com.lorrerix.android.model;

public class BaseModel {

    public int retCode;
    public String errorMsg;
    public BaseBean data;
    public String wechat;
    public class BaseBean {

        public String name;
        public boolean flag;
        public String number;
        public String detail;
        public String avatarUrl;
    }
}
