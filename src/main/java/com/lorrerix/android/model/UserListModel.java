/*
 * Deserialized list response holding users or relative entries in several alternative lists, along
 * with next, count and auctionId values.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.api.model.UserMode;

import java.util.List;

public class UserListModel {
    public String next;
    public int count;

    public int auctionId;

    public List<UserMode> data;
    public List<UserMode> commentList;
    public List<UserRelativeModel> list;
    public List<UserRelativeModel> results;
}
