/*
 * Immutable value pairing an order number with a seller action code. The seller dialogs and pages
 * pass it to OrderEventObservable.dispatchChanged.
 */
package com.lorrerix.mine.seller.business.order.event;

/**
 * 卖家订单事件：在弹窗或页面里完成的操作（OrderActionView.ACTION_*）和它的订单号
 */
public class OrderEventObserver {
    private final String orderNo;
    private final int action;

    public OrderEventObserver(String orderNo, int action) {
        this.orderNo = orderNo;
        this.action = action;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getAction() {
        return action;
    }
}
