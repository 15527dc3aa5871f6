/*
 * Plain serializable holder: its fields are public and filled directly, and the few getters return
 * them unchanged.
 */
package com.lorrerix.android.api.model;

import java.io.Serializable;

/**
 * The old version's user record (profile, counters, live room); also a third-party sign-in's
 * profile handed to BindPhoneActivity.
 */
public class UserMode implements Serializable {

    /**
     * id is an int here, while UserRelativeModel keeps its id as a String.
     */
    public int id;
    public String nickname;
    public String avatar;
    public String avatarUrl;
    public String name;
    public String introduce;
    public String gender;
    public String birthday;
    public long createTime;
    public int level;
    public String inviteCode;
    public String qrcodeUrl;
    public String profit;
    public String teamAmount;
    public String balance;
    public String freezeBalance;
    public String favoriteNum;
    public String tipNum;
    /**
     * These counters are ints with no accessors; they are read through the public fields.
     */
    public int unReadMsg;
    public int consign;
    public int unpaid;
    public int unshipment;
    public int unreceipt;
    public int auctionUnpaid;
    public int auctionUnshipment;
    public int auctionUnreceipt;
    /**
     * fans and follows are strings, unlike the int counters above.
     */
    public String fans;
    public String follows;
    public boolean isAttention;
    public String bindUserId;
    // 直播间
    public String playUrl;
    public String roomView;
    // 直播间评论的内容
    public String content;
    // 第三方登录
    public String openid;
    public String type;

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The sex accessors read and write the gender field; there is no separate sex field.
     */
    public String getSex() {
        return gender;
    }

    public void setSex(String sex) {
        this.gender = sex;
    }
}
