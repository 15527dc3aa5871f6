/*
 * Holds one post category record with its name, order and flags; all fields are read through
 * getters only.
 */
package com.lorrerix.community.model;

import com.lorrerix.common.service.model.BaseModel;

public class PostcardClassifyModel extends BaseModel {

    private long id;
    private int version;
    private String createTime;
    private String plateName;
    private int plateOrder;
    private int registerRecommend;
    private int isDelete;

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPlateName() {
        return plateName;
    }

    public int getPlateOrder() {
        return plateOrder;
    }

    public int getRegisterRecommend() {
        return registerRecommend;
    }

    /**
     * Returned as the raw int; the model does not interpret it.
     */
    public int getIsDelete() {
        return isDelete;
    }
}
