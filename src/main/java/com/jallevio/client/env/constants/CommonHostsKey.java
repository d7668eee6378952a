/*
 * Holds string constants naming common host entries. As an annotation kept only in source, it
 * serves purely as a namespace. Each value is a compile-time constant, so the compiler copies the
 * literal into every class that reads it, and changing a value needs those classes recompiled.
 */
package com.jallevio.client.env.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 一些通用的域名key，做一层封装
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CommonHostsKey {

    /**
     * 消费者域名对外统一使用的key
     */
    String CONSUMER_HOST = "consumerHost";
    String PUBLIC_TEST_WAP_HOST = "publicTestWapHost";

    String SCENE_JIMU_URL = "scene_jimu_url";

    String LOGIN_CLOUD_HUAWEI_HOST = "loginCloudHuaweiHost";

    String ID1CLOUD_HUAWEI_HOST = "id1CloudHuaweiHost";


    String OAUTH_LOGIN1_CLOUD_HUAWEI_HOST = "oauthLogin1CloudHuaweiHost";

    /**
     * Asale域名对外统一使用的key
     */
    String ASALE_HOST = "asaleHost";
    /**
     * 消费者隐私服务域名对外统一使用的key
     */
    String PRIVACY_CONSUMER_HOST = "privacyConsumerHost";

    /**
     * 消费者隐私服务域名对外统一使用的key
     */
    String PRIVACY_CN_CONSUMER_HOST = "privacyCnConsumerHost";

    String SHARE3D_HOST = "share3dHost";
    /**
     * 消费者基线域名对外统一使用的key
     */
    String BASE_SCOPE_HOST = "baseScopeHost";

    /**
     * 开发者侧域名对外统一使用的key
     */
    String DEVELOPER_HOST = "developerHost";

    /**
     * h5域名对外统一使用的key
     */
    String H5_HOST = "h5Host";
    String PRIVACY_LEGAL_HOST = "privacyLegalSeviceHost";
    String MSALE_HOST = "msaleHost";

    String MW_JALLEVIO_HOST = "mwJallevioHost";

    String OPENAPI_JALLEVIO_HOST = "openapiJallevioHost";

    /**
     * These three values, like scene_jimu_url, are written in snake_case rather than the camel
     * case of most keys here, so they have to be spelled exactly so wherever the same entry is
     * looked up.
     */
    String AIHUISHOU_HOST = "aihuishou_host";

    String EHAOYAO_HOST = "ehaoyao_host";

    String MUDU_HOST = "mudu_host";

    /**
     * 查询有货门店接口
     */
    String MY_HUAWEI_QUERY_STORE = "myhuaweiQueryStore";
}
