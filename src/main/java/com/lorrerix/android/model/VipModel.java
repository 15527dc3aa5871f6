/*
 * Wraps the results list of ZhidingListModel entries returned by the server.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.module.model.ZhidingListModel;

import java.util.List;

public class VipModel {
    public List<ZhidingListModel> results;

}
