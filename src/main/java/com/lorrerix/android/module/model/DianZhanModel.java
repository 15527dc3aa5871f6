/*
 * Holds the like and comment counts for one find_id, plus whether it is liked.
 */
package com.lorrerix.android.module.model;

public class DianZhanModel {
    public String find_id;
    public int likes;
    public int comments;
    public boolean is_like;
}
