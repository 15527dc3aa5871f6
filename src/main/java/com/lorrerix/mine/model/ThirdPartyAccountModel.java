/*
 * Holds two third-party account identifiers. It reports each one as bound when its string is
 * non-empty according to EmptyUtils. The setters let a caller replace either value later.
 */
package com.lorrerix.mine.model;

import com.welnovia.utils.EmptyUtils;

/**
 * data : {"appOpenid":"","payeeAccount":""}
 */

public class ThirdPartyAccountModel {
    private String appOpenid;
    private String payeeAccount;

    public boolean isBindWeChat() {
        return EmptyUtils.isNotEmpty(appOpenid);
    }

    public boolean isBindALiPay() {
        return EmptyUtils.isNotEmpty(payeeAccount);
    }

    public void setAppOpenid(String appOpenid) {
        this.appOpenid = appOpenid;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getAppOpenid() {
        return appOpenid;
    }

    /**
     * Returns payeeAccount, the same value isBindALiPay checks.
     */
    public String getALiPayAccount() {
        return payeeAccount;
    }
}
