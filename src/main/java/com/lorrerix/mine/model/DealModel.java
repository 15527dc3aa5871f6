/*
 * Represents one balance transaction record. Only its time, type label, amount and direction are
 * exposed through getters.
 */
package com.lorrerix.mine.model;

import com.lorrerix.common.service.model.BaseModel;

public class DealModel extends BaseModel {

    private long id;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 1收入
     */
    private int transactionType;
    /**
     * 入账类型
     */
    private int bizType;
    /**
     * 出账类别
     */
    private int accountType;
    /**
     * 金额
     */
    private double money;

    private int moneyType;
    /**
     * 核销业务表的id
     */
    private long bizId;
    /**
     * 核销的业务名称
     */
    private String bizName;
    /**
     * 交易对方的id
     */
    private long counterpartyStuId;

    private double serviceFee;
    private double bond;
    /**
     * 优惠券金额
     */
    private double voucherPrice;

    /**
     * 相关单号
     */
    private String orderNo;

    private int status;
    /**
     * 交易来源的单号
     */
    private String orderCollectionSign;
    /**
     * 支付方式
     */
    private int payMethodType;

    private String payMethodName;
    /**
     * 用户类型
     */
    private int userType;


    private long premiumId;

    /**
     * 支付通道的手续费
     */
    private double channelHandlingFee;
    /**
     * 第三方流水单号
     */

    private String payTradeNo;

    private long depositId;
    /**
     * 交易时间
     */
    private long addTime;


    /**
     * Returns addTime, the transaction time, under the more general name getTime.
     */
    public long getTime() {
        return addTime;
    }

    /**
     * The label shown for a deal is bizName, the name of the written-off business record. It is
     * not derived from bizType.
     */
    public String getDealTypeName() {
        return bizName;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Only transactionType 1 marks income. Every other value, including 0, counts as not earned.
     */
    public boolean isEarn() {
        return 1 == transactionType;
    }
}
