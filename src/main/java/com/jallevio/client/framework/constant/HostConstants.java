/*
 * Gives host names and URLs derived from EnvConstants, plus three values taken from string
 * resources. The getters read EnvConstants on each call, so they follow later setter calls. The
 * three static final fields are looked up once, when the class is first initialised, and keep that
 * value.
 */
package com.jallevio.client.framework.constant;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils2.UriUtils;

public class HostConstants {
    /**
     * Resolved through HostUtils during class initialisation and never looked up again.
     */
    public static final String whiteHost = HostUtils.getResourceString(R.string.white_host);
    public static final String huishoubaoHost = HostUtils.getResourceString(R.string.huishoubao_host);
    public static final String ahsOrderConfirm = HostUtils.getResourceString(R.string.ahs_order_confirm);

    public static String getAdHost() {
        return EnvConstants.getAdHost();
    }

    public static String getCartHost() {
        return EnvConstants.getCartHost();
    }

    /**
     * The full mobile URL goes through UriUtils.getHost rather than being returned unchanged.
     */
    public static String getMobileHostName() {
        String mobileHost = EnvConstants.getMobileHost();
        return UriUtils.getHost(mobileHost);
    }

    public static String getPrivacyCenterUrl() {
        // Appends a fixed page path and query to privacyHost; while privacyHost is still "", the
        // result is only that relative path.
        return EnvConstants.getPrivacyHost() + "/AMW/mobile/userCenter/privacyCenter/index.html?lang=zh-cn&themeName=blue";
    }

    /**
     * Host name of the shop's main (mobile) site.
     */
    public static String getMainHost() {
        // Derives the host from mobileHost, not from EnvConstants' mainHost, so setMainHost and
        // setWapItemHost do not change it.
        return getMobileHostName();
    }

    /**
     * Host name of the shop's wap site.
     */
    public static String getSecondaryHost() {
        return UriUtils.getHost(EnvConstants.getWapHost());
    }

    public static String getMemberHost() {
        return EnvConstants.getMemberHost();
    }

    public static String getPortalHost() {
        return EnvConstants.getPortalHost();
    }
}
