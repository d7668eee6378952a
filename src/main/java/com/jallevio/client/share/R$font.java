/*
 * A single int constant, 2131296256, in a class that cannot be instantiated.
 */
package com.jallevio.client.share;

public final class R$font {
    public static final int roboto_medium_numbers = 2131296256;

    private R$font() {
    }
}
