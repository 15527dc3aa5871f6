/*
 * Holds one merchant store record. Most fields have no getter, and several getters rename fields
 * for store views: getCover gives the background image, while getStoreName and getStoreLogo give
 * shopName and shopImg. Flags are read as true only when they equal 1.
 */
package com.lorrerix.library.store.model;

import com.lorrerix.common.service.model.BaseModel;

import java.util.List;

public class StoreModel extends BaseModel {
    private long id;

    private String lostNo;

    private long userId;

    private String shopName;

    private String shopImg;

    private String backgroundImg;

    private int assure;

    private int status;

    private String idCard;

    private String mobile;

    private String name;

    private long merchantTime;

    private String classifyId;

    private String marketKind;

    private String money;

    private int type;

    private int craftsman;

    private int artist;

    private String city;

    private int recommend;

    private double gradeNumber;

    private int fansNumber;

    private int isAttend;

    private String applyMoney;

    private int orderCommentNum;
    /**
     * Lots belonging to this store, using the same AuctionModel type as lot detail views.
     */
    private List<AuctionModel> auctions;
    private String commission;

    private int merchantStatus;
    private double finePrice;

    private String nickName;

    /**
     * Returns the background image, not the shop logo, which getStoreLogo gives.
     */
    public String getCover() {
        return backgroundImg;
    }


    public long getId() {
        return id;
    }

    /**
     * True only for exactly 1; any other value, 0 included, is false.
     */
    public boolean isCraftsman(){
        return (1 == craftsman);
    }

    public boolean isAttention(){
        return (1 == isAttend);
    }

    /**
     * Flips between 1 and 0; any value other than 1 becomes 1, and isAttention reads only 1 as
     * followed.
     */
    public void toggleAttention(){
        isAttend = (1 == isAttend) ? 0 : 1;
    }

    public String getStoreName(){
        return shopName;
    }
    public String getStoreLogo(){
        return shopImg;
    }
    /**
     * Same rule as isCraftsman: only 1 reads as true.
     */
    public boolean isArtist(){
        return (1 == artist);
    }

    public String getCity() {
        return city;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public double getGradeNumber() {
        return gradeNumber;
    }

    public long getUserId() {
        return userId;
    }

    public int getOrderCommentNum() {
        return orderCommentNum;
    }

    public List<AuctionModel> getAuctions() {
        return auctions;
    }
}
