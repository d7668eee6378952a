/*
 * Two consecutive image identifiers, read as static constants; the class cannot be instantiated.
 */
package com.jallevio.client.address;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
