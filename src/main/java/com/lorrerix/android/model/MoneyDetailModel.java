/*
 * A serializable record of one money entry: ids, type and state strings with their descriptions,
 * amount and balance kept as strings, bank details and three long timestamps. The bank fields
 * appear both directly and inside WithdrawInfoModelBean, which must itself be Serializable for the
 * enclosing object to serialize.
 */
package com.lorrerix.android.model;

import java.io.Serializable;

public class MoneyDetailModel implements Serializable {

    public int id;
    public int userId;
    public String type;
    public String state;
    public String source;
    public String sourceDes;
    public String typeDes;
    public int preferred;
    public String amount;
    public String balance;
    public String bankCode;
    public String bankName;
    public String bankCard;
    public String realName;
    public String outerTransactionSn;
    public String withdrawAmount;
    public String freezeBalance;
    public String withdrawInfo;
    public WithdrawInfoModelBean withdrawInfoModel;
    public long createTime;
    public long updateTime;
    public long dealTime;

    public static class WithdrawInfoModelBean implements Serializable {

        public String bankCode;
        public String bankName;
        public String bankCard;
        public String realName;
    }
}
