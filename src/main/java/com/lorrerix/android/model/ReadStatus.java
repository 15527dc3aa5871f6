/*
 * Four plain fields: total, unread_count, count and an invitecode string.
 */
package com.lorrerix.android.model;

public class ReadStatus {

    public int total;
    public int unread_count;
    public int count;
    public String invitecode;
}
