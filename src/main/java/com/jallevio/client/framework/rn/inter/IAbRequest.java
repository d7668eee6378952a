package com.jallevio.client.framework.rn.inter;

/**
 * AB 请求
 */
public interface IAbRequest {
    /**
     * AB 请求状态
     */
    enum AbState {
        /**
         * Outcome states of an AB request. This interface neither reads nor sets them.
         */
        SUCCESS,

        FAILED,

        WAIT
    }

    /**
     * 是否需要等待完成
     *
     * @return 需要等待返回true
     */
    boolean isNeedToWaitOnComplete();

    /**
     * 请求完成
     */
    void onComplete();
}
