/*
 * Plain holder for one follow record. It has no setters or logic, and its values are exposed only
 * through getters.
 */
package com.lorrerix.mine.buyer.model;

import com.lorrerix.common.service.model.BaseModel;

/**
 * 关注模型
 */

public class AttentionModel extends BaseModel {
    /**
     * Nothing in this class changes a field, so unset long and int fields read as 0.
     */
    private long id;
    private int version;
    private String createTime;
    private long userId;
    private long bloggerId;
    private long attentionId;
    private String attentionName;
    private String mobile;
    private String nickName;
    /**
     * String fields stay null when unset, so callers of getImg, getNickName and the other string
     * getters must handle null.
     */
    private String img;
    private int attentionStatus;
    private int fansNumber;

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getBloggerId() {
        return bloggerId;
    }

    public long getAttentionId() {
        return attentionId;
    }

    public String getAttentionName() {
        return attentionName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getFansNumber() {
        return fansNumber;
    }
}
