/*
 * Token response: retCode status, the token string in data, errorMsg text.
 */
package com.lorrerix.android.model;

public class UserToken {

    public int retCode;
    public String data;
    public String errorMsg;

}
