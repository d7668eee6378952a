/*
 * Lists interpolator resource IDs, 0x7f0d0000 to 0x7f0d0016, one per entry in declaration order,
 * for lookups such as AnimationUtils.loadInterpolator elsewhere. Each is an inlined static final
 * int literal, and the class cannot be instantiated.
 */
package com.jallevio.client.address;

public final class R$interpolator {
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0000;

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0001;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0002;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0003;

  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0004;

  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0005;

  /**
   * The number pairs in these names are only part of the names; the values are plain entries 6
   * through 10 and carry no curve data.
   */
  public static final int cubic_bezier_interpolator_type_20_80 = 0x7f0d0006;

  public static final int cubic_bezier_interpolator_type_20_90 = 0x7f0d0007;

  public static final int cubic_bezier_interpolator_type_33_33 = 0x7f0d0008;

  public static final int cubic_bezier_interpolator_type_80_05 = 0x7f0d0009;

  public static final int cubic_bezier_interpolator_type_onshot_bounce = 0x7f0d000a;

  public static final int fast_out_slow_in = 0x7f0d000b;

  public static final int m3_sys_motion_easing_emphasized = 0x7f0d000c;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f0d000d;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f0d000e;

  public static final int m3_sys_motion_easing_linear = 0x7f0d000f;

  public static final int m3_sys_motion_easing_standard = 0x7f0d0010;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f0d0011;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f0d0012;

  public static final int mtrl_fast_out_linear_in = 0x7f0d0013;

  public static final int mtrl_fast_out_slow_in = 0x7f0d0014;

  public static final int mtrl_linear = 0x7f0d0015;

  /**
   * Highest ID here, 0x7f0d0016, entry 22.
   */
  public static final int mtrl_linear_out_slow_in = 0x7f0d0016;

  /**
   * Blocks instantiation.
   */
  private R$interpolator() {}
}
