/*
 * Lists the custom monitoring events as enum constants. Each constant carries a type string, an
 * error level and a readable name, all set by the constructor and exposed only through the three
 * getters. The constants use the levels INFO, DEBUG, ERROR and FATAL, and the type string is what
 * tells one event from another in the data.
 */
package com.jallevio.client.monitor;

/**
 * 自定义事件
 */
public enum HmiCustomEventType$CustomEvent {
    // 其他未知异常
    OTHER_CUSTOM_UNKNOWN_ERROR("other_custom_unknown_error", "INFO", "其他未知异常"), // 其他未知异常


    // 首页加载异常
    PAGE_ERROR_GOTO_SIMPLE_RN_HOMEPAGE("page_error_goto_simple_rn_homepage", "ERROR", "简易版首页"), // 简易版首页

    /**
     * One of only two FATAL entries, both for home-page load failures.
     */
    PAGE_ERROR_WHITE_EARTH_HOMEPAGE("page_error_white_earth_homepage", "FATAL", "首页繁忙地球页"), // 繁忙地球页

    PAGE_ERROR_LOAD_BUNDLE_FAIL("page_error_load_bundle_fail", "FATAL", "首页bundle加载失败"), // bundle加载失败

    // 商品加载
    PAGE_PRODUCT_ERROR("page_product_error", "ERROR", "商品加载异常"), // 商品加载异常

    // 接口错误
    PAGE_ERROR_NET_INTERFACE("page_error_net_interface", "ERROR", "网络接口请求异常"), // 网络接口请求异常

    /**
     * Unlike the constants around it, it has no trailing description comment; its name field holds
     * the description.
     */
    PAGE_PRODUCT_BLEND_ERROR("page_product_blend_error", "ERROR", "立体货架加载异常"),

    // RN Context初始化导致白屏
    PAGE_ERROR_WHITE_HOMEPAGE("page_error_white_homepage", "ERROR", "RN Context初始化导致白屏"), // RN Context初始化导致白屏

    PAGE_ERROR_VRPAGE_LOAD_ERROR("page_error_vrpage_load_error", "ERROR", "VR PAGE加载失败"),

    // 直播页面加载失败
    PAGE_LIVE_PLAYER_ERROR("page_live_player_error", "ERROR", "直播页面加载失败"), // 直播页面加载失败
    // 直播页面加载成功
    PAGE_LIVE_PLAYER_SUCCESS("page_live_player_success", "INFO", "直播页面加载成功"), // 直播页面加载成功

    /**
     * Shares the live-player group with the error and success events, and is logged at INFO.
     */
    PAGE_LIVE_PLAYER_INFO("page_live_player_info", "INFO", "直播暂未开始"), // 直播暂未开始

    // 商品错误子类型
    PAGE_PRODUCT_ERROR_NETWORK("page_product_error_network", "ERROR", "商详页获取数据错误"),
    /**
     * The product-detail subtypes mostly use ERROR, but the delisted-product case below is INFO.
     */
    PAGE_PRODUCT_ERROR_OTHER("page_product_error_other", "ERROR", "商详页未知错误"),
    PAGE_PRODUCT_ERROR_NODATA("page_product_error_nodata", "INFO", "商详页商品已下架"),
    PAGE_PRODUCT_ERROR_LOADING("page_product_error_loading", "ERROR", "商详页异常加载"),

    // 页面数据源为空上报
    PAGE_COMP_DATASOURCE_NULL("page_comp_datasource_null", "INFO", "页面或组件数据源为空"), // 页面或组件数据源为空

    PAGE_ERROR_WHITE_SCREEN("page_error_white_screen", "ERROR", "白屏"), // 白屏

    PAGE_ERROR_LOAD_DATA_FAIL("page_error_load_data_fail", "ERROR", "页面数据加载异常"), // 页面数据加载异常

    PAGE_ERROR_LOAD_PICTURE_FAIL("page_error_load_picture_fail", "ERROR", "页面图片加载异常"), // 页面图片加载异常

    /**
     * Stutter and dropped frames are reported at ERROR level.
     */
    PAGE_ERROR_FS_FAIL("page_error_fs_fail", "ERROR", "卡顿丢帧"), // 卡顿、丢帧

    // 上报双bundle加载信息
    PAGE_LOAD_BUNDLE_INFO("page_load_bundle_info", "DEBUG", "双bundle加载信息上报"), // 双bundle加载信息上报

    // 监测缓存框架命中率
    CACHE_POLICY_MATCH_DATA("native_cache_policy_match_data", "INFO", "端侧缓存框架命中信息"), // 端侧缓存框架命中信息

    // RN JS异常上报
    JS_ERROR_FAIL("js_error_fail", "ERROR", "RN JS异常上报"), // RN JS异常上报

    // AR试戴畅联口子,
    // 点击触发统计
    AR_CASSKIT_SHARE("ar_casskit_share", "INFO", "AR试戴 畅联分享"), // 分享口子

    ACCOUNT_LOG_CLICK("account_log_click", "INFO", "登录点击"), // 账号的登录点击

    /**
     * Its type string does not follow the constant name, so look up events by getType() rather
     * than by name().
     */
    APPSERVER_LOAD("appserver_load_info_type", "INFO", "加载AppServer页面"),

    WEB_HTTP_ERROR("web_http_error", "ERROR", "web页面 http 异常"),

    /**
     * The semicolon closes the constant list; every constant must pass all three strings in this
     * order.
     */
    WEB_RENDER_ERROR("web_render_error", "ERROR", "web页面 渲染进程 异常退出");

    // 类型
    private String type;
    // 错误等级 INFO 信息 DEBUG调试 ERROR错误 FATAL 致命
    private String errorLevel;
    /**
     * Holds the Chinese display text, not the constant's Java name.
     */
    private String name;

    /**
     * Enum constructors are implicitly private, so new values can only be added as constants
     * above.
     */
    private HmiCustomEventType$CustomEvent(String type, String errorLevel, String name) {
        this.type = type;
        this.errorLevel = errorLevel;
        this.name = name;
    }

    /**
     * Returns one of the level strings in the constant list.
     */
    public String getErrorLevel() {
        return this.errorLevel;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the event code string, which can differ from the constant's Java name.
     */
    public String getType() {
        return this.type;
    }
}
