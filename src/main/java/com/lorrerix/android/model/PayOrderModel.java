/*
 * Holds a return code, an error message and a PayModel.PayOrderBean.PayBean data value.
 */
package com.lorrerix.android.model;

public class PayOrderModel {

    public int retCode;
    public PayModel.PayOrderBean.PayBean data;
    public String errorMsg;

}
