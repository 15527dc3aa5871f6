package com.lorrerix.android.business;

/**
 * enabled reports whether this handler intercepts an order; doHandler carries out its action for
 * that order.
 */
public interface IBusinessHandler {
    /**
     * 拦截
     *
     * @return true-拦截 false-不拦截
     */
    boolean enabled(BaseItemModel order);

    /**
     * handler事件
     */
    void doHandler(BaseItemModel order);
}
