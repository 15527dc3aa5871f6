/*
 * Seller-side order requests. Each method posts form parameters through OkGo to a path under the
 * base URL followed by "seller/", and hands the parsed ResultBean to the caller's callback. One
 * lazily created instance is shared. It holds no state, so the calls are independent and may be
 * made in any order.
 */
package com.lorrerix.mine.seller;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.model.OrderCommentModel;
import com.lzy.okgo.OkGo;

/**
 * 卖家订单操作
 */
public class OrderRequestManager {
    private static OrderRequestManager instance;

    private OrderRequestManager() {
    }

    /**
     * Synchronized so that two threads calling this first at the same moment cannot each create an
     * instance.
     */
    public static synchronized OrderRequestManager getInstance() {
        if (instance == null) {
            instance = new OrderRequestManager();
        }
        return instance;
    }

    /**
     * Plain concatenation with no separator added, so for "comments" the result is the base URL
     * text immediately followed by "seller/comments".
     */
    private static String url(String path) {
        return ApiConstants.getBaseUrl() + "seller/" + path;
    }

    public void confirmRefund(String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(url("order/confirmRefund")).params("orderNo", orderNo).execute(callback);
    }

    public void confirmReturn(String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(url("order/confirmReturn")).params("orderNo", orderNo).execute(callback);
    }

    /**
     * 拒绝：4 退款, 7 退货
     */
    public void refuse(String orderNo, int mode, String reason, ResultBeanCallback<ResultBean<Object>> callback) {
        // mode is sent as its decimal text, for example 7 becomes "7". RefuseReasonDialog passes
        // its own mode here unchanged.
        OkGo.<ResultBean<Object>>post(url("order/refuse"))
                .params("orderNo", orderNo)
                .params("mode", String.valueOf(mode))
                .params("reason", reason)
                .execute(callback);
    }

    public void sendGoods(String orderNo, String expressName, String expressNo, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(url("order/sendGoods"))
                .params("orderNo", orderNo)
                .params("expressName", expressName)
                .params("expressNo", expressNo)
                .execute(callback);
    }

    public void replyComment(String orderNo, String content, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(url("order/replyComment"))
                .params("orderNo", orderNo)
                .params("content", content)
                .execute(callback);
    }

    /**
     * Page size is fixed at 20 rows and pageNo is sent as text. AllCommentFragment asks only for
     * ApiConstants.FIRST_PAGE.
     */
    public void getComments(int pageNo, ResultBeanCallback<ResultBean<PageModel<OrderCommentModel>>> callback) {
        OkGo.<ResultBean<PageModel<OrderCommentModel>>>post(url("comments"))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", "20")
                .execute(callback);
    }
}
