/*
 * Holds a list of BannerAdModel entries in data and has no logic.
 */
package com.lorrerix.android.model;

import java.util.List;

public class FoundSortModel {

    public List<BannerAdModel> data;


}
