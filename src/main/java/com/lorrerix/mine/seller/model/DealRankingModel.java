/*
 * Read-only entry in a buyer ranking: the buyer's avatar and nickname plus their total turnover,
 * kept as a double and exposed only through getters.
 */
package com.lorrerix.mine.seller.model;

import com.lorrerix.common.service.model.BaseModel;

public class DealRankingModel extends BaseModel {

    private String buyerImg;
    private String buyerNickName;
    private double totalTurnover;

    public double getTotalTurnover() {
        return totalTurnover;
    }

    public String getBuyerImg() {
        return buyerImg;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }
}
