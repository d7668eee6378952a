/*
 * Defines per-environment host keys as compile-time string constants on a source-retained
 * annotation, in the same pattern as the common keys. Several constants are aliases that share one
 * value, as RUSH_BUY2_HOST does with RUSH_BUY_HOST. Code reading any alias reaches the same host
 * entry, and editing one alias's value splits it from the rest.
 */
package com.jallevio.client.env.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description ： EnvHostsKey.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EnvHostsKey {
    /**
     * wap h5页面使用的domain，消费者域名
     */
    String WAP_HOST = "wapHost";
    /**
     * Web Server服务请求的domain，消费者域名
     */
    String WEB_HOST = "webHost";
    /**
     * BASE SERVER服务请求的domain，消费者域名
     */
    String BASE_HOST = "baseHost";
    /**
     * Order SERVER服务请求的domain，消费者域名
     */
    String SHOPDC_HOST = "shopdcHost";
    String UP_HOST = "upHost";
    /**
     * UP_HOST2 carries the same value as UP_HOST, so both name one entry.
     */
    String UP_HOST2 = "upHost";
    String PIC_HOST = "picHost";
    /**
     * 图片域名，消费者域名
     */
    String PIC_HOST2 = "picHost2";
    /**
     * PIC_HOST3 and DEFAULT_RES_HOST reuse the "picHost2" value of PIC_HOST2 rather than having a
     * value of their own.
     */
    String PIC_HOST3 = "picHost2";

    String FEED_BACK_HOST = "feedbackHost";

    String PRIVACY_CONSUMER_SEVICE_HOST = "privacyConsumerSeviceHost";
    String CUSTOMER_SERVICE_HOST = "customerServiceHost";

    String CODE_VALUE_PLATFORM_HOST = "codeValuePlatformHost";
    /**
     * 排队接口的domain，消费者域名
     */
    String RUSH_BUY_HOST = "rushBuyHost";
    /**
     * 容灾排队接口的domain，消费者域名
     */
    String RUSH_BUY2_HOST = "rushBuyHost";

    String DOWNLOAD_BDS_HOST = "downloadBdsHost";

    String BOP_HOST = "bopHost";
    String AMS_HOST = "amsHost";
    /**
     * ASale的LoginBack接口使用的domain，消费者域名
     */
    String LOGIN_BACK_ASALE_HOST = "shopdcHost";
    /**
     * ASale的积分信息接口使用的domain，消费者域名
     */
    String ASALE_JALLEVIO_POINTS_HOST = "shopdcHost";
    /**
     * ASale的抢购接口使用的domain，消费者域名
     */
    String ASALE_JALLEVIO_RUSH_BUY_HOST = "shopdcHost";
    /**
     * 登录获取短信验证码的domain，消费者域名
     */
    String SHORT_HOST = "shortHost";

    String AEASY_HOST = "aeasyHost";
    /**
     * 线上客服使用的domain，消费者域名
     */
    String ONLINE_ROBOT_DOMAIN_HOST = "customerServiceHost";

    /**
     * Shares "ccHost" with CC_HOST below.
     */
    String SMART_HOME_SERVICE_HOST = "ccHost";

    String WEB_ITEM_HOST = "webItemHost";
    String WAP_ITEM_HOST = "wapItemHost";
    String TMS_SEVICE_HOST = "tmsSeviceHost";
    String DEFAULT_RES_HOST = "picHost2";
    String VOUCHER_HOST = "voucherHost";
    String ADDRESS_HOST = "addressHost";
    /**
     * 个人信息使用的domain，消费者域名
     */
    String PETALUSERMGMT_HOST = "petalusermgmtHost";
    String REMARK_HOST_HOST = "remarkHostHost";
    String MA_JALLEVIO_HOST = "maJallevioHost";
    /**
     * CRASH_HOST, APM_HOST and BI_HOST all resolve to "apmHost".
     */
    String CRASH_HOST = "apmHost";
    String ONLINE_SEVICE_HOST = "onlineSeviceHost";
    String APM_HOST = "apmHost";
    String BI_HOST = "apmHost";
    String YY_HOST = "yyHost";
    String DAP_HOST = "dapHost";
    String CC_HOST = "ccHost";
    String OPENAPI_HOST = "openApiHost";
    /**
     * Holds the same string as the MSALE_HOST key among the common host keys.
     */
    String MSALE_HOST = "msaleHost";
    /**
     * These three are aliases of earlier values: "wapHost" as WAP_HOST, "shopdcHost" as
     * SHOPDC_HOST and the ASale keys, and "aeasyHost" as AEASY_HOST.
     */
    String APPLINKS_WAP_HOST_HOST = "wapHost";
    String POINT_RULE_HOST = "shopdcHost";
    String EASY_BUY_HOST = "aeasyHost";
    /**
     * 统一搜索domain，消费者域名
     */
    String BHM_HOST = "bhmHost";
    /**
     * 编辑投诉使用的domain，消费者域名
     */
    String EDIT_COMPLAIN_HOST = "editComplainHost";
    /**
     * 智能导购的接口使用的domain，消费者域名
     */
    String GUIDE_AI_HOST = "guideAiHost";
}
