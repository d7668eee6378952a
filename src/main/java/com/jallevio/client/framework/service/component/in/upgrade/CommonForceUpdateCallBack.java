package com.jallevio.client.framework.service.component.in.upgrade;

/**
 * 返回结果是否强制更新
 *
 */
public interface CommonForceUpdateCallBack {
    /**
     * 返回结果是否强制更新
     *
     * @param forceUpdate 是否强制更新
     */
    void isForceUpdate(boolean forceUpdate);
}
