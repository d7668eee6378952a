package unnamed;

import com.jallevio.client.framework.constant.URLConstants;

/**
 * The page addresses that the pages name here and that the tree holds under no other name (the
 * others live in framework URLConstants and data URLConstants, and their callers read them
 * there). Shop pages are built on the current environment's hosts: the base host for the older
 * pages and the non-cloud buy flows, the mall host for the newer pages and the cloud buy flows.
 * The jallevio:// addresses are the fixed links that a product or message web page opens to ask
 * for a native page.
 */
public final class UrlConstants {
    public static final String ENGRAVE_URL = URLConstants.getBaseUrl() + "order/engrave/confirm";

    public static final String RESERVATION_URL = URLConstants.getBaseUrl() + "order/reservation/confirm";

    public static final String HBK_CLOUD_URL = URLConstants.getMallUrl() + "order/hbk/confirm";

    public static final String COMB_URL = URLConstants.getBaseUrl() + "product/combInfo";

    /** The selected sku code is appended. */
    public static final String COMB_CLOUD_URL = URLConstants.getMallUrl() + "product/combInfo-";

    public static final String PRESALE_URL = URLConstants.getBaseUrl() + "order/presale/confirm";

    public static final String PRESALE_CLOUD_URL = URLConstants.getMallUrl() + "order/presale/confirm";

    public static final String DIY_DEPOSIT_URL = URLConstants.getBaseUrl() + "product/diyDeposit.html";

    public static final String WAP_DEPOSIT_URL = URLConstants.getMallUrl() + "product/deposit.html";

    public static final String WAP_DEPOSIT_IMMEDIATE_URL = URLConstants.getMallUrl() + "product/deposit.html?immediate=1";

    /** Product id, sku id, product id. */
    public static final String BUY_URL_FORMAT = URLConstants.getMallUrl() + "product/%1$s.html?skuId=%2$s&prdId=%3$s";

    public static final String PAYMENT_OLD = URLConstants.getBaseUrl() + "member/order?dataType=1&" + URLConstants.clientVersionParam;

    public static final String PAYMENT_NEW = URLConstants.getMallUrl() + "member/order?tagId=unpaid";

    public static final String GOODS_NEW = URLConstants.getMallUrl() + "member/order?tagId=unreceived";

    public static final String MY_ATTENTION_URL = URLConstants.getBaseUrl() + "member/attention";

    public static final String GIFT_CARD_URL = URLConstants.getBaseUrl() + "member/giftCard";

    public static final String INSTALLATION_URL = URLConstants.getBaseUrl() + "member/installation";

    public static final String APPLY_REPLACE_SCREEN_URL = URLConstants.getBaseUrl() + "member/applyReplaceScreen";

    public static final String PAY_CALLBACK_URL = URLConstants.getMallUrl() + "order/pay/result";

    /** The order code is filled in. */
    public static final String TEAM_BUY_ORDER_URL_FORMAT = URLConstants.getBaseUrl() + "member/teamBuy/order?orderCode=%s";

    public static final String COUPON_RULE_URL = URLConstants.getMallUrl() + "member/coupon/rule";

    public static final String FANS_ACTIVITY_URL = URLConstants.getMallUrl() + "fans/activity";

    public static final String FANS_ALARM_URL = URLConstants.getMallUrl() + "fans/alarm";

    /** The content id is appended as a query. */
    public static final String DISCOVER_SHARE_URL = URLConstants.getMallUrl() + "content/share";

    public static final String HEADLINE_DETAIL_URL = URLConstants.getMallUrl() + "content/headline/detail";

    public static final String GOOD_STUFF_DETAIL_URL = URLConstants.getMallUrl() + "content/goodStuff/detail";

    /** What stands before the notice id in a notice page address. */
    public static final String URL_PREFIX = URLConstants.getBaseUrl() + "notice-";

    public static final String SINGLE_PAGE_PREFIX = "jallevio://com.jallevio.client/commonh5/singlepage";

    public static final String CUSTOM_URL_COUPON_CENTER = "jallevio://com.jallevio.client/coupon/center";

    public static final String SPECIAL_PAGE_URL = "jallevio://com.jallevio.client/product/specialPage";

    public static final String SPECIAL_URL = "jallevio://com.jallevio.client/product/special";

    public static final String INTERCEPT_URL = "jallevio://com.jallevio.client/product/intercept";

    public static final String NATIVE_JUMP_URL = "jallevio://com.jallevio.client/product/nativeJump";

    public static final String NATIVE_ACTION_URL = "jallevio://com.jallevio.client/message/nativeAction";

    private UrlConstants() {
    }
}
