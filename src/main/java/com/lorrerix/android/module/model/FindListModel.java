/*
 * Holds a page of FindModel items with retCode, errorMsg, total counts and next and previous
 * links.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class FindListModel {

    public List<FindModel> data;
    public String previous;
    public int retCode;
    public String errorMsg;
    public int total_page;
    public int total;
    public String next;


}
