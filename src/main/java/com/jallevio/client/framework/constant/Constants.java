/*
 * Holds mutable process-wide state in public static fields: debug and feature flags, screen size,
 * timestamps, session data, which pages are open, and channel ids. Each field can be set directly
 * or through its setter. The getters mostly return fields as they are. The exceptions are the
 * screen-size getters, which read the display when their cached value is 0, and getSignatureBytes,
 * which returns a copy.
 */
package com.jallevio.client.framework.constant;

import android.os.Build;

import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.utils2.ViewUtils;

public class Constants {

    /**
     * Read once, when the class initializes.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
    /**
     * The 30L makes the product a long: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is 30
     * days. In int arithmetic this would overflow past Integer.MAX_VALUE.
     */
    public static final Long cacheExpireMillis = 30L * 24 * 60 * 60 * 1000;

    /**
     * The shop address id that order pages get (shoppingCfgId) while none is stored.
     */
    public static final Long DEFAULT_SHOP_ADDRESS_ID = 0L;

    public static boolean debugMode = false;

    /**
     * 0 means not yet known, and getScreenWidth fills it in on first read. The same holds for
     * screenHeight.
     */
    public static int screenWidth = 0;

    public static int screenHeight = 0;

    // flag
    public static boolean featureEnabled = false;
    public static boolean loggingEnabled = false;
    public static boolean strictMode = false;

    // config
    public static int retryCount = 2;

    // time info
    public static long installTime;
    /**
     * Each timestamp stays 0 until its setter runs. No getter checks or converts them.
     */
    public static long firstLaunchTime;
    public static long lastUpdateTime;
    public static long lastSyncTime;
    public static long lastPushTime;

    // misc
    public static byte[] signatureBytes;
    /**
     * Stays null until setSessionToken runs, and is returned as stored.
     */
    public static String sessionToken;

    // setters
    public static void setStrictMode(boolean value) {
        strictMode = value;
    }

    public static void setLoggingEnabled(boolean value) {
        loggingEnabled = value;
    }

    /**
     * Setting 0 makes the next getScreenHeight call measure the display again.
     */
    public static void setScreenHeight(int value) {
        screenHeight = value;
    }

    public static void setScreenWidth(int value) {
        screenWidth = value;
    }

    public static void setFeatureEnabled(boolean value) {
        featureEnabled = value;
    }

    public static void setLastUpdateTime(long value) {
        lastUpdateTime = value;
    }

    public static void setLastSyncTime(long value) {
        lastSyncTime = value;
    }

    public static void setFirstLaunchTime(long value) {
        firstLaunchTime = value;
    }

    public static void setLastPushTime(long value) {
        lastPushTime = value;
    }

    public static void setInstallTime(long value) {
        installTime = value;
    }

    // pages open now: the search page and the product page
    public static boolean searchPageOpened = false;
    public static boolean productPageOpened = false;

    public static boolean isSearchPageOpened() {
        return searchPageOpened;
    }

    public static void setSearchPageOpened(boolean value) {
        searchPageOpened = value;
    }

    public static boolean isProductPageOpened() {
        return productPageOpened;
    }

    public static void setProductPageOpened(boolean value) {
        productPageOpened = value;
    }

    // the cart page reloads when it shows next (a change made while it was away or in a popup)
    public static boolean cartNeedRefresh = false;

    public static boolean isCartNeedRefresh() {
        return cartNeedRefresh;
    }

    public static void setCartNeedRefresh(boolean value) {
        cartNeedRefresh = value;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static void setRetryCount(int value) {
        retryCount = value;
    }

    public static void setSignatureBytes(byte[] value) {
        signatureBytes = value;
    }

    public static void setSessionToken(String value) {
        sessionToken = value;
    }

    // channel ids of this start (InitCenter.setChannelInfo)
    public static String channelId;
    public static String subChannelId;

    public static void setChannelId(String value) {
        channelId = value;
    }

    public static void setSubChannelId(String value) {
        subChannelId = value;
    }

    // getters with fallback
    public static int getScreenHeight() {
        // The first call with screenHeight 0 measures the display through ViewUtils and caches the
        // result. Later calls return the cached value without measuring.
        if (screenHeight == 0) {
            screenHeight = ViewUtils.getScreenHeightPx(BaseApplication.getApplication());
        }
        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = ViewUtils.getScreenWidthPx(BaseApplication.getApplication());
        }
        return screenWidth;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static long getFirstLaunchTime() {
        return firstLaunchTime;
    }

    public static long getLastPushTime() {
        return lastPushTime;
    }

    public static long getInstallTime() {
        return installTime;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static byte[] getSignatureBytes() {
        // Returns a copy, so changes the caller makes do not reach the stored array.
        return signatureBytes.clone();
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    /**
     * Unlike the screen-size getters, the flag getters have no fallback. They return false until
     * their setter runs.
     */
    public static boolean getLoggingEnabled() {
        return loggingEnabled;
    }

    public static boolean getFeatureEnabled() {
        return featureEnabled;
    }

    /**
     * The state of a Tangram page's "more" cell (its "hasMore"): more pages follow, the last page
     * is shown, or loading failed.
     */
    public enum TangramMoreCode {
        HASMORE, END, ERROR
    }
}
