/*
 * Holds a page of Message records with a next link and retCode.
 */
package com.lorrerix.android.module.model;

import java.util.List;

/**
 * Wraps the message list together with retCode and the next paging link.
 */
public class MessageMode  {
    public String next;
    public int retCode;

    public List<Message> data;

    /**
     * Message is a non-static inner class, so each instance is tied to an enclosing MessageMode.
     * Plain reflection cannot create it without an outer instance.
     */
    public class Message{
        public int id;
        public String thumb;
        public String state;
        /**
         * Time comes as long createTime and updateTime and also as the string create_at.
         */
        public long createTime;
        public long updateTime;
        public String title;
        public int sourceUserId;
        public int userId;
        public String create_at;
        public String nickname;
        public String avatar;
        public String typeDes;
        public String type;
        public String text;
        public String infoTitle;
        /**
         * The IDs for goods, param, community and comment are Strings here, while the userId
         * fields are ints.
         */
        public String goodsId;
        public String paramId;
        public String communityId;
        public String commentId;
    }
}
