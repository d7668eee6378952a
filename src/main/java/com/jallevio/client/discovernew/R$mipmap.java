/*
 * Holds two int identifiers named after mipmaps as compile-time constants.
 */
package com.jallevio.client.discovernew;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
