/*
 * Names two mipmap resources by int ID, for use wherever a drawable resource ID is accepted.
 */
package com.jallevio.client.photo;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 0x7f100000;
    public static final int scankit_ic_photo = 0x7f100001;

    private R$mipmap() {
    }
}
