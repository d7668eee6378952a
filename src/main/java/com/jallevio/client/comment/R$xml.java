/*
 * Holds IDs of XML resources, opened with Resources.getXml(id) as an XmlResourceParser. The values
 * have gaps; for example, 2132082690 and 2132082691 do not appear.
 */
package com.jallevio.client.comment;

public final class R$xml {
  public static final int file_paths = 2132082688;
  public static final int file_provider_paths = 2132082689;
  public static final int imagepicker_provider_paths = 2132082692;
  public static final int network_security_config = 2132082693;
  public static final int rn_dev_preferences = 2132082694;
  public static final int wbsdk_filepaths = 2132082696;

  private R$xml() {}
}
