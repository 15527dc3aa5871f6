/*
 * Holds a page of JifenModel results with a total count and a next link.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class JifenListModel {
    public int count;
    public String next;
    public List<JifenModel> results;
}
