/*
 * Holds one follower as a seller sees them: the follower's profile and shop, the time they
 * followed, and whether the seller subscribes to that follower's shop. Subscription status 1 means
 * subscribed and 2 means cancelled. The two toggle methods flip it locally, one from the stored
 * value and one from a value the caller passes.
 */
package com.lorrerix.mine.seller.model;

import com.lorrerix.common.service.model.BaseModel;

public class FansModel extends BaseModel {

    private long id;
    private long userId;
    //    粉丝店铺id
    private long fansMerchantId;
    //    粉丝昵称
    private String nickName;
    //    粉丝头像
    private String img;
    //    关注时间
    private long time;
    //    粉丝是否开店
    private int isShop;
    private long merchantId;
    //    订阅店铺状态--》1:订阅,2取消
    private int merchantAttentionStatus;
    //	粉丝店铺
    private String shopName;
    //	关注的博主id
    private long bloggerId;

    /**
     * Flips from the stored value: 1 becomes 2, and any other value, including an unset 0, becomes
     * 1.
     */
    public void toggleAttention() {
        this.merchantAttentionStatus = 1 == merchantAttentionStatus ? 2 : 1;
    }

    public String getFansNickName() {
        return nickName;
    }

    public String getFansAvatar() {
        return img;
    }

    /**
     * True only for the stored value 1; 0 or any other value reads as having no shop.
     */
    public boolean isShop() {
        return 1 == isShop;
    }

    public String getFansStoreName() {
        return shopName;
    }

    public int getStoreAttentionStatus() {
        return merchantAttentionStatus;
    }

    /**
     * Ignores the stored value and inverts the argument instead: 2 gives 1, and any other value,
     * for example 1 or 0, gives 2.
     */
    public void toggleStoreAttentionStatus(int status) {
        this.merchantAttentionStatus = 2 == status ? 1 : 2;
    }

    public long getFansStoreId() {
        return fansMerchantId;
    }

    public long getBloggerId() {
        return bloggerId;
    }
}
