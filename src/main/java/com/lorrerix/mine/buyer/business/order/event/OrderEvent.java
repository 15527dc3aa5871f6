/*
 * Immutable value pairing an order number with the action code of a buyer operation finished in a
 * dialog or page.
 */
package com.lorrerix.mine.buyer.business.order.event;

/**
 * 买家订单事件：在弹窗或页面里完成的操作（OrderActionView.ACTION_*）和它的订单号
 */
public class OrderEvent {
    private final String orderNo;
    private final int action;

    public OrderEvent(String orderNo, int action) {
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
