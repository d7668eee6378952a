/*
 * Maps names of count-dependent text entries to fixed int identifiers, read as static constants.
 * The private constructor keeps the class from being instantiated. Values climb strictly from
 * 2131820544 to 2131820603 in declaration order, with gaps where no name is defined here.
 */
package com.jallevio.client.address;

public final class R$plurals {
    /**
     * This is the lowest value. The next entry is 2131820547, so 2131820545 and 2131820546 have no
     * name in this class.
     */
    public static final int act_day = 2131820544;
    public static final int benefit_num_format = 2131820547;
    public static final int comment_default = 2131820548;
    public static final int comment_default_num = 2131820549;
    public static final int countdown = 2131820550;
    public static final int coupon_exchange_success_title = 2131820551;
    public static final int coupon_num_format = 2131820552;
    /**
     * 2131820554 skips 2131820553, then the two diy_ toast entries run consecutively to
     * 2131820556.
     */
    public static final int diy_detail_num = 2131820554;
    public static final int diy_multi_toast = 2131820555;
    public static final int diy_toast = 2131820556;
    public static final int eval_pic_num_format = 2131820557;
    /**
     * 2131820560 comes after 2131820557 above. This exo_ entry and the one after it are
     * consecutive, 2131820560 and 2131820561.
     */
    public static final int exo_controls_fastforward_by_amount_description = 2131820560;
    public static final int exo_controls_rewind_by_amount_description = 2131820561;
    public static final int extend_service_alarm = 2131820562;
    public static final int gift_num_format = 2131820563;
    public static final int gift_nums = 2131820564;
    public static final int group_size = 2131820565;
    public static final int hwpush_delete_tip = 2131820566;
    public static final int hwpush_message_hint = 2131820567;
    public static final int installment_msg = 2131820568;
    public static final int installments = 2131820569;
    public static final int left_days = 2131820570;
    public static final int left_days_new = 2131820571;
    public static final int left_people = 2131820572;
    public static final int left_people_team = 2131820573;
    /**
     * 2131820575 skips 2131820574, which follows left_people_team.
     */
    public static final int msg_cs_day_ago = 2131820575;
    public static final int msg_cs_hour_ago = 2131820576;
    public static final int msg_cs_min_ago = 2131820577;
    public static final int mtrl_badge_content_description = 2131820578;
    public static final int my_member_score = 2131820579;
    public static final int my_success_info = 2131820580;
    public static final int open_need_sold = 2131820581;
    public static final int open_need_sold_new = 2131820582;
    /**
     * 2131820588 comes after 2131820582, leaving five values unnamed.
     */
    public static final int prd_gift_total = 2131820588;
    public static final int product_purchase_limit = 2131820589;
    public static final int remark_percent = 2131820590;
    public static final int remark_totoalcount = 2131820591;
    public static final int remarkpercenr_totoalcount = 2131820592;
    public static final int screen_count = 2131820593;
    public static final int search_count = 2131820594;
    public static final int seckill_title_act_day = 2131820595;
    public static final int shop_cart_limit_number = 2131820596;
    public static final int shop_followers = 2131820597;
    public static final int support_poeple = 2131820598;
    public static final int team_size = 2131820599;
    /**
     * This is the highest value, 2131820603, coming after team_size at 2131820599; the three
     * values between are unnamed.
     */
    public static final int vote_count_end = 2131820603;

    private R$plurals() {
    }
}
