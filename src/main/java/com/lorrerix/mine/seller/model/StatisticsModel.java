/*
 * Plain holder of a seller's statistics counts and profit amount, read through getters only.
 * Unlike the other models here, it does not extend BaseModel.
 */
package com.lorrerix.mine.seller.model;

public class StatisticsModel {

    private int commentNum;
    private int fansNumber;
    //    盈利金额
    private double userfulAmount;
    private int orderCommentNum;
    //当前关注博文数量
    private int postsNumber;
    //参与互动博主数量
    private int attentionBloggerNumber;
    //店主关注数量
    private int fansMerchantNum;

    public int getCommentNum() {
        return commentNum;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    /**
     * The amount is a double, so it is binary floating point and may need rounding before it is
     * shown.
     */
    public double getUserfulAmount() {
        return userfulAmount;
    }

    public int getOrderCommentNum() {
        return orderCommentNum;
    }

    public int getPostsNumber() {
        return postsNumber;
    }

    public int getAttentionBloggerNumber() {
        return attentionBloggerNumber;
    }

    public int getFansMerchantNum() {
        return fansMerchantNum;
    }
}
