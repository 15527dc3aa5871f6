/*
 * Holds a list of ProductPaimaiBean items; retCode is a String here rather than an int.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class ProductPaimaiListModel {

    public String retCode;
    public List<ProductPaimaiBean> data;
}
