package com.huawei.jallevio.data.bean;

/**
 * SetAllMsgReadedEntity
 */
public class SetAllMsgReadedEntity {
}
