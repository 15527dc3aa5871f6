/*
 * Sends the mall and auction list requests as OkGo POSTs to paths built by ApiConstants.url, and
 * delivers results through the caller's callback. The only state it holds is the lazily created
 * instance.
 */
package com.lorrerix.mall;

import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.library.store.model.AuctionModel;
import com.lorrerix.mall.model.MallHomeModel;
import com.lzy.okgo.OkGo;

import static com.lorrerix.common.service.ApiConstants.url;

/**
 * 商城与拍卖列表接口
 */
public class MallApi {
    private static MallApi instance;

    private MallApi() {
    }

    public static synchronized MallApi getInstance() {
        if (instance == null) {
            instance = new MallApi();
        }
        return instance;
    }

    public void getMallHome(ResultBeanCallback<ResultBean<MallHomeModel>> callback) {
        // The mall home request sends no parameters.
        OkGo.<ResultBean<MallHomeModel>>post(url("mall/home")).execute(callback);
    }

    /**
     * 拍品列表，kpStatus：0 预展中，1 拍卖中，2 已结束
     */
    public void getAuctionList(int kpStatus, int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<AuctionModel>>> callback) {
        // All values go as string form parameters; for example, status 1, page 1 and size 20 are
        // sent as "1", "1" and "20".
        OkGo.<ResultBean<PageModel<AuctionModel>>>post(url("mall/auction/list"))
                .params("kpStatus", String.valueOf(kpStatus))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }
}
