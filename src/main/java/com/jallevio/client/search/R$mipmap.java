/*
 * Holds two int constants in a final holder class that cannot be instantiated.
 */
package com.jallevio.client.search;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
