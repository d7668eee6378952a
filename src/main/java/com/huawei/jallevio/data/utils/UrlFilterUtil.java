/*
 * Holds fixed sets of hosts and page titles that navigation and login code can test with contains.
 * Each filled set uses double-brace initialization, an anonymous HashSet subclass whose instance
 * initializer adds the entries. BACK_BLACK_LIST and LOGIN_NEED_AT_URL start empty: the first is an
 * anonymous subclass with no initializer and the second a plain HashSet. The fields are final, but
 * the sets stay mutable, so code can add entries at runtime.
 */
package com.huawei.jallevio.data.utils;

import com.huawei.jallevio.data.constant.URLConstants;

import java.util.HashSet;
import java.util.Set;

/**
 * Title : UrlFilterUtil<br>
 * Description: com.huawei.jallevio.data.utils
 *
 */

public class UrlFilterUtil {

    /**
     * hosts that can be opened inside the app.
     */
    public static final Set<String> SHOW_IN_APK_URL = new HashSet<String>() {
        {
            // Entries mix full host names with bare fragments that have no dot, and HashSet
            // contains matches only whole strings, exactly and case-sensitively.
            add(URLConstants.HOST);
            add("alipay");
            add("msale.store.example");
            add("asale.store.example");
            add("netpay.cmbchina.com");
            add("tenpay");
            add("mt.store.example");
            add("m.store.example");
            add("abuy.store.example");
            add("ma.store.example");
            add("pts.store.example");
            add("mp.weixin.qq.com");
            add("m.aicai.com");
            add("mobile.huishoubao.com");
            add("cds.store.example");
            add("m.weibo.cn");
            add("m.weibo.com");
            add("weibo.cn");
            add("weibo.com");
            add("cn.club.store.example");
            add("club.vendor.example");
            add("zmcustprod.zmxy.com.cn");
            add("member.store.example");
            add("zmopenapi.zmxy.com.cn");
            add("aeasy.store.example");
            add("cashier.store.example");
            add("payment.store.example");
            add("lmk.189.cn");
            add("coop.aihuishou.com");
            add("ccclub.cmbchina.com");
            add("hwid1.store.example");
            add("login.store.example");
            add("login1.store.example");
            add("robotim.store.example");
            add("robortim.store.example");
            add("celia.consumer.vendor.example");
            add("login.cloud.vendor.example");
            add("oauth-login1.cloud.vendor.example");
        }
    };

    /**
     * host Site.
     */
    public static final Set<String> LOGIN_WITH_UP_SDK = new HashSet<String>() {
        {
            // Holds only URLConstants.HOST, which is also the first entry of SHOW_IN_APK_URL.
            add(URLConstants.HOST);
        }
    };

    /**
     * page titles after which going back returns to home.
     */
    public static final Set<String> BACK_TO_HOME = new HashSet<String>() {
        {
            // A title must match the page title text exactly, including full-width characters and
            // spacing, for a lookup to succeed.
            add("订单提交成功");
            add("退换货申请成功");
            add("我的订单");
            add("在线支付");
        }
    };

    /**
     * final need To go back , the parent page is my order.
     */
    public static final Set<String> BACK_TO_MINE = new HashSet<String>() {
        {
            // These titles follow the same exact-text matching as BACK_TO_HOME.
            add("待付款订单");
            add("待收货订单");
            add("全部订单");
            add("待评价商品");
            add("我的邀请码");
            add("评价中心");
            add("微信小程序订单");
            add("订单中心");
        }
    };

    /**
     * black List.
     */
    public static final Set<String> BACK_BLACK_LIST = new HashSet<String>() {};

    /**
     * urls that need an access token after login (white list LOGIN_NEEDAT_URL).
     */
    public static final Set<String> LOGIN_NEED_AT_URL = new HashSet<String>();
}
