/*
 * Gathers device and app constants that are worked out once, when the class initializes. Some are
 * read from AppIdsConstants, Constance and the application's string resources at that point. The
 * application instance must already exist, and the AppIds values must be set before this class is
 * first touched, or the defaults are used.
 */
package com.jallevio.client.framework.constant;

import android.text.TextUtils;

import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.nio.charset.StandardCharsets;

/**
 * constants.
 */
public class BaseConstants {

    /*
     * device type.
     */
    public static String deviceType;

    /**
     * This runs at class initialization, before any setDeviceType call can, so it always holds the
     * default "3". Later setDeviceType values show up only through getDeviceType.
     */
    public final static String deviceTypeCode = getDeviceType();

    public final static String appChannel = Constance.mallCountry;
    /*
     * charset name.
     */
    public final static String charsetName = StandardCharsets.UTF_8.name();

    /**
     * Copied once. If protocolType was still "" at that moment, this is 0.
     */
    public final static int protocolTypeCode = AppIdsConstants.getProtocolTypeCode();

    public final static int privacyStatementCode = AppIdsConstants.getPrivacyStatementCode();

    /**
     * label.
     */
    public final static String deviceLabel = JallevioFrameworkApplication.getInstance().getString(R.string.mall_device);

    /**
     * A null or empty deviceType is replaced with "3" and stored, so this method never returns
     * empty. setDeviceType(null) makes the next call fall back to "3" again.
     */
    public static String getDeviceType() {
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "3";
        }
        return deviceType;
    }

    /**
     * set device type.
     *
     * @param deviceType type
     */
    public static void setDeviceType(String deviceType) {
        BaseConstants.deviceType = deviceType;
    }
}
