package com.jallevio.client.serviceCenter.entities;

/**
 * 
 * 错误码常量类
 * 
 */

public class ErrorCode {
    /** 操作成功*/
    public static final int SUCCESS = 0;

    /** 捕捉异常*/
    public static final int EXCEPTION = 1006;

}
