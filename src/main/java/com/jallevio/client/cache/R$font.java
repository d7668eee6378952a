/*
 * Holds one font resource identifier, with type byte 0x09 and entry 0.
 */
package com.jallevio.client.cache;

public final class R$font {

    	public static final int roboto_medium_numbers = 0x7f090000;

    	private R$font() {
    	}
}
