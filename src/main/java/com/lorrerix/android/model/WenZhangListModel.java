/*
 * One page of articles, with next kept alongside the results list.
 */
package com.lorrerix.android.model;

import java.util.List;

public class WenZhangListModel {
    public String next;
    public List<WenZhangModel> results;
}
