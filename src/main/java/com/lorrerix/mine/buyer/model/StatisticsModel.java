/*
 * Carries a set of per-user counts plus one available balance, each read through a getter with no
 * logic. It does not extend BaseModel, and every field reads as 0 when unset.
 */
package com.lorrerix.mine.buyer.model;

public class StatisticsModel {
    private int commentNum;//评论数;
    private int couponNum;//可用优惠券数量
    private int patronRecord;//赞赏记录
    private int attentionLotNum;//拍品关注数
    private int fansNumber;//粉丝
    private int praiseLotNum;//已赞拍品
    /**
     * This is the only non-integer value, a double, so callers showing it must format fractional
     * amounts themselves.
     */
    private double userfulAmount;//可用余额
    private int footPrintNum;//我的足迹
    private int postsNumber;//我的发帖
    private int attentionBloggerNumber;//关注达人
    private int attentionMerchantNum;//我的关注


    public int getCommentNum() {
        return commentNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getPatronRecord() {
        return patronRecord;
    }

    public int getAttentionLotNum() {
        return attentionLotNum;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getPraiseLotNum() {
        return praiseLotNum;
    }

    public double getUserfulAmount() {
        return userfulAmount;
    }

    public int getFootPrintNum() {
        return footPrintNum;
    }

    public int getPostsNumber() {
        return postsNumber;
    }

    public int getAttentionBloggerNumber() {
        return attentionBloggerNumber;
    }

    public int getAttentionMerchantNum() {
        return attentionMerchantNum;
    }
}
