/*
 * Lists the int ids of plural string resources, which Android's Resources.getQuantityString
 * resolves together with a count. All fields but one are compile-time constants. shop_followers is
 * assigned in the static initializer instead, so its value is read at run time.
 */
package com.huawei.jallevio.data;

public final class R$plurals {
  private R$plurals() { }

  public static final int act_day = 0x7f110000;
  public static final int benefit_num_format = 0x7f110003;
  public static final int comment_default = 0x7f110004;
  public static final int comment_default_num = 0x7f110005;
  public static final int countdown = 0x7f110006;
  public static final int coupon_exchange_success_title = 0x7f110007;
  public static final int coupon_num_format = 0x7f110008;
  public static final int diy_detail_num = 0x7f11000a;
  public static final int diy_multi_toast = 0x7f11000b;
  public static final int diy_toast = 0x7f11000c;
  public static final int eval_pic_num_format = 0x7f11000d;
  public static final int exo_controls_fastforward_by_amount_description = 0x7f110010;
  public static final int exo_controls_rewind_by_amount_description = 0x7f110011;
  public static final int extend_service_alarm = 0x7f110012;
  public static final int gift_num_format = 0x7f110013;
  public static final int gift_nums = 0x7f110014;
  public static final int group_size = 0x7f110015;
  public static final int hwpush_delete_tip = 0x7f110016;
  public static final int hwpush_message_hint = 0x7f110017;
  public static final int installment_msg = 0x7f110018;
  public static final int installments = 0x7f110019;
  public static final int left_days = 0x7f11001a;
  public static final int left_days_new = 0x7f11001b;
  public static final int left_people = 0x7f11001c;
  public static final int left_people_team = 0x7f11001d;
  public static final int msg_cs_day_ago = 0x7f11001f;
  public static final int msg_cs_hour_ago = 0x7f110020;
  public static final int msg_cs_min_ago = 0x7f110021;
  public static final int mtrl_badge_content_description = 0x7f110022;
  public static final int my_member_score = 0x7f110023;
  public static final int my_success_info = 0x7f110024;
  public static final int open_need_sold = 0x7f110025;
  public static final int open_need_sold_new = 0x7f110026;
  public static final int prd_gift_total = 0x7f11002c;
  public static final int product_purchase_limit = 0x7f11002d;
  public static final int remark_percent = 0x7f11002e;
  public static final int remark_totoalcount = 0x7f11002f;
  public static final int remarkpercenr_totoalcount = 0x7f110030;
  public static final int screen_count = 0x7f110031;
  public static final int search_count = 0x7f110032;
  public static final int seckill_title_act_day = 0x7f110033;
  public static final int shop_cart_limit_number = 0x7f110034;
  /**
   * Unlike every other field here, shop_followers has no initializer and gets its value in the
   * static block. It is therefore not a compile-time constant. javac does not copy its value into
   * callers, and it cannot be used as a switch case label or as an annotation element value.
   */
  public static final int shop_followers;
  public static final int support_poeple = 0x7f110036;
  public static final int team_size = 0x7f110037;
  public static final int vote_count_end = 0x7f11003b;

  static {
    // Runs once, when the class is initialized. A read of shop_followers from another class
    // initializes this class first, so the reader gets 0x7f110035. That id fills index 0x35,
    // between shop_cart_limit_number (0x34) and support_poeple (0x36).
    shop_followers = 0x7f110035;
  }
}
