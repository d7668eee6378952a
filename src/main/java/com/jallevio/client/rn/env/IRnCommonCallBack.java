package com.jallevio.client.rn.env;

/**
 * RnCallBackInterface 回调接口
 */
public interface IRnCommonCallBack<T> {
    /**
     * 回调方法
     * @param result 返回参数
     */
    void invoke(T result);
}
