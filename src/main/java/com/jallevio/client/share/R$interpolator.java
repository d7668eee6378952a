/*
 * Holds 23 int constants and no logic, in alphabetical name order, with values from 2131558400
 * through 2131558422, each one above the last. They are compile-time constants that javac copies
 * into readers, and the private constructor rules out instances.
 */
package com.jallevio.client.share;

public final class R$interpolator {
    /**
     * Position gives the value: btn_radio_to_on_mtrl_animation_interpolator_0, at index 5, is
     * 2131558400 + 5 = 2131558405.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;
    /**
     * The cubic_bezier_interpolator_type_ suffixes sort as text, digits before letters, so 20_80,
     * 20_90, 33_33, 80_05 and then onshot_bounce take 2131558406 to 2131558410.
     */
    public static final int cubic_bezier_interpolator_type_20_80 = 2131558406;
    public static final int cubic_bezier_interpolator_type_20_90 = 2131558407;
    public static final int cubic_bezier_interpolator_type_33_33 = 2131558408;
    public static final int cubic_bezier_interpolator_type_80_05 = 2131558409;
    public static final int cubic_bezier_interpolator_type_onshot_bounce = 2131558410;
    public static final int fast_out_slow_in = 2131558411;
    public static final int m3_sys_motion_easing_emphasized = 2131558412;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131558413;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131558414;
    public static final int m3_sys_motion_easing_linear = 2131558415;
    public static final int m3_sys_motion_easing_standard = 2131558416;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131558417;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131558418;
    public static final int mtrl_fast_out_linear_in = 2131558419;
    public static final int mtrl_fast_out_slow_in = 2131558420;
    public static final int mtrl_linear = 2131558421;
    /**
     * 2131558422 is the highest value here and exceeds every value in the other seven R$ classes
     * alongside it.
     */
    public static final int mtrl_linear_out_slow_in = 2131558422;

    private R$interpolator() {
    }
}
