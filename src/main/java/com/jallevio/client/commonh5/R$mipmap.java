/*
 * Two mipmap resource ids, type byte 0x10, held as compile-time constants.
 */
package com.jallevio.client.commonh5;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 0x7f100000;
    public static final int scankit_ic_photo = 0x7f100001;

    private R$mipmap() {
    }
}
