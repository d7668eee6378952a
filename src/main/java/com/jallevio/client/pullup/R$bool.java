/*
 * Holds the IDs of boolean resources, with type byte 0x05 and entries 0 to 10.
 */
package com.jallevio.client.pullup;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int bp_cart_debuggable = 0x7f050002;

  public static final int bp_debuggable = 0x7f050003;

  public static final int car_debuggable = 0x7f050004;

  public static final int cp_debuggable = 0x7f050005;

  public static final int emui_stroke_enable = 0x7f050006;

  public static final int hwprogressBar_glowing_enabled = 0x7f050007;

  /**
   * The ID 0x7f050008 is nonzero, so testing the field itself says nothing about the flag; its
   * value comes only from Resources.getBoolean(R$bool.log_close).
   */
  public static final int log_close = 0x7f050008;

  public static final int ms_debuggable = 0x7f050009;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f05000a;

  private R$bool() {}
}
