/*
 * Holds one follow-relationship record carrying both the "attention" side and the "fans" side. The
 * type-keyed methods let one instance serve either list: an attentionType of 1 selects the fans
 * fields, and any other value selects the attention fields.
 */
package com.lorrerix.community.model;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.community.business.attention.AttentionType;

public class AttentionModel extends BaseModel {

    private long id;
    private long userId;
    private long attentionId;
    private String attentionName;
    private String mobile;
    private String nickName;
    private String img;
    private int attentionStatus;
    private int fansNumber;
    private long time;
    private String sign;
    private long fansId;
    private String fansName;
    private int fansStatus;
    private int pingBi;
    private long bloggerId;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getAttentionId() {
        return attentionId;
    }

    public String getAttentionName() {
        return attentionName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }

    /**
     * Only the two status fields have setters, so a list can flip a follow state in place without
     * reloading the record.
     */
    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public long getTime() {
        return time;
    }

    public String getSign() {
        return sign;
    }

    public long getFansId() {
        return fansId;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansStatus(int fansStatus) {
        this.fansStatus = fansStatus;
    }

    public int getFansStatus() {
        return fansStatus;
    }

    public int getPingBi() {
        return pingBi;
    }

    /**
     * Type 1 returns fansStatus; any other value, including other AttentionType constants, returns
     * attentionStatus.
     */
    public int getStatusByType(@AttentionType.Type int attentionType) {
        return 1 == attentionType ? fansStatus : attentionStatus;
    }

    /**
     * Any non-zero status counts as followed, for example fansStatus 2 with type 1 gives true.
     */
    public boolean isAttentionByType(@AttentionType.Type int attentionType) {
        return 1 == attentionType ? fansStatus != 0 : attentionStatus != 0;
    }

    /**
     * Picks the other party's id by list type: fansId for type 1, attentionId otherwise.
     */
    public long getBloggerId(@AttentionType.Type int attentionType) {
        return 1 == attentionType ? fansId : attentionId;
    }
}
