/*
 * Serializable holder with public fields; the getters return them unchanged, and nothing here sets
 * them.
 */
package com.lorrerix.android.model;

import java.io.Serializable;

/**
 * One goods/auction item of the old version's lists.
 */
public class ProductModel implements Serializable {
    public int id;
    public String name;
    /**
     * goodsTitle, goodsPicture, pageview, helpNumer and auctionTime have no getters and are read
     * through the public fields.
     */
    public String goodsTitle;
    public String thumbPicture;
    public String goodsPicture;
    public String authorName;
    /**
     * price is a double, while prospectiveEarnings is a string.
     */
    public double price;
    public String pageview;
    public int helpNumer;
    public long auctionTime;
    public int days;
    public String prospectiveEarnings;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbPicture() {
        return thumbPicture;
    }

    public String getAuthorName() {
        return authorName;
    }

    public double getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }

    public String getProspectiveEarnings() {
        return prospectiveEarnings;
    }
}
