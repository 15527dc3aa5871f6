/*
 * Holds one service category node, with child nodes of the same type nested in clasfy, so a list
 * of these forms a tree. getTitle and getIcon give shopClassify and pictureImg under display
 * names, and getChildList exposes the children.
 */
package com.lorrerix.mall.model;

import com.lorrerix.common.service.model.BaseModel;

import java.util.List;

public class ClassifyModel extends BaseModel{

    /**

     "id": 1,                          //服务id
     "parentId": 1,                      //服务父id
     "pictureImg": "",                //服务图标
     "shopClassify": "数字艺术",        //服务名称
     "cDescribe": "",                  //服务描述
     "depositMoney": 0.00,              //保证金
     "clasfy": [],              //下级服务

     */
    private long id;
    private long parentId;
    private String pictureImg;
    private String shopClassify;
    private String cDescribe;
    private double depositMoney;
    private int recommend;
    /**
     * Child categories; at a leaf this may be an empty list, or null if nothing set it, so a tree
     * walk should check both.
     */
    private List<ClassifyModel> clasfy;

    public String getTitle() {
        return shopClassify;
    }
    public String getIcon() {
        return pictureImg;
    }

    public List<ClassifyModel> getChildList() {
        return clasfy;
    }

    public long getId() {
        return id;
    }
}
