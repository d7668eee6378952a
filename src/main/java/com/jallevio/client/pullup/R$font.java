/*
 * Holds one font resource ID (type 0x09, entry 0) for the platform font loaders.
 */
package com.jallevio.client.pullup;

public final class R$font {
  public static final int roboto_medium_numbers = 0x7f090000;

  private R$font() {}
}
