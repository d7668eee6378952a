/*
 * Handles the add-to-cart, buy-now and priority-buy actions of a product detail page. Each public
 * action reads the user's choices from the ProductBasicInfoLogic passed in and stops early when an
 * attribute, package or quantity check fails. Otherwise it builds request parameters through
 * ProductClickUtil and ProductClickBuyUtil, which are created lazily on first use and then reused
 * by this instance. Cart items go to ProductDetailManager.addShoppingNewCart. Buy-now hands its
 * maps to the buy helper, and priority buy opens a built URL. Only the cart action is throttled,
 * through lastClickTime, which persists across calls on the same instance.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.R;
import com.jallevio.client.cart.entities.OrderItemReqArg;
import com.jallevio.client.product.entities.ExtendInfo;
import com.jallevio.client.product.entities.ProductButtonMode;
import com.jallevio.client.product.entities.SkuAttrValue;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product detail click event
 *
 */
public class ProductDetailClickEvent {
    /**
     * Logger TAG
     */
    private final String TAG = getClass().getName();

    /**
     * Parameter of add to shopping cart
     */
    private ProductClickUtil productClickUtil;

    /**
     * Parameter of buy now
     */
    private ProductClickBuyUtil productClickBuyUtil;

    /**
     * Context a instance
     */
    private Context mContext;

    /**
     * ProductDetailManager a instance
     */
    private ProductDetailManager mProductDetailManager;

    /**
     * Time of the last click, for judging fast or continuous click
     */
    private long lastClickTime = 0;

    /**
     * Interval user click event
     */
    private static final int INTERVAL_TIME = 3000;

    /**
     * Product detail click event constructor
     * @param context Context
     */
    public ProductDetailClickEvent(Context context) {
        // On a new instance the manager field is still null, so a ProductDetailManager is always
        // created here.
        mContext = context;
        if (null == mProductDetailManager) {
            mProductDetailManager = new ProductDetailManager(mContext);
        }
    }

    /**
     * Save extend info to orderItemReqArgList
     * if true extend accessories else accidental guarantee
     *
     * @param orderItemReqArg OrderItemReqArg
     * @param orderItemReqArgList List<OrderItemReqArg>
     */
    private void addExtendReq(OrderItemReqArg orderItemReqArg,
                              List<OrderItemReqArg> orderItemReqArgList, ProductBasicInfoLogic mInfoLogic) {
        // The accessory selection (true) is passed with category "S1" and the accidental-guarantee
        // selection (false) with "S6". addShopCartParameters calls this before it appends the main
        // item to the list.
        getUtil().addExtendToReqList(mInfoLogic.obtainExtendInfoSelected(true), orderItemReqArg,
                orderItemReqArgList, "S1", mInfoLogic);
        //意外险分类ID为S6
        getUtil().addExtendToReqList(mInfoLogic.obtainExtendInfoSelected(false), orderItemReqArg,
                orderItemReqArgList, "S6", mInfoLogic);
    }

    /**
     * Built on first use and then kept for every later buy call on this instance.
     */
    private ProductClickBuyUtil getProductClickBuyUtil(){
        if(null == productClickBuyUtil){
            productClickBuyUtil = new ProductClickBuyUtil(mContext);
        }
        return productClickBuyUtil;
    }

    /**
     * Built on first use and shared by the cart path, the buy-now checks and addExtendReq.
     */
    private ProductClickUtil getUtil(){
        if (productClickUtil == null) {
            productClickUtil = new ProductClickUtil(mContext);
        }
        return productClickUtil;
    }

    /**
     * Check whether the attributes are selected
     *
     * @return true means some attribute is not selected yet
     */
    private boolean isAttrCompare(ProductBasicInfoLogic mInfoLogic) {
        // Walks the product attributes in order and stops at the first one whose selected text is
        // empty; it shows the choose prompt with that attribute's name and returns true. Indices
        // at or past the size of the selected-text list are skipped, so those attributes count as
        // chosen. Example: attributes [Color, Size] with texts ["Red", ""] stop at i=1 and show
        // the prompt followed by "Size".
        int skuAttrSize = mInfoLogic.getSelectedSkuAttrText().size();
        int prdAttrSize = mInfoLogic.getPrdAttrList().size();
        for (int i = 0; i < prdAttrSize; i++) {
            if (skuAttrSize > i
                    && TextUtils.isEmpty((CharSequence) mInfoLogic.getSelectedSkuAttrText().get(i))) {
                String attrName = ((SkuAttrValue) mInfoLogic.getPrdAttrList().get(i)).getAttrName();
                ToastUtils
                        .getInstance()
                        .showShortToast(
                                mContext,
                                mContext.getResources().getString(R.string.choose) + attrName);
                return true;
            }
        }
        return false;
    }

    /**
     * before this action, this is a method which would be called
     * INTERVAL_TIME means the time of judge the user is continuous
     * click or fast click

     * @return true return for judging fast or continuous click
     */
    private boolean isClickSoon() {
        // The first click always passes because lastClickTime starts at 0. A blocked click does
        // not move lastClickTime, so the 3000 ms window runs from the last accepted click.
        // Example: accepted at 0 ms, blocked at 2000 ms, accepted at 3500 ms.
        long currentClickTime = System.currentTimeMillis();
        // 超过3000毫秒
        if ((currentClickTime - lastClickTime) > INTERVAL_TIME) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        ToastUtils.getInstance().showLongToast(mContext, R.string.click_in_short_time);
        return true;
    }

    /**
     * check sku attribute and gift
     * @param mInfoLogic ProductBasicInfoLogic
     * @return true mean bundle has no select; false mean bundle has select
     */
    private boolean prepareForBuyOrAdd(ProductBasicInfoLogic mInfoLogic) {
        // Returns true, meaning stop, in two cases: an attribute is unselected (isAttrCompare has
        // already shown its prompt), or isNeedRefresh(2) holds and the clicked bundle index is
        // Integer.MAX_VALUE, which shows the choose-package prompt.
        if (!isSelectAttr(mInfoLogic)) {
            if (mInfoLogic
                    .isNeedRefresh(2)) {
                if (mInfoLogic.getClickBundleIndex() == Integer.MAX_VALUE) {
                    ToastUtils.getInstance().showShortToast(mContext, R.string.prd_choose_package);
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Add to shopping cart parameters
     *
     * @param mInfoLogic ProductBasicInfoLogic
     */
    public void addShopCartParameters(ProductBasicInfoLogic mInfoLogic) {
        // judge fast click or continuous click
        if (isClickSoon()) {
            return;
        }

        // These checks run in order: throttle, then selection, then quantity. A click rejected by
        // a later check has still reset the throttle window.
        if (prepareForBuyOrAdd(mInfoLogic)) {
            return;
        }

        if (getUtil().checkPrdNum(mInfoLogic)) {
            return;
        }

        Logger.i(TAG, "addShopCartParameters  after checkPrdNum");
        // The list collects the extend items and then the main item. bundleSb is only filled by
        // setCartWithBundleId.
        ArrayList<OrderItemReqArg> list = new ArrayList<OrderItemReqArg>();
        StringBuilder bundleSb = new StringBuilder();
        OrderItemReqArg orderItemReqArg = new OrderItemReqArg();
        // 设置bundleid
        getUtil().setBundleReq(orderItemReqArg, mInfoLogic);
        // 设置购物车参数
        getUtil().setCartWithBundleId(orderItemReqArg, bundleSb, mInfoLogic);
        // 设置赠品(gifts)
        getUtil().setGiifts(orderItemReqArg, mInfoLogic);
        // ItemProperty
        getUtil().setItemProp(orderItemReqArg);
        // 配套商品
        addExtendReq(orderItemReqArg, list, mInfoLogic);
        // The main item is appended after any extend items that addExtendReq added.
        list.add(orderItemReqArg);

        // 请求接口
        HashMap<String, String> otherMap = new HashMap<String, String>();
        // Fixed values sent with every add-to-cart request, along with needResultset.
        otherMap.put("salePortal", "3");
        otherMap.put("saleChannel", "1001");
        // 需要接口结果集
        otherMap.put("needResultset", "1");

        // The analytics event is sent before the cart request, with the same list.
        Utils.toHiAnalytics(mContext, list, 1);
        mProductDetailManager.addShoppingNewCart(otherMap, list);
    }

    /**
     * Buy now Parameters
     *
     * @param buttonModel ProductButtonMode
     * @param mInfoLogic ProductBasicInfoLogic
     */
    public void buyNow(ProductButtonMode buttonModel, ProductBasicInfoLogic mInfoLogic) {
        // Unlike the cart action there is no fast-click throttle. A null buttonModel is only
        // detected after the selection prompts may already have been shown.
        if (prepareForBuyOrAdd(mInfoLogic)) {
            return;
        }

        if (buttonModel == null) {
            return;
        }

        if (getUtil().checkPrdNum(mInfoLogic)) {
            return;
        }

        // map holds single string parameters. otherMap holds list-valued ones and is only created
        // on the non-bundle path.
        HashMap<String, String> map = new HashMap<String, String>();
        HashMap<String, List<String>> otherMap = null;
        map.put("count", "" + mInfoLogic.obtainBuyNum());
        map.put("state", "0");
        StringBuilder giftSb = null;
        List<String> skuIdlist = null;

        // giftSb stays null when there is no gift id, and it is passed as null to the extend
        // helpers and setBuyUrl.
        String giftSkuIdStr = setGiftSkuIdStr(false, mInfoLogic);
        if (!TextUtils.isEmpty(giftSkuIdStr)) {
            giftSb = new StringBuilder();
            giftSb.append(giftSkuIdStr);
        }
        //设置拓展商品和意外险购买参数
        ExtendInfo extendInfo = mInfoLogic.obtainExtendInfoSelected(true);
        ExtendInfo extendAccidentInfo = mInfoLogic.obtainExtendInfoSelected(false);
        // Without a bundle id, skuIds starts with the selected SKU and types starts with "0". The
        // extend and accident helpers receive these builders and the list. With a bundle id only
        // bundleIds is set, and otherMap and skuIdlist stay null.
        if (Utils.isEmpty(mInfoLogic.getBundleId())) {
            otherMap = new HashMap<String, List<String>>();
            StringBuilder mainSkuidSb = null;
            StringBuilder typesSb = null;
            mainSkuidSb = new StringBuilder();
            typesSb = new StringBuilder("0");
            skuIdlist = new ArrayList<String>();
            skuIdlist.add(mInfoLogic.getSelectedSkuId());
            getUtil().setExtendSel(extendInfo, skuIdlist, giftSb, typesSb, mainSkuidSb, mInfoLogic);

            getUtil()
                    .setAccidentSel(extendAccidentInfo, skuIdlist, giftSb, typesSb, mainSkuidSb, mInfoLogic);
            // mainSkuIds and types are sent only when the helpers added at least one SKU beyond
            // the selected one.
            if (skuIdlist.size() > 1) {
                map.put("mainSkuIds", mainSkuidSb.toString());
                map.put("types", typesSb.toString());
            }
            otherMap.put("skuIds", skuIdlist);
            // A null giftSb counts as empty here, so gifts is only added when a gift id was found.
            if (!TextUtils.isEmpty(giftSb)) {
                List<String> giftSkuIdList = new ArrayList<String>();
                giftSkuIdList.add(giftSb.toString());
                otherMap.put("gifts", giftSkuIdList);
            }
            HiAnalyticsControl.onEvent(mContext, "click events",
                    "click btn1" + "|single|" + mInfoLogic.getSelectedSkuId());
        } else {
            map.put("bundleIds", mInfoLogic.getBundleId());
            HiAnalyticsControl.onEvent(mContext, "click events",
                    "click btn1" + "|bundle|" + mInfoLogic.getSelectedSkuId());
        }
        // On the bundle path otherMap, skuIdlist and possibly giftSb reach setBuyUrl as null.
        getProductClickBuyUtil().setBuyUrl(map, otherMap, giftSb, buttonModel, skuIdlist, extendInfo, extendAccidentInfo, mInfoLogic);
    }

    public void buyWithPriority(ProductBasicInfoLogic mInfoLogic) {

        // The stored shopAddressID is read with the address expiry time. A null result is appended
        // to the URL as the text "null" by StringBuilder.
        String shoppingCfgId = SharedPerformanceManager
                .newInstance(mContext)
                .getExpireTime("shopAddressID",
                        Constants.ADDRESS_EXPIRED_TIME);

        StringBuilder stringBuilder = new StringBuilder("https://mw.shop.example/order/priority/confirm?");
        stringBuilder.append("skuIds=").append(mInfoLogic.getSelectedSkuId())
                .append("&").append("shoppingCfgId=").append(shoppingCfgId);

        // Passing true makes setGiftSkuIdStr always ask for the gift id, whatever the bundle
        // state.
        String giftSkuIdStr = setGiftSkuIdStr(true, mInfoLogic);
        if (!TextUtils.isEmpty(giftSkuIdStr)) {
            stringBuilder.append("&gifts=").append(giftSkuIdStr);
        }

        String orderUrl = stringBuilder.toString();
        UIUtils.startActivityByPrdUrl(mContext, orderUrl);
    }

    /**
     * Returns false when either list is null, so missing data is treated as everything selected. A
     * true result has already shown a prompt through isAttrCompare.
     */
    public boolean isSelectAttr(ProductBasicInfoLogic mInfoLogic) {
        // true when some product attribute is still unselected
        return mInfoLogic.getSelectedSkuAttrText() != null
                && mInfoLogic.getPrdAttrList() != null
                && isAttrCompare(mInfoLogic);
    }

    public String setGiftSkuIdStr(boolean isPriority, ProductBasicInfoLogic mInfoLogic) {
        String giftSkuIdStr = null;
        boolean flag = mInfoLogic.isNeedRefresh(2);
        // && binds tighter than ||, so the gift id is fetched when the refresh flag is false, or
        // the clicked bundle index is -1, or isPriority is true. Example: flag true, index 2, not
        // priority gives null.
        if (!flag || flag && mInfoLogic.getClickBundleIndex() == -1 || isPriority) {
            giftSkuIdStr = getProductClickBuyUtil().getGiftSkuId(mInfoLogic);
        }

        return giftSkuIdStr;
    }
}
