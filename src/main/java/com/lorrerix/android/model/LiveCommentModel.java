/*
 * Wraps one UserListModel in its data field and has no logic.
 */
package com.lorrerix.android.model;

public class LiveCommentModel {

    public UserListModel data;

}
