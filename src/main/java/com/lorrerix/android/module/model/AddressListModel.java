/*
 * Holds a list of AddressModel entries together with a numeric retCode.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class AddressListModel {
    public List<AddressModel> data;
    public int retCode;
}
