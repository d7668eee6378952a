/*
 * Lists int IDs of integer resources, all starting with 0x7f0c and each used once, for code
 * elsewhere to resolve through Resources.getInteger. The fields are IDs and not the numbers they
 * name: durations, counts, alphas and ports all live in the packaged resource table and are read
 * at run time. Every field is a static final int literal, so javac inlines it into callers, and
 * the private constructor blocks instances.
 */
package com.jallevio.client.address;

/**
 * Final, and instantiation is blocked below, so only the static fields can be used.
 */
public final class R$integer {
  /**
   * Entry 0 of type byte 0x0c; an Android resource ID keeps 0x7f, the app package, in its top
   * byte, the type in the next byte and the entry in the low 16 bits.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0c0000;

  public static final int abc_config_activityShortDur = 0x7f0c0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0c0002;

  public static final int bottom_sheet_slide_duration = 0x7f0c0003;

  public static final int cancel_button_image_alpha = 0x7f0c0004;

  public static final int config_tooltipAnimTime = 0x7f0c0005;

  public static final int default_blur_radius = 0x7f0c0006;

  public static final int default_downsample_factor = 0x7f0c0007;

  public static final int design_snackbar_text_max_lines = 0x7f0c0008;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0009;

  public static final int emui_device_type = 0x7f0c000a;

  public static final int exo_media_button_opacity_percentage_disabled = 0x7f0c000b;

  public static final int exo_media_button_opacity_percentage_enabled = 0x7f0c000c;

  /**
   * An ID, not a duration: 0x7f0c000d is entry 13, and the number it names has to come from the
   * resource table.
   */
  public static final int hide_password_duration = 0x7f0c000d;

  public static final int hwanimations_hover_animation_duration = 0x7f0c000e;

  public static final int hwbottomnavigationview_blur_type_with_dark_mask = 0x7f0c000f;

  public static final int hwbottomnavigationview_blur_type_with_gray_mask = 0x7f0c0010;

  public static final int hwbottomnavigationview_icon_anim_duration = 0x7f0c0011;

  public static final int hwbottomnavigationview_item_land_textsize = 0x7f0c0012;

  public static final int hwbottomnavigationview_item_min_textsize = 0x7f0c0013;

  public static final int hwbottomnavigationview_space_thread = 0x7f0c0014;

  public static final int hwbottomnavigationview_text_stepgranularity = 0x7f0c0015;

  public static final int hwbutton_max_line_square = 0x7f0c0016;

  public static final int hwbutton_single_line = 0x7f0c0017;

  public static final int hwprogressbar_background_ring_alpha = 0x7f0c0018;

  public static final int hwprogressbar_comet_range_degrees = 0x7f0c0019;

  public static final int hwprogressbar_comet_tail_count = 0x7f0c001a;

  public static final int hwprogressbar_duration = 0x7f0c001b;

  public static final int hwprogressbar_ring_alpha = 0x7f0c001c;

  public static final int hwsubtab_bg_blur_type = 0x7f0c001d;

  public static final int hwswitch_animation_duration = 0x7f0c001e;

  public static final int hwswitch_inner_2_l_duration = 0x7f0c001f;

  public static final int hwswitch_inner_2_r_duration = 0x7f0c0020;

  /**
   * Holds 0x7f0c0021, entry 33; comparing a badge count against this field would compare it
   * against an ID, so the limit must first be resolved through Resources.getInteger.
   */
  public static final int m3_badge_max_number = 0x7f0c0021;

  public static final int m3_btn_anim_delay_ms = 0x7f0c0022;

  public static final int m3_btn_anim_duration_ms = 0x7f0c0023;

  public static final int m3_card_anim_delay_ms = 0x7f0c0024;

  public static final int m3_card_anim_duration_ms = 0x7f0c0025;

  public static final int m3_chip_anim_duration = 0x7f0c0026;

  /**
   * The m3 motion durations fill entries 0x27 through 0x36 in one run of sixteen IDs.
   */
  public static final int m3_sys_motion_duration_extra_long1 = 0x7f0c0027;

  public static final int m3_sys_motion_duration_extra_long2 = 0x7f0c0028;

  public static final int m3_sys_motion_duration_extra_long3 = 0x7f0c0029;

  public static final int m3_sys_motion_duration_extra_long4 = 0x7f0c002a;

  public static final int m3_sys_motion_duration_long1 = 0x7f0c002b;

  public static final int m3_sys_motion_duration_long2 = 0x7f0c002c;

  public static final int m3_sys_motion_duration_long3 = 0x7f0c002d;

  public static final int m3_sys_motion_duration_long4 = 0x7f0c002e;

  public static final int m3_sys_motion_duration_medium1 = 0x7f0c002f;

  public static final int m3_sys_motion_duration_medium2 = 0x7f0c0030;

  public static final int m3_sys_motion_duration_medium3 = 0x7f0c0031;

  public static final int m3_sys_motion_duration_medium4 = 0x7f0c0032;

  public static final int m3_sys_motion_duration_short1 = 0x7f0c0033;

  public static final int m3_sys_motion_duration_short2 = 0x7f0c0034;

  public static final int m3_sys_motion_duration_short3 = 0x7f0c0035;

  public static final int m3_sys_motion_duration_short4 = 0x7f0c0036;

  public static final int m3_sys_motion_path = 0x7f0c0037;

  /**
   * The six corner family IDs run from 0x38 to 0x3d; the choice each one names lives in the
   * resource, not in these values.
   */
  public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0c0038;

  public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0c0039;

  public static final int m3_sys_shape_corner_full_corner_family = 0x7f0c003a;

  public static final int m3_sys_shape_corner_large_corner_family = 0x7f0c003b;

  public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0c003c;

  public static final int m3_sys_shape_corner_small_corner_family = 0x7f0c003d;

  public static final int material_motion_duration_long_1 = 0x7f0c003e;

  public static final int material_motion_duration_long_2 = 0x7f0c003f;

  public static final int material_motion_duration_medium_1 = 0x7f0c0040;

  public static final int material_motion_duration_medium_2 = 0x7f0c0041;

  public static final int material_motion_duration_short_1 = 0x7f0c0042;

  public static final int material_motion_duration_short_2 = 0x7f0c0043;

  public static final int material_motion_path = 0x7f0c0044;

  public static final int mtrl_badge_max_character_count = 0x7f0c0045;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0c0046;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0c0047;

  public static final int mtrl_calendar_header_orientation = 0x7f0c0048;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0c0049;

  public static final int mtrl_calendar_year_selector_span = 0x7f0c004a;

  public static final int mtrl_card_anim_delay_ms = 0x7f0c004b;

  public static final int mtrl_card_anim_duration_ms = 0x7f0c004c;

  public static final int mtrl_chip_anim_duration = 0x7f0c004d;

  public static final int mtrl_switch_thumb_motion_duration = 0x7f0c004e;

  public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0c004f;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0c0050;

  public static final int mtrl_switch_thumb_pressed_duration = 0x7f0c0051;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0c0052;

  public static final int mtrl_switch_thumb_viewport_size = 0x7f0c0053;

  public static final int mtrl_switch_track_viewport_height = 0x7f0c0054;

  public static final int mtrl_switch_track_viewport_width = 0x7f0c0055;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c0056;

  /**
   * These three are resource IDs, 0x7f0c0057 to 0x7f0c0059, not View visibility flags; passing one
   * straight to setVisibility would not give GONE, INVISIBLE or VISIBLE unless it is resolved
   * first.
   */
  public static final int mtrl_view_gone = 0x7f0c0057;

  public static final int mtrl_view_invisible = 0x7f0c0058;

  public static final int mtrl_view_visible = 0x7f0c0059;

  /**
   * Holds resource ID 0x7f0c005a, not a TCP port; the port number has to be read from the resource
   * it names.
   */
  public static final int react_native_dev_server_port = 0x7f0c005a;

  public static final int react_native_inspector_proxy_port = 0x7f0c005b;

  public static final int show_password_duration = 0x7f0c005c;

  /**
   * Last entry, 0x5d, 93; indices 0 through 0x5d are each used exactly once, across 94 fields.
   */
  public static final int status_bar_notification_info_maxnum = 0x7f0c005d;

  /**
   * Private, so the class holds constants only and is never instantiated.
   */
  private R$integer() {}
}
