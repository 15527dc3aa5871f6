/*
 * Holds one record between customer and to_customer, both UserModel, with status, text, wechat and
 * creation time.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.model.UserModel;

public class UserWhoModel {
    public String id;
    public String create_at;
    public int status;
    public String text;
    public String wechat;
    public UserModel customer;
    public UserModel to_customer;
}
