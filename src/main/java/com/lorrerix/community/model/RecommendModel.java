/*
 * Holds one recommended blogger record with post and fan counts, follow flags and profile fields,
 * all read through getters only.
 */
package com.lorrerix.community.model;

import com.lorrerix.common.service.model.BaseModel;

public class RecommendModel extends BaseModel {

    private long id;
    private long userId;
    private String blogger;
    private int postsNumber;
    private int fansNumber;
    private int attentionBlogger;
    private int registerRecommend;
    private int status;
    private String nickName;
    private String mobile;
    private String city;
    private long time;
    private String img;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getBlogger() {
        return blogger;
    }

    public int getPostsNumber() {
        return postsNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getAttentionBlogger() {
        return attentionBlogger;
    }

    public int getRegisterRecommend() {
        return registerRecommend;
    }

    public int getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public long getTime() {
        return time;
    }

    /**
     * The avatar is stored in the img field; this is the only getter that reads it.
     */
    public String getBloggerAvatar() {
        return img;
    }
}
