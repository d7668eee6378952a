/*
 * Holds one font resource ID, type byte 0x09, entry 0, which is loaded with Resources.getFont.
 */
package com.jallevio.client.message;

public final class R$font
{

    public static final int roboto_medium_numbers = 0x7f090000;

    private R$font()
    {
    }
}
