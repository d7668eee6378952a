/*
 * Defines compile-time integer IDs for drawable resources, with one public static final int per
 * image or shape, for use wherever an Android drawable resource ID is expected. Each value uses
 * the 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08, and a 16-bit entry index. Every
 * constant here therefore starts with 0x7f08. The class keeps no state and has no methods, and the
 * values rise in declaration order. These are constant variables, so javac copies each value into
 * any class that reads it, and a changed value reaches a caller only when that caller is
 * recompiled.
 */
package com.jallevio.client.search;

/**
 * Final, so nothing can extend it, and its members are read statically by their exact name, for
 * example R$drawable.star_select, rather than through any object.
 */
public final class R$drawable {

    /**
     * Decoding example: 0x7f080875 splits into package 0x7f, type 0x08 and entry 0x0875, which is
     * 2048 + 117 = 2165 in decimal. The resource table finds the image by that entry index, not by
     * the field name.
     */
    public static final int src_assets_member_topbg = 0x7f080875;

    /**
     * From the first constant through subtab_textcolor_selector (0x7f080875 to 0x7f08098c), each
     * value is exactly one more than the one above it. Neighbour arithmetic holds only inside that
     * run.
     */
    public static final int src_assets_member_unaccalimed_icon = 0x7f080876;
    public static final int src_assets_member_vmallactive = 0x7f080877;
    public static final int src_assets_member_vmalldefault = 0x7f080878;
    public static final int src_assets_member_vprodiscounttag = 0x7f080879;
    /**
     * vprostatus1 to vprostatus6 take six consecutive IDs, 0x7f08087a to 0x7f08087f. For n from 1
     * to 6 the value equals 0x7f08087a + (n - 1); n = 4 gives 0x7f08087d. This works only because
     * no other entry sits between them.
     */
    public static final int src_assets_member_vprostatus1 = 0x7f08087a;
    public static final int src_assets_member_vprostatus2 = 0x7f08087b;
    public static final int src_assets_member_vprostatus3 = 0x7f08087c;
    public static final int src_assets_member_vprostatus4 = 0x7f08087d;
    public static final int src_assets_member_vprostatus5 = 0x7f08087e;
    public static final int src_assets_member_vprostatus6 = 0x7f08087f;
    /**
     * The background set is numbered 1, 2, 3 and 5 with no bg4, yet its IDs 0x7f080880 to
     * 0x7f080883 are consecutive, so bg5 is the base plus 3, not plus 4. A status-to-ID formula
     * that fits vprostatus1 to 6 gives wrong results here, and statuses 4 and 6 have no background
     * constant.
     */
    public static final int src_assets_member_vprostatusbg1 = 0x7f080880;
    public static final int src_assets_member_vprostatusbg2 = 0x7f080881;
    public static final int src_assets_member_vprostatusbg3 = 0x7f080882;
    public static final int src_assets_member_vprostatusbg5 = 0x7f080883;
    /**
     * The message-center entries continue the same run, 0x7f080884 to 0x7f08088a. The value exists
     * only in this source, so code that stores the int rather than the name depends on that number
     * staying the same.
     */
    public static final int src_assets_messagecenter_activity = 0x7f080884;
    public static final int src_assets_messagecenter_customerservice = 0x7f080885;
    public static final int src_assets_messagecenter_default_image = 0x7f080886;
    public static final int src_assets_messagecenter_merchantmessage = 0x7f080887;
    public static final int src_assets_messagecenter_nomessage = 0x7f080888;
    public static final int src_assets_messagecenter_othermerchant = 0x7f080889;
    public static final int src_assets_messagecenter_vproservice = 0x7f08088a;
    /**
     * The mp group spans 0x7f08088b to 0x7f0808b3, which is 0x28 + 1 = 41 entries. Names with a
     * doubled mp_mp segment are separate constants from single-prefix ones, for example mp_close
     * at 0x7f08088d versus mp_mp_small_close at 0x7f0808a2.
     */
    public static final int src_assets_mp_arrow_right = 0x7f08088b;
    public static final int src_assets_mp_clear_close = 0x7f08088c;
    public static final int src_assets_mp_close = 0x7f08088d;
    public static final int src_assets_mp_closelight = 0x7f08088e;
    public static final int src_assets_mp_float_line = 0x7f08088f;
    public static final int src_assets_mp_gridlayout = 0x7f080890;
    public static final int src_assets_mp_guide = 0x7f080891;
    public static final int src_assets_mp_home = 0x7f080892;
    public static final int src_assets_mp_icon_spot_r = 0x7f080893;
    public static final int src_assets_mp_listlayout = 0x7f080894;
    public static final int src_assets_mp_more = 0x7f080895;
    public static final int src_assets_mp_mp_barcode_viewfinder = 0x7f080896;
    public static final int src_assets_mp_mp_car_order = 0x7f080897;
    public static final int src_assets_mp_mp_collect_info = 0x7f080898;
    public static final int src_assets_mp_mp_icon_tick = 0x7f080899;
    public static final int src_assets_mp_mp_info_circle = 0x7f08089a;
    public static final int src_assets_mp_mp_personal_info_list = 0x7f08089b;
    public static final int src_assets_mp_mp_pre_address_location = 0x7f08089c;
    public static final int src_assets_mp_mp_privacy = 0x7f08089d;
    public static final int src_assets_mp_mp_queue_address = 0x7f08089e;
    public static final int src_assets_mp_mp_reservation_record = 0x7f08089f;
    public static final int src_assets_mp_mp_scan = 0x7f0808a0;
    public static final int src_assets_mp_mp_setting = 0x7f0808a1;
    public static final int src_assets_mp_mp_small_close = 0x7f0808a2;
    public static final int src_assets_mp_mp_third_sdk_list = 0x7f0808a3;
    public static final int src_assets_mp_mp_third_share = 0x7f0808a4;
    public static final int src_assets_mp_mp_union_pay = 0x7f0808a5;
    public static final int src_assets_mp_mp_wechat_pay = 0x7f0808a6;
    public static final int src_assets_mp_mp_wx_credit = 0x7f0808a7;
    public static final int src_assets_mp_newview = 0x7f0808a8;
    public static final int src_assets_mp_play = 0x7f0808a9;
    public static final int src_assets_mp_search = 0x7f0808aa;
    public static final int src_assets_mp_share = 0x7f0808ab;
    public static final int src_assets_mp_shop_qrcode = 0x7f0808ac;
    public static final int src_assets_mp_starhalf = 0x7f0808ad;
    public static final int src_assets_mp_starlight = 0x7f0808ae;
    public static final int src_assets_mp_starred = 0x7f0808af;
    public static final int src_assets_mp_thumbsup = 0x7f0808b0;
    public static final int src_assets_mp_thumbupred = 0x7f0808b1;
    public static final int src_assets_mp_toast = 0x7f0808b2;
    public static final int src_assets_mp_view = 0x7f0808b3;
    public static final int src_assets_notice_vouchersempty = 0x7f0808b4;
    /**
     * The logged-in and logged-out default images sit at adjacent IDs, 0x7f0808b5 and 0x7f0808b6.
     * The int carries no login state, so the code that reads these constants must pick between
     * them.
     */
    public static final int src_assets_personal_harmony_login_default = 0x7f0808b5;
    public static final int src_assets_personal_harmony_unlogin_default = 0x7f0808b6;
    /**
     * Three sizes of one header background follow in a row: base, _pad and _pad_s at 0x7f0808b7,
     * 0x7f0808b8 and 0x7f0808b9. The same triple repeats for head_v_pro and on_bg, so a caller
     * choosing by screen class names the specific constant it needs.
     */
    public static final int src_assets_personal_head_bg_new = 0x7f0808b7;
    public static final int src_assets_personal_head_bg_new_pad = 0x7f0808b8;
    public static final int src_assets_personal_head_bg_new_pad_s = 0x7f0808b9;
    public static final int src_assets_personal_head_v_pro = 0x7f0808ba;
    public static final int src_assets_personal_head_v_pro_pad = 0x7f0808bb;
    public static final int src_assets_personal_head_v_pro_pad_s = 0x7f0808bc;
    public static final int src_assets_personal_headebgpc = 0x7f0808bd;
    public static final int src_assets_personal_ic_avatar = 0x7f0808be;
    public static final int src_assets_personal_ic_coupon = 0x7f0808bf;
    /**
     * The counter icons come in light and _dark pairs, each dark ID one above its light partner,
     * for example ic_coupon_count at 0x7f0808c0 and ic_coupon_count_dark at 0x7f0808c1. That
     * offset holds for the coupon, point, promotion code and voucher counters but is not a rule of
     * the class, so look each name up rather than adding one.
     */
    public static final int src_assets_personal_ic_coupon_count = 0x7f0808c0;
    public static final int src_assets_personal_ic_coupon_count_dark = 0x7f0808c1;
    public static final int src_assets_personal_ic_level = 0x7f0808c2;
    public static final int src_assets_personal_ic_medal = 0x7f0808c3;
    public static final int src_assets_personal_ic_point_count = 0x7f0808c4;
    public static final int src_assets_personal_ic_point_count_dark = 0x7f0808c5;
    public static final int src_assets_personal_ic_promotion_code_count = 0x7f0808c6;
    public static final int src_assets_personal_ic_promotion_code_count_dark = 0x7f0808c7;
    public static final int src_assets_personal_ic_voucher = 0x7f0808c8;
    public static final int src_assets_personal_ic_voucher_count = 0x7f0808c9;
    public static final int src_assets_personal_ic_voucher_count_dark = 0x7f0808ca;
    public static final int src_assets_personal_on_bg = 0x7f0808cb;
    public static final int src_assets_personal_on_bg_pad = 0x7f0808cc;
    public static final int src_assets_personal_on_bg_pad_s = 0x7f0808cd;
    public static final int src_assets_personal_sign_no = 0x7f0808ce;
    public static final int src_assets_personal_sign_yes = 0x7f0808cf;
    public static final int src_assets_personal_upbg = 0x7f0808d0;
    public static final int src_assets_personal_upbgpad = 0x7f0808d1;
    public static final int src_assets_personal_upbgpads = 0x7f0808d2;
    public static final int src_assets_personal_v_avater = 0x7f0808d3;
    public static final int src_assets_personal_v_bg = 0x7f0808d4;
    public static final int src_assets_personal_vgpad = 0x7f0808d5;
    /**
     * The productdetail group runs from 0x7f0808d6 to 0x7f080927, which is 0x51 + 1 = 82 entries.
     * It is the largest prefix group declared here.
     */
    public static final int src_assets_productdetail_3dguide = 0x7f0808d6;
    public static final int src_assets_productdetail_arputtop = 0x7f0808d7;
    public static final int src_assets_productdetail_background_gradation = 0x7f0808d8;
    public static final int src_assets_productdetail_buttonmodebg = 0x7f0808d9;
    public static final int src_assets_productdetail_categorizationicon = 0x7f0808da;
    public static final int src_assets_productdetail_check = 0x7f0808db;
    public static final int src_assets_productdetail_check_assessment = 0x7f0808dc;
    public static final int src_assets_productdetail_check_dark = 0x7f0808dd;
    public static final int src_assets_productdetail_check_disabled = 0x7f0808de;
    public static final int src_assets_productdetail_checked = 0x7f0808df;
    public static final int src_assets_productdetail_checked_assessment = 0x7f0808e0;
    public static final int src_assets_productdetail_chickiconapk = 0x7f0808e1;
    public static final int src_assets_productdetail_claimedpaymember = 0x7f0808e2;
    public static final int src_assets_productdetail_collo = 0x7f0808e3;
    public static final int src_assets_productdetail_colloicontop = 0x7f0808e4;
    public static final int src_assets_productdetail_compareothericon = 0x7f0808e5;
    public static final int src_assets_productdetail_convic_add = 0x7f0808e6;
    public static final int src_assets_productdetail_convic_add_unusable = 0x7f0808e7;
    public static final int src_assets_productdetail_convic_subtract = 0x7f0808e8;
    public static final int src_assets_productdetail_convic_subtract_unusable = 0x7f0808e9;
    public static final int src_assets_productdetail_customer = 0x7f0808ea;
    public static final int src_assets_productdetail_dark_twocircleicon = 0x7f0808eb;
    public static final int src_assets_productdetail_defaultface = 0x7f0808ec;
    public static final int src_assets_productdetail_deliveryicon = 0x7f0808ed;
    public static final int src_assets_productdetail_endedpaymember = 0x7f0808ee;
    public static final int src_assets_productdetail_finishedpaymember = 0x7f0808ef;
    public static final int src_assets_productdetail_fire = 0x7f0808f0;
    public static final int src_assets_productdetail_giftcoupon = 0x7f0808f1;
    public static final int src_assets_productdetail_hartshopping = 0x7f0808f2;
    public static final int src_assets_productdetail_homeicon = 0x7f0808f3;
    /**
     * The dark stepper icons use an ic_ prefix while their light counterparts use convic_.
     * convic_add is 0x7f0808e6 against ic_add_dark at 0x7f0808f4 (offset 14), while the subtract
     * pair is 0x7f0808e8 and 0x7f0808fb (offset 19). No fixed offset maps a light icon to its dark
     * one.
     */
    public static final int src_assets_productdetail_ic_add_dark = 0x7f0808f4;
    public static final int src_assets_productdetail_ic_add_unusable_dark = 0x7f0808f5;
    public static final int src_assets_productdetail_ic_bottomsheet_del = 0x7f0808f6;
    public static final int src_assets_productdetail_ic_bottomsheet_del_dark = 0x7f0808f7;
    public static final int src_assets_productdetail_ic_cross_flag = 0x7f0808f8;
    public static final int src_assets_productdetail_ic_public_back = 0x7f0808f9;
    public static final int src_assets_productdetail_ic_search = 0x7f0808fa;
    public static final int src_assets_productdetail_ic_subtract_dark = 0x7f0808fb;
    public static final int src_assets_productdetail_ic_subtract_unusable_dark = 0x7f0808fc;
    public static final int src_assets_productdetail_ic_user_portrait = 0x7f0808fd;
    public static final int src_assets_productdetail_ic_vshopest = 0x7f0808fe;
    public static final int src_assets_productdetail_icon_right_black = 0x7f0808ff;
    public static final int src_assets_productdetail_img_novshopest = 0x7f080900;
    public static final int src_assets_productdetail_limitseckill = 0x7f080901;
    public static final int src_assets_productdetail_live_inter_gif = 0x7f080902;
    public static final int src_assets_productdetail_logo = 0x7f080903;
    public static final int src_assets_productdetail_main_logo = 0x7f080904;
    public static final int src_assets_productdetail_mask_left = 0x7f080905;
    public static final int src_assets_productdetail_mask_left_dark = 0x7f080906;
    public static final int src_assets_productdetail_mask_right = 0x7f080907;
    public static final int src_assets_productdetail_mask_right_dark = 0x7f080908;
    public static final int src_assets_productdetail_mineicon = 0x7f080909;
    public static final int src_assets_productdetail_mpshare = 0x7f08090a;
    public static final int src_assets_productdetail_newlimitseckill = 0x7f08090b;
    public static final int src_assets_productdetail_newsuperseckill = 0x7f08090c;
    public static final int src_assets_productdetail_noimage = 0x7f08090d;
    public static final int src_assets_productdetail_noinstallationpackage = 0x7f08090e;
    public static final int src_assets_productdetail_nolocation = 0x7f08090f;
    public static final int src_assets_productdetail_norecord = 0x7f080910;
    public static final int src_assets_productdetail_nosearchresult = 0x7f080911;
    public static final int src_assets_productdetail_notstartb = 0x7f080912;
    public static final int src_assets_productdetail_notstartpaymember = 0x7f080913;
    public static final int src_assets_productdetail_notstartr = 0x7f080914;
    public static final int src_assets_productdetail_paydeposit = 0x7f080915;
    public static final int src_assets_productdetail_payfinalamount = 0x7f080916;
    public static final int src_assets_productdetail_placeholder = 0x7f080917;
    public static final int src_assets_productdetail_rank = 0x7f080918;
    public static final int src_assets_productdetail_searchicon = 0x7f080919;
    public static final int src_assets_productdetail_searchnoresult = 0x7f08091a;
    public static final int src_assets_productdetail_servicegray = 0x7f08091b;
    public static final int src_assets_productdetail_serviceimagebackground = 0x7f08091c;
    public static final int src_assets_productdetail_serviceimagebackgroundback = 0x7f08091d;
    public static final int src_assets_productdetail_serviceinnericon = 0x7f08091e;
    public static final int src_assets_productdetail_servicered = 0x7f08091f;
    public static final int src_assets_productdetail_small = 0x7f080920;
    public static final int src_assets_productdetail_superseckill = 0x7f080921;
    public static final int src_assets_productdetail_twocircleicon = 0x7f080922;
    public static final int src_assets_productdetail_unauthorized = 0x7f080923;
    public static final int src_assets_productdetail_user = 0x7f080924;
    public static final int src_assets_productdetail_vs = 0x7f080925;
    public static final int src_assets_productdetail_vs_dark = 0x7f080926;
    public static final int src_assets_productdetail_waitshipment = 0x7f080927;
    public static final int src_assets_productorder_calendar_switch_close = 0x7f080928;
    public static final int src_assets_productorder_calendar_switch_close_deep = 0x7f080929;
    public static final int src_assets_productorder_calendar_switch_open = 0x7f08092a;
    /**
     * The search dark images 01dark to 03dark are consecutive, 0x7f08092b to 0x7f08092d. Decoded,
     * 0x7f08092b has entry index 0x092b, which is 2304 + 43 = 2347 in decimal.
     */
    public static final int src_assets_search_01dark = 0x7f08092b;
    public static final int src_assets_search_02dark = 0x7f08092c;
    public static final int src_assets_search_03dark = 0x7f08092d;
    public static final int src_assets_search_ai_empty_h5 = 0x7f08092e;
    public static final int src_assets_search_ic_empty_content = 0x7f08092f;
    public static final int src_assets_search_icsearch = 0x7f080930;
    public static final int src_assets_search_noshopping = 0x7f080931;
    public static final int src_assets_seckill_cateweb = 0x7f080932;
    public static final int src_assets_seckill_fire = 0x7f080933;
    public static final int src_assets_seckill_sellout = 0x7f080934;
    public static final int src_assets_seckill_tabbg = 0x7f080935;
    public static final int src_assets_shop_bottomsheet_close = 0x7f080936;
    public static final int src_assets_shop_brand_bg_default = 0x7f080937;
    public static final int src_assets_shop_brand_modal_title = 0x7f080938;
    public static final int src_assets_shop_brand_part_border = 0x7f080939;
    public static final int src_assets_shop_brand_top_bg = 0x7f08093a;
    public static final int src_assets_shop_brand_top_bg_dark = 0x7f08093b;
    public static final int src_assets_shop_bubble_tips = 0x7f08093c;
    public static final int src_assets_shop_bubble_tips_dark = 0x7f08093d;
    /**
     * The shop entries keep the _pc and _dark variants as their own constants next to the base
     * name, for example collect_popup_bg at 0x7f08093e beside collect_popup_bg_pc at 0x7f08093f.
     */
    public static final int src_assets_shop_collect_popup_bg = 0x7f08093e;
    public static final int src_assets_shop_collect_popup_bg_pc = 0x7f08093f;
    public static final int src_assets_shop_collect_popup_close = 0x7f080940;
    public static final int src_assets_shop_collect_received = 0x7f080941;
    public static final int src_assets_shop_collect_received_pc = 0x7f080942;
    public static final int src_assets_shop_couponpopupbg = 0x7f080943;
    public static final int src_assets_shop_couponpopupbtn = 0x7f080944;
    public static final int src_assets_shop_ic_dislike = 0x7f080945;
    public static final int src_assets_shop_ic_dislike_dark = 0x7f080946;
    public static final int src_assets_shop_ic_empty = 0x7f080947;
    public static final int src_assets_shop_ic_like = 0x7f080948;
    public static final int src_assets_shop_ic_photo = 0x7f080949;
    public static final int src_assets_shop_ic_play = 0x7f08094a;
    public static final int src_assets_shop_not_receive = 0x7f08094b;
    public static final int src_assets_shop_not_sign = 0x7f08094c;
    public static final int src_assets_shop_not_sign_dark = 0x7f08094d;
    public static final int src_assets_shop_notyet = 0x7f08094e;
    public static final int src_assets_shop_received = 0x7f08094f;
    public static final int src_assets_shop_received_btn_bg = 0x7f080950;
    public static final int src_assets_shop_sec_kill = 0x7f080951;
    public static final int src_assets_shop_shopshoppingcart = 0x7f080952;
    public static final int src_assets_shop_signed = 0x7f080953;
    public static final int src_assets_shop_signed_not_receive = 0x7f080954;
    public static final int src_assets_shop_slider = 0x7f080955;
    public static final int src_assets_shop_wait_sign = 0x7f080956;
    public static final int src_assets_shoppingcart_complete_dark = 0x7f080957;
    public static final int src_assets_shoppingcart_convemptycart = 0x7f080958;
    public static final int src_assets_shoppingcart_converrornetwork = 0x7f080959;
    public static final int src_assets_shoppingcart_convic_checkbox_enabled_drakmode = 0x7f08095a;
    public static final int src_assets_shoppingcart_convloading = 0x7f08095b;
    public static final int src_assets_shoppingcart_convlogo_app = 0x7f08095c;
    public static final int src_assets_shoppingcart_convmain_logo = 0x7f08095d;
    public static final int src_assets_shoppingcart_hmbackpng = 0x7f08095e;
    public static final int src_assets_shoppingcart_hmbackpngdark = 0x7f08095f;
    public static final int src_assets_shoppingcart_hmclosepng = 0x7f080960;
    public static final int src_assets_shoppingcart_hmcompletepng = 0x7f080961;
    public static final int src_assets_shoppingcart_hmnotselect = 0x7f080962;
    public static final int src_assets_shoppingcart_hmrightrow = 0x7f080963;
    public static final int src_assets_shoppingcart_hmselect = 0x7f080964;
    public static final int src_assets_shoppingcart_hmselectdark = 0x7f080965;
    public static final int src_assets_shoppingcart_hmslidedelete = 0x7f080966;
    public static final int src_assets_shoppingcart_nocontent = 0x7f080967;
    public static final int src_assets_shoppingcart_priff_drakmode = 0x7f080968;
    public static final int src_assets_snauth_img_background_gradation = 0x7f080969;
    public static final int src_assets_snauth_img_chickiconapk = 0x7f08096a;
    public static final int src_assets_snauth_img_darkhmsselect = 0x7f08096b;
    public static final int src_assets_snauth_img_hmselect = 0x7f08096c;
    public static final int src_assets_snauth_img_step1 = 0x7f08096d;
    public static final int src_assets_snauth_img_step2 = 0x7f08096e;
    public static final int src_assets_user_bg14 = 0x7f08096f;
    public static final int src_assets_user_bg66 = 0x7f080970;
    public static final int src_assets_user_ic_public_privacy = 0x7f080971;
    public static final int src_assets_user_ic_jallevio_logo = 0x7f080972;
    public static final int src_assets_user_icon35 = 0x7f080973;
    public static final int src_assets_user_iconvip = 0x7f080974;
    public static final int src_assets_user_img_not_logged_pc = 0x7f080975;
    public static final int src_assets_vui_bgdark = 0x7f080976;
    public static final int src_assets_vui_bglight = 0x7f080977;
    /**
     * The star_ and start_ families are separate entries with different IDs, for example
     * star_select at 0x7f080979 versus start_select at 0x7f08097f. Each spelling resolves to its
     * own image, so a reference must use the name exactly as declared.
     */
    public static final int star_normal = 0x7f080978;
    public static final int star_select = 0x7f080979;
    public static final int start_half = 0x7f08097a;
    public static final int start_half_with_bg = 0x7f08097b;
    public static final int start_logo = 0x7f08097c;
    public static final int start_normal = 0x7f08097d;
    public static final int start_normal_with_bg = 0x7f08097e;
    public static final int start_select = 0x7f08097f;
    public static final int startup_skip = 0x7f080980;
    /**
     * The int does not show whether an entry is a bitmap or an XML drawable. Every ID here has
     * type byte 0x08 whatever file lies behind it, so a caller cannot branch on the kind of
     * drawable from these values.
     */
    public static final int submission_button_background_select = 0x7f080981;
    public static final int subtab_actived_left = 0x7f080982;
    public static final int subtab_actived_middle = 0x7f080983;
    public static final int subtab_actived_right = 0x7f080984;
    public static final int subtab_divider = 0x7f080985;
    public static final int subtab_left_selector = 0x7f080986;
    public static final int subtab_middle_selector = 0x7f080987;
    public static final int subtab_normal_left = 0x7f080988;
    public static final int subtab_normal_middle = 0x7f080989;
    public static final int subtab_normal_right = 0x7f08098a;
    public static final int subtab_right_selector = 0x7f08098b;
    public static final int subtab_textcolor_selector = 0x7f08098c;
    /**
     * The consecutive run ends here. After subtab_textcolor_selector at 0x7f08098c the next value
     * is 0x7f08098f, and entries 0x98d and 0x98e are not declared in this class. From this point
     * on, neighbouring constants cannot be assumed to be one apart.
     */
    public static final int switch_off = 0x7f08098f;
    public static final int switch_on = 0x7f080990;
    public static final int tab_view_underline_dark_shpe = 0x7f080991;
    public static final int tab_view_underline_red = 0x7f080992;
    public static final int tab_view_underline_shap = 0x7f080993;
    public static final int tab_view_underline_white_shpe = 0x7f080994;
    public static final int team_number_rect = 0x7f080995;
    public static final int team_share = 0x7f080996;
    public static final int test_level_drawable = 0x7f080997;
    /**
     * The values skip again, from test_level_drawable at 0x7f080997 to 0x7f08099a.
     * ugc_anonymous_selector then sits at 0x7f08099d after another gap.
     */
    public static final int tooltip_frame_dark = 0x7f08099a;
    public static final int tooltip_frame_light = 0x7f08099b;
    public static final int ugc_anonymous_selector = 0x7f08099d;
    /**
     * This is the largest jump in the class: from 0x7f08099d to 0x7f0809bb, a difference of 0x1e
     * or 30, with no constants declared in between.
     */
    public static final int user_head_bg = 0x7f0809bb;
    public static final int user_icon = 0x7f0809bc;
    public static final int users = 0x7f0809bd;
    /**
     * The seek-thumb base, _normal and _pressed images are three separate IDs, 0x7f0809c8 to
     * 0x7f0809ca. Code that wants a particular pressed or normal look passes that specific
     * constant.
     */
    public static final int video_seek_thumb = 0x7f0809c8;
    public static final int video_seek_thumb_normal = 0x7f0809c9;
    public static final int video_seek_thumb_pressed = 0x7f0809ca;
    public static final int video_stop = 0x7f0809cb;
    /**
     * From violet_bg onward the values keep rising while the names switch to the jallevio_ prefix,
     * so numeric order here does not follow name order. If ordering matters, sort or search by
     * value rather than by name.
     */
    public static final int violet_bg = 0x7f0809ce;
    public static final int jallevio_discover_share = 0x7f0809cf;
    public static final int jallevio_hm_bg_poster_card = 0x7f0809d0;
    /**
     * The jallevio_hm entries have gaps between them: 0x7f0809d0, 0x7f0809d2, 0x7f0809d3,
     * 0x7f0809d5, then 0x7f0809d9. Their entry indices cannot be worked out from a neighbour.
     */
    public static final int jallevio_hm_icon_checkbox_selected = 0x7f0809d2;
    public static final int jallevio_hm_icon_checkbox_unselected = 0x7f0809d3;
    public static final int jallevio_hm_icon_detail = 0x7f0809d5;
    /**
     * The installment selected and unselected pair is adjacent, 0x7f0809d9 and 0x7f0809da. So are
     * preferential_hui and preferential_red, at 0x7f0809db and 0x7f0809dc.
     */
    public static final int jallevio_hm_installment_selected = 0x7f0809d9;
    public static final int jallevio_hm_installment_unselected = 0x7f0809da;
    public static final int jallevio_hm_preferential_hui = 0x7f0809db;
    public static final int jallevio_hm_preferential_red = 0x7f0809dc;
    public static final int jallevio_icon = 0x7f0809de;
    public static final int jallevio_logo_red = 0x7f0809df;
    public static final int jallevio_share_icon = 0x7f0809e0;
    public static final int volume_normal = 0x7f0809e1;
    public static final int volume_silence = 0x7f0809e2;
    public static final int vote_photo_detail = 0x7f0809e3;
    public static final int vote_photo_success = 0x7f0809e4;
    public static final int warn_orange_bg = 0x7f0809e8;
    public static final int webview_progress = 0x7f0809ea;
    public static final int weibosdk_common_shadow_top = 0x7f0809eb;
    public static final int weibosdk_empty_failed = 0x7f0809ec;
    /**
     * The corner number in white_corner_16 and white_corner_8 is part of the identifier only. The
     * two consecutive IDs, 0x7f0809ed and 0x7f0809ee, carry no radius a caller could read from the
     * value.
     */
    public static final int white_corner_16 = 0x7f0809ed;
    public static final int white_corner_8 = 0x7f0809ee;
    public static final int without_infomation = 0x7f0809ef;
    /**
     * This is the last and highest value in the class, 0x7f0809f2. Its entry is 0x09f2, or 2304 +
     * 242 = 2546, three above without_infomation at 0x7f0809ef.
     */
    public static final int wx_logo = 0x7f0809f2;

    /**
     * Private, so no code outside the class can construct one. With no instance fields, an object
     * would hold nothing, and every use goes through the static constants.
     */
    private R$drawable() {
    }
}
