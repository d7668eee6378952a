/*
 * Holds the int ids of two mipmap resources as compile-time constants.
 */
package com.huawei.jallevio.data;

public final class R$mipmap {
  private R$mipmap() { }

  public static final int scankit_back_mirroring = 0x7f100000;
  public static final int scankit_ic_photo = 0x7f100001;
}
