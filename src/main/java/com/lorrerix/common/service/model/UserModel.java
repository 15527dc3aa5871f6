/*
 * A user and shop profile that Gson fills from JSON and that Android passes between components as
 * a Parcelable. The Parcel constructor and writeToParcel handle all 32 fields in the same order
 * and with the same types, and they must stay in step. Several int fields act as flags: isMerchant
 * counts as business only at 2, and isAttention and isPraise count only at 1. getUserId resolves
 * the two id fields into one value.
 */
package com.lorrerix.common.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerix.common.service.annotation.Exclude;
import com.google.gson.annotations.SerializedName;

public class UserModel extends BaseModel implements Parcelable {
    private long   id;//": 1,
    private String createTime;//": "string",
    private String mobile;
    /**
     * Because Gson uses the no-argument constructor, this default survives when the JSON omits
     * nickName; a parcelled copy instead takes whatever was written, null included.
     */
    private String nickName = "竹●溪";//": "无",//昵称
    private String loginName;//": "无",
    private String openId;//": "无",
    private String sign;//: "冰冻三尺，非一日之寒", //个性签名
    /**
     * Gson reads the JSON key "img" into avatar, so a key named avatar is ignored; the initializer
     * applies only when "img" is absent.
     */
    @SerializedName(value = "img")
    private String avatar = "http://img.52z.com/upload/news/image/20180124/20180124115815_10342.jpg";//头像
    //TODO 注意此处后台分辨不清，是id 还是userId
    private long   userId;
    private String name;//": "无"
    private double freezePrice;//": "无",
    private double price;//": 0.01,0
    private double balance;//": 0.00   ,0
    private String endTime;//": "无",
    private long   merchantId;//": 0,
    private String city;//": "无",
    private String address;//": "无",
    private String lostNo;//": "无"
    private int    blackList;//": 0,
    private int    status;//": 0
    private int    isAddress;//"isAddress": 0,//判断用户有无地址 0：无 1：有
    /**
     * isMerchant is only ever set through setMerchantStatus or by unparcelling, and isBusiness
     * reads it.
     */
    @Exclude
    private int    isMerchant;
    private int    isAttention;//是否已关注该店铺
    private int    isPraise;//是否已点赞
    private long   bloggerId; //房产自媒体主id
    private int    fansNumber; //粉丝数
    private int    attentionBloggeNumber;  //关注博主数
    private String shopName;
    private long   shopId;
    @SerializedName(value = "shopImg")
    private String shopAvatar;
    //记录网易通信 的账号
    private String wyImToken;
    private String sellerMobile;

    /**
     * Only exactly 2 counts as a business account; 0, 1 or any other value gives false.
     */
    public boolean isBusiness() {
        return 2 == isMerchant;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public long getUserId() {
        // id takes priority: with id 0 and userId 10002 this returns 10002, with id 5 it returns 5
        // whatever userId holds, and with both at 0 it returns 0.
        return 0 != id ? id : userId;
    }

    public double getBalance() {
        return balance;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public double getFreezePrice() {
        return freezePrice;
    }

    public void setFreezePrice(double freezePrice) {
        this.freezePrice = freezePrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getBlackList() {
        return blackList;
    }

    public void setBlackList(int blackList) {
        this.blackList = blackList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public int getIsAddress() {
        return isAddress;
    }

    public void setIsAddress(int isAddress) {
        this.isAddress = isAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsMerchant() {
        return isMerchant;
    }

    /**
     * This writes isMerchant directly, so passing 2 makes isBusiness return true.
     */
    public void setMerchantStatus(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public long getBloggerId() {
        return bloggerId;
    }

    public boolean isAttention() {
        // Only exactly 1 counts as followed.
        return 1 == isAttention;
    }

    public void changeAttentionStatus() {
        // This toggles the flag locally, so 1 becomes 0 and any other value, 2 included, becomes
        // 1; it does not tell the server anything.
        isAttention = 1 == isAttention ? 0 : 1;
    }

    public boolean isPraise() {
        // Only exactly 1 counts as praised; setIsPraise stores the raw int.
        return 1 == isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getAttentionBloggeNumber() {
        return attentionBloggeNumber;
    }

    public String getShopName() {
        return shopName;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopAvatar() {
        return shopAvatar;
    }

    public String getWyImToken() {
        return wyImToken;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }


    /**
     * Gson uses this constructor, which is why the field initializers for nickName and avatar run
     * on parsed objects.
     */
    public UserModel() {
    }


    /**
     * userId, balance, shopId and sellerMobile are parcelled last, after isMerchant, so they
     * survive a round trip and getUserId can still fall back to userId.
     */
    protected UserModel(Parcel in) {
        // Parcel data carries no field names, so each read must match writeToParcel in both
        // position and type; one readInt swapped with readLong would shift every later field.
        this.id         = in.readLong();
        this.createTime = in.readString();
        this.nickName   = in.readString();
        this.loginName  = in.readString();
        this.sign       = in.readString();
        this.openId     = in.readString();
        this.avatar     = in.readString();
        this.mobile     = in.readString();
        this.freezePrice = in.readDouble();
        this.price      = in.readDouble();
        this.endTime    = in.readString();
        this.blackList  = in.readInt();
        this.status     = in.readInt();
        this.city       = in.readString();
        this.address    = in.readString();
        this.isAddress  = in.readInt();
        this.name       = in.readString();
        this.isAttention    = in.readInt();
        this.isPraise       = in.readInt();
        this.bloggerId      = in.readLong();
        this.fansNumber     = in.readInt();
        this.attentionBloggeNumber = in.readInt();
        this.shopName       = in.readString();
        this.shopAvatar     = in.readString();
        this.lostNo         = in.readString();
        this.merchantId     = in.readLong();
        this.wyImToken      = in.readString();
        // isMerchant is parcelled like every other field, so isBusiness still works on the
        // receiving side.
        this.isMerchant      = in.readInt();
        this.userId          = in.readLong();
        this.balance         = in.readDouble();
        this.shopId          = in.readLong();
        this.sellerMobile    = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild UserModel objects and arrays of them
     * from a Parcel.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout that the Parcel constructor reads back, so add any
        // new field at the same position in both methods.
        dest.writeLong(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.nickName);
        dest.writeString(this.loginName);
        dest.writeString(this.sign);
        dest.writeString(this.openId);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile);
        dest.writeDouble(this.freezePrice);
        dest.writeDouble(this.price);
        dest.writeString(this.endTime);
        dest.writeInt(this.blackList);
        dest.writeInt(this.status);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeInt(this.isAddress);
        dest.writeString(this.name);
        dest.writeInt(this.isAttention);
        dest.writeInt(this.isPraise);
        dest.writeLong(this.bloggerId);
        dest.writeInt(this.fansNumber);
        dest.writeInt(this.attentionBloggeNumber);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAvatar);
        dest.writeString(this.lostNo);
        dest.writeLong(this.merchantId);
        dest.writeString(this.wyImToken);
        dest.writeInt(this.isMerchant);
        dest.writeLong(this.userId);
        dest.writeDouble(this.balance);
        dest.writeLong(this.shopId);
        dest.writeString(this.sellerMobile);
    }
}
