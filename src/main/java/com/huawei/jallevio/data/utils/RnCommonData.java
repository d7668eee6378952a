/*
 * Implements IRNCommonData by returning the current pull-refresh image path from CommonUtils for
 * getPullLottieFile, logging each call.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.rn.env.IRNCommonData;

public class RnCommonData implements IRNCommonData {
    @Override
    public String getPullLottieFile(Context context) {
        LogMaker.Companion.info("RnCommonData", "getPullLottieFile");
        return CommonUtils.getCurrentPullRefreshImagePath();
    }
}
