/*
 * Holds two fixed int ids for mipmap resources: 0x7f100000 and 0x7f100001.
 */
package com.jallevio.client.pullup;

public final class R$mipmap {
	public static final int scankit_back_mirroring = 0x7f100000;

	public static final int scankit_ic_photo = 0x7f100001;

	private R$mipmap() {}
}
