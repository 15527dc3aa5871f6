/*
 * Wraps a sales response: a return code plus a list of SaleBean entries.
 */
package com.lorrerix.android.module.base;

import java.util.List;

public class SaleResultModel {
    public int retCode;
    public List<SaleBean> data;
}
