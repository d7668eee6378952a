/*
 * Holds build flags and service addresses as compile-time constants. Most addresses join a scheme,
 * a subdomain prefix and URLConstants.DOMAIN_URL, so changing that one suffix moves them together.
 * WX_DEVELOP_BASE is written out in full instead. Java copies these values into calling classes,
 * so after editing DOMAIN_URL, every class that reads them must be recompiled.
 */
package com.jallevio.client.utils.constants;

/**
 * EnvContants
 */
public final class EnvContants {
    /**
     * debug模式
     */
    public static final boolean DEBUG = false;
    /**
     * https测试模式
     */
    public static final boolean HTTPS_TEST = false;

    /**
     *  主站点地址
     */
    public static final String BASE_URL = "https://mw" + URLConstants.DOMAIN_URL + "/";

    /**
     * 主站点HOST
     */
    public static final String HOST = "mw" + URLConstants.DOMAIN_URL;

    /**
     *  商城基础地址http
     */
    public static final String BASE_URL_HTTP = "http://mw" + URLConstants.DOMAIN_URL + "/";

    /**
     *  商城基础地址https
     */
    public static final String BASE_HTTPS_URL = "https://mw" + URLConstants.DOMAIN_URL + "/";

    /**
     *  AMS基础地址
     */
    public static final String AMS_URL = "https://act" + URLConstants.DOMAIN_URL + "/";

    /**
     *  商城Wap基础地址,http
     */
    public static final String WAP_BASE_URL = "http://m" + URLConstants.DOMAIN_URL + "/";

    /**
     *  商城Wap基础地址,https
     */
    public static final String WAP_BASE_URL_HTTPS = "https://m" + URLConstants.DOMAIN_URL + "/";
    /**
     *  pms请求基础地址
     */
    public static final String PMS_URL = "https://product" + URLConstants.DOMAIN_URL + "/";
    /**
     *  商城点评基础地址
     */
    public static final String REMARK_BASE_URL = "https://remark" + URLConstants.DOMAIN_URL + "/";

    /**
     * 新评论请求URL
     */
    public static final String REMARK_NEW_BASE_URL = "https://rms" + URLConstants.DOMAIN_URL + "/";

    /**
     *  商城购物车基础地址
     */
    public static final String SHOPPING_CART_URL = "https://cart" + URLConstants.DOMAIN_URL + "/";

    /**
     *  支付服务基础地址
     */
    public static final String WX_DEVELOP_BASE = "https://pay.cloud.example/TradeServer";
    /**
     *  商城基础地址
     */
    public static final String LOCATION_BASE_URL = "https://www" + URLConstants.DOMAIN_URL + "/";
    /**
     *  商城门店基础地址
     */
    public static final String OFFLINESTORE_BASE_URL = "https://webpublic" + URLConstants.DOMAIN_URL + "/";

    /**
     * Base of the aeasy host; EASYBUY_INDEX_URL builds on it, so both follow DOMAIN_URL.
     */
    public static final String EASYBUY_BASE_URL = "https://aeasy" + URLConstants.DOMAIN_URL + "/";

    /**
     * The query string is fixed and sent as written. The host is the same one URLConstants reaches
     * through ONLINE_SERVICE_DOMAIN_URL.
     */
    public static final String EXIT_ONLINESEVICE_URL = "https://robotim" + URLConstants.DOMAIN_URL
        + "/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater&closeChat=1";

    public static final String EASYBUY_INDEX_URL = EASYBUY_BASE_URL + "index.html?tab=";

    public static final String UP_URL = "https://id1" + URLConstants.DOMAIN_URL + "/";

    public static final String GET_SKU_RUSHBUY_INFO_URL = "https://buy" + URLConstants.DOMAIN_URL + "/getSkuRushbuyInfo.json";

    public static final String PAY_PTS_URL = "https://pts" + URLConstants.DOMAIN_URL + "/api/payment";

    public static final String GET_USER_ISQUEUE_URL = "https://yy" + URLConstants.DOMAIN_URL + "/ivy/isqueue.jsp";

    /**
     * Holds the same 195 as URL_VERSION_CODE and URLConstants.VERSION_CODE. Nothing in the code
     * links them, so a version change has to be made in each of them by hand.
     */
    public static final int VERSION_CODE = 195;

    /**
     * Text form of the version, used where the number is joined into a URL, as in the
     * clientVersion=195 parameters of URLConstants.
     */
    public static final String URL_VERSION_CODE = "195";

    public static final String FILE_PROVIDER = "com.jallevio.client.apkupdate.fileprovider";

    /**
     * The private constructor, together with the final class, means the class only serves its
     * static fields and is never created.
     */
    private EnvContants() {
    }
}
