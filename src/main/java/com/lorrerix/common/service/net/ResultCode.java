package com.lorrerix.common.service.net;

/**
 * 返回信息的一些规则
 */

public class ResultCode {
    //状态码为200，为操作成功
    public static final int RESULT_SUCCEED_CODE = 200;
}
