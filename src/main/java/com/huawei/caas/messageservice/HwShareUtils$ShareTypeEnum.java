/*
 * Declares three constants whose declaration order fixes their ordinal values, zero to two.
 */
package com.huawei.caas.messageservice;

/**
 * 分享的消息类型枚举类
 */
public enum HwShareUtils$ShareTypeEnum {
    SHARE_PRODUCT_MSG, SHARE_MUSIC_MSG, SHARE_WEBPAGE_MSG
}
