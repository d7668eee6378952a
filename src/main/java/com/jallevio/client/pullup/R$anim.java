/*
 * Holds the integer IDs of the app's animation resources, one public static final field per
 * resource, for code to pass to platform loaders such as AnimationUtils.loadAnimation. Each value
 * follows the Android resource ID layout 0xPPTTEEEE: 0x7f is the app package, the type byte 0x01
 * is shared by every field in this class, and the low 16 bits index the entry. The class holds no
 * state and cannot be instantiated, and its fields are compile-time constants that Java copies
 * into every class that reads them.
 */
package com.jallevio.client.pullup;

public final class R$anim {
  /**
   * Example: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, so this is the first
   * animation entry. The number is only a lookup key; the animation itself comes from
   * AnimationUtils.loadAnimation(context, R$anim.abc_fade_in) or an equivalent Resources call.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The entry index jumps from 0x000b on the previous field to 0x000d here, so IDs in this class
   * are not contiguous; never derive one ID by adding an offset to another, and refer to each
   * resource by its field.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;

  /**
   * Fields appear in name order with rising indices, so their position in this list says nothing
   * about how the animations relate to each other.
   */
  public static final int button_down = 0x7f010019;

  public static final int button_shop_scale = 0x7f01001a;

  public static final int button_up = 0x7f01001b;

  public static final int card_scale_large = 0x7f01001c;

  public static final int card_scale_small = 0x7f01001d;

  public static final int catalyst_fade_in = 0x7f01001e;

  public static final int catalyst_fade_out = 0x7f01001f;

  public static final int catalyst_push_up_in = 0x7f010020;

  public static final int catalyst_push_up_out = 0x7f010021;

  public static final int catalyst_slide_down = 0x7f010022;

  public static final int catalyst_slide_up = 0x7f010023;

  public static final int design_bottom_sheet_slide_in = 0x7f010024;

  public static final int design_bottom_sheet_slide_out = 0x7f010025;

  public static final int design_snackbar_in = 0x7f010026;

  public static final int design_snackbar_out = 0x7f010027;

  public static final int edit_text_cycle_1 = 0x7f010028;

  public static final int edit_text_shake = 0x7f010029;

  public static final int enter_dimiss = 0x7f01002a;

  public static final int enter_show = 0x7f01002b;

  public static final int exit_dimiss = 0x7f01002c;

  public static final int exit_dimiss300 = 0x7f01002d;

  public static final int exit_dimiss360 = 0x7f01002e;

  public static final int exit_show = 0x7f01002f;

  public static final int exit_show300 = 0x7f010030;

  public static final int exit_show360 = 0x7f010031;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010032;

  public static final int hm_dialog_enter = 0x7f010033;

  public static final int hm_dialog_exit = 0x7f010034;

  public static final int hwseekbar_tips_window_exit = 0x7f010035;

  /**
   * Despite the interpolator suffix, this field's type byte is 0x01 like every field here, not the
   * 0x0d used in R$interpolator, so the two classes never yield the same number.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010036;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010037;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f010038;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010039;

  public static final int loading_anim_18dp = 0x7f01003a;

  public static final int loading_anim_24dp = 0x7f01003b;

  public static final int loading_anim_40dp = 0x7f01003c;

  public static final int loading_anim_50dp = 0x7f01003d;

  public static final int loading_white_anim_18dp = 0x7f01003e;

  public static final int m3_bottom_sheet_slide_in = 0x7f01003f;

  public static final int m3_bottom_sheet_slide_out = 0x7f010040;

  public static final int m3_motion_fade_enter = 0x7f010041;

  public static final int m3_motion_fade_exit = 0x7f010042;

  public static final int m3_side_sheet_enter_from_left = 0x7f010043;

  public static final int m3_side_sheet_enter_from_right = 0x7f010044;

  public static final int m3_side_sheet_exit_to_left = 0x7f010045;

  public static final int m3_side_sheet_exit_to_right = 0x7f010046;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010047;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010048;

  public static final int mtrl_card_lowers_interpolator = 0x7f010049;

  /**
   * Because these constants are inlined into the classes that read them, changing a number here
   * without rebuilding every such class leaves those classes holding the old ID.
   */
  public static final int no_slide = 0x7f01004a;

  public static final int out_anima = 0x7f01004b;

  public static final int pop_decelerate = 0x7f01004c;

  public static final int pop_enter = 0x7f01004d;

  public static final int pop_enter_up = 0x7f01004e;

  public static final int pop_exit = 0x7f01004f;

  public static final int pop_exit_up = 0x7f010050;

  public static final int pop_long_enter = 0x7f010051;

  public static final int prd_dismiss_pop = 0x7f010052;

  public static final int prd_show_pop = 0x7f010053;

  public static final int right_eixt = 0x7f010054;

  public static final int right_enter = 0x7f010055;

  public static final int rns_default_enter_in = 0x7f010056;

  public static final int rns_default_enter_out = 0x7f010057;

  public static final int rns_default_exit_in = 0x7f010058;

  public static final int rns_default_exit_out = 0x7f010059;

  public static final int rns_fade_from_bottom = 0x7f01005a;

  public static final int rns_fade_in = 0x7f01005b;

  public static final int rns_fade_out = 0x7f01005c;

  public static final int rns_fade_to_bottom = 0x7f01005d;

  /**
   * The numeric suffixes in these names are part of the names only; the IDs still step by one
   * (0x5e, 0x5f, 0x60) and encode no duration.
   */
  public static final int rns_no_animation_20 = 0x7f01005e;

  public static final int rns_no_animation_250 = 0x7f01005f;

  public static final int rns_no_animation_350 = 0x7f010060;

  public static final int rns_no_animation_medium = 0x7f010061;

  public static final int rns_slide_in_from_bottom = 0x7f010062;

  public static final int rns_slide_in_from_left = 0x7f010063;

  public static final int rns_slide_in_from_left_ios = 0x7f010064;

  public static final int rns_slide_in_from_right = 0x7f010065;

  public static final int rns_slide_in_from_right_ios = 0x7f010066;

  public static final int rns_slide_out_to_bottom = 0x7f010067;

  public static final int rns_slide_out_to_left = 0x7f010068;

  public static final int rns_slide_out_to_left_ios = 0x7f010069;

  public static final int rns_slide_out_to_right = 0x7f01006a;

  public static final int rns_slide_out_to_right_ios = 0x7f01006b;

  /**
   * Last entry, index 0x006c, so this class covers indices 0x0000 through 0x006c with the single
   * gap at 0x000c, 108 fields in all.
   */
  public static final int rns_standard_accelerate_interpolator = 0x7f01006c;

  /**
   * The private constructor keeps the class from being instantiated; every member is static, so an
   * instance would carry nothing.
   */
  private R$anim() {}
}
