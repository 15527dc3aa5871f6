/*
 * Holds one MoneyDetailModel under data, plus retCode and errorMsg.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.model.MoneyDetailModel;

public class MoneyDrawModel {

    public MoneyDetailModel data;
    public int retCode;
    public String errorMsg;
}
