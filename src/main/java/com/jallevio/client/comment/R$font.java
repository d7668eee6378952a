/*
 * Holds the ID of one font resource, loaded with ResourcesCompat.getFont or Resources.getFont.
 */
package com.jallevio.client.comment;

public final class R$font {
  public static final int roboto_medium_numbers = 2131296256;

  private R$font() {}
}
