/*
 * Three named environment values: production, UAT and SIT.
 */
package com.huawei.works.share.modelmsg;

public enum AppType {

    PRODUCTION,

    UAT,

    SIT

}
