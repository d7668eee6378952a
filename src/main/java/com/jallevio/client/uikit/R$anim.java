/*
 * Holds int ID constants, one per named entry in the anim group, in a final class with a private
 * constructor, so callers only ever read its static fields. Each field is a literal fixed at
 * compile time. The values rise by one per entry in the alphabetical order of the names, starting
 * from 2130771968. There are no methods, no shared state and no call order to keep. What callers
 * can rely on is that each name maps to one number, and no two names in the run share a number.
 */
package com.jallevio.client.uikit;

/**
 * Resource class
 */
public final class R$anim {
    /**
     * Base of the run: every later field is this value plus its zero-based position, so
     * abc_fade_out is 2130771968 + 1 = 2130771969, and abc_tooltip_exit, the twelfth entry, is
     * 2130771968 + 11 = 2130771979.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    /**
     * Each field is public static final with a literal initializer, which makes it a compile-time
     * constant. The compiler copies the number into every class that reads it, so changing a value
     * here has no effect on already compiled callers until they are rebuilt.
     */
    public static final int anim_media_small = 2130771980;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

    /**
     * Order follows the name, not any grouping: button_shop_scale sorts between button_down and
     * button_up, so those two get 2130771993 and 2130771995 with 2130771994 between them.
     */
    public static final int button_down = 2130771993;

    public static final int button_shop_scale = 2130771994;

    public static final int button_up = 2130771995;

    public static final int card_scale_large = 2130771996;

    public static final int card_scale_small = 2130771997;

    public static final int catalyst_fade_in = 2130771998;

    public static final int catalyst_fade_out = 2130771999;

    public static final int catalyst_push_up_in = 2130772000;

    public static final int catalyst_push_up_out = 2130772001;

    public static final int catalyst_slide_down = 2130772002;

    public static final int catalyst_slide_up = 2130772003;

    public static final int design_bottom_sheet_slide_in = 2130772004;

    public static final int design_bottom_sheet_slide_out = 2130772005;

    public static final int design_snackbar_in = 2130772006;

    public static final int design_snackbar_out = 2130772007;

    /**
     * Because these fields are constant expressions, they may serve as case labels in a switch
     * over an int, which a non-final or computed field could not.
     */
    public static final int edit_text_cycle_1 = 2130772008;

    public static final int edit_text_shake = 2130772009;

    public static final int enter_dimiss = 2130772010;

    public static final int enter_show = 2130772011;

    public static final int exit_dimiss = 2130772012;

    /**
     * A name that extends another sorts right after it: exit_dimiss is 2130772012, then
     * exit_dimiss300 is 2130772013 and exit_dimiss360 is 2130772014, all before exit_show at
     * 2130772015.
     */
    public static final int exit_dimiss300 = 2130772013;

    public static final int exit_dimiss360 = 2130772014;

    public static final int exit_show = 2130772015;

    public static final int exit_show300 = 2130772016;

    public static final int exit_show360 = 2130772017;

    public static final int fragment_fast_out_extra_slow_in = 2130772018;

    public static final int hm_dialog_enter = 2130772019;

    public static final int hm_dialog_exit = 2130772020;

    public static final int hwseekbar_tips_window_exit = 2130772021;

    public static final int linear_indeterminate_line1_head_interpolator = 2130772022;

    public static final int linear_indeterminate_line1_tail_interpolator = 2130772023;

    public static final int linear_indeterminate_line2_head_interpolator = 2130772024;

    public static final int linear_indeterminate_line2_tail_interpolator = 2130772025;

    public static final int loading_anim_18dp = 2130772026;

    public static final int loading_anim_24dp = 2130772027;

    public static final int loading_anim_40dp = 2130772028;

    public static final int loading_anim_50dp = 2130772029;

    public static final int loading_white_anim_18dp = 2130772030;

    public static final int m3_bottom_sheet_slide_in = 2130772031;

    public static final int m3_bottom_sheet_slide_out = 2130772032;

    public static final int m3_motion_fade_enter = 2130772033;

    public static final int m3_motion_fade_exit = 2130772034;

    public static final int m3_side_sheet_enter_from_left = 2130772035;

    public static final int m3_side_sheet_enter_from_right = 2130772036;

    public static final int m3_side_sheet_exit_to_left = 2130772037;

    public static final int m3_side_sheet_exit_to_right = 2130772038;

    public static final int mtrl_bottom_sheet_slide_in = 2130772039;

    public static final int mtrl_bottom_sheet_slide_out = 2130772040;

    public static final int mtrl_card_lowers_interpolator = 2130772041;

    public static final int no_slide = 2130772042;

    public static final int out_anima = 2130772043;

    public static final int pop_decelerate = 2130772044;

    public static final int pop_enter = 2130772045;

    public static final int pop_enter_up = 2130772046;

    public static final int pop_exit = 2130772047;

    public static final int pop_exit_up = 2130772048;

    public static final int pop_long_enter = 2130772049;

    public static final int prd_dismiss_pop = 2130772050;

    public static final int prd_show_pop = 2130772051;

    public static final int right_eixt = 2130772052;

    public static final int right_enter = 2130772053;

    public static final int rns_default_enter_in = 2130772054;

    public static final int rns_default_enter_out = 2130772055;

    public static final int rns_default_exit_in = 2130772056;

    public static final int rns_default_exit_out = 2130772057;

    public static final int rns_fade_from_bottom = 2130772058;

    public static final int rns_fade_in = 2130772059;

    public static final int rns_fade_out = 2130772060;

    public static final int rns_fade_to_bottom = 2130772061;

    /**
     * Sorting is character by character, not numeric, so the suffixes 20, 250 and 350 come in that
     * order and take 2130772062, 2130772063 and 2130772064, with medium after them at 2130772065.
     */
    public static final int rns_no_animation_20 = 2130772062;

    public static final int rns_no_animation_250 = 2130772063;

    public static final int rns_no_animation_350 = 2130772064;

    public static final int rns_no_animation_medium = 2130772065;

    public static final int rns_slide_in_from_bottom = 2130772066;

    public static final int rns_slide_in_from_left = 2130772067;

    public static final int rns_slide_in_from_left_ios = 2130772068;

    public static final int rns_slide_in_from_right = 2130772069;

    public static final int rns_slide_in_from_right_ios = 2130772070;

    public static final int rns_slide_out_to_bottom = 2130772071;

    public static final int rns_slide_out_to_left = 2130772072;

    public static final int rns_slide_out_to_left_ios = 2130772073;

    public static final int rns_slide_out_to_right = 2130772074;

    public static final int rns_slide_out_to_right_ios = 2130772075;

    /**
     * Last entry: 109 fields at offsets 0 to 108 give 2130771968 + 108 = 2130772076. Any further
     * field must take a number not used here or in a sibling class, or two names would share one
     * ID.
     */
    public static final int rns_standard_accelerate_interpolator = 2130772076;

    /**
     * Private, so no instance can be made; with the class also final, the static fields are its
     * whole surface.
     */
    private R$anim() {
    }

}
