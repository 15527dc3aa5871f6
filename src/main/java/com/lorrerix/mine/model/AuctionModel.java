/*
 * Holds one auction listing: identifiers, title, media, counters, prices, int flags, and a deal
 * price and time with a nickname, image and phone. Int flags are read as booleans by comparing
 * against 1. The media fields are JSON strings that getCover and getShopVideo decode with a new
 * Gson on every call. The class is Parcelable: writeToParcel and the Parcel constructor walk the
 * same field sequence, and only fields in that sequence survive a round trip.
 */
package com.lorrerix.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.mine.annotation.ShopTypeDef;
import com.welnovia.utils.EmptyUtils;
import com.google.gson.Gson;

import java.util.List;

public class AuctionModel implements Parcelable {

    /**
     * 个人手机号
     */
    private String mobile;

    /**
     * Returns 0 because no written value is a file descriptor or other object needing a contents
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * id
     */
    private long id;
    /**
     * 流拍编号lostNo
     */
    private String lostNo;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 商户ID
     */
    private long merchantId;
    /**
     * 流拍标题
     */
    private String auctionTitle;
    /**
     * 流拍图片
     */
    private String auctionImg;
    /**
     * 视频
     */
    private String shopVideo;

    /**
     * 用户点赞数量
     */
    private int dianzanNumber;
    /***
     * 用户参与数量
     */
    private int attendNumber;
    /**
     * 浏览量
     */

    private int pageview;
    /**
     * 流拍类型(参与条件)
     */
    @ShopTypeDef
    private int shopType;
    /**
     * 商品描述
     */
    private String shopDescribe;
    /**
     * 流拍方式
     */
    private long auctionType;
    /**
     * 流拍分类
     */
    private String shopClassify;
    /**
     * 拍卖时间
     */
    private long patTime;
    /**
     * 一口价
     */
    private double clapPrice;
    /**
     * 加价幅度
     */
    private double addPrice;
    /**
     * 流拍保证金
     */
    private double ykPrice;
    /**
     * 是否包邮
     */
    private int maiyou = 1;
    /**
     * 是否7天包退
     */
    private int baotui = 1;
    /**
     * 冻结流拍保证金
     */
    private double blPrice;
    /**
     * 冻结出价金额
     */
    private double ckPrice;
    /**
     * 流拍状态
     */
    private int status;

    private int logStatus;

    /**
     * 流拍拍卖记录数
     */
    private int patRecord;
    /**
     * 流拍保证金
     */
    private double cashPrice;
    /**
     * 对方保证金
     */
    private double dqPrice;

    private long updateTime;

    // 1是置顶
    private int topFlag;

    /**
     * Only the exact value 1 counts as pinned. Zero or any other value reads as not pinned.
     */
    public boolean isTop() {
        return 1 == topFlag;
    }

    /**
     * Returns an empty string instead of null when getCover finds nothing. When a cover is found,
     * its getUrl value is passed on as is.
     */
    public String getCoverUrl() {
        ImageModel cover = getCover();
        return cover == null ? "" : cover.getUrl();
    }

    /**
     * Prefers the single image encoded in auctionImg and falls back to the first entry of
     * imgInfos. For example, an empty auctionImg with two images in imgInfos yields
     * imgInfos.get(0); with both empty the result is null.
     */
    public ImageModel getCover() {
        // Each call parses the string again, so the returned ImageModel is a new object every
        // time. Malformed JSON makes fromJson throw JsonSyntaxException instead of falling back.
        ImageModel coverModel = EmptyUtils.isNotEmpty(auctionImg)
                ? new Gson().fromJson(auctionImg, ImageModel.class) :
                null;
        // fromJson can also return null, for example for the JSON text null. The fallback
        // therefore depends on the parse result, not only on the string being non-empty.
        if (coverModel != null) return coverModel;

        if (EmptyUtils.isNotEmpty(imgInfos)) {
            return imgInfos.get(0);
        }
        return null;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * 编辑步骤
     */
    private int back;

    /**
     * The edit step is stored in the field named back. It is not in the parcel sequence, so an
     * unparcelled copy reports 0.
     */
    public int getEditStep() {
        return back;
    }


    /**
     * 发布时间
     */
    private long time;

    /**
     * Not part of the parcel sequence, so after unparcelling it is null and getCover depends on
     * auctionImg alone.
     */
    private List<ImageModel> imgInfos;



    //是否七天无理由返回        1是
    public boolean isSevenReturn() {
        // baotui and maiyou both start at 1, so a freshly constructed model reports true here and
        // in isFreePostage until the fields are set to another value.
        return 1 == baotui;
    }

    //是否包邮       1是
    public boolean isFreePostage() {
        return 1 == maiyou;
    }

    private String auctionOrderSn;

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<AuctionModel> CREATOR = new Creator<AuctionModel>() {
        @Override
        public AuctionModel createFromParcel(Parcel in) {
            return new AuctionModel(in);
        }

        @Override
        public AuctionModel[] newArray(int size) {
            return new AuctionModel[size];
        }
    };


    /**
     * Leaves maiyou and baotui at their initial 1 and every other field at its Java default.
     */
    public AuctionModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values are positional,
     * so adding, removing or reordering a read here without the matching write shifts every later
     * value into the wrong field.
     */
    protected AuctionModel(Parcel in) {
        id = in.readLong();
        lostNo = in.readString();
        userId = in.readLong();
        merchantId = in.readLong();
        auctionTitle = in.readString();
        auctionImg = in.readString();
        shopVideo = in.readString();
        pageview = in.readInt();
        dianzanNumber = in.readInt();
        attendNumber = in.readInt();
        shopType = in.readInt();
        shopDescribe = in.readString();
        auctionType = in.readLong();
        shopClassify = in.readString();
        patTime = in.readLong();
        clapPrice = in.readDouble();
        addPrice = in.readDouble();
        ykPrice = in.readDouble();
        maiyou = in.readInt();
        baotui = in.readInt();
        blPrice = in.readDouble();
        ckPrice = in.readDouble();
        status = in.readInt();
        // mobile sits after status in the sequence although it is declared first in the class.
        // Only the match with the write side matters, not declaration order.
        mobile = in.readString();
        time = in.readLong();
        patRecord = in.readInt();
        cashPrice = in.readDouble();
        dqPrice = in.readDouble();
        updateTime = in.readLong();
        topFlag = in.readInt();
        cjTime = in.readLong();
        cjPrice = in.readDouble();
        nickName = in.readString();
        img = in.readString();
        phone = in.readString();
    }

    //1-流拍已支付保证金
    private int isAttend;
    /**
     * Reads isAttend, which its note ties to having paid the auction deposit. Only 1 yields true.
     */
    public boolean isAttention() {
        return 1 == isAttend;
    }


    //1-已点赞
    private int isDianzan;
    public boolean isDianzan() {
        return 1 == isDianzan;
    }

    //商戶
    private String shopName;
    private String shopImg;

    /**
     * auctionOrderSn, shopName and shopImg are outside the parcel sequence, so this getter and the
     * two store getters return null on an unparcelled copy.
     */
    public String getOrderNo() {
        return auctionOrderSn;
    }


    public String getStoreName() {
        return shopName;
    }

    public String getStoreLogo() {
        return shopImg;
    }

    public long getId() {
        return id;
    }

    public String getLostNo() {
        return lostNo;
    }

    public long getUserId() {
        return userId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getAuctionTitle() {
        return auctionTitle;
    }

    public String getAuctionImg() {
        return auctionImg;
    }

    /**
     * Returns null when EmptyUtils reports shopVideo empty, otherwise a newly decoded ImageModel.
     * getAuctionImg, by contrast, returns the raw JSON string.
     */
    public ImageModel getShopVideo() {
        return EmptyUtils.isEmpty(shopVideo) ? null : new Gson().fromJson(shopVideo, ImageModel.class);
    }

    public String getShopDescribe() {
        return shopDescribe;
    }

    public long getAuctionType() {
        return auctionType;
    }

    public String getShopClassify() {
        return shopClassify;
    }

    public long getPatTime() {
        return patTime;
    }

    public double getClapPrice() {
        return clapPrice;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public double getYkPrice() {
        return ykPrice;
    }

    public int getMaiyou() {
        return maiyou;
    }

    public int getBaotui() {
        return baotui;
    }

    public double getBlPrice() {
        return blPrice;
    }

    public double getCkPrice() {
        return ckPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }


    public List<ImageModel> getImgInfos() {
        return imgInfos;
    }

    public long getTime() {
        return time;
    }

    public int getPatRecord() {
        return patRecord;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public double getDqPrice() {
        return dqPrice;
    }

    public double getCjPrice() {
        return cjPrice;
    }

    public long getCjTime() {
        return cjTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCjUserId() {
        return cjUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }

    public String getPhone() {
        return phone;
    }


    /**
     * cjUserId is not in the parcel sequence, unlike the other deal fields, so getCjUserId returns
     * 0 on an unparcelled copy.
     */
    private long cjUserId;

    private double cjPrice;

    private long cjTime;

    private String nickName;

    private String img;

    private String phone;


    public int getDianzanNumber() {
        return dianzanNumber;
    }

    public int getAttendNumber() {
        return attendNumber;
    }

    public int getPageview() {
        return pageview;
    }




    /**
     * Fields outside this sequence are not written: logStatus, back, imgInfos, auctionOrderSn,
     * isAttend, isDianzan, shopName, shopImg and cjUserId. A rebuilt copy therefore holds defaults
     * for them, and isAttention and isDianzan return false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(lostNo);
        dest.writeLong(userId);
        dest.writeLong(merchantId);
        dest.writeString(auctionTitle);
        dest.writeString(auctionImg);
        dest.writeString(shopVideo);
        dest.writeInt(pageview);
        dest.writeInt(dianzanNumber);
        dest.writeInt(attendNumber);
        dest.writeInt(shopType);
        dest.writeString(shopDescribe);
        dest.writeLong(auctionType);
        dest.writeString(shopClassify);
        dest.writeLong(patTime);
        dest.writeDouble(clapPrice);
        dest.writeDouble(addPrice);
        dest.writeDouble(ykPrice);
        dest.writeInt(maiyou);
        dest.writeInt(baotui);
        dest.writeDouble(blPrice);
        dest.writeDouble(ckPrice);
        dest.writeInt(status);
        dest.writeString(mobile);
        dest.writeLong(time);
        dest.writeInt(patRecord);
        dest.writeDouble(cashPrice);
        dest.writeDouble(dqPrice);
        dest.writeLong(updateTime);
        // topFlag is written right after updateTime and before the deal fields, matching its read
        // position in the constructor.
        dest.writeInt(topFlag);
        dest.writeLong(cjTime);
        dest.writeDouble(cjPrice);
        dest.writeString(nickName);
        dest.writeString(img);
        dest.writeString(phone);
    }
}
