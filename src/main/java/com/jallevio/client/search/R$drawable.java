package com.jallevio.client.search;

public final class R$drawable {
    /**
     * static final
     */
    public static final int hwsearchview_shape_enabled_white_translucent = 2131231587;

    /**
     * static final
     */
    public static final int hwsearchview_shape_focused = 2131231588;

    /**
     * static final
     */
    public static final int hwsearchview_shape_focused_dark = 2131231589;

    /**
     * static final
     */
    public static final int hwsearchview_shape_focused_translucent = 2131231590;

    /**
     * static final
     */
    public static final int hwsearchview_shape_focused_white = 2131231591;

    /**
     * static final
     */
    public static final int hwsearchview_shape_hovered_or_pressed = 2131231592;

    /**
     * static final
     */
    public static final int hwsearchview_shape_hovered_or_pressed_dark = 2131231593;

    /**
     * static final
     */
    public static final int hwsearchview_shape_hovered_or_pressed_translucent = 2131231594;

    /**
     * static final
     */
    public static final int hwsearchview_shape_hovered_or_pressed_white = 2131231595;

    /**
     * static final
     */
    public static final int hwsearchview_shape_normal = 2131231598;

    /**
     * static final
     */
    public static final int hwsearchview_shape_normal_dark = 2131231599;

    /**
     * static final
     */
    public static final int hwsearchview_shape_normal_translucent = 2131231600;

    /**
     * static final
     */
    public static final int hwsearchview_shape_normal_white = 2131231601;

    /**
     * static final
     */
    public static final int hwsearchview_shape_normal_white_dark = 2131231602;

    /**
     * static final
     */
    public static final int hwsearchview_shape_normal_white_translucent = 2131231603;

    /**
     * static final
     */
    public static final int hwsearchview_shape_pressed = 2131231604;

    /**
     * static final
     */
    public static final int hwsearchview_shape_pressed_dark = 2131231605;

    /**
     * static final
     */
    public static final int hwsearchview_shape_pressed_translucent = 2131231606;

    /**
     * static final
     */
    public static final int hwsearchview_shape_pressed_white = 2131231607;

    /**
     * static final
     */
    public static final int hwsearchview_shape_pressed_white_dark = 2131231608;

    /**
     * static final
     */
    public static final int hwsearchview_shape_pressed_white_translucent = 2131231609;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_focused = 2131231610;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_focused_dark = 2131231611;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_focused_translucent = 2131231612;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_hovered_or_pressed = 2131231613;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_hovered_or_pressed_dark = 2131231614;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_hovered_or_pressed_translucent = 2131231615;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_pressed = 2131231616;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_pressed_dark = 2131231617;

    /**
     * static final
     */
    public static final int hwsearchview_shape_search_button_pressed_translucent = 2131231618;

    /**
     * static final
     */
    public static final int hwsearchview_text_button = 2131231619;

    /**
     * static final
     */
    public static final int hwsearchview_text_button_dark = 2131231620;

    /**
     * static final
     */
    public static final int hwsearchview_text_button_translucent = 2131231621;

    /**
     * static final
     */
    public static final int hwsearchview_text_search_cursor_emui = 2131231622;

    /**
     * static final
     */
    public static final int hwsearchview_text_search_cursor_emui_dark = 2131231623;

    /**
     * static final
     */
    public static final int hwsearchview_text_search_cursor_emui_translucent = 2131231624;

    /**
     * static final
     */
    public static final int hwseekbar_circle_acetate_emui = 2131231625;

    /**
     * static final
     */
    public static final int hwseekbar_circle_dark_emui = 2131231626;

    /**
     * static final
     */
    public static final int hwseekbar_circle_emui = 2131231627;

    /**
     * static final
     */
    public static final int hwseekbar_default_oval_focused_dark_emui = 2131231628;

    /**
     * static final
     */
    public static final int hwseekbar_default_oval_focused_emui = 2131231629;

    /**
     * static final
     */
    public static final int hwseekbar_default_thumb_disable_dark_emui = 2131231630;

    /**
     * static final
     */
    public static final int hwseekbar_default_thumb_disable_emui = 2131231631;

    /**
     * static final
     */
    public static final int hwseekbar_default_thumb_normal_dark_emui = 2131231632;

    /**
     * static final
     */
    public static final int hwseekbar_default_thumb_normal_emui = 2131231633;

    /**
     * static final
     */
    public static final int hwseekbar_default_thumb_pressed_dark_emui = 2131231634;

    /**
     * static final
     */
    public static final int hwseekbar_default_thumb_pressed_emui = 2131231635;

    /**
     * static final
     */
    public static final int hwseekbar_default_track_bg_dark_emui = 2131231636;

    /**
     * static final
     */
    public static final int hwseekbar_default_track_bg_emui = 2131231637;

    /**
     * static final
     */
    public static final int hwseekbar_default_track_progress_dark_emui = 2131231638;

    /**
     * static final
     */
    public static final int hwseekbar_default_track_progress_emui = 2131231639;

    /**
     * static final
     */
    public static final int hwseekbar_defualt_secondary_progress_dark_emui = 2131231640;

    /**
     * static final
     */
    public static final int hwseekbar_defualt_secondary_progress_emui = 2131231641;

    /**
     * static final
     */
    public static final int hwseekbar_oval_hover_dark_emui = 2131231642;

    /**
     * static final
     */
    public static final int hwseekbar_oval_hover_emui = 2131231643;

    /**
     * static final
     */
    public static final int hwseekbar_selector_thumb_dark_emui = 2131231644;

    /**
     * static final
     */
    public static final int hwseekbar_selector_thumb_emui = 2131231645;

    /**
     * static final
     */
    public static final int hwseekbar_selector_tip_bubble_dark_emui = 2131231646;

    /**
     * static final
     */
    public static final int hwseekbar_selector_tip_bubble_emui = 2131231647;

    /**
     * static final
     */
    public static final int hwseekbar_selector_tip_single_dark_emui = 2131231648;

    /**
     * static final
     */
    public static final int hwseekbar_selector_tip_single_emui = 2131231649;

    /**
     * static final
     */
    public static final int hwseekbar_slider_bg_foused_dark_emui = 2131231650;

    /**
     * static final
     */
    public static final int hwseekbar_slider_bg_foused_emui = 2131231651;

    /**
     * static final
     */
    public static final int hwseekbar_slider_focused_dark_emui = 2131231652;

    /**
     * static final
     */
    public static final int hwseekbar_slider_focused_emui = 2131231653;

    /**
     * static final
     */
    public static final int hwseekbar_slider_selector_bg_dark_emui = 2131231654;

    /**
     * static final
     */
    public static final int hwseekbar_slider_selector_bg_emui = 2131231655;

    /**
     * static final
     */
    public static final int hwseekbar_slider_selector_thumb_dark_emui = 2131231656;

    /**
     * static final
     */
    public static final int hwseekbar_slider_selector_thumb_emui = 2131231657;

    /**
     * static final
     */
    public static final int hwseekbar_slider_thumb_disable_dark_emui = 2131231658;

    /**
     * static final
     */
    public static final int hwseekbar_slider_thumb_disable_emui = 2131231659;

    /**
     * static final
     */
    public static final int hwseekbar_slider_thumb_normal_dark_emui = 2131231660;

    /**
     * static final
     */
    public static final int hwseekbar_slider_thumb_normal_emui = 2131231661;

    /**
     * static final
     */
    public static final int hwseekbar_slider_thumb_pressed_dark_emui = 2131231662;

    /**
     * static final
     */
    public static final int hwseekbar_slider_thumb_pressed_emui = 2131231663;

    /**
     * static final
     */
    public static final int hwseekbar_slider_track_bg_dark_emui = 2131231664;

    /**
     * static final
     */
    public static final int hwseekbar_slider_track_bg_emui = 2131231665;

    /**
     * static final
     */
    public static final int hwseekbar_slider_track_enabled_dark_emui = 2131231666;

    /**
     * static final
     */
    public static final int hwseekbar_slider_track_enabled_emui = 2131231667;

    /**
     * static final
     */
    public static final int hwseekbar_slider_track_progress_enable_dark_emui = 2131231668;

    /**
     * static final
     */
    public static final int hwseekbar_slider_track_progress_enable_emui = 2131231669;

    /**
     * static final
     */
    public static final int hwseekbar_tip_bubble_bg = 2131231670;

    /**
     * static final
     */
    public static final int hwseekbar_tip_bubble_dark_bg = 2131231671;

    /**
     * static final
     */
    public static final int hwseekbar_tip_single_bg = 2131231672;

    /**
     * static final
     */
    public static final int hwseekbar_tip_single_dark_bg = 2131231673;

    /**
     * static final
     */
    public static final int hwseekbar_touch_selector_bg_dark_emui = 2131231674;

    /**
     * static final
     */
    public static final int hwseekbar_touch_selector_bg_emui = 2131231675;

    /**
     * static final
     */
    public static final int hwseekbar_touch_selector_nothumb_dark_emui = 2131231676;

    /**
     * static final
     */
    public static final int hwseekbar_touch_selector_nothumb_emui = 2131231677;

    /**
     * static final
     */
    public static final int hwseekbar_touch_selector_thumb_dark_emui = 2131231678;

    /**
     * static final
     */
    public static final int hwseekbar_touch_selector_thumb_emui = 2131231679;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_bg_dark_emui = 2131231680;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_bg_emui = 2131231681;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_enable_dark_emui = 2131231682;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_enable_emui = 2131231683;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_nothumb_enable_dark_emui = 2131231684;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_nothumb_enable_emui = 2131231685;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_nothumb_progress_dark_emui = 2131231686;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_nothumb_progress_emui = 2131231687;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_progress_dark_emui = 2131231688;

    /**
     * static final
     */
    public static final int hwseekbar_touch_track_progress_emui = 2131231689;

    /**
     * static final
     */
    public static final int hwseekbar_track_enable_dark_emui = 2131231690;

    /**
     * static final
     */
    public static final int hwseekbar_track_enable_emui = 2131231691;

    /**
     * static final
     */
    public static final int hwspinner_bg_focused = 2131231692;

    /**
     * static final
     */
    public static final int hwspinner_bg_focused_dark = 2131231693;

    /**
     * static final
     */
    public static final int hwspinner_bg_focused_translucent = 2131231694;

    /**
     * static final
     */
    public static final int hwspinner_bg_hovered_or_pressed = 2131231695;

    /**
     * static final
     */
    public static final int hwspinner_bg_hovered_or_pressed_dark = 2131231696;

    /**
     * static final
     */
    public static final int hwspinner_bg_hovered_or_pressed_translucent = 2131231697;

    /**
     * static final
     */
    public static final int hwspinner_default_emui = 2131231698;

    /**
     * static final
     */
    public static final int hwspinner_disabled_emui = 2131231699;

    /**
     * static final
     */
    public static final int hwspinner_divider_horizontal_gray_emui = 2131231700;

    /**
     * static final
     */
    public static final int hwspinner_divider_horizontal_gray_emui_dark = 2131231701;

    /**
     * static final
     */
    public static final int hwspinner_item_card_bg = 2131231702;

    /**
     * static final
     */
    public static final int hwspinner_item_card_bg_dark = 2131231703;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_focused = 2131231704;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_focused_dark = 2131231705;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_hovered_or_pressed = 2131231706;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_hovered_or_pressed_dark = 2131231707;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_pressed = 2131231708;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_pressed_dark = 2131231709;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_selected = 2131231710;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_background_selected_dark = 2131231711;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_emui = 2131231712;

    /**
     * static final
     */
    public static final int hwspinner_list_selector_emui_dark = 2131231713;

    /**
     * static final
     */
    public static final int hwspinner_menu = 2131231714;

    /**
     * static final
     */
    public static final int hwspinner_menu_bg = 2131231715;

    /**
     * static final
     */
    public static final int hwspinner_menu_bg_dark = 2131231716;

    /**
     * static final
     */
    public static final int hwspinner_menu_bg_translucent = 2131231717;

    /**
     * static final
     */
    public static final int hwspinner_menu_dark = 2131231718;

    /**
     * static final
     */
    public static final int hwspinner_menu_translucent = 2131231719;

    /**
     * static final
     */
    public static final int hwspinner_selector_background_emui = 2131231720;

    /**
     * static final
     */
    public static final int hwspinner_selector_background_emui_dark = 2131231721;

    /**
     * static final
     */
    public static final int hwspinner_selector_background_emui_translucent = 2131231722;

    /**
     * static final
     */
    public static final int hwsubtab_imagespan = 2131231723;

    /**
     * static final
     */
    public static final int hwsubtab_item_focus = 2131231724;

    /**
     * static final
     */
    public static final int hwsubtab_item_focus_dark = 2131231725;

    /**
     * static final
     */
    public static final int hwsubtab_item_focus_translucent = 2131231726;

    /**
     * static final
     */
    public static final int hwsubtab_item_hovered_or_pressed = 2131231727;

    /**
     * static final
     */
    public static final int hwsubtab_item_hovered_or_pressed_dark = 2131231728;

    /**
     * static final
     */
    public static final int hwsubtab_item_hovered_or_pressed_translucent = 2131231729;

    /**
     * static final
     */
    public static final int hwsubtab_item_shape = 2131231730;

    /**
     * static final
     */
    public static final int hwsubtab_item_shape_dark = 2131231731;

    /**
     * static final
     */
    public static final int hwsubtab_item_shape_translucent = 2131231732;

    /**
     * static final
     */
    public static final int hwsubtab_selector_item_bg = 2131231733;

    /**
     * static final
     */
    public static final int hwsubtab_selector_item_bg_dark = 2131231734;

    /**
     * static final
     */
    public static final int hwsubtab_selector_item_bg_translucent = 2131231735;

    /**
     * static final
     */
    public static final int hwsubtab_underline = 2131231736;

    /**
     * static final
     */
    public static final int hwswitch_bg_disabled_emui = 2131231737;

    /**
     * static final
     */
    public static final int hwswitch_bg_disabled_emui_dark = 2131231738;

    /**
     * static final
     */
    public static final int hwswitch_bg_disabled_emui_translucent = 2131231739;

    /**
     * static final
     */
    public static final int hwswitch_bg_off_emui = 2131231740;

    /**
     * static final
     */
    public static final int hwswitch_bg_off_emui_dark = 2131231741;

    /**
     * static final
     */
    public static final int hwswitch_bg_off_emui_translucent = 2131231742;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_disabled_emui = 2131231743;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_disabled_emui_dark = 2131231744;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_disabled_emui_red = 2131231745;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_disabled_emui_translucent = 2131231746;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_emui = 2131231747;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_emui_dark = 2131231748;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_emui_red = 2131231749;

    /**
     * static final
     */
    public static final int hwswitch_bg_on_emui_translucent = 2131231750;

    /**
     * static final
     */
    public static final int hwswitch_checked_bg = 2131231751;

    /**
     * static final
     */
    public static final int hwswitch_checked_bg_dark = 2131231752;

    /**
     * static final
     */
    public static final int hwswitch_checked_bg_translucent = 2131231753;

    /**
     * static final
     */
    public static final int hwswitch_checked_disabled_emui = 2131231754;

    /**
     * static final
     */
    public static final int hwswitch_cheked_disable_emui_dark = 2131231755;

    /**
     * static final
     */
    public static final int hwswitch_cheked_disable_emui_translucent = 2131231756;

    /**
     * static final
     */
    public static final int hwswitch_hovered_bg = 2131231757;

    /**
     * static final
     */
    public static final int hwswitch_hovered_bg_dark = 2131231758;

    /**
     * static final
     */
    public static final int hwswitch_hovered_bg_translucent = 2131231759;

    /**
     * static final
     */
    public static final int hwswitch_off_bg_emui = 2131231760;

    /**
     * static final
     */
    public static final int hwswitch_selector_hovered = 2131231761;

    /**
     * static final
     */
    public static final int hwswitch_selector_hovered_dark = 2131231762;

    /**
     * static final
     */
    public static final int hwswitch_selector_hovered_translucent = 2131231763;

    /**
     * static final
     */
    public static final int hwswitch_selector_inner_emui = 2131231764;

    /**
     * static final
     */
    public static final int hwswitch_selector_inner_emui_17 = 2131231765;

    /**
     * static final
     */
    public static final int hwswitch_selector_inner_emui_dark = 2131231766;

    /**
     * static final
     */
    public static final int hwswitch_selector_inner_emui_dark_or_translucent_17 = 2131231767;

    /**
     * static final
     */
    public static final int hwswitch_selector_inner_emui_translucent = 2131231768;

    /**
     * static final
     */
    public static final int hwswitch_selector_track_emui = 2131231769;

    /**
     * static final
     */
    public static final int hwswitch_selector_track_emui_17 = 2131231770;

    /**
     * static final
     */
    public static final int hwswitch_selector_track_emui_dark = 2131231771;

    /**
     * static final
     */
    public static final int hwswitch_selector_track_emui_dark_17 = 2131231772;

    /**
     * static final
     */
    public static final int hwswitch_selector_track_emui_translucent = 2131231773;

    /**
     * static final
     */
    public static final int hwswitch_selector_track_emui_translucent_17 = 2131231774;

    /**
     * static final
     */
    public static final int hwswitch_thumb = 2131231775;

    /**
     * static final
     */
    public static final int hwswitch_thumb_dark = 2131231776;

    /**
     * static final
     */
    public static final int hwswitch_thumb_disable_dark = 2131231777;

    /**
     * static final
     */
    public static final int hwswitch_thumb_disable_emui = 2131231778;

    /**
     * static final
     */
    public static final int hwswitch_thumb_disable_translucent = 2131231779;

    /**
     * static final
     */
    public static final int hwswitch_thumb_emui = 2131231780;

    /**
     * static final
     */
    public static final int hwswitch_thumb_emui_disable = 2131231781;

    /**
     * static final
     */
    public static final int hwswitch_thumb_emui_disable_dark_or_translucent = 2131231782;

    /**
     * static final
     */
    public static final int hwswitch_thumb_translucent = 2131231783;

    /**
     * static final
     */
    public static final int hwswitch_track_off2on = 2131231784;

    /**
     * static final
     */
    public static final int hwswitch_track_off2on_dark = 2131231785;

    /**
     * static final
     */
    public static final int hwswitch_track_off2on_translucent = 2131231786;

    /**
     * static final
     */
    public static final int hwswitch_track_on2off = 2131231787;

    /**
     * static final
     */
    public static final int hwswitch_track_on2off_dark = 2131231788;

    /**
     * static final
     */
    public static final int hwswitch_track_on2off_translucent = 2131231789;

    /**
     * static final
     */
    public static final int hwswitch_unchecked_bg = 2131231790;

    /**
     * static final
     */
    public static final int hwswitch_unchecked_bg_dark = 2131231791;

    /**
     * static final
     */
    public static final int hwswitch_unchecked_bg_translucent = 2131231792;

    /**
     * static final
     */
    public static final int hwswitch_unchecked_disable_emui = 2131231793;

    /**
     * static final
     */
    public static final int hwswitch_unchecked_disable_emui_dark = 2131231794;

    /**
     * static final
     */
    public static final int hwswitch_unchecked_disable_emui_translucent = 2131231795;

    /**
     * static final
     */
    public static final int hwsearchview_shape_hovered_or_pressed_white_dark = 2131231596;

    /**
     * static final
     */
    public static final int hwsearchview_shape_hovered_or_pressed_white_translucent = 2131231597;

    /**
     * static final
     */
    public static final int ic_add = 2131231798;

    /**
     * static final
     */
    public static final int ic_add_dark = 2131231799;

    /**
     * static final
     */
    public static final int ic_arrow_back_black_24 = 2131231802;

    /**
     * static final
     */
    public static final int ic_arrow_right_expend_grey = 2131231803;

    /**
     * static final
     */
    public static final int ic_back = 2131231804;

    /**
     * static final
     */
    public static final int ic_call_answer = 2131231805;

    /**
     * static final
     */
    public static final int ic_call_answer_low = 2131231806;

    /**
     * static final
     */
    public static final int ic_call_answer_video = 2131231807;

    /**
     * static final
     */
    public static final int ic_call_answer_video_low = 2131231808;

    /**
     * static final
     */
    public static final int ic_call_decline = 2131231809;

    /**
     * static final
     */
    public static final int ic_call_decline_low = 2131231810;

    /**
     * static final
     */
    public static final int ic_checkbox_selected = 2131231811;

    /**
     * static final
     */
    public static final int ic_checkbox_unselected = 2131231812;

    /**
     * static final
     */
    public static final int ic_clear_black_24 = 2131231813;

    /**
     * static final
     */
    public static final int ic_clock_black_24dp = 2131231814;

    /**
     * static final
     */
    public static final int ic_contact = 2131231816;

    /**
     * static final
     */
    public static final int ic_coupon_blue_got = 2131231817;

    /**
     * static final
     */
    public static final int ic_coupon_blue_no_start = 2131231818;

    /**
     * static final
     */
    public static final int ic_coupon_finish = 2131231819;

    /**
     * static final
     */
    public static final int ic_coupon_none = 2131231820;

    /**
     * static final
     */
    public static final int ic_coupon_red_got = 2131231821;

    /**
     * static final
     */
    public static final int ic_coupon_red_no_start = 2131231822;

    /**
     * static final
     */
    public static final int ic_keyboard_black_24dp = 2131231832;

    /**
     * static final
     */
    public static final int ic_m3_chip_check = 2131231834;

    /**
     * static final
     */
    public static final int ic_m3_chip_checked_circle = 2131231835;

    /**
     * static final
     */
    public static final int ic_m3_chip_close = 2131231836;

    /**
     * static final
     */
    public static final int ic_mtrl_checked_circle = 2131231837;

    /**
     * static final
     */
    public static final int ic_mtrl_chip_checked_black = 2131231838;

    /**
     * static final
     */
    public static final int ic_mtrl_chip_checked_circle = 2131231839;

    /**
     * static final
     */
    public static final int ic_mtrl_chip_close_circle = 2131231840;

    /**
     * static final
     */
    public static final int ic_order_camera = 2131231842;

    /**
     * static final
     */
    public static final int ic_order_tips = 2131231843;

    /**
     * static final
     */
    public static final int ic_play_min = 2131231846;

    /**
     * static final
     */
    public static final int ic_public_arrow_down_coupon = 2131231851;

    /**
     * static final
     */
    public static final int ic_public_arrow_down_gift = 2131231852;

    /**
     * static final
     */
    public static final int ic_public_arrow_up_coupon = 2131231854;

    /**
     * static final
     */
    public static final int ic_public_arrow_up_gift = 2131231855;

    /**
     * static final
     */
    public static final int ic_public_back = 2131231856;

    /**
     * static final
     */
    public static final int ic_public_backtotop = 2131231858;

    /**
     * static final
     */
    public static final int ic_public_cancel_white = 2131231861;

    /**
     * static final
     */
    public static final int ic_public_close = 2131231862;

    /**
     * static final
     */
    public static final int ic_public_close_filled = 2131231863;

    /**
     * static final
     */
    public static final int ic_public_connection = 2131231864;

    /**
     * static final
     */
    public static final int ic_public_download = 2131231865;

    /**
     * static final
     */
    public static final int ic_public_picture = 2131231869;

    /**
     * static final
     */
    public static final int ic_public_thumbsup_filled = 2131231873;

    /**
     * static final
     */
    public static final int ic_pushpop_close = 2131231874;

    /**
     * static final
     */
    public static final int ic_search_black_24 = 2131231880;

    /**
     * static final
     */
    public static final int ic_share_close = 2131231882;

    /**
     * static final
     */
    public static final int ic_share_screen = 2131231883;

    /**
     * static final
     */
    public static final int ic_subtract = 2131231885;

    /**
     * static final
     */
    public static final int ic_subtract_dark = 2131231886;

    /**
     * static final
     */
    public static final int ic_view_count_icon = 2131231895;

    /**
     * static final
     */
    public static final int ic_jallevio_push_coupon = 2131231896;

    /**
     * static final
     */
    public static final int ic_white_back = 2131231897;

    /**
     * static final
     */
    public static final int icon_back = 2131231898;

    /**
     * static final
     */
    public static final int icon_back_dark = 2131231899;

    /**
     * static final
     */
    public static final int icon_back_light = 2131231900;

    /**
     * static final
     */
    public static final int icon_back_white = 2131231901;

    /**
     * static final
     */
    public static final int icon_close_24 = 2131231902;

    /**
     * static final
     */
    public static final int icon_complain_flag = 2131231903;

    /**
     * static final
     */
    public static final int icon_delete = 2131231906;

    /**
     * static final
     */
    public static final int icon_en_pause = 2131231907;

    /**
     * static final
     */
    public static final int icon_en_play = 2131231908;

    /**
     * static final
     */
    public static final int icon_feed_back_edit = 2131231909;

    /**
     * static final
     */
    public static final int icon_fullscreen = 2131231910;

    /**
     * static final
     */
    public static final int icon_fullscreen_cancle = 2131231911;

    /**
     * static final
     */
    public static final int icon_head_default = 2131231912;

    /**
     * static final
     */
    public static final int icon_ijk_play = 2131231913;

    /**
     * static final
     */
    public static final int icon_location_flag = 2131231921;

    /**
     * static final
     */
    public static final int icon_location_tw = 2131231922;

    /**
     * static final
     */
    public static final int icon_more_eva = 2131231923;

    /**
     * static final
     */
    public static final int icon_more_home = 2131231924;

    /**
     * static final
     */
    public static final int icon_more_opt = 2131231925;

    /**
     * static final
     */
    public static final int icon_more_right = 2131231926;

    /**
     * static final
     */
    public static final int icon_more_search = 2131231927;

    /**
     * static final
     */
    public static final int icon_more_service = 2131231928;

    /**
     * static final
     */
    public static final int icon_more_share = 2131231929;

    /**
     * static final
     */
    public static final int icon_more_share_dark = 2131231930;

    /**
     * static final
     */
    public static final int icon_more_share_light = 2131231931;

    /**
     * static final
     */
    public static final int icon_next = 2131231933;

    /**
     * static final
     */
    public static final int icon_no_pic = 2131231934;

    /**
     * static final
     */
    public static final int icon_pause = 2131231935;

    /**
     * static final
     */
    public static final int icon_play = 2131231936;

    /**
     * static final
     */
    public static final int icon_points_pickup = 2131231937;

    /**
     * static final
     */
    public static final int icon_pop_edit = 2131231938;

    /**
     * static final
     */
    public static final int icon_pop_home = 2131231939;

    /**
     * static final
     */
    public static final int icon_pop_search = 2131231940;

    /**
     * static final
     */
    public static final int icon_pop_share = 2131231941;

    /**
     * static final
     */
    public static final int icon_question = 2131231942;

    /**
     * static final
     */
    public static final int icon_round_bg = 2131231944;

    /**
     * static final
     */
    public static final int icon_share_white = 2131231945;

    /**
     * static final
     */
    public static final int icon_splash_des = 2131231948;

    /**
     * static final
     */
    public static final int icon_splash_logo = 2131231949;

    /**
     * static final
     */
    public static final int icon_tips = 2131231950;

    /**
     * static final
     */
    public static final int icon_web_close = 2131231951;

    /**
     * static final
     */
    public static final int img_coupon = 2131231952;

    /**
     * static final
     */
    public static final int indeterminate_static = 2131231963;

    /**
     * static final
     */
    public static final int input_edt_style = 2131231964;

    /**
     * static final
     */
    public static final int input_sn_style = 2131231965;

    /**
     * static final
     */
    public static final int left_radius_orange = 2131231966;

    /**
     * static final
     */
    public static final int left_right_radius_alpha_red = 2131231967;

    /**
     * static final
     */
    public static final int left_right_radius_gradient_red = 2131231968;

    /**
     * static final
     */
    public static final int left_right_radius_gray = 2131231969;

    /**
     * static final
     */
    public static final int left_right_radius_orange = 2131231970;

    /**
     * static final
     */
    public static final int left_right_radius_red = 2131231971;
}
