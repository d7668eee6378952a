package com.huawei.jallevio.data.bean;

/**
 * PaymentShare
 */
public class PaymentShare {
}
