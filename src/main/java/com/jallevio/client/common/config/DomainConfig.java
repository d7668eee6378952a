package com.jallevio.client.common.config;

import android.os.Environment;

/**
 * 域名与路径配置：CAS 登录页、登录页前缀、图片缓存目录、请求是否带 cookie。
 */
public final class DomainConfig {
    /**
     * 商城 wap 域名（与 Utils.getLocalLoginUrl 相同）
     */
    private static final String WAP_DOMAIN = "https://mw.shop.example/";

    /**
     * CAS 登录页
     */
    public static final String CAS_LOGIN_URL = WAP_DOMAIN + "cas/login";

    /**
     * 登录页前缀：回退时跳过
     */
    public static final String LOGIN_PAGE_URL = WAP_DOMAIN + "account/login";

    /**
     * 图片缓存目录
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/Jallevio/cache";

    /**
     * 请求是否带已存 cookie（否则带 SSL 参数）
     */
    public static boolean useCookies = true;

    private DomainConfig() {
    }
}
