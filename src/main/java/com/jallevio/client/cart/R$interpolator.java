/*
 * Holds named int constants for the interpolator entries, numbered without gaps from 2131558400 to
 * 2131558422 in file order.
 */
package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$interpolator {
    /**
     * This private constructor is the only one, and with final it keeps the class from being
     * instantiated or extended. The constants are inlined into referencing code at compile time,
     * so any change here requires rebuilding that code. Because the values are contiguous, each
     * equals 2131558400 plus its zero-based position. For example, fast_out_slow_in is the twelfth
     * field and holds 2131558411.
     */
    private R$interpolator() {
    }

    /**
     * btn_checkbox_checked_mtrl_animation_interpolator_0的资源id
     * 2131558400
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;

    /**
     * btn_checkbox_checked_mtrl_animation_interpolator_1的资源id
     * 2131558401
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;

    /**
     * btn_checkbox_unchecked_mtrl_animation_interpolator_0的资源id
     * 2131558402
     */
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;

    /**
     * btn_checkbox_unchecked_mtrl_animation_interpolator_1的资源id
     * 2131558403
     */
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;

    /**
     * btn_radio_to_off_mtrl_animation_interpolator_0的资源id
     * 2131558404
     */
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;

    /**
     * btn_radio_to_on_mtrl_animation_interpolator_0的资源id
     * 2131558405
     */
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;

    /**
     * cubic_bezier_interpolator_type_20_80的资源id
     * 2131558406
     */
    public static final int cubic_bezier_interpolator_type_20_80 = 2131558406;

    /**
     * cubic_bezier_interpolator_type_20_90的资源id
     * 2131558407
     */
    public static final int cubic_bezier_interpolator_type_20_90 = 2131558407;

    /**
     * cubic_bezier_interpolator_type_33_33的资源id
     * 2131558408
     */
    public static final int cubic_bezier_interpolator_type_33_33 = 2131558408;

    /**
     * cubic_bezier_interpolator_type_80_05的资源id
     * 2131558409
     */
    public static final int cubic_bezier_interpolator_type_80_05 = 2131558409;

    /**
     * cubic_bezier_interpolator_type_onshot_bounce的资源id
     * 2131558410
     */
    public static final int cubic_bezier_interpolator_type_onshot_bounce = 2131558410;

    /**
     * fast_out_slow_in的资源id
     * 2131558411
     */
    public static final int fast_out_slow_in = 2131558411;

    /**
     * m3_sys_motion_easing_emphasized的资源id
     * 2131558412
     */
    public static final int m3_sys_motion_easing_emphasized = 2131558412;

    /**
     * m3_sys_motion_easing_emphasized_accelerate的资源id
     * 2131558413
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131558413;

    /**
     * m3_sys_motion_easing_emphasized_decelerate的资源id
     * 2131558414
     */
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131558414;

    /**
     * m3_sys_motion_easing_linear的资源id
     * 2131558415
     */
    public static final int m3_sys_motion_easing_linear = 2131558415;

    /**
     * m3_sys_motion_easing_standard的资源id
     * 2131558416
     */
    public static final int m3_sys_motion_easing_standard = 2131558416;

    /**
     * m3_sys_motion_easing_standard_accelerate的资源id
     * 2131558417
     */
    public static final int m3_sys_motion_easing_standard_accelerate = 2131558417;

    /**
     * m3_sys_motion_easing_standard_decelerate的资源id
     * 2131558418
     */
    public static final int m3_sys_motion_easing_standard_decelerate = 2131558418;

    /**
     * mtrl_fast_out_linear_in的资源id
     * 2131558419
     */
    public static final int mtrl_fast_out_linear_in = 2131558419;

    /**
     * mtrl_fast_out_slow_in的资源id
     * 2131558420
     */
    public static final int mtrl_fast_out_slow_in = 2131558420;

    /**
     * mtrl_linear的资源id
     * 2131558421
     */
    public static final int mtrl_linear = 2131558421;

    /**
     * mtrl_linear_out_slow_in的资源id
     * 2131558422
     */
    public static final int mtrl_linear_out_slow_in = 2131558422;
}
