package com.jallevio.client.rn.env;

import android.content.Context;

/**
 * IRNCommonData
 */
public interface IRNCommonData {
    /**
     * 获取RN下拉刷新json资源
     * @param context 上下文
     * @return json字符串
     */
    String getPullLottieFile(Context context);
}
