package com.jallevio.client.framework.service.component.in.upgrade;

/**
 * 检测升级结果回调
 *
 */
public interface CommonCallBack {
    /**
     * 正常结果回调
     *
     * @param resultInfo 升级信息
     * @param needDialog 是否需要弹窗
     */
    default void upgradeInfo(Object resultInfo, boolean needDialog) {
    }

    /**
     * 取消升级
     * 强制升级时的回调
     *
     * @param forceUpdate 是否强制升级
     */
    void dialogListener(boolean forceUpdate);

    /**
     * 失败回调
     *
     * @param status 状态
     * @param errorCode 错误码
     */
    default void onFail(int status, String errorCode) {
    }
}
