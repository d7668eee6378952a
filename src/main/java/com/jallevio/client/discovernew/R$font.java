/*
 * Holds the single font resource identifier 0x7f090000, which is passed to a loader such as
 * ResourcesCompat.getFont(context, id).
 */
package com.jallevio.client.discovernew;

public final class R$font {
  public static final int roboto_medium_numbers = 0x7f090000;

  private R$font() {}
}
