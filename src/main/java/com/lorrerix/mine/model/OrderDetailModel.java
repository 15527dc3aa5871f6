/*
 * Pairs an order with its receiving address, each returned unchanged by its getter.
 */
package com.lorrerix.mine.model;

import com.lorrerix.common.service.model.BaseModel;

public class OrderDetailModel extends BaseModel {

    private OrderModel orderDetail;
    private ReceiverAddressModel receiveAddress;

    public OrderModel getOrderDetail() {
        return orderDetail;
    }

    public ReceiverAddressModel getReceiveAddress() {
        return receiveAddress;
    }
}
