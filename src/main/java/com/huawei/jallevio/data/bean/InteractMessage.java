package com.huawei.jallevio.data.bean;

/**
 * InteractMessage
 */
public class InteractMessage {
}
