/*
 * Maps names to fixed int identifiers, so other code can refer to each one by name instead of by
 * its hex literal. Every member is a public static final int set to a constant, so the class keeps
 * no mutable state, has no methods and needs no call order. Values rise strictly from 0x7f080225
 * at the top to 0x7f080360 at the bottom, and no two fields share a value, though the sequence has
 * a few holes. Because each field is a compile-time constant, code that reads one has the number
 * copied into it when compiled.
 */
package com.jallevio.client.message;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry nothing, and all use goes through the static fields. Reading a field such
 * as R$drawable.gray_bg does not initialise this class, because constant variables are resolved at
 * compile time rather than by a field access at run time.
 */
public final class R$drawable {
    /**
     * Hex 0x7f080225 is 2131231269 in decimal, which is what a log line printing this int would
     * show. The leading byte 0x7f keeps the sign bit clear, so every value in this class is
     * positive and none is zero. A caller can therefore use 0 or a negative number as a not-set
     * marker without clashing with any field here.
     */
    public static final int exo_icon_fastforward = 0x7f080225;
    public static final int exo_icon_fullscreen_enter = 0x7f080226;
    public static final int exo_icon_fullscreen_exit = 0x7f080227;
    public static final int exo_icon_next = 0x7f080228;
    public static final int exo_icon_pause = 0x7f080229;
    public static final int exo_icon_play = 0x7f08022a;
    public static final int exo_icon_previous = 0x7f08022b;
    public static final int exo_icon_repeat_all = 0x7f08022c;
    public static final int exo_icon_repeat_off = 0x7f08022d;
    public static final int exo_icon_repeat_one = 0x7f08022e;
    public static final int exo_icon_rewind = 0x7f08022f;
    public static final int exo_icon_shuffle_off = 0x7f080230;
    public static final int exo_icon_shuffle_on = 0x7f080231;
    public static final int exo_icon_stop = 0x7f080232;
    /**
     * exo_icon_vr ends a block of fifteen consecutive values: 0x7f080233 minus 0x7f080225 is 14,
     * plus one for the first entry. The next block starts directly after it at 0x7f080234, with no
     * hole.
     */
    public static final int exo_icon_vr = 0x7f080233;
    /**
     * The exo_legacy_controls_ names hold fourteen values, 0x7f080234 to 0x7f080241, and repeat
     * the exo_icon_ suffixes except stop. Matching suffixes are not a fixed distance apart.
     * exo_icon_fastforward to exo_legacy_controls_fastforward is 0xF, but exo_icon_vr to
     * exo_legacy_controls_vr is only 0xE, because the stop entry is absent here. Always pick the
     * field by its full name rather than by adding an offset.
     */
    public static final int exo_legacy_controls_fastforward = 0x7f080234;
    public static final int exo_legacy_controls_fullscreen_enter = 0x7f080235;
    public static final int exo_legacy_controls_fullscreen_exit = 0x7f080236;
    public static final int exo_legacy_controls_next = 0x7f080237;
    public static final int exo_legacy_controls_pause = 0x7f080238;
    public static final int exo_legacy_controls_play = 0x7f080239;
    public static final int exo_legacy_controls_previous = 0x7f08023a;
    public static final int exo_legacy_controls_repeat_all = 0x7f08023b;
    public static final int exo_legacy_controls_repeat_off = 0x7f08023c;
    public static final int exo_legacy_controls_repeat_one = 0x7f08023d;
    public static final int exo_legacy_controls_rewind = 0x7f08023e;
    public static final int exo_legacy_controls_shuffle_off = 0x7f08023f;
    public static final int exo_legacy_controls_shuffle_on = 0x7f080240;
    public static final int exo_legacy_controls_vr = 0x7f080241;
    /**
     * Eight notification values, 0x7f080242 to 0x7f080249, include small_icon and stop but no
     * repeat, shuffle, fullscreen or vr names. Not every name in the neighbouring groups has a
     * counterpart here, so check that a field exists before writing code that expects one.
     */
    public static final int exo_notification_fastforward = 0x7f080242;
    public static final int exo_notification_next = 0x7f080243;
    public static final int exo_notification_pause = 0x7f080244;
    public static final int exo_notification_play = 0x7f080245;
    public static final int exo_notification_previous = 0x7f080246;
    public static final int exo_notification_rewind = 0x7f080247;
    public static final int exo_notification_small_icon = 0x7f080248;
    public static final int exo_notification_stop = 0x7f080249;
    /**
     * exo_rounded_rectangle, at 0x7f08024a, sits alone between the notification and styled runs
     * and shares no suffix pattern with either.
     */
    public static final int exo_rounded_rectangle = 0x7f08024a;
    /**
     * The exo_styled_controls_ names form the largest exo_ run: 24 values from 0x7f08024b to
     * 0x7f080262, since 0x262 minus 0x24b is 0x17, or 23, plus one. This run adds suffixes found
     * in no earlier group, such as audiotrack, check, settings, speed and subtitle_on/off, plus
     * two simple_ entries for fastforward and rewind.
     */
    public static final int exo_styled_controls_audiotrack = 0x7f08024b;
    public static final int exo_styled_controls_check = 0x7f08024c;
    public static final int exo_styled_controls_fastforward = 0x7f08024d;
    public static final int exo_styled_controls_fullscreen_enter = 0x7f08024e;
    public static final int exo_styled_controls_fullscreen_exit = 0x7f08024f;
    public static final int exo_styled_controls_next = 0x7f080250;
    public static final int exo_styled_controls_overflow_hide = 0x7f080251;
    public static final int exo_styled_controls_overflow_show = 0x7f080252;
    public static final int exo_styled_controls_pause = 0x7f080253;
    public static final int exo_styled_controls_play = 0x7f080254;
    public static final int exo_styled_controls_previous = 0x7f080255;
    public static final int exo_styled_controls_repeat_all = 0x7f080256;
    public static final int exo_styled_controls_repeat_off = 0x7f080257;
    public static final int exo_styled_controls_repeat_one = 0x7f080258;
    public static final int exo_styled_controls_rewind = 0x7f080259;
    public static final int exo_styled_controls_settings = 0x7f08025a;
    public static final int exo_styled_controls_shuffle_off = 0x7f08025b;
    public static final int exo_styled_controls_shuffle_on = 0x7f08025c;
    public static final int exo_styled_controls_simple_fastforward = 0x7f08025d;
    public static final int exo_styled_controls_simple_rewind = 0x7f08025e;
    public static final int exo_styled_controls_speed = 0x7f08025f;
    public static final int exo_styled_controls_subtitle_off = 0x7f080260;
    public static final int exo_styled_controls_subtitle_on = 0x7f080261;
    public static final int exo_styled_controls_vr = 0x7f080262;
    /**
     * The sequence continues without a break at 0x7f080263. The span from exo_icon_fastforward
     * through filter_button_bg is therefore 64 consecutive values: 0x264 minus 0x225 is 0x3F, or
     * 63, plus one.
     */
    public static final int fillet_remind_login_bg = 0x7f080263;
    public static final int filter_button_bg = 0x7f080264;
    /**
     * This is the first hole in the numbering. filter_button_bg is 0x7f080264 and font_size_dot is
     * 0x7f080268, so no field in this class holds 0x7f080265, 0x7f080266 or 0x7f080267. Never
     * derive one identifier from a neighbour by adding one: 0x7f080264 + 1 names nothing declared
     * here.
     */
    public static final int font_size_dot = 0x7f080268;
    public static final int font_size_goods = 0x7f080269;
    public static final int fragment_eval_user_bg = 0x7f08026a;
    public static final int gallery_photo_bottom_bg = 0x7f08026b;
    public static final int gallery_photo_top_bg = 0x7f08026c;
    public static final int get_coupon_free_email_bg = 0x7f08026d;
    public static final int gray_bg = 0x7f08026e;
    public static final int gray_circle_empty = 0x7f08026f;
    public static final int gray_circle_empty_small = 0x7f080270;
    public static final int gray_corner_8 = 0x7f080271;
    public static final int gray_cornor_14 = 0x7f080272;
    public static final int gray_cornor_20 = 0x7f080273;
    public static final int guide_end_icon = 0x7f080274;
    public static final int guide_stay_icon = 0x7f080275;
    public static final int headline_card = 0x7f080276;
    public static final int hm_close = 0x7f080277;
    public static final int hm_close_bg = 0x7f080278;
    public static final int hm_dialog_pad_bg = 0x7f080279;
    public static final int hm_dialog_phone_bg = 0x7f08027a;
    /**
     * hm_dialog_phone_bg is 0x7f08027a and home_icon_dialog_cart is 0x7f08027c, so 0x7f08027b
     * belongs to no field here. The five home_icon_dialog_ values that follow, 0x7f08027c to
     * 0x7f080280, are consecutive.
     */
    public static final int home_icon_dialog_cart = 0x7f08027c;
    public static final int home_icon_dialog_category = 0x7f08027d;
    public static final int home_icon_dialog_content = 0x7f08027e;
    public static final int home_icon_dialog_index = 0x7f08027f;
    public static final int home_icon_dialog_mine = 0x7f080280;
    /**
     * home_tag_bg jumps from 0x7f080280 to 0x7f080284, skipping three values.
     * honor_backtotop_selector at 0x7f080286 is then followed by 0x7f080288, skipping one more.
     * Together with the two earlier holes, these are the only breaks between the first and last
     * field.
     */
    public static final int home_tag_bg = 0x7f080284;
    public static final int home_tag_bg_cart = 0x7f080285;
    public static final int honor_backtotop_selector = 0x7f080286;
    /**
     * The hwbottomnavigationview_ names fill 0x7f080288 to 0x7f080294, thirteen values. They form
     * six pairs in which each _dark name is exactly one above its plain partner, for example
     * divider_horizontal at 0x7f080288 and its _dark at 0x7f080289. A single popup_item_bg has no
     * dark partner.
     */
    public static final int hwbottomnavigationview_divider_horizontal = 0x7f080288;
    public static final int hwbottomnavigationview_divider_horizontal_dark = 0x7f080289;
    public static final int hwbottomnavigationview_divider_vertical = 0x7f08028a;
    public static final int hwbottomnavigationview_divider_vertical_dark = 0x7f08028b;
    public static final int hwbottomnavigationview_item_background_focus = 0x7f08028c;
    public static final int hwbottomnavigationview_item_background_focus_dark = 0x7f08028d;
    public static final int hwbottomnavigationview_item_background_hovered_or_pressed = 0x7f08028e;
    public static final int hwbottomnavigationview_item_background_hovered_or_pressed_dark = 0x7f08028f;
    public static final int hwbottomnavigationview_item_background_press = 0x7f080290;
    public static final int hwbottomnavigationview_item_background_press_dark = 0x7f080291;
    public static final int hwbottomnavigationview_item_background_selector = 0x7f080292;
    public static final int hwbottomnavigationview_item_background_selector_dark = 0x7f080293;
    public static final int hwbottomnavigationview_popup_item_bg = 0x7f080294;
    /**
     * The borderless button names take twenty values, 0x7f080295 to 0x7f0802a8, mixing normal and
     * small sizes with dark and translucent forms of focused, hovered_or_pressed and pressed.
     * Unlike the bottom-navigation block, a dark name here is not next to its plain partner:
     * hwbutton_borderless_focused is 0x7f080299, while hwbutton_borderless_dark_focused is
     * 0x7f080296.
     */
    public static final int hwbutton_borderless = 0x7f080295;
    public static final int hwbutton_borderless_dark_focused = 0x7f080296;
    public static final int hwbutton_borderless_dark_hovered_or_pressed = 0x7f080297;
    public static final int hwbutton_borderless_dark_pressed = 0x7f080298;
    public static final int hwbutton_borderless_focused = 0x7f080299;
    public static final int hwbutton_borderless_hovered_or_pressed = 0x7f08029a;
    public static final int hwbutton_borderless_pressed = 0x7f08029b;
    public static final int hwbutton_borderless_small = 0x7f08029c;
    public static final int hwbutton_borderless_small_dark_focused = 0x7f08029d;
    public static final int hwbutton_borderless_small_dark_hovered_or_pressed = 0x7f08029e;
    public static final int hwbutton_borderless_small_dark_pressed = 0x7f08029f;
    public static final int hwbutton_borderless_small_focused = 0x7f0802a0;
    public static final int hwbutton_borderless_small_hovered_or_pressed = 0x7f0802a1;
    public static final int hwbutton_borderless_small_pressed = 0x7f0802a2;
    public static final int hwbutton_borderless_small_translucent_focused = 0x7f0802a3;
    public static final int hwbutton_borderless_small_translucent_hovered_or_pressed = 0x7f0802a4;
    public static final int hwbutton_borderless_small_translucent_pressed = 0x7f0802a5;
    public static final int hwbutton_borderless_translucent_focused = 0x7f0802a6;
    public static final int hwbutton_borderless_translucent_hovered_or_pressed = 0x7f0802a7;
    public static final int hwbutton_borderless_translucent_pressed = 0x7f0802a8;
    /**
     * Four blocks of twelve follow, each in the same suffix order. Each has a base name, _dark,
     * disable_drawable in three forms, drawable in three, pressed_layer in three, then
     * _translucent. default_emui runs from 0x7f0802a9 to 0x7f0802b4 and default_small_emui from
     * 0x7f0802b5 to 0x7f0802c0. emphasize_emui runs from 0x7f0802c1 to 0x7f0802cc and
     * emphasize_small_emui from 0x7f0802cd to 0x7f0802d8.
     */
    public static final int hwbutton_default_emui = 0x7f0802a9;
    public static final int hwbutton_default_emui_dark = 0x7f0802aa;
    public static final int hwbutton_default_emui_disable_drawable = 0x7f0802ab;
    public static final int hwbutton_default_emui_disable_drawable_dark = 0x7f0802ac;
    public static final int hwbutton_default_emui_disable_drawable_translucent = 0x7f0802ad;
    public static final int hwbutton_default_emui_drawable = 0x7f0802ae;
    public static final int hwbutton_default_emui_drawable_dark = 0x7f0802af;
    public static final int hwbutton_default_emui_drawable_translucent = 0x7f0802b0;
    public static final int hwbutton_default_emui_pressed_layer = 0x7f0802b1;
    public static final int hwbutton_default_emui_pressed_layer_dark = 0x7f0802b2;
    public static final int hwbutton_default_emui_pressed_layer_translucent = 0x7f0802b3;
    public static final int hwbutton_default_emui_translucent = 0x7f0802b4;
    public static final int hwbutton_default_small_emui = 0x7f0802b5;
    public static final int hwbutton_default_small_emui_dark = 0x7f0802b6;
    public static final int hwbutton_default_small_emui_disable_drawable = 0x7f0802b7;
    public static final int hwbutton_default_small_emui_disable_drawable_dark = 0x7f0802b8;
    public static final int hwbutton_default_small_emui_disable_drawable_translucent = 0x7f0802b9;
    public static final int hwbutton_default_small_emui_drawable = 0x7f0802ba;
    public static final int hwbutton_default_small_emui_drawable_dark = 0x7f0802bb;
    public static final int hwbutton_default_small_emui_drawable_translucent = 0x7f0802bc;
    public static final int hwbutton_default_small_emui_pressed_layer = 0x7f0802bd;
    public static final int hwbutton_default_small_emui_pressed_layer_dark = 0x7f0802be;
    public static final int hwbutton_default_small_emui_pressed_layer_translucent = 0x7f0802bf;
    public static final int hwbutton_default_small_emui_translucent = 0x7f0802c0;
    /**
     * Because the four blocks share one layout, matching names here differ by multiples of 0xC.
     * For example, hwbutton_default_emui is 0x7f0802a9 and hwbutton_emphasize_emui is 0x7f0802c1,
     * which is 0x18, or two blocks, later. That step is only a property of these particular
     * values, so referring to the field by name stays the dependable way to select one.
     */
    public static final int hwbutton_emphasize_emui = 0x7f0802c1;
    public static final int hwbutton_emphasize_emui_dark = 0x7f0802c2;
    public static final int hwbutton_emphasize_emui_disable_drawable = 0x7f0802c3;
    public static final int hwbutton_emphasize_emui_disable_drawable_dark = 0x7f0802c4;
    public static final int hwbutton_emphasize_emui_disable_drawable_translucent = 0x7f0802c5;
    public static final int hwbutton_emphasize_emui_drawable = 0x7f0802c6;
    public static final int hwbutton_emphasize_emui_drawable_dark = 0x7f0802c7;
    public static final int hwbutton_emphasize_emui_drawable_translucent = 0x7f0802c8;
    public static final int hwbutton_emphasize_emui_pressed_layer = 0x7f0802c9;
    public static final int hwbutton_emphasize_emui_pressed_layer_dark = 0x7f0802ca;
    public static final int hwbutton_emphasize_emui_pressed_layer_translucent = 0x7f0802cb;
    public static final int hwbutton_emphasize_emui_translucent = 0x7f0802cc;
    public static final int hwbutton_emphasize_small_emui = 0x7f0802cd;
    public static final int hwbutton_emphasize_small_emui_dark = 0x7f0802ce;
    public static final int hwbutton_emphasize_small_emui_disable_drawable = 0x7f0802cf;
    public static final int hwbutton_emphasize_small_emui_disable_drawable_dark = 0x7f0802d0;
    public static final int hwbutton_emphasize_small_emui_disable_drawable_translucent = 0x7f0802d1;
    public static final int hwbutton_emphasize_small_emui_drawable = 0x7f0802d2;
    public static final int hwbutton_emphasize_small_emui_drawable_dark = 0x7f0802d3;
    public static final int hwbutton_emphasize_small_emui_drawable_translucent = 0x7f0802d4;
    public static final int hwbutton_emphasize_small_emui_pressed_layer = 0x7f0802d5;
    public static final int hwbutton_emphasize_small_emui_pressed_layer_dark = 0x7f0802d6;
    public static final int hwbutton_emphasize_small_emui_pressed_layer_translucent = 0x7f0802d7;
    public static final int hwbutton_emphasize_small_emui_translucent = 0x7f0802d8;
    /**
     * Six focused_outer_stroke values, 0x7f0802d9 to 0x7f0802de, are followed by six
     * selector_borderless values ending at 0x7f0802e4. Together they close the hwbutton_ names,
     * which span 80 consecutive fields from 0x7f080295: 0x2e4 minus 0x295 is 0x4F, or 79, plus
     * one.
     */
    public static final int hwbutton_focused_outer_stroke = 0x7f0802d9;
    public static final int hwbutton_focused_outer_stroke_dark = 0x7f0802da;
    public static final int hwbutton_focused_outer_stroke_dark_small = 0x7f0802db;
    public static final int hwbutton_focused_outer_stroke_small = 0x7f0802dc;
    public static final int hwbutton_focused_outer_stroke_translucent = 0x7f0802dd;
    public static final int hwbutton_focused_outer_stroke_translucent_small = 0x7f0802de;
    public static final int hwbutton_selector_borderless_emui = 0x7f0802df;
    public static final int hwbutton_selector_borderless_emui_dark = 0x7f0802e0;
    public static final int hwbutton_selector_borderless_emui_small = 0x7f0802e1;
    public static final int hwbutton_selector_borderless_emui_small_dark = 0x7f0802e2;
    public static final int hwbutton_selector_borderless_emui_small_translucent = 0x7f0802e3;
    public static final int hwbutton_selector_borderless_emui_translucent = 0x7f0802e4;
    /**
     * The hwcardview_ names hold twelve consecutive values, 0x7f0802e5 to 0x7f0802f0. None of them
     * has a _dark or _translucent companion, so no alternate of that kind exists to choose among
     * these.
     */
    public static final int hwcardview_header_action_info = 0x7f0802e5;
    public static final int hwcardview_header_action_more = 0x7f0802e6;
    public static final int hwcardview_header_action_notepad = 0x7f0802e7;
    public static final int hwcardview_ic_public_arrow_down = 0x7f0802e8;
    public static final int hwcardview_ic_public_arrow_up = 0x7f0802e9;
    public static final int hwcardview_list_focused_emui = 0x7f0802ea;
    public static final int hwcardview_selector_button = 0x7f0802eb;
    public static final int hwcardview_selector_list_background_disabled_emui = 0x7f0802ec;
    public static final int hwcardview_selector_list_background_emui = 0x7f0802ed;
    public static final int hwcardview_selector_list_background_longpress_emui = 0x7f0802ee;
    public static final int hwcardview_selector_list_background_pressed_emui = 0x7f0802ef;
    public static final int hwcardview_selector_list_background_transition_emui = 0x7f0802f0;
    /**
     * Only two hwedittext_ values exist, 0x7f0802f1 and 0x7f0802f2, and they differ by the _white
     * suffix alone.
     */
    public static final int hwedittext_default_bubble_emui = 0x7f0802f1;
    public static final int hwedittext_default_bubble_emui_white = 0x7f0802f2;
    /**
     * There are nine hwid_auth_ values, 0x7f0802f3 to 0x7f0802fb. Like every field here, each is a
     * constant variable, so a switch statement may use them as case labels. Since no two fields
     * share a value, a switch over any set of them compiles without duplicate-label errors.
     */
    public static final int hwid_auth_button_background = 0x7f0802f3;
    public static final int hwid_auth_button_normal = 0x7f0802f4;
    public static final int hwid_auth_button_round_black = 0x7f0802f5;
    public static final int hwid_auth_button_round_normal = 0x7f0802f6;
    public static final int hwid_auth_button_round_white = 0x7f0802f7;
    public static final int hwid_auth_button_white = 0x7f0802f8;
    public static final int hwid_auth_img_cancel = 0x7f0802f9;
    public static final int hwid_auth_progress_horizontal = 0x7f0802fa;
    public static final int hwid_auth_progress_horizontal_emui5 = 0x7f0802fb;
    /**
     * Fifteen hwprogressbar_ values run from 0x7f0802fc to 0x7f08030a, grouped as bg, horizontal,
     * primary and secondary. The bg, primary and secondary groups each add a _common_emui entry
     * that has no _dark or _translucent form, giving 4 + 3 + 4 + 4 entries.
     */
    public static final int hwprogressbar_bg_common_emui = 0x7f0802fc;
    public static final int hwprogressbar_bg_emui = 0x7f0802fd;
    public static final int hwprogressbar_bg_emui_dark = 0x7f0802fe;
    public static final int hwprogressbar_bg_emui_translucent = 0x7f0802ff;
    public static final int hwprogressbar_horizontal_emui = 0x7f080300;
    public static final int hwprogressbar_horizontal_emui_dark = 0x7f080301;
    public static final int hwprogressbar_horizontal_emui_translucent = 0x7f080302;
    public static final int hwprogressbar_primary_common_emui = 0x7f080303;
    public static final int hwprogressbar_primary_emui = 0x7f080304;
    public static final int hwprogressbar_primary_emui_dark = 0x7f080305;
    public static final int hwprogressbar_primary_emui_translucent = 0x7f080306;
    public static final int hwprogressbar_secondary_common_emui = 0x7f080307;
    public static final int hwprogressbar_secondary_emui = 0x7f080308;
    public static final int hwprogressbar_secondary_emui_dark = 0x7f080309;
    public static final int hwprogressbar_secondary_emui_translucent = 0x7f08030a;
    /**
     * hwsearchview_ is the largest group, with 86 consecutive values from 0x7f08030b to 0x7f080360
     * that run to the end of the class. Its suffixes are not uniform: some names offer _white,
     * _dark_translucent or no variant at all. A name formed by appending a suffix to a base may
     * therefore match no field.
     */
    public static final int hwsearchview_cancel_focused = 0x7f08030b;
    public static final int hwsearchview_cancel_focused_dark = 0x7f08030c;
    public static final int hwsearchview_cancel_focused_translucent = 0x7f08030d;
    public static final int hwsearchview_cancel_hovered_or_pressed = 0x7f08030e;
    public static final int hwsearchview_cancel_hovered_or_pressed_dark = 0x7f08030f;
    public static final int hwsearchview_cancel_hovered_or_pressed_translucent = 0x7f080310;
    public static final int hwsearchview_cancel_hovered_or_pressed_white = 0x7f080311;
    public static final int hwsearchview_cancel_normal = 0x7f080312;
    public static final int hwsearchview_cancel_pressed = 0x7f080313;
    public static final int hwsearchview_cancel_pressed_dark = 0x7f080314;
    public static final int hwsearchview_cancel_pressed_translucent = 0x7f080315;
    public static final int hwsearchview_cancel_pressed_white = 0x7f080316;
    public static final int hwsearchview_ic_hivoice = 0x7f080317;
    public static final int hwsearchview_ic_hivoice_dark = 0x7f080318;
    public static final int hwsearchview_ic_hivoice_dark_translucent = 0x7f080319;
    public static final int hwsearchview_ic_hivoice_translucent = 0x7f08031a;
    public static final int hwsearchview_ic_public_back = 0x7f08031b;
    public static final int hwsearchview_ic_public_back_dark = 0x7f08031c;
    public static final int hwsearchview_ic_public_back_translucent = 0x7f08031d;
    public static final int hwsearchview_ic_public_cancel = 0x7f08031e;
    public static final int hwsearchview_ic_public_cancel_dark = 0x7f08031f;
    public static final int hwsearchview_ic_public_cancel_translucent = 0x7f080320;
    public static final int hwsearchview_ic_public_input_code = 0x7f080321;
    public static final int hwsearchview_ic_public_input_search = 0x7f080322;
    public static final int hwsearchview_ic_public_input_search_dark = 0x7f080323;
    public static final int hwsearchview_ic_public_input_search_translucent = 0x7f080324;
    public static final int hwsearchview_ic_public_scan = 0x7f080325;
    public static final int hwsearchview_ic_public_scan_dark = 0x7f080326;
    public static final int hwsearchview_ic_public_scan_translucent = 0x7f080327;
    public static final int hwsearchview_ic_public_search = 0x7f080328;
    public static final int hwsearchview_ic_public_search_dark = 0x7f080329;
    public static final int hwsearchview_ic_public_search_translucent = 0x7f08032a;
    public static final int hwsearchview_ic_public_voice = 0x7f08032b;
    public static final int hwsearchview_ic_public_voice_dark = 0x7f08032c;
    public static final int hwsearchview_ic_public_voice_translucent = 0x7f08032d;
    /**
     * The three ic_scan values, 0x7f08032e to 0x7f080330, are separate fields from the three
     * ic_public_scan values just above them, 0x7f080325 to 0x7f080327. Despite the similar names,
     * neither set can stand in for the other by value.
     */
    public static final int hwsearchview_ic_scan = 0x7f08032e;
    public static final int hwsearchview_ic_scan_dark = 0x7f08032f;
    public static final int hwsearchview_ic_scan_transluccent = 0x7f080330;
    public static final int hwsearchview_search_bg = 0x7f080331;
    public static final int hwsearchview_search_bg_actived = 0x7f080332;
    public static final int hwsearchview_search_bg_actived_dark = 0x7f080333;
    public static final int hwsearchview_search_bg_actived_translucent = 0x7f080334;
    public static final int hwsearchview_search_bg_dark = 0x7f080335;
    public static final int hwsearchview_search_bg_translucent = 0x7f080336;
    public static final int hwsearchview_search_bg_white = 0x7f080337;
    public static final int hwsearchview_selector_button_clicked = 0x7f080338;
    public static final int hwsearchview_selector_button_clicked_dark = 0x7f080339;
    public static final int hwsearchview_selector_button_clicked_translucent = 0x7f08033a;
    public static final int hwsearchview_selector_cancel_bg = 0x7f08033b;
    public static final int hwsearchview_selector_cancel_bg_dark = 0x7f08033c;
    public static final int hwsearchview_selector_cancel_bg_translucent = 0x7f08033d;
    public static final int hwsearchview_selector_cancel_bg_white = 0x7f08033e;
    public static final int hwsearchview_selector_cancel_white = 0x7f08033f;
    public static final int hwsearchview_selector_ic_back_bg_translucent = 0x7f080340;
    public static final int hwsearchview_selector_ic_barcode_bg = 0x7f080341;
    public static final int hwsearchview_selector_ic_intelligent_bg = 0x7f080342;
    public static final int hwsearchview_selector_ic_public_back = 0x7f080343;
    public static final int hwsearchview_selector_ic_public_back_dark = 0x7f080344;
    public static final int hwsearchview_selector_ic_public_back_translucent = 0x7f080345;
    public static final int hwsearchview_selector_ic_public_input_search = 0x7f080346;
    public static final int hwsearchview_selector_ic_public_input_search_dark = 0x7f080347;
    public static final int hwsearchview_selector_ic_public_input_search_translucent = 0x7f080348;
    public static final int hwsearchview_selector_ic_public_search = 0x7f080349;
    public static final int hwsearchview_selector_ic_public_search_dark = 0x7f08034a;
    public static final int hwsearchview_selector_ic_public_search_translucent = 0x7f08034b;
    /**
     * selector_search_bg comes in six forms at 0x7f08034c to 0x7f080351: plain, _dark,
     * _translucent, _white, _white_dark and _white_translucent. It is one of the few names here
     * with a white variant that itself has dark and translucent forms.
     */
    public static final int hwsearchview_selector_search_bg = 0x7f08034c;
    public static final int hwsearchview_selector_search_bg_dark = 0x7f08034d;
    public static final int hwsearchview_selector_search_bg_translucent = 0x7f08034e;
    public static final int hwsearchview_selector_search_bg_white = 0x7f08034f;
    public static final int hwsearchview_selector_search_bg_white_dark = 0x7f080350;
    public static final int hwsearchview_selector_search_bg_white_translucent = 0x7f080351;
    public static final int hwsearchview_selector_search_button = 0x7f080352;
    public static final int hwsearchview_selector_search_button_dark = 0x7f080353;
    public static final int hwsearchview_selector_search_button_translucent = 0x7f080354;
    public static final int hwsearchview_shape_activated = 0x7f080355;
    public static final int hwsearchview_shape_button_focused = 0x7f080356;
    public static final int hwsearchview_shape_button_focused_dark = 0x7f080357;
    public static final int hwsearchview_shape_button_focused_translucent = 0x7f080358;
    public static final int hwsearchview_shape_button_hovered_or_pressed = 0x7f080359;
    public static final int hwsearchview_shape_button_hovered_or_pressed_dark = 0x7f08035a;
    public static final int hwsearchview_shape_button_hovered_or_pressed_translucent = 0x7f08035b;
    public static final int hwsearchview_shape_button_pressed = 0x7f08035c;
    public static final int hwsearchview_shape_button_pressed_dark = 0x7f08035d;
    public static final int hwsearchview_shape_button_pressed_translucent = 0x7f08035e;
    public static final int hwsearchview_shape_enabled = 0x7f08035f;
    /**
     * This is the last and highest value, 0x7f080360. From 0x7f080225 to here the range covers 316
     * values (0x13C). With the eight skipped values taken out, the class declares 308 fields.
     */
    public static final int hwsearchview_shape_enabled_dark = 0x7f080360;
}
