/*
 * Holds two mipmap resource ids as consecutive constants, 2131755008 and 2131755009.
 */
package com.jallevio.client.home;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
