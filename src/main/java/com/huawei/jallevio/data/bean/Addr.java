package com.huawei.jallevio.data.bean;

/**
 * Addr
 */
public class Addr {
}
