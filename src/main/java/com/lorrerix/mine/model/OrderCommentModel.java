/*
 * Holds one order review (score, text, time and images) and can nest another instance as
 * orderReply, so a review and its reply share this type.
 */
package com.lorrerix.mine.model;

import com.lorrerix.common.service.model.ImageModel;

import java.util.List;

public class OrderCommentModel {

    private long id;
    private float score;
    private String replyContent;
    private long addTime;
    private List<ImageModel> imgInfos;
    private OrderCommentModel orderReply;

    private String orderCommentImgList;
    private String orderCommentVideo;

    public long getId() {
        return id;
    }


    public float getScore() {
        return score;
    }

    public String getReplyContent() {
        return replyContent;
    }



    public List<ImageModel> getImgInfos() {
        return imgInfos;
    }


    /**
     * A reply is the same type, so it may itself carry a further orderReply.
     */
    public OrderCommentModel getOrderReply() {
        return orderReply;
    }

}
