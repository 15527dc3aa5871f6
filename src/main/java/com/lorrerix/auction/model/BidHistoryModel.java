/*
 * Holds one bid record and exposes its price, time, bidder nickname and image.
 */
package com.lorrerix.auction.model;

import com.lorrerix.common.service.model.BaseModel;

public class BidHistoryModel extends BaseModel {

    private long id;
    private long userId;
    private String img;
    private long auctionId;
    private double auctionPrice;
    private long addTime;
    private String nickName;
    private int status;

    /**
     * A status of 1 is the only value that counts as leading; any other value returns false.
     */
    public boolean isLead() {
        return 1 == status;
    }

    public double getAuctionPrice() {
        return auctionPrice;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }

}
