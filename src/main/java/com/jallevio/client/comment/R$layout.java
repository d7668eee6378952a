/*
 * Declares 442 named int constants, one per line, inside a final class that no outside code can
 * instantiate, so the class acts purely as a lookup table of identifiers read through static field
 * access such as R$layout.about. Every field is public static final with a literal initializer.
 * That makes each one a compile-time constant: callers get the number copied into their own
 * compiled code, and reading a field does not trigger initialization of this class. The values
 * shown rise from 2131623936 on the first constant to 2131624505 on the last, so all fit in a
 * positive int below 2147483647.
 */
package com.jallevio.client.comment;

/**
 * The dollar sign is a legal Java identifier character, so source code names this class literally
 * as R$layout. Being final, it cannot be subclassed, so no other type can add or shadow constants
 * under this name. It declares no methods and no static initializer, only the fields below and a
 * private constructor.
 */
public final class R$layout {
    /**
     * The run from here through abc_tooltip holds 28 constants whose values step by exactly one,
     * 2131623936 up to 2131623963. Adjacent values differ, but code must compare identifiers by
     * equality with these names rather than by arithmetic on them, because later runs are not
     * contiguous.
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
     * about, about_license and about_notice continue the single-step sequence from the run above:
     * 2131623964, 2131623965, 2131623966. Because these are compile-time constants, a value edited
     * here only reaches classes that are recompiled, since each caller holds its own inlined copy.
     */
    public static final int about = 2131623964;
    public static final int about_license = 2131623965;
    public static final int about_notice = 2131623966;
    /**
     * action_bar_new_layout is 2131623967 and the next constant, activity_add_evaluate, is
     * 2131623969, a step of two. Anything that derives one identifier from another by adding an
     * offset would therefore land on a number that no field in this class holds.
     */
    public static final int action_bar_new_layout = 2131623967;
    /**
     * Steps through the activity_ group are irregular. For example, 2131623969 to 2131623970 is a
     * step of one, 2131623970 to 2131623972 is a step of two, and activity_endisable_service at
     * 2131623979 follows 2131623976. Any loop over these must use the named fields themselves, not
     * a numeric range.
     */
    public static final int activity_add_evaluate = 2131623969;
    public static final int activity_additional_comments_view = 2131623970;
    public static final int activity_comment = 2131623972;
    public static final int activity_comment_detail = 2131623973;
    public static final int activity_contact_service = 2131623974;
    public static final int activity_discover_page = 2131623976;
    public static final int activity_endisable_service = 2131623979;
    public static final int activity_evaluate = 2131623980;
    public static final int activity_evaluate_button_item = 2131623981;
    public static final int activity_evaluate_detail_or_modify = 2131623982;
    public static final int activity_evaluate_logistic_evaluate = 2131623983;
    public static final int activity_evaluate_prd = 2131623984;
    public static final int activity_experience_recommend = 2131623985;
    public static final int activity_font_setting = 2131623986;
    public static final int activity_font_size = 2131623987;
    public static final int activity_image_grid = 2131623988;
    public static final int activity_location = 2131623989;
    public static final int activity_message_notify = 2131623990;
    public static final int activity_preview_big_pic = 2131623995;
    /**
     * Identifiers such as activity_product_user_experientce and activity_rname_verify must be
     * referenced exactly as declared, because Java resolves static fields by exact, case-sensitive
     * name. A differently spelled reference fails to compile rather than falling back to a nearby
     * constant.
     */
    public static final int activity_product_user_experientce = 2131623997;
    public static final int activity_rn_h5_car_detail = 2131623999;
    public static final int activity_rname_verify = 2131624000;
    public static final int activity_scene_web_page = 2131624001;
    /**
     * autofill_inline_suggestion is 2131624015, fourteen above the preceding
     * activity_scene_web_page at 2131624001. It is the largest single gap in this region, so the
     * number alone does not tell whether two identifiers are neighbours in the list.
     */
    public static final int autofill_inline_suggestion = 2131624015;
    public static final int back_other_app_layout = 2131624016;
    public static final int camera_canvideo = 2131624019;
    public static final int camera_preview = 2131624020;
    public static final int card_dialog = 2131624021;
    public static final int card_share_dialog = 2131624022;
    public static final int cart_empty_list_item = 2131624023;
    public static final int cart_empty_prd_promo_labels = 2131624024;
    /**
     * The comment_ constants run consecutively from 2131624025 to 2131624029. Being compile-time
     * constants, they can serve directly as case labels in a switch over an int identifier. The
     * compiler rejects such a switch if two case labels share a value.
     */
    public static final int comment_item_video = 2131624025;
    public static final int comment_item_video_and_image = 2131624026;
    public static final int comment_none_content = 2131624027;
    public static final int comment_reply_item = 2131624028;
    public static final int comment_tags_view = 2131624029;
    /**
     * The common_ group is contiguous from 2131624031 to 2131624054, one step per declaration. The
     * ordering follows the names alphabetically, so a constant inserted by name between two others
     * could not keep single-step spacing without renumbering its neighbours.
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
     * custom_dialog is 2131624059, two above coupon_foot_list at 2131624057. define_toast at
     * 2131624063 in turn follows custom_progressbar at 2131624061. These skipped values are
     * reasons not to treat the identifiers as array indexes after subtracting a base.
     */
    public static final int custom_dialog = 2131624059;
    public static final int custom_photo_progressbar = 2131624060;
    public static final int custom_progressbar = 2131624061;
    public static final int define_toast = 2131624063;
    public static final int define_toast_hm = 2131624064;
    public static final int define_toast_video = 2131624065;
    /**
     * The design_ run is 14 constants, 2131624066 through 2131624079 and on into 2131624080. With
     * dev_loading_view at 2131624081 right after it, the run stays contiguous across the change of
     * prefix.
     */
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
     * dialog_bonus_point at 2131624084 sits three above dev_loading_view at 2131624081. From here
     * the dialog_ group mostly steps by one, but dialog_checkbox_no_title at 2131624089 follows
     * 2131624087 and dialog_points_auto_picked at 2131624129 follows 2131624126.
     */
    public static final int dialog_bonus_point = 2131624084;
    public static final int dialog_bottom_no_title_one_button_view = 2131624085;
    public static final int dialog_bottom_save_image = 2131624086;
    public static final int dialog_cart_confirm_delete = 2131624087;
    public static final int dialog_checkbox_no_title = 2131624089;
    public static final int dialog_checkbox_no_title2 = 2131624090;
    public static final int dialog_complain_more_opt = 2131624091;
    public static final int dialog_complain_web_view = 2131624092;
    public static final int dialog_draw_prize_result = 2131624093;
    public static final int dialog_editor_text = 2131624094;
    public static final int dialog_emui = 2131624095;
    public static final int dialog_evaluate_delete_tags_tips = 2131624096;
    public static final int dialog_evaluate_no_draw_prize = 2131624097;
    public static final int dialog_evaluate_point = 2131624098;
    public static final int dialog_feed_back = 2131624099;
    public static final int dialog_font_scale_click_long = 2131624100;
    public static final int dialog_group_marketing_ads = 2131624101;
    public static final int dialog_guide_end = 2131624102;
    public static final int dialog_guide_end_landscape = 2131624103;
    public static final int dialog_guide_stay = 2131624104;
    public static final int dialog_guide_stay_landscape = 2131624105;
    public static final int dialog_guide_store_info = 2131624106;
    public static final int dialog_have_list = 2131624107;
    public static final int dialog_have_title = 2131624108;
    /**
     * The _dark and _light variants are separate constants with distinct values, for example
     * 2131624109 and 2131624110 beside dialog_have_title at 2131624108. Code choosing a variant
     * must pick the field explicitly; no value is derived from another by a fixed offset.
     */
    public static final int dialog_have_title_dark = 2131624109;
    public static final int dialog_have_title_light = 2131624110;
    public static final int dialog_hm_oder = 2131624111;
    public static final int dialog_hm_oder_dark = 2131624112;
    public static final int dialog_hm_oder_light = 2131624113;
    public static final int dialog_hm_pay = 2131624114;
    public static final int dialog_list_check_items = 2131624115;
    public static final int dialog_list_items = 2131624116;
    public static final int dialog_live_stay = 2131624117;
    public static final int dialog_message_tips = 2131624118;
    public static final int dialog_no_title = 2131624119;
    public static final int dialog_no_title_button = 2131624120;
    public static final int dialog_no_title_one_button_evaluate_view = 2131624121;
    public static final int dialog_no_title_one_button_view = 2131624122;
    public static final int dialog_no_title_three_button = 2131624123;
    public static final int dialog_no_title_view = 2131624124;
    public static final int dialog_no_title_view_setting = 2131624125;
    public static final int dialog_notify_sys_message_close = 2131624126;
    public static final int dialog_points_auto_picked = 2131624129;
    public static final int dialog_question = 2131624131;
    public static final int dialog_scene_share = 2131624133;
    public static final int dialog_services_protocols = 2131624134;
    public static final int dialog_stop_service_error = 2131624135;
    public static final int dialog_stop_service_view_setting = 2131624136;
    public static final int dialog_system_error = 2131624137;
    public static final int dialog_tax_grossup_desc_view = 2131624138;
    public static final int dialog_title_one_button_view = 2131624139;
    public static final int dialog_title_pic_view = 2131624140;
    public static final int dialog_title_view = 2131624141;
    public static final int dialog_title_view_landscape = 2131624142;
    public static final int dialog_watch_add_cart = 2131624143;
    public static final int dialog_webview = 2131624144;
    /**
     * discovery_exception_layout is 2131624154, ten above dialog_webview at 2131624144.
     * empty_point_list at 2131624156 then skips one value again, so neither step can be assumed
     * from the names' order.
     */
    public static final int discovery_exception_layout = 2131624154;
    public static final int empty_point_list = 2131624156;
    public static final int evaluate_choose_pic_video = 2131624157;
    public static final int evaluate_draw_prize_layout = 2131624158;
    public static final int evaluate_img = 2131624159;
    public static final int evaluate_pic_video = 2131624160;
    public static final int evaluate_prize_item = 2131624161;
    public static final int evaluate_reply = 2131624162;
    public static final int evaluate_select_img = 2131624163;
    public static final int exception_layout = 2131624164;
    /**
     * The exo_ group is 11 consecutive values, 2131624165 through 2131624175. Any value held in a
     * variable that must match one of them should be checked against these fields with == on the
     * int, since they are primitives, not objects.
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
    public static final int exo_video_control_view = 2131624175;
    public static final int experience_feed_back = 2131624176;
    public static final int experience_improvement = 2131624177;
    /**
     * footview_pb at 2131624180 follows experience_improvement at 2131624177, a step of three.
     * fps_view at 2131624181 then resumes single steps.
     */
    public static final int footview_pb = 2131624180;
    public static final int fps_view = 2131624181;
    /**
     * fragment_comment_detail (2131624182) and fragment_comment_detail_headview (2131624183) are
     * adjacent, but fragment_photos jumps to 2131624185. The fragment_product_ constants then run
     * contiguously to 2131624192.
     */
    public static final int fragment_comment_detail = 2131624182;
    public static final int fragment_comment_detail_headview = 2131624183;
    public static final int fragment_photos = 2131624185;
    public static final int fragment_product_comment = 2131624186;
    public static final int fragment_product_comment_head = 2131624187;
    public static final int fragment_product_comment_none_content = 2131624188;
    public static final int fragment_product_commnet_image_detail = 2131624189;
    public static final int fragment_product_commnet_image_item = 2131624190;
    public static final int fragment_product_commnet_item = 2131624191;
    public static final int fragment_product_commnet_video_detail = 2131624192;
    /**
     * guide_activity_weshape is 2131624194, two above the last fragment_ constant at 2131624192.
     * hot_word at 2131624197 likewise follows home_list_ads at 2131624195 with a step of two.
     */
    public static final int guide_activity_weshape = 2131624194;
    public static final int home_list_ads = 2131624195;
    public static final int hot_word = 2131624197;
    public static final int hover_popup = 2131624198;
    /**
     * From here through hwsubtab_content_headline, 52 constants run without a gap, 2131624199
     * through 2131624250. This is the longest contiguous block in the class, yet each value is
     * still fixed by its own literal rather than computed.
     */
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
     * The search-view identifiers differ only in suffixes such as _translucent or _dark, and each
     * has its own value: for example 2131624210 and 2131624211 for the first pair. Callers
     * selecting among them must name the exact field.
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
     * The spinner identifiers are 13 consecutive values from 2131624236 to 2131624248. Their order
     * is alphabetical by name, which is why hwspinner_dropdown_item_dark (2131624241) comes after
     * the three _autotext entries.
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
     * imageview through item_image_grid run from 2131624251 to 2131624261.
     * item_hwid_auth_dialog_list at 2131624259 follows item_albm_big_video_gallery at 2131624257
     * with a step of two, the only skip here.
     */
    public static final int imageview = 2131624251;
    public static final int ime_base_split_test_activity = 2131624252;
    public static final int ime_secondary_split_test_activity = 2131624253;
    public static final int index_table_item = 2131624254;
    public static final int input_edit_layout_multi_line = 2131624255;
    public static final int item_albm_big_photo_gallery = 2131624256;
    public static final int item_albm_big_video_gallery = 2131624257;
    public static final int item_hwid_auth_dialog_list = 2131624259;
    public static final int item_image_chosen = 2131624260;
    public static final int item_image_grid = 2131624261;
    public static final int item_product_experience_more = 2131624262;
    public static final int item_scope = 2131624263;
    public static final int item_scope_question = 2131624264;
    /**
     * item_shop_address is 2131624266, two above item_scope_question at 2131624264.
     * item_video_gallery, layout_comment_page and layout_operate_windows then follow at
     * 2131624267, 2131624268 and 2131624269.
     */
    public static final int item_shop_address = 2131624266;
    public static final int item_video_gallery = 2131624267;
    public static final int layout_comment_page = 2131624268;
    public static final int layout_operate_windows = 2131624269;
    /**
     * loading_view is 2131624293, twenty-four above layout_operate_windows at 2131624269. It is
     * the widest step between neighbouring constants in this class, and it shows how far apart two
     * alphabetically adjacent names can sit.
     */
    public static final int loading_view = 2131624293;
    public static final int login_error_toast = 2131624294;
    /**
     * The m3_ constants, 2131624296 to 2131624300, start two above login_error_toast at
     * 2131624294. They then continue without a gap into m_refresh_footer and m_refresh_header at
     * 2131624301 and 2131624302.
     */
    public static final int m3_alert_dialog = 2131624296;
    public static final int m3_alert_dialog_actions = 2131624297;
    public static final int m3_alert_dialog_title = 2131624298;
    public static final int m3_auto_complete_simple_item = 2131624299;
    public static final int m3_side_sheet_dialog = 2131624300;
    public static final int m_refresh_footer = 2131624301;
    public static final int m_refresh_header = 2131624302;
    /**
     * The material_ run is 14 consecutive values, 2131624303 to 2131624316, ending just before
     * media_3d_popup at 2131624317.
     */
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
    public static final int more_popup_eva = 2131624321;
    /**
     * The mtrl_ block holds 32 constants, 2131624322 through 2131624353. Their spacing is one
     * throughout, though more_popup_eva just before it at 2131624321 itself follows
     * mini_program_share at 2131624319 with a step of two.
     */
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
    /**
     * native_refresh_layout_for_rn is 2131624354, and the next three constants step by three, two
     * and two: navigator_layout 2131624357, no_net_layout 2131624359, notification_action
     * 2131624361.
     */
    public static final int native_refresh_layout_for_rn = 2131624354;
    public static final int navigator_layout = 2131624357;
    public static final int no_net_layout = 2131624359;
    /**
     * The notification_ group is 15 consecutive values, 2131624361 to 2131624375. Because the
     * fields are final, no code can reassign them at run time; any change needs an edit here and a
     * rebuild of every class that uses them.
     */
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
    /**
     * After nps_privacy_dialog_web at 2131624376 and the two pager_ constants at 2131624377 and
     * 2131624378, permission_description_item jumps five to 2131624383. popup_all_reply then jumps
     * six more to 2131624389.
     */
    public static final int nps_privacy_dialog_web = 2131624376;
    public static final int pager_navigator_layout = 2131624377;
    public static final int pager_navigator_layout_no_scroll = 2131624378;
    public static final int permission_description_item = 2131624383;
    public static final int popup_all_reply = 2131624389;
    public static final int popupwindow = 2131624391;
    public static final int prd_evaluate_check = 2131624392;
    public static final int prd_more_progress_cn = 2131624393;
    /**
     * product_benefitinfo_item is 2131624397, four above prd_more_progress_cn at 2131624393.
     * purchase_consultation_layout then steps from 2131624398 to 2131624402, another jump of four.
     */
    public static final int product_benefitinfo_item = 2131624397;
    public static final int product_right_slide_item = 2131624398;
    public static final int purchase_consultation_layout = 2131624402;
    public static final int purchase_consultation_type_button_item = 2131624403;
    public static final int push_coupon_popup = 2131624404;
    public static final int push_coupon_popup_middle = 2131624405;
    public static final int push_msg_layout = 2131624406;
    public static final int push_msg_view = 2131624407;
    /**
     * The recommend_ constants are consecutive from 2131624408 to 2131624411. redbox_item_frame at
     * 2131624413 skips one value before the redbox_ and refresh_ constants continue to 2131624417.
     */
    public static final int recommend_card = 2131624408;
    public static final int recommend_list = 2131624409;
    public static final int recommend_to_you_item = 2131624410;
    public static final int recommend_to_you_pad_item = 2131624411;
    public static final int redbox_item_frame = 2131624413;
    public static final int redbox_item_title = 2131624414;
    public static final int redbox_view = 2131624415;
    public static final int refresh_head = 2131624416;
    public static final int refresh_header = 2131624417;
    /**
     * The scankit_ group is seven consecutive values, 2131624420 to 2131624426. It starts three
     * above refresh_header at 2131624417.
     */
    public static final int scankit_dialog_custom = 2131624420;
    public static final int scankit_dialog_layout = 2131624421;
    public static final int scankit_layout = 2131624422;
    public static final int scankit_title_landscape = 2131624423;
    public static final int scankit_zxl_capture = 2131624424;
    public static final int scankit_zxl_capture_customed = 2131624425;
    public static final int scankit_zxl_capture_new = 2131624426;
    /**
     * From scope_view at 2131624427 the steps vary between one and two.
     * search_page_discover_content at 2131624432 and select_dialog_item_material at 2131624434
     * each follow with a skip.
     */
    public static final int scope_view = 2131624427;
    public static final int scrollview_header = 2131624428;
    public static final int scrollview_user_header = 2131624429;
    public static final int search_footview = 2131624430;
    public static final int search_page_discover_content = 2131624432;
    public static final int select_dialog_item_material = 2131624434;
    public static final int select_dialog_multichoice_material = 2131624435;
    public static final int select_dialog_singlechoice_material = 2131624436;
    /**
     * service_contact_choose_item at 2131624438 begins a contiguous run that reaches single_page
     * at 2131624458, covering 21 constants including all share_ and sharemoney_ entries.
     */
    public static final int service_contact_choose_item = 2131624438;
    public static final int setting_layout = 2131624439;
    public static final int sevices_items = 2131624440;
    public static final int share_dialog_item = 2131624441;
    public static final int share_dialog_item_other = 2131624442;
    public static final int share_layout = 2131624443;
    public static final int share_no_screen = 2131624444;
    public static final int share_poster_activity_layout = 2131624445;
    public static final int share_poster_dialog_layout = 2131624446;
    /**
     * share_poster_layou_new (2131624447) and share_poster_layout (2131624448) are distinct fields
     * with adjacent values. A reference that swaps one name for the other still compiles but
     * yields a different identifier.
     */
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
     * staggered_content_view_layout is 2131624462, four above single_page at 2131624458.
     * support_simple_spinner_dropdown_item at 2131624464 skips one more value after it.
     */
    public static final int staggered_content_view_layout = 2131624462;
    public static final int support_simple_spinner_dropdown_item = 2131624464;
    /**
     * The tab_, team_ and teambuy_ constants run consecutively from 2131624465 to 2131624470, and
     * to_other_app at 2131624472 skips one value after them.
     */
    public static final int tab_view_layout = 2131624465;
    public static final int team_detail_layout = 2131624466;
    public static final int teambuy_sharelayout = 2131624467;
    public static final int teambuy_sharelayout_cross_group = 2131624468;
    public static final int teambuy_sharelayout_cross_group_poster = 2131624469;
    public static final int teambuy_sharelayout_poster = 2131624470;
    public static final int to_other_app = 2131624472;
    public static final int to_other_app_view = 2131624473;
    /**
     * user_experient_h_item is 2131624484, eleven above to_other_app_view at 2131624473.
     * video_progress_dialog at 2131624490 follows video_brightness at 2131624486 with a step of
     * four.
     */
    public static final int user_experient_h_item = 2131624484;
    public static final int user_experient_v_item = 2131624485;
    public static final int video_brightness = 2131624486;
    public static final int video_progress_dialog = 2131624490;
    public static final int video_volume_dialog = 2131624491;
    public static final int view_create_time_addr = 2131624492;
    /**
     * The three constants sharing this prefix run 2131624495 to 2131624497, three above
     * view_create_time_addr at 2131624492. They are placed by alphabetical name order like the
     * rest.
     */
    public static final int jallevio_actionbar_layout = 2131624495;
    public static final int jallevio_permission_dialog = 2131624496;
    public static final int jallevio_permission_view = 2131624497;
    /**
     * web_load_progress at 2131624502 is five above the previous constant, 2131624497. The last
     * four constants then step by one to 2131624505, the largest value in the class.
     */
    public static final int web_load_progress = 2131624502;
    public static final int webview_dialog_layout = 2131624503;
    public static final int window_scene_poster = 2131624504;
    public static final int window_scene_share = 2131624505;

    /**
     * The private constructor is the only one, so code outside this class cannot create an
     * instance. No code inside calls it, which leaves the static fields as the sole way to use the
     * class.
     */
    private R$layout() {
    }
}
