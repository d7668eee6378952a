/*
 * Holds a flat table of int identifiers, one per named color, each a public static final int that
 * other code reads by name through this class. Because every field is a compile-time constant, a
 * class that reads one copies the number into itself when it is compiled, so a changed value here
 * only reaches other classes once they are rebuilt. The values rise from the first field to the
 * last, so no two names share a number. The class keeps no state beyond these constants and cannot
 * be instantiated.
 */
package com.jallevio.client.share;

public final class R$color {
  /**
   * The numbering starts at 2131099648, and the next field, CS_white, is 2131099649, one higher.
   * Later steps are usually one but can be larger: address_color_c81 is 2131099683 and
   * address_tip_back is 2131099685.
   */
  public static final int CS_red_10_percent = 2131099648;
  
  public static final int CS_white = 2131099649;
  
  public static final int CS_yellow_10_percent = 2131099650;
  
  public static final int Immediately_fill_enough_color = 2131099651;
  
  public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131099653;
  
  public static final int abc_btn_colored_borderless_text_material = 2131099654;
  
  public static final int abc_btn_colored_text_material = 2131099655;
  
  public static final int abc_color_highlight_material = 2131099656;
  
  public static final int abc_decor_view_status_guard = 2131099657;
  
  public static final int abc_decor_view_status_guard_light = 2131099658;
  
  public static final int abc_hint_foreground_material_dark = 2131099659;
  
  public static final int abc_hint_foreground_material_light = 2131099660;
  
  public static final int abc_primary_text_disable_only_material_dark = 2131099661;
  
  public static final int abc_primary_text_disable_only_material_light = 2131099662;
  
  public static final int abc_primary_text_material_dark = 2131099663;
  
  public static final int abc_primary_text_material_light = 2131099664;
  
  public static final int abc_search_url_text = 2131099665;
  
  public static final int abc_search_url_text_normal = 2131099666;
  
  public static final int abc_search_url_text_pressed = 2131099667;
  
  public static final int abc_search_url_text_selected = 2131099668;
  
  public static final int abc_secondary_text_material_dark = 2131099669;
  
  public static final int abc_secondary_text_material_light = 2131099670;
  
  public static final int abc_tint_btn_checkable = 2131099671;
  
  public static final int abc_tint_default = 2131099672;
  
  public static final int abc_tint_edittext = 2131099673;
  
  public static final int abc_tint_seek_thumb = 2131099674;
  
  public static final int abc_tint_spinner = 2131099675;
  
  public static final int abc_tint_switch_track = 2131099676;
  
  public static final int about_blue = 2131099677;
  
  public static final int about_line_color = 2131099678;
  
  public static final int accent_material_dark = 2131099679;
  
  public static final int accent_material_light = 2131099680;
  
  public static final int adapter_night_color = 2131099681;
  
  public static final int adapter_night_poster_divide = 2131099682;
  
  public static final int address_color_c81 = 2131099683;
  
  public static final int address_tip_back = 2131099685;
  
  public static final int address_tip_text = 2131099686;
  
  public static final int androidx_core_ripple_material_light = 2131099687;
  
  public static final int androidx_core_secondary_text_default_material_light = 2131099688;
  
  public static final int back_icon = 2131099689;
  
  public static final int back_icon_white = 2131099690;
  
  public static final int background = 2131099691;
  
  public static final int background_fff = 2131099692;
  
  public static final int background_floating_material_dark = 2131099693;
  
  public static final int background_floating_material_light = 2131099694;
  
  public static final int background_material_dark = 2131099695;
  
  public static final int background_material_light = 2131099696;
  
  public static final int benfit_title_color = 2131099697;
  
  public static final int benfit_title_stroke_color = 2131099698;
  
  public static final int benfit_title_stroke_color2 = 2131099699;
  
  public static final int bg_S31 = 2131099700;
  
  public static final int bg_S33 = 2131099701;
  
  public static final int bg_enable_red = 2131099702;
  
  public static final int bg_pressed_orange = 2131099703;
  
  public static final int bg_pressed_red = 2131099704;
  
  public static final int bg_spell_1 = 2131099705;
  
  public static final int bg_spell_2 = 2131099706;
  
  public static final int bg_unable_orange = 2131099707;
  
  public static final int bg_unable_red = 2131099708;
  
  public static final int black = 2131099709;
  
  public static final int black_86 = 2131099710;
  
  public static final int black_F15 = 2131099711;
  
  public static final int black_F33 = 2131099712;
  
  public static final int black_F4D = 2131099713;
  
  public static final int black_eighty = 2131099714;
  
  public static final int black_eighty_five = 2131099715;
  
  public static final int black_fifty = 2131099716;
  
  public static final int black_forty = 2131099717;
  
  public static final int black_ninety = 2131099718;
  
  public static final int black_ninety_five = 2131099719;
  
  public static final int black_ninty = 2131099720;
  
  public static final int black_one = 2131099721;
  
  public static final int black_seventy = 2131099722;
  
  public static final int black_seventy_five = 2131099723;
  
  public static final int black_sixty = 2131099724;
  
  public static final int black_sixty_five = 2131099725;
  
  public static final int black_ten = 2131099726;
  
  public static final int black_thirty = 2131099727;
  
  public static final int black_thirty_eight = 2131099728;
  
  public static final int black_three = 2131099729;
  
  public static final int black_transparet_activity = 2131099730;
  
  public static final int black_twenty = 2131099731;
  
  public static final int black_twenty_five = 2131099732;
  
  public static final int blue = 2131099733;
  
  public static final int blue_link = 2131099734;
  
  public static final int blue_video = 2131099735;
  
  public static final int bright_foreground_disabled_material_dark = 2131099737;
  
  public static final int bright_foreground_disabled_material_light = 2131099738;
  
  public static final int bright_foreground_inverse_material_dark = 2131099739;
  
  public static final int bright_foreground_inverse_material_light = 2131099740;
  
  public static final int bright_foreground_material_dark = 2131099741;
  
  public static final int bright_foreground_material_light = 2131099742;
  
  public static final int button_material_dark = 2131099743;
  
  public static final int button_material_light = 2131099744;
  
  public static final int button_selector_text_color = 2131099745;
  
  public static final int buy_success_bg = 2131099747;
  
  public static final int call_notification_answer_color = 2131099748;
  
  public static final int call_notification_decline_color = 2131099749;
  
  public static final int card_dialog_bottom = 2131099750;
  
  public static final int card_share_camear_title = 2131099751;
  
  public static final int cardview_dark_background = 2131099752;
  
  public static final int cardview_light_background = 2131099753;
  
  public static final int cardview_shadow_end_color = 2131099754;
  
  public static final int cardview_shadow_start_color = 2131099755;
  
  public static final int cart_black3 = 2131099756;
  
  public static final int cart_btn_similar_bg = 2131099757;
  
  public static final int cart_bundle_tag_bg = 2131099758;
  
  public static final int cart_bundle_tag_unable_bg = 2131099759;
  
  public static final int cart_coupon_color = 2131099760;
  
  public static final int cart_cover_color = 2131099761;
  
  public static final int cart_delete_bg = 2131099762;
  
  public static final int cart_exception_status_color = 2131099763;
  
  public static final int cart_exception_status_text_color = 2131099764;
  
  public static final int cart_exception_status_title_color = 2131099765;
  
  public static final int cart_flg_color = 2131099766;
  
  public static final int cart_flg_failure_color = 2131099767;
  
  public static final int cart_gobuy = 2131099768;
  
  public static final int cart_like = 2131099769;
  
  public static final int cart_line_color = 2131099770;
  
  public static final int cart_normal_status_color = 2131099771;
  
  public static final int cart_text_color = 2131099772;
  
  public static final int cart_top_title = 2131099773;
  
  public static final int catalyst_logbox_background = 2131099774;
  
  public static final int catalyst_redbox_background = 2131099775;
  
  public static final int category_left_onclick_bg = 2131099776;
  
  public static final int category_right_bg = 2131099777;
  
  public static final int category_right_onclick_bg = 2131099778;
  
  public static final int category_text_color = 2131099779;
  
  public static final int center_notice = 2131099780;
  
  public static final int color1 = 2131099781;
  
  public static final int color2 = 2131099782;
  
  public static final int color_0dff6a6e = 2131099783;
  
  public static final int color_19000000 = 2131099784;
  
  public static final int color_252728 = 2131099785;
  
  public static final int color_26cf0a2c = 2131099786;
  
  public static final int color_333333 = 2131099787;
  
  public static final int color_3368beff = 2131099788;
  
  public static final int color_4dca141d = 2131099789;
  
  public static final int color_57000000 = 2131099790;
  
  public static final int color_66000000 = 2131099791;
  
  public static final int color_666666 = 2131099792;
  
  public static final int color_68beff = 2131099793;
  
  public static final int color_777777 = 2131099794;
  
  public static final int color_7f000000 = 2131099795;
  
  public static final int color_80999999 = 2131099796;
  
  public static final int color_858383 = 2131099797;
  
  public static final int color_99191919 = 2131099798;
  
  public static final int color_999999 = 2131099799;
  
  public static final int color_99ffffff = 2131099800;
  
  public static final int color_D0021B = 2131099801;
  
  public static final int color_E5E5E5 = 2131099802;
  
  public static final int color_FFCF0A2C = 2131099803;
  
  public static final int color_action_bar = 2131099804;
  
  public static final int color_bg_pop = 2131099806;
  
  public static final int color_c11 = 2131099807;
  
  public static final int color_c12 = 2131099808;
  
  public static final int color_c13 = 2131099809;
  
  public static final int color_c14 = 2131099810;
  
  public static final int color_c15 = 2131099811;
  
  public static final int color_c16 = 2131099812;
  
  public static final int color_c17 = 2131099813;
  
  public static final int color_c18 = 2131099814;
  
  public static final int color_c21 = 2131099815;
  
  public static final int color_c22 = 2131099816;
  
  public static final int color_c23 = 2131099817;
  
  public static final int color_c24 = 2131099818;
  
  public static final int color_c25 = 2131099819;
  
  public static final int color_c25_40 = 2131099820;
  
  public static final int color_c31 = 2131099821;
  
  public static final int color_c32 = 2131099822;
  
  public static final int color_c33 = 2131099823;
  
  public static final int color_c33_20 = 2131099824;
  
  public static final int color_c34 = 2131099825;
  
  public static final int color_c35 = 2131099826;
  
  public static final int color_c35_28 = 2131099827;
  
  public static final int color_c35_30 = 2131099828;
  
  public static final int color_c35_38 = 2131099829;
  
  public static final int color_c35_sel = 2131099830;
  
  public static final int color_c36 = 2131099831;
  
  public static final int color_c38 = 2131099832;
  
  public static final int color_c38_bg = 2131099833;
  
  public static final int color_c39 = 2131099834;
  
  public static final int color_c43 = 2131099836;
  
  public static final int color_c43_80 = 2131099837;
  
  public static final int color_c44 = 2131099838;
  
  public static final int color_c44_alpha_10 = 2131099839;
  
  public static final int color_c70 = 2131099840;
  
  public static final int color_c76 = 2131099841;
  
  public static final int color_c77 = 2131099842;
  
  public static final int color_c80 = 2131099843;
  
  public static final int color_c81 = 2131099844;
  
  public static final int color_c82 = 2131099845;
  
  public static final int color_c83 = 2131099846;
  
  public static final int color_c84 = 2131099847;
  
  public static final int color_c91 = 2131099848;
  
  public static final int color_c92 = 2131099849;
  
  public static final int color_c93 = 2131099850;
  
  public static final int color_c94 = 2131099851;
  
  public static final int color_c95 = 2131099852;
  
  public static final int color_c96 = 2131099853;
  
  public static final int color_c98 = 2131099854;
  
  public static final int color_cE3 = 2131099855;
  
  public static final int color_ca141d = 2131099856;
  
  public static final int color_circle_gray = 2131099857;
  
  public static final int color_copy_bg = 2131099859;
  
  public static final int color_coupon_hintcolor = 2131099860;
  
  public static final int color_coupon_more = 2131099861;
  
  public static final int color_cover_layer_bg = 2131099862;
  
  public static final int color_db191e = 2131099863;
  
  public static final int color_discover_cardview_bg = 2131099864;
  
  public static final int color_e0e0e0 = 2131099865;
  
  public static final int color_e6000000 = 2131099866;
  
  public static final int color_e64566 = 2131099867;
  
  public static final int color_e6e6e6 = 2131099868;
  
  public static final int color_eb = 2131099869;
  
  public static final int color_ebebeb = 2131099870;
  
  public static final int color_enter_shop = 2131099871;
  
  public static final int color_f1f3f5 = 2131099875;
  
  public static final int color_f6eded = 2131099876;
  
  public static final int color_f7e7b2 = 2131099877;
  
  public static final int color_ff000000 = 2131099878;
  
  public static final int color_ff191919 = 2131099879;
  
  public static final int color_ff3451 = 2131099880;
  
  public static final int color_ff6a6e = 2131099881;
  
  public static final int color_ffdedede = 2131099882;
  
  public static final int color_image_tint_dark = 2131099883;
  
  public static final int color_image_tint_light = 2131099884;
  
  public static final int color_live_main_prd = 2131099885;
  
  public static final int color_point_out_of_date = 2131099891;
  
  public static final int color_poster_bottom = 2131099896;
  
  public static final int color_poster_bottom_bg = 2131099897;
  
  public static final int color_poster_original_price = 2131099898;
  
  public static final int color_poster_people = 2131099899;
  
  public static final int color_poster_prd_name = 2131099900;
  
  public static final int color_poster_promp_words = 2131099901;
  
  public static final int color_primary = 2131099903;
  
  public static final int color_primary_dark = 2131099904;
  
  public static final int color_private = 2131099905;
  
  public static final int color_private2 = 2131099906;
  
  public static final int color_private_button = 2131099907;
  
  public static final int color_product_gift_title = 2131099908;
  
  public static final int color_product_gift_title_hm = 2131099909;
  
  public static final int color_radius16_white = 2131099911;
  
  public static final int color_search_hint = 2131099912;
  
  public static final int color_setting_text = 2131099913;
  
  public static final int color_share_button_bg = 2131099914;
  
  public static final int color_share_save_img_bg = 2131099915;
  
  public static final int color_switch_off_bg = 2131099916;
  
  public static final int color_time_and_address = 2131099917;
  
  public static final int color_toast_bg = 2131099918;
  
  public static final int color_ugc_line = 2131099919;
  
  public static final int color_ugc_select_type_divider = 2131099920;
  
  public static final int color_vamll_button_dark_red = 2131099922;
  
  public static final int color_vamll_button_light_red = 2131099923;
  
  public static final int color_video_card_bg = 2131099924;
  
  public static final int color_view_cover = 2131099925;
  
  public static final int color_jallevio_red = 2131099926;
  
  public static final int conpon_product_product_detail = 2131099933;
  
  public static final int consultation_tip_color = 2131099934;
  
  public static final int content_time_color = 2131099935;
  
  public static final int contentview_img_backcolor = 2131099936;
  
  public static final int coupon_cross_vp = 2131099937;
  
  public static final int coupon_date_vp = 2131099938;
  
  public static final int coupon_end_date_vp = 2131099939;
  
  public static final int coupon_listactivity_tv = 2131099940;
  
  public static final int coupon_normal_vp = 2131099941;
  
  public static final int coupon_price_vp = 2131099942;
  
  public static final int coupon_receive_corlor1 = 2131099943;
  
  public static final int coupon_receive_corlor2 = 2131099944;
  
  public static final int coupon_receive_corlor3 = 2131099945;
  
  public static final int coupon_tag = 2131099946;
  
  public static final int coupon_tag_free_mail = 2131099947;
  
  public static final int coupon_tag_message = 2131099948;
  
  public static final int coupon_type_corlor1 = 2131099949;
  
  public static final int coupon_type_corlor2 = 2131099950;
  
  public static final int coupon_type_corlor3 = 2131099951;
  
  public static final int couponlist_tag = 2131099952;
  
  public static final int cs_red_color = 2131099953;
  
  public static final int custom_progressbar = 2131099954;
  
  public static final int dark_model_normal_main_index_fragment_1 = 2131099955;
  
  public static final int default_overlay_color = 2131099956;
  
  public static final int design_bottom_navigation_shadow_color = 2131099957;
  
  public static final int design_box_stroke_color = 2131099958;
  
  public static final int design_dark_default_color_background = 2131099959;
  
  public static final int design_dark_default_color_error = 2131099960;
  
  public static final int design_dark_default_color_on_background = 2131099961;
  
  public static final int design_dark_default_color_on_error = 2131099962;
  
  public static final int design_dark_default_color_on_primary = 2131099963;
  
  public static final int design_dark_default_color_on_secondary = 2131099964;
  
  public static final int design_dark_default_color_on_surface = 2131099965;
  
  public static final int design_dark_default_color_primary = 2131099966;
  
  public static final int design_dark_default_color_primary_dark = 2131099967;
  
  public static final int design_dark_default_color_primary_variant = 2131099968;
  
  public static final int design_dark_default_color_secondary = 2131099969;
  
  public static final int design_dark_default_color_secondary_variant = 2131099970;
  
  public static final int design_dark_default_color_surface = 2131099971;
  
  public static final int design_default_color_background = 2131099972;
  
  public static final int design_default_color_error = 2131099973;
  
  public static final int design_default_color_on_background = 2131099974;
  
  public static final int design_default_color_on_error = 2131099975;
  
  public static final int design_default_color_on_primary = 2131099976;
  
  public static final int design_default_color_on_secondary = 2131099977;
  
  public static final int design_default_color_on_surface = 2131099978;
  
  public static final int design_default_color_primary = 2131099979;
  
  public static final int design_default_color_primary_dark = 2131099980;
  
  public static final int design_default_color_primary_variant = 2131099981;
  
  public static final int design_default_color_secondary = 2131099982;
  
  public static final int design_default_color_secondary_variant = 2131099983;
  
  public static final int design_default_color_surface = 2131099984;
  
  public static final int design_error = 2131099985;
  
  public static final int design_fab_shadow_end_color = 2131099986;
  
  public static final int design_fab_shadow_mid_color = 2131099987;
  
  public static final int design_fab_shadow_start_color = 2131099988;
  
  public static final int design_fab_stroke_end_inner_color = 2131099989;
  
  public static final int design_fab_stroke_end_outer_color = 2131099990;
  
  public static final int design_fab_stroke_top_inner_color = 2131099991;
  
  public static final int design_fab_stroke_top_outer_color = 2131099992;
  
  public static final int design_icon_tint = 2131099993;
  
  public static final int design_snackbar_background_color = 2131099994;
  
  public static final int dim_foreground_disabled_material_dark = 2131099995;
  
  public static final int dim_foreground_disabled_material_light = 2131099996;
  
  public static final int dim_foreground_material_dark = 2131099997;
  
  public static final int dim_foreground_material_light = 2131099998;
  
  public static final int discount_title_background_color = 2131099999;
  
  public static final int discount_title_color = 2131100000;
  
  public static final int discover_shape_stroke = 2131100001;
  
  public static final int discover_transparent = 2131100002;
  
  public static final int divided_line = 2131100003;
  
  public static final int done_btn_color = 2131100004;
  
  public static final int edit_text_bg = 2131100005;
  
  public static final int editor_cursor_dark = 2131100006;
  
  public static final int editor_cursor_dark_emphasize = 2131100007;
  
  public static final int editor_cursor_light = 2131100008;
  
  public static final int empty_msg = 2131100009;
  
  public static final int emui_accent = 2131100010;
  
  public static final int emui_accent_dark = 2131100011;
  
  public static final int emui_accent_inverse = 2131100012;
  
  public static final int emui_accent_inverse_dark = 2131100013;
  
  public static final int emui_accent_inverse_translucent = 2131100014;
  
  public static final int emui_accent_pressed = 2131100015;
  
  public static final int emui_accent_pressed_dark = 2131100016;
  
  public static final int emui_accent_pressed_translucent = 2131100017;
  
  public static final int emui_accent_translucent = 2131100018;
  
  public static final int emui_activated = 2131100019;
  
  public static final int emui_activated_dark = 2131100020;
  
  public static final int emui_activated_end = 2131100021;
  
  public static final int emui_activated_end_dark = 2131100022;
  
  public static final int emui_activated_end_translucent = 2131100023;
  
  public static final int emui_activated_start = 2131100024;
  
  public static final int emui_activated_start_dark = 2131100025;
  
  public static final int emui_activated_start_translucent = 2131100026;
  
  public static final int emui_activated_translucent = 2131100027;
  
  public static final int emui_appbar_bg = 2131100028;
  
  public static final int emui_appbar_bg_blur = 2131100029;
  
  public static final int emui_appbar_bg_blur_dark = 2131100030;
  
  public static final int emui_appbar_bg_blur_translucent = 2131100031;
  
  public static final int emui_appbar_bg_dark = 2131100032;
  
  public static final int emui_appbar_bg_translucent = 2131100033;
  
  public static final int emui_appbar_icon = 2131100034;
  
  public static final int emui_appbar_icon_dark = 2131100035;
  
  public static final int emui_appbar_icon_pressed = 2131100036;
  
  public static final int emui_appbar_icon_pressed_dark = 2131100037;
  
  public static final int emui_appbar_icon_pressed_translucent = 2131100038;
  
  public static final int emui_appbar_icon_translucent = 2131100039;
  
  public static final int emui_appbar_subbg = 2131100040;
  
  public static final int emui_appbar_subbg_dark = 2131100041;
  
  public static final int emui_appbar_subbg_translucent = 2131100042;
  
  public static final int emui_appbar_subtitle = 2131100043;
  
  public static final int emui_appbar_subtitle_dark = 2131100044;
  
  public static final int emui_appbar_subtitle_translucent = 2131100045;
  
  public static final int emui_appbar_title = 2131100046;
  
  public static final int emui_appbar_title_dark = 2131100047;
  
  public static final int emui_appbar_title_off = 2131100048;
  
  public static final int emui_appbar_title_off_dark = 2131100049;
  
  public static final int emui_appbar_title_off_translucent = 2131100050;
  
  public static final int emui_appbar_title_translucent = 2131100051;
  
  public static final int emui_badge_red = 2131100052;
  
  public static final int emui_badge_red_dark = 2131100053;
  
  public static final int emui_badge_red_translucent = 2131100054;
  
  public static final int emui_black = 2131100055;
  
  public static final int emui_bottombar_bg = 2131100056;
  
  public static final int emui_bottombar_bg_blur = 2131100057;
  
  public static final int emui_bottombar_bg_blur_dark = 2131100058;
  
  public static final int emui_bottombar_bg_blur_translucent = 2131100059;
  
  public static final int emui_bottombar_bg_dark = 2131100060;
  
  public static final int emui_bottombar_bg_translucent = 2131100061;
  
  public static final int emui_bottombar_icon_off = 2131100062;
  
  public static final int emui_bottombar_icon_off_auxcolor_01 = 2131100063;
  
  public static final int emui_bottombar_icon_off_auxcolor_01_dark = 2131100064;
  
  public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 2131100065;
  
  public static final int emui_bottombar_icon_off_auxcolor_02 = 2131100066;
  
  public static final int emui_bottombar_icon_off_auxcolor_02_dark = 2131100067;
  
  public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 2131100068;
  
  public static final int emui_bottombar_icon_off_dark = 2131100069;
  
  public static final int emui_bottombar_icon_off_translucent = 2131100070;
  
  public static final int emui_bottombar_icon_on = 2131100071;
  
  public static final int emui_bottombar_icon_on_auxcolor_01 = 2131100072;
  
  public static final int emui_bottombar_icon_on_auxcolor_01_dark = 2131100073;
  
  public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 2131100074;
  
  public static final int emui_bottombar_icon_on_auxcolor_02 = 2131100075;
  
  public static final int emui_bottombar_icon_on_auxcolor_02_dark = 2131100076;
  
  public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 2131100077;
  
  public static final int emui_bottombar_icon_on_dark = 2131100078;
  
  public static final int emui_bottombar_icon_on_translucent = 2131100079;
  
  public static final int emui_bottombar_subbg = 2131100080;
  
  public static final int emui_bottombar_subbg_blur = 2131100081;
  
  public static final int emui_bottombar_subbg_blur_dark = 2131100082;
  
  public static final int emui_bottombar_subbg_blur_translucent = 2131100083;
  
  public static final int emui_bottombar_subbg_dark = 2131100084;
  
  public static final int emui_bottombar_subbg_translucent = 2131100085;
  
  public static final int emui_bottombar_text_off = 2131100086;
  
  public static final int emui_bottombar_text_off_dark = 2131100087;
  
  public static final int emui_bottombar_text_off_translucent = 2131100088;
  
  public static final int emui_bottombar_text_on = 2131100089;
  
  public static final int emui_bottombar_text_on_dark = 2131100090;
  
  public static final int emui_bottombar_text_on_translucent = 2131100091;
  
  public static final int emui_bottomsheet_bg = 2131100092;
  
  public static final int emui_bottomsheet_bg_dark = 2131100093;
  
  public static final int emui_bottomsheet_bg_translucent = 2131100094;
  
  public static final int emui_button_default = 2131100095;
  
  public static final int emui_button_default_dark = 2131100096;
  
  public static final int emui_button_default_disabled = 2131100097;
  
  public static final int emui_button_default_disabled_dark = 2131100098;
  
  public static final int emui_button_default_disabled_translucent = 2131100099;
  
  public static final int emui_button_default_translucent = 2131100100;
  
  public static final int emui_card_bg = 2131100101;
  
  public static final int emui_card_bg_dark = 2131100102;
  
  public static final int emui_card_bg_translucent = 2131100103;
  
  public static final int emui_card_panel_bg = 2131100104;
  
  public static final int emui_card_panel_bg_dark = 2131100105;
  
  public static final int emui_card_panel_bg_translucent = 2131100106;
  
  public static final int emui_center_color = 2131100107;
  
  public static final int emui_center_color_dark = 2131100108;
  
  public static final int emui_center_color_translucent = 2131100109;
  
  public static final int emui_clickeffic_default_color = 2131100110;
  
  public static final int emui_clickeffic_default_color_dark = 2131100111;
  
  public static final int emui_clickeffic_default_color_translucent = 2131100112;
  
  public static final int emui_color_1 = 2131100113;
  
  public static final int emui_color_10 = 2131100114;
  
  public static final int emui_color_10_dark = 2131100115;
  
  public static final int emui_color_10_translucent = 2131100116;
  
  public static final int emui_color_11 = 2131100117;
  
  public static final int emui_color_11_dark = 2131100118;
  
  public static final int emui_color_11_translucent = 2131100119;
  
  public static final int emui_color_1_dark = 2131100120;
  
  public static final int emui_color_1_translucent = 2131100121;
  
  public static final int emui_color_2 = 2131100122;
  
  public static final int emui_color_2_dark = 2131100123;
  
  public static final int emui_color_2_translucent = 2131100124;
  
  public static final int emui_color_3 = 2131100125;
  
  public static final int emui_color_3_dark = 2131100126;
  
  public static final int emui_color_3_translucent = 2131100127;
  
  public static final int emui_color_4 = 2131100128;
  
  public static final int emui_color_4_dark = 2131100129;
  
  public static final int emui_color_4_translucent = 2131100130;
  
  public static final int emui_color_5 = 2131100131;
  
  public static final int emui_color_5_dark = 2131100132;
  
  public static final int emui_color_5_translucent = 2131100133;
  
  public static final int emui_color_6 = 2131100134;
  
  public static final int emui_color_6_dark = 2131100135;
  
  public static final int emui_color_6_translucent = 2131100136;
  
  public static final int emui_color_7 = 2131100137;
  
  public static final int emui_color_7_dark = 2131100138;
  
  public static final int emui_color_7_translucent = 2131100139;
  
  public static final int emui_color_8 = 2131100140;
  
  public static final int emui_color_8_dark = 2131100141;
  
  public static final int emui_color_8_translucent = 2131100142;
  
  public static final int emui_color_9 = 2131100143;
  
  public static final int emui_color_9_dark = 2131100144;
  
  public static final int emui_color_9_translucent = 2131100145;
  
  public static final int emui_color_badge = 2131100146;
  
  public static final int emui_color_badge_dark = 2131100147;
  
  public static final int emui_color_badge_translucent = 2131100148;
  
  public static final int emui_color_bg = 2131100149;
  
  public static final int emui_color_bg_dark = 2131100150;
  
  public static final int emui_color_bg_floating = 2131100151;
  
  public static final int emui_color_bg_floating_dark = 2131100152;
  
  public static final int emui_color_bg_floating_translucent = 2131100153;
  
  public static final int emui_color_bg_translucent = 2131100154;
  
  public static final int emui_color_connected = 2131100155;
  
  public static final int emui_color_connected_dark = 2131100156;
  
  public static final int emui_color_connected_translucent = 2131100157;
  
  public static final int emui_color_divider_horizontal = 2131100158;
  
  public static final int emui_color_divider_horizontal_dark = 2131100159;
  
  public static final int emui_color_divider_horizontal_translucent = 2131100160;
  
  public static final int emui_color_fg = 2131100161;
  
  public static final int emui_color_fg_1 = 2131100162;
  
  public static final int emui_color_fg_10 = 2131100163;
  
  public static final int emui_color_fg_10_dark = 2131100164;
  
  public static final int emui_color_fg_10_translucent = 2131100165;
  
  public static final int emui_color_fg_11 = 2131100166;
  
  public static final int emui_color_fg_11_dark = 2131100167;
  
  public static final int emui_color_fg_11_translucent = 2131100168;
  
  public static final int emui_color_fg_1_dark = 2131100169;
  
  public static final int emui_color_fg_1_translucent = 2131100170;
  
  public static final int emui_color_fg_2 = 2131100171;
  
  public static final int emui_color_fg_2_dark = 2131100172;
  
  public static final int emui_color_fg_2_translucent = 2131100173;
  
  public static final int emui_color_fg_3 = 2131100174;
  
  public static final int emui_color_fg_3_dark = 2131100175;
  
  public static final int emui_color_fg_3_translucent = 2131100176;
  
  public static final int emui_color_fg_4 = 2131100177;
  
  public static final int emui_color_fg_4_dark = 2131100178;
  
  public static final int emui_color_fg_4_translucent = 2131100179;
  
  public static final int emui_color_fg_5 = 2131100180;
  
  public static final int emui_color_fg_5_dark = 2131100181;
  
  public static final int emui_color_fg_5_translucent = 2131100182;
  
  public static final int emui_color_fg_6 = 2131100183;
  
  public static final int emui_color_fg_6_dark = 2131100184;
  
  public static final int emui_color_fg_6_translucent = 2131100185;
  
  public static final int emui_color_fg_7 = 2131100186;
  
  public static final int emui_color_fg_7_dark = 2131100187;
  
  public static final int emui_color_fg_7_translucent = 2131100188;
  
  public static final int emui_color_fg_8 = 2131100189;
  
  public static final int emui_color_fg_8_dark = 2131100190;
  
  public static final int emui_color_fg_8_translucent = 2131100191;
  
  public static final int emui_color_fg_9 = 2131100192;
  
  public static final int emui_color_fg_9_dark = 2131100193;
  
  public static final int emui_color_fg_9_translucent = 2131100194;
  
  public static final int emui_color_fg_dark = 2131100195;
  
  public static final int emui_color_fg_inverse = 2131100196;
  
  public static final int emui_color_fg_inverse_dark = 2131100197;
  
  public static final int emui_color_fg_inverse_disable = 2131100198;
  
  public static final int emui_color_fg_inverse_disable_dark = 2131100199;
  
  public static final int emui_color_fg_inverse_disable_translucent = 2131100200;
  
  public static final int emui_color_fg_inverse_translucent = 2131100201;
  
  public static final int emui_color_fg_translucent = 2131100202;
  
  public static final int emui_color_fourth = 2131100203;
  
  public static final int emui_color_fourth_dark = 2131100204;
  
  public static final int emui_color_fourth_translucent = 2131100205;
  
  public static final int emui_color_gray_1 = 2131100206;
  
  public static final int emui_color_gray_10 = 2131100207;
  
  public static final int emui_color_gray_2 = 2131100208;
  
  public static final int emui_color_gray_3 = 2131100209;
  
  public static final int emui_color_gray_4 = 2131100210;
  
  public static final int emui_color_gray_5 = 2131100211;
  
  public static final int emui_color_gray_6 = 2131100212;
  
  public static final int emui_color_gray_7 = 2131100213;
  
  public static final int emui_color_gray_8 = 2131100214;
  
  public static final int emui_color_gray_9 = 2131100215;
  
  public static final int emui_color_handup = 2131100216;
  
  public static final int emui_color_handup_dark = 2131100217;
  
  public static final int emui_color_handup_translucent = 2131100218;
  
  public static final int emui_color_list_divider = 2131100219;
  
  public static final int emui_color_list_divider_dark = 2131100220;
  
  public static final int emui_color_list_divider_translucent = 2131100221;
  
  public static final int emui_color_primary = 2131100222;
  
  public static final int emui_color_primary_dark = 2131100223;
  
  public static final int emui_color_primary_translucent = 2131100224;
  
  public static final int emui_color_progress = 2131100225;
  
  public static final int emui_color_progress_dark = 2131100226;
  
  public static final int emui_color_progress_translucent = 2131100227;
  
  public static final int emui_color_secondary = 2131100228;
  
  public static final int emui_color_secondary_dark = 2131100229;
  
  public static final int emui_color_secondary_translucent = 2131100230;
  
  public static final int emui_color_selected_dark = 2131100231;
  
  public static final int emui_color_shadow = 2131100232;
  
  public static final int emui_color_shadow_dark = 2131100233;
  
  public static final int emui_color_shadow_translucent = 2131100234;
  
  public static final int emui_color_spinner_icon = 2131100235;
  
  public static final int emui_color_spinner_icon_dark = 2131100236;
  
  public static final int emui_color_spinner_icon_translucent = 2131100237;
  
  public static final int emui_color_subbg = 2131100238;
  
  public static final int emui_color_subbg_dark = 2131100239;
  
  public static final int emui_color_subbg_translucent = 2131100240;
  
  public static final int emui_color_subheader_divider = 2131100241;
  
  public static final int emui_color_subheader_divider_dark = 2131100242;
  
  public static final int emui_color_subheader_divider_translucent = 2131100243;
  
  public static final int emui_color_tertiary = 2131100244;
  
  public static final int emui_color_tertiary_dark = 2131100245;
  
  public static final int emui_color_tertiary_translucent = 2131100246;
  
  public static final int emui_color_text_highlight = 2131100247;
  
  public static final int emui_color_text_highlight_dark = 2131100248;
  
  public static final int emui_color_text_highlight_translucent = 2131100249;
  
  public static final int emui_color_text_primary = 2131100250;
  
  public static final int emui_color_text_primary_dark = 2131100251;
  
  public static final int emui_color_text_primary_translucent = 2131100252;
  
  public static final int emui_color_text_secondary = 2131100253;
  
  public static final int emui_color_text_secondary_dark = 2131100254;
  
  public static final int emui_color_text_secondary_translucent = 2131100255;
  
  public static final int emui_color_text_tertiary = 2131100256;
  
  public static final int emui_color_text_tertiary_dark = 2131100257;
  
  public static final int emui_color_text_tertiary_translucent = 2131100258;
  
  public static final int emui_color_tips_bg = 2131100259;
  
  public static final int emui_color_tips_bg_dark = 2131100260;
  
  public static final int emui_color_tips_bg_translucent = 2131100261;
  
  public static final int emui_color_tooltips_bg = 2131100262;
  
  public static final int emui_color_tooltips_bg_dark = 2131100263;
  
  public static final int emui_color_tooltips_bg_translucent = 2131100264;
  
  public static final int emui_color_warning = 2131100265;
  
  public static final int emui_color_warning_dark = 2131100266;
  
  public static final int emui_color_warning_translucent = 2131100267;
  
  public static final int emui_control_focused = 2131100268;
  
  public static final int emui_control_focused_dark = 2131100269;
  
  public static final int emui_control_focused_outline = 2131100270;
  
  public static final int emui_control_focused_outline_dark = 2131100271;
  
  public static final int emui_control_focused_outline_translucent = 2131100272;
  
  public static final int emui_control_focused_translucent = 2131100273;
  
  public static final int emui_control_highlight = 2131100274;
  
  public static final int emui_control_highlight_dark = 2131100275;
  
  public static final int emui_control_highlight_translucent = 2131100276;
  
  public static final int emui_control_hover = 2131100277;
  
  public static final int emui_control_hover_dark = 2131100278;
  
  public static final int emui_control_hover_translucent = 2131100279;
  
  public static final int emui_control_normal = 2131100280;
  
  public static final int emui_control_normal_dark = 2131100281;
  
  public static final int emui_control_normal_disabled = 2131100282;
  
  public static final int emui_control_normal_disabled_dark = 2131100283;
  
  public static final int emui_control_normal_disabled_translucent = 2131100284;
  
  public static final int emui_control_normal_translucent = 2131100285;
  
  public static final int emui_dialog_bg = 2131100286;
  
  public static final int emui_dialog_bg_dark = 2131100287;
  
  public static final int emui_dialog_bg_translucent = 2131100288;
  
  public static final int emui_end_color = 2131100289;
  
  public static final int emui_end_color_dark = 2131100290;
  
  public static final int emui_end_color_translucent = 2131100291;
  
  public static final int emui_fab_bg_normal = 2131100292;
  
  public static final int emui_fab_bg_normal_dark = 2131100293;
  
  public static final int emui_fab_bg_normal_translucent = 2131100294;
  
  public static final int emui_fab_bg_pressed = 2131100295;
  
  public static final int emui_fab_bg_pressed_dark = 2131100296;
  
  public static final int emui_fab_bg_pressed_translucent = 2131100297;
  
  public static final int emui_fab_icon = 2131100298;
  
  public static final int emui_fab_icon_dark = 2131100299;
  
  public static final int emui_fab_icon_end = 2131100300;
  
  public static final int emui_fab_icon_end_dark = 2131100301;
  
  public static final int emui_fab_icon_end_translucent = 2131100302;
  
  public static final int emui_fab_icon_start = 2131100303;
  
  public static final int emui_fab_icon_start_dark = 2131100304;
  
  public static final int emui_fab_icon_start_translucent = 2131100305;
  
  public static final int emui_fab_icon_translucent = 2131100306;
  
  public static final int emui_fab_shadow_end = 2131100307;
  
  public static final int emui_fab_shadow_end_dark = 2131100308;
  
  public static final int emui_fab_shadow_end_translucent = 2131100309;
  
  public static final int emui_fab_shadow_start = 2131100310;
  
  public static final int emui_fab_shadow_start_dark = 2131100311;
  
  public static final int emui_fab_shadow_start_translucent = 2131100312;
  
  public static final int emui_focused_color_1 = 2131100313;
  
  public static final int emui_focused_color_1_dark = 2131100314;
  
  public static final int emui_focused_color_1_translucent = 2131100315;
  
  public static final int emui_focused_color_2 = 2131100316;
  
  public static final int emui_focused_color_2_dark = 2131100317;
  
  public static final int emui_focused_color_2_translucent = 2131100318;
  
  public static final int emui_focused_color_3 = 2131100319;
  
  public static final int emui_focused_color_3_dark = 2131100320;
  
  public static final int emui_focused_color_3_translucent = 2131100321;
  
  public static final int emui_functional_blue = 2131100322;
  
  public static final int emui_functional_blue_dark = 2131100323;
  
  public static final int emui_functional_blue_inverse = 2131100324;
  
  public static final int emui_functional_blue_inverse_dark = 2131100325;
  
  public static final int emui_functional_blue_inverse_translucent = 2131100326;
  
  public static final int emui_functional_blue_translucent = 2131100327;
  
  public static final int emui_functional_green = 2131100328;
  
  public static final int emui_functional_red = 2131100329;
  
  public static final int emui_functional_red_dark = 2131100330;
  
  public static final int emui_functional_red_translucent = 2131100331;
  
  public static final int emui_inputbox_bg = 2131100332;
  
  public static final int emui_inputbox_bg_dark = 2131100333;
  
  public static final int emui_inputbox_bg_translucent = 2131100334;
  
  public static final int emui_inputbox_subbg = 2131100335;
  
  public static final int emui_inputbox_subbg_dark = 2131100336;
  
  public static final int emui_inputbox_subbg_translucent = 2131100337;
  
  public static final int emui_list_separator_text = 2131100338;
  
  public static final int emui_list_separator_text_dark = 2131100339;
  
  public static final int emui_list_separator_text_translucent = 2131100340;
  
  public static final int emui_mask_light = 2131100341;
  
  public static final int emui_mask_light_dark = 2131100342;
  
  public static final int emui_mask_light_translucent = 2131100343;
  
  public static final int emui_mask_regular = 2131100344;
  
  public static final int emui_mask_regular_dark = 2131100345;
  
  public static final int emui_mask_regular_translucent = 2131100346;
  
  public static final int emui_mask_thick = 2131100347;
  
  public static final int emui_mask_thick_dark = 2131100348;
  
  public static final int emui_mask_thick_translucent = 2131100349;
  
  public static final int emui_mask_thin = 2131100350;
  
  public static final int emui_mask_thin_dark = 2131100351;
  
  public static final int emui_mask_thin_translucent = 2131100352;
  
  public static final int emui_navigationbar_bg = 2131100353;
  
  public static final int emui_navigationbar_bg_blur = 2131100354;
  
  public static final int emui_navigationbar_bg_blur_dark = 2131100355;
  
  public static final int emui_navigationbar_bg_blur_translucent = 2131100356;
  
  public static final int emui_navigationbar_bg_dark = 2131100357;
  
  public static final int emui_navigationbar_bg_translucent = 2131100358;
  
  public static final int emui_primary = 2131100359;
  
  public static final int emui_primary_dark = 2131100360;
  
  public static final int emui_primary_inverse = 2131100361;
  
  public static final int emui_primary_inverse_dark = 2131100362;
  
  public static final int emui_primary_inverse_translucent = 2131100363;
  
  public static final int emui_primary_translucent = 2131100364;
  
  public static final int emui_selector_button_default = 2131100365;
  
  public static final int emui_selector_button_default_dark = 2131100366;
  
  public static final int emui_selector_button_default_translucent = 2131100367;
  
  public static final int emui_selector_color_fourth = 2131100368;
  
  public static final int emui_selector_color_fourth_dark = 2131100369;
  
  public static final int emui_selector_color_fourth_translucent = 2131100370;
  
  public static final int emui_selector_color_primary = 2131100371;
  
  public static final int emui_selector_color_primary_dark = 2131100372;
  
  public static final int emui_selector_color_primary_translucent = 2131100373;
  
  public static final int emui_selector_color_secondary = 2131100374;
  
  public static final int emui_selector_color_secondary_dark = 2131100375;
  
  public static final int emui_selector_color_secondary_translucent = 2131100376;
  
  public static final int emui_selector_color_tertiary = 2131100377;
  
  public static final int emui_selector_color_tertiary_dark = 2131100378;
  
  public static final int emui_selector_color_tertiary_translucent = 2131100379;
  
  public static final int emui_selector_control_normal = 2131100380;
  
  public static final int emui_selector_control_normal_dark = 2131100381;
  
  public static final int emui_selector_control_normal_translucent = 2131100382;
  
  public static final int emui_selector_text_color_highlight = 2131100383;
  
  public static final int emui_selector_text_color_highlight_dark = 2131100384;
  
  public static final int emui_selector_text_color_highlight_translucent = 2131100385;
  
  public static final int emui_selector_text_primary = 2131100386;
  
  public static final int emui_selector_text_primary_dark = 2131100387;
  
  public static final int emui_selector_text_primary_disable_only = 2131100388;
  
  public static final int emui_selector_text_primary_disable_only_dark = 2131100389;
  
  public static final int emui_selector_text_primary_disable_only_translucent = 2131100390;
  
  public static final int emui_selector_text_primary_inverse_disable_only = 2131100391;
  
  public static final int emui_selector_text_primary_inverse_disable_only_dark = 2131100392;
  
  public static final int emui_selector_text_primary_inverse_disable_only_translucent = 2131100393;
  
  public static final int emui_selector_text_primary_nodisable = 2131100394;
  
  public static final int emui_selector_text_primary_nodisable_dark = 2131100395;
  
  public static final int emui_selector_text_primary_nodisable_translucent = 2131100396;
  
  public static final int emui_selector_text_primary_translucent = 2131100397;
  
  public static final int emui_selector_text_secondary = 2131100398;
  
  public static final int emui_selector_text_secondary_dark = 2131100399;
  
  public static final int emui_selector_text_secondary_nodisable = 2131100400;
  
  public static final int emui_selector_text_secondary_nodisable_dark = 2131100401;
  
  public static final int emui_selector_text_secondary_nodisable_translucent = 2131100402;
  
  public static final int emui_selector_text_secondary_translucent = 2131100403;
  
  public static final int emui_selector_text_tertiary = 2131100404;
  
  public static final int emui_selector_text_tertiary_dark = 2131100405;
  
  public static final int emui_selector_text_tertiary_translucent = 2131100406;
  
  public static final int emui_special_color_1 = 2131100407;
  
  public static final int emui_special_color_11 = 2131100408;
  
  public static final int emui_special_color_11_dark = 2131100409;
  
  public static final int emui_special_color_11_translucent = 2131100410;
  
  public static final int emui_special_color_1_dark = 2131100411;
  
  public static final int emui_special_color_1_translucent = 2131100412;
  
  public static final int emui_special_color_2 = 2131100413;
  
  public static final int emui_special_color_2_dark = 2131100414;
  
  public static final int emui_special_color_2_translucent = 2131100415;
  
  public static final int emui_special_color_4 = 2131100416;
  
  public static final int emui_special_color_4_dark = 2131100417;
  
  public static final int emui_special_color_4_translucent = 2131100418;
  
  public static final int emui_special_color_7 = 2131100419;
  
  public static final int emui_special_color_7_dark = 2131100420;
  
  public static final int emui_special_color_7_translucent = 2131100421;
  
  public static final int emui_special_color_9 = 2131100422;
  
  public static final int emui_special_color_9_dark = 2131100423;
  
  public static final int emui_special_color_9_translucent = 2131100424;
  
  public static final int emui_start_color = 2131100425;
  
  public static final int emui_start_color_dark = 2131100426;
  
  public static final int emui_start_color_translucent = 2131100427;
  
  public static final int emui_stroke_color = 2131100428;
  
  public static final int emui_subtab_bg = 2131100429;
  
  public static final int emui_subtab_bg_blur = 2131100430;
  
  public static final int emui_subtab_bg_blur_dark = 2131100431;
  
  public static final int emui_subtab_bg_blur_translucent = 2131100432;
  
  public static final int emui_subtab_bg_dark = 2131100433;
  
  public static final int emui_subtab_bg_translucent = 2131100434;
  
  public static final int emui_subtab_line_on = 2131100435;
  
  public static final int emui_subtab_line_on_dark = 2131100436;
  
  public static final int emui_subtab_line_on_translucent = 2131100437;
  
  public static final int emui_subtab_text_off = 2131100438;
  
  public static final int emui_subtab_text_off_dark = 2131100439;
  
  public static final int emui_subtab_text_off_translucent = 2131100440;
  
  public static final int emui_subtab_text_on = 2131100441;
  
  public static final int emui_subtab_text_on_dark = 2131100442;
  
  public static final int emui_subtab_text_on_translucent = 2131100443;
  
  public static final int emui_switch_bg_off = 2131100444;
  
  public static final int emui_switch_bg_off_dark = 2131100445;
  
  public static final int emui_switch_bg_off_translucent = 2131100446;
  
  public static final int emui_switch_outline_off = 2131100447;
  
  public static final int emui_switch_outline_off_dark = 2131100448;
  
  public static final int emui_switch_outline_off_translucent = 2131100449;
  
  public static final int emui_text_alert_dialog_list_item_dark = 2131100450;
  
  public static final int emui_text_disabled = 2131100451;
  
  public static final int emui_text_disabled_dark = 2131100452;
  
  public static final int emui_text_disabled_translucent = 2131100453;
  
  public static final int emui_text_highlight_inverse = 2131100454;
  
  public static final int emui_text_highlight_inverse_dark = 2131100455;
  
  public static final int emui_text_highlight_inverse_translucent = 2131100456;
  
  public static final int emui_text_hint = 2131100457;
  
  public static final int emui_text_hint_dark = 2131100458;
  
  public static final int emui_text_hint_inverse = 2131100459;
  
  public static final int emui_text_hint_inverse_dark = 2131100460;
  
  public static final int emui_text_hint_inverse_translucent = 2131100461;
  
  public static final int emui_text_hint_translucent = 2131100462;
  
  public static final int emui_text_inverse_disable = 2131100463;
  
  public static final int emui_text_inverse_disable_dark = 2131100464;
  
  public static final int emui_text_inverse_disable_translucent = 2131100465;
  
  public static final int emui_text_primary = 2131100466;
  
  public static final int emui_text_primary_dark = 2131100467;
  
  public static final int emui_text_primary_inverse = 2131100468;
  
  public static final int emui_text_primary_inverse_dark = 2131100469;
  
  public static final int emui_text_primary_inverse_translucent = 2131100470;
  
  public static final int emui_text_primary_translucent = 2131100471;
  
  public static final int emui_text_secondary_inverse = 2131100472;
  
  public static final int emui_text_secondary_inverse_dark = 2131100473;
  
  public static final int emui_text_secondary_inverse_translucent = 2131100474;
  
  public static final int emui_text_tertiary_inverse = 2131100475;
  
  public static final int emui_text_tertiary_inverse_dark = 2131100476;
  
  public static final int emui_text_tertiary_inverse_translucent = 2131100477;
  
  public static final int emui_toast_bg = 2131100478;
  
  public static final int emui_toast_bg_dark = 2131100479;
  
  public static final int emui_toast_bg_translucent = 2131100480;
  
  public static final int emui_toggle_bg = 2131100481;
  
  public static final int emui_toggle_bg_dark = 2131100482;
  
  public static final int emui_toggle_bg_translucent = 2131100483;
  
  public static final int emui_toolbar_bg = 2131100484;
  
  public static final int emui_toolbar_bg_blur = 2131100485;
  
  public static final int emui_toolbar_bg_blur_dark = 2131100486;
  
  public static final int emui_toolbar_bg_blur_translucent = 2131100487;
  
  public static final int emui_toolbar_bg_dark = 2131100488;
  
  public static final int emui_toolbar_bg_translucent = 2131100489;
  
  public static final int emui_toolbar_icon = 2131100490;
  
  public static final int emui_toolbar_icon_actived = 2131100491;
  
  public static final int emui_toolbar_icon_actived_dark = 2131100492;
  
  public static final int emui_toolbar_icon_actived_translucent = 2131100493;
  
  public static final int emui_toolbar_icon_dark = 2131100494;
  
  public static final int emui_toolbar_icon_pressed = 2131100495;
  
  public static final int emui_toolbar_icon_pressed_dark = 2131100496;
  
  public static final int emui_toolbar_icon_pressed_translucent = 2131100497;
  
  public static final int emui_toolbar_icon_translucent = 2131100498;
  
  public static final int emui_toolbar_subbg = 2131100499;
  
  public static final int emui_toolbar_subbg_dark = 2131100500;
  
  public static final int emui_toolbar_subbg_translucent = 2131100501;
  
  public static final int emui_toolbar_text = 2131100502;
  
  public static final int emui_toolbar_text_actived = 2131100503;
  
  public static final int emui_toolbar_text_actived_dark = 2131100504;
  
  public static final int emui_toolbar_text_actived_translucent = 2131100505;
  
  public static final int emui_toolbar_text_dark = 2131100506;
  
  public static final int emui_toolbar_text_pressed = 2131100507;
  
  public static final int emui_toolbar_text_pressed_dark = 2131100508;
  
  public static final int emui_toolbar_text_pressed_translucent = 2131100509;
  
  public static final int emui_toolbar_text_translucent = 2131100510;
  
  public static final int emui_white = 2131100511;
  
  public static final int enter_back_begin_color = 2131100512;
  
  public static final int enter_back_end_color = 2131100513;
  
  public static final int error_color_material_dark = 2131100514;
  
  public static final int error_color_material_light = 2131100515;
  
  public static final int exo_black_opacity_60 = 2131100516;
  
  public static final int exo_black_opacity_70 = 2131100517;
  
  public static final int exo_bottom_bar_background = 2131100518;
  
  public static final int exo_edit_mode_background_color = 2131100519;
  
  public static final int exo_styled_error_message_background = 2131100520;
  
  public static final int exo_white = 2131100521;
  
  public static final int exo_white_opacity_70 = 2131100522;
  
  public static final int feedback_radius_solid = 2131100523;
  
  public static final int filer_text_enable_color = 2131100524;
  
  public static final int foreground_material_dark = 2131100526;
  
  public static final int foreground_material_light = 2131100527;
  
  public static final int gift_title = 2131100528;
  
  public static final int give_up_result_color = 2131100529;
  
  public static final int gray_F80 = 2131100530;
  
  public static final int gray_middle = 2131100531;
  
  public static final int gray_share_channel = 2131100532;
  
  public static final int gray_text = 2131100533;
  
  public static final int grey_litely = 2131100534;
  
  public static final int headline_line_color = 2131100536;
  
  public static final int headline_more_color = 2131100537;
  
  public static final int highlighted_text_material_dark = 2131100538;
  
  public static final int highlighted_text_material_light = 2131100539;
  
  public static final int hm_sheet_bg = 2131100540;
  
  public static final int home_goods_description_color = 2131100541;
  
  public static final int home_goods_hot_bg_color = 2131100542;
  
  public static final int home_goods_line_color = 2131100543;
  
  public static final int home_goods_price_color = 2131100544;
  
  public static final int home_goods_title_color = 2131100545;
  
  public static final int home_main_bg = 2131100546;
  
  public static final int home_prom_main_bg = 2131100547;
  
  public static final int home_prom_main_text_color = 2131100548;
  
  public static final int home_region_more_color = 2131100549;
  
  public static final int home_region_more_text_color = 2131100550;
  
  public static final int honor_searchbar_bg = 2131100551;
  
  public static final int hot_demarcating = 2131100552;
  
  public static final int hot_search_default_color = 2131100553;
  
  public static final int hot_search_results_normal = 2131100554;
  
  public static final int hot_search_results_numFirst = 2131100555;
  
  public static final int hot_search_results_numSecond = 2131100556;
  
  public static final int hot_search_results_numThird = 2131100557;
  
  public static final int huawei_green = 2131100559;
  
  public static final int huawei_red = 2131100560;
  
  public static final int huawei_yellow = 2131100561;
  
  public static final int hwadvancedcardview_background_color = 2131100562;
  
  public static final int hwbottomnavigationview_bg = 2131100563;
  
  public static final int hwbottomnavigationview_bg_dark = 2131100564;
  
  public static final int hwbottomnavigationview_bg_translucent = 2131100565;
  
  public static final int hwbottomnavigationview_blur_color = 2131100566;
  
  public static final int hwbottomnavigationview_blur_color_dark = 2131100567;
  
  public static final int hwbottomnavigationview_blur_color_invalid = 2131100568;
  
  public static final int hwbottomnavigationview_blur_color_translucent = 2131100569;
  
  public static final int hwbottomnavigationview_divider_color = 2131100570;
  
  public static final int hwbottomnavigationview_divider_color_dark = 2131100571;
  
  public static final int hwbottomnavigationview_item_active = 2131100572;
  
  public static final int hwbottomnavigationview_item_active_dark = 2131100573;
  
  public static final int hwbottomnavigationview_item_active_translucent = 2131100574;
  
  public static final int hwbottomnavigationview_item_default = 2131100575;
  
  public static final int hwbottomnavigationview_item_default_dark = 2131100576;
  
  public static final int hwbottomnavigationview_item_default_translucent = 2131100577;
  
  public static final int hwbottomnavigationview_item_title_active = 2131100578;
  
  public static final int hwbottomnavigationview_item_title_active_dark = 2131100579;
  
  public static final int hwbottomnavigationview_item_title_active_translucent = 2131100580;
  
  public static final int hwbottomnavigationview_item_title_default = 2131100581;
  
  public static final int hwbottomnavigationview_item_title_default_dark = 2131100582;
  
  public static final int hwbottomnavigationview_item_title_default_translucent = 2131100583;
  
  public static final int hwbottomnavigationview_message_bg = 2131100584;
  
  public static final int hwbottomnavigationview_message_bg_dark = 2131100585;
  
  public static final int hwbottomnavigationview_message_bg_translucent = 2131100586;
  
  public static final int hwbottomnavigationview_sub_bg = 2131100587;
  
  public static final int hwbottomnavigationview_sub_bg_dark = 2131100588;
  
  public static final int hwbottomnavigationview_sub_bg_translucent = 2131100589;
  
  public static final int hwbottomnavigationview_sub_blur_color = 2131100590;
  
  public static final int hwbottomnavigationview_sub_blur_color_dark = 2131100591;
  
  public static final int hwbottomnavigationview_sub_blur_color_translucent = 2131100592;
  
  public static final int hwbutton_accent_dark_disable = 2131100593;
  
  public static final int hwbutton_accent_disable = 2131100594;
  
  public static final int hwbutton_bg_stroked_color_translucent = 2131100595;
  
  public static final int hwbutton_bg_stroked_color_translucent_disable = 2131100596;
  
  public static final int hwbutton_color_emui_accent_disable = 2131100597;
  
  public static final int hwbutton_color_emui_accent_disable_dark = 2131100598;
  
  public static final int hwbutton_color_emui_accent_disable_translucent = 2131100599;
  
  public static final int hwbutton_color_emui_disable_translucent = 2131100600;
  
  public static final int hwbutton_color_fg_inverse_dark_disable = 2131100601;
  
  public static final int hwbutton_color_fg_inverse_disable_translucent_disable = 2131100602;
  
  public static final int hwbutton_color_fg_inverse_text_disable = 2131100603;
  
  public static final int hwbutton_color_fg_inverse_translucent = 2131100604;
  
  public static final int hwbutton_default_disable_translucent = 2131100605;
  
  public static final int hwbutton_default_functional_blue_dark_disable = 2131100606;
  
  public static final int hwbutton_default_functional_blue_disable = 2131100607;
  
  public static final int hwbutton_default_pressed_color_layer = 2131100608;
  
  public static final int hwbutton_default_pressed_color_layer_dark = 2131100609;
  
  public static final int hwbutton_default_pressed_color_layer_translucent = 2131100610;
  
  public static final int hwbutton_default_translucent_disable = 2131100611;
  
  public static final int hwbutton_emphasize_emui_press_translucent = 2131100612;
  
  public static final int hwbutton_emphasize_pressed_color_layer = 2131100613;
  
  public static final int hwbutton_emphasize_pressed_color_layer_dark = 2131100614;
  
  public static final int hwbutton_emphasize_pressed_color_layer_translucent = 2131100615;
  
  public static final int hwbutton_focused_path_color = 2131100616;
  
  public static final int hwbutton_focused_path_color_dark = 2131100617;
  
  public static final int hwbutton_focused_path_color_translucent = 2131100618;
  
  public static final int hwbutton_functional_blue_dark_disable = 2131100619;
  
  public static final int hwbutton_functional_blue_disable = 2131100620;
  
  public static final int hwbutton_functional_blue_translucent_disable = 2131100621;
  
  public static final int hwbutton_functional_red_dark_disable = 2131100622;
  
  public static final int hwbutton_functional_red_disable = 2131100623;
  
  public static final int hwbutton_functional_red_translucent_disable = 2131100624;
  
  public static final int hwbutton_selector_color_default_emui = 2131100625;
  
  public static final int hwbutton_selector_color_default_emui_dark = 2131100626;
  
  public static final int hwbutton_selector_color_emphasize_emui = 2131100627;
  
  public static final int hwbutton_selector_color_emphasize_emui_dark = 2131100628;
  
  public static final int hwbutton_selector_color_emphasize_emui_translucent = 2131100629;
  
  public static final int hwbutton_selector_text_emphasize_emui = 2131100630;
  
  public static final int hwbutton_selector_text_emphasize_emui_dark = 2131100631;
  
  public static final int hwbutton_selector_text_emphasize_emui_translucent = 2131100632;
  
  public static final int hwbutton_selector_text_normal_emui = 2131100633;
  
  public static final int hwbutton_selector_text_normal_emui_dark = 2131100634;
  
  public static final int hwbutton_selector_text_normal_emui_translucent = 2131100635;
  
  public static final int hwbutton_selector_text_warning = 2131100636;
  
  public static final int hwbutton_selector_text_warning_dark = 2131100637;
  
  public static final int hwbutton_selector_text_warning_translucent = 2131100638;
  
  public static final int hwbutton_text_emphasize_emui_translucent = 2131100639;
  
  public static final int hwbutton_text_emphasize_emui_translucent_disable = 2131100640;
  
  public static final int hwbutton_text_primary_inverse_translucent_disable = 2131100641;
  
  public static final int hwclickeffic_default_color_emui = 2131100642;
  
  public static final int hwclickeffic_default_color_emui_dark = 2131100643;
  
  public static final int hwedittext_color_cursor = 2131100644;
  
  public static final int hwid_auth_black_100_percent = 2131100645;
  
  public static final int hwid_auth_blue_text = 2131100646;
  
  public static final int hwid_auth_button_color_black = 2131100647;
  
  public static final int hwid_auth_button_color_border = 2131100648;
  
  public static final int hwid_auth_button_color_gray = 2131100649;
  
  public static final int hwid_auth_button_color_red = 2131100650;
  
  public static final int hwid_auth_button_color_text_black = 2131100651;
  
  public static final int hwid_auth_button_color_text_white = 2131100652;
  
  public static final int hwid_auth_button_color_white = 2131100653;
  
  public static final int hwid_auth_dowanload_progressbar_color = 2131100654;
  
  public static final int hwid_check_theme_color = 2131100655;
  
  public static final int hwid_check_theme_dark_color = 2131100656;
  
  public static final int hwid_permission_text_color = 2131100657;
  
  public static final int hwprogressbar_background_color = 2131100658;
  
  public static final int hwprogressbar_background_color_dark = 2131100659;
  
  public static final int hwprogressbar_background_color_translucent = 2131100660;
  
  public static final int hwprogressbar_first_progress_color = 2131100661;
  
  public static final int hwprogressbar_first_progress_color_dark = 2131100662;
  
  public static final int hwprogressbar_first_progress_color_transcent = 2131100663;
  
  public static final int hwprogressbar_flicker_color = 2131100664;
  
  public static final int hwprogressbar_indeterminate_color = 2131100665;
  
  public static final int hwprogressbar_indeterminate_color_dark = 2131100666;
  
  public static final int hwprogressbar_secondary_progress_color = 2131100667;
  
  public static final int hwprogressbar_secondary_progress_color_dark = 2131100668;
  
  public static final int hwprogressbar_secondary_progress_color_translucent = 2131100669;
  
  public static final int hwpush_60_black_color = 2131100670;
  
  public static final int hwpush_bgcolor = 2131100671;
  
  public static final int hwpush_bgcolor_gray = 2131100672;
  
  public static final int hwpush_black = 2131100673;
  
  public static final int hwpush_black_color = 2131100674;
  
  public static final int hwpush_bt_txt_nor = 2131100675;
  
  public static final int hwpush_ffffff = 2131100676;
  
  public static final int hwpush_select_color = 2131100677;
  
  public static final int hwpush_text_color_history_url = 2131100678;
  
  public static final int hwpush_text_color_snapshot_title = 2131100679;
  
  public static final int hwpush_tip_color = 2131100680;
  
  public static final int hwpush_white = 2131100681;
  
  public static final int hwsearchview_color_control_highlight = 2131100682;
  
  public static final int hwsearchview_color_plate_bg = 2131100683;
  
  public static final int hwsearchview_color_plate_bg_click = 2131100684;
  
  public static final int hwsearchview_color_plate_bg_click_dark = 2131100685;
  
  public static final int hwsearchview_color_plate_bg_click_translucent = 2131100686;
  
  public static final int hwsearchview_color_plate_bg_dark = 2131100687;
  
  public static final int hwsearchview_color_plate_bg_translucent = 2131100688;
  
  public static final int hwsearchview_focused_path_color = 2131100689;
  
  public static final int hwsearchview_focused_path_color_dark = 2131100690;
  
  public static final int hwsearchview_focused_path_color_translucent = 2131100691;
  
  public static final int hwseekbar_acetate_color = 2131100692;
  
  public static final int hwseekbar_circle_acetate = 2131100693;
  
  public static final int hwseekbar_progress_track_bg_color = 2131100694;
  
  public static final int hwseekbar_progress_track_bg_dark_color = 2131100695;
  
  public static final int hwseekbar_progress_track_color = 2131100696;
  
  public static final int hwseekbar_progress_track_dark_color = 2131100697;
  
  public static final int hwseekbar_scale_color = 2131100698;
  
  public static final int hwseekbar_scondary_progress_color = 2131100699;
  
  public static final int hwseekbar_scondary_progress_dark_color = 2131100700;
  
  public static final int hwseekbar_secondary_progress = 2131100701;
  
  public static final int hwseekbar_secondary_progress_dark = 2131100702;
  
  public static final int hwseekbar_selector_tips_text_color = 2131100703;
  
  public static final int hwseekbar_selector_tips_text_dark_color = 2131100704;
  
  public static final int hwseekbar_step_text = 2131100705;
  
  public static final int hwseekbar_tip_text = 2131100706;
  
  public static final int hwseekbar_tip_text_dark = 2131100707;
  
  public static final int hwspinner_item_disabled = 2131100708;
  
  public static final int hwspinner_item_disabled_dark = 2131100709;
  
  public static final int hwspinner_list_selector_bg_activated_emui = 2131100710;
  
  public static final int hwspinner_list_selector_bg_activated_emui_dark = 2131100711;
  
  public static final int hwspinner_list_selector_bg_activated_emui_translucent = 2131100712;
  
  public static final int hwspinner_list_selector_bg_focused_emui = 2131100713;
  
  public static final int hwspinner_list_shadow_color = 2131100714;
  
  public static final int hwspinner_list_shadow_color_dark = 2131100715;
  
  public static final int hwspinner_list_shadow_color_translucent = 2131100716;
  
  public static final int hwspinner_selector_dropdown_item = 2131100717;
  
  public static final int hwspinner_selector_dropdown_item_dark = 2131100718;
  
  public static final int hwspinner_selector_dropdown_item_translucent = 2131100719;
  
  public static final int hwspinner_selector_item_emui = 2131100720;
  
  public static final int hwspinner_selector_item_emui_dark = 2131100721;
  
  public static final int hwsubtab_accent = 2131100722;
  
  public static final int hwsubtab_bg_blur = 2131100723;
  
  public static final int hwsubtab_click_effect_color = 2131100724;
  
  public static final int hwsubtab_click_effect_color_dark = 2131100725;
  
  public static final int hwsubtab_click_effect_color_translucent = 2131100726;
  
  public static final int hwsubtab_color_bg = 2131100727;
  
  public static final int hwsubtab_color_bg_dark = 2131100728;
  
  public static final int hwsubtab_color_bg_translucent = 2131100729;
  
  public static final int hwsubtab_color_pressed_dark = 2131100730;
  
  public static final int hwsubtab_focused_path_color = 2131100731;
  
  public static final int hwsubtab_focused_path_color_dark = 2131100732;
  
  public static final int hwsubtab_focused_path_color_translucent = 2131100733;
  
  public static final int hwsubtab_indicator_color = 2131100734;
  
  public static final int hwsubtab_indicator_color_dark = 2131100735;
  
  public static final int hwsubtab_indicator_color_translucent = 2131100736;
  
  public static final int hwsubtab_selector_title_emui = 2131100737;
  
  public static final int hwsubtab_selector_title_emui_dark = 2131100738;
  
  public static final int hwsubtab_selector_title_emui_headline = 2131100739;
  
  public static final int hwsubtab_selector_title_emui_headline_dark = 2131100740;
  
  public static final int hwsubtab_selector_title_emui_headline_translucent = 2131100741;
  
  public static final int hwsubtab_selector_title_emui_translucent = 2131100742;
  
  public static final int hwsubtab_subtab_text_off = 2131100743;
  
  public static final int hwsubtab_subtab_text_off_dark = 2131100744;
  
  public static final int hwsubtab_subtab_text_off_translucent = 2131100745;
  
  public static final int hwsubtab_subtab_text_on = 2131100746;
  
  public static final int hwsubtab_subtab_text_on_dark = 2131100747;
  
  public static final int hwsubtab_subtab_text_on_translucent = 2131100748;
  
  public static final int hwswitch_accent_dark_disable = 2131100749;
  
  public static final int hwswitch_accent_disable = 2131100750;
  
  public static final int hwswitch_accent_translucent_disable = 2131100751;
  
  public static final int hwswitch_bg_off_translucent_disable = 2131100752;
  
  public static final int hwswitch_color_fg_inverse_disable = 2131100753;
  
  public static final int hwswitch_emui_accent = 2131100754;
  
  public static final int hwswitch_emui_accent_dark = 2131100755;
  
  public static final int hwswitch_emui_list_dark_disabled = 2131100756;
  
  public static final int hwswitch_emui_list_secondary_text_dark = 2131100757;
  
  public static final int hwswitch_off_disable_emphasize_emui = 2131100758;
  
  public static final int hwswitch_off_normal_emphasize_emui = 2131100759;
  
  public static final int hwswitch_off_track_bg = 2131100760;
  
  public static final int hwswitch_on_disable_emphasize_emui = 2131100761;
  
  public static final int hwswitch_outline_off_dark_disable = 2131100762;
  
  public static final int hwswitch_outline_off_translucent_disable = 2131100763;
  
  public static final int hwswitch_selector_secondary_text_emui_dark = 2131100764;
  
  public static final int hwswitch_thumb_disable = 2131100765;
  
  public static final int hwswitch_thumb_disable_emui_emphasize = 2131100766;
  
  public static final int hwswitch_thumb_emui_emphasize = 2131100767;
  
  public static final int icon_web_close_bg = 2131100768;
  
  public static final int id_fa_color_activated = 2131100769;
  
  public static final int id_fa_color_activated_dark = 2131100770;
  
  public static final int id_fa_color_alert = 2131100771;
  
  public static final int id_fa_color_alert_dark = 2131100772;
  
  public static final int id_fa_color_background = 2131100773;
  
  public static final int id_fa_color_background_blur = 2131100774;
  
  public static final int id_fa_color_background_blur_dark = 2131100775;
  
  public static final int id_fa_color_background_dark = 2131100776;
  
  public static final int id_fa_color_click_effect = 2131100777;
  
  public static final int id_fa_color_click_effect_dark = 2131100778;
  
  public static final int id_fa_color_component_normal = 2131100779;
  
  public static final int id_fa_color_component_normal_dark = 2131100780;
  
  public static final int id_fa_color_connected = 2131100781;
  
  public static final int id_fa_color_connected_dark = 2131100782;
  
  public static final int id_fa_color_emphasize = 2131100783;
  
  public static final int id_fa_color_emphasize_dark = 2131100784;
  
  public static final int id_fa_color_emphasize_outline = 2131100785;
  
  public static final int id_fa_color_emphasize_outline_dark = 2131100786;
  
  public static final int id_fa_color_foreground = 2131100787;
  
  public static final int id_fa_color_foreground_contrary = 2131100788;
  
  public static final int id_fa_color_foreground_contrary_dark = 2131100789;
  
  public static final int id_fa_color_foreground_dark = 2131100790;
  
  public static final int id_fa_color_handup = 2131100791;
  
  public static final int id_fa_color_handup_dark = 2131100792;
  
  public static final int id_fa_color_icon = 2131100793;
  
  public static final int id_fa_color_icon_dark = 2131100794;
  
  public static final int id_fa_color_icon_fourth = 2131100795;
  
  public static final int id_fa_color_icon_fourth_dark = 2131100796;
  
  public static final int id_fa_color_icon_primary = 2131100797;
  
  public static final int id_fa_color_icon_primary_contrary = 2131100798;
  
  public static final int id_fa_color_icon_primary_contrary_dark = 2131100799;
  
  public static final int id_fa_color_icon_primary_dark = 2131100800;
  
  public static final int id_fa_color_icon_secondary = 2131100801;
  
  public static final int id_fa_color_icon_secondary_dark = 2131100802;
  
  public static final int id_fa_color_icon_tertiary = 2131100803;
  
  public static final int id_fa_color_icon_tertiary_dark = 2131100804;
  
  public static final int id_fa_color_list_card_bg = 2131100805;
  
  public static final int id_fa_color_list_card_bg_blur = 2131100806;
  
  public static final int id_fa_color_list_card_bg_blur_dark = 2131100807;
  
  public static final int id_fa_color_list_card_bg_dark = 2131100808;
  
  public static final int id_fa_color_list_separator = 2131100809;
  
  public static final int id_fa_color_list_separator_dark = 2131100810;
  
  public static final int id_fa_color_palette1 = 2131100811;
  
  public static final int id_fa_color_palette10 = 2131100812;
  
  public static final int id_fa_color_palette10_dark = 2131100813;
  
  public static final int id_fa_color_palette11 = 2131100814;
  
  public static final int id_fa_color_palette11_dark = 2131100815;
  
  public static final int id_fa_color_palette12 = 2131100816;
  
  public static final int id_fa_color_palette12_dark = 2131100817;
  
  public static final int id_fa_color_palette1_dark = 2131100818;
  
  public static final int id_fa_color_palette2 = 2131100819;
  
  public static final int id_fa_color_palette2_dark = 2131100820;
  
  public static final int id_fa_color_palette3 = 2131100821;
  
  public static final int id_fa_color_palette3_dark = 2131100822;
  
  public static final int id_fa_color_palette4 = 2131100823;
  
  public static final int id_fa_color_palette4_dark = 2131100824;
  
  public static final int id_fa_color_palette5 = 2131100825;
  
  public static final int id_fa_color_palette5_dark = 2131100826;
  
  public static final int id_fa_color_palette6 = 2131100827;
  
  public static final int id_fa_color_palette6_dark = 2131100828;
  
  public static final int id_fa_color_palette7 = 2131100829;
  
  public static final int id_fa_color_palette7_dark = 2131100830;
  
  public static final int id_fa_color_palette8 = 2131100831;
  
  public static final int id_fa_color_palette8_dark = 2131100832;
  
  public static final int id_fa_color_palette9 = 2131100833;
  
  public static final int id_fa_color_palette9_dark = 2131100834;
  
  public static final int id_fa_color_sub_background = 2131100835;
  
  public static final int id_fa_color_sub_background_dark = 2131100836;
  
  public static final int id_fa_color_text = 2131100837;
  
  public static final int id_fa_color_text_activated = 2131100838;
  
  public static final int id_fa_color_text_activated_dark = 2131100839;
  
  public static final int id_fa_color_text_dark = 2131100840;
  
  public static final int id_fa_color_text_fourth = 2131100841;
  
  public static final int id_fa_color_text_fourth_dark = 2131100842;
  
  public static final int id_fa_color_text_primary = 2131100843;
  
  public static final int id_fa_color_text_primary_contrary = 2131100844;
  
  public static final int id_fa_color_text_primary_contrary_dark = 2131100845;
  
  public static final int id_fa_color_text_primary_dark = 2131100846;
  
  public static final int id_fa_color_text_secondary = 2131100847;
  
  public static final int id_fa_color_text_secondary_dark = 2131100848;
  
  public static final int id_fa_color_text_tertiary = 2131100849;
  
  public static final int id_fa_color_text_tertiary_dark = 2131100850;
  
  public static final int id_fa_color_warning = 2131100851;
  
  public static final int id_fa_color_warning_dark = 2131100852;
  
  public static final int left_online_pre_offline_take = 2131100853;
  
  public static final int level_five = 2131100854;
  
  public static final int level_line = 2131100855;
  
  public static final int level_ten = 2131100856;
  
  public static final int light_gray_color = 2131100857;
  
  public static final int listcolor1 = 2131100858;
  
  public static final int listcolor2 = 2131100859;
  
  public static final int live_coupon_receive_bg = 2131100860;
  
  public static final int live_coupon_to_use_bg = 2131100861;
  
  public static final int live_icon_bg = 2131100862;
  
  public static final int live_icon_color = 2131100863;
  
  public static final int live_main_coupon_receive_text_color = 2131100864;
  
  public static final int live_user_enter = 2131100865;
  
  public static final int login_fail_dialog_title = 2131100866;
  
  public static final int logistic_left_divider_color = 2131100867;
  
  public static final int logistics_bg_color = 2131100868;
  
  public static final int logistics_item_current_time_text_color = 2131100869;
  
  public static final int logistics_text_black_color = 2131100870;
  
  public static final int logistics_text_blue_color = 2131100871;
  
  public static final int lotter_result_80_color = 2131100872;
  
  public static final int lotter_result_backgroud_color = 2131100873;
  
  public static final int m3_appbar_overlay_color = 2131100874;
  
  public static final int m3_assist_chip_icon_tint_color = 2131100875;
  
  public static final int m3_assist_chip_stroke_color = 2131100876;
  
  public static final int m3_bottom_sheet_drag_handle_color = 2131100877;
  
  public static final int m3_button_background_color_selector = 2131100878;
  
  public static final int m3_button_foreground_color_selector = 2131100879;
  
  public static final int m3_button_outline_color_selector = 2131100880;
  
  public static final int m3_button_ripple_color = 2131100881;
  
  public static final int m3_button_ripple_color_selector = 2131100882;
  
  public static final int m3_calendar_item_disabled_text = 2131100883;
  
  public static final int m3_calendar_item_stroke_color = 2131100884;
  
  public static final int m3_card_foreground_color = 2131100885;
  
  public static final int m3_card_ripple_color = 2131100886;
  
  public static final int m3_card_stroke_color = 2131100887;
  
  public static final int m3_checkbox_button_icon_tint = 2131100888;
  
  public static final int m3_checkbox_button_tint = 2131100889;
  
  public static final int m3_chip_assist_text_color = 2131100890;
  
  public static final int m3_chip_background_color = 2131100891;
  
  public static final int m3_chip_ripple_color = 2131100892;
  
  public static final int m3_chip_stroke_color = 2131100893;
  
  public static final int m3_chip_text_color = 2131100894;
  
  public static final int m3_dark_default_color_primary_text = 2131100895;
  
  public static final int m3_dark_default_color_secondary_text = 2131100896;
  
  public static final int m3_dark_highlighted_text = 2131100897;
  
  public static final int m3_dark_hint_foreground = 2131100898;
  
  public static final int m3_dark_primary_text_disable_only = 2131100899;
  
  public static final int m3_default_color_primary_text = 2131100900;
  
  public static final int m3_default_color_secondary_text = 2131100901;
  
  public static final int m3_dynamic_dark_default_color_primary_text = 2131100902;
  
  public static final int m3_dynamic_dark_default_color_secondary_text = 2131100903;
  
  public static final int m3_dynamic_dark_highlighted_text = 2131100904;
  
  public static final int m3_dynamic_dark_hint_foreground = 2131100905;
  
  public static final int m3_dynamic_dark_primary_text_disable_only = 2131100906;
  
  public static final int m3_dynamic_default_color_primary_text = 2131100907;
  
  public static final int m3_dynamic_default_color_secondary_text = 2131100908;
  
  public static final int m3_dynamic_highlighted_text = 2131100909;
  
  public static final int m3_dynamic_hint_foreground = 2131100910;
  
  public static final int m3_dynamic_primary_text_disable_only = 2131100911;
  
  public static final int m3_efab_ripple_color_selector = 2131100912;
  
  public static final int m3_elevated_chip_background_color = 2131100913;
  
  public static final int m3_fab_efab_background_color_selector = 2131100914;
  
  public static final int m3_fab_efab_foreground_color_selector = 2131100915;
  
  public static final int m3_fab_ripple_color_selector = 2131100916;
  
  public static final int m3_filled_icon_button_container_color_selector = 2131100917;
  
  public static final int m3_highlighted_text = 2131100918;
  
  public static final int m3_hint_foreground = 2131100919;
  
  public static final int m3_icon_button_icon_color_selector = 2131100920;
  
  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100921;
  
  public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100922;
  
  public static final int m3_navigation_bar_ripple_color_selector = 2131100923;
  
  public static final int m3_navigation_item_background_color = 2131100924;
  
  public static final int m3_navigation_item_icon_tint = 2131100925;
  
  public static final int m3_navigation_item_ripple_color = 2131100926;
  
  public static final int m3_navigation_item_text_color = 2131100927;
  
  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131100928;
  
  public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131100929;
  
  public static final int m3_navigation_rail_ripple_color_selector = 2131100930;
  
  public static final int m3_popupmenu_overlay_color = 2131100931;
  
  public static final int m3_primary_text_disable_only = 2131100932;
  
  public static final int m3_radiobutton_button_tint = 2131100933;
  
  public static final int m3_radiobutton_ripple_tint = 2131100934;
  
  public static final int m3_ref_palette_black = 2131100935;
  
  public static final int m3_ref_palette_dynamic_neutral0 = 2131100936;
  
  public static final int m3_ref_palette_dynamic_neutral10 = 2131100937;
  
  public static final int m3_ref_palette_dynamic_neutral100 = 2131100938;
  
  public static final int m3_ref_palette_dynamic_neutral12 = 2131100939;
  
  public static final int m3_ref_palette_dynamic_neutral17 = 2131100940;
  
  public static final int m3_ref_palette_dynamic_neutral20 = 2131100941;
  
  public static final int m3_ref_palette_dynamic_neutral22 = 2131100942;
  
  public static final int m3_ref_palette_dynamic_neutral24 = 2131100943;
  
  public static final int m3_ref_palette_dynamic_neutral30 = 2131100944;
  
  public static final int m3_ref_palette_dynamic_neutral4 = 2131100945;
  
  public static final int m3_ref_palette_dynamic_neutral40 = 2131100946;
  
  public static final int m3_ref_palette_dynamic_neutral50 = 2131100947;
  
  public static final int m3_ref_palette_dynamic_neutral6 = 2131100948;
  
  public static final int m3_ref_palette_dynamic_neutral60 = 2131100949;
  
  public static final int m3_ref_palette_dynamic_neutral70 = 2131100950;
  
  public static final int m3_ref_palette_dynamic_neutral80 = 2131100951;
  
  public static final int m3_ref_palette_dynamic_neutral87 = 2131100952;
  
  public static final int m3_ref_palette_dynamic_neutral90 = 2131100953;
  
  public static final int m3_ref_palette_dynamic_neutral92 = 2131100954;
  
  public static final int m3_ref_palette_dynamic_neutral94 = 2131100955;
  
  public static final int m3_ref_palette_dynamic_neutral95 = 2131100956;
  
  public static final int m3_ref_palette_dynamic_neutral96 = 2131100957;
  
  public static final int m3_ref_palette_dynamic_neutral98 = 2131100958;
  
  public static final int m3_ref_palette_dynamic_neutral99 = 2131100959;
  
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100960;
  
  public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100961;
  
  public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100962;
  
  public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131100963;
  
  public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131100964;
  
  public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100965;
  
  public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131100966;
  
  public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131100967;
  
  public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100968;
  
  public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131100969;
  
  public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100970;
  
  public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100971;
  
  public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131100972;
  
  public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100973;
  
  public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100974;
  
  public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100975;
  
  public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131100976;
  
  public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100977;
  
  public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131100978;
  
  public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131100979;
  
  public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100980;
  
  public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131100981;
  
  public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131100982;
  
  public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100983;
  
  public static final int m3_ref_palette_dynamic_primary0 = 2131100984;
  
  public static final int m3_ref_palette_dynamic_primary10 = 2131100985;
  
  public static final int m3_ref_palette_dynamic_primary100 = 2131100986;
  
  public static final int m3_ref_palette_dynamic_primary20 = 2131100987;
  
  public static final int m3_ref_palette_dynamic_primary30 = 2131100988;
  
  public static final int m3_ref_palette_dynamic_primary40 = 2131100989;
  
  public static final int m3_ref_palette_dynamic_primary50 = 2131100990;
  
  public static final int m3_ref_palette_dynamic_primary60 = 2131100991;
  
  public static final int m3_ref_palette_dynamic_primary70 = 2131100992;
  
  public static final int m3_ref_palette_dynamic_primary80 = 2131100993;
  
  public static final int m3_ref_palette_dynamic_primary90 = 2131100994;
  
  public static final int m3_ref_palette_dynamic_primary95 = 2131100995;
  
  public static final int m3_ref_palette_dynamic_primary99 = 2131100996;
  
  public static final int m3_ref_palette_dynamic_secondary0 = 2131100997;
  
  public static final int m3_ref_palette_dynamic_secondary10 = 2131100998;
  
  public static final int m3_ref_palette_dynamic_secondary100 = 2131100999;
  
  public static final int m3_ref_palette_dynamic_secondary20 = 2131101000;
  
  public static final int m3_ref_palette_dynamic_secondary30 = 2131101001;
  
  public static final int m3_ref_palette_dynamic_secondary40 = 2131101002;
  
  public static final int m3_ref_palette_dynamic_secondary50 = 2131101003;
  
  public static final int m3_ref_palette_dynamic_secondary60 = 2131101004;
  
  public static final int m3_ref_palette_dynamic_secondary70 = 2131101005;
  
  public static final int m3_ref_palette_dynamic_secondary80 = 2131101006;
  
  public static final int m3_ref_palette_dynamic_secondary90 = 2131101007;
  
  public static final int m3_ref_palette_dynamic_secondary95 = 2131101008;
  
  public static final int m3_ref_palette_dynamic_secondary99 = 2131101009;
  
  public static final int m3_ref_palette_dynamic_tertiary0 = 2131101010;
  
  public static final int m3_ref_palette_dynamic_tertiary10 = 2131101011;
  
  public static final int m3_ref_palette_dynamic_tertiary100 = 2131101012;
  
  public static final int m3_ref_palette_dynamic_tertiary20 = 2131101013;
  
  public static final int m3_ref_palette_dynamic_tertiary30 = 2131101014;
  
  public static final int m3_ref_palette_dynamic_tertiary40 = 2131101015;
  
  public static final int m3_ref_palette_dynamic_tertiary50 = 2131101016;
  
  public static final int m3_ref_palette_dynamic_tertiary60 = 2131101017;
  
  public static final int m3_ref_palette_dynamic_tertiary70 = 2131101018;
  
  public static final int m3_ref_palette_dynamic_tertiary80 = 2131101019;
  
  public static final int m3_ref_palette_dynamic_tertiary90 = 2131101020;
  
  public static final int m3_ref_palette_dynamic_tertiary95 = 2131101021;
  
  public static final int m3_ref_palette_dynamic_tertiary99 = 2131101022;
  
  public static final int m3_ref_palette_error0 = 2131101023;
  
  public static final int m3_ref_palette_error10 = 2131101024;
  
  public static final int m3_ref_palette_error100 = 2131101025;
  
  public static final int m3_ref_palette_error20 = 2131101026;
  
  public static final int m3_ref_palette_error30 = 2131101027;
  
  public static final int m3_ref_palette_error40 = 2131101028;
  
  public static final int m3_ref_palette_error50 = 2131101029;
  
  public static final int m3_ref_palette_error60 = 2131101030;
  
  public static final int m3_ref_palette_error70 = 2131101031;
  
  public static final int m3_ref_palette_error80 = 2131101032;
  
  public static final int m3_ref_palette_error90 = 2131101033;
  
  public static final int m3_ref_palette_error95 = 2131101034;
  
  public static final int m3_ref_palette_error99 = 2131101035;
  
  public static final int m3_ref_palette_neutral0 = 2131101036;
  
  public static final int m3_ref_palette_neutral10 = 2131101037;
  
  public static final int m3_ref_palette_neutral100 = 2131101038;
  
  public static final int m3_ref_palette_neutral12 = 2131101039;
  
  public static final int m3_ref_palette_neutral17 = 2131101040;
  
  public static final int m3_ref_palette_neutral20 = 2131101041;
  
  public static final int m3_ref_palette_neutral22 = 2131101042;
  
  public static final int m3_ref_palette_neutral24 = 2131101043;
  
  public static final int m3_ref_palette_neutral30 = 2131101044;
  
  public static final int m3_ref_palette_neutral4 = 2131101045;
  
  public static final int m3_ref_palette_neutral40 = 2131101046;
  
  public static final int m3_ref_palette_neutral50 = 2131101047;
  
  public static final int m3_ref_palette_neutral6 = 2131101048;
  
  public static final int m3_ref_palette_neutral60 = 2131101049;
  
  public static final int m3_ref_palette_neutral70 = 2131101050;
  
  public static final int m3_ref_palette_neutral80 = 2131101051;
  
  public static final int m3_ref_palette_neutral87 = 2131101052;
  
  public static final int m3_ref_palette_neutral90 = 2131101053;
  
  public static final int m3_ref_palette_neutral92 = 2131101054;
  
  public static final int m3_ref_palette_neutral94 = 2131101055;
  
  public static final int m3_ref_palette_neutral95 = 2131101056;
  
  public static final int m3_ref_palette_neutral96 = 2131101057;
  
  public static final int m3_ref_palette_neutral98 = 2131101058;
  
  public static final int m3_ref_palette_neutral99 = 2131101059;
  
  public static final int m3_ref_palette_neutral_variant0 = 2131101060;
  
  public static final int m3_ref_palette_neutral_variant10 = 2131101061;
  
  public static final int m3_ref_palette_neutral_variant100 = 2131101062;
  
  public static final int m3_ref_palette_neutral_variant20 = 2131101063;
  
  public static final int m3_ref_palette_neutral_variant30 = 2131101064;
  
  public static final int m3_ref_palette_neutral_variant40 = 2131101065;
  
  public static final int m3_ref_palette_neutral_variant50 = 2131101066;
  
  public static final int m3_ref_palette_neutral_variant60 = 2131101067;
  
  public static final int m3_ref_palette_neutral_variant70 = 2131101068;
  
  public static final int m3_ref_palette_neutral_variant80 = 2131101069;
  
  public static final int m3_ref_palette_neutral_variant90 = 2131101070;
  
  public static final int m3_ref_palette_neutral_variant95 = 2131101071;
  
  public static final int m3_ref_palette_neutral_variant99 = 2131101072;
  
  public static final int m3_ref_palette_primary0 = 2131101073;
  
  public static final int m3_ref_palette_primary10 = 2131101074;
  
  public static final int m3_ref_palette_primary100 = 2131101075;
  
  public static final int m3_ref_palette_primary20 = 2131101076;
  
  public static final int m3_ref_palette_primary30 = 2131101077;
  
  public static final int m3_ref_palette_primary40 = 2131101078;
  
  public static final int m3_ref_palette_primary50 = 2131101079;
  
  public static final int m3_ref_palette_primary60 = 2131101080;
  
  public static final int m3_ref_palette_primary70 = 2131101081;
  
  public static final int m3_ref_palette_primary80 = 2131101082;
  
  public static final int m3_ref_palette_primary90 = 2131101083;
  
  public static final int m3_ref_palette_primary95 = 2131101084;
  
  public static final int m3_ref_palette_primary99 = 2131101085;
  
  public static final int m3_ref_palette_secondary0 = 2131101086;
  
  public static final int m3_ref_palette_secondary10 = 2131101087;
  
  public static final int m3_ref_palette_secondary100 = 2131101088;
  
  public static final int m3_ref_palette_secondary20 = 2131101089;
  
  public static final int m3_ref_palette_secondary30 = 2131101090;
  
  public static final int m3_ref_palette_secondary40 = 2131101091;
  
  public static final int m3_ref_palette_secondary50 = 2131101092;
  
  public static final int m3_ref_palette_secondary60 = 2131101093;
  
  public static final int m3_ref_palette_secondary70 = 2131101094;
  
  public static final int m3_ref_palette_secondary80 = 2131101095;
  
  public static final int m3_ref_palette_secondary90 = 2131101096;
  
  public static final int m3_ref_palette_secondary95 = 2131101097;
  
  public static final int m3_ref_palette_secondary99 = 2131101098;
  
  public static final int m3_ref_palette_tertiary0 = 2131101099;
  
  public static final int m3_ref_palette_tertiary10 = 2131101100;
  
  public static final int m3_ref_palette_tertiary100 = 2131101101;
  
  public static final int m3_ref_palette_tertiary20 = 2131101102;
  
  public static final int m3_ref_palette_tertiary30 = 2131101103;
  
  public static final int m3_ref_palette_tertiary40 = 2131101104;
  
  public static final int m3_ref_palette_tertiary50 = 2131101105;
  
  public static final int m3_ref_palette_tertiary60 = 2131101106;
  
  public static final int m3_ref_palette_tertiary70 = 2131101107;
  
  public static final int m3_ref_palette_tertiary80 = 2131101108;
  
  public static final int m3_ref_palette_tertiary90 = 2131101109;
  
  public static final int m3_ref_palette_tertiary95 = 2131101110;
  
  public static final int m3_ref_palette_tertiary99 = 2131101111;
  
  public static final int m3_ref_palette_white = 2131101112;
  
  public static final int m3_selection_control_ripple_color_selector = 2131101113;
  
  public static final int m3_simple_item_ripple_color = 2131101114;
  
  public static final int m3_slider_active_track_color = 2131101115;
  
  public static final int m3_slider_active_track_color_legacy = 2131101116;
  
  public static final int m3_slider_halo_color_legacy = 2131101117;
  
  public static final int m3_slider_inactive_track_color = 2131101118;
  
  public static final int m3_slider_inactive_track_color_legacy = 2131101119;
  
  public static final int m3_slider_thumb_color = 2131101120;
  
  public static final int m3_slider_thumb_color_legacy = 2131101121;
  
  public static final int m3_switch_thumb_tint = 2131101122;
  
  public static final int m3_switch_track_tint = 2131101123;
  
  public static final int m3_sys_color_dark_background = 2131101124;
  
  public static final int m3_sys_color_dark_error = 2131101125;
  
  public static final int m3_sys_color_dark_error_container = 2131101126;
  
  public static final int m3_sys_color_dark_inverse_on_surface = 2131101127;
  
  public static final int m3_sys_color_dark_inverse_primary = 2131101128;
  
  public static final int m3_sys_color_dark_inverse_surface = 2131101129;
  
  public static final int m3_sys_color_dark_on_background = 2131101130;
  
  public static final int m3_sys_color_dark_on_error = 2131101131;
  
  public static final int m3_sys_color_dark_on_error_container = 2131101132;
  
  public static final int m3_sys_color_dark_on_primary = 2131101133;
  
  public static final int m3_sys_color_dark_on_primary_container = 2131101134;
  
  public static final int m3_sys_color_dark_on_secondary = 2131101135;
  
  public static final int m3_sys_color_dark_on_secondary_container = 2131101136;
  
  public static final int m3_sys_color_dark_on_surface = 2131101137;
  
  public static final int m3_sys_color_dark_on_surface_variant = 2131101138;
  
  public static final int m3_sys_color_dark_on_tertiary = 2131101139;
  
  public static final int m3_sys_color_dark_on_tertiary_container = 2131101140;
  
  public static final int m3_sys_color_dark_outline = 2131101141;
  
  public static final int m3_sys_color_dark_outline_variant = 2131101142;
  
  public static final int m3_sys_color_dark_primary = 2131101143;
  
  public static final int m3_sys_color_dark_primary_container = 2131101144;
  
  public static final int m3_sys_color_dark_secondary = 2131101145;
  
  public static final int m3_sys_color_dark_secondary_container = 2131101146;
  
  public static final int m3_sys_color_dark_surface = 2131101147;
  
  public static final int m3_sys_color_dark_surface_bright = 2131101148;
  
  public static final int m3_sys_color_dark_surface_container = 2131101149;
  
  public static final int m3_sys_color_dark_surface_container_high = 2131101150;
  
  public static final int m3_sys_color_dark_surface_container_highest = 2131101151;
  
  public static final int m3_sys_color_dark_surface_container_low = 2131101152;
  
  public static final int m3_sys_color_dark_surface_container_lowest = 2131101153;
  
  public static final int m3_sys_color_dark_surface_dim = 2131101154;
  
  public static final int m3_sys_color_dark_surface_variant = 2131101155;
  
  public static final int m3_sys_color_dark_tertiary = 2131101156;
  
  public static final int m3_sys_color_dark_tertiary_container = 2131101157;
  
  public static final int m3_sys_color_dynamic_dark_background = 2131101158;
  
  public static final int m3_sys_color_dynamic_dark_error = 2131101159;
  
  public static final int m3_sys_color_dynamic_dark_error_container = 2131101160;
  
  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131101161;
  
  public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131101162;
  
  public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131101163;
  
  public static final int m3_sys_color_dynamic_dark_on_background = 2131101164;
  
  public static final int m3_sys_color_dynamic_dark_on_error = 2131101165;
  
  public static final int m3_sys_color_dynamic_dark_on_error_container = 2131101166;
  
  public static final int m3_sys_color_dynamic_dark_on_primary = 2131101167;
  
  public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131101168;
  
  public static final int m3_sys_color_dynamic_dark_on_secondary = 2131101169;
  
  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131101170;
  
  public static final int m3_sys_color_dynamic_dark_on_surface = 2131101171;
  
  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131101172;
  
  public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131101173;
  
  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131101174;
  
  public static final int m3_sys_color_dynamic_dark_outline = 2131101175;
  
  public static final int m3_sys_color_dynamic_dark_outline_variant = 2131101176;
  
  public static final int m3_sys_color_dynamic_dark_primary = 2131101177;
  
  public static final int m3_sys_color_dynamic_dark_primary_container = 2131101178;
  
  public static final int m3_sys_color_dynamic_dark_secondary = 2131101179;
  
  public static final int m3_sys_color_dynamic_dark_secondary_container = 2131101180;
  
  public static final int m3_sys_color_dynamic_dark_surface = 2131101181;
  
  public static final int m3_sys_color_dynamic_dark_surface_bright = 2131101182;
  
  public static final int m3_sys_color_dynamic_dark_surface_container = 2131101183;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131101184;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131101185;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131101186;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131101187;
  
  public static final int m3_sys_color_dynamic_dark_surface_dim = 2131101188;
  
  public static final int m3_sys_color_dynamic_dark_surface_variant = 2131101189;
  
  public static final int m3_sys_color_dynamic_dark_tertiary = 2131101190;
  
  public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131101191;
  
  public static final int m3_sys_color_dynamic_light_background = 2131101192;
  
  public static final int m3_sys_color_dynamic_light_error = 2131101193;
  
  public static final int m3_sys_color_dynamic_light_error_container = 2131101194;
  
  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131101195;
  
  public static final int m3_sys_color_dynamic_light_inverse_primary = 2131101196;
  
  public static final int m3_sys_color_dynamic_light_inverse_surface = 2131101197;
  
  public static final int m3_sys_color_dynamic_light_on_background = 2131101198;
  
  public static final int m3_sys_color_dynamic_light_on_error = 2131101199;
  
  public static final int m3_sys_color_dynamic_light_on_error_container = 2131101200;
  
  public static final int m3_sys_color_dynamic_light_on_primary = 2131101201;
  
  public static final int m3_sys_color_dynamic_light_on_primary_container = 2131101202;
  
  public static final int m3_sys_color_dynamic_light_on_secondary = 2131101203;
  
  public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131101204;
  
  public static final int m3_sys_color_dynamic_light_on_surface = 2131101205;
  
  public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131101206;
  
  public static final int m3_sys_color_dynamic_light_on_tertiary = 2131101207;
  
  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131101208;
  
  public static final int m3_sys_color_dynamic_light_outline = 2131101209;
  
  public static final int m3_sys_color_dynamic_light_outline_variant = 2131101210;
  
  public static final int m3_sys_color_dynamic_light_primary = 2131101211;
  
  public static final int m3_sys_color_dynamic_light_primary_container = 2131101212;
  
  public static final int m3_sys_color_dynamic_light_secondary = 2131101213;
  
  public static final int m3_sys_color_dynamic_light_secondary_container = 2131101214;
  
  public static final int m3_sys_color_dynamic_light_surface = 2131101215;
  
  public static final int m3_sys_color_dynamic_light_surface_bright = 2131101216;
  
  public static final int m3_sys_color_dynamic_light_surface_container = 2131101217;
  
  public static final int m3_sys_color_dynamic_light_surface_container_high = 2131101218;
  
  public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131101219;
  
  public static final int m3_sys_color_dynamic_light_surface_container_low = 2131101220;
  
  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131101221;
  
  public static final int m3_sys_color_dynamic_light_surface_dim = 2131101222;
  
  public static final int m3_sys_color_dynamic_light_surface_variant = 2131101223;
  
  public static final int m3_sys_color_dynamic_light_tertiary = 2131101224;
  
  public static final int m3_sys_color_dynamic_light_tertiary_container = 2131101225;
  
  public static final int m3_sys_color_dynamic_on_primary_fixed = 2131101226;
  
  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131101227;
  
  public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131101228;
  
  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131101229;
  
  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131101230;
  
  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131101231;
  
  public static final int m3_sys_color_dynamic_primary_fixed = 2131101232;
  
  public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131101233;
  
  public static final int m3_sys_color_dynamic_secondary_fixed = 2131101234;
  
  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131101235;
  
  public static final int m3_sys_color_dynamic_tertiary_fixed = 2131101236;
  
  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131101237;
  
  public static final int m3_sys_color_light_background = 2131101238;
  
  public static final int m3_sys_color_light_error = 2131101239;
  
  public static final int m3_sys_color_light_error_container = 2131101240;
  
  public static final int m3_sys_color_light_inverse_on_surface = 2131101241;
  
  public static final int m3_sys_color_light_inverse_primary = 2131101242;
  
  public static final int m3_sys_color_light_inverse_surface = 2131101243;
  
  public static final int m3_sys_color_light_on_background = 2131101244;
  
  public static final int m3_sys_color_light_on_error = 2131101245;
  
  public static final int m3_sys_color_light_on_error_container = 2131101246;
  
  public static final int m3_sys_color_light_on_primary = 2131101247;
  
  public static final int m3_sys_color_light_on_primary_container = 2131101248;
  
  public static final int m3_sys_color_light_on_secondary = 2131101249;
  
  public static final int m3_sys_color_light_on_secondary_container = 2131101250;
  
  public static final int m3_sys_color_light_on_surface = 2131101251;
  
  public static final int m3_sys_color_light_on_surface_variant = 2131101252;
  
  public static final int m3_sys_color_light_on_tertiary = 2131101253;
  
  public static final int m3_sys_color_light_on_tertiary_container = 2131101254;
  
  public static final int m3_sys_color_light_outline = 2131101255;
  
  public static final int m3_sys_color_light_outline_variant = 2131101256;
  
  public static final int m3_sys_color_light_primary = 2131101257;
  
  public static final int m3_sys_color_light_primary_container = 2131101258;
  
  public static final int m3_sys_color_light_secondary = 2131101259;
  
  public static final int m3_sys_color_light_secondary_container = 2131101260;
  
  public static final int m3_sys_color_light_surface = 2131101261;
  
  public static final int m3_sys_color_light_surface_bright = 2131101262;
  
  public static final int m3_sys_color_light_surface_container = 2131101263;
  
  public static final int m3_sys_color_light_surface_container_high = 2131101264;
  
  public static final int m3_sys_color_light_surface_container_highest = 2131101265;
  
  public static final int m3_sys_color_light_surface_container_low = 2131101266;
  
  public static final int m3_sys_color_light_surface_container_lowest = 2131101267;
  
  public static final int m3_sys_color_light_surface_dim = 2131101268;
  
  public static final int m3_sys_color_light_surface_variant = 2131101269;
  
  public static final int m3_sys_color_light_tertiary = 2131101270;
  
  public static final int m3_sys_color_light_tertiary_container = 2131101271;
  
  public static final int m3_sys_color_on_primary_fixed = 2131101272;
  
  public static final int m3_sys_color_on_primary_fixed_variant = 2131101273;
  
  public static final int m3_sys_color_on_secondary_fixed = 2131101274;
  
  public static final int m3_sys_color_on_secondary_fixed_variant = 2131101275;
  
  public static final int m3_sys_color_on_tertiary_fixed = 2131101276;
  
  public static final int m3_sys_color_on_tertiary_fixed_variant = 2131101277;
  
  public static final int m3_sys_color_primary_fixed = 2131101278;
  
  public static final int m3_sys_color_primary_fixed_dim = 2131101279;
  
  public static final int m3_sys_color_secondary_fixed = 2131101280;
  
  public static final int m3_sys_color_secondary_fixed_dim = 2131101281;
  
  public static final int m3_sys_color_tertiary_fixed = 2131101282;
  
  public static final int m3_sys_color_tertiary_fixed_dim = 2131101283;
  
  public static final int m3_tabs_icon_color = 2131101284;
  
  public static final int m3_tabs_icon_color_secondary = 2131101285;
  
  public static final int m3_tabs_ripple_color = 2131101286;
  
  public static final int m3_tabs_ripple_color_secondary = 2131101287;
  
  public static final int m3_tabs_text_color = 2131101288;
  
  public static final int m3_tabs_text_color_secondary = 2131101289;
  
  public static final int m3_text_button_background_color_selector = 2131101290;
  
  public static final int m3_text_button_foreground_color_selector = 2131101291;
  
  public static final int m3_text_button_ripple_color_selector = 2131101292;
  
  public static final int m3_textfield_filled_background_color = 2131101293;
  
  public static final int m3_textfield_indicator_text_color = 2131101294;
  
  public static final int m3_textfield_input_text_color = 2131101295;
  
  public static final int m3_textfield_label_color = 2131101296;
  
  public static final int m3_textfield_stroke_color = 2131101297;
  
  public static final int m3_timepicker_button_background_color = 2131101298;
  
  public static final int m3_timepicker_button_ripple_color = 2131101299;
  
  public static final int m3_timepicker_button_text_color = 2131101300;
  
  public static final int m3_timepicker_clock_text_color = 2131101301;
  
  public static final int m3_timepicker_display_background_color = 2131101302;
  
  public static final int m3_timepicker_display_ripple_color = 2131101303;
  
  public static final int m3_timepicker_display_text_color = 2131101304;
  
  public static final int m3_timepicker_secondary_text_button_ripple_color = 2131101305;
  
  public static final int m3_timepicker_secondary_text_button_text_color = 2131101306;
  
  public static final int m3_timepicker_time_input_stroke_color = 2131101307;
  
  public static final int m3_tonal_button_ripple_color_selector = 2131101308;
  
  public static final int main_tab_text = 2131101309;
  
  public static final int main_tab_text_color_normal = 2131101310;
  
  public static final int main_title_red = 2131101311;
  
  public static final int material_blue_grey_800 = 2131101312;
  
  public static final int material_blue_grey_900 = 2131101313;
  
  public static final int material_blue_grey_950 = 2131101314;
  
  public static final int material_cursor_color = 2131101315;
  
  public static final int material_deep_teal_200 = 2131101316;
  
  public static final int material_deep_teal_500 = 2131101317;
  
  public static final int material_divider_color = 2131101318;
  
  public static final int material_dynamic_color_dark_error = 2131101319;
  
  public static final int material_dynamic_color_dark_error_container = 2131101320;
  
  public static final int material_dynamic_color_dark_on_error = 2131101321;
  
  public static final int material_dynamic_color_dark_on_error_container = 2131101322;
  
  public static final int material_dynamic_color_light_error = 2131101323;
  
  public static final int material_dynamic_color_light_error_container = 2131101324;
  
  public static final int material_dynamic_color_light_on_error = 2131101325;
  
  public static final int material_dynamic_color_light_on_error_container = 2131101326;
  
  public static final int material_dynamic_neutral0 = 2131101327;
  
  public static final int material_dynamic_neutral10 = 2131101328;
  
  public static final int material_dynamic_neutral100 = 2131101329;
  
  public static final int material_dynamic_neutral20 = 2131101330;
  
  public static final int material_dynamic_neutral30 = 2131101331;
  
  public static final int material_dynamic_neutral40 = 2131101332;
  
  public static final int material_dynamic_neutral50 = 2131101333;
  
  public static final int material_dynamic_neutral60 = 2131101334;
  
  public static final int material_dynamic_neutral70 = 2131101335;
  
  public static final int material_dynamic_neutral80 = 2131101336;
  
  public static final int material_dynamic_neutral90 = 2131101337;
  
  public static final int material_dynamic_neutral95 = 2131101338;
  
  public static final int material_dynamic_neutral99 = 2131101339;
  
  public static final int material_dynamic_neutral_variant0 = 2131101340;
  
  public static final int material_dynamic_neutral_variant10 = 2131101341;
  
  public static final int material_dynamic_neutral_variant100 = 2131101342;
  
  public static final int material_dynamic_neutral_variant20 = 2131101343;
  
  public static final int material_dynamic_neutral_variant30 = 2131101344;
  
  public static final int material_dynamic_neutral_variant40 = 2131101345;
  
  public static final int material_dynamic_neutral_variant50 = 2131101346;
  
  public static final int material_dynamic_neutral_variant60 = 2131101347;
  
  public static final int material_dynamic_neutral_variant70 = 2131101348;
  
  public static final int material_dynamic_neutral_variant80 = 2131101349;
  
  public static final int material_dynamic_neutral_variant90 = 2131101350;
  
  public static final int material_dynamic_neutral_variant95 = 2131101351;
  
  public static final int material_dynamic_neutral_variant99 = 2131101352;
  
  public static final int material_dynamic_primary0 = 2131101353;
  
  public static final int material_dynamic_primary10 = 2131101354;
  
  public static final int material_dynamic_primary100 = 2131101355;
  
  public static final int material_dynamic_primary20 = 2131101356;
  
  public static final int material_dynamic_primary30 = 2131101357;
  
  public static final int material_dynamic_primary40 = 2131101358;
  
  public static final int material_dynamic_primary50 = 2131101359;
  
  public static final int material_dynamic_primary60 = 2131101360;
  
  public static final int material_dynamic_primary70 = 2131101361;
  
  public static final int material_dynamic_primary80 = 2131101362;
  
  public static final int material_dynamic_primary90 = 2131101363;
  
  public static final int material_dynamic_primary95 = 2131101364;
  
  public static final int material_dynamic_primary99 = 2131101365;
  
  public static final int material_dynamic_secondary0 = 2131101366;
  
  public static final int material_dynamic_secondary10 = 2131101367;
  
  public static final int material_dynamic_secondary100 = 2131101368;
  
  public static final int material_dynamic_secondary20 = 2131101369;
  
  public static final int material_dynamic_secondary30 = 2131101370;
  
  public static final int material_dynamic_secondary40 = 2131101371;
  
  public static final int material_dynamic_secondary50 = 2131101372;
  
  public static final int material_dynamic_secondary60 = 2131101373;
  
  public static final int material_dynamic_secondary70 = 2131101374;
  
  public static final int material_dynamic_secondary80 = 2131101375;
  
  public static final int material_dynamic_secondary90 = 2131101376;
  
  public static final int material_dynamic_secondary95 = 2131101377;
  
  public static final int material_dynamic_secondary99 = 2131101378;
  
  public static final int material_dynamic_tertiary0 = 2131101379;
  
  public static final int material_dynamic_tertiary10 = 2131101380;
  
  public static final int material_dynamic_tertiary100 = 2131101381;
  
  public static final int material_dynamic_tertiary20 = 2131101382;
  
  public static final int material_dynamic_tertiary30 = 2131101383;
  
  public static final int material_dynamic_tertiary40 = 2131101384;
  
  public static final int material_dynamic_tertiary50 = 2131101385;
  
  public static final int material_dynamic_tertiary60 = 2131101386;
  
  public static final int material_dynamic_tertiary70 = 2131101387;
  
  public static final int material_dynamic_tertiary80 = 2131101388;
  
  public static final int material_dynamic_tertiary90 = 2131101389;
  
  public static final int material_dynamic_tertiary95 = 2131101390;
  
  public static final int material_dynamic_tertiary99 = 2131101391;
  
  public static final int material_grey_100 = 2131101392;
  
  public static final int material_grey_300 = 2131101393;
  
  public static final int material_grey_50 = 2131101394;
  
  public static final int material_grey_600 = 2131101395;
  
  public static final int material_grey_800 = 2131101396;
  
  public static final int material_grey_850 = 2131101397;
  
  public static final int material_grey_900 = 2131101398;
  
  public static final int material_harmonized_color_error = 2131101399;
  
  public static final int material_harmonized_color_error_container = 2131101400;
  
  public static final int material_harmonized_color_on_error = 2131101401;
  
  public static final int material_harmonized_color_on_error_container = 2131101402;
  
  public static final int material_on_background_disabled = 2131101403;
  
  public static final int material_on_background_emphasis_high_type = 2131101404;
  
  public static final int material_on_background_emphasis_medium = 2131101405;
  
  public static final int material_on_primary_disabled = 2131101406;
  
  public static final int material_on_primary_emphasis_high_type = 2131101407;
  
  public static final int material_on_primary_emphasis_medium = 2131101408;
  
  public static final int material_on_surface_disabled = 2131101409;
  
  public static final int material_on_surface_emphasis_high_type = 2131101410;
  
  public static final int material_on_surface_emphasis_medium = 2131101411;
  
  public static final int material_on_surface_stroke = 2131101412;
  
  public static final int material_personalized__highlighted_text = 2131101413;
  
  public static final int material_personalized__highlighted_text_inverse = 2131101414;
  
  public static final int material_personalized_color_background = 2131101415;
  
  public static final int material_personalized_color_control_activated = 2131101416;
  
  public static final int material_personalized_color_control_highlight = 2131101417;
  
  public static final int material_personalized_color_control_normal = 2131101418;
  
  public static final int material_personalized_color_error = 2131101419;
  
  public static final int material_personalized_color_error_container = 2131101420;
  
  public static final int material_personalized_color_on_background = 2131101421;
  
  public static final int material_personalized_color_on_error = 2131101422;
  
  public static final int material_personalized_color_on_error_container = 2131101423;
  
  public static final int material_personalized_color_on_primary = 2131101424;
  
  public static final int material_personalized_color_on_primary_container = 2131101425;
  
  public static final int material_personalized_color_on_secondary = 2131101426;
  
  public static final int material_personalized_color_on_secondary_container = 2131101427;
  
  public static final int material_personalized_color_on_surface = 2131101428;
  
  public static final int material_personalized_color_on_surface_inverse = 2131101429;
  
  public static final int material_personalized_color_on_surface_variant = 2131101430;
  
  public static final int material_personalized_color_on_tertiary = 2131101431;
  
  public static final int material_personalized_color_on_tertiary_container = 2131101432;
  
  public static final int material_personalized_color_outline = 2131101433;
  
  public static final int material_personalized_color_outline_variant = 2131101434;
  
  public static final int material_personalized_color_primary = 2131101435;
  
  public static final int material_personalized_color_primary_container = 2131101436;
  
  public static final int material_personalized_color_primary_inverse = 2131101437;
  
  public static final int material_personalized_color_primary_text = 2131101438;
  
  public static final int material_personalized_color_primary_text_inverse = 2131101439;
  
  public static final int material_personalized_color_secondary = 2131101440;
  
  public static final int material_personalized_color_secondary_container = 2131101441;
  
  public static final int material_personalized_color_secondary_text = 2131101442;
  
  public static final int material_personalized_color_secondary_text_inverse = 2131101443;
  
  public static final int material_personalized_color_surface = 2131101444;
  
  public static final int material_personalized_color_surface_bright = 2131101445;
  
  public static final int material_personalized_color_surface_container = 2131101446;
  
  public static final int material_personalized_color_surface_container_high = 2131101447;
  
  public static final int material_personalized_color_surface_container_highest = 2131101448;
  
  public static final int material_personalized_color_surface_container_low = 2131101449;
  
  public static final int material_personalized_color_surface_container_lowest = 2131101450;
  
  public static final int material_personalized_color_surface_dim = 2131101451;
  
  public static final int material_personalized_color_surface_inverse = 2131101452;
  
  public static final int material_personalized_color_surface_variant = 2131101453;
  
  public static final int material_personalized_color_tertiary = 2131101454;
  
  public static final int material_personalized_color_tertiary_container = 2131101455;
  
  public static final int material_personalized_color_text_hint_foreground_inverse = 2131101456;
  
  public static final int material_personalized_color_text_primary_inverse = 2131101457;
  
  public static final int material_personalized_color_text_primary_inverse_disable_only = 2131101458;
  
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131101459;
  
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131101460;
  
  public static final int material_personalized_hint_foreground = 2131101461;
  
  public static final int material_personalized_hint_foreground_inverse = 2131101462;
  
  public static final int material_personalized_primary_inverse_text_disable_only = 2131101463;
  
  public static final int material_personalized_primary_text_disable_only = 2131101464;
  
  public static final int material_slider_active_tick_marks_color = 2131101465;
  
  public static final int material_slider_active_track_color = 2131101466;
  
  public static final int material_slider_halo_color = 2131101467;
  
  public static final int material_slider_inactive_tick_marks_color = 2131101468;
  
  public static final int material_slider_inactive_track_color = 2131101469;
  
  public static final int material_slider_thumb_color = 2131101470;
  
  public static final int material_timepicker_button_background = 2131101471;
  
  public static final int material_timepicker_button_stroke = 2131101472;
  
  public static final int material_timepicker_clock_text_color = 2131101473;
  
  public static final int material_timepicker_clockface = 2131101474;
  
  public static final int material_timepicker_modebutton_tint = 2131101475;
  
  public static final int member_black = 2131101476;
  
  public static final int member_blue = 2131101477;
  
  public static final int member_blue_back = 2131101478;
  
  public static final int member_blue_light = 2131101479;
  
  public static final int member_grey = 2131101480;
  
  public static final int member_grey_back = 2131101481;
  
  public static final int member_normal_blue = 2131101482;
  
  public static final int member_normal_red = 2131101483;
  
  public static final int member_red = 2131101484;
  
  public static final int member_red_back = 2131101485;
  
  public static final int member_red_light = 2131101486;
  
  public static final int member_start_blue = 2131101487;
  
  public static final int member_start_red = 2131101488;
  
  public static final int message_center_view = 2131101489;
  
  public static final int message_dialog_line_color = 2131101490;
  
  public static final int message_left = 2131101491;
  
  public static final int message_line_color = 2131101492;
  
  public static final int message_list_back = 2131101493;
  
  public static final int message_list_bg = 2131101494;
  
  public static final int message_main_bg = 2131101495;
  
  public static final int message_right = 2131101496;
  
  public static final int mine_dialog_confim_color = 2131101497;
  
  public static final int mine_dialog_view_more_color = 2131101498;
  
  public static final int mtrl_btn_bg_color_selector = 2131101499;
  
  public static final int mtrl_btn_ripple_color = 2131101500;
  
  public static final int mtrl_btn_stroke_color_selector = 2131101501;
  
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131101502;
  
  public static final int mtrl_btn_text_btn_ripple_color = 2131101503;
  
  public static final int mtrl_btn_text_color_disabled = 2131101504;
  
  public static final int mtrl_btn_text_color_selector = 2131101505;
  
  public static final int mtrl_btn_transparent_bg_color = 2131101506;
  
  public static final int mtrl_calendar_item_stroke_color = 2131101507;
  
  public static final int mtrl_calendar_selected_range = 2131101508;
  
  public static final int mtrl_card_view_foreground = 2131101509;
  
  public static final int mtrl_card_view_ripple = 2131101510;
  
  public static final int mtrl_chip_background_color = 2131101511;
  
  public static final int mtrl_chip_close_icon_tint = 2131101512;
  
  public static final int mtrl_chip_surface_color = 2131101513;
  
  public static final int mtrl_chip_text_color = 2131101514;
  
  public static final int mtrl_choice_chip_background_color = 2131101515;
  
  public static final int mtrl_choice_chip_ripple_color = 2131101516;
  
  public static final int mtrl_choice_chip_text_color = 2131101517;
  
  public static final int mtrl_error = 2131101518;
  
  public static final int mtrl_fab_bg_color_selector = 2131101519;
  
  public static final int mtrl_fab_icon_text_color_selector = 2131101520;
  
  public static final int mtrl_fab_ripple_color = 2131101521;
  
  public static final int mtrl_filled_background_color = 2131101522;
  
  public static final int mtrl_filled_icon_tint = 2131101523;
  
  public static final int mtrl_filled_stroke_color = 2131101524;
  
  public static final int mtrl_indicator_text_color = 2131101525;
  
  public static final int mtrl_navigation_bar_colored_item_tint = 2131101526;
  
  public static final int mtrl_navigation_bar_colored_ripple_color = 2131101527;
  
  public static final int mtrl_navigation_bar_item_tint = 2131101528;
  
  public static final int mtrl_navigation_bar_ripple_color = 2131101529;
  
  public static final int mtrl_navigation_item_background_color = 2131101530;
  
  public static final int mtrl_navigation_item_icon_tint = 2131101531;
  
  public static final int mtrl_navigation_item_text_color = 2131101532;
  
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101533;
  
  public static final int mtrl_on_surface_ripple_color = 2131101534;
  
  public static final int mtrl_outlined_icon_tint = 2131101535;
  
  public static final int mtrl_outlined_stroke_color = 2131101536;
  
  public static final int mtrl_popupmenu_overlay_color = 2131101537;
  
  public static final int mtrl_scrim_color = 2131101538;
  
  public static final int mtrl_switch_thumb_icon_tint = 2131101539;
  
  public static final int mtrl_switch_thumb_tint = 2131101540;
  
  public static final int mtrl_switch_track_decoration_tint = 2131101541;
  
  public static final int mtrl_switch_track_tint = 2131101542;
  
  public static final int mtrl_tabs_colored_ripple_color = 2131101543;
  
  public static final int mtrl_tabs_icon_color_selector = 2131101544;
  
  public static final int mtrl_tabs_icon_color_selector_colored = 2131101545;
  
  public static final int mtrl_tabs_legacy_text_color_selector = 2131101546;
  
  public static final int mtrl_tabs_ripple_color = 2131101547;
  
  public static final int mtrl_text_btn_text_color_selector = 2131101548;
  
  public static final int mtrl_textinput_default_box_stroke_color = 2131101549;
  
  public static final int mtrl_textinput_disabled_color = 2131101550;
  
  public static final int mtrl_textinput_filled_box_default_background_color = 2131101551;
  
  public static final int mtrl_textinput_focused_box_stroke_color = 2131101552;
  
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131101553;
  
  public static final int multiple_chose_color = 2131101554;
  
  public static final int multiple_chose_color_blue = 2131101555;
  
  public static final int multiple_chose_frame_color = 2131101556;
  
  public static final int multiple_chose_frame_color_blue = 2131101557;
  
  public static final int net_error_ret = 2131101559;
  
  public static final int notification_action_color_filter = 2131101563;
  
  public static final int notification_icon_bg_color = 2131101564;
  
  public static final int notification_material_background_media_default_color = 2131101565;
  
  public static final int orange_color = 2131101566;
  
  public static final int other_goods_description_color = 2131101567;
  
  public static final int pay_successful_warn = 2131101568;
  
  public static final int permission_dialog = 2131101569;
  
  public static final int permission_dialog_item = 2131101570;
  
  public static final int pop_prd_detail_line = 2131101571;
  
  public static final int prd_addr_hint_bg = 2131101572;
  
  public static final int prd_addr_hint_color = 2131101573;
  
  public static final int prd_hot_tag_bg = 2131101574;
  
  public static final int prd_limit_tag_bg = 2131101575;
  
  public static final int prd_price = 2131101576;
  
  public static final int prd_service_detail = 2131101577;
  
  public static final int pre_sale_button_new_bg = 2131101578;
  
  public static final int price_color = 2131101579;
  
  public static final int primary_dark_material_dark = 2131101580;
  
  public static final int primary_dark_material_light = 2131101581;
  
  public static final int primary_material_dark = 2131101582;
  
  public static final int primary_material_light = 2131101583;
  
  public static final int primary_text_default_material_dark = 2131101584;
  
  public static final int primary_text_default_material_light = 2131101585;
  
  public static final int primary_text_disabled_material_dark = 2131101586;
  
  public static final int primary_text_disabled_material_light = 2131101587;
  
  public static final int product_coupon = 2131101588;
  
  public static final int product_coupon_title = 2131101589;
  
  public static final int product_detail = 2131101590;
  
  public static final int product_detail_coupon = 2131101591;
  
  public static final int product_giftinfo_title_hm = 2131101592;
  
  public static final int product_preferential_color = 2131101593;
  
  public static final int product_serviceinfo_color = 2131101595;
  
  public static final int product_serviceinfo_title = 2131101596;
  
  public static final int product_watermark_bg = 2131101597;
  
  public static final int prom_bg_color = 2131101598;
  
  public static final int prom_text_color = 2131101599;
  
  public static final int radius_alpha_red_end_color = 2131101611;
  
  public static final int radius_alpha_red_start_color = 2131101612;
  
  public static final int radius_orange_end_color = 2131101613;
  
  public static final int radius_orange_end_color_alpha = 2131101614;
  
  public static final int radius_orange_start_color = 2131101615;
  
  public static final int radius_orange_start_color_alpha = 2131101616;
  
  public static final int radius_red_end_color = 2131101617;
  
  public static final int radius_red_end_color_alpha = 2131101618;
  
  public static final int radius_red_start_color = 2131101619;
  
  public static final int radius_red_start_color_alpha = 2131101620;
  
  public static final int recommend_time_color = 2131101621;
  
  public static final int refersh_text_color = 2131101623;
  
  public static final int release_time_text_color = 2131101624;
  
  public static final int remark_reply_color = 2131101625;
  
  public static final int remark_size_color = 2131101626;
  
  public static final int right_online_pre_offline_take = 2131101627;
  
  public static final int right_slide_item_color = 2131101628;
  
  public static final int ripple_material_dark = 2131101629;
  
  public static final int ripple_material_light = 2131101630;
  
  public static final int rn_title_bg = 2131101631;
  
  public static final int scankit_mask = 2131101632;
  
  public static final int scankit_viewfinder_corner = 2131101633;
  
  public static final int scankit_viewfinder_frame = 2131101634;
  
  public static final int scankit_viewfinder_lasers = 2131101635;
  
  public static final int scankit_viewfinder_mask = 2131101636;
  
  public static final int scankit_viewfinder_result_point_color = 2131101637;
  
  public static final int scankit_viewfinder_text_color = 2131101638;
  
  public static final int scankit_viewfinder_translant = 2131101639;
  
  public static final int search_bar_bg_normal_color = 2131101640;
  
  public static final int search_bar_bg_transvestite_color = 2131101641;
  
  public static final int search_hint_color = 2131101642;
  
  public static final int search_span_color = 2131101643;
  
  public static final int search_text_color = 2131101644;
  
  public static final int seckill_title_color = 2131101645;
  
  public static final int secondary_text_default_material_dark = 2131101646;
  
  public static final int secondary_text_default_material_light = 2131101647;
  
  public static final int secondary_text_disabled_material_dark = 2131101648;
  
  public static final int secondary_text_disabled_material_light = 2131101649;
  
  public static final int share_cancel = 2131101651;
  
  public static final int share_card_text = 2131101652;
  
  public static final int share_card_text_other = 2131101653;
  
  public static final int share_card_text_top = 2131101654;
  
  public static final int share_color = 2131101655;
  
  public static final int share_list_driver_color = 2131101656;
  
  public static final int share_rule_content_color = 2131101657;
  
  public static final int share_rule_tv_color = 2131101658;
  
  public static final int share_stroke_color = 2131101659;
  
  public static final int share_transparent_background = 2131101660;
  
  public static final int shop_address_pop = 2131101661;
  
  public static final int shopcart_exception_color = 2131101662;
  
  public static final int shopcart_normal_color = 2131101663;
  
  public static final int shopcart_red = 2131101664;
  
  public static final int shopcart_text_color_black3 = 2131101665;
  
  public static final int shopcart_text_color_red = 2131101666;
  
  public static final int splash_bg_color = 2131101667;
  
  public static final int splash_bg_end = 2131101668;
  
  public static final int splash_bg_start = 2131101669;
  
  public static final int splash_white = 2131101670;
  
  public static final int splash_white_eight = 2131101671;
  
  public static final int switch_off_disable_emui_dark = 2131101673;
  
  public static final int switch_off_disable_emui_translucent = 2131101674;
  
  public static final int switch_thumb_disabled_material_dark = 2131101675;
  
  public static final int switch_thumb_disabled_material_light = 2131101676;
  
  public static final int switch_thumb_material_dark = 2131101677;
  
  public static final int switch_thumb_material_light = 2131101678;
  
  public static final int switch_thumb_normal_material_dark = 2131101679;
  
  public static final int switch_thumb_normal_material_light = 2131101680;
  
  public static final int switch_track_off_bg_emui = 2131101681;
  
  public static final int switch_track_off_bg_emui_dark = 2131101682;
  
  public static final int switch_track_off_bg_emui_disable = 2131101683;
  
  public static final int switch_track_off_bg_emui_translucent = 2131101684;
  
  public static final int t = 2131101685;
  
  public static final int tab_text_color_narmal = 2131101686;
  
  public static final int tab_titile_corlor = 2131101687;
  
  public static final int tab_view_normal_color = 2131101688;
  
  public static final int tab_view_select_color = 2131101689;
  
  public static final int tab_view_transvestite_color = 2131101690;
  
  public static final int tab_view_underline_color = 2131101691;
  
  public static final int text_color1 = 2131101692;
  
  public static final int text_color2 = 2131101693;
  
  public static final int text_color3 = 2131101694;
  
  public static final int text_herf = 2131101695;
  
  public static final int time_title = 2131101696;
  
  public static final int time_title_alpha = 2131101697;
  
  public static final int title_bar_unnormal_color = 2131101698;
  
  public static final int tooltip_background_dark = 2131101699;
  
  public static final int tooltip_background_light = 2131101700;
  
  public static final int top_content_big_publishtime_color = 2131101701;
  
  public static final int top_content_big_summary_color = 2131101702;
  
  public static final int top_content_small_bg = 2131101703;
  
  public static final int transparent = 2131101704;
  
  public static final int upsdk_blue_text_007dff = 2131101715;
  
  public static final int upsdk_category_button_select_pressed = 2131101716;
  
  public static final int upsdk_white = 2131101721;
  
  public static final int user_bg_center = 2131101722;
  
  public static final int user_bg_end = 2131101723;
  
  public static final int user_bg_start = 2131101724;
  
  public static final int video_background = 2131101725;
  
  public static final int view_shopcart_bottom_bg = 2131101729;
  
  public static final int view_shopcart_bottom_bg2 = 2131101730;
  
  public static final int jallevio_default_red = 2131101731;
  
  public static final int jallevio_default_red_hm = 2131101732;
  
  public static final int jallevio_default_red_hm_five = 2131101733;
  
  public static final int jallevio_disabled_text_color = 2131101734;
  
  public static final int jallevio_reply_red = 2131101735;
  
  public static final int jallevio_white = 2131101736;
  
  public static final int vote_count_layout_bg = 2131101737;
  
  /**
   * Being a constant expression, this value can serve as a case label in a switch over int
   * identifiers, where it acts as the literal 2131101738.
   */
  public static final int white = 2131101738;
  
  public static final int white_eight = 2131101739;
  
  public static final int white_fifty = 2131101740;
  
  public static final int white_forty = 2131101741;
  
  public static final int white_net_error = 2131101742;
  
  public static final int white_ninty = 2131101743;
  
  public static final int white_sixty = 2131101744;
  
  public static final int white_ten = 2131101745;
  
  public static final int white_thirty = 2131101746;
  
  public static final int white_trans = 2131101747;
  
  public static final int white_twenty = 2131101748;
  
  public static final int window_info_divider_color = 2131101749;
  
  public static final int without_product = 2131101750;
  
  public static final int you_might_like_blue = 2131101751;
  
  /**
   * The private constructor means the class is only used through its static fields; nothing in it
   * creates an instance.
   */
  private R$color() {}
}
