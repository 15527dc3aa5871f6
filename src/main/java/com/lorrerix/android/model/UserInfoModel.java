/*
 * Response wrapper for user info; UserInfoManager uses data only when retCode is 0.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.api.model.UserMode;

public class UserInfoModel {
    public int retCode;
    public String errorMsg;

    public UserMode data;
}
