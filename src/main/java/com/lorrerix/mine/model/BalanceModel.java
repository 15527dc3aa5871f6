/*
 * Carries a user's balance figures as read-only doubles: available and frozen amounts, a deposit,
 * and a rate value for each of two payment channels.
 */
package com.lorrerix.mine.model;

import com.lorrerix.common.service.model.BaseModel;

public class BalanceModel extends BaseModel {

    /**
     * 可用余额
     */
    private double usefulAmount;

    /**
     * 支付宝通道费率
     */
    private double alipayChatChannelRates;

    /**
     * 微信通道费率
     */
    private double weChatChannelRates;

    /**
     * 冻结金额
     */
    private double frozenAmount;

    /**
     * 押金
     */
    private double bond;

    public double getUsefulAmount() {
        return usefulAmount;
    }

    /**
     * Channel rates are returned exactly as stored; nothing here converts between percentage and
     * fraction.
     */
    public double getWeChatChannelRates() {
        return weChatChannelRates;
    }

    public double getAlipayChatChannelRates() {
        return alipayChatChannelRates;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }
}
