/*
 * Holds one auction category as a node in a tree. Each node carries its name, parent id, deposit,
 * order value, recommend and selection flags, an image, and a list of child nodes of the same
 * type. All of it is exposed through getters only, with no setters.
 */
package com.lorrerix.mine.seller.model;

import com.lorrerix.common.service.model.BaseModel;

import java.util.List;

public class AuctionClassifyModel extends BaseModel {

    private long id;
    private String shopClassify;
    private long parentId;
    private double depositMoney;
    private int cOrders;
    //	首页推荐展示--》是/否--》+1/2
    private int recommend;
    //	是否精选
    private int isSelection;
    private String cDescribe;
    private String pictureImg;
    private List<AuctionClassifyModel> clasfy;

    public long getId() {
        return id;
    }

    public String getClassifyName() {
        return shopClassify;
    }

    public long getParentId() {
        return parentId;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public int getcOrders() {
        return cOrders;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getPictureImg() {
        return pictureImg;
    }

    /**
     * True only when the stored flag is exactly 1; any other value, such as 0 or 2, reads as not
     * selected.
     */
    public boolean isSelection() {
        return 1 == isSelection;
    }

    /**
     * Child categories of the same type, which is what makes categories a tree; nothing here
     * initialises the list, so it may be null.
     */
    public List<AuctionClassifyModel> getChildClassify() {
        return clasfy;
    }
}
