package com.jallevio.client.shop;

/**
 * anim class
 */
public final class R$anim {
    /**
     * Constant value: 2130771968 (0x7f010000)
     */
    public static final int abc_fade_in = 0x7f010000;

    /**
     * Constant value: 2130771969 (0x7f010001)
     */
    public static final int abc_fade_out = 0x7f010001;

    /**
     * Constant value: 2130771970 (0x7f010002)
     */
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

    /**
     * Constant value: 2130771971 (0x7f010003)
     */
    public static final int abc_popup_enter = 0x7f010003;

    /**
     * Constant value: 2130771972 (0x7f010004)
     */
    public static final int abc_popup_exit = 0x7f010004;

    /**
     * Constant value: 2130771973 (0x7f010005)
     */
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

    /**
     * Constant value: 2130771974 (0x7f010006)
     */
    public static final int abc_slide_in_bottom = 0x7f010006;

    /**
     * Constant value: 2130771975 (0x7f010007)
     */
    public static final int abc_slide_in_top = 0x7f010007;

    /**
     * Constant value: 2130771976 (0x7f010008)
     */
    public static final int abc_slide_out_bottom = 0x7f010008;

    /**
     * Constant value: 2130771977 (0x7f010009)
     */
    public static final int abc_slide_out_top = 0x7f010009;

    /**
     * Constant value: 2130771978 (0x7f01000a)
     */
    public static final int abc_tooltip_enter = 0x7f01000a;

    /**
     * Constant value: 2130771979 (0x7f01000b)
     */
    public static final int abc_tooltip_exit = 0x7f01000b;

    /**
     * Constant value: 2130771980 (0x7f01000c)
     */
    public static final int anim_media_small = 0x7f01000c;

    /**
     * Constant value: 2130771981 (0x7f01000d)
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;

    /**
     * Constant value: 2130771982 (0x7f01000e)
     */
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;

    /**
     * Constant value: 2130771983 (0x7f01000f)
     */
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;

    /**
     * Constant value: 2130771984 (0x7f010010)
     */
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;

    /**
     * Constant value: 2130771985 (0x7f010011)
     */
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;

    /**
     * Constant value: 2130771986 (0x7f010012)
     */
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;

    /**
     * Constant value: 2130771987 (0x7f010013)
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;

    /**
     * Constant value: 2130771988 (0x7f010014)
     */
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;

    /**
     * Constant value: 2130771989 (0x7f010015)
     */
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;

    /**
     * Constant value: 2130771990 (0x7f010016)
     */
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;

    /**
     * Constant value: 2130771991 (0x7f010017)
     */
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;

    /**
     * Constant value: 2130771992 (0x7f010018)
     */
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;

    /**
     * Constant value: 2130771993 (0x7f010019)
     */
    public static final int button_down = 0x7f010019;

    /**
     * Constant value: 2130771994 (0x7f01001a)
     */
    public static final int button_shop_scale = 0x7f01001a;

    /**
     * Constant value: 2130771995 (0x7f01001b)
     */
    public static final int button_up = 0x7f01001b;

    /**
     * Constant value: 2130771996 (0x7f01001c)
     */
    public static final int card_scale_large = 0x7f01001c;

    /**
     * Constant value: 2130771997 (0x7f01001d)
     */
    public static final int card_scale_small = 0x7f01001d;

    /**
     * Constant value: 2130771998 (0x7f01001e)
     */
    public static final int catalyst_fade_in = 0x7f01001e;

    /**
     * Constant value: 2130771999 (0x7f01001f)
     */
    public static final int catalyst_fade_out = 0x7f01001f;

    /**
     * Constant value: 2130772000 (0x7f010020)
     */
    public static final int catalyst_push_up_in = 0x7f010020;

    /**
     * Constant value: 2130772001 (0x7f010021)
     */
    public static final int catalyst_push_up_out = 0x7f010021;

    /**
     * Constant value: 2130772002 (0x7f010022)
     */
    public static final int catalyst_slide_down = 0x7f010022;

    /**
     * Constant value: 2130772003 (0x7f010023)
     */
    public static final int catalyst_slide_up = 0x7f010023;

    /**
     * Constant value: 2130772004 (0x7f010024)
     */
    public static final int design_bottom_sheet_slide_in = 0x7f010024;

    /**
     * Constant value: 2130772005 (0x7f010025)
     */
    public static final int design_bottom_sheet_slide_out = 0x7f010025;

    /**
     * Constant value: 2130772006 (0x7f010026)
     */
    public static final int design_snackbar_in = 0x7f010026;

    /**
     * Constant value: 2130772007 (0x7f010027)
     */
    public static final int design_snackbar_out = 0x7f010027;

    /**
     * Constant value: 2130772008 (0x7f010028)
     */
    public static final int edit_text_cycle_1 = 0x7f010028;

    /**
     * Constant value: 2130772009 (0x7f010029)
     */
    public static final int edit_text_shake = 0x7f010029;

    /**
     * Constant value: 2130772010 (0x7f01002a)
     */
    public static final int enter_dimiss = 0x7f01002a;

    /**
     * Constant value: 2130772011 (0x7f01002b)
     */
    public static final int enter_show = 0x7f01002b;

    /**
     * Constant value: 2130772012 (0x7f01002c)
     */
    public static final int exit_dimiss = 0x7f01002c;

    /**
     * Constant value: 2130772013 (0x7f01002d)
     */
    public static final int exit_dimiss300 = 0x7f01002d;

    /**
     * Constant value: 2130772014 (0x7f01002e)
     */
    public static final int exit_dimiss360 = 0x7f01002e;

    /**
     * Constant value: 2130772015 (0x7f01002f)
     */
    public static final int exit_show = 0x7f01002f;

    /**
     * Constant value: 2130772016 (0x7f010030)
     */
    public static final int exit_show300 = 0x7f010030;

    /**
     * Constant value: 2130772017 (0x7f010031)
     */
    public static final int exit_show360 = 0x7f010031;

    /**
     * Constant value: 2130772018 (0x7f010032)
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f010032;

    /**
     * Constant value: 2130772019 (0x7f010033)
     */
    public static final int hm_dialog_enter = 0x7f010033;

    /**
     * Constant value: 2130772020 (0x7f010034)
     */
    public static final int hm_dialog_exit = 0x7f010034;

    /**
     * Constant value: 2130772021 (0x7f010035)
     */
    public static final int hwseekbar_tips_window_exit = 0x7f010035;

    /**
     * Constant value: 2130772022 (0x7f010036)
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010036;

    /**
     * Constant value: 2130772023 (0x7f010037)
     */
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010037;

    /**
     * Constant value: 2130772024 (0x7f010038)
     */
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010038;

    /**
     * Constant value: 2130772025 (0x7f010039)
     */
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010039;

    /**
     * Constant value: 2130772026 (0x7f01003a)
     */
    public static final int loading_anim_18dp = 0x7f01003a;

    /**
     * Constant value: 2130772027 (0x7f01003b)
     */
    public static final int loading_anim_24dp = 0x7f01003b;

    /**
     * Constant value: 2130772028 (0x7f01003c)
     */
    public static final int loading_anim_40dp = 0x7f01003c;

    /**
     * Constant value: 2130772029 (0x7f01003d)
     */
    public static final int loading_anim_50dp = 0x7f01003d;

    /**
     * Constant value: 2130772030 (0x7f01003e)
     */
    public static final int loading_white_anim_18dp = 0x7f01003e;

    /**
     * Constant value: 2130772031 (0x7f01003f)
     */
    public static final int m3_bottom_sheet_slide_in = 0x7f01003f;

    /**
     * Constant value: 2130772032 (0x7f010040)
     */
    public static final int m3_bottom_sheet_slide_out = 0x7f010040;

    /**
     * Constant value: 2130772033 (0x7f010041)
     */
    public static final int m3_motion_fade_enter = 0x7f010041;

    /**
     * Constant value: 2130772034 (0x7f010042)
     */
    public static final int m3_motion_fade_exit = 0x7f010042;

    /**
     * Constant value: 2130772035 (0x7f010043)
     */
    public static final int m3_side_sheet_enter_from_left = 0x7f010043;

    /**
     * Constant value: 2130772036 (0x7f010044)
     */
    public static final int m3_side_sheet_enter_from_right = 0x7f010044;

    /**
     * Constant value: 2130772037 (0x7f010045)
     */
    public static final int m3_side_sheet_exit_to_left = 0x7f010045;

    /**
     * Constant value: 2130772038 (0x7f010046)
     */
    public static final int m3_side_sheet_exit_to_right = 0x7f010046;

    /**
     * Constant value: 2130772039 (0x7f010047)
     */
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010047;

    /**
     * Constant value: 2130772040 (0x7f010048)
     */
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010048;

    /**
     * Constant value: 2130772041 (0x7f010049)
     */
    public static final int mtrl_card_lowers_interpolator = 0x7f010049;

    /**
     * Constant value: 2130772042 (0x7f01004a)
     */
    public static final int no_slide = 0x7f01004a;

    /**
     * Constant value: 2130772043 (0x7f01004b)
     */
    public static final int out_anima = 0x7f01004b;

    /**
     * Constant value: 2130772044 (0x7f01004c)
     */
    public static final int pop_decelerate = 0x7f01004c;

    /**
     * Constant value: 2130772045 (0x7f01004d)
     */
    public static final int pop_enter = 0x7f01004d;

    /**
     * Constant value: 2130772046 (0x7f01004e)
     */
    public static final int pop_enter_up = 0x7f01004e;

    /**
     * Constant value: 2130772047 (0x7f01004f)
     */
    public static final int pop_exit = 0x7f01004f;

    /**
     * Constant value: 2130772048 (0x7f010050)
     */
    public static final int pop_exit_up = 0x7f010050;

    /**
     * Constant value: 2130772049 (0x7f010051)
     */
    public static final int pop_long_enter = 0x7f010051;

    /**
     * Constant value: 2130772050 (0x7f010052)
     */
    public static final int prd_dismiss_pop = 0x7f010052;

    /**
     * Constant value: 2130772051 (0x7f010053)
     */
    public static final int prd_show_pop = 0x7f010053;

    /**
     * Constant value: 2130772052 (0x7f010054)
     */
    public static final int right_eixt = 0x7f010054;

    /**
     * Constant value: 2130772053 (0x7f010055)
     */
    public static final int right_enter = 0x7f010055;

    /**
     * Constant value: 2130772054 (0x7f010056)
     */
    public static final int rns_default_enter_in = 0x7f010056;

    /**
     * Constant value: 2130772055 (0x7f010057)
     */
    public static final int rns_default_enter_out = 0x7f010057;

    /**
     * Constant value: 2130772056 (0x7f010058)
     */
    public static final int rns_default_exit_in = 0x7f010058;

    /**
     * Constant value: 2130772057 (0x7f010059)
     */
    public static final int rns_default_exit_out = 0x7f010059;

    /**
     * Constant value: 2130772058 (0x7f01005a)
     */
    public static final int rns_fade_from_bottom = 0x7f01005a;

    /**
     * Constant value: 2130772059 (0x7f01005b)
     */
    public static final int rns_fade_in = 0x7f01005b;

    /**
     * Constant value: 2130772060 (0x7f01005c)
     */
    public static final int rns_fade_out = 0x7f01005c;

    /**
     * Constant value: 2130772061 (0x7f01005d)
     */
    public static final int rns_fade_to_bottom = 0x7f01005d;

    /**
     * Constant value: 2130772062 (0x7f01005e)
     */
    public static final int rns_no_animation_20 = 0x7f01005e;

    /**
     * Constant value: 2130772063 (0x7f01005f)
     */
    public static final int rns_no_animation_250 = 0x7f01005f;

    /**
     * Constant value: 2130772064 (0x7f010060)
     */
    public static final int rns_no_animation_350 = 0x7f010060;

    /**
     * Constant value: 2130772065 (0x7f010061)
     */
    public static final int rns_no_animation_medium = 0x7f010061;

    /**
     * Constant value: 2130772066 (0x7f010062)
     */
    public static final int rns_slide_in_from_bottom = 0x7f010062;

    /**
     * Constant value: 2130772067 (0x7f010063)
     */
    public static final int rns_slide_in_from_left = 0x7f010063;

    /**
     * Constant value: 2130772068 (0x7f010064)
     */
    public static final int rns_slide_in_from_left_ios = 0x7f010064;

    /**
     * Constant value: 2130772069 (0x7f010065)
     */
    public static final int rns_slide_in_from_right = 0x7f010065;

    /**
     * Constant value: 2130772070 (0x7f010066)
     */
    public static final int rns_slide_in_from_right_ios = 0x7f010066;

    /**
     * Constant value: 2130772071 (0x7f010067)
     */
    public static final int rns_slide_out_to_bottom = 0x7f010067;

    /**
     * Constant value: 2130772072 (0x7f010068)
     */
    public static final int rns_slide_out_to_left = 0x7f010068;

    /**
     * Constant value: 2130772073 (0x7f010069)
     */
    public static final int rns_slide_out_to_left_ios = 0x7f010069;

    /**
     * Constant value: 2130772074 (0x7f01006a)
     */
    public static final int rns_slide_out_to_right = 0x7f01006a;

    /**
     * Constant value: 2130772075 (0x7f01006b)
     */
    public static final int rns_slide_out_to_right_ios = 0x7f01006b;

    /**
     * Constant value: 2130772076 (0x7f01006c)
     */
    public static final int rns_standard_accelerate_interpolator = 0x7f01006c;

    /**
     * The private constructor keeps this holder of constant ids from being created; every member
     * is static. Each id packs three parts: 0x7f01000c has package byte 0x7f, type byte 0x01
     * shared by every entry in this class, and entry index 0x000c, that is 12. The entries here
     * run 0x0000 to 0x006c with no gap and in name order. The fields are compile-time constants,
     * so javac copies their values into every class that reads them. A changed value reaches
     * another class only after that class is recompiled. These ids are handed to the platform, for
     * example AnimationUtils.loadAnimation(context, id) or Activity.overridePendingTransition.
     * They are never meaningful as numbers, so do not store or compare them across builds.
     */
    private R$anim() {
    }
}
