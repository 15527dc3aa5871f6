/*
 * Holds results as UserModel and list as UserViewModel, each with its own element type, plus count
 * and next.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.model.UserModel;

import java.util.List;

public class UserViewListModel {

    public int count;
    public String next;
    public List<UserModel> results;

    public List<UserViewModel> list;
}
