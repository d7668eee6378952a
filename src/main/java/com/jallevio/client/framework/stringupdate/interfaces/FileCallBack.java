package com.jallevio.client.framework.stringupdate.interfaces;

/**
 * 文本回调接口
 *
 */
public interface FileCallBack<T> {
    /**
     * 结果处理
     *
     * @param t 参数
     */
    void onResult(T t);
}
