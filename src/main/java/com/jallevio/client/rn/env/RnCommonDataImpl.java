/*
 * Forwards the pull-to-refresh Lottie JSON request to a static delegate that every instance
 * shares; the delegate is installed through setRnCommonData.
 */
package com.jallevio.client.rn.env;

import android.content.Context;

import com.jallevio.client.rn.utils.RnLog;

/**
 * RnCommonDataImpl
 */
public class RnCommonDataImpl implements IRNCommonData {
    private static final String TAG = "RnCommonDataImpl";
    private static IRNCommonData rnCommonData;

    /**
     * 获取RN下拉刷新json资源
     * @param context 上下文
     * @return json字符串
     */
    @Override
    public String getPullLottieFile(Context context) {
        // With no delegate installed, the call logs and returns an empty string rather than null
        // or an exception.
        if (rnCommonData == null) {
            RnLog.i(TAG, "rnCommonData = null");
            return "";
        }
        return rnCommonData.getPullLottieFile(context);
    }

    /**
     * 初始化接口类
     * @param rnCommonData 传过来
     */
    public static void setRnCommonData(IRNCommonData rnCommonData) {
        RnCommonDataImpl.rnCommonData = rnCommonData;
    }
}
