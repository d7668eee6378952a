package com.jallevio.client.framework.share;

/**
 * ShareEventListener接口
 */
public interface ShareEventListener {


    /**
     * 成功
     */
    void onComplete();

    /**
     * 取消
     */
    void onCancel();
    /**
     * 错误
     */
    void onError();

}
