/*
 * One price entry: user, avatar, nickname, a double auctionPrice and a long createTime.
 */
package com.lorrerix.android.model;

public class PaimaiPriceModel {

    public int id;
    public int auctionId;
    public int userId;
    public String avatar;
    public String nickname;
    public double auctionPrice;
    public long createTime;
}
