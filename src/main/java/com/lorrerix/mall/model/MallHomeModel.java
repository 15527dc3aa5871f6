/*
 * Bundles the mall home page payload: the banner list plus three lists of lots, each read through
 * a getter whose name differs from its field.
 */
package com.lorrerix.mall.model;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.library.store.model.AuctionModel;

import java.util.List;

public class MallHomeModel extends BaseModel{

    private List<BannerModel> advertisement;
    /**
     * The mapping is getPicker to tions, getAll to auctionVOs and getNew to auctions; the getter
     * names, not the field names, tell which list a view shows.
     */
    private List<AuctionModel> tions;
    private List<AuctionModel> auctionVOs;
    private List<AuctionModel> auctions;

    public List<BannerModel> getBanner() {
        return advertisement;
    }

    public List<AuctionModel> getAll() {
        return auctionVOs;
    }

    public List<AuctionModel> getNew() {
        return auctions;
    }

    public List<AuctionModel> getPicker() {
        return tions;
    }

}
