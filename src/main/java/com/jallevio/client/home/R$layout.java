/*
 * Holds the integer ids of layout resources as a flat table of public static final int fields, one
 * per layout name, with no behavior of its own. Each field is a compile-time constant, so code
 * compiled against this class gets the number inlined into its own class file rather than reading
 * it here at run time. As a result, a changed value only reaches a caller once that caller is
 * recompiled. The ids rise strictly from the first field to the last, so no two of the 353 names
 * share an id.
 */
package com.jallevio.client.home;

/**
 * Final with only a private constructor, so the class can be neither subclassed nor instantiated
 * and its fields are reached statically; for example R$layout.abc_tooltip yields 2131623963.
 * Because every field is a constant expression, each one is also legal as a case label in a switch
 * over a layout id, and the strictly rising values mean such a switch can never hit a duplicate
 * label.
 */
public final class R$layout {
    /**
     * The 28 fields from here through abc_tooltip form one unbroken run from 2131623936 up to
     * 2131623936 + 27 = 2131623963, each exactly one above the last. Code needing one of these ids
     * should still name the field rather than add an offset to a neighbour, because the run stops
     * right after abc_tooltip.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * The sequence breaks here: 2131623967 is 4 above abc_tooltip's 2131623963, and the next three
     * steps are 9, 3 and 19 (to 2131623976, 2131623979 and 2131623998). Declaration order matches
     * numeric order, but the distance between adjacent fields is not fixed, so neither position
     * nor arithmetic can stand in for a field name.
     */
    public static final int action_bar_new_layout = 2131623967;
    public static final int activity_discover_page = 2131623976;
    public static final int activity_endisable_service = 2131623979;
    public static final int activity_react_fragment = 2131623998;
    /**
     * A jump of 17 from 2131623998 to 2131624015. back_other_app_layout follows at 2131624016,
     * then there is a step of 5 to card_dialog at 2131624021.
     */
    public static final int autofill_inline_suggestion = 2131624015;
    public static final int back_other_app_layout = 2131624016;
    public static final int card_dialog = 2131624021;
    public static final int card_share_dialog = 2131624022;
    public static final int cart_empty_list_item = 2131624023;
    public static final int cart_empty_prd_promo_labels = 2131624024;
    public static final int comment_none_content = 2131624027;
    /**
     * From common_exception_alert_include at 2131624031 through coupon_foot_list at 2131624057,
     * the 27 fields are consecutive, since 2131624031 + 26 = 2131624057. The common_ prefix alone
     * covers the first 24 of them, ending at 2131624054.
     */
    public static final int common_exception_alert_include = 2131624031;
    public static final int common_exception_alert_view = 2131624032;
    public static final int common_item_one_col_layout = 2131624033;
    public static final int common_mini_program_share = 2131624034;
    public static final int common_multiple_poster_channel = 2131624035;
    public static final int common_multiple_poster_layout = 2131624036;
    public static final int common_multiple_poster_layout_pad = 2131624037;
    public static final int common_network_error_alert = 2131624038;
    public static final int common_network_error_alert_include = 2131624039;
    public static final int common_poster_image = 2131624040;
    public static final int common_poster_image_pad = 2131624041;
    public static final int common_rc_empty = 2131624042;
    public static final int common_rc_network_error = 2131624043;
    public static final int common_rc_progress = 2131624044;
    public static final int common_server_error_alert_include = 2131624045;
    public static final int common_share_activity_poster_layout = 2131624046;
    public static final int common_share_layout = 2131624047;
    public static final int common_share_mini_program = 2131624048;
    public static final int common_share_poster_channel = 2131624049;
    public static final int common_share_poster_layout = 2131624050;
    public static final int common_sharelayout_poster = 2131624051;
    public static final int common_sub_tab_layout = 2131624052;
    public static final int common_sub_tab_layout_account = 2131624053;
    public static final int common_teambuy_sharelayout = 2131624054;
    public static final int content_view_layout = 2131624055;
    public static final int coupon_code_oned_layout = 2131624056;
    public static final int coupon_foot_list = 2131624057;
    /**
     * custom_dialog sits at 2131624059, two above coupon_foot_list, so one number is skipped
     * before it; the two progressbar fields follow at 2131624060 and 2131624061.
     */
    public static final int custom_dialog = 2131624059;
    public static final int custom_photo_progressbar = 2131624060;
    public static final int custom_progressbar = 2131624061;
    /**
     * Another unbroken run starts here: 19 fields from define_toast at 2131624063 to
     * dev_loading_view at 2131624081. It includes the 15 design_ fields at 2131624066 through
     * 2131624080.
     */
    public static final int define_toast = 2131624063;
    public static final int define_toast_hm = 2131624064;
    public static final int define_toast_video = 2131624065;
    public static final int design_bottom_navigation_item = 2131624066;
    public static final int design_bottom_sheet_dialog = 2131624067;
    public static final int design_layout_snackbar = 2131624068;
    public static final int design_layout_snackbar_include = 2131624069;
    public static final int design_layout_tab_icon = 2131624070;
    public static final int design_layout_tab_text = 2131624071;
    public static final int design_menu_item_action_area = 2131624072;
    public static final int design_navigation_item = 2131624073;
    public static final int design_navigation_item_header = 2131624074;
    public static final int design_navigation_item_separator = 2131624075;
    public static final int design_navigation_item_subheader = 2131624076;
    public static final int design_navigation_menu = 2131624077;
    public static final int design_navigation_menu_item = 2131624078;
    public static final int design_text_input_end_icon = 2131624079;
    public static final int design_text_input_start_icon = 2131624080;
    public static final int dev_loading_view = 2131624081;
    /**
     * The 45 dialog_ fields lie between 2131624084 and 2131624144, a span of 61 numbers, so 16
     * numbers inside that span belong to no field in this class. Stretches of the span are
     * consecutive, but gaps appear between them, for example the step from 2131624094 to
     * 2131624100.
     */
    public static final int dialog_bonus_point = 2131624084;
    public static final int dialog_bottom_no_title_one_button_view = 2131624085;
    public static final int dialog_bottom_save_image = 2131624086;
    public static final int dialog_cart_confirm_delete = 2131624087;
    public static final int dialog_checkbox_no_title = 2131624089;
    public static final int dialog_checkbox_no_title2 = 2131624090;
    public static final int dialog_complain_more_opt = 2131624091;
    public static final int dialog_complain_web_view = 2131624092;
    public static final int dialog_editor_text = 2131624094;
    /**
     * A step of 6 from dialog_editor_text's 2131624094. From here to dialog_live_stay at
     * 2131624117, the ids run on without a gap: 18 fields in a row, since 2131624100 + 17 =
     * 2131624117.
     */
    public static final int dialog_font_scale_click_long = 2131624100;
    public static final int dialog_group_marketing_ads = 2131624101;
    public static final int dialog_guide_end = 2131624102;
    public static final int dialog_guide_end_landscape = 2131624103;
    public static final int dialog_guide_stay = 2131624104;
    public static final int dialog_guide_stay_landscape = 2131624105;
    public static final int dialog_guide_store_info = 2131624106;
    public static final int dialog_have_list = 2131624107;
    /**
     * The plain, _dark and _light dialog_have_title fields take three consecutive ids, 2131624108
     * to 2131624110. The dialog_hm_oder trio continues straight on at 2131624111 to 2131624113.
     */
    public static final int dialog_have_title = 2131624108;
    public static final int dialog_have_title_dark = 2131624109;
    public static final int dialog_have_title_light = 2131624110;
    public static final int dialog_hm_oder = 2131624111;
    public static final int dialog_hm_oder_dark = 2131624112;
    public static final int dialog_hm_oder_light = 2131624113;
    public static final int dialog_hm_pay = 2131624114;
    public static final int dialog_list_check_items = 2131624115;
    public static final int dialog_list_items = 2131624116;
    public static final int dialog_live_stay = 2131624117;
    /**
     * After dialog_live_stay at 2131624117 one number is skipped. The seven fields from here to
     * dialog_no_title_view_setting are consecutive, 2131624119 through 2131624125, and then steps
     * of 4, 2, 3, 2 and 2 lead to dialog_tax_grossup_desc_view at 2131624138.
     */
    public static final int dialog_no_title = 2131624119;
    public static final int dialog_no_title_button = 2131624120;
    public static final int dialog_no_title_one_button_evaluate_view = 2131624121;
    public static final int dialog_no_title_one_button_view = 2131624122;
    public static final int dialog_no_title_three_button = 2131624123;
    public static final int dialog_no_title_view = 2131624124;
    public static final int dialog_no_title_view_setting = 2131624125;
    public static final int dialog_points_auto_picked = 2131624129;
    public static final int dialog_question = 2131624131;
    public static final int dialog_services_protocols = 2131624134;
    public static final int dialog_stop_service_view_setting = 2131624136;
    public static final int dialog_tax_grossup_desc_view = 2131624138;
    public static final int dialog_title_one_button_view = 2131624139;
    public static final int dialog_title_pic_view = 2131624140;
    public static final int dialog_title_view = 2131624141;
    public static final int dialog_title_view_landscape = 2131624142;
    public static final int dialog_watch_add_cart = 2131624143;
    public static final int dialog_webview = 2131624144;
    /**
     * A step of 10 from dialog_webview at 2131624144 to 2131624154, followed by a step of 9 to
     * evaluate_select_img at 2131624163.
     */
    public static final int discovery_exception_layout = 2131624154;
    public static final int evaluate_select_img = 2131624163;
    public static final int exception_layout = 2131624164;
    /**
     * The 10 exo_ fields run consecutively from 2131624165 to 2131624174. The two fields just
     * above them, at 2131624163 and 2131624164, extend that run to 12 ids.
     */
    public static final int exo_legacy_player_control_view = 2131624165;
    public static final int exo_list_divider = 2131624166;
    public static final int exo_player_control_ffwd_button = 2131624167;
    public static final int exo_player_control_rewind_button = 2131624168;
    public static final int exo_player_control_view = 2131624169;
    public static final int exo_player_view = 2131624170;
    public static final int exo_styled_settings_list = 2131624171;
    public static final int exo_styled_settings_list_item = 2131624172;
    public static final int exo_styled_sub_settings_list_item = 2131624173;
    public static final int exo_track_selection_dialog = 2131624174;
    /**
     * Steps here are 2, 4, 1 and then 14: from 2131624174 to 2131624176, then 2131624180,
     * 2131624181 and home_list_ads at 2131624195.
     */
    public static final int experience_feed_back = 2131624176;
    public static final int footview_pb = 2131624180;
    public static final int fps_view = 2131624181;
    public static final int home_list_ads = 2131624195;
    public static final int hot_word = 2131624197;
    /**
     * The longest unbroken run in the class starts here: 53 fields from hover_popup at 2131624198
     * to hwsubtab_content_headline at 2131624250, since 2131624198 + 52 = 2131624250.
     */
    public static final int hover_popup = 2131624198;
    public static final int hwbottomnavigationview_auxiliary_popup_layout = 2131624199;
    public static final int hwbottomnavigationview_item_layout = 2131624200;
    public static final int hwcardview_footer_three_button = 2131624201;
    public static final int hwcardview_header_no_button = 2131624202;
    public static final int hwcardview_header_with_one_button = 2131624203;
    public static final int hwcardview_header_with_two_button = 2131624204;
    public static final int hwcardview_layout_stubs = 2131624205;
    public static final int hwcardview_template_full = 2131624206;
    public static final int hwid_auth_refuse_permission_dialog = 2131624207;
    public static final int hwid_auth_webview = 2131624208;
    public static final int hwpush_trans_activity = 2131624209;
    /**
     * Inside that run, the 26 hwsearchview_ fields take 2131624210 to 2131624235. Each of the 12
     * base names is followed by its _translucent partner, and the two _dark fields sit between a
     * base and its partner. For example, the plain icon_hint_search_view is 2131624216, its _dark
     * is 2131624217 and its _translucent is 2131624218.
     */
    public static final int hwsearchview_back_icon_hint_search_view = 2131624210;
    public static final int hwsearchview_back_icon_hint_search_view_translucent = 2131624211;
    public static final int hwsearchview_icon_hint_scan_intelligent_search_view = 2131624212;
    public static final int hwsearchview_icon_hint_scan_intelligent_search_view_translucent = 2131624213;
    public static final int hwsearchview_icon_hint_scan_search_view = 2131624214;
    public static final int hwsearchview_icon_hint_scan_search_view_translucent = 2131624215;
    public static final int hwsearchview_icon_hint_search_view = 2131624216;
    public static final int hwsearchview_icon_hint_search_view_dark = 2131624217;
    public static final int hwsearchview_icon_hint_search_view_translucent = 2131624218;
    public static final int hwsearchview_icon_hint_text_inner_search_view = 2131624219;
    public static final int hwsearchview_icon_hint_text_inner_search_view_translucent = 2131624220;
    public static final int hwsearchview_icon_hint_text_search_view = 2131624221;
    public static final int hwsearchview_icon_hint_text_search_view_translucent = 2131624222;
    public static final int hwsearchview_icon_hint_voice_search_view = 2131624223;
    public static final int hwsearchview_icon_hint_voice_search_view_dark = 2131624224;
    public static final int hwsearchview_icon_hint_voice_search_view_translucent = 2131624225;
    public static final int hwsearchview_one_icon_with_big_title_search_view = 2131624226;
    public static final int hwsearchview_one_icon_with_big_title_search_view_translucent = 2131624227;
    public static final int hwsearchview_spinner_icon_hint_search_view = 2131624228;
    public static final int hwsearchview_spinner_icon_hint_search_view_translucent = 2131624229;
    public static final int hwsearchview_two_icon_with_big_title_search_view = 2131624230;
    public static final int hwsearchview_two_icon_with_big_title_search_view_translucent = 2131624231;
    public static final int hwsearchview_with_big_spinner_search_view = 2131624232;
    public static final int hwsearchview_with_big_spinner_search_view_translucent = 2131624233;
    public static final int hwsearchview_with_big_title_search_view = 2131624234;
    public static final int hwsearchview_with_big_title_search_view_translucent = 2131624235;
    /**
     * The 13 hwspinner_ fields, 2131624236 to 2131624248, follow the names as spelled rather than
     * grouping each base with its variants. So hwspinner_dropdown_item at 2131624237 and
     * hwspinner_dropdown_item_dark at 2131624241 are 4 apart, with the three autotext ids between
     * them.
     */
    public static final int hwspinner_dropdown_hint_emui = 2131624236;
    public static final int hwspinner_dropdown_item = 2131624237;
    public static final int hwspinner_dropdown_item_autotext = 2131624238;
    public static final int hwspinner_dropdown_item_autotext_dark = 2131624239;
    public static final int hwspinner_dropdown_item_autotext_translucent = 2131624240;
    public static final int hwspinner_dropdown_item_dark = 2131624241;
    public static final int hwspinner_dropdown_item_image = 2131624242;
    public static final int hwspinner_dropdown_item_image_dark = 2131624243;
    public static final int hwspinner_dropdown_item_image_translucent = 2131624244;
    public static final int hwspinner_dropdown_item_translucent = 2131624245;
    public static final int hwspinner_item = 2131624246;
    public static final int hwspinner_item_dark = 2131624247;
    public static final int hwspinner_item_translucent = 2131624248;
    public static final int hwsubtab_content = 2131624249;
    public static final int hwsubtab_content_headline = 2131624250;
    /**
     * A step of 2 from 2131624250, then four consecutive ids from 2131624252 to
     * input_edit_layout_multi_line at 2131624255.
     */
    public static final int ime_base_split_test_activity = 2131624252;
    public static final int ime_secondary_split_test_activity = 2131624253;
    public static final int index_table_item = 2131624254;
    public static final int input_edit_layout_multi_line = 2131624255;
    /**
     * A sparse stretch: steps of 4, 4, 1, 2 and 3 reach layout_operate_windows at 2131624269, and
     * a step of 25 then reaches login_error_toast at 2131624294.
     */
    public static final int item_hwid_auth_dialog_list = 2131624259;
    public static final int item_scope = 2131624263;
    public static final int item_scope_question = 2131624264;
    public static final int item_shop_address = 2131624266;
    public static final int layout_operate_windows = 2131624269;
    public static final int login_error_toast = 2131624294;
    /**
     * m3_alert_dialog begins a run of 24 consecutive ids, from 2131624296 to mini_program_share at
     * 2131624319. The run covers the 5 m3_ fields, the two m_refresh_ fields, the 14 material_
     * fields, the two media_ fields and mini_program_share: 5 + 2 + 14 + 2 + 1 = 24.
     */
    public static final int m3_alert_dialog = 2131624296;
    public static final int m3_alert_dialog_actions = 2131624297;
    public static final int m3_alert_dialog_title = 2131624298;
    public static final int m3_auto_complete_simple_item = 2131624299;
    public static final int m3_side_sheet_dialog = 2131624300;
    public static final int m_refresh_footer = 2131624301;
    public static final int m_refresh_header = 2131624302;
    public static final int material_chip_input_combo = 2131624303;
    public static final int material_clock_display = 2131624304;
    public static final int material_clock_display_divider = 2131624305;
    public static final int material_clock_period_toggle = 2131624306;
    public static final int material_clock_period_toggle_land = 2131624307;
    public static final int material_clockface_textview = 2131624308;
    public static final int material_clockface_view = 2131624309;
    public static final int material_radial_view_group = 2131624310;
    public static final int material_textinput_timepicker = 2131624311;
    public static final int material_time_chip = 2131624312;
    public static final int material_time_input = 2131624313;
    public static final int material_timepicker = 2131624314;
    public static final int material_timepicker_dialog = 2131624315;
    public static final int material_timepicker_textinput_display = 2131624316;
    public static final int media_3d_popup = 2131624317;
    public static final int media_3d_view = 2131624318;
    public static final int mini_program_share = 2131624319;
    /**
     * After one skipped number, more_popup_eva at 2131624321 opens a run of 37 ids ending at
     * navigator_layout, 2131624321 + 36 = 2131624357. Thirty-two of those ids are the mtrl_ fields
     * from 2131624322 to 2131624353.
     */
    public static final int more_popup_eva = 2131624321;
    public static final int mtrl_alert_dialog = 2131624322;
    public static final int mtrl_alert_dialog_actions = 2131624323;
    public static final int mtrl_alert_dialog_title = 2131624324;
    public static final int mtrl_alert_select_dialog_item = 2131624325;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624326;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624327;
    public static final int mtrl_auto_complete_simple_item = 2131624328;
    public static final int mtrl_calendar_day = 2131624329;
    public static final int mtrl_calendar_day_of_week = 2131624330;
    public static final int mtrl_calendar_days_of_week = 2131624331;
    public static final int mtrl_calendar_horizontal = 2131624332;
    public static final int mtrl_calendar_month = 2131624333;
    public static final int mtrl_calendar_month_labeled = 2131624334;
    public static final int mtrl_calendar_month_navigation = 2131624335;
    public static final int mtrl_calendar_months = 2131624336;
    public static final int mtrl_calendar_vertical = 2131624337;
    public static final int mtrl_calendar_year = 2131624338;
    public static final int mtrl_layout_snackbar = 2131624339;
    public static final int mtrl_layout_snackbar_include = 2131624340;
    public static final int mtrl_navigation_rail_item = 2131624341;
    public static final int mtrl_picker_actions = 2131624342;
    public static final int mtrl_picker_dialog = 2131624343;
    public static final int mtrl_picker_fullscreen = 2131624344;
    public static final int mtrl_picker_header_dialog = 2131624345;
    public static final int mtrl_picker_header_fullscreen = 2131624346;
    public static final int mtrl_picker_header_selection_text = 2131624347;
    public static final int mtrl_picker_header_title_text = 2131624348;
    public static final int mtrl_picker_header_toggle = 2131624349;
    public static final int mtrl_picker_text_input_date = 2131624350;
    public static final int mtrl_picker_text_input_date_range = 2131624351;
    public static final int mtrl_search_bar = 2131624352;
    public static final int mtrl_search_view = 2131624353;
    public static final int native_refresh_layout_for_rn = 2131624354;
    public static final int navigation_bar = 2131624355;
    public static final int navigation_bar_item = 2131624356;
    public static final int navigator_layout = 2131624357;
    /**
     * no_net_layout is 2 above navigator_layout. From notification_action at 2131624361 to
     * pager_navigator_layout_no_scroll at 2131624378, the 18 ids are consecutive, and the first 15
     * of them are notification_ fields.
     */
    public static final int no_net_layout = 2131624359;
    public static final int notification_action = 2131624361;
    public static final int notification_action_tombstone = 2131624362;
    public static final int notification_media_action = 2131624363;
    public static final int notification_media_cancel_action = 2131624364;
    public static final int notification_template_big_media = 2131624365;
    public static final int notification_template_big_media_custom = 2131624366;
    public static final int notification_template_big_media_narrow = 2131624367;
    public static final int notification_template_big_media_narrow_custom = 2131624368;
    public static final int notification_template_custom_big = 2131624369;
    public static final int notification_template_icon_group = 2131624370;
    public static final int notification_template_lines_media = 2131624371;
    public static final int notification_template_media = 2131624372;
    public static final int notification_template_media_custom = 2131624373;
    public static final int notification_template_part_chronometer = 2131624374;
    public static final int notification_template_part_time = 2131624375;
    public static final int nps_privacy_dialog_web = 2131624376;
    public static final int pager_navigator_layout = 2131624377;
    public static final int pager_navigator_layout_no_scroll = 2131624378;
    /**
     * Steps of 5, 8, 2 and 11 take the ids from 2131624378 to 2131624383, 2131624391, 2131624393
     * and then push_coupon_popup at 2131624404.
     */
    public static final int permission_description_item = 2131624383;
    public static final int popupwindow = 2131624391;
    public static final int prd_more_progress_cn = 2131624393;
    /**
     * The four push_ fields and recommend_card are consecutive, 2131624404 to 2131624408. A step
     * of 5 then starts another run of five at redbox_item_frame, 2131624413 to refresh_header at
     * 2131624417.
     */
    public static final int push_coupon_popup = 2131624404;
    public static final int push_coupon_popup_middle = 2131624405;
    public static final int push_msg_layout = 2131624406;
    public static final int push_msg_view = 2131624407;
    public static final int recommend_card = 2131624408;
    public static final int redbox_item_frame = 2131624413;
    public static final int redbox_item_title = 2131624414;
    public static final int redbox_view = 2131624415;
    public static final int refresh_head = 2131624416;
    public static final int refresh_header = 2131624417;
    /**
     * After a step of 3, the seven scankit_ fields take 2131624420 to 2131624426. The run
     * continues unbroken through search_footview at 2131624430, 11 ids in all.
     */
    public static final int scankit_dialog_custom = 2131624420;
    public static final int scankit_dialog_layout = 2131624421;
    public static final int scankit_layout = 2131624422;
    public static final int scankit_title_landscape = 2131624423;
    public static final int scankit_zxl_capture = 2131624424;
    public static final int scankit_zxl_capture_customed = 2131624425;
    public static final int scankit_zxl_capture_new = 2131624426;
    public static final int scope_view = 2131624427;
    public static final int scrollview_header = 2131624428;
    public static final int scrollview_user_header = 2131624429;
    public static final int search_footview = 2131624430;
    /**
     * Steps of 2 and 2 reach 2131624432 and 2131624434, after which the three select_dialog_
     * fields are consecutive up to 2131624436.
     */
    public static final int search_page_discover_content = 2131624432;
    public static final int select_dialog_item_material = 2131624434;
    public static final int select_dialog_multichoice_material = 2131624435;
    public static final int select_dialog_singlechoice_material = 2131624436;
    /**
     * sevices_items at 2131624440 starts 19 consecutive ids ending at single_page, 2131624458. The
     * 15 share_ fields among them run from 2131624441 to 2131624455. Order follows spelling
     * character by character, so share_poster_layou_new (2131624447) comes before
     * share_poster_layout (2131624448).
     */
    public static final int sevices_items = 2131624440;
    public static final int share_dialog_item = 2131624441;
    public static final int share_dialog_item_other = 2131624442;
    public static final int share_layout = 2131624443;
    public static final int share_no_screen = 2131624444;
    public static final int share_poster_activity_layout = 2131624445;
    public static final int share_poster_dialog_layout = 2131624446;
    public static final int share_poster_layou_new = 2131624447;
    public static final int share_poster_layout = 2131624448;
    public static final int share_screen = 2131624449;
    public static final int share_tab_view = 2131624450;
    public static final int share_title_layout = 2131624451;
    public static final int share_unified_dailog_layout = 2131624452;
    public static final int share_unified_nm_dailog_layout = 2131624453;
    public static final int share_view = 2131624454;
    public static final int share_view_center = 2131624455;
    public static final int sharemoney_mini_program_share = 2131624456;
    public static final int sharemoney_poster_layout = 2131624457;
    public static final int single_page = 2131624458;
    /**
     * Steps of 4, 2, 1, 7, 1 and 19 lead from single_page at 2131624458 to view_create_time_addr
     * at 2131624492.
     */
    public static final int staggered_content_view_layout = 2131624462;
    public static final int support_simple_spinner_dropdown_item = 2131624464;
    public static final int tab_view_layout = 2131624465;
    public static final int to_other_app = 2131624472;
    public static final int to_other_app_view = 2131624473;
    public static final int view_create_time_addr = 2131624492;
    /**
     * The three jallevio_ fields take consecutive ids 2131624495 to 2131624497 and sit after
     * view_create_time_addr. Everywhere else in the class the name order matches the id order, but
     * these three break it while the numbers still rise, so name order cannot predict id order
     * here.
     */
    public static final int jallevio_actionbar_layout = 2131624495;
    public static final int jallevio_permission_dialog = 2131624496;
    public static final int jallevio_permission_view = 2131624497;
    /**
     * A step of 5 from 2131624497, then the last three fields run consecutively to
     * window_scene_poster at 2131624504, the highest id in the class.
     */
    public static final int web_load_progress = 2131624502;
    public static final int webview_dialog_layout = 2131624503;
    public static final int window_scene_poster = 2131624504;

    /**
     * Private and empty so that no instance can be made.
     */
    private R$layout() {
    }
}
