/*
 * Maps each drawable name to one int resource id, held as public static final constants with no
 * methods or mutable state; other code passes these ints to Android resource APIs to load the
 * matching image or shape. Because each field is a compile-time constant, javac copies its value
 * into every class that reads it, so a changed value here takes effect in a caller only after that
 * caller is recompiled too. Every value shares the upper half 0x7f08 and the values rise down the
 * file, with some gaps.
 */
package com.jallevio.client.message;

/**
 * Marked final, so it cannot be subclassed; every member is static, so callers read the fields as
 * R$drawable.name and never need an instance.
 */
public final class R$drawable {
  /**
   * Android resource ids keep the package in the top byte and the resource type in the next byte,
   * so every constant here begins 0x7f08 and only the low 16 bits differ; for 0x7f080707 that
   * entry part is 0x0707. The top byte 0x7f is below 0x80, so every value stays a positive int.
   */
  public static final int scankit_hivision_light=0x7f080707;
  public static final int scankit_ic_back=0x7f080708;
  public static final int scankit_ic_back_mirroring=0x7f080709;
  public static final int scankit_ic_light_off=0x7f08070a;
  public static final int scankit_ic_light_on=0x7f08070b;
  public static final int scankit_ic_photo=0x7f08070c;
  public static final int scankit_photo=0x7f08070d;
  public static final int scankit_scan_light=0x7f08070e;
  public static final int scankit_scan_tail=0x7f08070f;
  /**
   * This value follows the previous one with no gap, 0x7f08070f then 0x7f080710, but the file does
   * not keep that spacing everywhere, so nearby ids are not always one apart.
   */
  public static final int scene_buy_red=0x7f080710;
  public static final int scene_poster_bg=0x7f080711;
  public static final int scene_share_btn_bg=0x7f080712;
  public static final int scene_share_flag=0x7f080713;
  public static final int scene_share_logo=0x7f080714;
  public static final int scene_top_shadow=0x7f080715;
  public static final int scene_video_play=0x7f080716;
  /**
   * Each value is distinct, so any of these constants can serve as a switch case label without a
   * duplicate-case error, since they are compile-time constants.
   */
  public static final int scope_corner=0x7f080717;
  public static final int search_box=0x7f080718;
  public static final int search_box_bg=0x7f080719;
  public static final int search_hot_background=0x7f08071a;
  public static final int search_icon=0x7f08071b;
  public static final int search_icon_card_normal=0x7f08071c;
  public static final int search_icon_card_pressed=0x7f08071d;
  public static final int search_icon_list_normal=0x7f08071e;
  public static final int search_icon_list_pressed=0x7f08071f;
  /**
   * The ids jump here, 0x7f08071f on the line above to 0x7f080721, so 0x7f080720 has no constant.
   * Code that steps through ids by adding 1 would reach a value no field names; each drawable
   * should be reached by its own field.
   */
  public static final int search_null=0x7f080721;
  public static final int search_showstyle_grid=0x7f080722;
  public static final int search_showstyle_list=0x7f080723;
  /**
   * Another gap: 0x7f080723 above, then 0x7f080729 here, a step of 6, so five values in between
   * have no field in this class.
   */
  public static final int selector_arrow=0x7f080729;
  public static final int send_default=0x7f08072a;
  public static final int send_default_big=0x7f08072b;
  public static final int send_normal=0x7f08072c;
  public static final int send_normal_big=0x7f08072d;
  /**
   * The step from 0x7f08072d to 0x7f080730 skips two values; the sequence of ids is not dense in
   * this stretch.
   */
  public static final int shape_black_f4d_radius24=0x7f080730;
  public static final int shape_black_twenty=0x7f080731;
  public static final int shape_consultation_background=0x7f080732;
  public static final int shape_corner_top=0x7f080733;
  public static final int shape_corner_top_24=0x7f080734;
  /**
   * 0x7f080734 is followed by 0x7f080736 here, so 0x7f080735 is absent. The identifier spelling is
   * used as it stands and must be matched exactly by callers.
   */
  public static final int shape_grey_cicrle=0x7f080736;
  public static final int shape_hot_city=0x7f080737;
  public static final int shape_hot_city_red=0x7f080738;
  public static final int shape_label_tag=0x7f080739;
  public static final int shape_mini_btn=0x7f08073a;
  public static final int shape_num_blue_radius4=0x7f08073b;
  public static final int shape_num_red_radius4=0x7f08073c;
  public static final int shape_oval=0x7f08073d;
  public static final int shape_push_msg_cs=0x7f08073e;
  /**
   * Here 0x7f08073e is followed by 0x7f080741, leaving two values without a field.
   */
  public static final int shape_share_rulebg=0x7f080741;
  public static final int shape_team_icon=0x7f080742;
  /**
   * 0x7f080742 above, then 0x7f080744, so 0x7f080743 has no field.
   */
  public static final int shape_yellow=0x7f080744;
  public static final int share_button_bg=0x7f080745;
  public static final int share_checked=0x7f080746;
  /**
   * 0x7f080746 is followed by 0x7f080748, a step of 2.
   */
  public static final int share_money=0x7f080748;
  public static final int share_order_bg=0x7f080749;
  public static final int share_poster_close=0x7f08074a;
  public static final int share_poster_save_img_bg=0x7f08074b;
  /**
   * The step from 0x7f08074b to 0x7f08074e skips two values.
   */
  public static final int share_un_checked=0x7f08074e;
  public static final int share_welink=0x7f08074f;
  public static final int sharemoney_mini_program_back=0x7f080750;
  public static final int sharemoney_mini_program_coupon_tag=0x7f080751;
  public static final int sharemoney_mini_program_git_tag=0x7f080752;
  public static final int sharemoney_poster_logo=0x7f080753;
  public static final int shop_promotion_bg=0x7f080754;
  public static final int shopcart_add=0x7f080755;
  /**
   * 0x7f080755 above, then 0x7f080758, skipping two values.
   */
  public static final int shopcart_num_bg=0x7f080758;
  /**
   * The trailing underscore is part of the identifier, so references must include it exactly.
   */
  public static final int shopcart_num_digits_bg_=0x7f080759;
  /**
   * The ids jump from 0x7f080759 to 0x7f08075f here, skipping five values.
   */
  public static final int sign_for_point_bg=0x7f08075f;
  public static final int sina_logo=0x7f080760;
  public static final int sku_filter_disable=0x7f080761;
  public static final int sku_filter_normal=0x7f080762;
  public static final int sku_filter_select=0x7f080763;
  public static final int slice_gold=0x7f080764;
  public static final int sm_poster_card_bg=0x7f080765;
  /**
   * The three constants from here run 0x7f080766, 0x7f080767, 0x7f080768 with no gaps.
   */
  public static final int sn_next_bn_bg_selector=0x7f080766;
  public static final int sn_next_bn_disable_bg=0x7f080767;
  public static final int sn_next_bn_enable_bg=0x7f080768;
  /**
   * 0x7f080768 above, then 0x7f08076a, skipping one value.
   */
  public static final int sort_content_topic_gb=0x7f08076a;
  /**
   * 0x7f08076a above, then 0x7f08076c, skipping one more value before the long run that follows.
   */
  public static final int splash_bg=0x7f08076c;
  /**
   * From here to the end of the class the ids are consecutive. They run from 0x7f08076d to
   * 0x7f080875, a difference of 0x108 = 264, which gives 265 constants, one per line. That holds
   * only for the values as shown.
   */
  public static final int src_assets_activity_close=0x7f08076d;
  public static final int src_assets_activity_closelight=0x7f08076e;
  public static final int src_assets_activity_divider=0x7f08076f;
  public static final int src_assets_activity_divider_dark=0x7f080770;
  public static final int src_assets_activity_download_arrows_up=0x7f080771;
  public static final int src_assets_activity_download_default_image=0x7f080772;
  public static final int src_assets_activity_download_more_action=0x7f080773;
  public static final int src_assets_activity_ic_public_close=0x7f080774;
  public static final int src_assets_activity_ichotwap=0x7f080775;
  public static final int src_assets_activity_icnewwap=0x7f080776;
  public static final int src_assets_activity_phoneimgbg=0x7f080777;
  /**
   * This group starts at 0x7f080778, one above the previous line's 0x7f080777, continuing the
   * unbroken run.
   */
  public static final int src_assets_address_iccontacts=0x7f080778;
  public static final int src_assets_address_icon47=0x7f080779;
  public static final int src_assets_address_location=0x7f08077a;
  public static final int src_assets_address_nosearchresult=0x7f08077b;
  public static final int src_assets_address_search=0x7f08077c;
  /**
   * This group starts at 0x7f08077d, directly after 0x7f08077c.
   */
  public static final int src_assets_basic_badgesno2=0x7f08077d;
  public static final int src_assets_basic_bgpadno2=0x7f08077e;
  public static final int src_assets_basic_biaoqian=0x7f08077f;
  public static final int src_assets_basic_cartabarrowgold=0x7f080780;
  public static final int src_assets_basic_check_box=0x7f080781;
  public static final int src_assets_basic_checked_box=0x7f080782;
  public static final int src_assets_basic_closedark=0x7f080783;
  public static final int src_assets_basic_customer_avatar=0x7f080784;
  public static final int src_assets_basic_footercopyright=0x7f080785;
  public static final int src_assets_basic_footerlogo=0x7f080786;
  public static final int src_assets_basic_footerlogodark=0x7f080787;
  public static final int src_assets_basic_ic_arrow_right_black=0x7f080788;
  public static final int src_assets_basic_ic_cancel_black=0x7f080789;
  /**
   * Its value 0x7f08078a sits one above the previous constant's 0x7f080789, as the consecutive run
   * requires.
   */
  public static final int src_assets_basic_ic_card_jallevio=0x7f08078a;
  public static final int src_assets_basic_ic_checkbox_dark=0x7f08078b;
  public static final int src_assets_basic_ic_checkbox_light=0x7f08078c;
  public static final int src_assets_basic_ic_close_black=0x7f08078d;
  public static final int src_assets_basic_ic_close_white=0x7f08078e;
  public static final int src_assets_basic_ic_public_gps_black=0x7f08078f;
  public static final int src_assets_basic_ic_topic_bg=0x7f080790;
  public static final int src_assets_basic_ic_update=0x7f080791;
  public static final int src_assets_basic_iccheck3x=0x7f080792;
  public static final int src_assets_basic_iccheck4x=0x7f080793;
  public static final int src_assets_basic_icon1=0x7f080794;
  public static final int src_assets_basic_iconorder=0x7f080795;
  public static final int src_assets_basic_icontips01=0x7f080796;
  public static final int src_assets_basic_icrecommend=0x7f080797;
  public static final int src_assets_basic_img_tag_match=0x7f080798;
  public static final int src_assets_basic_img_tag_prefecture=0x7f080799;
  public static final int src_assets_basic_img_tag_rem=0x7f08079a;
  public static final int src_assets_basic_img_tag_strategy=0x7f08079b;
  public static final int src_assets_basic_img_tag_theme=0x7f08079c;
  public static final int src_assets_basic_img_tag_woshai=0x7f08079d;
  public static final int src_assets_basic_immersive_header_default=0x7f08079e;
  public static final int src_assets_basic_immersive_header_default_black=0x7f08079f;
  /**
   * Four closely named constants from 0x7f0807a0 to 0x7f0807a3 lie together with the two above
   * them. Callers choose among them by name; their order in value carries no meaning the code
   * relies on.
   */
  public static final int src_assets_basic_immersive_header_default_black_pad_12=0x7f0807a0;
  public static final int src_assets_basic_immersive_header_default_black_pad_8=0x7f0807a1;
  public static final int src_assets_basic_immersive_header_default_pad_12=0x7f0807a2;
  public static final int src_assets_basic_immersive_header_default_pad_8=0x7f0807a3;
  public static final int src_assets_basic_logo_app=0x7f0807a4;
  public static final int src_assets_basic_logo_red=0x7f0807a5;
  public static final int src_assets_basic_logo_white=0x7f0807a6;
  public static final int src_assets_basic_menu_arrow=0x7f0807a7;
  public static final int src_assets_basic_menu_close=0x7f0807a8;
  public static final int src_assets_basic_menu_open=0x7f0807a9;
  public static final int src_assets_basic_ms_car_cartabarrowdark=0x7f0807aa;
  public static final int src_assets_basic_ms_car_closedark=0x7f0807ab;
  public static final int src_assets_basic_mscloselight=0x7f0807ac;
  public static final int src_assets_basic_msrankinglandingpage=0x7f0807ad;
  public static final int src_assets_basic_notyet=0x7f0807ae;
  public static final int src_assets_basic_p_avatar=0x7f0807af;
  public static final int src_assets_basic_placeholder=0x7f0807b0;
  public static final int src_assets_basic_qrtext=0x7f0807b1;
  public static final int src_assets_basic_qrtextdark=0x7f0807b2;
  public static final int src_assets_basic_rankinglandingpage=0x7f0807b3;
  public static final int src_assets_basic_subtitle=0x7f0807b4;
  public static final int src_assets_basic_wapheader=0x7f0807b5;
  /**
   * This group begins at 0x7f0807b6, right after 0x7f0807b5.
   */
  public static final int src_assets_carbook_ic_checkbox_white=0x7f0807b6;
  public static final int src_assets_carbook_icon_customer_avatar=0x7f0807b7;
  /**
   * This group begins at 0x7f0807b8, right after 0x7f0807b7.
   */
  public static final int src_assets_cardetail_car_hima=0x7f0807b8;
  public static final int src_assets_cardetail_carcloselight=0x7f0807b9;
  public static final int src_assets_cardetail_carclosevideo=0x7f0807ba;
  public static final int src_assets_cardetail_carmorearrow=0x7f0807bb;
  public static final int src_assets_cardetail_carplayvideo=0x7f0807bc;
  public static final int src_assets_cardetail_cartopimgback=0x7f0807bd;
  public static final int src_assets_cardetail_cartopimgbackblack=0x7f0807be;
  public static final int src_assets_cardetail_carvr=0x7f0807bf;
  public static final int src_assets_cardetail_dark_gradual=0x7f0807c0;
  public static final int src_assets_cardetail_dark_off=0x7f0807c1;
  public static final int src_assets_cardetail_dark_online=0x7f0807c2;
  public static final int src_assets_cardetail_fold3x=0x7f0807c3;
  public static final int src_assets_cardetail_gradual=0x7f0807c4;
  public static final int src_assets_cardetail_ic_button_arrow=0x7f0807c5;
  public static final int src_assets_cardetail_ic_public_rotate_dark=0x7f0807c6;
  public static final int src_assets_cardetail_ic_public_shuffle_dark=0x7f0807c7;
  public static final int src_assets_cardetail_loading_spot=0x7f0807c8;
  public static final int src_assets_cardetail_locked=0x7f0807c9;
  public static final int src_assets_cardetail_off=0x7f0807ca;
  public static final int src_assets_cardetail_online_service=0x7f0807cb;
  public static final int src_assets_cardetail_open3x=0x7f0807cc;
  public static final int src_assets_cardetail_queuewaiticon=0x7f0807cd;
  public static final int src_assets_cardetail_resetting=0x7f0807ce;
  public static final int src_assets_cardetail_tip360=0x7f0807cf;
  /**
   * Its value 0x7f0807d0 follows 0x7f0807cf on the line above, so the run stays unbroken here.
   */
  public static final int src_assets_cardetail_jallevio=0x7f0807d0;
  /**
   * This group begins at 0x7f0807d1 and runs without gaps to 0x7f0807e9.
   */
  public static final int src_assets_carorder_bottomsheet_close=0x7f0807d1;
  public static final int src_assets_carorder_btnsimg=0x7f0807d2;
  public static final int src_assets_carorder_checkbox_disabled=0x7f0807d3;
  public static final int src_assets_carorder_empty_store=0x7f0807d4;
  public static final int src_assets_carorder_ic_com=0x7f0807d5;
  public static final int src_assets_carorder_ic_radio_selection=0x7f0807d6;
  public static final int src_assets_carorder_ic_radio_unselection=0x7f0807d7;
  public static final int src_assets_carorder_icfail=0x7f0807d8;
  public static final int src_assets_carorder_icon40=0x7f0807d9;
  public static final int src_assets_carorder_icon4_1=0x7f0807da;
  public static final int src_assets_carorder_icon_busyimg=0x7f0807db;
  public static final int src_assets_carorder_icon_coupon=0x7f0807dc;
  public static final int src_assets_carorder_icon_shipper=0x7f0807dd;
  public static final int src_assets_carorder_icon_sigh=0x7f0807de;
  public static final int src_assets_carorder_iconclose=0x7f0807df;
  public static final int src_assets_carorder_icondark40=0x7f0807e0;
  public static final int src_assets_carorder_iconlayer=0x7f0807e1;
  public static final int src_assets_carorder_iconorder=0x7f0807e2;
  public static final int src_assets_carorder_iconradio=0x7f0807e3;
  public static final int src_assets_carorder_iconrefund=0x7f0807e4;
  public static final int src_assets_carorder_icontips02=0x7f0807e5;
  public static final int src_assets_carorder_loading2=0x7f0807e6;
  public static final int src_assets_carorder_nocoupons=0x7f0807e7;
  public static final int src_assets_carorder_pcerrorimg=0x7f0807e8;
  public static final int src_assets_carorder_topbgall=0x7f0807e9;
  /**
   * This group begins at 0x7f0807ea, directly after 0x7f0807e9.
   */
  public static final int src_assets_discover_assist_error=0x7f0807ea;
  public static final int src_assets_discover_comment_message=0x7f0807eb;
  public static final int src_assets_discover_defalutheader=0x7f0807ec;
  public static final int src_assets_discover_discovericoncheckbox=0x7f0807ed;
  public static final int src_assets_discover_discovery_cart=0x7f0807ee;
  public static final int src_assets_discover_discovery_like=0x7f0807ef;
  public static final int src_assets_discover_discovery_redlike=0x7f0807f0;
  public static final int src_assets_discover_emptycomment=0x7f0807f1;
  public static final int src_assets_discover_newlike=0x7f0807f2;
  public static final int src_assets_discover_newliked=0x7f0807f3;
  public static final int src_assets_discover_nofollower=0x7f0807f4;
  public static final int src_assets_discover_nolike=0x7f0807f5;
  public static final int src_assets_discover_nopublic=0x7f0807f6;
  public static final int src_assets_discover_play_mini=0x7f0807f7;
  public static final int src_assets_discover_sendnormal=0x7f0807f8;
  /**
   * This group begins at 0x7f0807f9, directly after 0x7f0807f8.
   */
  public static final int src_assets_dispute_bg20=0x7f0807f9;
  public static final int src_assets_dispute_bg21=0x7f0807fa;
  public static final int src_assets_dispute_ibcamera=0x7f0807fb;
  public static final int src_assets_dispute_icon44=0x7f0807fc;
  public static final int src_assets_dispute_icon46=0x7f0807fd;
  public static final int src_assets_dispute_iconerrortip=0x7f0807fe;
  public static final int src_assets_dispute_iconsupplier=0x7f0807ff;
  public static final int src_assets_dispute_icontips12=0x7f080800;
  public static final int src_assets_dispute_operationrecord=0x7f080801;
  public static final int src_assets_dispute_searchnoresult=0x7f080802;
  /**
   * This group begins at 0x7f080803, directly after 0x7f080802.
   */
  public static final int src_assets_exchange_icon_select_new=0x7f080803;
  public static final int src_assets_exchange_icon_sign_4=0x7f080804;
  public static final int src_assets_exchange_icon_tips_circle_red=0x7f080805;
  public static final int src_assets_exchange_icon_unselect_new=0x7f080806;
  public static final int src_assets_exchange_icontips08=0x7f080807;
  public static final int src_assets_exchange_rmadown1=0x7f080808;
  public static final int src_assets_feedback_micro_research=0x7f080809;
  /**
   * Three constants run here, 0x7f08080a to 0x7f08080c.
   */
  public static final int src_assets_homepage_guideimage=0x7f08080a;
  public static final int src_assets_homepage_linehand=0x7f08080b;
  public static final int src_assets_homepage_smiieicon=0x7f08080c;
  /**
   * This group begins at 0x7f08080d and runs without gaps to 0x7f08081d.
   */
  public static final int src_assets_live_anglemark=0x7f08080d;
  public static final int src_assets_live_live_bg=0x7f08080e;
  public static final int src_assets_live_livecancel=0x7f08080f;
  public static final int src_assets_live_livecanceldark=0x7f080810;
  public static final int src_assets_live_livecartdark=0x7f080811;
  public static final int src_assets_live_loading_gray=0x7f080812;
  public static final int src_assets_live_nolive=0x7f080813;
  public static final int src_assets_live_nolivepc=0x7f080814;
  public static final int src_assets_live_officialheader=0x7f080815;
  public static final int src_assets_live_pagenavigator=0x7f080816;
  /**
   * The six numbered constants here run 0x7f080817 to 0x7f08081c, one apart. So user3 equals user1
   * + 2 only under these exact values, and adding a drawable in between would shift that, so each
   * should be named directly.
   */
  public static final int src_assets_live_user1=0x7f080817;
  public static final int src_assets_live_user2=0x7f080818;
  public static final int src_assets_live_user3=0x7f080819;
  public static final int src_assets_live_user4=0x7f08081a;
  public static final int src_assets_live_user5=0x7f08081b;
  public static final int src_assets_live_user6=0x7f08081c;
  public static final int src_assets_live_vmalllive=0x7f08081d;
  /**
   * This group begins at 0x7f08081e and runs to the last constant, 0x7f080875.
   */
  public static final int src_assets_member_back_points=0x7f08081e;
  public static final int src_assets_member_before_open_card_bg=0x7f08081f;
  public static final int src_assets_member_benefitstag=0x7f080820;
  public static final int src_assets_member_calculator=0x7f080821;
  public static final int src_assets_member_calexample=0x7f080822;
  public static final int src_assets_member_complete_3_orders=0x7f080823;
  public static final int src_assets_member_complete_6_orders=0x7f080824;
  public static final int src_assets_member_cornermark=0x7f080825;
  public static final int src_assets_member_coupon_bg=0x7f080826;
  public static final int src_assets_member_coupon_bg_padh=0x7f080827;
  public static final int src_assets_member_coupon_bg_pads=0x7f080828;
  public static final int src_assets_member_coupon_status1=0x7f080829;
  public static final int src_assets_member_coupon_status2=0x7f08082a;
  public static final int src_assets_member_crowndark=0x7f08082b;
  public static final int src_assets_member_crownlight=0x7f08082c;
  public static final int src_assets_member_customer_service=0x7f08082d;
  public static final int src_assets_member_defaultavatar=0x7f08082e;
  public static final int src_assets_member_discount_on_discount=0x7f08082f;
  public static final int src_assets_member_evaluation_draw=0x7f080830;
  public static final int src_assets_member_fast_refund=0x7f080831;
  public static final int src_assets_member_full_3_order=0x7f080832;
  public static final int src_assets_member_full_6_order=0x7f080833;
  public static final int src_assets_member_goldencardbg=0x7f080834;
  public static final int src_assets_member_greystar=0x7f080835;
  public static final int src_assets_member_headercrown=0x7f080836;
  public static final int src_assets_member_ib_camera=0x7f080837;
  public static final int src_assets_member_ic_public_help=0x7f080838;
  public static final int src_assets_member_icon_point_tip=0x7f080839;
  public static final int src_assets_member_icon_points_tip=0x7f08083a;
  public static final int src_assets_member_icon_rule=0x7f08083b;
  public static final int src_assets_member_iconcry=0x7f08083c;
  public static final int src_assets_member_iconwarnred=0x7f08083d;
  public static final int src_assets_member_icupdateapp=0x7f08083e;
  public static final int src_assets_member_imgcomment=0x7f08083f;
  public static final int src_assets_member_incomplete_3_orders=0x7f080840;
  public static final int src_assets_member_liveicon=0x7f080841;
  public static final int src_assets_member_loading_new=0x7f080842;
  public static final int src_assets_member_member_annual_pass=0x7f080843;
  public static final int src_assets_member_member_coupon=0x7f080844;
  public static final int src_assets_member_membercardbg=0x7f080845;
  public static final int src_assets_member_memberpriceposter=0x7f080846;
  public static final int src_assets_member_no_worries=0x7f080847;
  public static final int src_assets_member_points=0x7f080848;
  public static final int src_assets_member_preemptivepurchaseposter=0x7f080849;
  public static final int src_assets_member_priority_queuing=0x7f08084a;
  public static final int src_assets_member_priority_ship=0x7f08084b;
  /**
   * The five numbered rebate constants run 0x7f08084c to 0x7f080850, so today rebate_1_complete +
   * 2 gives 0x7f08084e, the value of rebate_3_complete. That holds only while nothing is added
   * between them, so each should be referenced by name rather than by offset.
   */
  public static final int src_assets_member_rebate_1_complete=0x7f08084c;
  public static final int src_assets_member_rebate_2_complete=0x7f08084d;
  public static final int src_assets_member_rebate_3_complete=0x7f08084e;
  public static final int src_assets_member_rebate_4_complete=0x7f08084f;
  public static final int src_assets_member_rebate_5_complete=0x7f080850;
  public static final int src_assets_member_rebate_achieved=0x7f080851;
  public static final int src_assets_member_rebate_finish=0x7f080852;
  public static final int src_assets_member_rebate_icon=0x7f080853;
  public static final int src_assets_member_rebate_img2=0x7f080854;
  public static final int src_assets_member_rebate_img3=0x7f080855;
  public static final int src_assets_member_rebate_piont_unfinish=0x7f080856;
  public static final int src_assets_member_rebate_pionts_finish=0x7f080857;
  public static final int src_assets_member_rebate_unaccalimed=0x7f080858;
  public static final int src_assets_member_rebatemore=0x7f080859;
  public static final int src_assets_member_redstar=0x7f08085a;
  public static final int src_assets_member_returnfreight=0x7f08085b;
  public static final int src_assets_member_rights_big_title=0x7f08085c;
  public static final int src_assets_member_rights_interests_bg=0x7f08085d;
  /**
   * The nine numbered icons run 0x7f08085e to 0x7f080866, one apart.
   */
  public static final int src_assets_member_rights_right_icon1=0x7f08085e;
  public static final int src_assets_member_rights_right_icon2=0x7f08085f;
  public static final int src_assets_member_rights_right_icon3=0x7f080860;
  public static final int src_assets_member_rights_right_icon4=0x7f080861;
  public static final int src_assets_member_rights_right_icon5=0x7f080862;
  public static final int src_assets_member_rights_right_icon6=0x7f080863;
  public static final int src_assets_member_rights_right_icon7=0x7f080864;
  public static final int src_assets_member_rights_right_icon8=0x7f080865;
  public static final int src_assets_member_rights_right_icon9=0x7f080866;
  public static final int src_assets_member_rights_rightmainbg=0x7f080867;
  /**
   * Each selected icon here is the plain icon with the same number plus 10. For example,
   * 0x7f080868 minus 0x7f08085e is 0x0a = 10, and the same holds for 9: 0x7f080870 minus
   * 0x7f080866 = 10. The gap of 10 exists only because exactly one constant, 0x7f080867, lies
   * between the two series. Adding a drawable there would change it, so arithmetic between the
   * series should not be relied on.
   */
  public static final int src_assets_member_rights_selected_right_icon1=0x7f080868;
  public static final int src_assets_member_rights_selected_right_icon2=0x7f080869;
  public static final int src_assets_member_rights_selected_right_icon3=0x7f08086a;
  public static final int src_assets_member_rights_selected_right_icon4=0x7f08086b;
  public static final int src_assets_member_rights_selected_right_icon5=0x7f08086c;
  public static final int src_assets_member_rights_selected_right_icon6=0x7f08086d;
  public static final int src_assets_member_rights_selected_right_icon7=0x7f08086e;
  public static final int src_assets_member_rights_selected_right_icon8=0x7f08086f;
  public static final int src_assets_member_rights_selected_right_icon9=0x7f080870;
  public static final int src_assets_member_rightsimagebg=0x7f080871;
  public static final int src_assets_member_savemoneyrecordstitle=0x7f080872;
  public static final int src_assets_member_share_vpro=0x7f080873;
  public static final int src_assets_member_ten_times_rebate=0x7f080874;
  /**
   * This field holds the highest value in the class, 0x7f080875, closing the consecutive run that
   * began at 0x7f08076d.
   */
  public static final int src_assets_member_topbg=0x7f080875;
}
