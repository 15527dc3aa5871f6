/*
 * Holds one deposit record for an auction lot and turns its stored image JSON into an image model
 * on demand. getCoverUrl goes through getCover, which parses auctionImg with a new Gson on each
 * call, so the cover is never cached. getStoreName and getStoreLogo return the shop fields under
 * other names.
 */
package com.lorrerix.mine.buyer.model;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.mine.buyer.annotation.RefundStatus;
import com.welnovia.utils.EmptyUtils;
import com.google.gson.Gson;

public class CashDepositModel extends BaseModel {
    /**
     * Holds JSON text for an ImageModel rather than a plain URL; see getCover.
     */
    private String auctionImg;//拍品图片
    private String auctionTitle;//拍品名称
    private double price;//保证金金额
    /**
     * Tagged with RefundStatus and read back through getRefundStatus, not through a getter named
     * after the field.
     */
    @RefundStatus
    private int isRefund;//退款状态
    private double auctionPrice;//起拍价
    private long auctionId;
    private double cjPrice;//成交价
    private long patTime;//缴房保证金时间
    private long failTime;//流拍时间
    private long refundTime;//退款时间
    private long addTime;//	长	添加时间
    private String shopImg;//店铺图片（头像）
    private String shopName;//店铺名称
    private int status;// 	int	状态
    private long paymentTime;//	支付时间

    public String getStoreName() {
        return shopName;
    }

    public String getStoreLogo() {
        return shopImg;
    }

    /**
     * Returns "" rather than null when auctionImg is empty; otherwise it returns whatever URL the
     * parsed model holds.
     */
    public String getCoverUrl() {
        ImageModel image = getCover();
        return image == null ? "" : image.getUrl();
    }

    public ImageModel getCover() {
        // A null or empty auctionImg gives null without parsing, while malformed JSON makes Gson
        // throw.
        return EmptyUtils.isNotEmpty(auctionImg) ? new Gson().fromJson(auctionImg, ImageModel.class) : null;
    }


    public int getRefundStatus() {
        return isRefund;
    }

    public double getPrice() {
        return price;
    }

    public long getPatTime() {
        return patTime;
    }

    public long getFailTime() {
        return failTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public double getAuctionPrice() {
        return auctionPrice;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public String getAuctionTitle() {
        return auctionTitle;
    }

    public double getCjPrice() {
        return cjPrice;
    }

    public int getStatus() {
        return status;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

}
