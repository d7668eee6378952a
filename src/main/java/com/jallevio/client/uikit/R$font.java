/*
 * Holds a single int ID constant for the one font named here.
 */
package com.jallevio.client.uikit;

/**
 * Resource class
 */
public final class R$font {
    public static final int roboto_medium_numbers = 2131296256;

    private R$font() {
    }

}
