/*
 * A generic response envelope holding a status code, a message, a typed payload of type T and a
 * server date string, all read through getters.
 */
package com.lorrerix.common.service.net;

import java.io.Serializable;

/**
 * 返回标准类
 */

public class ResultBean<T> implements Serializable {
    /**
     * This is a primitive int, so a response without returnCode reads as 0.
     */
    private int    returnCode;
    private String returnMsg;
    private T      data;
    private String sysdate;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public T getData() {
        return data;
    }

    public String getSysdate() {
        return sysdate;
    }

}
