package com.huawei.jallevio.data.bean;

/**
 * UnreadMsgData
 */
public class UnreadMsgData {
}
