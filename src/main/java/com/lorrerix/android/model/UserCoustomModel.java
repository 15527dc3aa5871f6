/*
 * Holds count, total_page and a next string, plus two lists: one of UserMode and one of UserModel.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.api.model.UserMode;

import java.util.List;

public class UserCoustomModel {

    public int count;
    public List<UserMode> list;
    public List<UserModel> results;

    public String next;

    public int total_page;


}
