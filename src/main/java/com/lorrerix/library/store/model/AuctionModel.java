/*
 * Holds one auction lot as loaded data, plus display views built from it. The cover comes from a
 * JSON-encoded cover string, or failing that the first gallery image. The banner list puts a
 * JSON-encoded video entry ahead of all gallery images. Integer flags are read as booleans by
 * comparing with 1, and the follow, like and cash-price flags can be flipped in place on the same
 * instance.
 */
package com.lorrerix.library.store.model;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.common.service.model.ImageModel;
import com.welnovia.utils.EmptyUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AuctionModel extends BaseModel {
    private long id;//拍品id
    private String lostNo;//失物单号
    private long userId;
    private long merchantId;//商家的id
    private String auctionTitle;//拍品标题
    private String auctionImg;//封面图片
    private String shopVideo;//拍品视频
    @Deprecated
    private int shopType;//点赞和浏览量
    private String shopDescribe;//标题下文字描述
    private long auctionType;//专场id
    private String shopClassify;//分类id
    private long patTime;//开拍时间
    private double clapPrice;//起拍价
    private double addPrice;//加价幅度
    private double ykPrice;//一口价
    private int maiyou;//是否包邮 1-是 2-否
    private int baotui;//是否包退 1-是 2-否
    private double blPrice;//保留价
    private double ckPrice;//参考价
    @Deprecated
    private int auditStatus;//审核状态 1-审核成功 2-不通过 3-待审核
    private int status;//拍品状态   1-艺品投拍 2-平台投拍 3-已上拍 4-已下拍 5-已流拍 6-已成交
    private String mobile;
    private List<ImageModel> imgInfos;
    private long time;
    private long updateTime;
    private int isDraft;//是否草稿  0 否、1 是
    private double cjPrice;//成交价
    private long cjTime;
    private int patRecord;//出价条数
    private String shopName ;//店铺名称（查询用字段）
    private String shopImg;//店铺封面（查询用字段）
    private int kpStatus;//拍品开拍状态
    private int pageview;
    private int dianzanNumber;

    private int attendNumber;

    private double dqPrice;
    private double cashPrice;//秒杀价



    private int isAttend;//是否关注   1-是 2-否
    private int isDianzan;//是否点赞   1-是 2-否
    private int isCashPrice;//是否秒杀   1-可以 2-不可以

    private int fansNumber;

    /**
     * Gives "" when getCover finds no image; otherwise it returns whatever the chosen image's
     * getUrl holds.
     */
    public String getCoverUrl() {
        ImageModel cover = getCover();
        return cover == null ? "" : cover.getUrl();
    }

    // 优先使用封面图片，否则取第一张图片
    public ImageModel getCover() {
        // The auctionImg string is parsed as one JSON object into an ImageModel with a fresh Gson,
        // so the parse repeats on every call; a malformed string makes Gson throw rather than fall
        // back.
        ImageModel push = null;
        if (EmptyUtils.isNotEmpty(auctionImg)){
            Gson gson = new Gson();
            push = gson.fromJson(auctionImg, ImageModel.class);
        }
        // A JSON literal null parses to null and falls through to the gallery, so the cover is
        // imgInfos index 0; with no gallery either, the result is null.
        if (push != null){
            return push;
        }else if (EmptyUtils.isNotEmpty(imgInfos)){
            return imgInfos.get(0);
        }else {
            return null;
        }
    }
    /**
     * The shopVideo string is also parsed as JSON into an ImageModel and placed first, then every
     * gallery image follows; e.g. a video and 3 images give 4 entries, and neither gives an empty
     * list rather than null.
     */
    public List<ImageModel> getBannerList(){
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(shopVideo)){
            Gson gson = new Gson();
            ImageModel imageModel = gson.fromJson(shopVideo, ImageModel.class);
            imageModels.add(imageModel);
        }
        if (EmptyUtils.isNotEmpty(imgInfos)){
            imageModels.addAll(imgInfos);
        }
        return imageModels;
    }

    /**
     * Only 1 means draft; 0 or any other value reads as false.
     */
    public boolean isDraft(){
        return (isDraft == 1);
    }
    public boolean isDianzan(){
        return (1 == isDianzan);
    }
    public boolean isAttention(){
        return (1 == isAttend);
    }
    /**
     * Flips between 1 and 0, not 2; isAttention checks only for 1, so 0 and 2 both read as not
     * followed, and a 2 flips to 1.
     */
    public void toggleAttentionStatus(){
        isAttend = (1 == isAttend) ? 0 : 1;
    }

    public boolean isCashPrice(){
        return (1 == isCashPrice);
    }

    public boolean isSevenReturn(){
        return 1 == baotui;
    }
    public boolean isFreePostage(){ return 1 == maiyou; }

    /**
     * Unlike the follow and like toggles, this flips between 1 and 2: 1 becomes 2, and any other
     * value, 0 included, becomes 1.
     */
    public void updateCashPriceStatus(){
        isCashPrice = (1 == isCashPrice) ? 2 : 1;
    }

    /**
     * Only these two counts have setters, and they replace the total rather than add to it.
     */
    public void setDianzanNumber(int dianzanNumber) { this.dianzanNumber = dianzanNumber; }
    public void setAttendNumber(int attendNumber) { this.attendNumber = attendNumber; }
    /**
     * Same 1/0 flip as the follow toggle; a 2 from data becomes 1.
     */
    public void toggleDianzanStatus(){
        isDianzan = (1 == isDianzan) ? 0 : 1;
    }
    /**
     * Store rating and review count carried on the lot, read back under store names through
     * getStoreScore and getStoreCommentNumber.
     */
    private double gradeNumber;
    private int assess;
    public double getStoreScore() {
        return gradeNumber;
    }
    public int getStoreCommentNumber() {
        return assess;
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

    public String getShopVideo() {
        return shopVideo;
    }

    public int getShopType() {
        return shopType;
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

    public int getAuditStatus() {
        return auditStatus;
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

    public int getIsDraft() {
        return isDraft;
    }

    public double getCjPrice() {
        return cjPrice;
    }

    public int getPatRecord() {
        return patRecord;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getKpStatus() {
        return kpStatus;
    }

    public int getPageview() {
        return pageview;
    }

    public int getDianzanNumber() {
        return dianzanNumber;
    }

    public int getAttendNumber() {
        return attendNumber;
    }

    public double getDqPrice() {
        return dqPrice;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    /**
     * Nested lots of the same type; the field has no setter, so it stays null unless filled
     * reflectively, e.g. by a JSON parser.
     */
    public List<AuctionModel> getAuctions() {
        return auctions;
    }

    private List<AuctionModel> auctions;


}
