/*
 * Maps layout resource names to the int ids that Android's resource system uses, so code can name
 * a layout through a checked Java field instead of a raw number. Every field is a static final int
 * with a literal initializer, which makes each one a compile-time constant that Java copies into
 * any class that reads it. A class compiled against these values keeps the copied numbers until it
 * is rebuilt. Nothing here holds state or runs logic, and no call order applies.
 */
package com.huawei.jallevio.data;

/**
 * Final and holding only static constants, so it acts as a namespace that cannot be subclassed to
 * add ids or shadow them.
 */
public final class R$layout {
  /**
   * The private constructor stops instances from being made; every member is read statically, as
   * in R$layout.custom_dialog.
   */
  private R$layout() { }

  /**
   * Each value follows the platform's resource id form 0xPPTTEEEE: 0x7f is the package byte, 0x0e
   * is the type byte shared by every field in this class, and the low 16 bits are the entry index.
   * This entry has index 0x0000. Because the top byte is 0x7f, the sign bit is clear, so every id
   * here is a positive int and none of them is 0.
   */
  public static final int abc_action_bar_title_item = 0x7f0e0000;
  public static final int abc_action_bar_up_container = 0x7f0e0001;
  public static final int abc_action_menu_item_layout = 0x7f0e0002;
  public static final int abc_action_menu_layout = 0x7f0e0003;
  public static final int abc_action_mode_bar = 0x7f0e0004;
  public static final int abc_action_mode_close_item_material = 0x7f0e0005;
  public static final int abc_activity_chooser_view = 0x7f0e0006;
  public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
  public static final int abc_alert_dialog_material = 0x7f0e0009;
  public static final int abc_alert_dialog_title_material = 0x7f0e000a;
  public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
  public static final int abc_dialog_title_material = 0x7f0e000c;
  public static final int abc_expanded_menu_layout = 0x7f0e000d;
  public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
  public static final int abc_list_menu_item_icon = 0x7f0e000f;
  public static final int abc_list_menu_item_layout = 0x7f0e0010;
  public static final int abc_list_menu_item_radio = 0x7f0e0011;
  public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
  public static final int abc_popup_menu_item_layout = 0x7f0e0013;
  public static final int abc_screen_content_include = 0x7f0e0014;
  public static final int abc_screen_simple = 0x7f0e0015;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
  public static final int abc_screen_toolbar = 0x7f0e0017;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
  public static final int abc_search_view = 0x7f0e0019;
  public static final int abc_select_dialog_material = 0x7f0e001a;
  /**
   * The abc_ run covers the contiguous indices 0x0000 through 0x001b, which is 28 ids for the 28
   * fields above and including this one; 0x001b is 27.
   */
  public static final int abc_tooltip = 0x7f0e001b;
  /**
   * The index jumps from 0x001b (27) to 0x001f (31), so no field here holds 28, 29 or 30. Ids are
   * not dense, and a neighbour's value plus one is not a reliable way to reach another layout; use
   * the field name.
   */
  public static final int action_bar_new_layout = 0x7f0e001f;
  public static final int activity_discover_page = 0x7f0e0028;
  public static final int activity_endisable_service = 0x7f0e002b;
  /**
   * A wider jump: activity_endisable_service ends at 0x002b (43) and this entry is 0x004f (79).
   */
  public static final int autofill_inline_suggestion = 0x7f0e004f;
  public static final int back_other_app_layout = 0x7f0e0050;
  public static final int cart_empty_list_item = 0x7f0e0057;
  public static final int cart_empty_prd_promo_labels = 0x7f0e0058;
  public static final int comment_none_content = 0x7f0e005b;
  public static final int common_exception_alert_include = 0x7f0e005f;
  public static final int common_exception_alert_view = 0x7f0e0060;
  public static final int common_item_one_col_layout = 0x7f0e0061;
  public static final int common_network_error_alert = 0x7f0e0066;
  public static final int common_network_error_alert_include = 0x7f0e0067;
  public static final int common_rc_empty = 0x7f0e006a;
  public static final int common_rc_network_error = 0x7f0e006b;
  public static final int common_rc_progress = 0x7f0e006c;
  public static final int common_server_error_alert_include = 0x7f0e006d;
  public static final int coupon_code_oned_layout = 0x7f0e0078;
  public static final int coupon_foot_list = 0x7f0e0079;
  public static final int custom_dialog = 0x7f0e007b;
  public static final int custom_photo_progressbar = 0x7f0e007c;
  public static final int custom_progressbar = 0x7f0e007d;
  public static final int define_toast = 0x7f0e007f;
  public static final int define_toast_hm = 0x7f0e0080;
  public static final int define_toast_video = 0x7f0e0081;
  /**
   * The design_ fields run contiguously from 0x0082 to 0x0090, 15 ids in all, one per field
   * through design_text_input_start_icon.
   */
  public static final int design_bottom_navigation_item = 0x7f0e0082;
  public static final int design_bottom_sheet_dialog = 0x7f0e0083;
  public static final int design_layout_snackbar = 0x7f0e0084;
  public static final int design_layout_snackbar_include = 0x7f0e0085;
  public static final int design_layout_tab_icon = 0x7f0e0086;
  public static final int design_layout_tab_text = 0x7f0e0087;
  public static final int design_menu_item_action_area = 0x7f0e0088;
  public static final int design_navigation_item = 0x7f0e0089;
  public static final int design_navigation_item_header = 0x7f0e008a;
  public static final int design_navigation_item_separator = 0x7f0e008b;
  public static final int design_navigation_item_subheader = 0x7f0e008c;
  public static final int design_navigation_menu = 0x7f0e008d;
  public static final int design_navigation_menu_item = 0x7f0e008e;
  public static final int design_text_input_end_icon = 0x7f0e008f;
  public static final int design_text_input_start_icon = 0x7f0e0090;
  public static final int dev_loading_view = 0x7f0e0091;
  public static final int dialog_bottom_no_title_one_button_view = 0x7f0e0095;
  public static final int dialog_bottom_save_image = 0x7f0e0096;
  public static final int dialog_cart_confirm_delete = 0x7f0e0097;
  public static final int dialog_checkbox_no_title = 0x7f0e0099;
  /**
   * dialog_checkbox_no_title2 is its own resource with id 0x009a, next to dialog_checkbox_no_title
   * at 0x0099. The two names never resolve to the same layout.
   */
  public static final int dialog_checkbox_no_title2 = 0x7f0e009a;
  public static final int dialog_complain_more_opt = 0x7f0e009b;
  public static final int dialog_complain_web_view = 0x7f0e009c;
  public static final int dialog_editor_text = 0x7f0e009e;
  public static final int dialog_font_scale_click_long = 0x7f0e00a4;
  public static final int dialog_group_marketing_ads = 0x7f0e00a5;
  public static final int dialog_guide_end = 0x7f0e00a6;
  /**
   * dialog_guide_end (0x00a6) and this landscape entry (0x00a7) are separate ids. Getting the
   * landscape layout therefore means passing this constant, not the plain one.
   */
  public static final int dialog_guide_end_landscape = 0x7f0e00a7;
  public static final int dialog_guide_stay = 0x7f0e00a8;
  public static final int dialog_guide_stay_landscape = 0x7f0e00a9;
  public static final int dialog_guide_store_info = 0x7f0e00aa;
  public static final int dialog_have_list = 0x7f0e00ab;
  public static final int dialog_have_title = 0x7f0e00ac;
  /**
   * The _dark and _light entries (0x00ad, 0x00ae) are distinct from dialog_have_title (0x00ac), so
   * a caller chooses among three ids to get a variant.
   */
  public static final int dialog_have_title_dark = 0x7f0e00ad;
  public static final int dialog_have_title_light = 0x7f0e00ae;
  public static final int dialog_hm_oder = 0x7f0e00af;
  /**
   * The same three-way split applies here: dialog_hm_oder 0x00af, _dark 0x00b0, _light 0x00b1. The
   * names are spelled as they stand, and callers must match that spelling.
   */
  public static final int dialog_hm_oder_dark = 0x7f0e00b0;
  public static final int dialog_hm_oder_light = 0x7f0e00b1;
  public static final int dialog_hm_pay = 0x7f0e00b2;
  public static final int dialog_list_check_items = 0x7f0e00b3;
  public static final int dialog_list_items = 0x7f0e00b4;
  public static final int dialog_live_stay = 0x7f0e00b5;
  public static final int dialog_no_title = 0x7f0e00b7;
  public static final int dialog_no_title_button = 0x7f0e00b8;
  public static final int dialog_no_title_one_button_evaluate_view = 0x7f0e00b9;
  public static final int dialog_no_title_one_button_view = 0x7f0e00ba;
  public static final int dialog_no_title_three_button = 0x7f0e00bb;
  public static final int dialog_no_title_view = 0x7f0e00bc;
  public static final int dialog_no_title_view_setting = 0x7f0e00bd;
  public static final int dialog_services_protocols = 0x7f0e00c6;
  public static final int dialog_stop_service_view_setting = 0x7f0e00c8;
  public static final int dialog_tax_grossup_desc_view = 0x7f0e00ca;
  public static final int dialog_title_one_button_view = 0x7f0e00cb;
  public static final int dialog_title_pic_view = 0x7f0e00cc;
  public static final int dialog_title_view = 0x7f0e00cd;
  /**
   * dialog_title_view is 0x00cd and its landscape counterpart is 0x00ce, each a separate constant.
   */
  public static final int dialog_title_view_landscape = 0x7f0e00ce;
  public static final int dialog_watch_add_cart = 0x7f0e00cf;
  public static final int dialog_webview = 0x7f0e00d0;
  public static final int discovery_exception_layout = 0x7f0e00da;
  public static final int evaluate_select_img = 0x7f0e00e3;
  public static final int exception_layout = 0x7f0e00e4;
  /**
   * The exo_ fields take the contiguous indices 0x00e5 through 0x00ee, which is 10 ids for 10
   * fields.
   */
  public static final int exo_legacy_player_control_view = 0x7f0e00e5;
  public static final int exo_list_divider = 0x7f0e00e6;
  public static final int exo_player_control_ffwd_button = 0x7f0e00e7;
  public static final int exo_player_control_rewind_button = 0x7f0e00e8;
  public static final int exo_player_control_view = 0x7f0e00e9;
  public static final int exo_player_view = 0x7f0e00ea;
  public static final int exo_styled_settings_list = 0x7f0e00eb;
  public static final int exo_styled_settings_list_item = 0x7f0e00ec;
  public static final int exo_styled_sub_settings_list_item = 0x7f0e00ed;
  public static final int exo_track_selection_dialog = 0x7f0e00ee;
  public static final int experience_feed_back = 0x7f0e00f0;
  public static final int footview_pb = 0x7f0e00f4;
  public static final int fps_view = 0x7f0e00f5;
  public static final int home_list_ads = 0x7f0e0103;
  public static final int hot_word = 0x7f0e0105;
  /**
   * The hwbottomnavigationview_ and hwcardview_ entries start a long hw-prefixed block. It runs
   * without breaks from 0x0107 to 0x013a, and hwid_ and hwpush_ entries sit inside it in name
   * order.
   */
  public static final int hwbottomnavigationview_auxiliary_popup_layout = 0x7f0e0107;
  public static final int hwbottomnavigationview_item_layout = 0x7f0e0108;
  public static final int hwcardview_footer_three_button = 0x7f0e0109;
  public static final int hwcardview_header_no_button = 0x7f0e010a;
  public static final int hwcardview_header_with_one_button = 0x7f0e010b;
  public static final int hwcardview_header_with_two_button = 0x7f0e010c;
  public static final int hwcardview_layout_stubs = 0x7f0e010d;
  public static final int hwcardview_template_full = 0x7f0e010e;
  public static final int hwid_auth_refuse_permission_dialog = 0x7f0e010f;
  public static final int hwid_auth_webview = 0x7f0e0110;
  public static final int hwpush_trans_activity = 0x7f0e0111;
  /**
   * The hwsearchview_ fields run contiguously from 0x0112 to 0x012b, 26 ids. Most have a
   * _translucent twin that is always the next id, for example 0x0112 and 0x0113 here.
   */
  public static final int hwsearchview_back_icon_hint_search_view = 0x7f0e0112;
  public static final int hwsearchview_back_icon_hint_search_view_translucent = 0x7f0e0113;
  public static final int hwsearchview_icon_hint_scan_intelligent_search_view = 0x7f0e0114;
  public static final int hwsearchview_icon_hint_scan_intelligent_search_view_translucent = 0x7f0e0115;
  public static final int hwsearchview_icon_hint_scan_search_view = 0x7f0e0116;
  public static final int hwsearchview_icon_hint_scan_search_view_translucent = 0x7f0e0117;
  public static final int hwsearchview_icon_hint_search_view = 0x7f0e0118;
  /**
   * The _dark variant takes 0x0119, between the plain 0x0118 and _translucent 0x011a. That makes
   * three ids for one family of search views, not an alternating plain and translucent pair.
   */
  public static final int hwsearchview_icon_hint_search_view_dark = 0x7f0e0119;
  public static final int hwsearchview_icon_hint_search_view_translucent = 0x7f0e011a;
  public static final int hwsearchview_icon_hint_text_inner_search_view = 0x7f0e011b;
  public static final int hwsearchview_icon_hint_text_inner_search_view_translucent = 0x7f0e011c;
  public static final int hwsearchview_icon_hint_text_search_view = 0x7f0e011d;
  public static final int hwsearchview_icon_hint_text_search_view_translucent = 0x7f0e011e;
  public static final int hwsearchview_icon_hint_voice_search_view = 0x7f0e011f;
  public static final int hwsearchview_icon_hint_voice_search_view_dark = 0x7f0e0120;
  public static final int hwsearchview_icon_hint_voice_search_view_translucent = 0x7f0e0121;
  public static final int hwsearchview_one_icon_with_big_title_search_view = 0x7f0e0122;
  public static final int hwsearchview_one_icon_with_big_title_search_view_translucent = 0x7f0e0123;
  public static final int hwsearchview_spinner_icon_hint_search_view = 0x7f0e0124;
  public static final int hwsearchview_spinner_icon_hint_search_view_translucent = 0x7f0e0125;
  public static final int hwsearchview_two_icon_with_big_title_search_view = 0x7f0e0126;
  public static final int hwsearchview_two_icon_with_big_title_search_view_translucent = 0x7f0e0127;
  public static final int hwsearchview_with_big_spinner_search_view = 0x7f0e0128;
  public static final int hwsearchview_with_big_spinner_search_view_translucent = 0x7f0e0129;
  public static final int hwsearchview_with_big_title_search_view = 0x7f0e012a;
  public static final int hwsearchview_with_big_title_search_view_translucent = 0x7f0e012b;
  /**
   * The hwspinner_ fields span 0x012c to 0x0138, 13 contiguous ids, with plain, _dark and
   * _translucent variants as separate constants.
   */
  public static final int hwspinner_dropdown_hint_emui = 0x7f0e012c;
  public static final int hwspinner_dropdown_item = 0x7f0e012d;
  public static final int hwspinner_dropdown_item_autotext = 0x7f0e012e;
  public static final int hwspinner_dropdown_item_autotext_dark = 0x7f0e012f;
  public static final int hwspinner_dropdown_item_autotext_translucent = 0x7f0e0130;
  public static final int hwspinner_dropdown_item_dark = 0x7f0e0131;
  public static final int hwspinner_dropdown_item_image = 0x7f0e0132;
  public static final int hwspinner_dropdown_item_image_dark = 0x7f0e0133;
  public static final int hwspinner_dropdown_item_image_translucent = 0x7f0e0134;
  public static final int hwspinner_dropdown_item_translucent = 0x7f0e0135;
  public static final int hwspinner_item = 0x7f0e0136;
  public static final int hwspinner_item_dark = 0x7f0e0137;
  public static final int hwspinner_item_translucent = 0x7f0e0138;
  public static final int hwsubtab_content = 0x7f0e0139;
  public static final int hwsubtab_content_headline = 0x7f0e013a;
  public static final int ime_base_split_test_activity = 0x7f0e013c;
  public static final int ime_secondary_split_test_activity = 0x7f0e013d;
  public static final int index_table_item = 0x7f0e013e;
  public static final int input_edit_layout_multi_line = 0x7f0e013f;
  public static final int item_hwid_auth_dialog_list = 0x7f0e0143;
  public static final int layout_operate_windows = 0x7f0e014d;
  public static final int login_error_toast = 0x7f0e0166;
  /**
   * The m3_ fields take 0x0168 to 0x016c, five contiguous ids.
   */
  public static final int m3_alert_dialog = 0x7f0e0168;
  public static final int m3_alert_dialog_actions = 0x7f0e0169;
  public static final int m3_alert_dialog_title = 0x7f0e016a;
  public static final int m3_auto_complete_simple_item = 0x7f0e016b;
  public static final int m3_side_sheet_dialog = 0x7f0e016c;
  public static final int m_refresh_footer = 0x7f0e016d;
  public static final int m_refresh_header = 0x7f0e016e;
  /**
   * The material_ fields span 0x016f to 0x017c, 14 contiguous ids.
   */
  public static final int material_chip_input_combo = 0x7f0e016f;
  public static final int material_clock_display = 0x7f0e0170;
  public static final int material_clock_display_divider = 0x7f0e0171;
  public static final int material_clock_period_toggle = 0x7f0e0172;
  public static final int material_clock_period_toggle_land = 0x7f0e0173;
  public static final int material_clockface_textview = 0x7f0e0174;
  public static final int material_clockface_view = 0x7f0e0175;
  public static final int material_radial_view_group = 0x7f0e0176;
  public static final int material_textinput_timepicker = 0x7f0e0177;
  public static final int material_time_chip = 0x7f0e0178;
  public static final int material_time_input = 0x7f0e0179;
  public static final int material_timepicker = 0x7f0e017a;
  public static final int material_timepicker_dialog = 0x7f0e017b;
  public static final int material_timepicker_textinput_display = 0x7f0e017c;
  public static final int mini_program_share = 0x7f0e017f;
  public static final int more_popup_eva = 0x7f0e0181;
  /**
   * The mtrl_ fields form the longest contiguous run here, 0x0182 to 0x01a1, which is 32 ids for
   * 32 fields.
   */
  public static final int mtrl_alert_dialog = 0x7f0e0182;
  public static final int mtrl_alert_dialog_actions = 0x7f0e0183;
  public static final int mtrl_alert_dialog_title = 0x7f0e0184;
  public static final int mtrl_alert_select_dialog_item = 0x7f0e0185;
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e0186;
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e0187;
  public static final int mtrl_auto_complete_simple_item = 0x7f0e0188;
  public static final int mtrl_calendar_day = 0x7f0e0189;
  public static final int mtrl_calendar_day_of_week = 0x7f0e018a;
  public static final int mtrl_calendar_days_of_week = 0x7f0e018b;
  public static final int mtrl_calendar_horizontal = 0x7f0e018c;
  public static final int mtrl_calendar_month = 0x7f0e018d;
  public static final int mtrl_calendar_month_labeled = 0x7f0e018e;
  public static final int mtrl_calendar_month_navigation = 0x7f0e018f;
  public static final int mtrl_calendar_months = 0x7f0e0190;
  public static final int mtrl_calendar_vertical = 0x7f0e0191;
  public static final int mtrl_calendar_year = 0x7f0e0192;
  public static final int mtrl_layout_snackbar = 0x7f0e0193;
  public static final int mtrl_layout_snackbar_include = 0x7f0e0194;
  public static final int mtrl_navigation_rail_item = 0x7f0e0195;
  public static final int mtrl_picker_actions = 0x7f0e0196;
  public static final int mtrl_picker_dialog = 0x7f0e0197;
  public static final int mtrl_picker_fullscreen = 0x7f0e0198;
  public static final int mtrl_picker_header_dialog = 0x7f0e0199;
  public static final int mtrl_picker_header_fullscreen = 0x7f0e019a;
  public static final int mtrl_picker_header_selection_text = 0x7f0e019b;
  public static final int mtrl_picker_header_title_text = 0x7f0e019c;
  public static final int mtrl_picker_header_toggle = 0x7f0e019d;
  public static final int mtrl_picker_text_input_date = 0x7f0e019e;
  public static final int mtrl_picker_text_input_date_range = 0x7f0e019f;
  public static final int mtrl_search_bar = 0x7f0e01a0;
  public static final int mtrl_search_view = 0x7f0e01a1;
  public static final int native_refresh_layout_for_rn = 0x7f0e01a2;
  public static final int navigator_layout = 0x7f0e01a5;
  public static final int no_net_layout = 0x7f0e01a7;
  /**
   * The notification_ fields span 0x01a9 to 0x01b7, 15 contiguous ids.
   */
  public static final int notification_action = 0x7f0e01a9;
  public static final int notification_action_tombstone = 0x7f0e01aa;
  public static final int notification_media_action = 0x7f0e01ab;
  public static final int notification_media_cancel_action = 0x7f0e01ac;
  public static final int notification_template_big_media = 0x7f0e01ad;
  public static final int notification_template_big_media_custom = 0x7f0e01ae;
  public static final int notification_template_big_media_narrow = 0x7f0e01af;
  public static final int notification_template_big_media_narrow_custom = 0x7f0e01b0;
  public static final int notification_template_custom_big = 0x7f0e01b1;
  public static final int notification_template_icon_group = 0x7f0e01b2;
  public static final int notification_template_lines_media = 0x7f0e01b3;
  public static final int notification_template_media = 0x7f0e01b4;
  public static final int notification_template_media_custom = 0x7f0e01b5;
  public static final int notification_template_part_chronometer = 0x7f0e01b6;
  public static final int notification_template_part_time = 0x7f0e01b7;
  public static final int pager_navigator_layout = 0x7f0e01b9;
  public static final int pager_navigator_layout_no_scroll = 0x7f0e01ba;
  public static final int permission_description_item = 0x7f0e01bf;
  public static final int popupwindow = 0x7f0e01c7;
  public static final int push_msg_layout = 0x7f0e01d6;
  public static final int push_msg_view = 0x7f0e01d7;
  public static final int recommend_card = 0x7f0e01d8;
  public static final int redbox_item_frame = 0x7f0e01dd;
  public static final int redbox_item_title = 0x7f0e01de;
  public static final int redbox_view = 0x7f0e01df;
  public static final int refresh_head = 0x7f0e01e0;
  public static final int refresh_header = 0x7f0e01e1;
  /**
   * The scankit_ fields occupy 0x01e4 to 0x01ea, seven contiguous ids.
   */
  public static final int scankit_dialog_custom = 0x7f0e01e4;
  public static final int scankit_dialog_layout = 0x7f0e01e5;
  public static final int scankit_layout = 0x7f0e01e6;
  public static final int scankit_title_landscape = 0x7f0e01e7;
  public static final int scankit_zxl_capture = 0x7f0e01e8;
  public static final int scankit_zxl_capture_customed = 0x7f0e01e9;
  public static final int scankit_zxl_capture_new = 0x7f0e01ea;
  public static final int scrollview_header = 0x7f0e01ec;
  public static final int scrollview_user_header = 0x7f0e01ed;
  public static final int search_footview = 0x7f0e01ee;
  public static final int search_page_discover_content = 0x7f0e01f0;
  public static final int select_dialog_item_material = 0x7f0e01f2;
  public static final int select_dialog_multichoice_material = 0x7f0e01f3;
  public static final int select_dialog_singlechoice_material = 0x7f0e01f4;
  /**
   * The field is spelled sevices_items; references must use this exact name.
   */
  public static final int sevices_items = 0x7f0e01f8;
  public static final int share_dialog_item = 0x7f0e01f9;
  public static final int share_dialog_item_other = 0x7f0e01fa;
  public static final int share_tab_view = 0x7f0e0202;
  public static final int share_view = 0x7f0e0206;
  public static final int sharemoney_mini_program_share = 0x7f0e0208;
  public static final int single_page = 0x7f0e020a;
  public static final int support_simple_spinner_dropdown_item = 0x7f0e0210;
  public static final int tab_view_layout = 0x7f0e0211;
  public static final int to_other_app = 0x7f0e0218;
  public static final int to_other_app_view = 0x7f0e0219;
  public static final int view_create_time_addr = 0x7f0e022c;
  /**
   * The jallevio_ entries follow view_create_time_addr instead of sitting in alphabetical place,
   * because the declarations are ordered by ascending id: 0x022c, then 0x022f, 0x0230 and 0x0231.
   */
  public static final int jallevio_actionbar_layout = 0x7f0e022f;
  public static final int jallevio_permission_dialog = 0x7f0e0230;
  public static final int jallevio_permission_view = 0x7f0e0231;
  public static final int web_load_progress = 0x7f0e0236;
  /**
   * This is the highest layout id declared here, 0x7f0e0237, entry index 0x0237 or 567. Values
   * rise strictly from the top of the class down to this line.
   */
  public static final int webview_dialog_layout = 0x7f0e0237;
}
