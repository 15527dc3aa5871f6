/*
 * Holds one shared observable that carries OrderEvent values to its listeners. It is created
 * lazily with double-checked locking, and the volatile field makes the fully built instance
 * visible to every thread after the first check.
 */
package com.lorrerix.mine.buyer.business.order.event;

import com.welnovia.basic.provider.base.ProviderDataObservable;

/**
 * 订单事件通知
 */
public class OrderEventObservable extends ProviderDataObservable<OrderEvent> {

    private static volatile OrderEventObservable instance;

    private OrderEventObservable() {
    }

    public static OrderEventObservable getInstance() {
        if (instance == null) {
            synchronized (OrderEventObservable.class) {
                if (instance == null) {
                    instance = new OrderEventObservable();
                }
            }
        }
        return instance;
    }

}
