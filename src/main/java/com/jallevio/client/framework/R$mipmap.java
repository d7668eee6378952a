/*
 * Holds int identifiers for two mipmap resources as compile-time constants.
 */
package com.jallevio.client.framework;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
