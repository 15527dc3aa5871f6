/*
 * Holds a page of UserWhoModel results with status, count and a next link.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class UserSeeModels {
    public int status;
    public int count;
    public String next;
    public List<UserWhoModel> results;

}
