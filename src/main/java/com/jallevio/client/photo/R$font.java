/*
 * Holds the single id 0x7f090000 for this package's font resource.
 */
package com.jallevio.client.photo;

public final class R$font {
    public static final int roboto_medium_numbers = 0x7f090000;

    private R$font() {
    }
}
