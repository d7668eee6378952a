/*
 * The two request methods the network layer offers: GET and POST.
 */
package com.huawei.jallevio.network;

/**
 * 请求方法
 */
public enum HttpMethod {
    GET,
    POST
}
