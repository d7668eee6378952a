/*
 * Maps each color resource name to the int id that Android resource lookups take, with one public
 * static final int per name and no methods. Every id packs three fields: bits 31 to 24 hold 0x7f,
 * the application package; bits 23 to 16 hold 0x06, the type byte shared by every constant here;
 * and the low 16 bits hold the entry index, so CS_white = 0x7f060001 is entry 1. A caller resolves
 * an id through a Resources or Context color lookup, which finds the color or color state list in
 * the packaged resource table, so each value must match the entry that table assigns. The fields
 * are compile-time constants, so javac copies their values into every class that reads them, and a
 * changed id only reaches such a class when that class is recompiled.
 */
package com.jallevio.client.pullup;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside. Every member is a static constant and there is no mutable state, so reads from any
 * thread see the same values without locking.
 */
public final class R$color
{

    /**
     * Declaring any constructor stops Java from adding a public default one. This one is private
     * and nothing in the class calls it, so no code outside the class can create an instance
     * without reflection.
     */
    private R$color()
    {
    }

    /**
     * Entry 0, because the low 16 bits of 0x7f060000 are 0x0000. Read from top to bottom the ids
     * in this class rise, but a lookup never depends on that order; the table matches an id by its
     * exact value.
     */
    public static final int CS_red_10_percent = 0x7f060000;
    /**
     * Entry 1. An id like this is not a color. Handed unresolved to an int-color setter such as
     * TextView.setTextColor(int), 0x7f060001 would be read as ARGB: alpha 0x7f (about half
     * opaque), red 0x06, green 0x00, blue 0x01, a translucent near-black. Resolve it first, for
     * example with Context.getColor(R$color.CS_white), and pass the returned int.
     */
    public static final int CS_white = 0x7f060001;
    public static final int CS_yellow_10_percent = 0x7f060002;
    /**
     * Entry 3. The four names that start with an uppercase letter hold entries 0 to 3, ahead of
     * the abc_ names from entry 4 onward. This matches plain character order, where 'I' is 0x49
     * and 'a' is 0x61.
     */
    public static final int Immediately_fill_enough_color = 0x7f060003;
    /**
     * The abc_ constants run without a break from entry 0x4 here to 0x1c at abc_tint_switch_track,
     * which makes 25 ids.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060006;
    public static final int abc_btn_colored_text_material = 0x7f060007;
    public static final int abc_color_highlight_material = 0x7f060008;
    public static final int abc_decor_view_status_guard = 0x7f060009;
    public static final int abc_decor_view_status_guard_light = 0x7f06000a;
    public static final int abc_hint_foreground_material_dark = 0x7f06000b;
    public static final int abc_hint_foreground_material_light = 0x7f06000c;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;
    public static final int abc_primary_text_material_dark = 0x7f06000f;
    public static final int abc_primary_text_material_light = 0x7f060010;
    public static final int abc_search_url_text = 0x7f060011;
    public static final int abc_search_url_text_normal = 0x7f060012;
    public static final int abc_search_url_text_pressed = 0x7f060013;
    public static final int abc_search_url_text_selected = 0x7f060014;
    public static final int abc_secondary_text_material_dark = 0x7f060015;
    public static final int abc_secondary_text_material_light = 0x7f060016;
    public static final int abc_tint_btn_checkable = 0x7f060017;
    public static final int abc_tint_default = 0x7f060018;
    public static final int abc_tint_edittext = 0x7f060019;
    public static final int abc_tint_seek_thumb = 0x7f06001a;
    public static final int abc_tint_spinner = 0x7f06001b;
    public static final int abc_tint_switch_track = 0x7f06001c;
    public static final int about_blue = 0x7f06001d;
    public static final int about_line_color = 0x7f06001e;
    public static final int accent_material_dark = 0x7f06001f;
    public static final int accent_material_light = 0x7f060020;
    public static final int adapter_night_color = 0x7f060021;
    public static final int adapter_night_poster_divide = 0x7f060022;
    /**
     * Entry 0x23 (35). The next constant, address_tip_back, is 0x25, so no constant here holds
     * 0x24. Ids are therefore not always consecutive, and an id must never be computed by adding
     * an offset to a neighbour; take it by name. This id is also separate from color_c81
     * (0x7f0600c4), even though both names end in c81.
     */
    public static final int address_color_c81 = 0x7f060023;
    public static final int address_tip_back = 0x7f060025;
    public static final int address_tip_text = 0x7f060026;
    public static final int androidx_core_ripple_material_light = 0x7f060027;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060028;
    public static final int back_icon = 0x7f060029;
    public static final int back_icon_white = 0x7f06002a;
    public static final int background = 0x7f06002b;
    public static final int background_fff = 0x7f06002c;
    public static final int background_floating_material_dark = 0x7f06002d;
    public static final int background_floating_material_light = 0x7f06002e;
    public static final int background_material_dark = 0x7f06002f;
    public static final int background_material_light = 0x7f060030;
    public static final int benfit_title_color = 0x7f060031;
    public static final int benfit_title_stroke_color = 0x7f060032;
    public static final int benfit_title_stroke_color2 = 0x7f060033;
    public static final int bg_S31 = 0x7f060034;
    public static final int bg_S33 = 0x7f060035;
    public static final int bg_enable_red = 0x7f060036;
    public static final int bg_pressed_orange = 0x7f060037;
    public static final int bg_pressed_red = 0x7f060038;
    public static final int bg_spell_1 = 0x7f060039;
    public static final int bg_spell_2 = 0x7f06003a;
    public static final int bg_unable_orange = 0x7f06003b;
    public static final int bg_unable_red = 0x7f06003c;
    /**
     * The black constants run from 0x3d here to 0x54 at black_twenty_five, which makes 24 ids.
     * Word suffixes follow character order, not numeric order: black_eighty (0x42) comes before
     * black_fifty (0x44), and black_ten (0x4e) comes after black_sixty_five (0x4d).
     */
    public static final int black = 0x7f06003d;
    public static final int black_86 = 0x7f06003e;
    public static final int black_F15 = 0x7f06003f;
    public static final int black_F33 = 0x7f060040;
    public static final int black_F4D = 0x7f060041;
    public static final int black_eighty = 0x7f060042;
    public static final int black_eighty_five = 0x7f060043;
    public static final int black_fifty = 0x7f060044;
    public static final int black_forty = 0x7f060045;
    /**
     * black_ninety (0x46) and black_ninty (0x48) are two separate ids. Code that compares ids
     * treats them as different resources, and the exact identifier must be used to reach either
     * one.
     */
    public static final int black_ninety = 0x7f060046;
    public static final int black_ninety_five = 0x7f060047;
    public static final int black_ninty = 0x7f060048;
    public static final int black_one = 0x7f060049;
    public static final int black_seventy = 0x7f06004a;
    public static final int black_seventy_five = 0x7f06004b;
    public static final int black_sixty = 0x7f06004c;
    public static final int black_sixty_five = 0x7f06004d;
    public static final int black_ten = 0x7f06004e;
    public static final int black_thirty = 0x7f06004f;
    public static final int black_thirty_eight = 0x7f060050;
    public static final int black_three = 0x7f060051;
    /**
     * The identifier must be written exactly as declared; a near spelling names no field here and
     * fails to compile.
     */
    public static final int black_transparet_activity = 0x7f060052;
    public static final int black_twenty = 0x7f060053;
    public static final int black_twenty_five = 0x7f060054;
    public static final int blue = 0x7f060055;
    public static final int blue_link = 0x7f060056;
    public static final int blue_video = 0x7f060057;
    /**
     * Entry 0x59 follows blue_video at 0x57, so entry 0x58 has no constant in this class.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060059;
    public static final int bright_foreground_disabled_material_light = 0x7f06005a;
    public static final int bright_foreground_inverse_material_dark = 0x7f06005b;
    public static final int bright_foreground_inverse_material_light = 0x7f06005c;
    public static final int bright_foreground_material_dark = 0x7f06005d;
    public static final int bright_foreground_material_light = 0x7f06005e;
    public static final int button_material_dark = 0x7f06005f;
    public static final int button_material_light = 0x7f060060;
    public static final int button_selector_text_color = 0x7f060061;
    /**
     * Entry 0x63 follows button_selector_text_color at 0x61, so entry 0x62 has no constant here.
     */
    public static final int buy_success_bg = 0x7f060063;
    public static final int call_notification_answer_color = 0x7f060064;
    public static final int call_notification_decline_color = 0x7f060065;
    public static final int card_dialog_bottom = 0x7f060066;
    public static final int card_share_camear_title = 0x7f060067;
    public static final int cardview_dark_background = 0x7f060068;
    public static final int cardview_light_background = 0x7f060069;
    public static final int cardview_shadow_end_color = 0x7f06006a;
    public static final int cardview_shadow_start_color = 0x7f06006b;
    public static final int cart_black3 = 0x7f06006c;
    public static final int cart_btn_similar_bg = 0x7f06006d;
    public static final int cart_bundle_tag_bg = 0x7f06006e;
    public static final int cart_bundle_tag_unable_bg = 0x7f06006f;
    public static final int cart_coupon_color = 0x7f060070;
    public static final int cart_cover_color = 0x7f060071;
    public static final int cart_delete_bg = 0x7f060072;
    public static final int cart_exception_status_color = 0x7f060073;
    public static final int cart_exception_status_text_color = 0x7f060074;
    public static final int cart_exception_status_title_color = 0x7f060075;
    public static final int cart_flg_color = 0x7f060076;
    public static final int cart_flg_failure_color = 0x7f060077;
    public static final int cart_gobuy = 0x7f060078;
    public static final int cart_like = 0x7f060079;
    public static final int cart_line_color = 0x7f06007a;
    public static final int cart_normal_status_color = 0x7f06007b;
    public static final int cart_text_color = 0x7f06007c;
    public static final int cart_top_title = 0x7f06007d;
    public static final int catalyst_logbox_background = 0x7f06007e;
    public static final int catalyst_redbox_background = 0x7f06007f;
    public static final int category_left_onclick_bg = 0x7f060080;
    public static final int category_right_bg = 0x7f060081;
    public static final int category_right_onclick_bg = 0x7f060082;
    public static final int category_text_color = 0x7f060083;
    public static final int center_notice = 0x7f060084;
    /**
     * color1 (0x85) and color2 (0x86) are adjacent ids, but the gap at 0x62 shows that adjacency
     * is not a rule to build on elsewhere.
     */
    public static final int color1 = 0x7f060085;
    public static final int color2 = 0x7f060086;
    /**
     * The hex digits in names like this are part of the name only. The value is the id 0x7f060087,
     * and the color it resolves to comes from the resource table, not from the name.
     */
    public static final int color_0dff6a6e = 0x7f060087;
    public static final int color_19000000 = 0x7f060088;
    public static final int color_252728 = 0x7f060089;
    public static final int color_26cf0a2c = 0x7f06008a;
    /**
     * Id 0x7f06008b, entry 139. Passed unresolved to an int-color setter, it would be shown as
     * alpha 0x7f, red 0x06, green 0x00, blue 0x8b, a translucent dark blue that matches none of
     * the digits in the name. This is why every lookup has to go through Resources first.
     */
    public static final int color_333333 = 0x7f06008b;
    public static final int color_3368beff = 0x7f06008c;
    public static final int color_4dca141d = 0x7f06008d;
    public static final int color_57000000 = 0x7f06008e;
    public static final int color_66000000 = 0x7f06008f;
    public static final int color_666666 = 0x7f060090;
    public static final int color_68beff = 0x7f060091;
    public static final int color_777777 = 0x7f060092;
    public static final int color_7f000000 = 0x7f060093;
    public static final int color_80999999 = 0x7f060094;
    public static final int color_858383 = 0x7f060095;
    public static final int color_99191919 = 0x7f060096;
    public static final int color_999999 = 0x7f060097;
    public static final int color_99ffffff = 0x7f060098;
    public static final int color_D0021B = 0x7f060099;
    public static final int color_E5E5E5 = 0x7f06009a;
    public static final int color_FFCF0A2C = 0x7f06009b;
    public static final int color_action_bar = 0x7f06009c;
    /**
     * Entry 0x9e follows color_action_bar at 0x9c, so entry 0x9d has no constant here.
     */
    public static final int color_bg_pop = 0x7f06009e;
    public static final int color_c11 = 0x7f06009f;
    public static final int color_c12 = 0x7f0600a0;
    public static final int color_c13 = 0x7f0600a1;
    public static final int color_c14 = 0x7f0600a2;
    public static final int color_c15 = 0x7f0600a3;
    public static final int color_c16 = 0x7f0600a4;
    public static final int color_c17 = 0x7f0600a5;
    public static final int color_c18 = 0x7f0600a6;
    public static final int color_c21 = 0x7f0600a7;
    public static final int color_c22 = 0x7f0600a8;
    public static final int color_c23 = 0x7f0600a9;
    public static final int color_c24 = 0x7f0600aa;
    public static final int color_c25 = 0x7f0600ab;
    public static final int color_c25_40 = 0x7f0600ac;
    public static final int color_c31 = 0x7f0600ad;
    public static final int color_c32 = 0x7f0600ae;
    public static final int color_c33 = 0x7f0600af;
    public static final int color_c33_20 = 0x7f0600b0;
    public static final int color_c34 = 0x7f0600b1;
    public static final int color_c35 = 0x7f0600b2;
    public static final int color_c35_28 = 0x7f0600b3;
    public static final int color_c35_30 = 0x7f0600b4;
    public static final int color_c35_38 = 0x7f0600b5;
    public static final int color_c35_sel = 0x7f0600b6;
    public static final int color_c36 = 0x7f0600b7;
    public static final int color_c38 = 0x7f0600b8;
    public static final int color_c38_bg = 0x7f0600b9;
    public static final int color_c39 = 0x7f0600ba;
    /**
     * Entry 0xbc follows color_c39 at 0xba, so entry 0xbb has no constant here.
     */
    public static final int color_c43 = 0x7f0600bc;
    public static final int color_c43_80 = 0x7f0600bd;
    public static final int color_c44 = 0x7f0600be;
    public static final int color_c44_alpha_10 = 0x7f0600bf;
    public static final int color_c70 = 0x7f0600c0;
    public static final int color_c76 = 0x7f0600c1;
    public static final int color_c77 = 0x7f0600c2;
    public static final int color_c80 = 0x7f0600c3;
    public static final int color_c81 = 0x7f0600c4;
    public static final int color_c82 = 0x7f0600c5;
    public static final int color_c83 = 0x7f0600c6;
    public static final int color_c84 = 0x7f0600c7;
    public static final int color_c91 = 0x7f0600c8;
    public static final int color_c92 = 0x7f0600c9;
    public static final int color_c93 = 0x7f0600ca;
    public static final int color_c94 = 0x7f0600cb;
    public static final int color_c95 = 0x7f0600cc;
    public static final int color_c96 = 0x7f0600cd;
    public static final int color_c98 = 0x7f0600ce;
    public static final int color_cE3 = 0x7f0600cf;
    public static final int color_ca141d = 0x7f0600d0;
    public static final int color_circle_gray = 0x7f0600d1;
    /**
     * Entry 0xd3 follows color_circle_gray at 0xd1, so entry 0xd2 has no constant here.
     */
    public static final int color_copy_bg = 0x7f0600d3;
    public static final int color_coupon_hintcolor = 0x7f0600d4;
    public static final int color_coupon_more = 0x7f0600d5;
    public static final int color_cover_layer_bg = 0x7f0600d6;
    public static final int color_db191e = 0x7f0600d7;
    public static final int color_discover_cardview_bg = 0x7f0600d8;
    public static final int color_e0e0e0 = 0x7f0600d9;
    public static final int color_e6000000 = 0x7f0600da;
    public static final int color_e64566 = 0x7f0600db;
    public static final int color_e6e6e6 = 0x7f0600dc;
    public static final int color_eb = 0x7f0600dd;
    public static final int color_ebebeb = 0x7f0600de;
    public static final int color_enter_shop = 0x7f0600df;
    /**
     * Entry 0xe3 follows color_enter_shop at 0xdf, so the three entries 0xe0, 0xe1 and 0xe2 have
     * no constant here.
     */
    public static final int color_f1f3f5 = 0x7f0600e3;
    public static final int color_f6eded = 0x7f0600e4;
    public static final int color_f7e7b2 = 0x7f0600e5;
    public static final int color_ff000000 = 0x7f0600e6;
    public static final int color_ff191919 = 0x7f0600e7;
    public static final int color_ff3451 = 0x7f0600e8;
    public static final int color_ff6a6e = 0x7f0600e9;
    public static final int color_ffdedede = 0x7f0600ea;
    public static final int color_image_tint_dark = 0x7f0600eb;
    public static final int color_image_tint_light = 0x7f0600ec;
    public static final int color_live_main_prd = 0x7f0600ed;
    /**
     * Entry 0xf3 follows color_live_main_prd at 0xed, so the five entries 0xee to 0xf2 have no
     * constant here.
     */
    public static final int color_point_out_of_date = 0x7f0600f3;
    /**
     * Entry 0xf8 follows color_point_out_of_date at 0xf3, so the four entries 0xf4 to 0xf7 have no
     * constant here.
     */
    public static final int color_poster_bottom = 0x7f0600f8;
    public static final int color_poster_bottom_bg = 0x7f0600f9;
    public static final int color_poster_original_price = 0x7f0600fa;
    public static final int color_poster_people = 0x7f0600fb;
    public static final int color_poster_prd_name = 0x7f0600fc;
    public static final int color_poster_promp_words = 0x7f0600fd;
    /**
     * Entry 0xff (255) follows color_poster_promp_words at 0xfd, so 0xfe has no constant here. The
     * next id, 0x100 (256), simply carries into the third hex digit. The entry field is 16 bits
     * wide, so it never spills into the type byte 0x06 until it would pass 0xffff (65535).
     */
    public static final int color_primary = 0x7f0600ff;
    public static final int color_primary_dark = 0x7f060100;
    public static final int color_private = 0x7f060101;
    public static final int color_private2 = 0x7f060102;
    public static final int color_private_button = 0x7f060103;
    public static final int color_product_gift_title = 0x7f060104;
    public static final int color_product_gift_title_hm = 0x7f060105;
    /**
     * Entry 0x107 follows color_product_gift_title_hm at 0x105, so entry 0x106 has no constant
     * here.
     */
    public static final int color_radius16_white = 0x7f060107;
    public static final int color_search_hint = 0x7f060108;
    public static final int color_setting_text = 0x7f060109;
    public static final int color_share_button_bg = 0x7f06010a;
    public static final int color_share_save_img_bg = 0x7f06010b;
    public static final int color_switch_off_bg = 0x7f06010c;
    public static final int color_time_and_address = 0x7f06010d;
    public static final int color_toast_bg = 0x7f06010e;
    public static final int color_ugc_line = 0x7f06010f;
    public static final int color_ugc_select_type_divider = 0x7f060110;
    /**
     * Entry 0x112 follows color_ugc_select_type_divider at 0x110, so entry 0x111 has no constant
     * here.
     */
    public static final int color_vamll_button_dark_red = 0x7f060112;
    public static final int color_vamll_button_light_red = 0x7f060113;
    public static final int color_video_card_bg = 0x7f060114;
    public static final int color_view_cover = 0x7f060115;
    /**
     * Entry 0x116 (278). This id is separate from jallevio_default_red (0x823) and
     * jallevio_reply_red (0x827), even though the names share words.
     */
    public static final int color_jallevio_red = 0x7f060116;
    /**
     * Six entry values, 0x117 to 0x11c, have no constant between color_jallevio_red (0x116) and this
     * constant (0x11d).
     */
    public static final int conpon_product_product_detail = 0x7f06011d;
    public static final int consultation_tip_color = 0x7f06011e;
    public static final int content_time_color = 0x7f06011f;
    public static final int contentview_img_backcolor = 0x7f060120;
    public static final int coupon_cross_vp = 0x7f060121;
    public static final int coupon_date_vp = 0x7f060122;
    public static final int coupon_end_date_vp = 0x7f060123;
    public static final int coupon_listactivity_tv = 0x7f060124;
    public static final int coupon_normal_vp = 0x7f060125;
    public static final int coupon_price_vp = 0x7f060126;
    /**
     * The three coupon_receive_corlor constants, 0x127 to 0x129, and the three coupon_type_corlor
     * constants, 0x12d to 0x12f, must be referenced exactly as spelled here.
     */
    public static final int coupon_receive_corlor1 = 0x7f060127;
    public static final int coupon_receive_corlor2 = 0x7f060128;
    public static final int coupon_receive_corlor3 = 0x7f060129;
    public static final int coupon_tag = 0x7f06012a;
    public static final int coupon_tag_free_mail = 0x7f06012b;
    public static final int coupon_tag_message = 0x7f06012c;
    public static final int coupon_type_corlor1 = 0x7f06012d;
    public static final int coupon_type_corlor2 = 0x7f06012e;
    public static final int coupon_type_corlor3 = 0x7f06012f;
    public static final int couponlist_tag = 0x7f060130;
    /**
     * Java names are case-sensitive, so cs_red_color (0x131) and CS_red_10_percent (0x0) are
     * unrelated fields. Lowercase 'c' sorts after every uppercase letter, which is why the two ids
     * lie 0x131 entries apart.
     */
    public static final int cs_red_color = 0x7f060131;
    public static final int custom_progressbar = 0x7f060132;
    public static final int dark_model_normal_main_index_fragment_1 = 0x7f060133;
    public static final int default_overlay_color = 0x7f060134;
    public static final int design_bottom_navigation_shadow_color = 0x7f060135;
    public static final int design_box_stroke_color = 0x7f060136;
    /**
     * The design_dark_default_color_ constants fill 0x137 to 0x143, 13 ids, and the
     * design_default_color_ constants fill 0x144 to 0x150, 13 ids with the same suffixes. In this
     * listing each suffix's dark id is 13 lower, for example error at 0x138 against 0x145. That
     * pattern holds only for these fields, so take each id by name.
     */
    public static final int design_dark_default_color_background = 0x7f060137;
    public static final int design_dark_default_color_error = 0x7f060138;
    public static final int design_dark_default_color_on_background = 0x7f060139;
    public static final int design_dark_default_color_on_error = 0x7f06013a;
    public static final int design_dark_default_color_on_primary = 0x7f06013b;
    public static final int design_dark_default_color_on_secondary = 0x7f06013c;
    public static final int design_dark_default_color_on_surface = 0x7f06013d;
    public static final int design_dark_default_color_primary = 0x7f06013e;
    public static final int design_dark_default_color_primary_dark = 0x7f06013f;
    public static final int design_dark_default_color_primary_variant = 0x7f060140;
    public static final int design_dark_default_color_secondary = 0x7f060141;
    public static final int design_dark_default_color_secondary_variant = 0x7f060142;
    public static final int design_dark_default_color_surface = 0x7f060143;
    public static final int design_default_color_background = 0x7f060144;
    public static final int design_default_color_error = 0x7f060145;
    public static final int design_default_color_on_background = 0x7f060146;
    public static final int design_default_color_on_error = 0x7f060147;
    public static final int design_default_color_on_primary = 0x7f060148;
    public static final int design_default_color_on_secondary = 0x7f060149;
    public static final int design_default_color_on_surface = 0x7f06014a;
    public static final int design_default_color_primary = 0x7f06014b;
    public static final int design_default_color_primary_dark = 0x7f06014c;
    public static final int design_default_color_primary_variant = 0x7f06014d;
    public static final int design_default_color_secondary = 0x7f06014e;
    public static final int design_default_color_secondary_variant = 0x7f06014f;
    public static final int design_default_color_surface = 0x7f060150;
    public static final int design_error = 0x7f060151;
    public static final int design_fab_shadow_end_color = 0x7f060152;
    public static final int design_fab_shadow_mid_color = 0x7f060153;
    public static final int design_fab_shadow_start_color = 0x7f060154;
    public static final int design_fab_stroke_end_inner_color = 0x7f060155;
    public static final int design_fab_stroke_end_outer_color = 0x7f060156;
    public static final int design_fab_stroke_top_inner_color = 0x7f060157;
    public static final int design_fab_stroke_top_outer_color = 0x7f060158;
    public static final int design_icon_tint = 0x7f060159;
    public static final int design_snackbar_background_color = 0x7f06015a;
    public static final int dim_foreground_disabled_material_dark = 0x7f06015b;
    public static final int dim_foreground_disabled_material_light = 0x7f06015c;
    public static final int dim_foreground_material_dark = 0x7f06015d;
    public static final int dim_foreground_material_light = 0x7f06015e;
    public static final int discount_title_background_color = 0x7f06015f;
    public static final int discount_title_color = 0x7f060160;
    public static final int discover_shape_stroke = 0x7f060161;
    public static final int discover_transparent = 0x7f060162;
    public static final int divided_line = 0x7f060163;
    public static final int done_btn_color = 0x7f060164;
    public static final int edit_text_bg = 0x7f060165;
    public static final int editor_cursor_dark = 0x7f060166;
    public static final int editor_cursor_dark_emphasize = 0x7f060167;
    public static final int editor_cursor_light = 0x7f060168;
    public static final int empty_msg = 0x7f060169;
    /**
     * From here to emui_white at 0x35f, the emui_ constants form one unbroken run of 502 ids. Many
     * names come in threes: a base name, _dark and _translucent. Each of the three is its own id,
     * so getting the _dark entry means passing the _dark constant.
     */
    public static final int emui_accent = 0x7f06016a;
    public static final int emui_accent_dark = 0x7f06016b;
    public static final int emui_accent_inverse = 0x7f06016c;
    public static final int emui_accent_inverse_dark = 0x7f06016d;
    public static final int emui_accent_inverse_translucent = 0x7f06016e;
    public static final int emui_accent_pressed = 0x7f06016f;
    public static final int emui_accent_pressed_dark = 0x7f060170;
    public static final int emui_accent_pressed_translucent = 0x7f060171;
    public static final int emui_accent_translucent = 0x7f060172;
    public static final int emui_activated = 0x7f060173;
    public static final int emui_activated_dark = 0x7f060174;
    public static final int emui_activated_end = 0x7f060175;
    public static final int emui_activated_end_dark = 0x7f060176;
    public static final int emui_activated_end_translucent = 0x7f060177;
    public static final int emui_activated_start = 0x7f060178;
    public static final int emui_activated_start_dark = 0x7f060179;
    public static final int emui_activated_start_translucent = 0x7f06017a;
    public static final int emui_activated_translucent = 0x7f06017b;
    public static final int emui_appbar_bg = 0x7f06017c;
    public static final int emui_appbar_bg_blur = 0x7f06017d;
    public static final int emui_appbar_bg_blur_dark = 0x7f06017e;
    public static final int emui_appbar_bg_blur_translucent = 0x7f06017f;
    public static final int emui_appbar_bg_dark = 0x7f060180;
    public static final int emui_appbar_bg_translucent = 0x7f060181;
    public static final int emui_appbar_icon = 0x7f060182;
    public static final int emui_appbar_icon_dark = 0x7f060183;
    public static final int emui_appbar_icon_pressed = 0x7f060184;
    public static final int emui_appbar_icon_pressed_dark = 0x7f060185;
    public static final int emui_appbar_icon_pressed_translucent = 0x7f060186;
    public static final int emui_appbar_icon_translucent = 0x7f060187;
    public static final int emui_appbar_subbg = 0x7f060188;
    public static final int emui_appbar_subbg_dark = 0x7f060189;
    public static final int emui_appbar_subbg_translucent = 0x7f06018a;
    public static final int emui_appbar_subtitle = 0x7f06018b;
    public static final int emui_appbar_subtitle_dark = 0x7f06018c;
    public static final int emui_appbar_subtitle_translucent = 0x7f06018d;
    public static final int emui_appbar_title = 0x7f06018e;
    public static final int emui_appbar_title_dark = 0x7f06018f;
    public static final int emui_appbar_title_off = 0x7f060190;
    public static final int emui_appbar_title_off_dark = 0x7f060191;
    public static final int emui_appbar_title_off_translucent = 0x7f060192;
    public static final int emui_appbar_title_translucent = 0x7f060193;
    public static final int emui_badge_red = 0x7f060194;
    public static final int emui_badge_red_dark = 0x7f060195;
    public static final int emui_badge_red_translucent = 0x7f060196;
    public static final int emui_black = 0x7f060197;
    public static final int emui_bottombar_bg = 0x7f060198;
    public static final int emui_bottombar_bg_blur = 0x7f060199;
    public static final int emui_bottombar_bg_blur_dark = 0x7f06019a;
    public static final int emui_bottombar_bg_blur_translucent = 0x7f06019b;
    public static final int emui_bottombar_bg_dark = 0x7f06019c;
    public static final int emui_bottombar_bg_translucent = 0x7f06019d;
    public static final int emui_bottombar_icon_off = 0x7f06019e;
    public static final int emui_bottombar_icon_off_auxcolor_01 = 0x7f06019f;
    public static final int emui_bottombar_icon_off_auxcolor_01_dark = 0x7f0601a0;
    public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 0x7f0601a1;
    public static final int emui_bottombar_icon_off_auxcolor_02 = 0x7f0601a2;
    public static final int emui_bottombar_icon_off_auxcolor_02_dark = 0x7f0601a3;
    public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 0x7f0601a4;
    public static final int emui_bottombar_icon_off_dark = 0x7f0601a5;
    public static final int emui_bottombar_icon_off_translucent = 0x7f0601a6;
    public static final int emui_bottombar_icon_on = 0x7f0601a7;
    public static final int emui_bottombar_icon_on_auxcolor_01 = 0x7f0601a8;
    public static final int emui_bottombar_icon_on_auxcolor_01_dark = 0x7f0601a9;
    public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 0x7f0601aa;
    public static final int emui_bottombar_icon_on_auxcolor_02 = 0x7f0601ab;
    public static final int emui_bottombar_icon_on_auxcolor_02_dark = 0x7f0601ac;
    public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 0x7f0601ad;
    public static final int emui_bottombar_icon_on_dark = 0x7f0601ae;
    public static final int emui_bottombar_icon_on_translucent = 0x7f0601af;
    public static final int emui_bottombar_subbg = 0x7f0601b0;
    public static final int emui_bottombar_subbg_blur = 0x7f0601b1;
    public static final int emui_bottombar_subbg_blur_dark = 0x7f0601b2;
    public static final int emui_bottombar_subbg_blur_translucent = 0x7f0601b3;
    public static final int emui_bottombar_subbg_dark = 0x7f0601b4;
    public static final int emui_bottombar_subbg_translucent = 0x7f0601b5;
    public static final int emui_bottombar_text_off = 0x7f0601b6;
    public static final int emui_bottombar_text_off_dark = 0x7f0601b7;
    public static final int emui_bottombar_text_off_translucent = 0x7f0601b8;
    public static final int emui_bottombar_text_on = 0x7f0601b9;
    public static final int emui_bottombar_text_on_dark = 0x7f0601ba;
    public static final int emui_bottombar_text_on_translucent = 0x7f0601bb;
    public static final int emui_bottomsheet_bg = 0x7f0601bc;
    public static final int emui_bottomsheet_bg_dark = 0x7f0601bd;
    public static final int emui_bottomsheet_bg_translucent = 0x7f0601be;
    public static final int emui_button_default = 0x7f0601bf;
    public static final int emui_button_default_dark = 0x7f0601c0;
    public static final int emui_button_default_disabled = 0x7f0601c1;
    public static final int emui_button_default_disabled_dark = 0x7f0601c2;
    public static final int emui_button_default_disabled_translucent = 0x7f0601c3;
    public static final int emui_button_default_translucent = 0x7f0601c4;
    public static final int emui_card_bg = 0x7f0601c5;
    public static final int emui_card_bg_dark = 0x7f0601c6;
    public static final int emui_card_bg_translucent = 0x7f0601c7;
    public static final int emui_card_panel_bg = 0x7f0601c8;
    public static final int emui_card_panel_bg_dark = 0x7f0601c9;
    public static final int emui_card_panel_bg_translucent = 0x7f0601ca;
    public static final int emui_center_color = 0x7f0601cb;
    public static final int emui_center_color_dark = 0x7f0601cc;
    public static final int emui_center_color_translucent = 0x7f0601cd;
    public static final int emui_clickeffic_default_color = 0x7f0601ce;
    public static final int emui_clickeffic_default_color_dark = 0x7f0601cf;
    public static final int emui_clickeffic_default_color_translucent = 0x7f0601d0;
    /**
     * Entry 0x1d1. emui_color_1_dark sits at 0x1d8, seven entries later, because the six
     * emui_color_10 and emui_color_11 ids come in between. Their names continue with '0' (0x30) or
     * '1' (0x31), and both characters sort before '_' (0x5f).
     */
    public static final int emui_color_1 = 0x7f0601d1;
    public static final int emui_color_10 = 0x7f0601d2;
    public static final int emui_color_10_dark = 0x7f0601d3;
    public static final int emui_color_10_translucent = 0x7f0601d4;
    public static final int emui_color_11 = 0x7f0601d5;
    public static final int emui_color_11_dark = 0x7f0601d6;
    public static final int emui_color_11_translucent = 0x7f0601d7;
    /**
     * Entry 0x1d8, which is 7 above emui_color_1 at 0x1d1, for the reason given at emui_color_1.
     */
    public static final int emui_color_1_dark = 0x7f0601d8;
    public static final int emui_color_1_translucent = 0x7f0601d9;
    public static final int emui_color_2 = 0x7f0601da;
    public static final int emui_color_2_dark = 0x7f0601db;
    public static final int emui_color_2_translucent = 0x7f0601dc;
    public static final int emui_color_3 = 0x7f0601dd;
    public static final int emui_color_3_dark = 0x7f0601de;
    public static final int emui_color_3_translucent = 0x7f0601df;
    public static final int emui_color_4 = 0x7f0601e0;
    public static final int emui_color_4_dark = 0x7f0601e1;
    public static final int emui_color_4_translucent = 0x7f0601e2;
    public static final int emui_color_5 = 0x7f0601e3;
    public static final int emui_color_5_dark = 0x7f0601e4;
    public static final int emui_color_5_translucent = 0x7f0601e5;
    public static final int emui_color_6 = 0x7f0601e6;
    public static final int emui_color_6_dark = 0x7f0601e7;
    public static final int emui_color_6_translucent = 0x7f0601e8;
    public static final int emui_color_7 = 0x7f0601e9;
    public static final int emui_color_7_dark = 0x7f0601ea;
    public static final int emui_color_7_translucent = 0x7f0601eb;
    public static final int emui_color_8 = 0x7f0601ec;
    public static final int emui_color_8_dark = 0x7f0601ed;
    public static final int emui_color_8_translucent = 0x7f0601ee;
    public static final int emui_color_9 = 0x7f0601ef;
    public static final int emui_color_9_dark = 0x7f0601f0;
    public static final int emui_color_9_translucent = 0x7f0601f1;
    public static final int emui_color_badge = 0x7f0601f2;
    public static final int emui_color_badge_dark = 0x7f0601f3;
    public static final int emui_color_badge_translucent = 0x7f0601f4;
    public static final int emui_color_bg = 0x7f0601f5;
    public static final int emui_color_bg_dark = 0x7f0601f6;
    public static final int emui_color_bg_floating = 0x7f0601f7;
    public static final int emui_color_bg_floating_dark = 0x7f0601f8;
    public static final int emui_color_bg_floating_translucent = 0x7f0601f9;
    public static final int emui_color_bg_translucent = 0x7f0601fa;
    public static final int emui_color_connected = 0x7f0601fb;
    public static final int emui_color_connected_dark = 0x7f0601fc;
    public static final int emui_color_connected_translucent = 0x7f0601fd;
    public static final int emui_color_divider_horizontal = 0x7f0601fe;
    public static final int emui_color_divider_horizontal_dark = 0x7f0601ff;
    public static final int emui_color_divider_horizontal_translucent = 0x7f060200;
    public static final int emui_color_fg = 0x7f060201;
    /**
     * emui_color_fg_1 (0x202) is followed by fg_10 and fg_11 and their variants, with fg_1_dark at
     * 0x209. This follows the same character order as emui_color_1.
     */
    public static final int emui_color_fg_1 = 0x7f060202;
    public static final int emui_color_fg_10 = 0x7f060203;
    public static final int emui_color_fg_10_dark = 0x7f060204;
    public static final int emui_color_fg_10_translucent = 0x7f060205;
    public static final int emui_color_fg_11 = 0x7f060206;
    public static final int emui_color_fg_11_dark = 0x7f060207;
    public static final int emui_color_fg_11_translucent = 0x7f060208;
    public static final int emui_color_fg_1_dark = 0x7f060209;
    public static final int emui_color_fg_1_translucent = 0x7f06020a;
    public static final int emui_color_fg_2 = 0x7f06020b;
    public static final int emui_color_fg_2_dark = 0x7f06020c;
    public static final int emui_color_fg_2_translucent = 0x7f06020d;
    public static final int emui_color_fg_3 = 0x7f06020e;
    public static final int emui_color_fg_3_dark = 0x7f06020f;
    public static final int emui_color_fg_3_translucent = 0x7f060210;
    public static final int emui_color_fg_4 = 0x7f060211;
    public static final int emui_color_fg_4_dark = 0x7f060212;
    public static final int emui_color_fg_4_translucent = 0x7f060213;
    public static final int emui_color_fg_5 = 0x7f060214;
    public static final int emui_color_fg_5_dark = 0x7f060215;
    public static final int emui_color_fg_5_translucent = 0x7f060216;
    public static final int emui_color_fg_6 = 0x7f060217;
    public static final int emui_color_fg_6_dark = 0x7f060218;
    public static final int emui_color_fg_6_translucent = 0x7f060219;
    public static final int emui_color_fg_7 = 0x7f06021a;
    public static final int emui_color_fg_7_dark = 0x7f06021b;
    public static final int emui_color_fg_7_translucent = 0x7f06021c;
    public static final int emui_color_fg_8 = 0x7f06021d;
    public static final int emui_color_fg_8_dark = 0x7f06021e;
    public static final int emui_color_fg_8_translucent = 0x7f06021f;
    public static final int emui_color_fg_9 = 0x7f060220;
    public static final int emui_color_fg_9_dark = 0x7f060221;
    public static final int emui_color_fg_9_translucent = 0x7f060222;
    public static final int emui_color_fg_dark = 0x7f060223;
    public static final int emui_color_fg_inverse = 0x7f060224;
    public static final int emui_color_fg_inverse_dark = 0x7f060225;
    public static final int emui_color_fg_inverse_disable = 0x7f060226;
    public static final int emui_color_fg_inverse_disable_dark = 0x7f060227;
    public static final int emui_color_fg_inverse_disable_translucent = 0x7f060228;
    public static final int emui_color_fg_inverse_translucent = 0x7f060229;
    public static final int emui_color_fg_translucent = 0x7f06022a;
    public static final int emui_color_fourth = 0x7f06022b;
    public static final int emui_color_fourth_dark = 0x7f06022c;
    public static final int emui_color_fourth_translucent = 0x7f06022d;
    /**
     * Entry 0x22e. gray_10 (0x22f) comes before gray_2 (0x230) because names are compared one
     * character at a time and '0' sorts before '_' and every other digit; the run ends at gray_9
     * (0x237).
     */
    public static final int emui_color_gray_1 = 0x7f06022e;
    public static final int emui_color_gray_10 = 0x7f06022f;
    public static final int emui_color_gray_2 = 0x7f060230;
    public static final int emui_color_gray_3 = 0x7f060231;
    public static final int emui_color_gray_4 = 0x7f060232;
    public static final int emui_color_gray_5 = 0x7f060233;
    public static final int emui_color_gray_6 = 0x7f060234;
    public static final int emui_color_gray_7 = 0x7f060235;
    public static final int emui_color_gray_8 = 0x7f060236;
    public static final int emui_color_gray_9 = 0x7f060237;
    public static final int emui_color_handup = 0x7f060238;
    public static final int emui_color_handup_dark = 0x7f060239;
    public static final int emui_color_handup_translucent = 0x7f06023a;
    public static final int emui_color_list_divider = 0x7f06023b;
    public static final int emui_color_list_divider_dark = 0x7f06023c;
    public static final int emui_color_list_divider_translucent = 0x7f06023d;
    public static final int emui_color_primary = 0x7f06023e;
    public static final int emui_color_primary_dark = 0x7f06023f;
    public static final int emui_color_primary_translucent = 0x7f060240;
    public static final int emui_color_progress = 0x7f060241;
    public static final int emui_color_progress_dark = 0x7f060242;
    public static final int emui_color_progress_translucent = 0x7f060243;
    public static final int emui_color_secondary = 0x7f060244;
    public static final int emui_color_secondary_dark = 0x7f060245;
    public static final int emui_color_secondary_translucent = 0x7f060246;
    public static final int emui_color_selected_dark = 0x7f060247;
    public static final int emui_color_shadow = 0x7f060248;
    public static final int emui_color_shadow_dark = 0x7f060249;
    public static final int emui_color_shadow_translucent = 0x7f06024a;
    public static final int emui_color_spinner_icon = 0x7f06024b;
    public static final int emui_color_spinner_icon_dark = 0x7f06024c;
    public static final int emui_color_spinner_icon_translucent = 0x7f06024d;
    public static final int emui_color_subbg = 0x7f06024e;
    public static final int emui_color_subbg_dark = 0x7f06024f;
    public static final int emui_color_subbg_translucent = 0x7f060250;
    public static final int emui_color_subheader_divider = 0x7f060251;
    public static final int emui_color_subheader_divider_dark = 0x7f060252;
    public static final int emui_color_subheader_divider_translucent = 0x7f060253;
    public static final int emui_color_tertiary = 0x7f060254;
    public static final int emui_color_tertiary_dark = 0x7f060255;
    public static final int emui_color_tertiary_translucent = 0x7f060256;
    public static final int emui_color_text_highlight = 0x7f060257;
    public static final int emui_color_text_highlight_dark = 0x7f060258;
    public static final int emui_color_text_highlight_translucent = 0x7f060259;
    public static final int emui_color_text_primary = 0x7f06025a;
    public static final int emui_color_text_primary_dark = 0x7f06025b;
    public static final int emui_color_text_primary_translucent = 0x7f06025c;
    public static final int emui_color_text_secondary = 0x7f06025d;
    public static final int emui_color_text_secondary_dark = 0x7f06025e;
    public static final int emui_color_text_secondary_translucent = 0x7f06025f;
    public static final int emui_color_text_tertiary = 0x7f060260;
    public static final int emui_color_text_tertiary_dark = 0x7f060261;
    public static final int emui_color_text_tertiary_translucent = 0x7f060262;
    public static final int emui_color_tips_bg = 0x7f060263;
    public static final int emui_color_tips_bg_dark = 0x7f060264;
    public static final int emui_color_tips_bg_translucent = 0x7f060265;
    public static final int emui_color_tooltips_bg = 0x7f060266;
    public static final int emui_color_tooltips_bg_dark = 0x7f060267;
    public static final int emui_color_tooltips_bg_translucent = 0x7f060268;
    public static final int emui_color_warning = 0x7f060269;
    public static final int emui_color_warning_dark = 0x7f06026a;
    public static final int emui_color_warning_translucent = 0x7f06026b;
    public static final int emui_control_focused = 0x7f06026c;
    public static final int emui_control_focused_dark = 0x7f06026d;
    public static final int emui_control_focused_outline = 0x7f06026e;
    public static final int emui_control_focused_outline_dark = 0x7f06026f;
    public static final int emui_control_focused_outline_translucent = 0x7f060270;
    public static final int emui_control_focused_translucent = 0x7f060271;
    public static final int emui_control_highlight = 0x7f060272;
    public static final int emui_control_highlight_dark = 0x7f060273;
    public static final int emui_control_highlight_translucent = 0x7f060274;
    public static final int emui_control_hover = 0x7f060275;
    public static final int emui_control_hover_dark = 0x7f060276;
    public static final int emui_control_hover_translucent = 0x7f060277;
    public static final int emui_control_normal = 0x7f060278;
    public static final int emui_control_normal_dark = 0x7f060279;
    public static final int emui_control_normal_disabled = 0x7f06027a;
    public static final int emui_control_normal_disabled_dark = 0x7f06027b;
    public static final int emui_control_normal_disabled_translucent = 0x7f06027c;
    public static final int emui_control_normal_translucent = 0x7f06027d;
    public static final int emui_dialog_bg = 0x7f06027e;
    public static final int emui_dialog_bg_dark = 0x7f06027f;
    public static final int emui_dialog_bg_translucent = 0x7f060280;
    public static final int emui_end_color = 0x7f060281;
    public static final int emui_end_color_dark = 0x7f060282;
    public static final int emui_end_color_translucent = 0x7f060283;
    public static final int emui_fab_bg_normal = 0x7f060284;
    public static final int emui_fab_bg_normal_dark = 0x7f060285;
    public static final int emui_fab_bg_normal_translucent = 0x7f060286;
    public static final int emui_fab_bg_pressed = 0x7f060287;
    public static final int emui_fab_bg_pressed_dark = 0x7f060288;
    public static final int emui_fab_bg_pressed_translucent = 0x7f060289;
    public static final int emui_fab_icon = 0x7f06028a;
    public static final int emui_fab_icon_dark = 0x7f06028b;
    public static final int emui_fab_icon_end = 0x7f06028c;
    public static final int emui_fab_icon_end_dark = 0x7f06028d;
    public static final int emui_fab_icon_end_translucent = 0x7f06028e;
    public static final int emui_fab_icon_start = 0x7f06028f;
    public static final int emui_fab_icon_start_dark = 0x7f060290;
    public static final int emui_fab_icon_start_translucent = 0x7f060291;
    public static final int emui_fab_icon_translucent = 0x7f060292;
    public static final int emui_fab_shadow_end = 0x7f060293;
    public static final int emui_fab_shadow_end_dark = 0x7f060294;
    public static final int emui_fab_shadow_end_translucent = 0x7f060295;
    public static final int emui_fab_shadow_start = 0x7f060296;
    public static final int emui_fab_shadow_start_dark = 0x7f060297;
    public static final int emui_fab_shadow_start_translucent = 0x7f060298;
    public static final int emui_focused_color_1 = 0x7f060299;
    public static final int emui_focused_color_1_dark = 0x7f06029a;
    public static final int emui_focused_color_1_translucent = 0x7f06029b;
    public static final int emui_focused_color_2 = 0x7f06029c;
    public static final int emui_focused_color_2_dark = 0x7f06029d;
    public static final int emui_focused_color_2_translucent = 0x7f06029e;
    public static final int emui_focused_color_3 = 0x7f06029f;
    public static final int emui_focused_color_3_dark = 0x7f0602a0;
    public static final int emui_focused_color_3_translucent = 0x7f0602a1;
    public static final int emui_functional_blue = 0x7f0602a2;
    public static final int emui_functional_blue_dark = 0x7f0602a3;
    public static final int emui_functional_blue_inverse = 0x7f0602a4;
    public static final int emui_functional_blue_inverse_dark = 0x7f0602a5;
    public static final int emui_functional_blue_inverse_translucent = 0x7f0602a6;
    public static final int emui_functional_blue_translucent = 0x7f0602a7;
    public static final int emui_functional_green = 0x7f0602a8;
    public static final int emui_functional_red = 0x7f0602a9;
    public static final int emui_functional_red_dark = 0x7f0602aa;
    public static final int emui_functional_red_translucent = 0x7f0602ab;
    public static final int emui_inputbox_bg = 0x7f0602ac;
    public static final int emui_inputbox_bg_dark = 0x7f0602ad;
    public static final int emui_inputbox_bg_translucent = 0x7f0602ae;
    public static final int emui_inputbox_subbg = 0x7f0602af;
    public static final int emui_inputbox_subbg_dark = 0x7f0602b0;
    public static final int emui_inputbox_subbg_translucent = 0x7f0602b1;
    public static final int emui_list_separator_text = 0x7f0602b2;
    public static final int emui_list_separator_text_dark = 0x7f0602b3;
    public static final int emui_list_separator_text_translucent = 0x7f0602b4;
    public static final int emui_mask_light = 0x7f0602b5;
    public static final int emui_mask_light_dark = 0x7f0602b6;
    public static final int emui_mask_light_translucent = 0x7f0602b7;
    public static final int emui_mask_regular = 0x7f0602b8;
    public static final int emui_mask_regular_dark = 0x7f0602b9;
    public static final int emui_mask_regular_translucent = 0x7f0602ba;
    public static final int emui_mask_thick = 0x7f0602bb;
    public static final int emui_mask_thick_dark = 0x7f0602bc;
    public static final int emui_mask_thick_translucent = 0x7f0602bd;
    public static final int emui_mask_thin = 0x7f0602be;
    public static final int emui_mask_thin_dark = 0x7f0602bf;
    public static final int emui_mask_thin_translucent = 0x7f0602c0;
    public static final int emui_navigationbar_bg = 0x7f0602c1;
    public static final int emui_navigationbar_bg_blur = 0x7f0602c2;
    public static final int emui_navigationbar_bg_blur_dark = 0x7f0602c3;
    public static final int emui_navigationbar_bg_blur_translucent = 0x7f0602c4;
    public static final int emui_navigationbar_bg_dark = 0x7f0602c5;
    public static final int emui_navigationbar_bg_translucent = 0x7f0602c6;
    public static final int emui_primary = 0x7f0602c7;
    public static final int emui_primary_dark = 0x7f0602c8;
    public static final int emui_primary_inverse = 0x7f0602c9;
    public static final int emui_primary_inverse_dark = 0x7f0602ca;
    public static final int emui_primary_inverse_translucent = 0x7f0602cb;
    public static final int emui_primary_translucent = 0x7f0602cc;
    /**
     * The emui_selector_ constants fill 0x2cd to 0x2f6, 42 ids, in the same base, _dark and
     * _translucent pattern where all three forms exist.
     */
    public static final int emui_selector_button_default = 0x7f0602cd;
    public static final int emui_selector_button_default_dark = 0x7f0602ce;
    public static final int emui_selector_button_default_translucent = 0x7f0602cf;
    public static final int emui_selector_color_fourth = 0x7f0602d0;
    public static final int emui_selector_color_fourth_dark = 0x7f0602d1;
    public static final int emui_selector_color_fourth_translucent = 0x7f0602d2;
    public static final int emui_selector_color_primary = 0x7f0602d3;
    public static final int emui_selector_color_primary_dark = 0x7f0602d4;
    public static final int emui_selector_color_primary_translucent = 0x7f0602d5;
    public static final int emui_selector_color_secondary = 0x7f0602d6;
    public static final int emui_selector_color_secondary_dark = 0x7f0602d7;
    public static final int emui_selector_color_secondary_translucent = 0x7f0602d8;
    public static final int emui_selector_color_tertiary = 0x7f0602d9;
    public static final int emui_selector_color_tertiary_dark = 0x7f0602da;
    public static final int emui_selector_color_tertiary_translucent = 0x7f0602db;
    public static final int emui_selector_control_normal = 0x7f0602dc;
    public static final int emui_selector_control_normal_dark = 0x7f0602dd;
    public static final int emui_selector_control_normal_translucent = 0x7f0602de;
    public static final int emui_selector_text_color_highlight = 0x7f0602df;
    public static final int emui_selector_text_color_highlight_dark = 0x7f0602e0;
    public static final int emui_selector_text_color_highlight_translucent = 0x7f0602e1;
    public static final int emui_selector_text_primary = 0x7f0602e2;
    public static final int emui_selector_text_primary_dark = 0x7f0602e3;
    public static final int emui_selector_text_primary_disable_only = 0x7f0602e4;
    public static final int emui_selector_text_primary_disable_only_dark = 0x7f0602e5;
    public static final int emui_selector_text_primary_disable_only_translucent = 0x7f0602e6;
    public static final int emui_selector_text_primary_inverse_disable_only = 0x7f0602e7;
    public static final int emui_selector_text_primary_inverse_disable_only_dark = 0x7f0602e8;
    public static final int emui_selector_text_primary_inverse_disable_only_translucent = 0x7f0602e9;
    public static final int emui_selector_text_primary_nodisable = 0x7f0602ea;
    public static final int emui_selector_text_primary_nodisable_dark = 0x7f0602eb;
    public static final int emui_selector_text_primary_nodisable_translucent = 0x7f0602ec;
    public static final int emui_selector_text_primary_translucent = 0x7f0602ed;
    public static final int emui_selector_text_secondary = 0x7f0602ee;
    public static final int emui_selector_text_secondary_dark = 0x7f0602ef;
    public static final int emui_selector_text_secondary_nodisable = 0x7f0602f0;
    public static final int emui_selector_text_secondary_nodisable_dark = 0x7f0602f1;
    public static final int emui_selector_text_secondary_nodisable_translucent = 0x7f0602f2;
    public static final int emui_selector_text_secondary_translucent = 0x7f0602f3;
    public static final int emui_selector_text_tertiary = 0x7f0602f4;
    public static final int emui_selector_text_tertiary_dark = 0x7f0602f5;
    public static final int emui_selector_text_tertiary_translucent = 0x7f0602f6;
    public static final int emui_special_color_1 = 0x7f0602f7;
    public static final int emui_special_color_11 = 0x7f0602f8;
    public static final int emui_special_color_11_dark = 0x7f0602f9;
    public static final int emui_special_color_11_translucent = 0x7f0602fa;
    public static final int emui_special_color_1_dark = 0x7f0602fb;
    public static final int emui_special_color_1_translucent = 0x7f0602fc;
    public static final int emui_special_color_2 = 0x7f0602fd;
    public static final int emui_special_color_2_dark = 0x7f0602fe;
    public static final int emui_special_color_2_translucent = 0x7f0602ff;
    public static final int emui_special_color_4 = 0x7f060300;
    public static final int emui_special_color_4_dark = 0x7f060301;
    public static final int emui_special_color_4_translucent = 0x7f060302;
    public static final int emui_special_color_7 = 0x7f060303;
    public static final int emui_special_color_7_dark = 0x7f060304;
    public static final int emui_special_color_7_translucent = 0x7f060305;
    public static final int emui_special_color_9 = 0x7f060306;
    public static final int emui_special_color_9_dark = 0x7f060307;
    public static final int emui_special_color_9_translucent = 0x7f060308;
    public static final int emui_start_color = 0x7f060309;
    public static final int emui_start_color_dark = 0x7f06030a;
    public static final int emui_start_color_translucent = 0x7f06030b;
    public static final int emui_stroke_color = 0x7f06030c;
    public static final int emui_subtab_bg = 0x7f06030d;
    public static final int emui_subtab_bg_blur = 0x7f06030e;
    public static final int emui_subtab_bg_blur_dark = 0x7f06030f;
    public static final int emui_subtab_bg_blur_translucent = 0x7f060310;
    public static final int emui_subtab_bg_dark = 0x7f060311;
    public static final int emui_subtab_bg_translucent = 0x7f060312;
    public static final int emui_subtab_line_on = 0x7f060313;
    public static final int emui_subtab_line_on_dark = 0x7f060314;
    public static final int emui_subtab_line_on_translucent = 0x7f060315;
    public static final int emui_subtab_text_off = 0x7f060316;
    public static final int emui_subtab_text_off_dark = 0x7f060317;
    public static final int emui_subtab_text_off_translucent = 0x7f060318;
    public static final int emui_subtab_text_on = 0x7f060319;
    public static final int emui_subtab_text_on_dark = 0x7f06031a;
    public static final int emui_subtab_text_on_translucent = 0x7f06031b;
    public static final int emui_switch_bg_off = 0x7f06031c;
    public static final int emui_switch_bg_off_dark = 0x7f06031d;
    public static final int emui_switch_bg_off_translucent = 0x7f06031e;
    public static final int emui_switch_outline_off = 0x7f06031f;
    public static final int emui_switch_outline_off_dark = 0x7f060320;
    public static final int emui_switch_outline_off_translucent = 0x7f060321;
    public static final int emui_text_alert_dialog_list_item_dark = 0x7f060322;
    public static final int emui_text_disabled = 0x7f060323;
    public static final int emui_text_disabled_dark = 0x7f060324;
    public static final int emui_text_disabled_translucent = 0x7f060325;
    public static final int emui_text_highlight_inverse = 0x7f060326;
    public static final int emui_text_highlight_inverse_dark = 0x7f060327;
    public static final int emui_text_highlight_inverse_translucent = 0x7f060328;
    public static final int emui_text_hint = 0x7f060329;
    public static final int emui_text_hint_dark = 0x7f06032a;
    public static final int emui_text_hint_inverse = 0x7f06032b;
    public static final int emui_text_hint_inverse_dark = 0x7f06032c;
    public static final int emui_text_hint_inverse_translucent = 0x7f06032d;
    public static final int emui_text_hint_translucent = 0x7f06032e;
    public static final int emui_text_inverse_disable = 0x7f06032f;
    public static final int emui_text_inverse_disable_dark = 0x7f060330;
    public static final int emui_text_inverse_disable_translucent = 0x7f060331;
    public static final int emui_text_primary = 0x7f060332;
    public static final int emui_text_primary_dark = 0x7f060333;
    public static final int emui_text_primary_inverse = 0x7f060334;
    public static final int emui_text_primary_inverse_dark = 0x7f060335;
    public static final int emui_text_primary_inverse_translucent = 0x7f060336;
    public static final int emui_text_primary_translucent = 0x7f060337;
    public static final int emui_text_secondary_inverse = 0x7f060338;
    public static final int emui_text_secondary_inverse_dark = 0x7f060339;
    public static final int emui_text_secondary_inverse_translucent = 0x7f06033a;
    public static final int emui_text_tertiary_inverse = 0x7f06033b;
    public static final int emui_text_tertiary_inverse_dark = 0x7f06033c;
    public static final int emui_text_tertiary_inverse_translucent = 0x7f06033d;
    public static final int emui_toast_bg = 0x7f06033e;
    public static final int emui_toast_bg_dark = 0x7f06033f;
    public static final int emui_toast_bg_translucent = 0x7f060340;
    public static final int emui_toggle_bg = 0x7f060341;
    public static final int emui_toggle_bg_dark = 0x7f060342;
    public static final int emui_toggle_bg_translucent = 0x7f060343;
    public static final int emui_toolbar_bg = 0x7f060344;
    public static final int emui_toolbar_bg_blur = 0x7f060345;
    public static final int emui_toolbar_bg_blur_dark = 0x7f060346;
    public static final int emui_toolbar_bg_blur_translucent = 0x7f060347;
    public static final int emui_toolbar_bg_dark = 0x7f060348;
    public static final int emui_toolbar_bg_translucent = 0x7f060349;
    public static final int emui_toolbar_icon = 0x7f06034a;
    public static final int emui_toolbar_icon_actived = 0x7f06034b;
    public static final int emui_toolbar_icon_actived_dark = 0x7f06034c;
    public static final int emui_toolbar_icon_actived_translucent = 0x7f06034d;
    public static final int emui_toolbar_icon_dark = 0x7f06034e;
    public static final int emui_toolbar_icon_pressed = 0x7f06034f;
    public static final int emui_toolbar_icon_pressed_dark = 0x7f060350;
    public static final int emui_toolbar_icon_pressed_translucent = 0x7f060351;
    public static final int emui_toolbar_icon_translucent = 0x7f060352;
    public static final int emui_toolbar_subbg = 0x7f060353;
    public static final int emui_toolbar_subbg_dark = 0x7f060354;
    public static final int emui_toolbar_subbg_translucent = 0x7f060355;
    public static final int emui_toolbar_text = 0x7f060356;
    public static final int emui_toolbar_text_actived = 0x7f060357;
    public static final int emui_toolbar_text_actived_dark = 0x7f060358;
    public static final int emui_toolbar_text_actived_translucent = 0x7f060359;
    public static final int emui_toolbar_text_dark = 0x7f06035a;
    public static final int emui_toolbar_text_pressed = 0x7f06035b;
    public static final int emui_toolbar_text_pressed_dark = 0x7f06035c;
    public static final int emui_toolbar_text_pressed_translucent = 0x7f06035d;
    public static final int emui_toolbar_text_translucent = 0x7f06035e;
    public static final int emui_white = 0x7f06035f;
    public static final int enter_back_begin_color = 0x7f060360;
    public static final int enter_back_end_color = 0x7f060361;
    public static final int error_color_material_dark = 0x7f060362;
    public static final int error_color_material_light = 0x7f060363;
    public static final int exo_black_opacity_60 = 0x7f060364;
    public static final int exo_black_opacity_70 = 0x7f060365;
    public static final int exo_bottom_bar_background = 0x7f060366;
    public static final int exo_edit_mode_background_color = 0x7f060367;
    public static final int exo_styled_error_message_background = 0x7f060368;
    public static final int exo_white = 0x7f060369;
    public static final int exo_white_opacity_70 = 0x7f06036a;
    public static final int feedback_radius_solid = 0x7f06036b;
    public static final int filer_text_enable_color = 0x7f06036c;
    /**
     * Entry 0x36e follows filer_text_enable_color at 0x36c, so entry 0x36d has no constant here.
     */
    public static final int foreground_material_dark = 0x7f06036e;
    public static final int foreground_material_light = 0x7f06036f;
    public static final int gift_title = 0x7f060370;
    public static final int give_up_result_color = 0x7f060371;
    public static final int gray_F80 = 0x7f060372;
    public static final int gray_middle = 0x7f060373;
    public static final int gray_share_channel = 0x7f060374;
    public static final int gray_text = 0x7f060375;
    public static final int grey_litely = 0x7f060376;
    /**
     * Entry 0x378 follows grey_litely at 0x376, so entry 0x377 has no constant here.
     */
    public static final int headline_line_color = 0x7f060378;
    public static final int headline_more_color = 0x7f060379;
    public static final int highlighted_text_material_dark = 0x7f06037a;
    public static final int highlighted_text_material_light = 0x7f06037b;
    public static final int hm_sheet_bg = 0x7f06037c;
    public static final int home_goods_description_color = 0x7f06037d;
    public static final int home_goods_hot_bg_color = 0x7f06037e;
    public static final int home_goods_line_color = 0x7f06037f;
    public static final int home_goods_price_color = 0x7f060380;
    public static final int home_goods_title_color = 0x7f060381;
    public static final int home_main_bg = 0x7f060382;
    public static final int home_prom_main_bg = 0x7f060383;
    public static final int home_prom_main_text_color = 0x7f060384;
    public static final int home_region_more_color = 0x7f060385;
    public static final int home_region_more_text_color = 0x7f060386;
    public static final int honor_searchbar_bg = 0x7f060387;
    public static final int hot_demarcating = 0x7f060388;
    public static final int hot_search_default_color = 0x7f060389;
    public static final int hot_search_results_normal = 0x7f06038a;
    public static final int hot_search_results_numFirst = 0x7f06038b;
    public static final int hot_search_results_numSecond = 0x7f06038c;
    public static final int hot_search_results_numThird = 0x7f06038d;
    /**
     * Entry 0x38f follows hot_search_results_numThird at 0x38d, so entry 0x38e has no constant
     * here.
     */
    public static final int huawei_green = 0x7f06038f;
    public static final int huawei_red = 0x7f060390;
    public static final int huawei_yellow = 0x7f060391;
    public static final int hwadvancedcardview_background_color = 0x7f060392;
    /**
     * The hwbottomnavigationview_ constants run without a break from 0x393 here to 0x3b0, which
     * makes 30 ids.
     */
    public static final int hwbottomnavigationview_bg = 0x7f060393;
    public static final int hwbottomnavigationview_bg_dark = 0x7f060394;
    public static final int hwbottomnavigationview_bg_translucent = 0x7f060395;
    public static final int hwbottomnavigationview_blur_color = 0x7f060396;
    public static final int hwbottomnavigationview_blur_color_dark = 0x7f060397;
    public static final int hwbottomnavigationview_blur_color_invalid = 0x7f060398;
    public static final int hwbottomnavigationview_blur_color_translucent = 0x7f060399;
    public static final int hwbottomnavigationview_divider_color = 0x7f06039a;
    public static final int hwbottomnavigationview_divider_color_dark = 0x7f06039b;
    public static final int hwbottomnavigationview_item_active = 0x7f06039c;
    public static final int hwbottomnavigationview_item_active_dark = 0x7f06039d;
    public static final int hwbottomnavigationview_item_active_translucent = 0x7f06039e;
    public static final int hwbottomnavigationview_item_default = 0x7f06039f;
    public static final int hwbottomnavigationview_item_default_dark = 0x7f0603a0;
    public static final int hwbottomnavigationview_item_default_translucent = 0x7f0603a1;
    public static final int hwbottomnavigationview_item_title_active = 0x7f0603a2;
    public static final int hwbottomnavigationview_item_title_active_dark = 0x7f0603a3;
    public static final int hwbottomnavigationview_item_title_active_translucent = 0x7f0603a4;
    public static final int hwbottomnavigationview_item_title_default = 0x7f0603a5;
    public static final int hwbottomnavigationview_item_title_default_dark = 0x7f0603a6;
    public static final int hwbottomnavigationview_item_title_default_translucent = 0x7f0603a7;
    public static final int hwbottomnavigationview_message_bg = 0x7f0603a8;
    public static final int hwbottomnavigationview_message_bg_dark = 0x7f0603a9;
    public static final int hwbottomnavigationview_message_bg_translucent = 0x7f0603aa;
    public static final int hwbottomnavigationview_sub_bg = 0x7f0603ab;
    public static final int hwbottomnavigationview_sub_bg_dark = 0x7f0603ac;
    public static final int hwbottomnavigationview_sub_bg_translucent = 0x7f0603ad;
    public static final int hwbottomnavigationview_sub_blur_color = 0x7f0603ae;
    public static final int hwbottomnavigationview_sub_blur_color_dark = 0x7f0603af;
    public static final int hwbottomnavigationview_sub_blur_color_translucent = 0x7f0603b0;
    public static final int hwbutton_accent_dark_disable = 0x7f0603b1;
    public static final int hwbutton_accent_disable = 0x7f0603b2;
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f0603b3;
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f0603b4;
    public static final int hwbutton_color_emui_accent_disable = 0x7f0603b5;
    public static final int hwbutton_color_emui_accent_disable_dark = 0x7f0603b6;
    public static final int hwbutton_color_emui_accent_disable_translucent = 0x7f0603b7;
    public static final int hwbutton_color_emui_disable_translucent = 0x7f0603b8;
    public static final int hwbutton_color_fg_inverse_dark_disable = 0x7f0603b9;
    public static final int hwbutton_color_fg_inverse_disable_translucent_disable = 0x7f0603ba;
    public static final int hwbutton_color_fg_inverse_text_disable = 0x7f0603bb;
    public static final int hwbutton_color_fg_inverse_translucent = 0x7f0603bc;
    public static final int hwbutton_default_disable_translucent = 0x7f0603bd;
    public static final int hwbutton_default_functional_blue_dark_disable = 0x7f0603be;
    public static final int hwbutton_default_functional_blue_disable = 0x7f0603bf;
    public static final int hwbutton_default_pressed_color_layer = 0x7f0603c0;
    public static final int hwbutton_default_pressed_color_layer_dark = 0x7f0603c1;
    public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f0603c2;
    public static final int hwbutton_default_translucent_disable = 0x7f0603c3;
    public static final int hwbutton_emphasize_emui_press_translucent = 0x7f0603c4;
    public static final int hwbutton_emphasize_pressed_color_layer = 0x7f0603c5;
    public static final int hwbutton_emphasize_pressed_color_layer_dark = 0x7f0603c6;
    public static final int hwbutton_emphasize_pressed_color_layer_translucent = 0x7f0603c7;
    public static final int hwbutton_focused_path_color = 0x7f0603c8;
    public static final int hwbutton_focused_path_color_dark = 0x7f0603c9;
    public static final int hwbutton_focused_path_color_translucent = 0x7f0603ca;
    public static final int hwbutton_functional_blue_dark_disable = 0x7f0603cb;
    public static final int hwbutton_functional_blue_disable = 0x7f0603cc;
    public static final int hwbutton_functional_blue_translucent_disable = 0x7f0603cd;
    public static final int hwbutton_functional_red_dark_disable = 0x7f0603ce;
    public static final int hwbutton_functional_red_disable = 0x7f0603cf;
    public static final int hwbutton_functional_red_translucent_disable = 0x7f0603d0;
    public static final int hwbutton_selector_color_default_emui = 0x7f0603d1;
    public static final int hwbutton_selector_color_default_emui_dark = 0x7f0603d2;
    public static final int hwbutton_selector_color_emphasize_emui = 0x7f0603d3;
    public static final int hwbutton_selector_color_emphasize_emui_dark = 0x7f0603d4;
    public static final int hwbutton_selector_color_emphasize_emui_translucent = 0x7f0603d5;
    public static final int hwbutton_selector_text_emphasize_emui = 0x7f0603d6;
    public static final int hwbutton_selector_text_emphasize_emui_dark = 0x7f0603d7;
    public static final int hwbutton_selector_text_emphasize_emui_translucent = 0x7f0603d8;
    public static final int hwbutton_selector_text_normal_emui = 0x7f0603d9;
    public static final int hwbutton_selector_text_normal_emui_dark = 0x7f0603da;
    public static final int hwbutton_selector_text_normal_emui_translucent = 0x7f0603db;
    public static final int hwbutton_selector_text_warning = 0x7f0603dc;
    public static final int hwbutton_selector_text_warning_dark = 0x7f0603dd;
    public static final int hwbutton_selector_text_warning_translucent = 0x7f0603de;
    public static final int hwbutton_text_emphasize_emui_translucent = 0x7f0603df;
    public static final int hwbutton_text_emphasize_emui_translucent_disable = 0x7f0603e0;
    public static final int hwbutton_text_primary_inverse_translucent_disable = 0x7f0603e1;
    public static final int hwclickeffic_default_color_emui = 0x7f0603e2;
    public static final int hwclickeffic_default_color_emui_dark = 0x7f0603e3;
    public static final int hwedittext_color_cursor = 0x7f0603e4;
    public static final int hwid_auth_black_100_percent = 0x7f0603e5;
    public static final int hwid_auth_blue_text = 0x7f0603e6;
    public static final int hwid_auth_button_color_black = 0x7f0603e7;
    public static final int hwid_auth_button_color_border = 0x7f0603e8;
    public static final int hwid_auth_button_color_gray = 0x7f0603e9;
    public static final int hwid_auth_button_color_red = 0x7f0603ea;
    public static final int hwid_auth_button_color_text_black = 0x7f0603eb;
    public static final int hwid_auth_button_color_text_white = 0x7f0603ec;
    public static final int hwid_auth_button_color_white = 0x7f0603ed;
    public static final int hwid_auth_dowanload_progressbar_color = 0x7f0603ee;
    public static final int hwid_check_theme_color = 0x7f0603ef;
    public static final int hwid_check_theme_dark_color = 0x7f0603f0;
    public static final int hwid_permission_text_color = 0x7f0603f1;
    public static final int hwprogressbar_background_color = 0x7f0603f2;
    public static final int hwprogressbar_background_color_dark = 0x7f0603f3;
    public static final int hwprogressbar_background_color_translucent = 0x7f0603f4;
    public static final int hwprogressbar_first_progress_color = 0x7f0603f5;
    public static final int hwprogressbar_first_progress_color_dark = 0x7f0603f6;
    /**
     * This identifier ends in _transcent, unlike its neighbours, and has to be written exactly so;
     * a _translucent form of this name is not declared here.
     */
    public static final int hwprogressbar_first_progress_color_transcent = 0x7f0603f7;
    public static final int hwprogressbar_flicker_color = 0x7f0603f8;
    public static final int hwprogressbar_indeterminate_color = 0x7f0603f9;
    public static final int hwprogressbar_indeterminate_color_dark = 0x7f0603fa;
    public static final int hwprogressbar_secondary_progress_color = 0x7f0603fb;
    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f0603fc;
    public static final int hwprogressbar_secondary_progress_color_translucent = 0x7f0603fd;
    public static final int hwpush_60_black_color = 0x7f0603fe;
    public static final int hwpush_bgcolor = 0x7f0603ff;
    public static final int hwpush_bgcolor_gray = 0x7f060400;
    public static final int hwpush_black = 0x7f060401;
    public static final int hwpush_black_color = 0x7f060402;
    public static final int hwpush_bt_txt_nor = 0x7f060403;
    public static final int hwpush_ffffff = 0x7f060404;
    public static final int hwpush_select_color = 0x7f060405;
    public static final int hwpush_text_color_history_url = 0x7f060406;
    public static final int hwpush_text_color_snapshot_title = 0x7f060407;
    public static final int hwpush_tip_color = 0x7f060408;
    public static final int hwpush_white = 0x7f060409;
    public static final int hwsearchview_color_control_highlight = 0x7f06040a;
    public static final int hwsearchview_color_plate_bg = 0x7f06040b;
    public static final int hwsearchview_color_plate_bg_click = 0x7f06040c;
    public static final int hwsearchview_color_plate_bg_click_dark = 0x7f06040d;
    public static final int hwsearchview_color_plate_bg_click_translucent = 0x7f06040e;
    public static final int hwsearchview_color_plate_bg_dark = 0x7f06040f;
    public static final int hwsearchview_color_plate_bg_translucent = 0x7f060410;
    public static final int hwsearchview_focused_path_color = 0x7f060411;
    public static final int hwsearchview_focused_path_color_dark = 0x7f060412;
    public static final int hwsearchview_focused_path_color_translucent = 0x7f060413;
    public static final int hwseekbar_acetate_color = 0x7f060414;
    public static final int hwseekbar_circle_acetate = 0x7f060415;
    public static final int hwseekbar_progress_track_bg_color = 0x7f060416;
    public static final int hwseekbar_progress_track_bg_dark_color = 0x7f060417;
    public static final int hwseekbar_progress_track_color = 0x7f060418;
    public static final int hwseekbar_progress_track_dark_color = 0x7f060419;
    public static final int hwseekbar_scale_color = 0x7f06041a;
    /**
     * hwseekbar_scondary_progress_color (0x41b) and hwseekbar_secondary_progress (0x41d) are
     * different fields with different ids. The identifier must be chosen character for character,
     * because the names look alike.
     */
    public static final int hwseekbar_scondary_progress_color = 0x7f06041b;
    public static final int hwseekbar_scondary_progress_dark_color = 0x7f06041c;
    public static final int hwseekbar_secondary_progress = 0x7f06041d;
    public static final int hwseekbar_secondary_progress_dark = 0x7f06041e;
    public static final int hwseekbar_selector_tips_text_color = 0x7f06041f;
    public static final int hwseekbar_selector_tips_text_dark_color = 0x7f060420;
    public static final int hwseekbar_step_text = 0x7f060421;
    public static final int hwseekbar_tip_text = 0x7f060422;
    public static final int hwseekbar_tip_text_dark = 0x7f060423;
    public static final int hwspinner_item_disabled = 0x7f060424;
    public static final int hwspinner_item_disabled_dark = 0x7f060425;
    public static final int hwspinner_list_selector_bg_activated_emui = 0x7f060426;
    public static final int hwspinner_list_selector_bg_activated_emui_dark = 0x7f060427;
    public static final int hwspinner_list_selector_bg_activated_emui_translucent = 0x7f060428;
    public static final int hwspinner_list_selector_bg_focused_emui = 0x7f060429;
    public static final int hwspinner_list_shadow_color = 0x7f06042a;
    public static final int hwspinner_list_shadow_color_dark = 0x7f06042b;
    public static final int hwspinner_list_shadow_color_translucent = 0x7f06042c;
    public static final int hwspinner_selector_dropdown_item = 0x7f06042d;
    public static final int hwspinner_selector_dropdown_item_dark = 0x7f06042e;
    public static final int hwspinner_selector_dropdown_item_translucent = 0x7f06042f;
    public static final int hwspinner_selector_item_emui = 0x7f060430;
    public static final int hwspinner_selector_item_emui_dark = 0x7f060431;
    public static final int hwsubtab_accent = 0x7f060432;
    public static final int hwsubtab_bg_blur = 0x7f060433;
    public static final int hwsubtab_click_effect_color = 0x7f060434;
    public static final int hwsubtab_click_effect_color_dark = 0x7f060435;
    public static final int hwsubtab_click_effect_color_translucent = 0x7f060436;
    public static final int hwsubtab_color_bg = 0x7f060437;
    public static final int hwsubtab_color_bg_dark = 0x7f060438;
    public static final int hwsubtab_color_bg_translucent = 0x7f060439;
    public static final int hwsubtab_color_pressed_dark = 0x7f06043a;
    public static final int hwsubtab_focused_path_color = 0x7f06043b;
    public static final int hwsubtab_focused_path_color_dark = 0x7f06043c;
    public static final int hwsubtab_focused_path_color_translucent = 0x7f06043d;
    public static final int hwsubtab_indicator_color = 0x7f06043e;
    public static final int hwsubtab_indicator_color_dark = 0x7f06043f;
    public static final int hwsubtab_indicator_color_translucent = 0x7f060440;
    public static final int hwsubtab_selector_title_emui = 0x7f060441;
    public static final int hwsubtab_selector_title_emui_dark = 0x7f060442;
    public static final int hwsubtab_selector_title_emui_headline = 0x7f060443;
    public static final int hwsubtab_selector_title_emui_headline_dark = 0x7f060444;
    public static final int hwsubtab_selector_title_emui_headline_translucent = 0x7f060445;
    public static final int hwsubtab_selector_title_emui_translucent = 0x7f060446;
    public static final int hwsubtab_subtab_text_off = 0x7f060447;
    public static final int hwsubtab_subtab_text_off_dark = 0x7f060448;
    public static final int hwsubtab_subtab_text_off_translucent = 0x7f060449;
    public static final int hwsubtab_subtab_text_on = 0x7f06044a;
    public static final int hwsubtab_subtab_text_on_dark = 0x7f06044b;
    public static final int hwsubtab_subtab_text_on_translucent = 0x7f06044c;
    public static final int hwswitch_accent_dark_disable = 0x7f06044d;
    public static final int hwswitch_accent_disable = 0x7f06044e;
    public static final int hwswitch_accent_translucent_disable = 0x7f06044f;
    public static final int hwswitch_bg_off_translucent_disable = 0x7f060450;
    public static final int hwswitch_color_fg_inverse_disable = 0x7f060451;
    public static final int hwswitch_emui_accent = 0x7f060452;
    public static final int hwswitch_emui_accent_dark = 0x7f060453;
    public static final int hwswitch_emui_list_dark_disabled = 0x7f060454;
    public static final int hwswitch_emui_list_secondary_text_dark = 0x7f060455;
    public static final int hwswitch_off_disable_emphasize_emui = 0x7f060456;
    public static final int hwswitch_off_normal_emphasize_emui = 0x7f060457;
    public static final int hwswitch_off_track_bg = 0x7f060458;
    public static final int hwswitch_on_disable_emphasize_emui = 0x7f060459;
    public static final int hwswitch_outline_off_dark_disable = 0x7f06045a;
    public static final int hwswitch_outline_off_translucent_disable = 0x7f06045b;
    public static final int hwswitch_selector_secondary_text_emui_dark = 0x7f06045c;
    public static final int hwswitch_thumb_disable = 0x7f06045d;
    public static final int hwswitch_thumb_disable_emui_emphasize = 0x7f06045e;
    public static final int hwswitch_thumb_emui_emphasize = 0x7f06045f;
    public static final int icon_web_close_bg = 0x7f060460;
    /**
     * The id_fa_ constants form one unbroken run of 84 ids, from 0x461 here to 0x4b4 at
     * id_fa_color_warning_dark, and most names pair a base form with a _dark form.
     */
    public static final int id_fa_color_activated = 0x7f060461;
    public static final int id_fa_color_activated_dark = 0x7f060462;
    public static final int id_fa_color_alert = 0x7f060463;
    public static final int id_fa_color_alert_dark = 0x7f060464;
    public static final int id_fa_color_background = 0x7f060465;
    public static final int id_fa_color_background_blur = 0x7f060466;
    public static final int id_fa_color_background_blur_dark = 0x7f060467;
    public static final int id_fa_color_background_dark = 0x7f060468;
    public static final int id_fa_color_click_effect = 0x7f060469;
    public static final int id_fa_color_click_effect_dark = 0x7f06046a;
    public static final int id_fa_color_component_normal = 0x7f06046b;
    public static final int id_fa_color_component_normal_dark = 0x7f06046c;
    public static final int id_fa_color_connected = 0x7f06046d;
    public static final int id_fa_color_connected_dark = 0x7f06046e;
    public static final int id_fa_color_emphasize = 0x7f06046f;
    public static final int id_fa_color_emphasize_dark = 0x7f060470;
    public static final int id_fa_color_emphasize_outline = 0x7f060471;
    public static final int id_fa_color_emphasize_outline_dark = 0x7f060472;
    public static final int id_fa_color_foreground = 0x7f060473;
    public static final int id_fa_color_foreground_contrary = 0x7f060474;
    public static final int id_fa_color_foreground_contrary_dark = 0x7f060475;
    public static final int id_fa_color_foreground_dark = 0x7f060476;
    public static final int id_fa_color_handup = 0x7f060477;
    public static final int id_fa_color_handup_dark = 0x7f060478;
    public static final int id_fa_color_icon = 0x7f060479;
    public static final int id_fa_color_icon_dark = 0x7f06047a;
    public static final int id_fa_color_icon_fourth = 0x7f06047b;
    public static final int id_fa_color_icon_fourth_dark = 0x7f06047c;
    public static final int id_fa_color_icon_primary = 0x7f06047d;
    public static final int id_fa_color_icon_primary_contrary = 0x7f06047e;
    public static final int id_fa_color_icon_primary_contrary_dark = 0x7f06047f;
    public static final int id_fa_color_icon_primary_dark = 0x7f060480;
    public static final int id_fa_color_icon_secondary = 0x7f060481;
    public static final int id_fa_color_icon_secondary_dark = 0x7f060482;
    public static final int id_fa_color_icon_tertiary = 0x7f060483;
    public static final int id_fa_color_icon_tertiary_dark = 0x7f060484;
    public static final int id_fa_color_list_card_bg = 0x7f060485;
    public static final int id_fa_color_list_card_bg_blur = 0x7f060486;
    public static final int id_fa_color_list_card_bg_blur_dark = 0x7f060487;
    public static final int id_fa_color_list_card_bg_dark = 0x7f060488;
    public static final int id_fa_color_list_separator = 0x7f060489;
    public static final int id_fa_color_list_separator_dark = 0x7f06048a;
    /**
     * Entry 0x48b. Palettes 10, 11 and 12 with their _dark forms sit between this id and
     * id_fa_color_palette1_dark at 0x492, because '0', '1' and '2' sort before '_'.
     */
    public static final int id_fa_color_palette1 = 0x7f06048b;
    public static final int id_fa_color_palette10 = 0x7f06048c;
    public static final int id_fa_color_palette10_dark = 0x7f06048d;
    public static final int id_fa_color_palette11 = 0x7f06048e;
    public static final int id_fa_color_palette11_dark = 0x7f06048f;
    public static final int id_fa_color_palette12 = 0x7f060490;
    public static final int id_fa_color_palette12_dark = 0x7f060491;
    /**
     * Entry 0x492, seven above id_fa_color_palette1 at 0x48b, for the reason given at that
     * constant.
     */
    public static final int id_fa_color_palette1_dark = 0x7f060492;
    public static final int id_fa_color_palette2 = 0x7f060493;
    public static final int id_fa_color_palette2_dark = 0x7f060494;
    public static final int id_fa_color_palette3 = 0x7f060495;
    public static final int id_fa_color_palette3_dark = 0x7f060496;
    public static final int id_fa_color_palette4 = 0x7f060497;
    public static final int id_fa_color_palette4_dark = 0x7f060498;
    public static final int id_fa_color_palette5 = 0x7f060499;
    public static final int id_fa_color_palette5_dark = 0x7f06049a;
    public static final int id_fa_color_palette6 = 0x7f06049b;
    public static final int id_fa_color_palette6_dark = 0x7f06049c;
    public static final int id_fa_color_palette7 = 0x7f06049d;
    public static final int id_fa_color_palette7_dark = 0x7f06049e;
    public static final int id_fa_color_palette8 = 0x7f06049f;
    public static final int id_fa_color_palette8_dark = 0x7f0604a0;
    public static final int id_fa_color_palette9 = 0x7f0604a1;
    public static final int id_fa_color_palette9_dark = 0x7f0604a2;
    public static final int id_fa_color_sub_background = 0x7f0604a3;
    public static final int id_fa_color_sub_background_dark = 0x7f0604a4;
    public static final int id_fa_color_text = 0x7f0604a5;
    public static final int id_fa_color_text_activated = 0x7f0604a6;
    public static final int id_fa_color_text_activated_dark = 0x7f0604a7;
    public static final int id_fa_color_text_dark = 0x7f0604a8;
    public static final int id_fa_color_text_fourth = 0x7f0604a9;
    public static final int id_fa_color_text_fourth_dark = 0x7f0604aa;
    public static final int id_fa_color_text_primary = 0x7f0604ab;
    public static final int id_fa_color_text_primary_contrary = 0x7f0604ac;
    public static final int id_fa_color_text_primary_contrary_dark = 0x7f0604ad;
    public static final int id_fa_color_text_primary_dark = 0x7f0604ae;
    public static final int id_fa_color_text_secondary = 0x7f0604af;
    public static final int id_fa_color_text_secondary_dark = 0x7f0604b0;
    public static final int id_fa_color_text_tertiary = 0x7f0604b1;
    public static final int id_fa_color_text_tertiary_dark = 0x7f0604b2;
    public static final int id_fa_color_warning = 0x7f0604b3;
    public static final int id_fa_color_warning_dark = 0x7f0604b4;
    public static final int left_online_pre_offline_take = 0x7f0604b5;
    public static final int level_five = 0x7f0604b6;
    public static final int level_line = 0x7f0604b7;
    public static final int level_ten = 0x7f0604b8;
    public static final int light_gray_color = 0x7f0604b9;
    public static final int listcolor1 = 0x7f0604ba;
    public static final int listcolor2 = 0x7f0604bb;
    public static final int live_coupon_receive_bg = 0x7f0604bc;
    public static final int live_coupon_to_use_bg = 0x7f0604bd;
    public static final int live_icon_bg = 0x7f0604be;
    public static final int live_icon_color = 0x7f0604bf;
    public static final int live_main_coupon_receive_text_color = 0x7f0604c0;
    public static final int live_user_enter = 0x7f0604c1;
    public static final int login_fail_dialog_title = 0x7f0604c2;
    public static final int logistic_left_divider_color = 0x7f0604c3;
    public static final int logistics_bg_color = 0x7f0604c4;
    public static final int logistics_item_current_time_text_color = 0x7f0604c5;
    public static final int logistics_text_black_color = 0x7f0604c6;
    public static final int logistics_text_blue_color = 0x7f0604c7;
    public static final int lotter_result_80_color = 0x7f0604c8;
    public static final int lotter_result_backgroud_color = 0x7f0604c9;
    /**
     * The m3_ constants form one unbroken run of 435 ids, from 0x4ca here to 0x67c at
     * m3_tonal_button_ripple_color_selector.
     */
    public static final int m3_appbar_overlay_color = 0x7f0604ca;
    public static final int m3_assist_chip_icon_tint_color = 0x7f0604cb;
    public static final int m3_assist_chip_stroke_color = 0x7f0604cc;
    public static final int m3_bottom_sheet_drag_handle_color = 0x7f0604cd;
    public static final int m3_button_background_color_selector = 0x7f0604ce;
    public static final int m3_button_foreground_color_selector = 0x7f0604cf;
    public static final int m3_button_outline_color_selector = 0x7f0604d0;
    public static final int m3_button_ripple_color = 0x7f0604d1;
    public static final int m3_button_ripple_color_selector = 0x7f0604d2;
    public static final int m3_calendar_item_disabled_text = 0x7f0604d3;
    public static final int m3_calendar_item_stroke_color = 0x7f0604d4;
    public static final int m3_card_foreground_color = 0x7f0604d5;
    public static final int m3_card_ripple_color = 0x7f0604d6;
    public static final int m3_card_stroke_color = 0x7f0604d7;
    public static final int m3_checkbox_button_icon_tint = 0x7f0604d8;
    public static final int m3_checkbox_button_tint = 0x7f0604d9;
    public static final int m3_chip_assist_text_color = 0x7f0604da;
    public static final int m3_chip_background_color = 0x7f0604db;
    public static final int m3_chip_ripple_color = 0x7f0604dc;
    public static final int m3_chip_stroke_color = 0x7f0604dd;
    public static final int m3_chip_text_color = 0x7f0604de;
    public static final int m3_dark_default_color_primary_text = 0x7f0604df;
    public static final int m3_dark_default_color_secondary_text = 0x7f0604e0;
    public static final int m3_dark_highlighted_text = 0x7f0604e1;
    public static final int m3_dark_hint_foreground = 0x7f0604e2;
    public static final int m3_dark_primary_text_disable_only = 0x7f0604e3;
    public static final int m3_default_color_primary_text = 0x7f0604e4;
    public static final int m3_default_color_secondary_text = 0x7f0604e5;
    public static final int m3_dynamic_dark_default_color_primary_text = 0x7f0604e6;
    public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f0604e7;
    public static final int m3_dynamic_dark_highlighted_text = 0x7f0604e8;
    public static final int m3_dynamic_dark_hint_foreground = 0x7f0604e9;
    public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f0604ea;
    public static final int m3_dynamic_default_color_primary_text = 0x7f0604eb;
    public static final int m3_dynamic_default_color_secondary_text = 0x7f0604ec;
    public static final int m3_dynamic_highlighted_text = 0x7f0604ed;
    public static final int m3_dynamic_hint_foreground = 0x7f0604ee;
    public static final int m3_dynamic_primary_text_disable_only = 0x7f0604ef;
    public static final int m3_efab_ripple_color_selector = 0x7f0604f0;
    public static final int m3_elevated_chip_background_color = 0x7f0604f1;
    public static final int m3_fab_efab_background_color_selector = 0x7f0604f2;
    public static final int m3_fab_efab_foreground_color_selector = 0x7f0604f3;
    public static final int m3_fab_ripple_color_selector = 0x7f0604f4;
    public static final int m3_filled_icon_button_container_color_selector = 0x7f0604f5;
    public static final int m3_highlighted_text = 0x7f0604f6;
    public static final int m3_hint_foreground = 0x7f0604f7;
    public static final int m3_icon_button_icon_color_selector = 0x7f0604f8;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0604f9;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0604fa;
    public static final int m3_navigation_bar_ripple_color_selector = 0x7f0604fb;
    public static final int m3_navigation_item_background_color = 0x7f0604fc;
    public static final int m3_navigation_item_icon_tint = 0x7f0604fd;
    public static final int m3_navigation_item_ripple_color = 0x7f0604fe;
    public static final int m3_navigation_item_text_color = 0x7f0604ff;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f060500;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 0x7f060501;
    public static final int m3_navigation_rail_ripple_color_selector = 0x7f060502;
    public static final int m3_popupmenu_overlay_color = 0x7f060503;
    public static final int m3_primary_text_disable_only = 0x7f060504;
    public static final int m3_radiobutton_button_tint = 0x7f060505;
    public static final int m3_radiobutton_ripple_tint = 0x7f060506;
    public static final int m3_ref_palette_black = 0x7f060507;
    public static final int m3_ref_palette_dynamic_neutral0 = 0x7f060508;
    public static final int m3_ref_palette_dynamic_neutral10 = 0x7f060509;
    /**
     * The tone numbers in these names sort as text, not as numbers. neutral100 (0x50a) falls
     * between neutral10 (0x509) and neutral12 (0x50b), because after the shared "10" the third
     * character '0' sorts before '2'.
     */
    public static final int m3_ref_palette_dynamic_neutral100 = 0x7f06050a;
    public static final int m3_ref_palette_dynamic_neutral12 = 0x7f06050b;
    public static final int m3_ref_palette_dynamic_neutral17 = 0x7f06050c;
    public static final int m3_ref_palette_dynamic_neutral20 = 0x7f06050d;
    public static final int m3_ref_palette_dynamic_neutral22 = 0x7f06050e;
    public static final int m3_ref_palette_dynamic_neutral24 = 0x7f06050f;
    public static final int m3_ref_palette_dynamic_neutral30 = 0x7f060510;
    /**
     * Entry 0x511 comes after neutral30 (0x510) and just before neutral40 (0x512). A name that is
     * a prefix of another sorts first, so the tone 4 comes ahead of 40.
     */
    public static final int m3_ref_palette_dynamic_neutral4 = 0x7f060511;
    public static final int m3_ref_palette_dynamic_neutral40 = 0x7f060512;
    public static final int m3_ref_palette_dynamic_neutral50 = 0x7f060513;
    public static final int m3_ref_palette_dynamic_neutral6 = 0x7f060514;
    public static final int m3_ref_palette_dynamic_neutral60 = 0x7f060515;
    public static final int m3_ref_palette_dynamic_neutral70 = 0x7f060516;
    public static final int m3_ref_palette_dynamic_neutral80 = 0x7f060517;
    public static final int m3_ref_palette_dynamic_neutral87 = 0x7f060518;
    public static final int m3_ref_palette_dynamic_neutral90 = 0x7f060519;
    public static final int m3_ref_palette_dynamic_neutral92 = 0x7f06051a;
    public static final int m3_ref_palette_dynamic_neutral94 = 0x7f06051b;
    public static final int m3_ref_palette_dynamic_neutral95 = 0x7f06051c;
    public static final int m3_ref_palette_dynamic_neutral96 = 0x7f06051d;
    public static final int m3_ref_palette_dynamic_neutral98 = 0x7f06051e;
    public static final int m3_ref_palette_dynamic_neutral99 = 0x7f06051f;
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060520;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060521;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060522;
    public static final int m3_ref_palette_dynamic_neutral_variant12 = 0x7f060523;
    public static final int m3_ref_palette_dynamic_neutral_variant17 = 0x7f060524;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060525;
    public static final int m3_ref_palette_dynamic_neutral_variant22 = 0x7f060526;
    public static final int m3_ref_palette_dynamic_neutral_variant24 = 0x7f060527;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060528;
    public static final int m3_ref_palette_dynamic_neutral_variant4 = 0x7f060529;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06052a;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06052b;
    public static final int m3_ref_palette_dynamic_neutral_variant6 = 0x7f06052c;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06052d;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06052e;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06052f;
    public static final int m3_ref_palette_dynamic_neutral_variant87 = 0x7f060530;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060531;
    public static final int m3_ref_palette_dynamic_neutral_variant92 = 0x7f060532;
    public static final int m3_ref_palette_dynamic_neutral_variant94 = 0x7f060533;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060534;
    public static final int m3_ref_palette_dynamic_neutral_variant96 = 0x7f060535;
    public static final int m3_ref_palette_dynamic_neutral_variant98 = 0x7f060536;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060537;
    public static final int m3_ref_palette_dynamic_primary0 = 0x7f060538;
    public static final int m3_ref_palette_dynamic_primary10 = 0x7f060539;
    public static final int m3_ref_palette_dynamic_primary100 = 0x7f06053a;
    public static final int m3_ref_palette_dynamic_primary20 = 0x7f06053b;
    public static final int m3_ref_palette_dynamic_primary30 = 0x7f06053c;
    public static final int m3_ref_palette_dynamic_primary40 = 0x7f06053d;
    public static final int m3_ref_palette_dynamic_primary50 = 0x7f06053e;
    public static final int m3_ref_palette_dynamic_primary60 = 0x7f06053f;
    public static final int m3_ref_palette_dynamic_primary70 = 0x7f060540;
    public static final int m3_ref_palette_dynamic_primary80 = 0x7f060541;
    public static final int m3_ref_palette_dynamic_primary90 = 0x7f060542;
    public static final int m3_ref_palette_dynamic_primary95 = 0x7f060543;
    public static final int m3_ref_palette_dynamic_primary99 = 0x7f060544;
    public static final int m3_ref_palette_dynamic_secondary0 = 0x7f060545;
    public static final int m3_ref_palette_dynamic_secondary10 = 0x7f060546;
    public static final int m3_ref_palette_dynamic_secondary100 = 0x7f060547;
    public static final int m3_ref_palette_dynamic_secondary20 = 0x7f060548;
    public static final int m3_ref_palette_dynamic_secondary30 = 0x7f060549;
    public static final int m3_ref_palette_dynamic_secondary40 = 0x7f06054a;
    public static final int m3_ref_palette_dynamic_secondary50 = 0x7f06054b;
    public static final int m3_ref_palette_dynamic_secondary60 = 0x7f06054c;
    public static final int m3_ref_palette_dynamic_secondary70 = 0x7f06054d;
    public static final int m3_ref_palette_dynamic_secondary80 = 0x7f06054e;
    public static final int m3_ref_palette_dynamic_secondary90 = 0x7f06054f;
    public static final int m3_ref_palette_dynamic_secondary95 = 0x7f060550;
    public static final int m3_ref_palette_dynamic_secondary99 = 0x7f060551;
    public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f060552;
    public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f060553;
    public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f060554;
    public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f060555;
    public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f060556;
    public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f060557;
    public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f060558;
    public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f060559;
    public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f06055a;
    public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f06055b;
    public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f06055c;
    public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f06055d;
    public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f06055e;
    public static final int m3_ref_palette_error0 = 0x7f06055f;
    public static final int m3_ref_palette_error10 = 0x7f060560;
    public static final int m3_ref_palette_error100 = 0x7f060561;
    public static final int m3_ref_palette_error20 = 0x7f060562;
    public static final int m3_ref_palette_error30 = 0x7f060563;
    public static final int m3_ref_palette_error40 = 0x7f060564;
    public static final int m3_ref_palette_error50 = 0x7f060565;
    public static final int m3_ref_palette_error60 = 0x7f060566;
    public static final int m3_ref_palette_error70 = 0x7f060567;
    public static final int m3_ref_palette_error80 = 0x7f060568;
    public static final int m3_ref_palette_error90 = 0x7f060569;
    public static final int m3_ref_palette_error95 = 0x7f06056a;
    public static final int m3_ref_palette_error99 = 0x7f06056b;
    public static final int m3_ref_palette_neutral0 = 0x7f06056c;
    public static final int m3_ref_palette_neutral10 = 0x7f06056d;
    public static final int m3_ref_palette_neutral100 = 0x7f06056e;
    public static final int m3_ref_palette_neutral12 = 0x7f06056f;
    public static final int m3_ref_palette_neutral17 = 0x7f060570;
    public static final int m3_ref_palette_neutral20 = 0x7f060571;
    public static final int m3_ref_palette_neutral22 = 0x7f060572;
    public static final int m3_ref_palette_neutral24 = 0x7f060573;
    public static final int m3_ref_palette_neutral30 = 0x7f060574;
    public static final int m3_ref_palette_neutral4 = 0x7f060575;
    public static final int m3_ref_palette_neutral40 = 0x7f060576;
    public static final int m3_ref_palette_neutral50 = 0x7f060577;
    public static final int m3_ref_palette_neutral6 = 0x7f060578;
    public static final int m3_ref_palette_neutral60 = 0x7f060579;
    public static final int m3_ref_palette_neutral70 = 0x7f06057a;
    public static final int m3_ref_palette_neutral80 = 0x7f06057b;
    public static final int m3_ref_palette_neutral87 = 0x7f06057c;
    public static final int m3_ref_palette_neutral90 = 0x7f06057d;
    public static final int m3_ref_palette_neutral92 = 0x7f06057e;
    public static final int m3_ref_palette_neutral94 = 0x7f06057f;
    public static final int m3_ref_palette_neutral95 = 0x7f060580;
    public static final int m3_ref_palette_neutral96 = 0x7f060581;
    public static final int m3_ref_palette_neutral98 = 0x7f060582;
    public static final int m3_ref_palette_neutral99 = 0x7f060583;
    public static final int m3_ref_palette_neutral_variant0 = 0x7f060584;
    public static final int m3_ref_palette_neutral_variant10 = 0x7f060585;
    public static final int m3_ref_palette_neutral_variant100 = 0x7f060586;
    public static final int m3_ref_palette_neutral_variant20 = 0x7f060587;
    public static final int m3_ref_palette_neutral_variant30 = 0x7f060588;
    public static final int m3_ref_palette_neutral_variant40 = 0x7f060589;
    public static final int m3_ref_palette_neutral_variant50 = 0x7f06058a;
    public static final int m3_ref_palette_neutral_variant60 = 0x7f06058b;
    public static final int m3_ref_palette_neutral_variant70 = 0x7f06058c;
    public static final int m3_ref_palette_neutral_variant80 = 0x7f06058d;
    public static final int m3_ref_palette_neutral_variant90 = 0x7f06058e;
    public static final int m3_ref_palette_neutral_variant95 = 0x7f06058f;
    public static final int m3_ref_palette_neutral_variant99 = 0x7f060590;
    public static final int m3_ref_palette_primary0 = 0x7f060591;
    public static final int m3_ref_palette_primary10 = 0x7f060592;
    public static final int m3_ref_palette_primary100 = 0x7f060593;
    public static final int m3_ref_palette_primary20 = 0x7f060594;
    public static final int m3_ref_palette_primary30 = 0x7f060595;
    public static final int m3_ref_palette_primary40 = 0x7f060596;
    public static final int m3_ref_palette_primary50 = 0x7f060597;
    public static final int m3_ref_palette_primary60 = 0x7f060598;
    public static final int m3_ref_palette_primary70 = 0x7f060599;
    public static final int m3_ref_palette_primary80 = 0x7f06059a;
    public static final int m3_ref_palette_primary90 = 0x7f06059b;
    public static final int m3_ref_palette_primary95 = 0x7f06059c;
    public static final int m3_ref_palette_primary99 = 0x7f06059d;
    public static final int m3_ref_palette_secondary0 = 0x7f06059e;
    public static final int m3_ref_palette_secondary10 = 0x7f06059f;
    public static final int m3_ref_palette_secondary100 = 0x7f0605a0;
    public static final int m3_ref_palette_secondary20 = 0x7f0605a1;
    public static final int m3_ref_palette_secondary30 = 0x7f0605a2;
    public static final int m3_ref_palette_secondary40 = 0x7f0605a3;
    public static final int m3_ref_palette_secondary50 = 0x7f0605a4;
    public static final int m3_ref_palette_secondary60 = 0x7f0605a5;
    public static final int m3_ref_palette_secondary70 = 0x7f0605a6;
    public static final int m3_ref_palette_secondary80 = 0x7f0605a7;
    public static final int m3_ref_palette_secondary90 = 0x7f0605a8;
    public static final int m3_ref_palette_secondary95 = 0x7f0605a9;
    public static final int m3_ref_palette_secondary99 = 0x7f0605aa;
    public static final int m3_ref_palette_tertiary0 = 0x7f0605ab;
    public static final int m3_ref_palette_tertiary10 = 0x7f0605ac;
    public static final int m3_ref_palette_tertiary100 = 0x7f0605ad;
    public static final int m3_ref_palette_tertiary20 = 0x7f0605ae;
    public static final int m3_ref_palette_tertiary30 = 0x7f0605af;
    public static final int m3_ref_palette_tertiary40 = 0x7f0605b0;
    public static final int m3_ref_palette_tertiary50 = 0x7f0605b1;
    public static final int m3_ref_palette_tertiary60 = 0x7f0605b2;
    public static final int m3_ref_palette_tertiary70 = 0x7f0605b3;
    public static final int m3_ref_palette_tertiary80 = 0x7f0605b4;
    public static final int m3_ref_palette_tertiary90 = 0x7f0605b5;
    public static final int m3_ref_palette_tertiary95 = 0x7f0605b6;
    public static final int m3_ref_palette_tertiary99 = 0x7f0605b7;
    public static final int m3_ref_palette_white = 0x7f0605b8;
    public static final int m3_selection_control_ripple_color_selector = 0x7f0605b9;
    public static final int m3_simple_item_ripple_color = 0x7f0605ba;
    public static final int m3_slider_active_track_color = 0x7f0605bb;
    public static final int m3_slider_active_track_color_legacy = 0x7f0605bc;
    public static final int m3_slider_halo_color_legacy = 0x7f0605bd;
    public static final int m3_slider_inactive_track_color = 0x7f0605be;
    public static final int m3_slider_inactive_track_color_legacy = 0x7f0605bf;
    public static final int m3_slider_thumb_color = 0x7f0605c0;
    public static final int m3_slider_thumb_color_legacy = 0x7f0605c1;
    public static final int m3_switch_thumb_tint = 0x7f0605c2;
    public static final int m3_switch_track_tint = 0x7f0605c3;
    /**
     * The m3_sys_color_dark_ constants fill 0x5c4 to 0x5e5, 34 ids. The dynamic_dark,
     * dynamic_light and light groups that follow hold 34 ids each, with matching suffixes.
     */
    public static final int m3_sys_color_dark_background = 0x7f0605c4;
    public static final int m3_sys_color_dark_error = 0x7f0605c5;
    public static final int m3_sys_color_dark_error_container = 0x7f0605c6;
    public static final int m3_sys_color_dark_inverse_on_surface = 0x7f0605c7;
    public static final int m3_sys_color_dark_inverse_primary = 0x7f0605c8;
    public static final int m3_sys_color_dark_inverse_surface = 0x7f0605c9;
    public static final int m3_sys_color_dark_on_background = 0x7f0605ca;
    public static final int m3_sys_color_dark_on_error = 0x7f0605cb;
    public static final int m3_sys_color_dark_on_error_container = 0x7f0605cc;
    public static final int m3_sys_color_dark_on_primary = 0x7f0605cd;
    public static final int m3_sys_color_dark_on_primary_container = 0x7f0605ce;
    public static final int m3_sys_color_dark_on_secondary = 0x7f0605cf;
    public static final int m3_sys_color_dark_on_secondary_container = 0x7f0605d0;
    public static final int m3_sys_color_dark_on_surface = 0x7f0605d1;
    public static final int m3_sys_color_dark_on_surface_variant = 0x7f0605d2;
    public static final int m3_sys_color_dark_on_tertiary = 0x7f0605d3;
    public static final int m3_sys_color_dark_on_tertiary_container = 0x7f0605d4;
    public static final int m3_sys_color_dark_outline = 0x7f0605d5;
    public static final int m3_sys_color_dark_outline_variant = 0x7f0605d6;
    public static final int m3_sys_color_dark_primary = 0x7f0605d7;
    public static final int m3_sys_color_dark_primary_container = 0x7f0605d8;
    public static final int m3_sys_color_dark_secondary = 0x7f0605d9;
    public static final int m3_sys_color_dark_secondary_container = 0x7f0605da;
    public static final int m3_sys_color_dark_surface = 0x7f0605db;
    public static final int m3_sys_color_dark_surface_bright = 0x7f0605dc;
    public static final int m3_sys_color_dark_surface_container = 0x7f0605dd;
    public static final int m3_sys_color_dark_surface_container_high = 0x7f0605de;
    public static final int m3_sys_color_dark_surface_container_highest = 0x7f0605df;
    public static final int m3_sys_color_dark_surface_container_low = 0x7f0605e0;
    public static final int m3_sys_color_dark_surface_container_lowest = 0x7f0605e1;
    public static final int m3_sys_color_dark_surface_dim = 0x7f0605e2;
    public static final int m3_sys_color_dark_surface_variant = 0x7f0605e3;
    public static final int m3_sys_color_dark_tertiary = 0x7f0605e4;
    public static final int m3_sys_color_dark_tertiary_container = 0x7f0605e5;
    /**
     * 34 ids, 0x5e6 to 0x607, with the same suffixes as the m3_sys_color_dark_ group.
     */
    public static final int m3_sys_color_dynamic_dark_background = 0x7f0605e6;
    public static final int m3_sys_color_dynamic_dark_error = 0x7f0605e7;
    public static final int m3_sys_color_dynamic_dark_error_container = 0x7f0605e8;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0605e9;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0605ea;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0605eb;
    public static final int m3_sys_color_dynamic_dark_on_background = 0x7f0605ec;
    public static final int m3_sys_color_dynamic_dark_on_error = 0x7f0605ed;
    public static final int m3_sys_color_dynamic_dark_on_error_container = 0x7f0605ee;
    public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f0605ef;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0605f0;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f0605f1;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0605f2;
    public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f0605f3;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0605f4;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0605f5;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0605f6;
    public static final int m3_sys_color_dynamic_dark_outline = 0x7f0605f7;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f0605f8;
    public static final int m3_sys_color_dynamic_dark_primary = 0x7f0605f9;
    public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f0605fa;
    public static final int m3_sys_color_dynamic_dark_secondary = 0x7f0605fb;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f0605fc;
    public static final int m3_sys_color_dynamic_dark_surface = 0x7f0605fd;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 0x7f0605fe;
    public static final int m3_sys_color_dynamic_dark_surface_container = 0x7f0605ff;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 0x7f060600;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f060601;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 0x7f060602;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f060603;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 0x7f060604;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f060605;
    public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f060606;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060607;
    /**
     * 34 ids, 0x608 to 0x629. The 12 dynamic fixed constants after them, 0x62a to 0x635, match the
     * 12 non-dynamic fixed constants at 0x658 to 0x663.
     */
    public static final int m3_sys_color_dynamic_light_background = 0x7f060608;
    public static final int m3_sys_color_dynamic_light_error = 0x7f060609;
    public static final int m3_sys_color_dynamic_light_error_container = 0x7f06060a;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f06060b;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f06060c;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f06060d;
    public static final int m3_sys_color_dynamic_light_on_background = 0x7f06060e;
    public static final int m3_sys_color_dynamic_light_on_error = 0x7f06060f;
    public static final int m3_sys_color_dynamic_light_on_error_container = 0x7f060610;
    public static final int m3_sys_color_dynamic_light_on_primary = 0x7f060611;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f060612;
    public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f060613;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f060614;
    public static final int m3_sys_color_dynamic_light_on_surface = 0x7f060615;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f060616;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f060617;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f060618;
    public static final int m3_sys_color_dynamic_light_outline = 0x7f060619;
    public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f06061a;
    public static final int m3_sys_color_dynamic_light_primary = 0x7f06061b;
    public static final int m3_sys_color_dynamic_light_primary_container = 0x7f06061c;
    public static final int m3_sys_color_dynamic_light_secondary = 0x7f06061d;
    public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f06061e;
    public static final int m3_sys_color_dynamic_light_surface = 0x7f06061f;
    public static final int m3_sys_color_dynamic_light_surface_bright = 0x7f060620;
    public static final int m3_sys_color_dynamic_light_surface_container = 0x7f060621;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 0x7f060622;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 0x7f060623;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 0x7f060624;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060625;
    public static final int m3_sys_color_dynamic_light_surface_dim = 0x7f060626;
    public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f060627;
    public static final int m3_sys_color_dynamic_light_tertiary = 0x7f060628;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f060629;
    public static final int m3_sys_color_dynamic_on_primary_fixed = 0x7f06062a;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f06062b;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 0x7f06062c;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f06062d;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f06062e;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f06062f;
    public static final int m3_sys_color_dynamic_primary_fixed = 0x7f060630;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 0x7f060631;
    public static final int m3_sys_color_dynamic_secondary_fixed = 0x7f060632;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f060633;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 0x7f060634;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f060635;
    /**
     * 34 ids, 0x636 to 0x657. m3_sys_color_light_primary (0x649) and m3_sys_color_dark_primary
     * (0x5d7) are distinct ids, so light and dark are chosen by which constant is passed.
     */
    public static final int m3_sys_color_light_background = 0x7f060636;
    public static final int m3_sys_color_light_error = 0x7f060637;
    public static final int m3_sys_color_light_error_container = 0x7f060638;
    public static final int m3_sys_color_light_inverse_on_surface = 0x7f060639;
    public static final int m3_sys_color_light_inverse_primary = 0x7f06063a;
    public static final int m3_sys_color_light_inverse_surface = 0x7f06063b;
    public static final int m3_sys_color_light_on_background = 0x7f06063c;
    public static final int m3_sys_color_light_on_error = 0x7f06063d;
    public static final int m3_sys_color_light_on_error_container = 0x7f06063e;
    public static final int m3_sys_color_light_on_primary = 0x7f06063f;
    public static final int m3_sys_color_light_on_primary_container = 0x7f060640;
    public static final int m3_sys_color_light_on_secondary = 0x7f060641;
    public static final int m3_sys_color_light_on_secondary_container = 0x7f060642;
    public static final int m3_sys_color_light_on_surface = 0x7f060643;
    public static final int m3_sys_color_light_on_surface_variant = 0x7f060644;
    public static final int m3_sys_color_light_on_tertiary = 0x7f060645;
    public static final int m3_sys_color_light_on_tertiary_container = 0x7f060646;
    public static final int m3_sys_color_light_outline = 0x7f060647;
    public static final int m3_sys_color_light_outline_variant = 0x7f060648;
    public static final int m3_sys_color_light_primary = 0x7f060649;
    public static final int m3_sys_color_light_primary_container = 0x7f06064a;
    public static final int m3_sys_color_light_secondary = 0x7f06064b;
    public static final int m3_sys_color_light_secondary_container = 0x7f06064c;
    public static final int m3_sys_color_light_surface = 0x7f06064d;
    public static final int m3_sys_color_light_surface_bright = 0x7f06064e;
    public static final int m3_sys_color_light_surface_container = 0x7f06064f;
    public static final int m3_sys_color_light_surface_container_high = 0x7f060650;
    public static final int m3_sys_color_light_surface_container_highest = 0x7f060651;
    public static final int m3_sys_color_light_surface_container_low = 0x7f060652;
    public static final int m3_sys_color_light_surface_container_lowest = 0x7f060653;
    public static final int m3_sys_color_light_surface_dim = 0x7f060654;
    public static final int m3_sys_color_light_surface_variant = 0x7f060655;
    public static final int m3_sys_color_light_tertiary = 0x7f060656;
    public static final int m3_sys_color_light_tertiary_container = 0x7f060657;
    public static final int m3_sys_color_on_primary_fixed = 0x7f060658;
    public static final int m3_sys_color_on_primary_fixed_variant = 0x7f060659;
    public static final int m3_sys_color_on_secondary_fixed = 0x7f06065a;
    public static final int m3_sys_color_on_secondary_fixed_variant = 0x7f06065b;
    public static final int m3_sys_color_on_tertiary_fixed = 0x7f06065c;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 0x7f06065d;
    public static final int m3_sys_color_primary_fixed = 0x7f06065e;
    public static final int m3_sys_color_primary_fixed_dim = 0x7f06065f;
    public static final int m3_sys_color_secondary_fixed = 0x7f060660;
    public static final int m3_sys_color_secondary_fixed_dim = 0x7f060661;
    public static final int m3_sys_color_tertiary_fixed = 0x7f060662;
    public static final int m3_sys_color_tertiary_fixed_dim = 0x7f060663;
    public static final int m3_tabs_icon_color = 0x7f060664;
    public static final int m3_tabs_icon_color_secondary = 0x7f060665;
    public static final int m3_tabs_ripple_color = 0x7f060666;
    public static final int m3_tabs_ripple_color_secondary = 0x7f060667;
    public static final int m3_tabs_text_color = 0x7f060668;
    public static final int m3_tabs_text_color_secondary = 0x7f060669;
    public static final int m3_text_button_background_color_selector = 0x7f06066a;
    public static final int m3_text_button_foreground_color_selector = 0x7f06066b;
    public static final int m3_text_button_ripple_color_selector = 0x7f06066c;
    public static final int m3_textfield_filled_background_color = 0x7f06066d;
    public static final int m3_textfield_indicator_text_color = 0x7f06066e;
    public static final int m3_textfield_input_text_color = 0x7f06066f;
    public static final int m3_textfield_label_color = 0x7f060670;
    public static final int m3_textfield_stroke_color = 0x7f060671;
    public static final int m3_timepicker_button_background_color = 0x7f060672;
    public static final int m3_timepicker_button_ripple_color = 0x7f060673;
    public static final int m3_timepicker_button_text_color = 0x7f060674;
    public static final int m3_timepicker_clock_text_color = 0x7f060675;
    public static final int m3_timepicker_display_background_color = 0x7f060676;
    public static final int m3_timepicker_display_ripple_color = 0x7f060677;
    public static final int m3_timepicker_display_text_color = 0x7f060678;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060679;
    public static final int m3_timepicker_secondary_text_button_text_color = 0x7f06067a;
    public static final int m3_timepicker_time_input_stroke_color = 0x7f06067b;
    public static final int m3_tonal_button_ripple_color_selector = 0x7f06067c;
    public static final int main_tab_text = 0x7f06067d;
    public static final int main_tab_text_color_normal = 0x7f06067e;
    public static final int main_title_red = 0x7f06067f;
    /**
     * The material_ constants form one unbroken run of 164 ids, from 0x680 here to 0x723 at
     * material_timepicker_modebutton_tint.
     */
    public static final int material_blue_grey_800 = 0x7f060680;
    public static final int material_blue_grey_900 = 0x7f060681;
    public static final int material_blue_grey_950 = 0x7f060682;
    public static final int material_cursor_color = 0x7f060683;
    public static final int material_deep_teal_200 = 0x7f060684;
    public static final int material_deep_teal_500 = 0x7f060685;
    public static final int material_divider_color = 0x7f060686;
    public static final int material_dynamic_color_dark_error = 0x7f060687;
    public static final int material_dynamic_color_dark_error_container = 0x7f060688;
    public static final int material_dynamic_color_dark_on_error = 0x7f060689;
    public static final int material_dynamic_color_dark_on_error_container = 0x7f06068a;
    public static final int material_dynamic_color_light_error = 0x7f06068b;
    public static final int material_dynamic_color_light_error_container = 0x7f06068c;
    public static final int material_dynamic_color_light_on_error = 0x7f06068d;
    public static final int material_dynamic_color_light_on_error_container = 0x7f06068e;
    public static final int material_dynamic_neutral0 = 0x7f06068f;
    public static final int material_dynamic_neutral10 = 0x7f060690;
    public static final int material_dynamic_neutral100 = 0x7f060691;
    public static final int material_dynamic_neutral20 = 0x7f060692;
    public static final int material_dynamic_neutral30 = 0x7f060693;
    public static final int material_dynamic_neutral40 = 0x7f060694;
    public static final int material_dynamic_neutral50 = 0x7f060695;
    public static final int material_dynamic_neutral60 = 0x7f060696;
    public static final int material_dynamic_neutral70 = 0x7f060697;
    public static final int material_dynamic_neutral80 = 0x7f060698;
    public static final int material_dynamic_neutral90 = 0x7f060699;
    public static final int material_dynamic_neutral95 = 0x7f06069a;
    public static final int material_dynamic_neutral99 = 0x7f06069b;
    public static final int material_dynamic_neutral_variant0 = 0x7f06069c;
    public static final int material_dynamic_neutral_variant10 = 0x7f06069d;
    public static final int material_dynamic_neutral_variant100 = 0x7f06069e;
    public static final int material_dynamic_neutral_variant20 = 0x7f06069f;
    public static final int material_dynamic_neutral_variant30 = 0x7f0606a0;
    public static final int material_dynamic_neutral_variant40 = 0x7f0606a1;
    public static final int material_dynamic_neutral_variant50 = 0x7f0606a2;
    public static final int material_dynamic_neutral_variant60 = 0x7f0606a3;
    public static final int material_dynamic_neutral_variant70 = 0x7f0606a4;
    public static final int material_dynamic_neutral_variant80 = 0x7f0606a5;
    public static final int material_dynamic_neutral_variant90 = 0x7f0606a6;
    public static final int material_dynamic_neutral_variant95 = 0x7f0606a7;
    public static final int material_dynamic_neutral_variant99 = 0x7f0606a8;
    public static final int material_dynamic_primary0 = 0x7f0606a9;
    public static final int material_dynamic_primary10 = 0x7f0606aa;
    public static final int material_dynamic_primary100 = 0x7f0606ab;
    public static final int material_dynamic_primary20 = 0x7f0606ac;
    public static final int material_dynamic_primary30 = 0x7f0606ad;
    public static final int material_dynamic_primary40 = 0x7f0606ae;
    public static final int material_dynamic_primary50 = 0x7f0606af;
    public static final int material_dynamic_primary60 = 0x7f0606b0;
    public static final int material_dynamic_primary70 = 0x7f0606b1;
    public static final int material_dynamic_primary80 = 0x7f0606b2;
    public static final int material_dynamic_primary90 = 0x7f0606b3;
    public static final int material_dynamic_primary95 = 0x7f0606b4;
    public static final int material_dynamic_primary99 = 0x7f0606b5;
    public static final int material_dynamic_secondary0 = 0x7f0606b6;
    public static final int material_dynamic_secondary10 = 0x7f0606b7;
    public static final int material_dynamic_secondary100 = 0x7f0606b8;
    public static final int material_dynamic_secondary20 = 0x7f0606b9;
    public static final int material_dynamic_secondary30 = 0x7f0606ba;
    public static final int material_dynamic_secondary40 = 0x7f0606bb;
    public static final int material_dynamic_secondary50 = 0x7f0606bc;
    public static final int material_dynamic_secondary60 = 0x7f0606bd;
    public static final int material_dynamic_secondary70 = 0x7f0606be;
    public static final int material_dynamic_secondary80 = 0x7f0606bf;
    public static final int material_dynamic_secondary90 = 0x7f0606c0;
    public static final int material_dynamic_secondary95 = 0x7f0606c1;
    public static final int material_dynamic_secondary99 = 0x7f0606c2;
    public static final int material_dynamic_tertiary0 = 0x7f0606c3;
    public static final int material_dynamic_tertiary10 = 0x7f0606c4;
    public static final int material_dynamic_tertiary100 = 0x7f0606c5;
    public static final int material_dynamic_tertiary20 = 0x7f0606c6;
    public static final int material_dynamic_tertiary30 = 0x7f0606c7;
    public static final int material_dynamic_tertiary40 = 0x7f0606c8;
    public static final int material_dynamic_tertiary50 = 0x7f0606c9;
    public static final int material_dynamic_tertiary60 = 0x7f0606ca;
    public static final int material_dynamic_tertiary70 = 0x7f0606cb;
    public static final int material_dynamic_tertiary80 = 0x7f0606cc;
    public static final int material_dynamic_tertiary90 = 0x7f0606cd;
    public static final int material_dynamic_tertiary95 = 0x7f0606ce;
    public static final int material_dynamic_tertiary99 = 0x7f0606cf;
    public static final int material_grey_100 = 0x7f0606d0;
    public static final int material_grey_300 = 0x7f0606d1;
    public static final int material_grey_50 = 0x7f0606d2;
    public static final int material_grey_600 = 0x7f0606d3;
    public static final int material_grey_800 = 0x7f0606d4;
    public static final int material_grey_850 = 0x7f0606d5;
    public static final int material_grey_900 = 0x7f0606d6;
    public static final int material_harmonized_color_error = 0x7f0606d7;
    public static final int material_harmonized_color_error_container = 0x7f0606d8;
    public static final int material_harmonized_color_on_error = 0x7f0606d9;
    public static final int material_harmonized_color_on_error_container = 0x7f0606da;
    public static final int material_on_background_disabled = 0x7f0606db;
    public static final int material_on_background_emphasis_high_type = 0x7f0606dc;
    public static final int material_on_background_emphasis_medium = 0x7f0606dd;
    public static final int material_on_primary_disabled = 0x7f0606de;
    public static final int material_on_primary_emphasis_high_type = 0x7f0606df;
    public static final int material_on_primary_emphasis_medium = 0x7f0606e0;
    public static final int material_on_surface_disabled = 0x7f0606e1;
    public static final int material_on_surface_emphasis_high_type = 0x7f0606e2;
    public static final int material_on_surface_emphasis_medium = 0x7f0606e3;
    public static final int material_on_surface_stroke = 0x7f0606e4;
    /**
     * The name contains a double underscore and has to be written exactly so. It also sorts ahead
     * of every material_personalized_color_ name, since '_' (0x5f) comes before 'c' (0x63).
     */
    public static final int material_personalized__highlighted_text = 0x7f0606e5;
    public static final int material_personalized__highlighted_text_inverse = 0x7f0606e6;
    public static final int material_personalized_color_background = 0x7f0606e7;
    public static final int material_personalized_color_control_activated = 0x7f0606e8;
    public static final int material_personalized_color_control_highlight = 0x7f0606e9;
    public static final int material_personalized_color_control_normal = 0x7f0606ea;
    public static final int material_personalized_color_error = 0x7f0606eb;
    public static final int material_personalized_color_error_container = 0x7f0606ec;
    public static final int material_personalized_color_on_background = 0x7f0606ed;
    public static final int material_personalized_color_on_error = 0x7f0606ee;
    public static final int material_personalized_color_on_error_container = 0x7f0606ef;
    public static final int material_personalized_color_on_primary = 0x7f0606f0;
    public static final int material_personalized_color_on_primary_container = 0x7f0606f1;
    public static final int material_personalized_color_on_secondary = 0x7f0606f2;
    public static final int material_personalized_color_on_secondary_container = 0x7f0606f3;
    public static final int material_personalized_color_on_surface = 0x7f0606f4;
    public static final int material_personalized_color_on_surface_inverse = 0x7f0606f5;
    public static final int material_personalized_color_on_surface_variant = 0x7f0606f6;
    public static final int material_personalized_color_on_tertiary = 0x7f0606f7;
    public static final int material_personalized_color_on_tertiary_container = 0x7f0606f8;
    public static final int material_personalized_color_outline = 0x7f0606f9;
    public static final int material_personalized_color_outline_variant = 0x7f0606fa;
    public static final int material_personalized_color_primary = 0x7f0606fb;
    public static final int material_personalized_color_primary_container = 0x7f0606fc;
    public static final int material_personalized_color_primary_inverse = 0x7f0606fd;
    public static final int material_personalized_color_primary_text = 0x7f0606fe;
    public static final int material_personalized_color_primary_text_inverse = 0x7f0606ff;
    public static final int material_personalized_color_secondary = 0x7f060700;
    public static final int material_personalized_color_secondary_container = 0x7f060701;
    public static final int material_personalized_color_secondary_text = 0x7f060702;
    public static final int material_personalized_color_secondary_text_inverse = 0x7f060703;
    public static final int material_personalized_color_surface = 0x7f060704;
    public static final int material_personalized_color_surface_bright = 0x7f060705;
    public static final int material_personalized_color_surface_container = 0x7f060706;
    public static final int material_personalized_color_surface_container_high = 0x7f060707;
    public static final int material_personalized_color_surface_container_highest = 0x7f060708;
    public static final int material_personalized_color_surface_container_low = 0x7f060709;
    public static final int material_personalized_color_surface_container_lowest = 0x7f06070a;
    public static final int material_personalized_color_surface_dim = 0x7f06070b;
    public static final int material_personalized_color_surface_inverse = 0x7f06070c;
    public static final int material_personalized_color_surface_variant = 0x7f06070d;
    public static final int material_personalized_color_tertiary = 0x7f06070e;
    public static final int material_personalized_color_tertiary_container = 0x7f06070f;
    public static final int material_personalized_color_text_hint_foreground_inverse = 0x7f060710;
    public static final int material_personalized_color_text_primary_inverse = 0x7f060711;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 0x7f060712;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f060713;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f060714;
    public static final int material_personalized_hint_foreground = 0x7f060715;
    public static final int material_personalized_hint_foreground_inverse = 0x7f060716;
    public static final int material_personalized_primary_inverse_text_disable_only = 0x7f060717;
    public static final int material_personalized_primary_text_disable_only = 0x7f060718;
    public static final int material_slider_active_tick_marks_color = 0x7f060719;
    public static final int material_slider_active_track_color = 0x7f06071a;
    public static final int material_slider_halo_color = 0x7f06071b;
    public static final int material_slider_inactive_tick_marks_color = 0x7f06071c;
    public static final int material_slider_inactive_track_color = 0x7f06071d;
    public static final int material_slider_thumb_color = 0x7f06071e;
    public static final int material_timepicker_button_background = 0x7f06071f;
    public static final int material_timepicker_button_stroke = 0x7f060720;
    public static final int material_timepicker_clock_text_color = 0x7f060721;
    public static final int material_timepicker_clockface = 0x7f060722;
    public static final int material_timepicker_modebutton_tint = 0x7f060723;
    /**
     * The member_ constants run from 0x724 here to 0x730 at member_start_red, which makes 13 ids.
     */
    public static final int member_black = 0x7f060724;
    public static final int member_blue = 0x7f060725;
    public static final int member_blue_back = 0x7f060726;
    public static final int member_blue_light = 0x7f060727;
    public static final int member_grey = 0x7f060728;
    public static final int member_grey_back = 0x7f060729;
    public static final int member_normal_blue = 0x7f06072a;
    public static final int member_normal_red = 0x7f06072b;
    public static final int member_red = 0x7f06072c;
    public static final int member_red_back = 0x7f06072d;
    public static final int member_red_light = 0x7f06072e;
    public static final int member_start_blue = 0x7f06072f;
    public static final int member_start_red = 0x7f060730;
    public static final int message_center_view = 0x7f060731;
    public static final int message_dialog_line_color = 0x7f060732;
    public static final int message_left = 0x7f060733;
    public static final int message_line_color = 0x7f060734;
    public static final int message_list_back = 0x7f060735;
    public static final int message_list_bg = 0x7f060736;
    public static final int message_main_bg = 0x7f060737;
    public static final int message_right = 0x7f060738;
    public static final int mine_dialog_confim_color = 0x7f060739;
    public static final int mine_dialog_view_more_color = 0x7f06073a;
    /**
     * The mtrl_ constants form one unbroken run of 55 ids, from 0x73b here to 0x771 at
     * mtrl_textinput_hovered_box_stroke_color.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f06073b;
    public static final int mtrl_btn_ripple_color = 0x7f06073c;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06073d;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06073e;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06073f;
    public static final int mtrl_btn_text_color_disabled = 0x7f060740;
    public static final int mtrl_btn_text_color_selector = 0x7f060741;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060742;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060743;
    public static final int mtrl_calendar_selected_range = 0x7f060744;
    public static final int mtrl_card_view_foreground = 0x7f060745;
    public static final int mtrl_card_view_ripple = 0x7f060746;
    public static final int mtrl_chip_background_color = 0x7f060747;
    public static final int mtrl_chip_close_icon_tint = 0x7f060748;
    public static final int mtrl_chip_surface_color = 0x7f060749;
    public static final int mtrl_chip_text_color = 0x7f06074a;
    public static final int mtrl_choice_chip_background_color = 0x7f06074b;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06074c;
    public static final int mtrl_choice_chip_text_color = 0x7f06074d;
    public static final int mtrl_error = 0x7f06074e;
    public static final int mtrl_fab_bg_color_selector = 0x7f06074f;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060750;
    public static final int mtrl_fab_ripple_color = 0x7f060751;
    public static final int mtrl_filled_background_color = 0x7f060752;
    public static final int mtrl_filled_icon_tint = 0x7f060753;
    public static final int mtrl_filled_stroke_color = 0x7f060754;
    public static final int mtrl_indicator_text_color = 0x7f060755;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060756;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060757;
    public static final int mtrl_navigation_bar_item_tint = 0x7f060758;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060759;
    public static final int mtrl_navigation_item_background_color = 0x7f06075a;
    public static final int mtrl_navigation_item_icon_tint = 0x7f06075b;
    public static final int mtrl_navigation_item_text_color = 0x7f06075c;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06075d;
    public static final int mtrl_on_surface_ripple_color = 0x7f06075e;
    public static final int mtrl_outlined_icon_tint = 0x7f06075f;
    public static final int mtrl_outlined_stroke_color = 0x7f060760;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060761;
    public static final int mtrl_scrim_color = 0x7f060762;
    public static final int mtrl_switch_thumb_icon_tint = 0x7f060763;
    public static final int mtrl_switch_thumb_tint = 0x7f060764;
    public static final int mtrl_switch_track_decoration_tint = 0x7f060765;
    public static final int mtrl_switch_track_tint = 0x7f060766;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060767;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060768;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060769;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06076a;
    public static final int mtrl_tabs_ripple_color = 0x7f06076b;
    public static final int mtrl_text_btn_text_color_selector = 0x7f06076c;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f06076d;
    public static final int mtrl_textinput_disabled_color = 0x7f06076e;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06076f;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060770;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060771;
    public static final int multiple_chose_color = 0x7f060772;
    public static final int multiple_chose_color_blue = 0x7f060773;
    public static final int multiple_chose_frame_color = 0x7f060774;
    public static final int multiple_chose_frame_color_blue = 0x7f060775;
    /**
     * Entry 0x777 follows multiple_chose_frame_color_blue at 0x775, so entry 0x776 has no constant
     * here. This id is separate from white_net_error (0x82e).
     */
    public static final int net_error_ret = 0x7f060777;
    /**
     * Entry 0x77b follows net_error_ret at 0x777, so the three entries 0x778 to 0x77a have no
     * constant here.
     */
    public static final int notification_action_color_filter = 0x7f06077b;
    public static final int notification_icon_bg_color = 0x7f06077c;
    public static final int notification_material_background_media_default_color = 0x7f06077d;
    public static final int orange_color = 0x7f06077e;
    public static final int other_goods_description_color = 0x7f06077f;
    public static final int pay_successful_warn = 0x7f060780;
    public static final int permission_dialog = 0x7f060781;
    public static final int permission_dialog_item = 0x7f060782;
    public static final int pop_prd_detail_line = 0x7f060783;
    public static final int prd_addr_hint_bg = 0x7f060784;
    public static final int prd_addr_hint_color = 0x7f060785;
    public static final int prd_hot_tag_bg = 0x7f060786;
    public static final int prd_limit_tag_bg = 0x7f060787;
    public static final int prd_price = 0x7f060788;
    public static final int prd_service_detail = 0x7f060789;
    public static final int pre_sale_button_new_bg = 0x7f06078a;
    public static final int price_color = 0x7f06078b;
    public static final int primary_dark_material_dark = 0x7f06078c;
    public static final int primary_dark_material_light = 0x7f06078d;
    public static final int primary_material_dark = 0x7f06078e;
    public static final int primary_material_light = 0x7f06078f;
    public static final int primary_text_default_material_dark = 0x7f060790;
    public static final int primary_text_default_material_light = 0x7f060791;
    public static final int primary_text_disabled_material_dark = 0x7f060792;
    public static final int primary_text_disabled_material_light = 0x7f060793;
    public static final int product_coupon = 0x7f060794;
    public static final int product_coupon_title = 0x7f060795;
    public static final int product_detail = 0x7f060796;
    public static final int product_detail_coupon = 0x7f060797;
    public static final int product_giftinfo_title_hm = 0x7f060798;
    public static final int product_preferential_color = 0x7f060799;
    /**
     * Entry 0x79b follows product_preferential_color at 0x799, so entry 0x79a has no constant
     * here.
     */
    public static final int product_serviceinfo_color = 0x7f06079b;
    public static final int product_serviceinfo_title = 0x7f06079c;
    public static final int product_watermark_bg = 0x7f06079d;
    public static final int prom_bg_color = 0x7f06079e;
    public static final int prom_text_color = 0x7f06079f;
    /**
     * Entry 0x7ab follows prom_text_color at 0x79f, so the eleven entries 0x7a0 to 0x7aa have no
     * constant here. That is the widest gap in this class.
     */
    public static final int radius_alpha_red_end_color = 0x7f0607ab;
    public static final int radius_alpha_red_start_color = 0x7f0607ac;
    public static final int radius_orange_end_color = 0x7f0607ad;
    public static final int radius_orange_end_color_alpha = 0x7f0607ae;
    public static final int radius_orange_start_color = 0x7f0607af;
    public static final int radius_orange_start_color_alpha = 0x7f0607b0;
    public static final int radius_red_end_color = 0x7f0607b1;
    public static final int radius_red_end_color_alpha = 0x7f0607b2;
    public static final int radius_red_start_color = 0x7f0607b3;
    public static final int radius_red_start_color_alpha = 0x7f0607b4;
    public static final int recommend_time_color = 0x7f0607b5;
    /**
     * Entry 0x7b7 follows recommend_time_color at 0x7b5, so entry 0x7b6 has no constant here.
     */
    public static final int refersh_text_color = 0x7f0607b7;
    public static final int release_time_text_color = 0x7f0607b8;
    public static final int remark_reply_color = 0x7f0607b9;
    public static final int remark_size_color = 0x7f0607ba;
    public static final int right_online_pre_offline_take = 0x7f0607bb;
    public static final int right_slide_item_color = 0x7f0607bc;
    public static final int ripple_material_dark = 0x7f0607bd;
    public static final int ripple_material_light = 0x7f0607be;
    public static final int rn_title_bg = 0x7f0607bf;
    public static final int scankit_mask = 0x7f0607c0;
    public static final int scankit_viewfinder_corner = 0x7f0607c1;
    public static final int scankit_viewfinder_frame = 0x7f0607c2;
    public static final int scankit_viewfinder_lasers = 0x7f0607c3;
    public static final int scankit_viewfinder_mask = 0x7f0607c4;
    public static final int scankit_viewfinder_result_point_color = 0x7f0607c5;
    public static final int scankit_viewfinder_text_color = 0x7f0607c6;
    public static final int scankit_viewfinder_translant = 0x7f0607c7;
    public static final int search_bar_bg_normal_color = 0x7f0607c8;
    public static final int search_bar_bg_transvestite_color = 0x7f0607c9;
    public static final int search_hint_color = 0x7f0607ca;
    public static final int search_span_color = 0x7f0607cb;
    public static final int search_text_color = 0x7f0607cc;
    public static final int seckill_title_color = 0x7f0607cd;
    public static final int secondary_text_default_material_dark = 0x7f0607ce;
    public static final int secondary_text_default_material_light = 0x7f0607cf;
    public static final int secondary_text_disabled_material_dark = 0x7f0607d0;
    public static final int secondary_text_disabled_material_light = 0x7f0607d1;
    /**
     * Entry 0x7d3 follows secondary_text_disabled_material_light at 0x7d1, so entry 0x7d2 has no
     * constant here.
     */
    public static final int share_cancel = 0x7f0607d3;
    public static final int share_card_text = 0x7f0607d4;
    public static final int share_card_text_other = 0x7f0607d5;
    public static final int share_card_text_top = 0x7f0607d6;
    public static final int share_color = 0x7f0607d7;
    public static final int share_list_driver_color = 0x7f0607d8;
    public static final int share_rule_content_color = 0x7f0607d9;
    public static final int share_rule_tv_color = 0x7f0607da;
    public static final int share_stroke_color = 0x7f0607db;
    public static final int share_transparent_background = 0x7f0607dc;
    public static final int shop_address_pop = 0x7f0607dd;
    public static final int shopcart_exception_color = 0x7f0607de;
    public static final int shopcart_normal_color = 0x7f0607df;
    public static final int shopcart_red = 0x7f0607e0;
    public static final int shopcart_text_color_black3 = 0x7f0607e1;
    public static final int shopcart_text_color_red = 0x7f0607e2;
    public static final int splash_bg_color = 0x7f0607e3;
    public static final int splash_bg_end = 0x7f0607e4;
    public static final int splash_bg_start = 0x7f0607e5;
    public static final int splash_white = 0x7f0607e6;
    public static final int splash_white_eight = 0x7f0607e7;
    /**
     * Entry 0x7e9 follows splash_white_eight at 0x7e7, so entry 0x7e8 has no constant here.
     */
    public static final int switch_off_disable_emui_dark = 0x7f0607e9;
    public static final int switch_off_disable_emui_translucent = 0x7f0607ea;
    public static final int switch_thumb_disabled_material_dark = 0x7f0607eb;
    public static final int switch_thumb_disabled_material_light = 0x7f0607ec;
    public static final int switch_thumb_material_dark = 0x7f0607ed;
    public static final int switch_thumb_material_light = 0x7f0607ee;
    public static final int switch_thumb_normal_material_dark = 0x7f0607ef;
    public static final int switch_thumb_normal_material_light = 0x7f0607f0;
    public static final int switch_track_off_bg_emui = 0x7f0607f1;
    public static final int switch_track_off_bg_emui_dark = 0x7f0607f2;
    public static final int switch_track_off_bg_emui_disable = 0x7f0607f3;
    public static final int switch_track_off_bg_emui_translucent = 0x7f0607f4;
    public static final int t = 0x7f0607f5;
    /**
     * This identifier and tab_titile_corlor below must be referenced exactly as spelled; a near
     * spelling names no field here.
     */
    public static final int tab_text_color_narmal = 0x7f0607f6;
    public static final int tab_titile_corlor = 0x7f0607f7;
    public static final int tab_view_normal_color = 0x7f0607f8;
    public static final int tab_view_select_color = 0x7f0607f9;
    public static final int tab_view_transvestite_color = 0x7f0607fa;
    public static final int tab_view_underline_color = 0x7f0607fb;
    public static final int text_color1 = 0x7f0607fc;
    public static final int text_color2 = 0x7f0607fd;
    public static final int text_color3 = 0x7f0607fe;
    public static final int text_herf = 0x7f0607ff;
    public static final int time_title = 0x7f060800;
    public static final int time_title_alpha = 0x7f060801;
    public static final int title_bar_unnormal_color = 0x7f060802;
    public static final int tooltip_background_dark = 0x7f060803;
    public static final int tooltip_background_light = 0x7f060804;
    public static final int top_content_big_publishtime_color = 0x7f060805;
    public static final int top_content_big_summary_color = 0x7f060806;
    public static final int top_content_small_bg = 0x7f060807;
    public static final int transparent = 0x7f060808;
    /**
     * Entry 0x813 follows transparent at 0x808, so the ten entries 0x809 to 0x812 have no constant
     * here. As with the color_ names, the hex in this name is not its value.
     */
    public static final int upsdk_blue_text_007dff = 0x7f060813;
    public static final int upsdk_category_button_select_pressed = 0x7f060814;
    /**
     * Entry 0x819 follows upsdk_category_button_select_pressed at 0x814, so the four entries 0x815
     * to 0x818 have no constant here.
     */
    public static final int upsdk_white = 0x7f060819;
    public static final int user_bg_center = 0x7f06081a;
    public static final int user_bg_end = 0x7f06081b;
    public static final int user_bg_start = 0x7f06081c;
    public static final int video_background = 0x7f06081d;
    /**
     * Entry 0x821 follows video_background at 0x81d, so the three entries 0x81e to 0x820 have no
     * constant here.
     */
    public static final int view_shopcart_bottom_bg = 0x7f060821;
    public static final int view_shopcart_bottom_bg2 = 0x7f060822;
    /**
     * Entry 0x823. In id order the jallevio_ names come after the view_ names and before vote_, so
     * at this point id order does not follow name order. A name must not be found by searching the
     * ids, nor an id by a name's place in an alphabetical list.
     */
    public static final int jallevio_default_red = 0x7f060823;
    public static final int jallevio_default_red_hm = 0x7f060824;
    public static final int jallevio_default_red_hm_five = 0x7f060825;
    public static final int jallevio_disabled_text_color = 0x7f060826;
    /**
     * Entry 0x827, separate from color_jallevio_red (0x116) and jallevio_default_red (0x823).
     */
    public static final int jallevio_reply_red = 0x7f060827;
    public static final int jallevio_white = 0x7f060828;
    /**
     * Entry 0x829 follows jallevio_white at 0x828, so the ids go on rising after the jallevio_
     * block.
     */
    public static final int vote_count_layout_bg = 0x7f060829;
    /**
     * Several white constants live in this class, under separate names and ids: white, CS_white,
     * emui_white, exo_white, hwpush_white, splash_white, upsdk_white and jallevio_white. Each one
     * resolves on its own, and none of them is an alias of another.
     */
    public static final int white = 0x7f06082a;
    /**
     * Entry 0x82b, an id separate from splash_white_eight (0x7e7), even though both names end in
     * white_eight.
     */
    public static final int white_eight = 0x7f06082b;
    public static final int white_fifty = 0x7f06082c;
    public static final int white_forty = 0x7f06082d;
    public static final int white_net_error = 0x7f06082e;
    /**
     * white_ninty (0x82f) follows the same rule as black_ninty: it is its own field and has to be
     * referenced exactly as written.
     */
    public static final int white_ninty = 0x7f06082f;
    public static final int white_sixty = 0x7f060830;
    public static final int white_ten = 0x7f060831;
    public static final int white_thirty = 0x7f060832;
    public static final int white_trans = 0x7f060833;
    public static final int white_twenty = 0x7f060834;
    public static final int window_info_divider_color = 0x7f060835;
    public static final int without_product = 0x7f060836;
    /**
     * Entry 0x837 (2103), the highest entry in the class. The 2038 constants spread over the 2104
     * entry values from 0 to 2103, which leaves the 66 values that have no constant.
     */
    public static final int you_might_like_blue = 0x7f060837;
}
