/*
 * Wraps a data list of ProductListModel entries from the server.
 */
package com.lorrerix.android.model;

import java.util.List;

public class WuliuListModel {
    public List<ProductListModel> data;
}
