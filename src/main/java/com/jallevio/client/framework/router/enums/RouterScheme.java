/*
 * URL schemes known to the router, each exposing its scheme text through value, plus a NOT_SUPPORT
 * entry.
 */
package com.jallevio.client.framework.router.enums;

/**
 * router scheme
 */
public enum RouterScheme {

    JALLEVIO("jallevio"),// jallevio

    HTTPS("https"),// https

    HTTP("http"),//http

    NOT_SUPPORT("");

    public final String value;

    RouterScheme(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
