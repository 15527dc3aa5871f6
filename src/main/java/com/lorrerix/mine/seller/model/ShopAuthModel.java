/*
 * Collects a seller's shop verification data: real name, ID number, mobile, three ID-card photo
 * references and the chosen auction categories. Setters fill it in steps, either grouped or one
 * photo at a time, and getters read it back. As a Parcelable it can be passed between Android
 * components, but only the six strings travel. writeToParcel and the Parcel constructor use the
 * same fixed order, and classifyList is never written, so an unparcelled copy has a null category
 * list.
 */
package com.lorrerix.mine.seller.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerix.common.service.model.BaseModel;

import java.util.List;

public class ShopAuthModel extends BaseModel implements Parcelable {

    //基本信息资料
    private String realName;
    private String idCardNo;
    private String mobile;

    //    身份证信息
    private String idCardFront;
    private String idCardBack;
    private String idCardHand;

//    拍品类型
    private List<AuctionClassifyModel> classifyList;

    /**
     * Sets the three identity text fields together and overwrites any earlier values, null
     * included.
     */
    public void setInfo(String realName, String idCardNo, String mobile) {
        this.realName = realName;
        this.idCardNo = idCardNo;
        this.mobile = mobile;
    }

    /**
     * Replaces all three photo references at once; the single setters below change one reference
     * and leave the other two as they were.
     */
    public void setIdCardInfo(String idCardFront, String idCardBack, String idCardHand) {
        this.idCardFront = idCardFront;
        this.idCardBack = idCardBack;
        this.idCardHand = idCardHand;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardHand(String idCardHand) {
        this.idCardHand = idCardHand;
    }

    public void setClassifyList(List<AuctionClassifyModel> classifyList) {
        this.classifyList = classifyList;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIdCardHand() {
        return idCardHand;
    }

    public List<AuctionClassifyModel> getClassifyList() {
        return classifyList;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.mobile);
        dest.writeString(this.idCardFront);
        dest.writeString(this.idCardBack);
        dest.writeString(this.idCardHand);
    }

    public ShopAuthModel() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; classifyList is left null.
     */
    protected ShopAuthModel(Parcel in) {
        this.realName = in.readString();
        this.idCardNo = in.readString();
        this.mobile = in.readString();
        this.idCardFront = in.readString();
        this.idCardBack = in.readString();
        this.idCardHand = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<ShopAuthModel> CREATOR = new Creator<ShopAuthModel>() {
        @Override
        public ShopAuthModel createFromParcel(Parcel source) {
            return new ShopAuthModel(source);
        }

        @Override
        public ShopAuthModel[] newArray(int size) {
            return new ShopAuthModel[size];
        }
    };
}
