/*
 * Holds one author profile with avatar, names, introduction, sort order, state and timestamps.
 */
package com.lorrerix.android.module.model;

public class AuthorBean {
    public String avatarUrl;
    public long createTime;
    public String introduce;
    public String aliasName;
    public String name;
    public int sort;
    public int id;
    public String state;
    public long updateTime;
    public String englishName;


}
