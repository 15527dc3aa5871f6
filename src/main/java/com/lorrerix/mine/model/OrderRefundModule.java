/*
 * Holds one order's refund and return-goods record and carries it between Android components as a
 * Parcelable. The sixteen fields fall into a refund group and a return-goods group that mirrors
 * it, each with reasons, four time values and a status. Callers read the fields through plain
 * getters. writeToParcel and the Parcel constructor must walk the same fields in the same order
 * with matching types, because a Parcel stores values by position, not by name.
 */
package com.lorrerix.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerix.common.service.model.BaseModel;

/**
 * 订单退款模型
 */

public class OrderRefundModule extends BaseModel implements Parcelable {

    /**
     * id : 5
     * refundReasons : 3
     * refuseRefundReasons :
     * refundPrice : 110.1000
     * applyRefundTime : 1496974324
     * refundTime : 1496974331
     * cancelRefundTime : 1496974341
     * refuseRefundTime : 1496974333
     * refundStatus : 3
     */

    private long id;
    /**
     * The refund group runs from here through refundStatus. The return-goods fields that follow
     * repeat the same shape: two reason strings, four long times and an int status.
     */
    private String refundReasons;
    private String refuseRefundReasons;
    private double refundPrice;
    private long applyRefundTime;
    private long refundTime;
    private long cancelRefundTime;
    private long refuseRefundTime;
    private int refundStatus;
    private String returnGoodsReasons;
    private String refuseReturnGoodsReasons;
    private long applyReturnGoodTime;
    private long returnGoodsTime;
    private long refuseReturnGoodsTime;
    private long cancelReturnGoodsTime;
    private int returnGoodsStatus;

    public long getId() {
        return id;
    }

    /**
     * 获取申请退款原因
     * @return
     */
    public String getRefundReasons() {
        return refundReasons;
    }

    /**
     * 获取拒绝退款原因
     * @return
     */
    public String getRefuseRefundReasons() {
        return refuseRefundReasons;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public long getApplyRefundTime() {
        return applyRefundTime;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public long getCancelRefundTime() {
        return cancelRefundTime;
    }

    public long getRefuseRefundTime() {
        return refuseRefundTime;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    /**
     * 获取退货原因
     * @return
     */
    public String getReturnGoodsReasons() {
        return returnGoodsReasons;
    }

    /**
     * 获取拒绝退货原因
     * @return
     */
    public String getRefuseReturnGoodsReasons() {
        return refuseReturnGoodsReasons;
    }

    /**
     * 获取申请退货时间
     * @return
     */
    public long getApplyReturnGoodTime() {
        return applyReturnGoodTime;
    }

    /**
     * 获取退货时间
     * @return
     */
    public long getReturnGoodsTime() {
        return returnGoodsTime;
    }

    /**
     * 获取拒绝退货时间
     * @return
     */
    public long getRefuseReturnGoodsTime() {
        return refuseReturnGoodsTime;
    }

    /**
     * 获取取消退货时间
     * @return
     */
    public long getCancelReturnGoodsTime() {
        return cancelReturnGoodsTime;
    }

    /**
     * 获取退货状态
     * @return
     */
    public int getReturnGoodsStatus() {
        return returnGoodsStatus;
    }




    /**
     * Leaves every field at its Java default, 0 for numbers and null for strings. In the shown
     * code, fields are assigned only by the Parcel constructor.
     */
    public OrderRefundModule() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.refundReasons);
        dest.writeString(this.refuseRefundReasons);
        dest.writeDouble(this.refundPrice);
        dest.writeLong(this.applyRefundTime);
        dest.writeLong(this.refundTime);
        dest.writeLong(this.cancelRefundTime);
        dest.writeLong(this.refuseRefundTime);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.returnGoodsReasons);
        dest.writeString(this.refuseReturnGoodsReasons);
        dest.writeLong(this.applyReturnGoodTime);
        dest.writeLong(this.returnGoodsTime);
        dest.writeLong(this.refuseReturnGoodsTime);
        dest.writeLong(this.cancelReturnGoodsTime);
        dest.writeInt(this.returnGoodsStatus);
    }

    /**
     * Reads back by position in exactly the order writeToParcel used. Using a readInt where a
     * writeLong was written, for example, would misalign every read after it. The constructor is
     * protected, so outside code rebuilds instances through CREATOR.
     */
    protected OrderRefundModule(Parcel in) {
        this.id = in.readLong();
        this.refundReasons = in.readString();
        this.refuseRefundReasons = in.readString();
        this.refundPrice = in.readDouble();
        this.applyRefundTime = in.readLong();
        this.refundTime = in.readLong();
        this.cancelRefundTime = in.readLong();
        this.refuseRefundTime = in.readLong();
        this.refundStatus = in.readInt();
        this.returnGoodsReasons = in.readString();
        this.refuseReturnGoodsReasons = in.readString();
        this.applyReturnGoodTime = in.readLong();
        this.returnGoodsTime = in.readLong();
        this.refuseReturnGoodsTime = in.readLong();
        this.cancelReturnGoodsTime = in.readLong();
        this.returnGoodsStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when it rebuilds the object from a Parcel.
     * createFromParcel delegates to the protected constructor. newArray only allocates an array of
     * the given size whose elements are all null.
     */
    public static final Parcelable.Creator<OrderRefundModule> CREATOR = new Parcelable.Creator<OrderRefundModule>() {
        @Override
        public OrderRefundModule createFromParcel(Parcel source) {
            return new OrderRefundModule(source);
        }

        @Override
        public OrderRefundModule[] newArray(int size) {
            return new OrderRefundModule[size];
        }
    };
}
