/*
 * Holds a fixed table of 334 named int constants and has no methods and no mutable state. Callers
 * read a field by name and get its number. Each field is a compile-time constant, so readers get
 * the number copied into their own compiled code, and the order in which classes load never
 * affects what they see. The values form two ascending runs that together span 2131232886 to
 * 2131233266. The class cannot be instantiated, so the static fields are its whole use.
 */
package com.jallevio.client.message;

/**
 * Declared final with only a private constructor, so the type serves purely as a namespace for
 * static fields, and no instance or subclass of it can be made from outside. The dollar sign is an
 * ordinary identifier character in Java, so R$drawable here is a top-level class name rather than
 * a nested one, and it is referenced by that exact spelling.
 */
public final class R$drawable {
    /**
     * This empty private constructor replaces the public default one Java would otherwise
     * generate, so new R$drawable() compiles nowhere outside this class. Nothing in the class
     * calls it, which leaves every field reachable only as R$drawable.name.
     */
    private R$drawable() {
    }
    /**
     * First of two runs of values. From here to wx_logo the numbers climb from 2131233153 to
     * 2131233266, strictly increasing in declaration order, and the other run sits wholly below
     * this one. Each field is a static final int with a literal initializer, which makes it a
     * constant variable. Code that reads it gets the literal compiled into its own class file, so
     * callers see a changed number here only after they too are recompiled.
     */
    public static final int submission_button_background_select = 2131233153;
    public static final int subtab_actived_left = 2131233154;
    public static final int subtab_actived_middle = 2131233155;
    public static final int subtab_actived_right = 2131233156;
    public static final int subtab_divider = 2131233157;
    public static final int subtab_left_selector = 2131233158;
    public static final int subtab_middle_selector = 2131233159;
    public static final int subtab_normal_left = 2131233160;
    public static final int subtab_normal_middle = 2131233161;
    public static final int subtab_normal_right = 2131233162;
    public static final int subtab_right_selector = 2131233163;
    public static final int subtab_textcolor_selector = 2131233164;
    public static final int subtab_textcolor_selector_cn = 2131233165;
    /**
     * switch_off is 2131233167 while the field above holds 2131233165, so 2131233166 belongs to no
     * field here. Because of such steps, a field's value cannot be worked out from its position:
     * this run holds 68 fields across the 114 numbers from 2131233153 to 2131233266, leaving 46 of
     * them unheld.
     */
    public static final int switch_off = 2131233167;
    public static final int switch_on = 2131233168;
    public static final int tab_view_underline_dark_shpe = 2131233169;
    public static final int tab_view_underline_red = 2131233170;
    public static final int tab_view_underline_shap = 2131233171;
    public static final int tab_view_underline_white_shpe = 2131233172;
    public static final int team_number_rect = 2131233173;
    public static final int team_share = 2131233174;
    public static final int test_level_drawable = 2131233175;
    /**
     * tooltip_frame_dark jumps from 2131233175 to 2131233178, a step of three, so two numbers
     * between them are held by no field in this class. Code that derives one value from another by
     * adding an offset would land on such an unheld number, whereas reading each field by name
     * does not.
     */
    public static final int tooltip_frame_dark = 2131233178;
    public static final int tooltip_frame_light = 2131233179;
    public static final int ugc_anonymous_selector = 2131233181;
    /**
     * This is the largest step in the file. ugc_anonymous_selector is 2131233181 and user_head_bg
     * is 2131233211, so the 29 numbers from 2131233182 through 2131233210 have no field here. A
     * table keyed on these values cannot assume they are dense.
     */
    public static final int user_head_bg = 2131233211;
    public static final int user_icon = 2131233212;
    public static final int users = 2131233213;
    /**
     * video_backward_icon at 2131233215 skips 2131233214, and a few lines down
     * video_dialog_progress at 2131233218 skips 2131233217. The video_ fields are adjacent in the
     * listing but not in value.
     */
    public static final int video_backward_icon = 2131233215;
    public static final int video_brightness_6_white_36dp = 2131233216;
    public static final int video_dialog_progress = 2131233218;
    public static final int video_dialog_progress_bg = 2131233219;
    public static final int video_forward_icon = 2131233220;
    public static final int video_mute_off = 2131233221;
    public static final int video_mute_on = 2131233222;
    public static final int video_seek_progress = 2131233223;
    public static final int video_seek_thumb = 2131233224;
    public static final int video_seek_thumb_normal = 2131233225;
    public static final int video_seek_thumb_pressed = 2131233226;
    public static final int video_stop = 2131233227;
    public static final int video_volume_icon = 2131233228;
    public static final int video_volume_progress_bg = 2131233229;
    public static final int violet_bg = 2131233230;
    /**
     * The jallevio_ fields break the alphabetical order of names kept above, sitting between
     * violet_bg and volume_normal. Their values still follow on: jallevio_discover_share is
     * 2131233231, one above violet_bg at 2131233230. This run keeps value order, not name order.
     */
    public static final int jallevio_discover_share = 2131233231;
    public static final int jallevio_hm_bg_poster_card = 2131233232;
    /**
     * jallevio_hm_icon_checkbox_selected at 2131233234 follows 2131233232, so 2131233233 has no
     * field. Its unselected partner takes the next number, 2131233235.
     */
    public static final int jallevio_hm_icon_checkbox_selected = 2131233234;
    public static final int jallevio_hm_icon_checkbox_unselected = 2131233235;
    public static final int jallevio_hm_icon_comment_like_white = 2131233236;
    public static final int jallevio_hm_icon_detail = 2131233237;
    /**
     * jallevio_hm_installment_selected at 2131233241 comes after jallevio_hm_icon_detail at
     * 2131233237, a step of four that leaves 2131233238 to 2131233240 without a field. The
     * selected and unselected pair again take two adjacent numbers.
     */
    public static final int jallevio_hm_installment_selected = 2131233241;
    public static final int jallevio_hm_installment_unselected = 2131233242;
    public static final int jallevio_hm_preferential_hui = 2131233243;
    public static final int jallevio_hm_preferential_red = 2131233244;
    /**
     * jallevio_icon is 2131233246, two above jallevio_hm_preferential_red at 2131233244. As elsewhere, a
     * missing ID in the sequence is not a field that can be assumed to exist.
     */
    public static final int jallevio_icon = 2131233246;
    public static final int jallevio_logo_red = 2131233247;
    public static final int jallevio_share_icon = 2131233248;
    public static final int volume_normal = 2131233249;
    public static final int volume_silence = 2131233250;
    public static final int vote_photo_detail = 2131233251;
    public static final int vote_photo_success = 2131233252;
    /**
     * warn_orange_bg at 2131233256 follows vote_photo_success at 2131233252, leaving three numbers
     * unheld, and webview_progress two lines down skips 2131233257.
     */
    public static final int warn_orange_bg = 2131233256;
    public static final int webview_progress = 2131233258;
    public static final int weibosdk_common_shadow_top = 2131233259;
    public static final int weibosdk_empty_failed = 2131233260;
    public static final int white_corner_16 = 2131233261;
    public static final int white_corner_8 = 2131233262;
    public static final int without_infomation = 2131233263;
    /**
     * wx_logo closes the first run with the highest value in the file, 2131233266, after
     * 2131233264 and 2131233265 go unheld. The two runs do not overlap and each is strictly
     * increasing, so no two names share a number. A comparison against one of these constants
     * therefore cannot match a second name.
     */
    public static final int wx_logo = 2131233266;
    /**
     * The second run starts here, and its first value, 2131232886, is the lowest in the file, so
     * declaration order is not numeric order overall. From here to start_select, the 266 fields
     * take every number from 2131232886 through 2131233151 with no gap: 2131233151 minus
     * 2131232886 is 265, plus one gives 266. Across both runs, 334 fields cover 381 numbers, and
     * the 47 unheld ones are the 46 gaps of the first run plus 2131233152.
     */
    public static final int src_assets_member_unaccalimed_icon = 2131232886;
    public static final int src_assets_member_vmallactive = 2131232887;
    public static final int src_assets_member_vmalldefault = 2131232888;
    public static final int src_assets_member_vprodiscounttag = 2131232889;
    public static final int src_assets_member_vprostatus1 = 2131232890;
    public static final int src_assets_member_vprostatus2 = 2131232891;
    public static final int src_assets_member_vprostatus3 = 2131232892;
    public static final int src_assets_member_vprostatus4 = 2131232893;
    public static final int src_assets_member_vprostatus5 = 2131232894;
    public static final int src_assets_member_vprostatus6 = 2131232895;
    public static final int src_assets_member_vprostatusbg1 = 2131232896;
    public static final int src_assets_member_vprostatusbg2 = 2131232897;
    public static final int src_assets_member_vprostatusbg3 = 2131232898;
    /**
     * The names go bg1, bg2, bg3, bg5, but the values do not skip: bg3 is 2131232898 and bg5 is
     * 2131232899. A digit in a name is therefore no guide to its number, and this class has no bg4
     * field.
     */
    public static final int src_assets_member_vprostatusbg5 = 2131232899;
    /**
     * From here the src_assets_ group prefixes appear in alphabetical order, from messagecenter
     * through mp, notice, personal, productdetail, productorder, search, seckill, shop,
     * shoppingcart, snauth and user to vui. The numbers stay gapless across every group. Inserting
     * a field mid-run while keeping it gapless would shift every later number by one, and readers
     * compiled against the old numbers would keep using them.
     */
    public static final int src_assets_messagecenter_activity = 2131232900;
    public static final int src_assets_messagecenter_customerservice = 2131232901;
    public static final int src_assets_messagecenter_default_image = 2131232902;
    public static final int src_assets_messagecenter_merchantmessage = 2131232903;
    public static final int src_assets_messagecenter_nomessage = 2131232904;
    public static final int src_assets_messagecenter_othermerchant = 2131232905;
    public static final int src_assets_messagecenter_vproservice = 2131232906;
    public static final int src_assets_mp_arrow_right = 2131232907;
    public static final int src_assets_mp_clear_close = 2131232908;
    public static final int src_assets_mp_close = 2131232909;
    public static final int src_assets_mp_closelight = 2131232910;
    public static final int src_assets_mp_float_line = 2131232911;
    public static final int src_assets_mp_gridlayout = 2131232912;
    public static final int src_assets_mp_guide = 2131232913;
    public static final int src_assets_mp_home = 2131232914;
    public static final int src_assets_mp_icon_spot_r = 2131232915;
    public static final int src_assets_mp_listlayout = 2131232916;
    public static final int src_assets_mp_more = 2131232917;
    public static final int src_assets_mp_mp_barcode_viewfinder = 2131232918;
    public static final int src_assets_mp_mp_car_order = 2131232919;
    public static final int src_assets_mp_mp_collect_info = 2131232920;
    public static final int src_assets_mp_mp_icon_tick = 2131232921;
    public static final int src_assets_mp_mp_info_circle = 2131232922;
    public static final int src_assets_mp_mp_personal_info_list = 2131232923;
    public static final int src_assets_mp_mp_pre_address_location = 2131232924;
    public static final int src_assets_mp_mp_privacy = 2131232925;
    public static final int src_assets_mp_mp_queue_address = 2131232926;
    public static final int src_assets_mp_mp_reservation_record = 2131232927;
    public static final int src_assets_mp_mp_scan = 2131232928;
    public static final int src_assets_mp_mp_setting = 2131232929;
    public static final int src_assets_mp_mp_small_close = 2131232930;
    public static final int src_assets_mp_mp_third_sdk_list = 2131232931;
    public static final int src_assets_mp_mp_third_share = 2131232932;
    public static final int src_assets_mp_mp_union_pay = 2131232933;
    public static final int src_assets_mp_mp_wechat_pay = 2131232934;
    public static final int src_assets_mp_mp_wx_credit = 2131232935;
    public static final int src_assets_mp_newview = 2131232936;
    public static final int src_assets_mp_play = 2131232937;
    public static final int src_assets_mp_search = 2131232938;
    public static final int src_assets_mp_share = 2131232939;
    public static final int src_assets_mp_shop_qrcode = 2131232940;
    public static final int src_assets_mp_starhalf = 2131232941;
    public static final int src_assets_mp_starlight = 2131232942;
    public static final int src_assets_mp_starred = 2131232943;
    public static final int src_assets_mp_thumbsup = 2131232944;
    public static final int src_assets_mp_thumbupred = 2131232945;
    public static final int src_assets_mp_toast = 2131232946;
    public static final int src_assets_mp_view = 2131232947;
    public static final int src_assets_notice_vouchersempty = 2131232948;
    public static final int src_assets_personal_harmony_login_default = 2131232949;
    public static final int src_assets_personal_harmony_unlogin_default = 2131232950;
    public static final int src_assets_personal_head_bg_new = 2131232951;
    public static final int src_assets_personal_head_bg_new_pad = 2131232952;
    public static final int src_assets_personal_head_bg_new_pad_s = 2131232953;
    public static final int src_assets_personal_head_v_pro = 2131232954;
    public static final int src_assets_personal_head_v_pro_pad = 2131232955;
    public static final int src_assets_personal_head_v_pro_pad_s = 2131232956;
    public static final int src_assets_personal_headebgpc = 2131232957;
    public static final int src_assets_personal_ic_avatar = 2131232958;
    public static final int src_assets_personal_ic_coupon = 2131232959;
    public static final int src_assets_personal_ic_coupon_count = 2131232960;
    /**
     * Light and _dark variants are separate constants with neighbouring numbers, here 2131232960
     * and 2131232961. Nothing in this class links the two, so a caller choosing between them must
     * name each one.
     */
    public static final int src_assets_personal_ic_coupon_count_dark = 2131232961;
    public static final int src_assets_personal_ic_level = 2131232962;
    public static final int src_assets_personal_ic_medal = 2131232963;
    public static final int src_assets_personal_ic_point_count = 2131232964;
    public static final int src_assets_personal_ic_point_count_dark = 2131232965;
    public static final int src_assets_personal_ic_promotion_code_count = 2131232966;
    public static final int src_assets_personal_ic_promotion_code_count_dark = 2131232967;
    public static final int src_assets_personal_ic_voucher = 2131232968;
    public static final int src_assets_personal_ic_voucher_count = 2131232969;
    public static final int src_assets_personal_ic_voucher_count_dark = 2131232970;
    public static final int src_assets_personal_on_bg = 2131232971;
    public static final int src_assets_personal_on_bg_pad = 2131232972;
    public static final int src_assets_personal_on_bg_pad_s = 2131232973;
    public static final int src_assets_personal_sign_no = 2131232974;
    public static final int src_assets_personal_sign_yes = 2131232975;
    public static final int src_assets_personal_upbg = 2131232976;
    public static final int src_assets_personal_upbgpad = 2131232977;
    public static final int src_assets_personal_upbgpads = 2131232978;
    public static final int src_assets_personal_v_avater = 2131232979;
    public static final int src_assets_personal_v_bg = 2131232980;
    public static final int src_assets_personal_vgpad = 2131232981;
    /**
     * productdetail is the largest prefix group. From 2131232982 here to
     * src_assets_productdetail_waitshipment at 2131233063 it holds 82 consecutive numbers: 81
     * steps plus the first.
     */
    public static final int src_assets_productdetail_3dguide = 2131232982;
    public static final int src_assets_productdetail_arputtop = 2131232983;
    public static final int src_assets_productdetail_background_gradation = 2131232984;
    public static final int src_assets_productdetail_buttonmodebg = 2131232985;
    public static final int src_assets_productdetail_categorizationicon = 2131232986;
    public static final int src_assets_productdetail_check = 2131232987;
    public static final int src_assets_productdetail_check_assessment = 2131232988;
    public static final int src_assets_productdetail_check_dark = 2131232989;
    public static final int src_assets_productdetail_check_disabled = 2131232990;
    public static final int src_assets_productdetail_checked = 2131232991;
    public static final int src_assets_productdetail_checked_assessment = 2131232992;
    public static final int src_assets_productdetail_chickiconapk = 2131232993;
    public static final int src_assets_productdetail_claimedpaymember = 2131232994;
    public static final int src_assets_productdetail_collo = 2131232995;
    public static final int src_assets_productdetail_colloicontop = 2131232996;
    public static final int src_assets_productdetail_compareothericon = 2131232997;
    public static final int src_assets_productdetail_convic_add = 2131232998;
    public static final int src_assets_productdetail_convic_add_unusable = 2131232999;
    public static final int src_assets_productdetail_convic_subtract = 2131233000;
    public static final int src_assets_productdetail_convic_subtract_unusable = 2131233001;
    public static final int src_assets_productdetail_customer = 2131233002;
    public static final int src_assets_productdetail_dark_twocircleicon = 2131233003;
    public static final int src_assets_productdetail_defaultface = 2131233004;
    public static final int src_assets_productdetail_deliveryicon = 2131233005;
    public static final int src_assets_productdetail_endedpaymember = 2131233006;
    public static final int src_assets_productdetail_finishedpaymember = 2131233007;
    public static final int src_assets_productdetail_fire = 2131233008;
    public static final int src_assets_productdetail_giftcoupon = 2131233009;
    public static final int src_assets_productdetail_hartshopping = 2131233010;
    public static final int src_assets_productdetail_homeicon = 2131233011;
    public static final int src_assets_productdetail_ic_add_dark = 2131233012;
    public static final int src_assets_productdetail_ic_add_unusable_dark = 2131233013;
    public static final int src_assets_productdetail_ic_bottomsheet_del = 2131233014;
    public static final int src_assets_productdetail_ic_bottomsheet_del_dark = 2131233015;
    public static final int src_assets_productdetail_ic_cross_flag = 2131233016;
    public static final int src_assets_productdetail_ic_public_back = 2131233017;
    public static final int src_assets_productdetail_ic_search = 2131233018;
    public static final int src_assets_productdetail_ic_subtract_dark = 2131233019;
    public static final int src_assets_productdetail_ic_subtract_unusable_dark = 2131233020;
    public static final int src_assets_productdetail_ic_user_portrait = 2131233021;
    public static final int src_assets_productdetail_ic_vshopest = 2131233022;
    public static final int src_assets_productdetail_icon_right_black = 2131233023;
    public static final int src_assets_productdetail_img_novshopest = 2131233024;
    public static final int src_assets_productdetail_limitseckill = 2131233025;
    public static final int src_assets_productdetail_live_inter_gif = 2131233026;
    public static final int src_assets_productdetail_logo = 2131233027;
    public static final int src_assets_productdetail_main_logo = 2131233028;
    public static final int src_assets_productdetail_mask_left = 2131233029;
    public static final int src_assets_productdetail_mask_left_dark = 2131233030;
    public static final int src_assets_productdetail_mask_right = 2131233031;
    public static final int src_assets_productdetail_mask_right_dark = 2131233032;
    public static final int src_assets_productdetail_mineicon = 2131233033;
    public static final int src_assets_productdetail_mpshare = 2131233034;
    public static final int src_assets_productdetail_newlimitseckill = 2131233035;
    public static final int src_assets_productdetail_newsuperseckill = 2131233036;
    public static final int src_assets_productdetail_noimage = 2131233037;
    public static final int src_assets_productdetail_noinstallationpackage = 2131233038;
    public static final int src_assets_productdetail_nolocation = 2131233039;
    public static final int src_assets_productdetail_norecord = 2131233040;
    public static final int src_assets_productdetail_nosearchresult = 2131233041;
    public static final int src_assets_productdetail_notstartb = 2131233042;
    public static final int src_assets_productdetail_notstartpaymember = 2131233043;
    public static final int src_assets_productdetail_notstartr = 2131233044;
    public static final int src_assets_productdetail_paydeposit = 2131233045;
    public static final int src_assets_productdetail_payfinalamount = 2131233046;
    public static final int src_assets_productdetail_placeholder = 2131233047;
    public static final int src_assets_productdetail_rank = 2131233048;
    public static final int src_assets_productdetail_searchicon = 2131233049;
    public static final int src_assets_productdetail_searchnoresult = 2131233050;
    public static final int src_assets_productdetail_servicegray = 2131233051;
    public static final int src_assets_productdetail_serviceimagebackground = 2131233052;
    public static final int src_assets_productdetail_serviceimagebackgroundback = 2131233053;
    public static final int src_assets_productdetail_serviceinnericon = 2131233054;
    public static final int src_assets_productdetail_servicered = 2131233055;
    public static final int src_assets_productdetail_small = 2131233056;
    public static final int src_assets_productdetail_superseckill = 2131233057;
    public static final int src_assets_productdetail_twocircleicon = 2131233058;
    public static final int src_assets_productdetail_unauthorized = 2131233059;
    public static final int src_assets_productdetail_user = 2131233060;
    public static final int src_assets_productdetail_vs = 2131233061;
    public static final int src_assets_productdetail_vs_dark = 2131233062;
    public static final int src_assets_productdetail_waitshipment = 2131233063;
    /**
     * The three productorder fields take 2131233064 to 2131233066, directly after the last
     * productdetail number, so the run stays gapless across a change of prefix.
     */
    public static final int src_assets_productorder_calendar_switch_close = 2131233064;
    public static final int src_assets_productorder_calendar_switch_close_deep = 2131233065;
    public static final int src_assets_productorder_calendar_switch_open = 2131233066;
    public static final int src_assets_search_01dark = 2131233067;
    public static final int src_assets_search_02dark = 2131233068;
    public static final int src_assets_search_03dark = 2131233069;
    public static final int src_assets_search_ai_empty_h5 = 2131233070;
    public static final int src_assets_search_ic_empty_content = 2131233071;
    public static final int src_assets_search_icsearch = 2131233072;
    public static final int src_assets_search_noshopping = 2131233073;
    public static final int src_assets_seckill_cateweb = 2131233074;
    public static final int src_assets_seckill_fire = 2131233075;
    public static final int src_assets_seckill_sellout = 2131233076;
    public static final int src_assets_seckill_tabbg = 2131233077;
    public static final int src_assets_shop_bottomsheet_close = 2131233078;
    public static final int src_assets_shop_brand_bg_default = 2131233079;
    public static final int src_assets_shop_brand_modal_title = 2131233080;
    public static final int src_assets_shop_brand_part_border = 2131233081;
    public static final int src_assets_shop_brand_top_bg = 2131233082;
    public static final int src_assets_shop_brand_top_bg_dark = 2131233083;
    public static final int src_assets_shop_bubble_tips = 2131233084;
    public static final int src_assets_shop_bubble_tips_dark = 2131233085;
    public static final int src_assets_shop_collect_popup_bg = 2131233086;
    public static final int src_assets_shop_collect_popup_bg_pc = 2131233087;
    public static final int src_assets_shop_collect_popup_close = 2131233088;
    public static final int src_assets_shop_collect_received = 2131233089;
    public static final int src_assets_shop_collect_received_pc = 2131233090;
    public static final int src_assets_shop_couponpopupbg = 2131233091;
    public static final int src_assets_shop_couponpopupbtn = 2131233092;
    public static final int src_assets_shop_ic_dislike = 2131233093;
    public static final int src_assets_shop_ic_dislike_dark = 2131233094;
    public static final int src_assets_shop_ic_empty = 2131233095;
    public static final int src_assets_shop_ic_like = 2131233096;
    public static final int src_assets_shop_ic_photo = 2131233097;
    public static final int src_assets_shop_ic_play = 2131233098;
    public static final int src_assets_shop_not_receive = 2131233099;
    public static final int src_assets_shop_not_sign = 2131233100;
    public static final int src_assets_shop_not_sign_dark = 2131233101;
    public static final int src_assets_shop_notyet = 2131233102;
    public static final int src_assets_shop_received = 2131233103;
    public static final int src_assets_shop_received_btn_bg = 2131233104;
    public static final int src_assets_shop_sec_kill = 2131233105;
    public static final int src_assets_shop_shopshoppingcart = 2131233106;
    public static final int src_assets_shop_signed = 2131233107;
    public static final int src_assets_shop_signed_not_receive = 2131233108;
    public static final int src_assets_shop_slider = 2131233109;
    public static final int src_assets_shop_wait_sign = 2131233110;
    public static final int src_assets_shoppingcart_complete_dark = 2131233111;
    public static final int src_assets_shoppingcart_convemptycart = 2131233112;
    public static final int src_assets_shoppingcart_converrornetwork = 2131233113;
    public static final int src_assets_shoppingcart_convic_checkbox_enabled_drakmode = 2131233114;
    public static final int src_assets_shoppingcart_convloading = 2131233115;
    public static final int src_assets_shoppingcart_convlogo_app = 2131233116;
    public static final int src_assets_shoppingcart_convmain_logo = 2131233117;
    public static final int src_assets_shoppingcart_hmbackpng = 2131233118;
    public static final int src_assets_shoppingcart_hmbackpngdark = 2131233119;
    public static final int src_assets_shoppingcart_hmclosepng = 2131233120;
    public static final int src_assets_shoppingcart_hmcompletepng = 2131233121;
    public static final int src_assets_shoppingcart_hmnotselect = 2131233122;
    public static final int src_assets_shoppingcart_hmrightrow = 2131233123;
    public static final int src_assets_shoppingcart_hmselect = 2131233124;
    public static final int src_assets_shoppingcart_hmselectdark = 2131233125;
    public static final int src_assets_shoppingcart_hmslidedelete = 2131233126;
    public static final int src_assets_shoppingcart_nocontent = 2131233127;
    public static final int src_assets_shoppingcart_priff_drakmode = 2131233128;
    public static final int src_assets_snauth_img_background_gradation = 2131233129;
    public static final int src_assets_snauth_img_chickiconapk = 2131233130;
    public static final int src_assets_snauth_img_darkhmsselect = 2131233131;
    public static final int src_assets_snauth_img_hmselect = 2131233132;
    public static final int src_assets_snauth_img_step1 = 2131233133;
    public static final int src_assets_snauth_img_step2 = 2131233134;
    public static final int src_assets_user_bg14 = 2131233135;
    public static final int src_assets_user_bg66 = 2131233136;
    public static final int src_assets_user_ic_public_privacy = 2131233137;
    /**
     * src_assets_user_ic_jallevio_logo at 2131233138 is listed after ic_public_privacy at
     * 2131233137 even though j sorts before p. Within a prefix group, the listing follows value,
     * not name.
     */
    public static final int src_assets_user_ic_jallevio_logo = 2131233138;
    public static final int src_assets_user_icon35 = 2131233139;
    public static final int src_assets_user_iconvip = 2131233140;
    public static final int src_assets_user_img_not_logged_pc = 2131233141;
    public static final int src_assets_vui_bgdark = 2131233142;
    public static final int src_assets_vui_bglight = 2131233143;
    /**
     * The star_ and start_ fields drop the src_assets_ prefix yet keep the run going: star_normal
     * is 2131233144, one above src_assets_vui_bglight at 2131233143.
     */
    public static final int star_normal = 2131233144;
    public static final int star_select = 2131233145;
    public static final int start_half = 2131233146;
    public static final int start_half_with_bg = 2131233147;
    public static final int start_logo = 2131233148;
    public static final int start_normal = 2131233149;
    public static final int start_normal_with_bg = 2131233150;
    /**
     * start_select holds 2131233151, the top of the second run. The first run picks up at
     * 2131233153 with submission_button_background_select, and no field holds 2131233152. A search
     * for the largest value must therefore reach wx_logo, not stop at the last field declared.
     */
    public static final int start_select = 2131233151;
}
