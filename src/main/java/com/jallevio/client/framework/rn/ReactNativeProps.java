/*
 * Builds the initial props bundle for a React Native root: a full-mode flag read from the stored
 * privacy-policy consent, the AB config strategy, status bar and cutout heights converted from
 * pixels to dp, and two encrypted preload lists that default to empty strings.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;
import android.os.Bundle;

import com.jallevio.client.rn.env.IRnCommon;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ViewUtils3;

public class ReactNativeProps {
    public static final String NATIVE_PROPS = "nativeProps";

    private static final String IS_FULL_MODE = "isFullMode";
    private static final String STATUSBAR_HEIGHT = "statusBarHeight";
    private static final String BOTTOMBAR_HEIGHT = "bottomBarHeight";

    public static Bundle getNativeProps(Context context, IRnCommon common) {
        Bundle bundle = new Bundle();
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getDefaultInstance();
        // isFullMode mirrors agree_privacy_policy and is false when that value was never stored.
        bundle.putBoolean(IS_FULL_MODE,
            sharedPerformanceManager.getBoolean2("agree_privacy_policy", false));
        bundle.putString("abConfTest", common.getABConfigStrategy());
        bundle.putInt(STATUSBAR_HEIGHT,
            ViewUtils3.px2dp(context, ViewUtils3.getStatusBarHeight(context)));
        bundle.putInt(BOTTOMBAR_HEIGHT,
            ViewUtils3.px2dp(context, ViewUtils3.getCutoutHeight(context)));
        bundle.putString("preLoadPicDataList",
            sharedPerformanceManager.getEncryptString("preLoadPicDataList", ""));
        bundle.putString("preLoadProdDataList",
            sharedPerformanceManager.getEncryptString("preLoadProdDataList", ""));
        return bundle;
    }
}
