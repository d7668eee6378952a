/*
 * Fixes the build's environment settings: a debug flag, an HTTPS test flag, version numbers, an
 * activity code and the base addresses of backend services. The class is final with a private
 * constructor, so it cannot be instantiated or subclassed and only its static fields are read.
 * DEBUG and HTTPS_TEST are static final boolean literals, so Java treats them as compile-time
 * constants and resolves branches guarded by them when callers are compiled. Changing any field
 * therefore needs those callers recompiled.
 */
package com.huawei.jallevio.data.constant;

/**
 * Application Environment settings
 * 
 */
public final class EnvConstants {
    /**
     * Product environment
     */
    public static final boolean DEBUG = false;

    public static final boolean HTTPS_TEST = false;

    /**
     * The int 1 here is independent of URL_VERSION_CODE, the string "490"; neither is derived from
     * the other.
     */
    public static final int VERSION_CODE = 1;

    /**
     * "X-ACTIVITYCODE" is for Open Ecosystem Pages.
     */
    public static final String ACTIVITY_CODE = "S1812000050";

    public static final String URL_VERSION_CODE = "490";

    public static final String WAP_URL_HTTPS = "https://m.store.example/";

    public static final String VOUCHER_URL = "https://cashier.store.example/cashier/";

    public static final String REMARK_URL_NEW = "https://rms.store.example/";

    /**
     * Addresses ending in "/" take a relative path appended directly; ONLINESEVICE_URL, WX_URL and
     * PTS_URL end in a path instead.
     */
    public static final String BASE_URL_HTTP = "http://mw.store.example/";

    // 用户地址
    public static final String ADDRESS_URL = "https://addr.store.example/";

    //全渠道URL地址
    public static final String OFFLINESTORE_URL = "https://webpublic.store.example/";

    // 客户易 地址
    public static final String ONLINESEVICE_URL = "https://robotim.store.example/live800/ChaterServer";
    /**
     * ipcc域名
     */
    public static final String IPCC_ONLINESEVICE_HOST = "51ipcc.cn";

    // 微信公众号 地址
    public static final String WX_URL = "https://pay.payhost.example/TradeServer";

    // 易粉红 地址
    public static final String YY_URL = "https://yy.store.example/";

    // 轻松荣耀购 地址
    public static final String EASYBUY_URL = "https://aeasy.store.example/";

    //上网帐号地址
    public static final String UP_URL = "https://id1.store.example/";

    // 抢购 地址
    public static final String RUSHBUY_URL = "https://buy.store.example/";

    // AMS 地址
    public static final String AMS_URL = "https://act.store.example/";

    // base 地址
    public static final String BASE_URL = "https://mw.store.example/";

    // PTS 地址
    public static final String PTS_URL = "https://pts.store.example/api/payment";

    // DAP 地址
    public static final String DAP_URL = "https://dap.store.example/";

    // MCP 地址
    public static final String MCP_URL = "https://openapi.store.example/";

    public static final String WAP_URL = "http://m.store.example/";

    public static final String WEB_URL = "https://www.store.example/";

    private EnvConstants() {

    }
}
