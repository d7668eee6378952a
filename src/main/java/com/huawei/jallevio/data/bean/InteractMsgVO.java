package com.huawei.jallevio.data.bean;

/**
 * InteractMsgVO
 */
public class InteractMsgVO {
}
