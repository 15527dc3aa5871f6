package com.lorrerix.android.api.model;

/**
 * Envelope {retCode, msg, data}; retCode 0 is success.
 */
public class HttpResult<T> {

    public int retCode;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSucc() {
        return retCode == 0;
    }
}
