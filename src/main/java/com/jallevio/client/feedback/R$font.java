/*
 * Holds the single font resource id, type byte 0x09, entry 0x0000.
 */
package com.jallevio.client.feedback;

public final class R$font {

    public static final int roboto_medium_numbers=0x7f090000;

    private R$font() {}
  }
