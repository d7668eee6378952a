package com.huawei.jallevio.data.bean;

/**
 * SysMessage
 */
public class SysMessage {
}
