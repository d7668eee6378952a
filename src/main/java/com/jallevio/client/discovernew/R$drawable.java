/*
 * Holds Android drawable resource IDs as int constants, one public static final int per drawable
 * name, for use wherever Android APIs take a drawable resource ID instead of a name. The numbered
 * values follow the 0xPPTTEEEE layout: each starts 0x7f08, and the last four hex digits rise down
 * the list, for example 0x7f08036f then 0x7f080370. Nothing is computed at run time; the class is
 * a flat table read only by field name. A field with a constant initializer is a compile-time
 * constant, so javac copies its value into each class that reads it, and a changed value reaches
 * only callers that are recompiled.
 */
package com.jallevio.client.discovernew;

/**
 * Declared final with only static fields, so it is never subclassed and never needs an instance;
 * callers read the fields as R$drawable.name.
 */
public final class R$drawable {
    /**
     * The hwsearchview entries run from 0x7f08036f to 0x7f080388 with no gap. Most come as a
     * plain, _dark and _translucent trio on consecutive IDs. For example,
     * hwsearchview_shape_pressed is 0x7f080374, its _dark form is 0x375 and its _translucent form
     * is 0x376.
     */
    public static final int hwsearchview_shape_normal_dark = 0x7f08036f;
    public static final int hwsearchview_shape_normal_translucent = 0x7f080370;
    public static final int hwsearchview_shape_normal_white = 0x7f080371;
    public static final int hwsearchview_shape_normal_white_dark = 0x7f080372;
    public static final int hwsearchview_shape_normal_white_translucent = 0x7f080373;
    public static final int hwsearchview_shape_pressed = 0x7f080374;
    public static final int hwsearchview_shape_pressed_dark = 0x7f080375;
    public static final int hwsearchview_shape_pressed_translucent = 0x7f080376;
    /**
     * The _white family nests inside the pressed family: hwsearchview_shape_pressed_white is
     * 0x7f080377, followed by its _dark (0x378) and _translucent (0x379) forms.
     */
    public static final int hwsearchview_shape_pressed_white = 0x7f080377;
    public static final int hwsearchview_shape_pressed_white_dark = 0x7f080378;
    public static final int hwsearchview_shape_pressed_white_translucent = 0x7f080379;
    /**
     * The focused, hovered_or_pressed and pressed search button shapes each form a trio, covering
     * 0x7f08037a through 0x7f080382, nine IDs in all.
     */
    public static final int hwsearchview_shape_search_button_focused = 0x7f08037a;
    public static final int hwsearchview_shape_search_button_focused_dark = 0x7f08037b;
    public static final int hwsearchview_shape_search_button_focused_translucent = 0x7f08037c;
    public static final int hwsearchview_shape_search_button_hovered_or_pressed = 0x7f08037d;
    public static final int hwsearchview_shape_search_button_hovered_or_pressed_dark = 0x7f08037e;
    public static final int hwsearchview_shape_search_button_hovered_or_pressed_translucent = 0x7f08037f;
    public static final int hwsearchview_shape_search_button_pressed = 0x7f080380;
    public static final int hwsearchview_shape_search_button_pressed_dark = 0x7f080381;
    public static final int hwsearchview_shape_search_button_pressed_translucent = 0x7f080382;
    public static final int hwsearchview_text_button = 0x7f080383;
    public static final int hwsearchview_text_button_dark = 0x7f080384;
    public static final int hwsearchview_text_button_translucent = 0x7f080385;
    /**
     * The cursor trio ends the hwsearchview run at 0x7f080388; the next ID, 0x7f080389, starts the
     * hwseekbar entries.
     */
    public static final int hwsearchview_text_search_cursor_emui = 0x7f080386;
    public static final int hwsearchview_text_search_cursor_emui_dark = 0x7f080387;
    public static final int hwsearchview_text_search_cursor_emui_translucent = 0x7f080388;
    /**
     * The hwseekbar entries run from 0x7f080389 to 0x7f0803cb. Most come in pairs ending
     * _dark_emui and _emui. Because the IDs follow name order and "dark" sorts before "emui", the
     * dark form gets the lower ID. For example, hwseekbar_default_thumb_normal_dark_emui is
     * 0x7f080390 and hwseekbar_default_thumb_normal_emui is 0x7f080391.
     */
    public static final int hwseekbar_circle_acetate_emui = 0x7f080389;
    public static final int hwseekbar_circle_dark_emui = 0x7f08038a;
    public static final int hwseekbar_circle_emui = 0x7f08038b;
    public static final int hwseekbar_default_oval_focused_dark_emui = 0x7f08038c;
    public static final int hwseekbar_default_oval_focused_emui = 0x7f08038d;
    public static final int hwseekbar_default_thumb_disable_dark_emui = 0x7f08038e;
    public static final int hwseekbar_default_thumb_disable_emui = 0x7f08038f;
    public static final int hwseekbar_default_thumb_normal_dark_emui = 0x7f080390;
    public static final int hwseekbar_default_thumb_normal_emui = 0x7f080391;
    public static final int hwseekbar_default_thumb_pressed_dark_emui = 0x7f080392;
    public static final int hwseekbar_default_thumb_pressed_emui = 0x7f080393;
    public static final int hwseekbar_default_track_bg_dark_emui = 0x7f080394;
    public static final int hwseekbar_default_track_bg_emui = 0x7f080395;
    public static final int hwseekbar_default_track_progress_dark_emui = 0x7f080396;
    public static final int hwseekbar_default_track_progress_emui = 0x7f080397;
    /**
     * Fields are looked up by this exact spelling. A reference spelled in any other way names a
     * different field and fails to compile.
     */
    public static final int hwseekbar_defualt_secondary_progress_dark_emui = 0x7f080398;
    public static final int hwseekbar_defualt_secondary_progress_emui = 0x7f080399;
    public static final int hwseekbar_oval_hover_dark_emui = 0x7f08039a;
    public static final int hwseekbar_oval_hover_emui = 0x7f08039b;
    public static final int hwseekbar_selector_thumb_dark_emui = 0x7f08039c;
    public static final int hwseekbar_selector_thumb_emui = 0x7f08039d;
    /**
     * The tip_bubble and tip_single selectors sit next to each other, each as a dark/plain pair:
     * 0x7f08039e and 0x39f for bubble, 0x3a0 and 0x3a1 for single.
     */
    public static final int hwseekbar_selector_tip_bubble_dark_emui = 0x7f08039e;
    public static final int hwseekbar_selector_tip_bubble_emui = 0x7f08039f;
    public static final int hwseekbar_selector_tip_single_dark_emui = 0x7f0803a0;
    public static final int hwseekbar_selector_tip_single_emui = 0x7f0803a1;
    public static final int hwseekbar_slider_bg_foused_dark_emui = 0x7f0803a2;
    public static final int hwseekbar_slider_bg_foused_emui = 0x7f0803a3;
    public static final int hwseekbar_slider_focused_dark_emui = 0x7f0803a4;
    public static final int hwseekbar_slider_focused_emui = 0x7f0803a5;
    public static final int hwseekbar_slider_selector_bg_dark_emui = 0x7f0803a6;
    public static final int hwseekbar_slider_selector_bg_emui = 0x7f0803a7;
    public static final int hwseekbar_slider_selector_thumb_dark_emui = 0x7f0803a8;
    public static final int hwseekbar_slider_selector_thumb_emui = 0x7f0803a9;
    public static final int hwseekbar_slider_thumb_disable_dark_emui = 0x7f0803aa;
    public static final int hwseekbar_slider_thumb_disable_emui = 0x7f0803ab;
    public static final int hwseekbar_slider_thumb_normal_dark_emui = 0x7f0803ac;
    public static final int hwseekbar_slider_thumb_normal_emui = 0x7f0803ad;
    public static final int hwseekbar_slider_thumb_pressed_dark_emui = 0x7f0803ae;
    public static final int hwseekbar_slider_thumb_pressed_emui = 0x7f0803af;
    public static final int hwseekbar_slider_track_bg_dark_emui = 0x7f0803b0;
    public static final int hwseekbar_slider_track_bg_emui = 0x7f0803b1;
    public static final int hwseekbar_slider_track_enabled_dark_emui = 0x7f0803b2;
    public static final int hwseekbar_slider_track_enabled_emui = 0x7f0803b3;
    public static final int hwseekbar_slider_track_progress_enable_dark_emui = 0x7f0803b4;
    public static final int hwseekbar_slider_track_progress_enable_emui = 0x7f0803b5;
    /**
     * Here the suffix comes after "dark", so the plain name sorts first. hwseekbar_tip_bubble_bg
     * is 0x7f0803b6 and hwseekbar_tip_bubble_dark_bg is 0x7f0803b7, the reverse of the _dark_emui
     * pairs above. Whether the plain or the dark form has the lower ID depends on the full name,
     * not on a fixed rule.
     */
    public static final int hwseekbar_tip_bubble_bg = 0x7f0803b6;
    public static final int hwseekbar_tip_bubble_dark_bg = 0x7f0803b7;
    public static final int hwseekbar_tip_single_bg = 0x7f0803b8;
    public static final int hwseekbar_tip_single_dark_bg = 0x7f0803b9;
    public static final int hwseekbar_touch_selector_bg_dark_emui = 0x7f0803ba;
    public static final int hwseekbar_touch_selector_bg_emui = 0x7f0803bb;
    /**
     * The nothumb and thumb touch selectors are separate pairs: nothumb at 0x7f0803bc and 0x3bd,
     * thumb at 0x3be and 0x3bf.
     */
    public static final int hwseekbar_touch_selector_nothumb_dark_emui = 0x7f0803bc;
    public static final int hwseekbar_touch_selector_nothumb_emui = 0x7f0803bd;
    public static final int hwseekbar_touch_selector_thumb_dark_emui = 0x7f0803be;
    public static final int hwseekbar_touch_selector_thumb_emui = 0x7f0803bf;
    public static final int hwseekbar_touch_track_bg_dark_emui = 0x7f0803c0;
    public static final int hwseekbar_touch_track_bg_emui = 0x7f0803c1;
    public static final int hwseekbar_touch_track_enable_dark_emui = 0x7f0803c2;
    public static final int hwseekbar_touch_track_enable_emui = 0x7f0803c3;
    public static final int hwseekbar_touch_track_nothumb_enable_dark_emui = 0x7f0803c4;
    public static final int hwseekbar_touch_track_nothumb_enable_emui = 0x7f0803c5;
    public static final int hwseekbar_touch_track_nothumb_progress_dark_emui = 0x7f0803c6;
    public static final int hwseekbar_touch_track_nothumb_progress_emui = 0x7f0803c7;
    public static final int hwseekbar_touch_track_progress_dark_emui = 0x7f0803c8;
    public static final int hwseekbar_touch_track_progress_emui = 0x7f0803c9;
    /**
     * The last hwseekbar entry is 0x7f0803cb; hwspinner begins at the next value, 0x7f0803cc.
     */
    public static final int hwseekbar_track_enable_dark_emui = 0x7f0803ca;
    public static final int hwseekbar_track_enable_emui = 0x7f0803cb;
    /**
     * The hwspinner entries cover 0x7f0803cc to 0x7f0803ea. The background states come as plain,
     * _dark and _translucent trios.
     */
    public static final int hwspinner_bg_focused = 0x7f0803cc;
    public static final int hwspinner_bg_focused_dark = 0x7f0803cd;
    public static final int hwspinner_bg_focused_translucent = 0x7f0803ce;
    public static final int hwspinner_bg_hovered_or_pressed = 0x7f0803cf;
    public static final int hwspinner_bg_hovered_or_pressed_dark = 0x7f0803d0;
    public static final int hwspinner_bg_hovered_or_pressed_translucent = 0x7f0803d1;
    public static final int hwspinner_default_emui = 0x7f0803d2;
    public static final int hwspinner_disabled_emui = 0x7f0803d3;
    /**
     * From here the list selector and divider entries come only as plain and _dark pairs, with no
     * _translucent form. For example, the divider is 0x7f0803d4 and 0x3d5.
     */
    public static final int hwspinner_divider_horizontal_gray_emui = 0x7f0803d4;
    public static final int hwspinner_divider_horizontal_gray_emui_dark = 0x7f0803d5;
    public static final int hwspinner_item_card_bg = 0x7f0803d6;
    public static final int hwspinner_item_card_bg_dark = 0x7f0803d7;
    public static final int hwspinner_list_selector_background_focused = 0x7f0803d8;
    public static final int hwspinner_list_selector_background_focused_dark = 0x7f0803d9;
    public static final int hwspinner_list_selector_background_hovered_or_pressed = 0x7f0803da;
    public static final int hwspinner_list_selector_background_hovered_or_pressed_dark = 0x7f0803db;
    public static final int hwspinner_list_selector_background_pressed = 0x7f0803dc;
    public static final int hwspinner_list_selector_background_pressed_dark = 0x7f0803dd;
    public static final int hwspinner_list_selector_background_selected = 0x7f0803de;
    public static final int hwspinner_list_selector_background_selected_dark = 0x7f0803df;
    public static final int hwspinner_list_selector_emui = 0x7f0803e0;
    public static final int hwspinner_list_selector_emui_dark = 0x7f0803e1;
    /**
     * The menu variants are not contiguous, because IDs follow full name order. hwspinner_menu is
     * 0x7f0803e2, the menu_bg trio takes 0x3e3 to 0x3e5, and only then come hwspinner_menu_dark
     * (0x3e6) and hwspinner_menu_translucent (0x3e7). Adding 1 to a plain ID therefore does not
     * always give its dark form.
     */
    public static final int hwspinner_menu = 0x7f0803e2;
    public static final int hwspinner_menu_bg = 0x7f0803e3;
    public static final int hwspinner_menu_bg_dark = 0x7f0803e4;
    public static final int hwspinner_menu_bg_translucent = 0x7f0803e5;
    public static final int hwspinner_menu_dark = 0x7f0803e6;
    public static final int hwspinner_menu_translucent = 0x7f0803e7;
    public static final int hwspinner_selector_background_emui = 0x7f0803e8;
    public static final int hwspinner_selector_background_emui_dark = 0x7f0803e9;
    public static final int hwspinner_selector_background_emui_translucent = 0x7f0803ea;
    /**
     * The hwsubtab entries span 0x7f0803eb to 0x7f0803f8. The item focus, hover, shape and
     * selector backgrounds each come as a plain, _dark and _translucent trio, with single entries
     * at either end.
     */
    public static final int hwsubtab_imagespan = 0x7f0803eb;
    public static final int hwsubtab_item_focus = 0x7f0803ec;
    public static final int hwsubtab_item_focus_dark = 0x7f0803ed;
    public static final int hwsubtab_item_focus_translucent = 0x7f0803ee;
    public static final int hwsubtab_item_hovered_or_pressed = 0x7f0803ef;
    public static final int hwsubtab_item_hovered_or_pressed_dark = 0x7f0803f0;
    public static final int hwsubtab_item_hovered_or_pressed_translucent = 0x7f0803f1;
    public static final int hwsubtab_item_shape = 0x7f0803f2;
    public static final int hwsubtab_item_shape_dark = 0x7f0803f3;
    public static final int hwsubtab_item_shape_translucent = 0x7f0803f4;
    public static final int hwsubtab_selector_item_bg = 0x7f0803f5;
    public static final int hwsubtab_selector_item_bg_dark = 0x7f0803f6;
    public static final int hwsubtab_selector_item_bg_translucent = 0x7f0803f7;
    public static final int hwsubtab_underline = 0x7f0803f8;
    /**
     * The hwswitch entries span 0x7f0803f9 to 0x7f080433, the largest family here.
     */
    public static final int hwswitch_bg_disabled_emui = 0x7f0803f9;
    public static final int hwswitch_bg_disabled_emui_dark = 0x7f0803fa;
    public static final int hwswitch_bg_disabled_emui_translucent = 0x7f0803fb;
    public static final int hwswitch_bg_off_emui = 0x7f0803fc;
    public static final int hwswitch_bg_off_emui_dark = 0x7f0803fd;
    public static final int hwswitch_bg_off_emui_translucent = 0x7f0803fe;
    public static final int hwswitch_bg_on_disabled_emui = 0x7f0803ff;
    public static final int hwswitch_bg_on_disabled_emui_dark = 0x7f080400;
    /**
     * Only the two bg_on families have a _red form, and it sorts between _dark and _translucent.
     * For example, hwswitch_bg_on_emui is 0x7f080403, _dark is 0x404, _red is 0x405 and
     * _translucent is 0x406.
     */
    public static final int hwswitch_bg_on_disabled_emui_red = 0x7f080401;
    public static final int hwswitch_bg_on_disabled_emui_translucent = 0x7f080402;
    public static final int hwswitch_bg_on_emui = 0x7f080403;
    public static final int hwswitch_bg_on_emui_dark = 0x7f080404;
    public static final int hwswitch_bg_on_emui_red = 0x7f080405;
    public static final int hwswitch_bg_on_emui_translucent = 0x7f080406;
    public static final int hwswitch_checked_bg = 0x7f080407;
    public static final int hwswitch_checked_bg_dark = 0x7f080408;
    public static final int hwswitch_checked_bg_translucent = 0x7f080409;
    public static final int hwswitch_checked_disabled_emui = 0x7f08040a;
    /**
     * This name differs in spelling from hwswitch_checked_disabled_emui just above, so each must
     * be referenced exactly as written.
     */
    public static final int hwswitch_cheked_disable_emui_dark = 0x7f08040b;
    public static final int hwswitch_cheked_disable_emui_translucent = 0x7f08040c;
    public static final int hwswitch_hovered_bg = 0x7f08040d;
    public static final int hwswitch_hovered_bg_dark = 0x7f08040e;
    public static final int hwswitch_hovered_bg_translucent = 0x7f08040f;
    public static final int hwswitch_off_bg_emui = 0x7f080410;
    public static final int hwswitch_selector_hovered = 0x7f080411;
    public static final int hwswitch_selector_hovered_dark = 0x7f080412;
    public static final int hwswitch_selector_hovered_translucent = 0x7f080413;
    public static final int hwswitch_selector_inner_emui = 0x7f080414;
    /**
     * The _17 forms take their own IDs in name order. For example, hwswitch_selector_inner_emui is
     * 0x7f080414 and hwswitch_selector_inner_emui_17 is 0x7f080415.
     */
    public static final int hwswitch_selector_inner_emui_17 = 0x7f080415;
    public static final int hwswitch_selector_inner_emui_dark = 0x7f080416;
    public static final int hwswitch_selector_inner_emui_dark_or_translucent_17 = 0x7f080417;
    public static final int hwswitch_selector_inner_emui_translucent = 0x7f080418;
    public static final int hwswitch_selector_track_emui = 0x7f080419;
    public static final int hwswitch_selector_track_emui_17 = 0x7f08041a;
    public static final int hwswitch_selector_track_emui_dark = 0x7f08041b;
    public static final int hwswitch_selector_track_emui_dark_17 = 0x7f08041c;
    public static final int hwswitch_selector_track_emui_translucent = 0x7f08041d;
    public static final int hwswitch_selector_track_emui_translucent_17 = 0x7f08041e;
    public static final int hwswitch_thumb = 0x7f08041f;
    public static final int hwswitch_thumb_dark = 0x7f080420;
    public static final int hwswitch_thumb_disable_dark = 0x7f080421;
    public static final int hwswitch_thumb_disable_emui = 0x7f080422;
    public static final int hwswitch_thumb_disable_translucent = 0x7f080423;
    public static final int hwswitch_thumb_emui = 0x7f080424;
    public static final int hwswitch_thumb_emui_disable = 0x7f080425;
    public static final int hwswitch_thumb_emui_disable_dark_or_translucent = 0x7f080426;
    public static final int hwswitch_thumb_translucent = 0x7f080427;
    /**
     * The track transition drawables come in two trios, off2on at 0x7f080428 to 0x42a and on2off
     * at 0x42b to 0x42d.
     */
    public static final int hwswitch_track_off2on = 0x7f080428;
    public static final int hwswitch_track_off2on_dark = 0x7f080429;
    public static final int hwswitch_track_off2on_translucent = 0x7f08042a;
    public static final int hwswitch_track_on2off = 0x7f08042b;
    public static final int hwswitch_track_on2off_dark = 0x7f08042c;
    public static final int hwswitch_track_on2off_translucent = 0x7f08042d;
    public static final int hwswitch_unchecked_bg = 0x7f08042e;
    public static final int hwswitch_unchecked_bg_dark = 0x7f08042f;
    public static final int hwswitch_unchecked_bg_translucent = 0x7f080430;
    /**
     * The unchecked-disable trio closes the hwswitch run at 0x7f080433.
     */
    public static final int hwswitch_unchecked_disable_emui = 0x7f080431;
    public static final int hwswitch_unchecked_disable_emui_dark = 0x7f080432;
    public static final int hwswitch_unchecked_disable_emui_translucent = 0x7f080433;
    /**
     * The ic_ entries start here. The numbering skips 0x7f080435 between this field and ic_add
     * (0x7f080436), so IDs in this table are not one unbroken run. Look each ID up by its field
     * name; don't derive one from a neighbour.
     */
    public static final int ic__selected = 0x7f080434;
    public static final int ic_add = 0x7f080436;
    public static final int ic_add_dark = 0x7f080437;
    /**
     * Another skip: ic_add_dark is 0x7f080437, but this field is 0x7f08043a.
     */
    public static final int ic_arrow_back_black_24 = 0x7f08043a;
    public static final int ic_arrow_right_expend_grey = 0x7f08043b;
    public static final int ic_back = 0x7f08043c;
    public static final int ic_call_answer = 0x7f08043d;
    public static final int ic_call_answer_low = 0x7f08043e;
    public static final int ic_call_answer_video = 0x7f08043f;
    public static final int ic_call_answer_video_low = 0x7f080440;
    public static final int ic_call_decline = 0x7f080441;
    public static final int ic_call_decline_low = 0x7f080442;
    /**
     * A static final field with no initializer is not a compile-time constant. javac therefore
     * does not inline its value into readers, and it cannot serve as a case label in a switch. The
     * same holds for each other field in this class declared this way.
     */
    public static final int ic_checkbox_selected;
    public static final int ic_checkbox_unselected;
    public static final int ic_clear_black_24 = 0x7f080445;
    public static final int ic_clock_black_24dp = 0x7f080446;
    public static final int ic_contact;
    /**
     * The coupon icons run on consecutive IDs from 0x7f080449 to 0x7f08044e, with blue and red
     * forms of the got and no_start states.
     */
    public static final int ic_coupon_blue_got = 0x7f080449;
    public static final int ic_coupon_blue_no_start = 0x7f08044a;
    public static final int ic_coupon_finish = 0x7f08044b;
    public static final int ic_coupon_none = 0x7f08044c;
    public static final int ic_coupon_red_got = 0x7f08044d;
    public static final int ic_coupon_red_no_start = 0x7f08044e;
    public static final int ic_edit_descirption = 0x7f08044f;
    public static final int ic_follow_mark;
    public static final int ic_follow_mark_video;
    public static final int ic_follow_plus;
    public static final int ic_follow_plus_video;
    public static final int ic_fullscreen = 0x7f080457;
    public static final int ic_keyboard_black_24dp = 0x7f080458;
    /**
     * The m3 and mtrl chip icons are consecutive from 0x7f08045a to 0x7f080460.
     */
    public static final int ic_m3_chip_check = 0x7f08045a;
    public static final int ic_m3_chip_checked_circle = 0x7f08045b;
    public static final int ic_m3_chip_close = 0x7f08045c;
    public static final int ic_mtrl_checked_circle = 0x7f08045d;
    public static final int ic_mtrl_chip_checked_black = 0x7f08045e;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08045f;
    public static final int ic_mtrl_chip_close_circle = 0x7f080460;
    public static final int ic_order_camera = 0x7f080462;
    public static final int ic_order_tips = 0x7f080463;
    public static final int ic_pause_landscape;
    public static final int ic_play_landscape;
    public static final int ic_play_min = 0x7f080466;
    /**
     * The value jumps from 0x7f080466 (ic_play_min) to 0x7f08046b here, and skips again at 0x46d
     * and 0x471, so the ic_public_ IDs are not contiguous.
     */
    public static final int ic_public_arrow_down_coupon = 0x7f08046b;
    public static final int ic_public_arrow_down_gift = 0x7f08046c;
    public static final int ic_public_arrow_up_coupon = 0x7f08046e;
    public static final int ic_public_arrow_up_gift = 0x7f08046f;
    public static final int ic_public_back = 0x7f080470;
    public static final int ic_public_backtotop = 0x7f080472;
    public static final int ic_public_cancel_white = 0x7f080475;
    public static final int ic_public_close = 0x7f080476;
    public static final int ic_public_close_filled = 0x7f080477;
    public static final int ic_public_connection = 0x7f080478;
    public static final int ic_public_download = 0x7f080479;
    public static final int ic_public_picture = 0x7f08047d;
    public static final int ic_public_thumbsup_filled;
    public static final int ic_pushpop_close = 0x7f080482;
    public static final int ic_radio_selected;
    public static final int ic_radio_unselected;
    public static final int ic_search_black_24 = 0x7f080488;
    public static final int ic_share_close = 0x7f08048a;
    public static final int ic_share_screen = 0x7f08048b;
    public static final int ic_subtract = 0x7f08048d;
    public static final int ic_subtract_dark = 0x7f08048e;
    public static final int ic_vedio_zoomout = 0x7f08048f;
    public static final int ic_video_cart_new = 0x7f080490;
    public static final int ic_video_comment;
    public static final int ic_video_love;
    public static final int ic_video_love_actived;
    public static final int ic_video_share;
    public static final int ic_view_count_icon;
    /**
     * Its value, 0x7f080498, fits between ic_video_cart_new (0x7f080490) and ic_white_back
     * (0x7f080499), so the numbered values still rise down the list at this point.
     */
    public static final int ic_jallevio_push_coupon = 0x7f080498;
    public static final int ic_white_back = 0x7f080499;
    /**
     * The icon_back entries are consecutive: plain at 0x7f08049a, then _dark, _light and _white up
     * to 0x49d.
     */
    public static final int icon_back = 0x7f08049a;
    public static final int icon_back_dark = 0x7f08049b;
    public static final int icon_back_light = 0x7f08049c;
    public static final int icon_back_white = 0x7f08049d;
    public static final int icon_close_24 = 0x7f08049e;
    public static final int icon_complain_flag = 0x7f08049f;
    public static final int icon_delete = 0x7f0804a2;
    public static final int icon_en_pause = 0x7f0804a3;
    public static final int icon_en_play = 0x7f0804a4;
    public static final int icon_feed_back_edit = 0x7f0804a5;
    public static final int icon_fullscreen = 0x7f0804a6;
    public static final int icon_fullscreen_cancle = 0x7f0804a7;
    public static final int icon_head_default;
    public static final int icon_ijk_play = 0x7f0804a9;
    public static final int icon_location_flag = 0x7f0804b1;
    public static final int icon_location_tw = 0x7f0804b2;
    public static final int icon_more_eva = 0x7f0804b3;
    public static final int icon_more_home = 0x7f0804b4;
    public static final int icon_more_opt = 0x7f0804b5;
    public static final int icon_more_right = 0x7f0804b6;
    public static final int icon_more_search = 0x7f0804b7;
    public static final int icon_more_service = 0x7f0804b8;
    public static final int icon_more_share;
    /**
     * The _dark and _light share icons have fixed values (0x7f0804ba and 0x4bb), while
     * icon_more_share just above has no initializer. Only the two suffixed forms are inlined by
     * javac.
     */
    public static final int icon_more_share_dark = 0x7f0804ba;
    public static final int icon_more_share_light = 0x7f0804bb;
    public static final int icon_next = 0x7f0804bd;
    public static final int icon_no_pic;
    public static final int icon_pause = 0x7f0804bf;
    public static final int icon_play = 0x7f0804c0;
    public static final int icon_points_pickup = 0x7f0804c1;
    public static final int icon_pop_edit = 0x7f0804c2;
    /**
     * The icon_pop_ entries for edit, home, search and share are consecutive, 0x7f0804c2 to
     * 0x7f0804c5.
     */
    public static final int icon_pop_home = 0x7f0804c3;
    public static final int icon_pop_search = 0x7f0804c4;
    public static final int icon_pop_share = 0x7f0804c5;
    public static final int icon_question = 0x7f0804c6;
    public static final int icon_round_bg = 0x7f0804c8;
    public static final int icon_share_white = 0x7f0804c9;
    public static final int icon_sound_mute;
    public static final int icon_speaker;
    public static final int icon_splash_des = 0x7f0804cc;
    public static final int icon_splash_logo = 0x7f0804cd;
    public static final int icon_tips = 0x7f0804ce;
    public static final int icon_web_close = 0x7f0804cf;
    public static final int img_coupon = 0x7f0804d0;
    /**
     * The value jumps from img_coupon at 0x7f0804d0 to 0x7f0804db here.
     */
    public static final int indeterminate_static = 0x7f0804db;
    public static final int input_edt_style = 0x7f0804dc;
    public static final int input_sn_style = 0x7f0804dd;
    /**
     * The left_right_radius_ shapes are consecutive from 0x7f0804df to 0x7f0804e5, after
     * left_radius_orange at 0x7f0804de.
     */
    public static final int left_radius_orange = 0x7f0804de;
    public static final int left_right_radius_alpha_red = 0x7f0804df;
    public static final int left_right_radius_gradient_red = 0x7f0804e0;
    public static final int left_right_radius_gray = 0x7f0804e1;
    public static final int left_right_radius_orange = 0x7f0804e2;
    public static final int left_right_radius_red = 0x7f0804e3;
    public static final int left_right_radius_red_hm = 0x7f0804e4;
    public static final int left_right_radius_red_p40 = 0x7f0804e5;
    public static final int like_icon = 0x7f0804e7;
    public static final int like_icon_new_normal = 0x7f0804e8;
    public static final int list_bg_bottom = 0x7f0804e9;
    public static final int live_close = 0x7f0804eb;
    public static final int live_edit_cursor_style = 0x7f0804ef;
    public static final int live_luckdraw_red = 0x7f0804f3;
    public static final int live_ondata = 0x7f0804f7;
    public static final int live_page_luck_money = 0x7f0804f8;
    public static final int live_page_positive_btn_bg = 0x7f0804f9;
    /**
     * These fifteen frames run on consecutive IDs from 0x7f080501 to 0x7f08050f, while the number
     * in each name rises by 2. The name number n maps to 0x7f080501 + n/2. For example,
     * loading_18dp_00010 gives 0x7f080501 + 5 = 0x7f080506.
     */
    public static final int loading_18dp_00000 = 0x7f080501;
    public static final int loading_18dp_00002 = 0x7f080502;
    public static final int loading_18dp_00004 = 0x7f080503;
    public static final int loading_18dp_00006 = 0x7f080504;
    public static final int loading_18dp_00008 = 0x7f080505;
    public static final int loading_18dp_00010 = 0x7f080506;
    public static final int loading_18dp_00012 = 0x7f080507;
    public static final int loading_18dp_00014 = 0x7f080508;
    public static final int loading_18dp_00016 = 0x7f080509;
    public static final int loading_18dp_00018 = 0x7f08050a;
    public static final int loading_18dp_00020 = 0x7f08050b;
    public static final int loading_18dp_00022 = 0x7f08050c;
    public static final int loading_18dp_00024 = 0x7f08050d;
    public static final int loading_18dp_00026 = 0x7f08050e;
    /**
     * The last frame. By the same mapping, 28/2 = 14 = 0xe, so 0x7f080501 + 0xe = 0x7f08050f,
     * matching the value here.
     */
    public static final int loading_18dp_00028 = 0x7f08050f;
}
