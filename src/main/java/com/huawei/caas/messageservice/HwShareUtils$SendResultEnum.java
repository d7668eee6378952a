package com.huawei.caas.messageservice;

/**
 * 分享的消息的发送状态枚举类
 */
public enum HwShareUtils$SendResultEnum {SEND_SUCCESS, SEND_CANCEL, SEND_FAIL}
