/*
 * Carries one dispute intervention record. Its getters expose the reason, time and result under
 * different names and turn the isDeal int into a completion flag.
 */
package com.lorrerix.mine.model;

import com.lorrerix.common.service.model.BaseModel;

/**
 * 纠纷判定属性
 */
public class WaiterModel extends BaseModel {

    public boolean isHandleComplete() {
        // True only when isDeal equals 1; any other value counts as not yet handled.
        return 1 == isDeal;
    }

    public String getResult() {
        return processingResult;
    }


    private long id;
    private String interventionReason;
    private String orderNo;
    private long userId;

    public long getApplyTime() {
        return interventionTime;
    }

    public String getApplyReason() {
        return interventionReason;
    }


    private long interventionTime;
    private String processingResult;
    private int isDeal;

    public WaiterModel() {
    }

}
