/*
 * Gives the int ids of six XML resources as compile-time constants; the values rise from
 * 0x7f150000, and no field holds indices 2, 3 or 7.
 */
package com.huawei.jallevio.data;

public final class R$xml {
  private R$xml() { }

  public static final int file_paths = 0x7f150000;
  public static final int file_provider_paths = 0x7f150001;
  public static final int imagepicker_provider_paths = 0x7f150004;
  public static final int network_security_config = 0x7f150005;
  public static final int rn_dev_preferences = 0x7f150006;
  public static final int wbsdk_filepaths = 0x7f150008;
}
