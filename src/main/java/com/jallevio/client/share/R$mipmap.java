/*
 * Holds int IDs for two mipmap image resources, usable wherever Android accepts a drawable
 * resource ID.
 */
package com.jallevio.client.share;

public final class R$mipmap {
    public static final int scankit_back_mirroring = 2131755008;
    public static final int scankit_ic_photo = 2131755009;

    private R$mipmap() {
    }
}
