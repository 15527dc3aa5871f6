/*
 * A message record filled from JSON whose sample fields appear in the Javadoc; only id, title,
 * text and time have getters.
 */
package com.lorrerix.common.service.model;

public class MsgModel extends BaseModel {

    /**
     * id : 4
     * receiveUserId : -1
     * receiveUserType : 1
     * messageType : 2
     * messageTitle : title
     * messageText : summary
     * pushTime : 1
     * pushResult : 1
     * pushNum : 8
     * userId : 10002
     * time : 1469088335
     * status : 2
     * msgStatus : 0
     * sort : 0
     */

    private long    id;
    /**
     * Wrapper types stay null when a key is missing from the JSON, while the primitive id falls
     * back to 0.
     */
    private Long    receiveUserId;
    private Integer receiveUserType;
    private Integer messageType;//拍品类型 1公众拍 2邀请拍
    private String  messageTitle;
    private String  messageText;
    private String  messageUrl;
    private Integer pushTime;
    private Integer pushResult;
    private Integer pushNum;
    private Long    userId;
    private Integer time;
    private Integer status;
    private Integer msgStatus;
    private Integer sort;

    private Integer pageview;//阅读数量,拍品消息中没有

    private String messageImg;
    private Long   auctionId;
    private Integer endTime;



    /**
     * getTitle and getContent expose messageTitle and messageText under shorter names.
     */
    public String getTitle() {
        return messageTitle;
    }

    public String getContent() {
        return messageText;
    }

    /**
     * This can return null, and unboxing that into an int throws a NullPointerException.
     */
    public Integer getTime() {
        return time;
    }

    public long getId() {
        return id;
    }
}
