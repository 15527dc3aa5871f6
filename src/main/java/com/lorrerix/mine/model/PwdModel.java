/*
 * Holds an old and a new payment password string on top of BaseModel.
 */
package com.lorrerix.mine.model;

import com.lorrerix.common.service.model.BaseModel;

public class PwdModel extends BaseModel {
    private String oldPaymentPassword;
    private String paymentPassword;
}
