/*
 * Holds one order's data: timestamps, status, voucher and price figures, auction and party
 * details, shipping data, nested review, refund and address objects, and int flags read as true
 * only when equal to 1. getShouldPayPrice and getRealPrice derive amounts from price, voucherPrice
 * and bond. getAuctionImg decodes a JSON image string into its URL. Several getters expose fields
 * under other names, such as getPayTime for paymentTime and getCashDeposit for bond. The class is
 * Parcelable, but only a subset of fields is written; the nested objects, review and delay fields,
 * and the fees are left out.
 */
package com.lorrerix.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.mine.annotation.OrderStatusDef;
import com.lorrerix.mine.annotation.VoucherTypeDef;
import com.welnovia.utils.EmptyUtils;
import com.google.gson.Gson;

public class OrderModel extends BaseModel implements Parcelable {

    private long id;
    private String orderNo;
    private long placeOrderTime;
    private long paymentTime;
    private long sendOutGoodsTime;
    private long collectGoodsTime;
    private long finishTime;
    @OrderStatusDef
    private int orderStatus;
    private int orderType;

    /**
     * 优惠劵类型
     */
    @VoucherTypeDef
    private int voucherType;
    /**
     * 是否使用优惠券
     */
    private int isUseVoucher;
    /**
     * 优惠券金额
     */
    private double voucherPrice;
    /**
     * 购买价格
     */
    private double price;
    /**
     * 专拍屋的相关数据
     */
    private String shopName;
    private String shopImg;
    private String auctionImg;
    private String auctionTitle;
    /**
     * 拍卖类型
     */
    private int auctionType;
    private double bond;
    /**
     * 拍卖成交价格
     */
    private double cjPrice;
    private long orderAuctionId;

    /**
     * 买家id
     */
    private long buyerId;
    /**
     * 卖方id
     */
    private long sellerId;
    private long defaultCollectGoodsTime;
    /**
     * 拍卖编号
     */
    private String lostNo;
    /**
     * 流拍时间
     */
    private long failTime;
    /**
     * 流拍原因
     */
    private String failDesc;

    private long startAuctionTime;
    /**
     * 支付保证金的时间
     */
    private long payBondTime;

    private String buyerImg;

    private String buyerNickName;
    /**
     * 竞拍成功次数
     */
    private int depositNum;
    /**
     * 参拍
     */
    private int partakeAuctionNum;
    /**
     * 订单评价
     */
    private OrderCommentModel orderComment;
    /**
     * 订单评价时间
     */
    private int commentTime;
    private int replyTime;
    //延期天数
    private int delayTime;
    //是否包邮 1-是
    private int isFreeShipping;
    private int isDelay;
    //买家是否已评价1-已评价
    private int isComment;
    //卖家是否已回复1-已回复
    private int isReply;

    /**
     * 退款信息
     */
    private OrderRefundModule refund;
    /**
     * 退货信息
     */
    private OrderRefundModule returnGoods;
    //监拍人
    private WaiterModel waiterIntervention;

    //物流公司
    private String expressName;
    //物流编号
    private String expressNo;

    /**
     * 买家地址id
     */
    private long orderAddressId;
    private String buyerPhone;
    private String receiveAddress;

    /**
     * 专拍卖的费用
     */
    private double serviceFee;
    private double channelHandlingFee;



    /**
     * 退货地址
     */
    private ReceiverAddressModel buyerReceiveAddress;

    /**
     * commentTime, replyTime and delayTime are not carried in the parcel, so an unparcelled copy
     * returns 0 from these three getters.
     */
    public int getCommentTime(){
        return commentTime;
    }


    public int getReplyTime(){
        return replyTime;
    }


    public int getDelayTime(){
        return delayTime;
    }

    /**
     * 买家是否使用优惠券
     */
    public boolean isUseVoucher() {
        // Only isUseVoucher equal to 1 counts as used. getShouldPayPrice and getRealPrice subtract
        // voucherPrice whatever this flag holds.
        return 1 == isUseVoucher;
    }

    /**
     * @return 券的类型
     */
    @VoucherTypeDef
    public int getVoucherType() {
        return voucherType;
    }

    /**
     * 应付金额：价格减去优惠券金额和保证金，最低为0
     */
    public double getShouldPayPrice() {
        // For example, price 100, voucherPrice 20 and bond 30 give 50. With bond 90 the difference
        // is -10, which is clamped to 0.
        double price = this.price - voucherPrice - bond;
        // Clamping keeps a voucher or deposit larger than the price from producing a negative
        // amount due.
        if (price < 0) {
            price = 0;
        }
        return price;
    }

    /**
     * 用了优惠券之后真实价格
     */
    public double getRealPrice() {
        // Not clamped and ignores bond: price 100 with voucherPrice 120 returns -20.
        return this.price - voucherPrice;
    }

    /**
     * 订单是否包邮
     * 1-包邮
     */
    public boolean isFreePostage() {
        // Reads isFreeShipping; only 1 means free postage.
        return 1 == isFreeShipping;
    }

    public boolean isDelay() {
        // isDelay travels in the parcel, while the day count in delayTime does not.
        return 1 == isDelay;
    }

    public String getAuctionImg() {
        // Returns an empty string when auctionImg is reported empty or decodes to null. Malformed
        // JSON makes Gson throw instead of reaching that fallback.
        if (EmptyUtils.isNotEmpty(auctionImg)) {
            ImageModel imageModel = new Gson().fromJson(auctionImg, ImageModel.class);
            if (imageModel != null) {
                return imageModel.getUrl();
            }
        }
        return "";
    }

    /**
     * 订单买家是否已评价
     */
    public boolean isComment() {
        // isComment and isReply are outside the parcel sequence, so both read false on an
        // unparcelled copy.
        return 1 == isComment;
    }
    //卖家是否已回复

    public boolean isReply() {
        return 1 == isReply;
    }

    /**
     * Exposes waiterIntervention under a shorter name. It is not parcelled, so a copy rebuilt from
     * a parcel returns null.
     */
    public WaiterModel getWaiter() {
        return waiterIntervention;
    }




    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }




    /**
     * refund and returnGoods share the OrderRefundModule type, and both are absent from the
     * parcel.
     */
    public OrderRefundModule getRefund() {
        return refund;
    }
    public OrderRefundModule getReturnGoods() {
        return returnGoods;
    }



    public double getVoucherPrice() {
        return voucherPrice;
    }


    /**
     * This structured address is distinct from the receiveAddress string that the parcel does
     * carry.
     */
    public ReceiverAddressModel getBuyerReceiveAddress() {
        return buyerReceiveAddress;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getAuctionTitle() {
        return auctionTitle;
    }

    public String getBuyerImg() {
        return buyerImg;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public double getCjPrice() {
        return cjPrice;
    }

    public double getPrice() {
        return price;
    }

    public long getPlaceOrderTime() {
        return placeOrderTime;
    }

    /**
     * Backed by paymentTime.
     */
    public long getPayTime() {
        return paymentTime;
    }

    public long getSendOutGoodsTime() {
        return sendOutGoodsTime;
    }

    public long getCollectGoodsTime() {
        return collectGoodsTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    /**
     * The auction number is stored in lostNo.
     */
    public String getAuctionNo() {
        return lostNo;
    }

    public long getStartAuctionTime() {
        return startAuctionTime;
    }

    /**
     * The deposit is the bond field, the same amount getShouldPayPrice subtracts.
     */
    public double getCashDeposit() {
        return bond;
    }

    /**
     * Backed by payBondTime.
     */
    public long getPayCashDepositTime() {
        return payBondTime;
    }

    /**
     * 默认收货时间
     */
    public long getDefaultCollectGoodsTime() {
        return defaultCollectGoodsTime;
    }

    public int getDepositNum() {
        return depositNum;
    }

    public int getPartakeAuctionNum() {
        return partakeAuctionNum;
    }

    public OrderCommentModel getOrderComment() {
        return orderComment;
    }

    public long getSellerId() {
        return sellerId;
    }

    public long getOrderAuctionId() {
        return orderAuctionId;
    }

    public long getFailTime() {
        return failTime;
    }

    public String getFailDesc() {
        return failDesc;
    }


    /**
     * @return 服务费
     */
    public double getServiceFee() {
        // serviceFee and channelHandlingFee are not written to the parcel, so both read 0 after a
        // round trip.
        return serviceFee;
    }

    /**
     * @return 通道手续费
     */
    public double getChannelHandlingFee() {
        return channelHandlingFee;
    }

    /**
     * All fields keep Java defaults, so every flag that means true at 1 starts out false.
     */
    public OrderModel() {
    }

    /**
     * Writes values positionally, in the exact sequence the Parcel constructor reads them. A field
     * added here needs a matching read at the same position, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(orderNo);
        dest.writeLong(placeOrderTime);
        dest.writeLong(paymentTime);
        dest.writeLong(sendOutGoodsTime);
        dest.writeLong(collectGoodsTime);
        dest.writeLong(finishTime);
        dest.writeInt(orderStatus);
        dest.writeInt(orderType);
        dest.writeInt(voucherType);
        dest.writeInt(isUseVoucher);
        dest.writeDouble(voucherPrice);
        dest.writeDouble(price);
        dest.writeString(shopName);
        dest.writeString(shopImg);
        dest.writeString(auctionImg);
        dest.writeString(auctionTitle);
        dest.writeInt(auctionType);
        dest.writeDouble(bond);
        dest.writeDouble(cjPrice);
        dest.writeLong(orderAuctionId);
        dest.writeLong(buyerId);
        dest.writeLong(sellerId);
        dest.writeLong(defaultCollectGoodsTime);
        dest.writeString(lostNo);
        dest.writeLong(failTime);
        dest.writeString(failDesc);
        dest.writeLong(startAuctionTime);
        dest.writeLong(payBondTime);
        dest.writeString(buyerImg);
        dest.writeString(buyerNickName);
        dest.writeInt(depositNum);
        dest.writeInt(partakeAuctionNum);
        // isDelay comes before isFreeShipping here and in the constructor. Swapping the order on
        // one side only would swap the two flags.
        dest.writeInt(isDelay);
        dest.writeInt(isFreeShipping);
        dest.writeString(expressName);
        dest.writeString(expressNo);
        dest.writeLong(orderAddressId);
        dest.writeString(buyerPhone);
        dest.writeString(receiveAddress);
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Mirrors writeToParcel. Fields it does not read keep Java defaults: 0 for numbers and flags,
     * null for strings and nested objects.
     */
    protected OrderModel(Parcel in) {
        id = in.readLong();
        orderNo = in.readString();
        placeOrderTime = in.readLong();
        paymentTime = in.readLong();
        sendOutGoodsTime = in.readLong();
        collectGoodsTime = in.readLong();
        finishTime = in.readLong();
        orderStatus = in.readInt();
        orderType = in.readInt();
        voucherType = in.readInt();
        isUseVoucher = in.readInt();
        voucherPrice = in.readDouble();
        price = in.readDouble();
        shopName = in.readString();
        shopImg = in.readString();
        auctionImg = in.readString();
        auctionTitle = in.readString();
        auctionType = in.readInt();
        bond = in.readDouble();
        cjPrice = in.readDouble();
        orderAuctionId = in.readLong();
        buyerId = in.readLong();
        sellerId = in.readLong();
        defaultCollectGoodsTime = in.readLong();
        lostNo = in.readString();
        failTime = in.readLong();
        failDesc = in.readString();
        startAuctionTime = in.readLong();
        payBondTime = in.readLong();
        buyerImg = in.readString();
        buyerNickName = in.readString();
        depositNum = in.readInt();
        partakeAuctionNum = in.readInt();
        isDelay = in.readInt();
        isFreeShipping = in.readInt();
        expressName = in.readString();
        expressNo = in.readString();
        orderAddressId = in.readLong();
        buyerPhone = in.readString();
        receiveAddress = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild an OrderModel, and it delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
