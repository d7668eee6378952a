/*
 * Decides which share-channel buttons are visible from a shareTo string, by checking whether it
 * contains a channel's code as a substring.
 */
package com.jallevio.client.share.utils;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 *分享入口控制
 *
 */
public class CommonShareShownUtils {

    /**
     * Only hides: if "202" is absent the layout is hidden, otherwise its existing visibility is
     * kept; the "201" and "207" checks work the same way.
     */
    public static void setFriendsVisibility(String shareTo, View friendsLayout) {
        if (!shareTo.contains("202")) {
            friendsLayout.setVisibility(View.GONE);
        }
    }

    public static void setWeixinVisibility(String shareTo, View timeLineLayout) {
        if (!shareTo.contains("201")) {
            timeLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the layout only when its code is present and BaseUtils.isPrivacyChecked() returns
     * false, otherwise hides it; the QQ and QQ-zone checks follow the same rule.
     */
    public static void setWeiboVisibility(String shareTo, View sinaLayout) {
        if (shareTo.contains("203") && !BaseUtils.isPrivacyChecked()) {
            sinaLayout.setVisibility(View.VISIBLE);
        } else {
            sinaLayout.setVisibility(View.GONE);
        }

    }

    public static void setQqZoneVisibility(String shareTo, View qqZoneLayout) {
        if (shareTo.contains("205") && !BaseUtils.isPrivacyChecked()){
            qqZoneLayout.setVisibility(View.VISIBLE);
        } else {
            qqZoneLayout.setVisibility(View.GONE);
        }
    }

    public static void setQqVisibility(String shareTo, View qqLayout) {
        if (shareTo.contains("204")  && !BaseUtils.isPrivacyChecked()) {
            qqLayout.setVisibility(View.VISIBLE);
        } else {
            qqLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also requires WeLink to be installed; the install check runs even when "206" is absent.
     */
    public static void setWelinkVisibility(String shareTo, Context context, View weLinkLayout) {
        boolean isWeLinkInstalled = AppUtils.isWeLinkInstalled(context);
        if (shareTo.contains("206") 
            && isWeLinkInstalled && !BaseUtils.isPrivacyChecked()) {
            weLinkLayout.setVisibility(View.VISIBLE);
        } else {
            weLinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     *设置保存图片的可见性
     */
    public static void setSaveVisibility(String shareTo, View copyLayout) {
        if (!shareTo.contains("207")) {
            copyLayout.setVisibility(View.GONE);
        }
    }
}
