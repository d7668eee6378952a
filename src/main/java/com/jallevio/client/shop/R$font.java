/*
 * Holds one font resource ID: type byte 0x09, entry index 0.
 */
package com.jallevio.client.shop;

/**
 * 字体类
 */
public final class R$font {
    public static final int roboto_medium_numbers = 0x7f090000;

    private R$font() {
    }
}
