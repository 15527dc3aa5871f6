/*
 * Holds a search term as a key string with a numeric id.
 */
package com.lorrerix.android.module.model;

public class SearchBean {

    public int id;
    public String key;
}
