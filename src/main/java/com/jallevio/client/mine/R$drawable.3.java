/*
 * Maps drawable names to fixed int ids, one public static final int per name, with no methods and
 * no mutable state. Every value shares the upper half 0x7F08, and the fields are declared in
 * strictly ascending order of value, from 0x7F080169 up to 0x7F0809F2, so no two names share an
 * id. Callers read a field by name and pass the int on. Because each value is a constant
 * expression, javac copies it into every class that reads it, so a changed value here reaches
 * those classes only once they are recompiled.
 */
package com.jallevio.client.mine;

/**
 * Final, with only a private constructor, so the class serves purely as a namespace for the ids.
 * Fields are ordered by numeric value, not alphabetically. That is why the jallevio_ names sit
 * between violet_bg and volume_normal.
 */
public final class R$drawable {
    /**
     * In Android's resource id layout, the top byte 0x7F and the next byte 0x08 select the package
     * and the resource type, and the low 16 bits, here 0x0169, select the entry. The matching on
     * state below is 0x016C, three entries later rather than one, so each id must be read from its
     * own field and never reached by adding an offset.
     */
    public static final int cbtn_check_off_normal_one = 0x7F080169;
    
    public static final int cbtn_check_on_normal_one = 0x7F08016C;
    
    /**
     * Between 0x7F08016C and this value there are 0x34C (844) positions that no field in this
     * class uses. The first four fields are scattered this way, and the dense run of ids only
     * begins at 0x7F080877.
     */
    public static final int icon_more_share = 0x7F0804B9;
    
    public static final int share_money = 0x7F080748;
    
    /**
     * From here down to start_select at 0x7F08097F the ids run without a single gap. 0x97F minus
     * 0x877 plus 1 is 0x109, which is 265 consecutive fields, one every two lines from here to
     * start_select. Inside this run a position fixes the id, but nothing outside the run keeps
     * that property.
     */
    public static final int src_assets_member_vmallactive = 0x7F080877;
    
    public static final int src_assets_member_vmalldefault = 0x7F080878;
    
    public static final int src_assets_member_vprodiscounttag = 0x7F080879;
    
    /**
     * vprostatus1 to vprostatus6 happen to equal 0x7F08087A plus the suffix minus one. For
     * example, suffix 6 gives 0x7F08087A + 5 = 0x7F08087F, the value declared for vprostatus6.
     */
    public static final int src_assets_member_vprostatus1 = 0x7F08087A;
    
    public static final int src_assets_member_vprostatus2 = 0x7F08087B;
    
    public static final int src_assets_member_vprostatus3 = 0x7F08087C;
    
    public static final int src_assets_member_vprostatus4 = 0x7F08087D;
    
    public static final int src_assets_member_vprostatus5 = 0x7F08087E;
    
    public static final int src_assets_member_vprostatus6 = 0x7F08087F;
    
    public static final int src_assets_member_vprostatusbg1 = 0x7F080880;
    
    public static final int src_assets_member_vprostatusbg2 = 0x7F080881;
    
    public static final int src_assets_member_vprostatusbg3 = 0x7F080882;
    
    /**
     * The bg suffixes jump from 3 to 5 while the ids do not. bg3 is 0x7F080882 and bg5 is
     * 0x7F080883, not 0x884, so the trailing digit cannot be used to compute an id, unlike the
     * vprostatus series above.
     */
    public static final int src_assets_member_vprostatusbg5 = 0x7F080883;
    
    /**
     * The messagecenter group fills 0x884 to 0x88A, seven ids in declaration order, and runs
     * straight into the mp group at 0x88B with no gap.
     */
    public static final int src_assets_messagecenter_activity = 0x7F080884;
    
    public static final int src_assets_messagecenter_customerservice = 0x7F080885;
    
    public static final int src_assets_messagecenter_default_image = 0x7F080886;
    
    public static final int src_assets_messagecenter_merchantmessage = 0x7F080887;
    
    public static final int src_assets_messagecenter_nomessage = 0x7F080888;
    
    public static final int src_assets_messagecenter_othermerchant = 0x7F080889;
    
    public static final int src_assets_messagecenter_vproservice = 0x7F08088A;
    
    public static final int src_assets_mp_arrow_right = 0x7F08088B;
    
    public static final int src_assets_mp_clear_close = 0x7F08088C;
    
    public static final int src_assets_mp_close = 0x7F08088D;
    
    public static final int src_assets_mp_closelight = 0x7F08088E;
    
    public static final int src_assets_mp_float_line = 0x7F08088F;
    
    public static final int src_assets_mp_gridlayout = 0x7F080890;
    
    public static final int src_assets_mp_guide = 0x7F080891;
    
    public static final int src_assets_mp_home = 0x7F080892;
    
    public static final int src_assets_mp_icon_spot_r = 0x7F080893;
    
    public static final int src_assets_mp_listlayout = 0x7F080894;
    
    public static final int src_assets_mp_more = 0x7F080895;
    
    /**
     * The doubled mp_mp_ segment is part of the declared name. This field and the seventeen after
     * it down to wx_credit all carry it, so any code that builds one of these names as a string
     * must include both mp segments to match.
     */
    public static final int src_assets_mp_mp_barcode_viewfinder = 0x7F080896;
    
    public static final int src_assets_mp_mp_car_order = 0x7F080897;
    
    public static final int src_assets_mp_mp_collect_info = 0x7F080898;
    
    public static final int src_assets_mp_mp_icon_tick = 0x7F080899;
    
    public static final int src_assets_mp_mp_info_circle = 0x7F08089A;
    
    public static final int src_assets_mp_mp_personal_info_list = 0x7F08089B;
    
    public static final int src_assets_mp_mp_pre_address_location = 0x7F08089C;
    
    public static final int src_assets_mp_mp_privacy = 0x7F08089D;
    
    public static final int src_assets_mp_mp_queue_address = 0x7F08089E;
    
    public static final int src_assets_mp_mp_reservation_record = 0x7F08089F;
    
    public static final int src_assets_mp_mp_scan = 0x7F0808A0;
    
    public static final int src_assets_mp_mp_setting = 0x7F0808A1;
    
    public static final int src_assets_mp_mp_small_close = 0x7F0808A2;
    
    public static final int src_assets_mp_mp_third_sdk_list = 0x7F0808A3;
    
    public static final int src_assets_mp_mp_third_share = 0x7F0808A4;
    
    public static final int src_assets_mp_mp_union_pay = 0x7F0808A5;
    
    public static final int src_assets_mp_mp_wechat_pay = 0x7F0808A6;
    
    public static final int src_assets_mp_mp_wx_credit = 0x7F0808A7;
    
    public static final int src_assets_mp_newview = 0x7F0808A8;
    
    public static final int src_assets_mp_play = 0x7F0808A9;
    
    public static final int src_assets_mp_search = 0x7F0808AA;
    
    public static final int src_assets_mp_share = 0x7F0808AB;
    
    public static final int src_assets_mp_shop_qrcode = 0x7F0808AC;
    
    public static final int src_assets_mp_starhalf = 0x7F0808AD;
    
    public static final int src_assets_mp_starlight = 0x7F0808AE;
    
    public static final int src_assets_mp_starred = 0x7F0808AF;
    
    public static final int src_assets_mp_thumbsup = 0x7F0808B0;
    
    public static final int src_assets_mp_thumbupred = 0x7F0808B1;
    
    public static final int src_assets_mp_toast = 0x7F0808B2;
    
    public static final int src_assets_mp_view = 0x7F0808B3;
    
    /**
     * notice_vouchersempty at 0x8B4 is the only notice_ entry here. It sits between the last mp id
     * at 0x8B3 and the first personal id at 0x8B5.
     */
    public static final int src_assets_notice_vouchersempty = 0x7F0808B4;
    
    public static final int src_assets_personal_harmony_login_default = 0x7F0808B5;
    
    public static final int src_assets_personal_harmony_unlogin_default = 0x7F0808B6;
    
    /**
     * The personal header backgrounds come as triples on consecutive ids in the order base, _pad,
     * _pad_s: 0x8B7, 0x8B8, 0x8B9 for head_bg_new, and 0x8BA to 0x8BC for head_v_pro.
     */
    public static final int src_assets_personal_head_bg_new = 0x7F0808B7;
    
    public static final int src_assets_personal_head_bg_new_pad = 0x7F0808B8;
    
    public static final int src_assets_personal_head_bg_new_pad_s = 0x7F0808B9;
    
    public static final int src_assets_personal_head_v_pro = 0x7F0808BA;
    
    public static final int src_assets_personal_head_v_pro_pad = 0x7F0808BB;
    
    public static final int src_assets_personal_head_v_pro_pad_s = 0x7F0808BC;
    
    public static final int src_assets_personal_headebgpc = 0x7F0808BD;
    
    public static final int src_assets_personal_ic_avatar = 0x7F0808BE;
    
    public static final int src_assets_personal_ic_coupon = 0x7F0808BF;
    
    /**
     * This light counter and its _dark partner sit on adjacent ids, 0x8C0 and 0x8C1. The point,
     * promotion code and voucher counters follow the same pattern at 0x8C4/0x8C5, 0x8C6/0x8C7 and
     * 0x8C9/0x8CA. This does not hold everywhere; see check_dark below.
     */
    public static final int src_assets_personal_ic_coupon_count = 0x7F0808C0;
    
    public static final int src_assets_personal_ic_coupon_count_dark = 0x7F0808C1;
    
    public static final int src_assets_personal_ic_level = 0x7F0808C2;
    
    public static final int src_assets_personal_ic_medal = 0x7F0808C3;
    
    public static final int src_assets_personal_ic_point_count = 0x7F0808C4;
    
    public static final int src_assets_personal_ic_point_count_dark = 0x7F0808C5;
    
    public static final int src_assets_personal_ic_promotion_code_count = 0x7F0808C6;
    
    public static final int src_assets_personal_ic_promotion_code_count_dark = 0x7F0808C7;
    
    public static final int src_assets_personal_ic_voucher = 0x7F0808C8;
    
    public static final int src_assets_personal_ic_voucher_count = 0x7F0808C9;
    
    public static final int src_assets_personal_ic_voucher_count_dark = 0x7F0808CA;
    
    public static final int src_assets_personal_on_bg = 0x7F0808CB;
    
    public static final int src_assets_personal_on_bg_pad = 0x7F0808CC;
    
    public static final int src_assets_personal_on_bg_pad_s = 0x7F0808CD;
    
    /**
     * sign_no and sign_yes are the adjacent ids 0x8CE and 0x8CF, with no before yes, as the fields
     * are in alphabetical and id order alike.
     */
    public static final int src_assets_personal_sign_no = 0x7F0808CE;
    
    public static final int src_assets_personal_sign_yes = 0x7F0808CF;
    
    /**
     * upbg, upbgpad and upbgpads spell their variants with no underscores, unlike the _pad and
     * _pad_s triples above. A name built from one pattern will not find the other. The three ids
     * are still consecutive, 0x8D0 to 0x8D2.
     */
    public static final int src_assets_personal_upbg = 0x7F0808D0;
    
    public static final int src_assets_personal_upbgpad = 0x7F0808D1;
    
    public static final int src_assets_personal_upbgpads = 0x7F0808D2;
    
    public static final int src_assets_personal_v_avater = 0x7F0808D3;
    
    public static final int src_assets_personal_v_bg = 0x7F0808D4;
    
    public static final int src_assets_personal_vgpad = 0x7F0808D5;
    
    /**
     * The productdetail group runs from 0x8D6 here to waitshipment at 0x927. 0x927 minus 0x8D6
     * plus 1 is 0x52, so it holds 82 fields, the largest single prefix in this class.
     */
    public static final int src_assets_productdetail_3dguide = 0x7F0808D6;
    
    public static final int src_assets_productdetail_arputtop = 0x7F0808D7;
    
    public static final int src_assets_productdetail_background_gradation = 0x7F0808D8;
    
    public static final int src_assets_productdetail_buttonmodebg = 0x7F0808D9;
    
    public static final int src_assets_productdetail_categorizationicon = 0x7F0808DA;
    
    /**
     * check and check_dark are not adjacent. check_assessment at 0x7F0808DC sits between 0x8DB and
     * 0x8DD, so adding one to a light id does not give its dark id.
     */
    public static final int src_assets_productdetail_check = 0x7F0808DB;
    
    public static final int src_assets_productdetail_check_assessment = 0x7F0808DC;
    
    public static final int src_assets_productdetail_check_dark = 0x7F0808DD;
    
    public static final int src_assets_productdetail_check_disabled = 0x7F0808DE;
    
    public static final int src_assets_productdetail_checked = 0x7F0808DF;
    
    public static final int src_assets_productdetail_checked_assessment = 0x7F0808E0;
    
    public static final int src_assets_productdetail_chickiconapk = 0x7F0808E1;
    
    public static final int src_assets_productdetail_claimedpaymember = 0x7F0808E2;
    
    public static final int src_assets_productdetail_collo = 0x7F0808E3;
    
    public static final int src_assets_productdetail_colloicontop = 0x7F0808E4;
    
    public static final int src_assets_productdetail_compareothericon = 0x7F0808E5;
    
    /**
     * convic_add at 0x8E6 and ic_add_dark at 0x8F4 use different prefixes as well as distant ids.
     * The add and subtract images come as four convic_ fields here, 0x8E6 to 0x8E9, and four
     * ic_…_dark fields further down.
     */
    public static final int src_assets_productdetail_convic_add = 0x7F0808E6;
    
    public static final int src_assets_productdetail_convic_add_unusable = 0x7F0808E7;
    
    public static final int src_assets_productdetail_convic_subtract = 0x7F0808E8;
    
    public static final int src_assets_productdetail_convic_subtract_unusable = 0x7F0808E9;
    
    public static final int src_assets_productdetail_customer = 0x7F0808EA;
    
    public static final int src_assets_productdetail_dark_twocircleicon = 0x7F0808EB;
    
    public static final int src_assets_productdetail_defaultface = 0x7F0808EC;
    
    public static final int src_assets_productdetail_deliveryicon = 0x7F0808ED;
    
    public static final int src_assets_productdetail_endedpaymember = 0x7F0808EE;
    
    public static final int src_assets_productdetail_finishedpaymember = 0x7F0808EF;
    
    public static final int src_assets_productdetail_fire = 0x7F0808F0;
    
    public static final int src_assets_productdetail_giftcoupon = 0x7F0808F1;
    
    public static final int src_assets_productdetail_hartshopping = 0x7F0808F2;
    
    public static final int src_assets_productdetail_homeicon = 0x7F0808F3;
    
    /**
     * The dark add and subtract set is split in two: add at 0x8F4 and 0x8F5, then three unrelated
     * entries, then subtract at 0x8FB and 0x8FC.
     */
    public static final int src_assets_productdetail_ic_add_dark = 0x7F0808F4;
    
    public static final int src_assets_productdetail_ic_add_unusable_dark = 0x7F0808F5;
    
    public static final int src_assets_productdetail_ic_bottomsheet_del = 0x7F0808F6;
    
    public static final int src_assets_productdetail_ic_bottomsheet_del_dark = 0x7F0808F7;
    
    public static final int src_assets_productdetail_ic_cross_flag = 0x7F0808F8;
    
    public static final int src_assets_productdetail_ic_public_back = 0x7F0808F9;
    
    public static final int src_assets_productdetail_ic_search = 0x7F0808FA;
    
    public static final int src_assets_productdetail_ic_subtract_dark = 0x7F0808FB;
    
    public static final int src_assets_productdetail_ic_subtract_unusable_dark = 0x7F0808FC;
    
    public static final int src_assets_productdetail_ic_user_portrait = 0x7F0808FD;
    
    public static final int src_assets_productdetail_ic_vshopest = 0x7F0808FE;
    
    public static final int src_assets_productdetail_icon_right_black = 0x7F0808FF;
    
    public static final int src_assets_productdetail_img_novshopest = 0x7F080900;
    
    public static final int src_assets_productdetail_limitseckill = 0x7F080901;
    
    public static final int src_assets_productdetail_live_inter_gif = 0x7F080902;
    
    public static final int src_assets_productdetail_logo = 0x7F080903;
    
    public static final int src_assets_productdetail_main_logo = 0x7F080904;
    
    /**
     * The four mask ids run 0x905 to 0x908 as left, left_dark, right, right_dark. Each light entry
     * is directly followed by its dark one.
     */
    public static final int src_assets_productdetail_mask_left = 0x7F080905;
    
    public static final int src_assets_productdetail_mask_left_dark = 0x7F080906;
    
    public static final int src_assets_productdetail_mask_right = 0x7F080907;
    
    public static final int src_assets_productdetail_mask_right_dark = 0x7F080908;
    
    public static final int src_assets_productdetail_mineicon = 0x7F080909;
    
    public static final int src_assets_productdetail_mpshare = 0x7F08090A;
    
    public static final int src_assets_productdetail_newlimitseckill = 0x7F08090B;
    
    public static final int src_assets_productdetail_newsuperseckill = 0x7F08090C;
    
    public static final int src_assets_productdetail_noimage = 0x7F08090D;
    
    public static final int src_assets_productdetail_noinstallationpackage = 0x7F08090E;
    
    public static final int src_assets_productdetail_nolocation = 0x7F08090F;
    
    public static final int src_assets_productdetail_norecord = 0x7F080910;
    
    public static final int src_assets_productdetail_nosearchresult = 0x7F080911;
    
    public static final int src_assets_productdetail_notstartb = 0x7F080912;
    
    public static final int src_assets_productdetail_notstartpaymember = 0x7F080913;
    
    public static final int src_assets_productdetail_notstartr = 0x7F080914;
    
    public static final int src_assets_productdetail_paydeposit = 0x7F080915;
    
    public static final int src_assets_productdetail_payfinalamount = 0x7F080916;
    
    public static final int src_assets_productdetail_placeholder = 0x7F080917;
    
    public static final int src_assets_productdetail_rank = 0x7F080918;
    
    public static final int src_assets_productdetail_searchicon = 0x7F080919;
    
    public static final int src_assets_productdetail_searchnoresult = 0x7F08091A;
    
    public static final int src_assets_productdetail_servicegray = 0x7F08091B;
    
    public static final int src_assets_productdetail_serviceimagebackground = 0x7F08091C;
    
    public static final int src_assets_productdetail_serviceimagebackgroundback = 0x7F08091D;
    
    public static final int src_assets_productdetail_serviceinnericon = 0x7F08091E;
    
    public static final int src_assets_productdetail_servicered = 0x7F08091F;
    
    public static final int src_assets_productdetail_small = 0x7F080920;
    
    public static final int src_assets_productdetail_superseckill = 0x7F080921;
    
    public static final int src_assets_productdetail_twocircleicon = 0x7F080922;
    
    public static final int src_assets_productdetail_unauthorized = 0x7F080923;
    
    public static final int src_assets_productdetail_user = 0x7F080924;
    
    public static final int src_assets_productdetail_vs = 0x7F080925;
    
    public static final int src_assets_productdetail_vs_dark = 0x7F080926;
    
    public static final int src_assets_productdetail_waitshipment = 0x7F080927;
    
    /**
     * productorder begins at 0x928, directly after the last productdetail id 0x927. It holds three
     * calendar switch entries, with close_deep placed between close and open.
     */
    public static final int src_assets_productorder_calendar_switch_close = 0x7F080928;
    
    public static final int src_assets_productorder_calendar_switch_close_deep = 0x7F080929;
    
    public static final int src_assets_productorder_calendar_switch_open = 0x7F08092A;
    
    /**
     * The numbered dark search images 01 to 03 map to the consecutive ids 0x92B to 0x92D. They are
     * the only fields here whose digit suffix lines up with id order.
     */
    public static final int src_assets_search_01dark = 0x7F08092B;
    
    public static final int src_assets_search_02dark = 0x7F08092C;
    
    public static final int src_assets_search_03dark = 0x7F08092D;
    
    public static final int src_assets_search_ai_empty_h5 = 0x7F08092E;
    
    public static final int src_assets_search_ic_empty_content = 0x7F08092F;
    
    public static final int src_assets_search_icsearch = 0x7F080930;
    
    public static final int src_assets_search_noshopping = 0x7F080931;
    
    public static final int src_assets_seckill_cateweb = 0x7F080932;
    
    public static final int src_assets_seckill_fire = 0x7F080933;
    
    public static final int src_assets_seckill_sellout = 0x7F080934;
    
    public static final int src_assets_seckill_tabbg = 0x7F080935;
    
    /**
     * The shop group covers 0x936 to 0x956. 0x956 minus 0x936 plus 1 is 0x21, giving 33 fields,
     * with no gap before shoppingcart starts at 0x957.
     */
    public static final int src_assets_shop_bottomsheet_close = 0x7F080936;
    
    public static final int src_assets_shop_brand_bg_default = 0x7F080937;
    
    public static final int src_assets_shop_brand_modal_title = 0x7F080938;
    
    public static final int src_assets_shop_brand_part_border = 0x7F080939;
    
    public static final int src_assets_shop_brand_top_bg = 0x7F08093A;
    
    public static final int src_assets_shop_brand_top_bg_dark = 0x7F08093B;
    
    public static final int src_assets_shop_bubble_tips = 0x7F08093C;
    
    public static final int src_assets_shop_bubble_tips_dark = 0x7F08093D;
    
    public static final int src_assets_shop_collect_popup_bg = 0x7F08093E;
    
    public static final int src_assets_shop_collect_popup_bg_pc = 0x7F08093F;
    
    public static final int src_assets_shop_collect_popup_close = 0x7F080940;
    
    public static final int src_assets_shop_collect_received = 0x7F080941;
    
    public static final int src_assets_shop_collect_received_pc = 0x7F080942;
    
    public static final int src_assets_shop_couponpopupbg = 0x7F080943;
    
    public static final int src_assets_shop_couponpopupbtn = 0x7F080944;
    
    /**
     * Each of ic_dislike, not_sign, brand_top_bg and bubble_tips has its _dark partner on the next
     * id. For example, 0x945 here pairs with 0x946 below.
     */
    public static final int src_assets_shop_ic_dislike = 0x7F080945;
    
    public static final int src_assets_shop_ic_dislike_dark = 0x7F080946;
    
    public static final int src_assets_shop_ic_empty = 0x7F080947;
    
    public static final int src_assets_shop_ic_like = 0x7F080948;
    
    public static final int src_assets_shop_ic_photo = 0x7F080949;
    
    public static final int src_assets_shop_ic_play = 0x7F08094A;
    
    public static final int src_assets_shop_not_receive = 0x7F08094B;
    
    public static final int src_assets_shop_not_sign = 0x7F08094C;
    
    public static final int src_assets_shop_not_sign_dark = 0x7F08094D;
    
    public static final int src_assets_shop_notyet = 0x7F08094E;
    
    public static final int src_assets_shop_received = 0x7F08094F;
    
    public static final int src_assets_shop_received_btn_bg = 0x7F080950;
    
    public static final int src_assets_shop_sec_kill = 0x7F080951;
    
    public static final int src_assets_shop_shopshoppingcart = 0x7F080952;
    
    public static final int src_assets_shop_signed = 0x7F080953;
    
    public static final int src_assets_shop_signed_not_receive = 0x7F080954;
    
    public static final int src_assets_shop_slider = 0x7F080955;
    
    public static final int src_assets_shop_wait_sign = 0x7F080956;
    
    public static final int src_assets_shoppingcart_complete_dark = 0x7F080957;
    
    public static final int src_assets_shoppingcart_convemptycart = 0x7F080958;
    
    public static final int src_assets_shoppingcart_converrornetwork = 0x7F080959;
    
    /**
     * drakmode is part of the declared name, as it is in priff_drakmode below. It differs from the
     * _dark and dark spellings used elsewhere, so string lookups must use it exactly.
     */
    public static final int src_assets_shoppingcart_convic_checkbox_enabled_drakmode = 0x7F08095A;
    
    public static final int src_assets_shoppingcart_convloading = 0x7F08095B;
    
    public static final int src_assets_shoppingcart_convlogo_app = 0x7F08095C;
    
    public static final int src_assets_shoppingcart_convmain_logo = 0x7F08095D;
    
    public static final int src_assets_shoppingcart_hmbackpng = 0x7F08095E;
    
    public static final int src_assets_shoppingcart_hmbackpngdark = 0x7F08095F;
    
    public static final int src_assets_shoppingcart_hmclosepng = 0x7F080960;
    
    public static final int src_assets_shoppingcart_hmcompletepng = 0x7F080961;
    
    public static final int src_assets_shoppingcart_hmnotselect = 0x7F080962;
    
    public static final int src_assets_shoppingcart_hmrightrow = 0x7F080963;
    
    public static final int src_assets_shoppingcart_hmselect = 0x7F080964;
    
    public static final int src_assets_shoppingcart_hmselectdark = 0x7F080965;
    
    public static final int src_assets_shoppingcart_hmslidedelete = 0x7F080966;
    
    public static final int src_assets_shoppingcart_nocontent = 0x7F080967;
    
    public static final int src_assets_shoppingcart_priff_drakmode = 0x7F080968;
    
    /**
     * snauth takes 0x969 to 0x96E. step1 and step2 are adjacent at 0x96D and 0x96E, after four img
     * entries.
     */
    public static final int src_assets_snauth_img_background_gradation = 0x7F080969;
    
    public static final int src_assets_snauth_img_chickiconapk = 0x7F08096A;
    
    public static final int src_assets_snauth_img_darkhmsselect = 0x7F08096B;
    
    public static final int src_assets_snauth_img_hmselect = 0x7F08096C;
    
    public static final int src_assets_snauth_img_step1 = 0x7F08096D;
    
    public static final int src_assets_snauth_img_step2 = 0x7F08096E;
    
    public static final int src_assets_user_bg14 = 0x7F08096F;
    
    public static final int src_assets_user_bg66 = 0x7F080970;
    
    public static final int src_assets_user_ic_public_privacy = 0x7F080971;
    
    public static final int src_assets_user_ic_jallevio_logo = 0x7F080972;
    
    public static final int src_assets_user_icon35 = 0x7F080973;
    
    public static final int src_assets_user_iconvip = 0x7F080974;
    
    public static final int src_assets_user_img_not_logged_pc = 0x7F080975;
    
    public static final int src_assets_vui_bgdark = 0x7F080976;
    
    public static final int src_assets_vui_bglight = 0x7F080977;
    
    /**
     * star_ and start_ are distinct names with distinct ids. star_normal is 0x7F080978 and
     * start_normal is 0x7F08097D, and star_select is 0x979 while start_select is 0x97F, so one set
     * cannot stand in for the other.
     */
    public static final int star_normal = 0x7F080978;
    
    public static final int star_select = 0x7F080979;
    
    public static final int start_half = 0x7F08097A;
    
    public static final int start_half_with_bg = 0x7F08097B;
    
    public static final int start_logo = 0x7F08097C;
    
    public static final int start_normal = 0x7F08097D;
    
    public static final int start_normal_with_bg = 0x7F08097E;
    
    public static final int start_select = 0x7F08097F;
    
    /**
     * The gapless run ended at start_select 0x97F. 0x7F080980 is not declared here, so this field
     * is 0x981, one past where counting on from start_select would land.
     */
    public static final int submission_button_background_select = 0x7F080981;
    
    public static final int subtab_actived_left = 0x7F080982;
    
    public static final int subtab_actived_middle = 0x7F080983;
    
    public static final int subtab_actived_right = 0x7F080984;
    
    public static final int subtab_divider = 0x7F080985;
    
    /**
     * The subtab ids group by state rather than by side. Actived left, middle and right take 0x982
     * to 0x984, then come the divider and the left and middle selectors. The normal trio takes
     * 0x988 to 0x98A, and only then does the right selector appear at 0x98B.
     */
    public static final int subtab_left_selector = 0x7F080986;
    
    public static final int subtab_middle_selector = 0x7F080987;
    
    public static final int subtab_normal_left = 0x7F080988;
    
    public static final int subtab_normal_middle = 0x7F080989;
    
    public static final int subtab_normal_right = 0x7F08098A;
    
    public static final int subtab_right_selector = 0x7F08098B;
    
    public static final int subtab_textcolor_selector = 0x7F08098C;
    
    /**
     * 0x98D and 0x98E are skipped just before this field. The switch pair itself is adjacent, off
     * at 0x98F and on at 0x990.
     */
    public static final int switch_off = 0x7F08098F;
    
    public static final int switch_on = 0x7F080990;
    
    /**
     * dark_shpe, shap and white_shpe are three separate names with ids 0x991, 0x993 and 0x994. The
     * red variant at 0x992 sits between them, and any string that selects one must use these
     * spellings exactly.
     */
    public static final int tab_view_underline_dark_shpe = 0x7F080991;
    
    public static final int tab_view_underline_red = 0x7F080992;
    
    public static final int tab_view_underline_shap = 0x7F080993;
    
    public static final int tab_view_underline_white_shpe = 0x7F080994;
    
    public static final int team_number_rect = 0x7F080995;
    
    public static final int team_share = 0x7F080996;
    
    public static final int test_level_drawable = 0x7F080997;
    
    /**
     * 0x998 and 0x999 are skipped after test_level_drawable. The two tooltip frames then sit side
     * by side, dark before light.
     */
    public static final int tooltip_frame_dark = 0x7F08099A;
    
    public static final int tooltip_frame_light = 0x7F08099B;
    
    public static final int ugc_anonymous_selector = 0x7F08099D;
    
    /**
     * After ugc_anonymous_selector at 0x99D, the next id declared is 0x9BB. 0x9BB minus 0x99D
     * minus 1 gives 29 unused values, the widest gap once the dense run has ended.
     */
    public static final int user_head_bg = 0x7F0809BB;
    
    public static final int user_icon = 0x7F0809BC;
    
    public static final int users = 0x7F0809BD;
    
    /**
     * Another 10 values, 0x9BE to 0x9C7, are skipped before this field. The three seek thumb
     * entries are then consecutive, 0x9C8 to 0x9CA.
     */
    public static final int video_seek_thumb = 0x7F0809C8;
    
    public static final int video_seek_thumb_normal = 0x7F0809C9;
    
    public static final int video_seek_thumb_pressed = 0x7F0809CA;
    
    public static final int video_stop = 0x7F0809CB;
    
    public static final int violet_bg = 0x7F0809CE;
    
    /**
     * The two jallevio_ names at 0x9CF and 0x9D0 are declared right after violet_bg at 0x9CE
     * because the fields are ordered by value, not by name.
     */
    public static final int jallevio_discover_share = 0x7F0809CF;
    
    public static final int jallevio_hm_bg_poster_card = 0x7F0809D0;
    
    /**
     * The ids skip 0x7F0809D1, and later 0x9D4 and 0x9D6 to 0x9D8, so the jallevio_hm_ names are not
     * one contiguous block.
     */
    public static final int jallevio_hm_icon_checkbox_selected = 0x7F0809D2;
    
    public static final int jallevio_hm_icon_checkbox_unselected = 0x7F0809D3;
    
    public static final int jallevio_hm_icon_detail = 0x7F0809D5;
    
    /**
     * The installment pair at 0x9D9 and 0x9DA, and the preferential pair at 0x9DB and 0x9DC, are
     * each adjacent. Selected comes before unselected, and hui before red.
     */
    public static final int jallevio_hm_installment_selected = 0x7F0809D9;
    
    public static final int jallevio_hm_installment_unselected = 0x7F0809DA;
    
    public static final int jallevio_hm_preferential_hui = 0x7F0809DB;
    
    public static final int jallevio_hm_preferential_red = 0x7F0809DC;
    
    /**
     * 0x9DD is skipped after preferential_red. jallevio_icon, logo_red and share_icon then run
     * 0x9DE to 0x9E0 and continue straight into volume_normal at 0x9E1.
     */
    public static final int jallevio_icon = 0x7F0809DE;
    
    public static final int jallevio_logo_red = 0x7F0809DF;
    
    public static final int jallevio_share_icon = 0x7F0809E0;
    
    public static final int volume_normal = 0x7F0809E1;
    
    public static final int volume_silence = 0x7F0809E2;
    
    public static final int vote_photo_detail = 0x7F0809E3;
    
    public static final int vote_photo_success = 0x7F0809E4;
    
    /**
     * 0x9E5 to 0x9E7 are skipped after vote_photo_success at 0x9E4, and 0x9E9 is skipped after
     * this field, before webview_progress at 0x9EA.
     */
    public static final int warn_orange_bg = 0x7F0809E8;
    
    public static final int webview_progress = 0x7F0809EA;
    
    public static final int weibosdk_common_shadow_top = 0x7F0809EB;
    
    public static final int weibosdk_empty_failed = 0x7F0809EC;
    
    /**
     * white_corner_16 is 0x9ED and white_corner_8 is 0x9EE. The numeric suffix does not order the
     * ids, because here the larger number has the smaller id.
     */
    public static final int white_corner_16 = 0x7F0809ED;
    
    public static final int white_corner_8 = 0x7F0809EE;
    
    public static final int without_infomation = 0x7F0809EF;
    
    /**
     * wx_logo holds the highest value in this class, 0x7F0809F2, after 0x9F0 and 0x9F1 are
     * skipped. Every field above it keeps the strictly ascending order.
     */
    public static final int wx_logo = 0x7F0809F2;
    
    /**
     * This private no-argument constructor is the only one, so no instance can be created from
     * outside. With the class final, the fields are reached only as static references such as
     * R$drawable.wx_logo.
     */
    private R$drawable() {}
}
