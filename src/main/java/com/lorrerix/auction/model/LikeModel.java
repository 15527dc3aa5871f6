/*
 * Carries like and attendance counters for an auction; of its fields, only dianzanNumber and
 * attendNumber have getters.
 */
package com.lorrerix.auction.model;

import com.lorrerix.common.service.model.BaseModel;

public class LikeModel extends BaseModel {

    private long id;
    private long userId;
    private long auctionId;
    private long time;
    private int dianzanNumber;
    private int attendNumber;
    private int pageview;

    public int getDianzanNumber() {
        return dianzanNumber;
    }

    public int getAttendNumber() {
        return attendNumber;
    }
}
