/*
 * Holds a return code and a list of MoneyDetailModel entries in data.
 */
package com.lorrerix.android.model;

import java.util.List;

public class MoneyListModel {

    public int retCode;
    public List<MoneyDetailModel> data;

}
