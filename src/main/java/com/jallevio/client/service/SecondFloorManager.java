/*
 * Decides, from the home-page tab that ABTestManager supplies, whether the second floor is
 * enabled, which link it opens, what guide text it shows and which guide image to display. Each
 * method reads the tab afresh on every call. When no tab is available, each falls back to a
 * neutral value: false, an empty string or a bundled drawable.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.R;

import unnamed.DeviceUtils;
import unnamed.ViewUtils3;
import unnamed.LogManager;

public class SecondFloorManager {
    /**
     * Value of the tab's second-floor type that switches the feature on. isShowSecondFloor
     * compares against it, so any other value, including NO_SECOND_FLOOR, leaves the feature off.
     */
    public static final String OPEN_SECOND_FLOOR = "1";

    /**
     * 关闭二楼开关
     */
    public static final String NO_SECOND_FLOOR = "0";

    private static final String TAG = "SecondFloorManager" ;

    /**
     * 获取引导界面
     * 引导图地址为空时返回对应设备的本地图片资源
     */
    public static Object getGuidePg(Context context) {
        TabInfo tab = ABTestManager.getInstance().getHomePageTab();
        // The phone drawable is the default. The device branches below replace it, and it is
        // returned only when the matching remote URL is empty.
        int resId = R.drawable.second_floor_phone;
        if (tab == null || context == null) {
            return R.drawable.second_floor_phone;
        }
        String bg_img_url;
        // Special devices are checked first, so a tablet that also qualifies gets the fold-screen
        // image and collapse URL, not a pad one.
        if (ViewUtils3.isSpecialDevice(context)) {
            LogManager.Logger.info(TAG, "isFoldMultiWindow");
            resId = R.drawable.second_floor_fold_screen;
            bg_img_url = tab.getGuideCollapsePg();
        } else {
            boolean isTablet = DeviceUtils.isTablet(context);
            if (isTablet) {
                if (DeviceUtils.isLandscape(context)) {
                    LogManager.Logger.info(TAG, "isPadHorizontal");
                    resId = R.drawable.second_floor_pad_horizontal;
                    bg_img_url = tab.getGuidePadHPg();
                } else {
                    LogManager.Logger.info(TAG, "isPadVertical");
                    resId = R.drawable.second_floor_pad_vertical;
                    bg_img_url = tab.getGuidePadVPg();
                }
            } else {
                LogManager.Logger.info(TAG, "isPhone");
                bg_img_url = tab.getGuidePg();
            }
        }
        // The return type is Object: a String URL when the tab supplies one, otherwise an Integer
        // drawable id. For example, a landscape tablet whose pad-horizontal URL is empty yields
        // R.drawable.second_floor_pad_horizontal.
        if (TextUtils.isEmpty(bg_img_url)) {
            return resId;
        } else {
            return bg_img_url;
        }
    }

    /**
     * 获取引导界面的图片文字
     */
    public static String getGuideText() {
        TabInfo tab = ABTestManager.getInstance().getHomePageTab();
        return tab != null ? tab.getGuideTxt() : "";
    }

    /**
     * 获取二楼的 url
     */
    public static String getJumpUrl() {
        TabInfo tab = ABTestManager.getInstance().getHomePageTab();
        String jumpUrl = "";
        if (tab != null) {
            jumpUrl = tab.getHome2ndPage();
            LogManager.Logger.info(TAG, "getJumpUrl ");
        }
        return jumpUrl;
    }

    /**
     * 是否开启二楼
     */
    public static boolean isShowSecondFloor() {
        TabInfo tab = ABTestManager.getInstance().getHomePageTab();
        if (tab == null) {
            return false;
        }

        // The constant comes first so that a null type yields false rather than an exception.
        return OPEN_SECOND_FLOOR.equals(tab.getHome2ndPageType());
    }
}
