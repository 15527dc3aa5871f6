/*
 * Keeps one process-wide observable that order event observers register with. getInstance creates
 * it lazily and checks for null again inside the class lock, so threads racing on the first call
 * do not each build their own instance.
 */
package com.lorrerix.mine.seller.business.order.event;

import com.welnovia.basic.provider.base.ProviderDataObservable;

public class OrderEventObservable extends ProviderDataObservable<OrderEventObserver> {

    private static OrderEventObservable instance;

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
