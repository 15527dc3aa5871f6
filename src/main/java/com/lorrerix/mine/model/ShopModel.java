/*
 * Holds personal, shop and payment values for one record and passes them between Android
 * components as a Parcelable. Several getters expose fields under other names: getStoreLogo
 * returns shopImg, getStoreName returns shopName and getScore returns gradeNumber. Four getters
 * turn 0/1 int flags into booleans. writeToParcel and the Parcel constructor walk all twenty-four
 * fields in one shared order, which is the only thing tying each stored value to its field.
 */
package com.lorrerix.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人信息
 */
public class ShopModel implements Parcelable {

    public String getStoreLogo() {
        return shopImg;
    }

    public String getStoreName() {
        return shopName;
    }

    /**
     * Each of the four boolean getters (isArtist, isCraftsman, isAssure and isNeedPay) returns
     * true only when its stored int is exactly 1. A 0, or any other value, gives false.
     */
    public boolean isArtist() {
        return 1 == artist;
    }

    public boolean isCraftsman() {
        return 1 == craftsman;
    }

    public boolean isAssure() {
        return 1 == assure;
    }

    public double getScore() {
        return gradeNumber;
    }

    /**
     * 是否得补缴
     * @return
     */
    public boolean isNeedPay() {
        return 1 == isPay;
    }

    private long id;
    private String name;
    private String idCard;
    private String mobile;
    private String classifyId;
    private String idCardPositiveImg;
    private String idCardVersaImg;
    private String idCardHandImg;
    private double applyMoney;
    private int status;
    private int type;
    private double finePrice;
    private String lostNo;

    private long userId;
    private String shopName;
    private String shopImg;
    private String marketKind;
    private int artist;
    private int craftsman;
    private int assure;
    private double gradeNumber;
    private long premiumId;
    private int isPay;//是否补缴

    private double overPayAmouint;

    //    id 数据id   artist int	是否是艺术家(0：否；1：是)    craftsman int	是否是大师(0：否；1：是)    assure int	是否是担保商(0：否；1：是)
    //    gradeNumber 评分

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getIdCardPositiveImg() {
        return idCardPositiveImg;
    }

    public String getIdCardVersaImg() {
        return idCardVersaImg;
    }

    public String getIdCardHandImg() {
        return idCardHandImg;
    }

    public long getPremiumId() {
        return premiumId;
    }

    public double getOverPayAmouint() {
        return overPayAmouint;
    }

    /**
     * Leaves all fields at Java defaults: 0 for numbers, null for strings, and false from every
     * boolean getter.
     */
    public ShopModel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.mobile);
        dest.writeString(this.classifyId);
        dest.writeString(this.idCardPositiveImg);
        dest.writeString(this.idCardVersaImg);
        dest.writeString(this.idCardHandImg);
        dest.writeDouble(this.applyMoney);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeDouble(this.finePrice);
        dest.writeString(this.lostNo);
        dest.writeLong(this.userId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopImg);
        dest.writeString(this.marketKind);
        dest.writeInt(this.artist);
        dest.writeInt(this.craftsman);
        dest.writeInt(this.assure);
        dest.writeDouble(this.gradeNumber);
        dest.writeLong(this.premiumId);
        dest.writeInt(this.isPay);
        dest.writeDouble(this.overPayAmouint);
    }

    /**
     * Reads back by position in the same sequence writeToParcel used. If status and applyMoney
     * were swapped here, for example, a readInt would consume part of a double and shift every
     * value after it.
     */
    protected ShopModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.idCard = in.readString();
        this.mobile = in.readString();
        this.classifyId = in.readString();
        this.idCardPositiveImg = in.readString();
        this.idCardVersaImg = in.readString();
        this.idCardHandImg = in.readString();
        this.applyMoney = in.readDouble();
        this.status = in.readInt();
        this.type = in.readInt();
        this.finePrice = in.readDouble();
        this.lostNo = in.readString();
        this.userId = in.readLong();
        this.shopName = in.readString();
        this.shopImg = in.readString();
        this.marketKind = in.readString();
        this.artist = in.readInt();
        this.craftsman = in.readInt();
        this.assure = in.readInt();
        this.gradeNumber = in.readDouble();
        this.premiumId = in.readLong();
        this.isPay = in.readInt();
        this.overPayAmouint = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the object. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ShopModel> CREATOR = new Parcelable.Creator<ShopModel>() {
        @Override
        public ShopModel createFromParcel(Parcel source) {
            return new ShopModel(source);
        }

        @Override
        public ShopModel[] newArray(int size) {
            return new ShopModel[size];
        }
    };
}
