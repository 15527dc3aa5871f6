/*
 * Account amounts parsed from JSON; only the usable amount has a getter.
 */
package com.lorrerix.common.service.model;

public class BalanceModel extends BaseModel {

    // 账户资产信息
    private double   usefulAmount;//可用余额
    private double   frozenAmount;//冻结金额
    private double bond;//保证金

    public double getUsefulAmount() {
        return usefulAmount;
    }
}
