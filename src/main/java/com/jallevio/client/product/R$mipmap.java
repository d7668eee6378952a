/*
 * Holds two int constants naming mipmap images, both above every layout value.
 */
package com.jallevio.client.product;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
