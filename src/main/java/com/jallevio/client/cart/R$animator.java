/*
 * Holds named int constants for the animator entries, with no behaviour: the numbers run from
 * 2130837504 to 2130837547, each field one above the field before it, with no gaps.
 */
package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$animator {
    /**
     * The private constructor, as the sole constructor of a final class, blocks creating or
     * subclassing this holder, whose members are all static. The fields are compile-time
     * constants, so users get the numbers inlined at their own compile time and must be rebuilt to
     * see a change. None of these values appears in R$anim, R$array, R$bool, R$font, R$fraction,
     * R$integer or R$interpolator. For example, the highest here, 2130837547, is below the lowest
     * in R$array, 2130903040. A switch over values from several of these classes therefore cannot
     * hit duplicate case labels.
     */
    private R$animator() {
    }

    /**
     * design_appbar_state_list_animator的资源id
     * 2130837504
     */
    public static final int design_appbar_state_list_animator = 2130837504;

    /**
     * design_fab_hide_motion_spec的资源id
     * 2130837505
     */
    public static final int design_fab_hide_motion_spec = 2130837505;

    /**
     * design_fab_show_motion_spec的资源id
     * 2130837506
     */
    public static final int design_fab_show_motion_spec = 2130837506;

    /**
     * fragment_close_enter的资源id
     * 2130837507
     */
    public static final int fragment_close_enter = 2130837507;

    /**
     * fragment_close_exit的资源id
     * 2130837508
     */
    public static final int fragment_close_exit = 2130837508;

    /**
     * fragment_fade_enter的资源id
     * 2130837509
     */
    public static final int fragment_fade_enter = 2130837509;

    /**
     * fragment_fade_exit的资源id
     * 2130837510
     */
    public static final int fragment_fade_exit = 2130837510;

    /**
     * fragment_open_enter的资源id
     * 2130837511
     */
    public static final int fragment_open_enter = 2130837511;

    /**
     * fragment_open_exit的资源id
     * 2130837512
     */
    public static final int fragment_open_exit = 2130837512;

    /**
     * hwswitch_track_2_off的资源id
     * 2130837513
     */
    public static final int hwswitch_track_2_off = 2130837513;

    /**
     * hwswitch_track_2_off_dark的资源id
     * 2130837514
     */
    public static final int hwswitch_track_2_off_dark = 2130837514;

    /**
     * hwswitch_track_2_off_translucent的资源id
     * 2130837515
     */
    public static final int hwswitch_track_2_off_translucent = 2130837515;

    /**
     * hwswitch_track_2_on的资源id
     * 2130837516
     */
    public static final int hwswitch_track_2_on = 2130837516;

    /**
     * hwswitch_track_2_on_dark的资源id
     * 2130837517
     */
    public static final int hwswitch_track_2_on_dark = 2130837517;

    /**
     * hwswitch_track_2_on_translucent的资源id
     * 2130837518
     */
    public static final int hwswitch_track_2_on_translucent = 2130837518;

    /**
     * hwswitch_track_border_2_off_dark的资源id
     * 2130837519
     */
    public static final int hwswitch_track_border_2_off_dark = 2130837519;

    /**
     * hwswitch_track_border_2_off_translucent的资源id
     * 2130837520
     */
    public static final int hwswitch_track_border_2_off_translucent = 2130837520;

    /**
     * hwswitch_track_border_2_on_dark的资源id
     * 2130837521
     */
    public static final int hwswitch_track_border_2_on_dark = 2130837521;

    /**
     * hwswitch_track_border_2_on_translucent的资源id
     * 2130837522
     */
    public static final int hwswitch_track_border_2_on_translucent = 2130837522;

    /**
     * m3_appbar_state_list_animator的资源id
     * 2130837523
     */
    public static final int m3_appbar_state_list_animator = 2130837523;

    /**
     * m3_btn_elevated_btn_state_list_anim的资源id
     * 2130837524
     */
    public static final int m3_btn_elevated_btn_state_list_anim = 2130837524;

    /**
     * m3_btn_state_list_anim的资源id
     * 2130837525
     */
    public static final int m3_btn_state_list_anim = 2130837525;

    /**
     * m3_card_elevated_state_list_anim的资源id
     * 2130837526
     */
    public static final int m3_card_elevated_state_list_anim = 2130837526;

    /**
     * m3_card_state_list_anim的资源id
     * 2130837527
     */
    public static final int m3_card_state_list_anim = 2130837527;

    /**
     * m3_chip_state_list_anim的资源id
     * 2130837528
     */
    public static final int m3_chip_state_list_anim = 2130837528;

    /**
     * m3_elevated_chip_state_list_anim的资源id
     * 2130837529
     */
    public static final int m3_elevated_chip_state_list_anim = 2130837529;

    /**
     * m3_extended_fab_change_size_collapse_motion_spec的资源id
     * 2130837530
     */
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837530;

    /**
     * m3_extended_fab_change_size_expand_motion_spec的资源id
     * 2130837531
     */
    public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837531;

    /**
     * m3_extended_fab_hide_motion_spec的资源id
     * 2130837532
     */
    public static final int m3_extended_fab_hide_motion_spec = 2130837532;

    /**
     * m3_extended_fab_show_motion_spec的资源id
     * 2130837533
     */
    public static final int m3_extended_fab_show_motion_spec = 2130837533;

    /**
     * m3_extended_fab_state_list_animator的资源id
     * 2130837534
     */
    public static final int m3_extended_fab_state_list_animator = 2130837534;

    /**
     * mtrl_btn_state_list_anim的资源id
     * 2130837535
     */
    public static final int mtrl_btn_state_list_anim = 2130837535;

    /**
     * mtrl_btn_unelevated_state_list_anim的资源id
     * 2130837536
     */
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837536;

    /**
     * mtrl_card_state_list_anim的资源id
     * 2130837537
     */
    public static final int mtrl_card_state_list_anim = 2130837537;

    /**
     * mtrl_chip_state_list_anim的资源id
     * 2130837538
     */
    public static final int mtrl_chip_state_list_anim = 2130837538;

    /**
     * mtrl_extended_fab_change_size_collapse_motion_spec的资源id
     * 2130837539
     */
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837539;

    /**
     * mtrl_extended_fab_change_size_expand_motion_spec的资源id
     * 2130837540
     */
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837540;

    /**
     * mtrl_extended_fab_hide_motion_spec的资源id
     * 2130837541
     */
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837541;

    /**
     * mtrl_extended_fab_show_motion_spec的资源id
     * 2130837542
     */
    public static final int mtrl_extended_fab_show_motion_spec = 2130837542;

    /**
     * mtrl_extended_fab_state_list_animator的资源id
     * 2130837543
     */
    public static final int mtrl_extended_fab_state_list_animator = 2130837543;

    /**
     * mtrl_fab_hide_motion_spec的资源id
     * 2130837544
     */
    public static final int mtrl_fab_hide_motion_spec = 2130837544;

    /**
     * mtrl_fab_show_motion_spec的资源id
     * 2130837545
     */
    public static final int mtrl_fab_show_motion_spec = 2130837545;

    /**
     * mtrl_fab_transformation_sheet_collapse_spec的资源id
     * 2130837546
     */
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837546;

    /**
     * mtrl_fab_transformation_sheet_expand_spec的资源id
     * 2130837547
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837547;
}
