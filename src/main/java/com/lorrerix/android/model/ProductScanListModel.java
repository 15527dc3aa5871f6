/*
 * Holds a list of ProductListModel entries in data and has no logic.
 */
package com.lorrerix.android.model;

import java.util.List;

public class ProductScanListModel {

    public List<ProductListModel> data;

}
