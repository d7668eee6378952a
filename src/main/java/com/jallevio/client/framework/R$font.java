/*
 * Holds a single constant ID of a font resource in a class that cannot be instantiated.
 */
package com.jallevio.client.framework;

public final class R$font {

  public static final int roboto_medium_numbers = 2131296256;

  private R$font() {
  }
}
