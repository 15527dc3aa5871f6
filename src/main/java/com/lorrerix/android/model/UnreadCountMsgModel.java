/*
 * A serializable set of five int unread counters, each of which defaults to zero when never
 * assigned.
 */
package com.lorrerix.android.model;

import java.io.Serializable;

public class UnreadCountMsgModel implements Serializable {

    public int user_subscribe_unread_num;
    public int attend_unread_num;
    public int journey_subscribe_unread_num;
    public int comment_unread_num;
    public int announce_unread_num;

}
