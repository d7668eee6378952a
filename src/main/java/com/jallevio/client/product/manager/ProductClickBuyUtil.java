/*
 * Turns the selected SKU, its gifts, warranties and spec factors into a confirmation-page URL and
 * opens it. setBuyUrl is the entry point: it finds the original gift-buy SKU, then
 * combGiftBuyJudge either fills bundle parameters through setCombPrdMap and dealIsGiftBuy, or asks
 * getUrl for an HBK, presale, reservation, rush or ordinary order URL. Rush-buy button modes pass
 * the finished URL to ErrorHandler.startRushBuy, and all other modes go through
 * startActivityByPrdUrl, which adds params and factors and opens the page. The gift helpers build
 * a gift string in three formats from either the selected DIY gift group or the plain gift list.
 * The shared params map is changed by most steps, so the order of calls decides its final
 * contents.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.DIYGiftGroup;
import com.huawei.jallevio.data.bean.DIYGiftGroupViewData;
import com.huawei.jallevio.data.bean.EngravePrdInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.GiftBuyPrdInfo;
import com.huawei.jallevio.data.bean.GiftInfoByP;
import com.huawei.jallevio.data.bean.GiftInfoByPViewData;
import com.huawei.jallevio.data.bean.GiftInfoItem;
import com.huawei.jallevio.data.bean.GiftInfoNew;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.constant.Constants;

import java.util.HashMap;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ErrorHandler;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import unnamed.UrlConstants;
import unnamed.AppUtils2;
import com.jallevio.client.framework.constant.URLConstants;

public class ProductClickBuyUtil {
    private static final String TAG = "ProductClickBuyUtil";

    /**
     * Chooses between the bundle path and the single-product path, builds the URL and launches it.
     * params, selectedFactorsMap and giftBuyId are the caller's objects, and the bundle path
     * writes into params and giftBuyId.
     */
    private static void combGiftBuyJudge(Context context, HashMap<String, String> params, HashMap<String, List<String>> selectedFactorsMap, StringBuilder giftBuyId, List<String> factors, ExtendInfo warrantyId,
        ExtendInfo warrantyIdAcc, ExtendInfo warrantyIdCareU, ProductBasicInfoLogic prdInfo, boolean isComb, boolean isPresale, boolean resultAtWap, String originGiftId, boolean isConfiguratorCloud) {
        String url;
        // Read before any branch, so the selected SKU and its product button must be non-null here
        // even on the bundle path.
        int buttonMode = prdInfo.obtainSelectedSkuInfo().productButton().obtainButtonMode();
        if (isComb) {
            if (params != null) {
                setCombPrdMap(prdInfo, params, warrantyId, warrantyIdAcc, warrantyIdCareU, giftBuyId, true, isConfiguratorCloud);
                // Must run after setCombPrdMap and before getCombConfiguratorUrl, because the
                // cloud bundle URL is built from the skuCode that this call puts into params.
                dealIsGiftBuy(params, prdInfo, originGiftId, isConfiguratorCloud);
            }
            url = getCombConfiguratorUrl(isConfiguratorCloud, params);
            // Only the local reference is cleared, so bundle URLs are built without spec factors;
            // the caller's map is left as it was.
            selectedFactorsMap = null;
        } else {
            url = getUrl(context, params, prdInfo, isPresale, resultAtWap, isConfiguratorCloud);
        }

        // button modes 29 and 30 are rush-buy modes
        if (buttonMode == 29 || buttonMode == 30) {
            rushBuyTwoMakeUrl(context, params, selectedFactorsMap, factors, prdInfo, buttonMode, url);
        } else {
            ProductClickBuyUtil.startActivityByPrdUrl(context, selectedFactorsMap, factors, params, url);
        }
    }

    /**
     * Identifies the bundle's main SKU by code in cloud mode and by id otherwise. It also drops
     * the types and mainSkuIds keys so they are not sent with a bundle purchase.
     */
    private static void dealIsGiftBuy(HashMap<String, String> params, ProductBasicInfoLogic prdInfo, String originGiftId, boolean isConfiguratorCloud) {
        if (isConfiguratorCloud) {
            params.put("skuCode", prdInfo.obtainSelectedSkuCode());
        } else {
            params.put("skuId", prdInfo.obtainSelectedSkuId());
        }
        // In cloud mode setBuyUrl has already cleared originGiftId, so giftBuyId is sent as an
        // empty string there; otherwise it holds the original gift SKU id, or an empty string if
        // there was none.
        params.put("giftBuyId", originGiftId);
        params.remove("types");
        params.remove("mainSkuIds");
    }

    /**
     * 点击包装编辑设置url
     * @param context
     * @param selectedFactorsMap
     * @param params
     * @param factors
     * @param isConfiguratorCloud
     */
    public static void engraveSetURL(Context context, HashMap<String, List<String>> selectedFactorsMap, HashMap<String, String> params, List<String> factors, boolean isConfiguratorCloud) {
        // Cloud mode opens the engrave-confirm page from URLConstants, and other modes open the
        // fixed ENGRAVE_URL. Params and factors are added by startActivityByPrdUrl in both cases.
        ProductClickBuyUtil.startActivityByPrdUrl(context, selectedFactorsMap, factors, params, isConfiguratorCloud ? URLConstants.getEngraveConfirmUrl() : UrlConstants.ENGRAVE_URL);
    }

    /**
     * 获取当前选中的刻字包装
     * @param prdInfo
     * @return
     */
    public static EngravePrdInfo getEngravePrd(ProductBasicInfoLogic prdInfo) {
        // Stays null when prdInfo or its selected SKU is missing, so callers must handle a null
        // result.
        EngravePrdInfo engravePrd = null;
        if (prdInfo != null && prdInfo.obtainSelectedSkuInfo() != null) {
            engravePrd = prdInfo.obtainSelectedSkuInfo().getCurEngravePrd();
        }
        return engravePrd;
    }

    /**
     * 获取所有配件的SkuCode，如果当前商品为DIY搭赠则返回当前组合的SkuCode
     *
     * @param prdInfo     prdInfo
     * @param queryString queryString
     * @return String
     */
    public static String getGiftSkuCode(ProductBasicInfoLogic prdInfo, HashMap<String, String> queryString) {
        // Returns null instead of an empty string when there is nothing to read, and then
        // queryString is left unchanged.
        if (prdInfo == null || prdInfo.obtainSelectedSkuInfo() == null) {
            return null;
        }

        List<GiftInfoItem> giftList = prdInfo.obtainSelectedSkuInfo().getAllGiftInfoList();
        List<DIYGiftGroup> diyGiftList = prdInfo.obtainSelectedSkuInfo().getDiyGiftList();
        StringBuilder giftSb = null;
        boolean isDirectional = false;

        // A non-empty DIY list takes priority, and the plain gift list is then ignored. Example:
        // group "G" with selected codes "X" and "Y" gives "G;X,Y".
        if (!CommonUtils2.isEmpty(diyGiftList)) {
            giftSb = new StringBuilder();
            // DIY搭赠
            DIYGiftGroup dIYGiftGroup = getSelectedDiyGift(diyGiftList);
            // The group id and ";" are appended first, so giftSb is never empty inside the loop
            // below and the isEmpty check there always passes.
            giftSb.append(dIYGiftGroup.getGroupId()).append(";");

            List<GiftInfoByP> giftInfoByPs = dIYGiftGroup.getGiftList();
            int pCount = 0;
            if (giftInfoByPs != null) {
                pCount = giftInfoByPs.size();
            }
            for (int j = 0; j < pCount; j++) {
                GiftInfoByP giftInfoByP = giftInfoByPs.get(j);
                GiftInfoNew di = getSelectedDiyGiftItem(giftInfoByP);
                if (di != null) {
                    String skuCode = di.getGiftSkuCode();

                    if (!TextUtils.isEmpty(giftSb)) {
                        // The comma is left out only after the last slot. A slot with no selected
                        // item adds nothing.
                        if (j == pCount - 1) {
                            giftSb.append(skuCode);
                        } else {
                            giftSb.append(skuCode).append(",");
                        }
                    }
                }
            }
        } else if (!CommonUtils2.isEmpty(giftList)) {
            giftSb = new StringBuilder();
            // 普通搭赠
            for (GiftInfoItem gb : giftList) {
                if (!TextUtils.isEmpty(gb.getGiftSkuCode())) {
                    // The first gift that has a SKU code gets no leading comma; gifts with an
                    // empty code are skipped and never add a separator.
                    if (TextUtils.isEmpty(giftSb)) {
                        giftSb.append(gb.getGiftSkuCode());
                        if (gb.getActId() != null) {
                            isDirectional = true;
                            giftSb.append("^").append(gb.getActId());
                        }
                    } else {
                        giftSb.append(",").append(gb.getGiftSkuCode());
                        if (gb.getActId() != null) {
                            isDirectional = true;
                            giftSb.append("^").append(gb.getActId());
                        }
                    }
                }
            }
        }

        // The flag is set once when any gift carries an activity id. It is never removed, so a
        // stale "1" left by an earlier call stays in queryString.
        if (isDirectional) {
            queryString.put("isDirectional", "1");
        }
        return giftSb == null ? null : giftSb.toString();
    }

    /**
     * 获取Wap端所有配件的SkuCode，如果当前商品为DIY搭赠则返回当前组合的SkuCode
     *
     * @param prdInfo     prdInfo
     * @param queryString queryString
     * @return String
     */
    public static String getGiftSkuCodeWap(ProductBasicInfoLogic prdInfo, HashMap<String, String> queryString) {
        if (prdInfo == null || prdInfo.obtainSelectedSkuInfo() == null) {
            return null;
        }
        // The WAP format differs from getGiftSkuCode only in its separators: ":" after the DIY
        // group id and "-" between codes. Example: "G:X-Y" for DIY gifts and "A-B^7" for plain
        // gifts.
        Logger2.INSTANCE.e(TAG, "getGiftSkuCode");

        List<GiftInfoItem> giftList = prdInfo.obtainSelectedSkuInfo().getAllGiftInfoList();
        List<DIYGiftGroup> diyGiftList = prdInfo.obtainSelectedSkuInfo().getDiyGiftList();
        StringBuilder giftSb = null;
        boolean isDirectional = false;

        if (!CommonUtils2.isEmpty(diyGiftList)) {
            // DIY搭赠
            giftSb = new StringBuilder();
            DIYGiftGroup dIYGiftGroup = getSelectedDiyGift(diyGiftList);
            giftSb.append(dIYGiftGroup.getGroupId()).append(":");

            List<GiftInfoByP> giftInfoByPs = dIYGiftGroup.getGiftList();
            int pCount = 0;
            if (giftInfoByPs != null) {
                pCount = giftInfoByPs.size();
            }
            // The per-slot loop is handled by getGiftSkuCodeWap1, which appends to the same
            // builder after the "group:" prefix.
            getGiftSkuCodeWap1(giftSb, giftInfoByPs, pCount);
        } else if (!CommonUtils2.isEmpty(giftList)) {
            giftSb = new StringBuilder();
            // 普通搭赠
            for (GiftInfoItem gb : giftList) {
                // The directional flag is passed through each call, so once it is true it stays
                // true for the rest of the list.
                isDirectional = getGiftSkuCodeWap3(giftSb, isDirectional, gb);
            }
        }

        if (isDirectional) {
            queryString.put("isDirectional", "1");
        }
        return giftSb == null ? null : giftSb.toString();
    }

    /**
     * Appends the selected SKU code of each DIY slot in order. giftInfoByPs may be null only when
     * pCount is 0, because the loop never reads the list otherwise.
     */
    public static void getGiftSkuCodeWap1(StringBuilder giftSb, List<GiftInfoByP> giftInfoByPs, int pCount) {
        Logger2.INSTANCE.e(TAG, "getGiftSkuCodeWap1");
        for (int j = 0; j < pCount; j++) {
            GiftInfoByP giftInfoByP = giftInfoByPs.get(j);
            GiftInfoNew di = getSelectedDiyGiftItem(giftInfoByP);
            if (di != null) {
                String skuCode = di.getGiftSkuCode();
                getGiftSkuCodeWap3(giftSb, pCount, j, skuCode);
            }
        }
    }

    /**
     * Always adds a leading "-", so it is only called once giftSb already holds at least one code.
     * It returns the incoming flag, or true when this gift has an activity id.
     */
    public static boolean getGiftSkuCodeWap2(StringBuilder giftSb, boolean isDirectional, GiftInfoItem gb) {
        Logger2.INSTANCE.e(TAG, "getGiftSkuCodeWap2");
        giftSb.append("-").append(gb.getGiftSkuCode());
        if (gb.getActId() != null) {
            isDirectional = true;
            giftSb.append("^").append(gb.getActId());
        }
        return isDirectional;
    }

    public static void getGiftSkuCodeWap3(StringBuilder giftSb, int pCount, int j, String skuCode) {
        Logger2.INSTANCE.e(TAG, "getGiftSkuCodeWap3");
        // The builder already holds the "group:" prefix, so this check only skips appending when a
        // caller passes an empty builder.
        if (!TextUtils.isEmpty(giftSb)) {
            if (j == pCount - 1) {
                giftSb.append(skuCode);
            } else {
                giftSb.append(skuCode).append("-");
            }
        }
    }

    /**
     * Adds one plain gift in WAP format: the first code is written bare and later codes go through
     * getGiftSkuCodeWap2 with a "-" prefix. A gift with an empty code changes nothing.
     */
    public static boolean getGiftSkuCodeWap3(StringBuilder giftSb, boolean isDirectional, GiftInfoItem gb) {
        if (!TextUtils.isEmpty(gb.getGiftSkuCode())) {
            if (TextUtils.isEmpty(giftSb)) {
                giftSb.append(gb.getGiftSkuCode());
                if (gb.getActId() != null) {
                    isDirectional = true;
                    giftSb.append("^").append(gb.getActId());
                }
            } else {
                isDirectional = getGiftSkuCodeWap2(giftSb, isDirectional, gb);
            }
        }
        return isDirectional;
    }

    /**
     * 获取所有配件的SkuId，如果当前商品为DIY搭赠则返回当前组合的SkuId
     *
     * @param prdInfo     prdInfo
     * @param queryString queryString
     * @return String
     */
    public static String getGiftSkuId(ProductBasicInfoLogic prdInfo, HashMap<String, String> queryString, boolean isWap) {
        // Same structure as the SKU-code builders, but uses numeric SKU ids. The plain-gift
        // separator depends on isWap: "-" for WAP and "_" otherwise, so ids 11 and 12 give "11-12"
        // or "11_12".
        if (prdInfo == null || prdInfo.obtainSelectedSkuInfo() == null) {
            return null;
        }
        List<DIYGiftGroup> diyGiftList = prdInfo.obtainSelectedSkuInfo().getDiyGiftList();
        StringBuilder giftSb = null;
        boolean isDirectional = false;

        if (!CommonUtils2.isEmpty(diyGiftList)) {
            // DIY搭赠
            DIYGiftGroup dIYGiftGroup = getSelectedDiyGift(diyGiftList);
            giftSb = new StringBuilder();
            giftSb.append(dIYGiftGroup.getGroupId()).append(":");
            List<GiftInfoByP> giftInfoByPs = dIYGiftGroup.getGiftList();
            int pCount = 0;
            if (giftInfoByPs != null) {
                pCount = giftInfoByPs.size();
            }
            for (int j = 0; j < pCount; j++) {
                GiftInfoByP giftInfoByP = giftInfoByPs.get(j);
                GiftInfoNew di = getSelectedDiyGiftItem(giftInfoByP);

                if (di != null) {
                    long skuId = di.getGiftSkuId();

                    // Ids of 0 or below are skipped. They add neither the id nor a separator,
                    // while the separator after earlier ids stays.
                    if (skuId > 0) {
                        if (j == pCount - 1) {
                            giftSb.append(skuId);
                        } else {
                            giftSb.append(skuId).append("-");
                        }
                    }
                }
            }

        } else {
            List<GiftInfoItem> giftList = prdInfo.obtainSelectedSkuInfo().getAllGiftInfoList();
            if (!CommonUtils2.isEmpty(giftList)) {
                giftSb = new StringBuilder();
                // 普通搭赠
                for (GiftInfoItem gb : giftList) {
                    if (!TextUtils.isEmpty(gb.obtainGiftSkuId())) {
                        if (!TextUtils.isEmpty(giftSb)) {
                            // The separator goes before each id except the first, so no trailing
                            // separator appears whichever gifts are skipped.
                            giftSb.append(isWap ? "-" : "_");
                        }
                        giftSb.append(gb.obtainGiftSkuId());
                        if (gb.getActId() != null) {
                            isDirectional = true;
                            giftSb.append("^").append(gb.getActId());
                        }
                    }
                }
            }
        }

        if (isDirectional) {
            queryString.put("isDirectional", "1");
        }
        return giftSb == null ? null : giftSb.toString();
    }

    /**
     * 获取当前Diy搭赠
     *
     * @param diyGiftList diyGiftList
     * @return DIYGiftGroup
     */
    public static DIYGiftGroup getSelectedDiyGift(List<DIYGiftGroup> diyGiftList) {
        // Returns the first group flagged as selected, or else the first group in the list. It
        // returns null only for a null or empty list.
        DIYGiftGroup searched = null;
        if (!CommonUtils2.isEmpty(diyGiftList)) {
            for (DIYGiftGroup dIYGiftGroup : diyGiftList) {
                if (dIYGiftGroup.isSelected()) {
                    searched = dIYGiftGroup;
                    break;
                }
            }

            if (searched == null) {
                searched = diyGiftList.get(0);
            }
        }
        return searched;
    }

    /**
     * 获取当前Diy搭赠
     *
     * @param diyGiftList diyGiftList
     */
    public static DIYGiftGroupViewData getSelectedDiyGift2(List<DIYGiftGroupViewData> diyGiftList) {
        // Picks a group in the same way as getSelectedDiyGift, but for view data. When no group is
        // flagged it also marks the first one as selected, which changes the list the caller
        // passed in.
        DIYGiftGroupViewData searched = null;
        if (!CommonUtils2.isEmpty(diyGiftList)) {
            for (DIYGiftGroupViewData dIYGiftGroup : diyGiftList) {
                if (dIYGiftGroup.isSelected()) {
                    searched = dIYGiftGroup;
                    break;
                }
            }

            if (searched == null) {
                searched = diyGiftList.get(0);
                searched.setSelected(true);
            }
        }
        return searched;
    }

    /**
     * 获取当前Diy搭赠下已选中的配件
     *
     * @param g g
     * @return GiftInfoNew
     */
    public static GiftInfoNew getSelectedDiyGiftItem(GiftInfoByP g) {
        // g must be non-null; the result may be null when no item in the slot is selected, and
        // every caller here checks for that.
        return g.getSelectedAttr();
    }

    /**
     * 获取当前Diy搭赠下已选中的配件
     */
    public static GiftInfoNew getSelectedDiyGiftItem2(GiftInfoByPViewData g) {
        return g.getSelectedAttr();
    }

    private static String getUrl(Context context, HashMap<String, String> params, ProductBasicInfoLogic prdInfo, boolean isPresale, boolean resultAtWap, boolean isConfiguratorCloud) {
        // Reads the stored shop address id through the encrypted preference and falls back to
        // Constants.DEFAULT_SHOP_ADDRESS_ID as text. It is sent as shoppingCfgId only when params
        // exists.
        String string = SharedPerformanceManager.getInstance(context).getEncryptString("shopAddressID", String.valueOf(Constants.DEFAULT_SHOP_ADDRESS_ID));
        if (params != null) {
            params.put("shoppingCfgId", string);
        }
        String url;
        // Priority order: an HBK product (flag equal to 1) wins over presale, and presale wins
        // over the button-mode choice in getUrl1.
        boolean isHbk = 1 == prdInfo.obtainBasicInfo().getIsHBKPrd();
        if (isHbk) {
            url = getHbkUrl(isConfiguratorCloud);
        } else {
            if (isPresale) {
                url = getPresaleUrl(isConfiguratorCloud);
            } else {
                url = getUrl1(prdInfo, resultAtWap, isConfiguratorCloud);
            }
        }
        return url;
    }

    private static String getUrl1(ProductBasicInfoLogic prdInfo, boolean resultAtWap, boolean isConfiguratorCloud) {
        String url;
        int buttonMode = prdInfo.obtainSelectedSkuInfo().productButton().obtainButtonMode();
        // Button mode 24 is checked before resultAtWap, so it always opens the
        // reservation-purchase URL. Modes 29 and 30 get their rush URLs only when resultAtWap is
        // false.
        if (buttonMode == 24) {
            url = getReservationPurchaseUrl(isConfiguratorCloud);
        } else if (resultAtWap) {
            if (isConfiguratorCloud) {
                url = URLConstants.getOrderConfirmMallUrl();
            } else {
                url = URLConstants.getOrderConfirmBaseUrl();
            }
        } else if (buttonMode == 29) {
            url = URLConstants.getRushConfirmUrl();
        } else if (buttonMode == 30) {
            url = URLConstants.getRushCashConfirmUrl();
        } else if (isConfiguratorCloud) {
            url = URLConstants.getOrderConfirmMallUrl();
        } else {
            url = URLConstants.getOrderConfirmBaseUrl();
        }
        return url;
    }

    private static String getHbkUrl(boolean isConfiguratorCloud) {
        String url;
        if (isConfiguratorCloud) {
            url = UrlConstants.HBK_CLOUD_URL;
        } else {
            url = URLConstants.getHbkConfirmUrl();
        }
        return url;
    }

    private static String getCombConfiguratorUrl(boolean isConfiguratorCloud, HashMap<String, String> params) {
        if (isConfiguratorCloud) {
            // The skuCode value is appended directly to the cloud bundle URL, so dealIsGiftBuy
            // must have put it into params first.
            return UrlConstants.COMB_CLOUD_URL + params.get("skuCode");
        } else {
            return UrlConstants.COMB_URL;
        }
    }

    private static String getPresaleUrl(boolean isConfiguratorCloud) {
        String url;
        if (isConfiguratorCloud) {
            url = UrlConstants.PRESALE_CLOUD_URL;
        } else {
            url = UrlConstants.PRESALE_URL;
        }
        return url;
    }

    private static String getReservationPurchaseUrl(boolean isConfiguratorCloud) {
        String url;
        if (isConfiguratorCloud) {
            url = URLConstants.getReservationConfirmUrl();
        } else {
            url = UrlConstants.RESERVATION_URL;
        }
        return url;
    }

    private static boolean isDiyPrd(ProductBasicInfoLogic prdInfo) {
        // True when prdInfo exists and has a non-empty DIY package product code.
        return prdInfo != null && !TextUtils.isEmpty(prdInfo.getDiyPackagePrdCode());
    }

    public static void packageEngraveConfirm(Context context, HashMap<String, String> params, boolean isConfiguratorCloud) {
        String url;
        // Cloud mode builds the URL with ErrorHandler.buildCloudUrl on the engrave-confirm page;
        // otherwise params are added to ENGRAVE_URL by AppUtils2.
        url = isConfiguratorCloud ? ErrorHandler.buildCloudUrl(URLConstants.getEngraveConfirmUrl(), params) : AppUtils2.buildUrlWithParams(UrlConstants.ENGRAVE_URL, params);
        PageUtils.startActivityByPrdUrlDefault(context, url);
    }

    public static void packageOrderConfirm(Context context, HashMap<String, String> params, boolean isConfiguratorCloud, ProductBasicInfoLogic prdInfo) {
        String url;
        // Rush modes 29 and 30 always use the cloud rush-confirm URL and the rush-buy launcher,
        // whatever isConfiguratorCloud says.
        if (prdInfo.obtainSelectedSkuInfo().productButton().obtainButtonMode() == 29 || prdInfo.obtainSelectedSkuInfo().productButton().obtainButtonMode() == 30) {
            url = ErrorHandler.buildCloudUrl(URLConstants.getRushConfirmUrl(), params);
            ErrorHandler.startRushBuy(context, prdInfo, url);
        } else {
            url = isConfiguratorCloud ? ErrorHandler.buildCloudUrl(URLConstants.getOrderConfirmMallUrl(), params) : AppUtils2.buildUrlWithParams(URLConstants.getOrderConfirmBaseUrl(), params);
            PageUtils.startActivityByPrdUrlDefault(context, url);
        }
    }

    private static void rushBuyTwoMakeUrl(Context context, HashMap<String, String> params, HashMap<String, List<String>> selectedFactorsMap, List<String> factors, ProductBasicInfoLogic prdInfo, int buttonMode, String url) {
        String tempUrl = null;
        // Uses the same factor rule as startActivityByPrdUrl. tempUrl is built only for URLs on
        // the mall domain; for any other URL it stays null when passed to startRushBuy.
        if (selectedFactorsMap == null || CommonUtils2.isEmpty(factors)) {
            if (url.contains(URLConstants.getMallDomain())) {
                tempUrl = ErrorHandler.buildCloudUrl(url, params);
            }
        } else {
            if (url.contains(URLConstants.getMallDomain())) {
                tempUrl = ErrorHandler.buildCloudUrl(url, params, selectedFactorsMap);
            }
        }
        ErrorHandler.startRushBuy(context, prdInfo, tempUrl);
    }

    /**
     * 设置购买URL
     *
     * @param context             context
     * @param params              params
     * @param selectedFactorsMap  selectedFactorsMap
     * @param giftBuyId           giftBuyId
     * @param warrantyId          warrantyId
     * @param warrantyIdAcc       warrantyIdAcc
     * @param warrantyIdCareU     warrantyIdCareU
     * @param prdInfo             prdInfo
     * @param isComb              isComb
     * @param isPresale           isPresale
     * @param resultAtWap         resultAtWap
     * @param isConfiguratorCloud isConfiguratorCloud
     */
    public static void setBuyUrl(Context context, HashMap<String, String> params, HashMap<String, List<String>> selectedFactorsMap, StringBuilder giftBuyId, List<String> factors, ExtendInfo warrantyId,

        ExtendInfo warrantyIdAcc, ExtendInfo warrantyIdCareU, ProductBasicInfoLogic prdInfo, boolean isComb, boolean isPresale, boolean resultAtWap, boolean isConfiguratorCloud) {
        // A null prdInfo makes the call do nothing, so no page opens.
        if (prdInfo == null) {
            return;
        }
        String originGiftId = "";
        GiftBuyPrdInfo giftBuyPrdInfo = null;
        if (prdInfo.obtainSelectedSkuInfo() != null && prdInfo.obtainSelectedSkuInfo().getCurGiftBuyPrd() != null) {
            giftBuyPrdInfo = prdInfo.obtainSelectedSkuInfo().getCurGiftBuyPrd();
        }
        // originGiftId stays "" unless the selected SKU has a current gift-buy product with a
        // non-empty SKU id.
        if (giftBuyPrdInfo != null && !TextUtils.isEmpty(giftBuyPrdInfo.getSkuId())) {
            originGiftId = prdInfo.obtainSelectedSkuInfo().getCurGiftBuyPrd().getSkuId(); // 原赠品ID备份
            if (isConfiguratorCloud) {
                // Scans the gift-buy list for the original gift and records its position as
                // giftSelectIndex. If the id appears more than once, the last match wins. params
                // must be non-null on this path.
                for (int i = 0; i < prdInfo.obtainSelectedSkuInfo().getGiftBuyPrdList().size(); i++) {
                    if (originGiftId.equals(prdInfo.obtainSelectedSkuInfo().getGiftBuyPrdList().get(i).getSkuId())) {
                        params.put("giftSelectIndex", i + "");
                    }
                }
                // In cloud mode the gift is sent as an index only, so the id is cleared and
                // dealIsGiftBuy later sends an empty giftBuyId.
                originGiftId = ""; // isConfiguratorCloud 赠品ID隐藏
            }
        }
        combGiftBuyJudge(context, params, selectedFactorsMap, giftBuyId, factors, warrantyId, warrantyIdAcc, warrantyIdCareU, prdInfo, isComb, isPresale, resultAtWap, originGiftId, isConfiguratorCloud);
    }

    private static void setCombPrdMap(ProductBasicInfoLogic prdInfo, HashMap<String, String> params, ExtendInfo warrantyId,
                                      ExtendInfo warrantyIdAcc, ExtendInfo warrantyIdCareU, StringBuilder giftBuyId, boolean isGiftBuyPrd, boolean isConfiguratorCloud) {
        // Slots 0, 1 and 2 take the three passed-in warranty choices; extend entries with keys 3
        // and above are collected in the loop below.
        setExtendPrdMap(warrantyId, params, 0, isConfiguratorCloud);

        setExtendPrdMap(warrantyIdAcc, params, 1, isConfiguratorCloud);

        setExtendPrdMap(warrantyIdCareU, params, 2, isConfiguratorCloud);
        StringBuilder warrantySkus = new StringBuilder();
        // Key order follows the map's key set. Example: selected SKU ids 501 and 502 under keys 3
        // and 4 give "501,502".
        for (Integer key : prdInfo.getExtendInfoMap().keySet()) {
            if (key >= 3) {
                String skuId = String.valueOf(prdInfo.obtainExtendInfoSelected(key).getSkuId());
                if (warrantySkus.length() > 0) {
                    warrantySkus.append(",");
                }
                warrantySkus.append(skuId);
            }
        }

        // Always put, even when empty, so a value left by an earlier call is overwritten.
        params.put("technicalWarrantyIds", warrantySkus.toString());

        // giftBuyId is the caller's builder; a comma is appended to it before it is copied into
        // "gifts", so the caller's builder keeps that comma afterwards.
        if (!TextUtils.isEmpty(giftBuyId)) {
            if (isGiftBuyPrd) {
                giftBuyId.append(",");
            }
            params.put("gifts", giftBuyId.toString());
        }
    }

    /**
     * Maps a warranty slot index to its parameter name and writes the value only when one is set.
     * Indexes outside 0–2 are ignored.
     */
    private static void setExtendPrdMap(ExtendInfo warrantyId, HashMap<String, String> params, int index, boolean isConfiguratorCloud) {
        if (warrantyId == null) {
            return;
        }
        if (!isConfiguratorCloud) {
            // Outside cloud mode the numeric SKU id is used, and 0 means no warranty was chosen.
            if (warrantyId.getSkuId() == 0) {
                return;
            }
            String key;
            if (index == 0) {
                key = "extWarrantyId";
            } else if (index == 1) {
                key = "accWarrantyId";
            } else if (index == 2) {
                key = "careUId";
            } else {
                return;
            }
            String value = String.valueOf(warrantyId.getSkuId());
            params.put(key, value);
        } else {
            // In cloud mode the SKU code is used instead, under the ...WarrantyCode keys. An empty
            // code means no warranty was chosen.
            if (CommonUtils2.isEmpty(warrantyId.getSkuCode())) {
                return;
            }
            String key;
            if (index == 0) {
                key = "extWarrantyCode";
            } else if (index == 1) {
                key = "accWarrantyCode";
            } else if (index == 2) {
                key = "careUWarrantyCode";
            } else {
                return;
            }
            String value = warrantyId.getSkuCode();
            params.put(key, value);
        }
    }

    /**
     * Builds the final URL from params and factors and opens it through PageUtils.
     */
    public static void startActivityByPrdUrl(Context context, HashMap<String, List<String>> selectedFactorsMap, List<String> factors, HashMap<String, String> params, String url) {
        Logger2.INSTANCE.i(TAG, "startActivityByPrdUrl " + url);
        String tempUrl = null;
        // Factors are added only when both the map is non-null and the factor list is non-empty.
        // URLs on CLOUD_DOMAIN go through the cloud builder, and all others go through
        // AppUtils2.buildUrlWithParams.
        if (selectedFactorsMap == null || CommonUtils2.isEmpty(factors)) {
            if (url.contains(URLConstants.getMallDomain())) {
                tempUrl = ErrorHandler.buildCloudUrl(url, params);
            } else {
                tempUrl = AppUtils2.buildUrlWithParams(url, params);
            }
        } else {
            if (url.contains(URLConstants.getMallDomain())) {
                tempUrl = ErrorHandler.buildCloudUrl(url, params, selectedFactorsMap);
            } else {
                // When factors are present, both branches use the cloud builder that takes the
                // factor map.
                tempUrl = ErrorHandler.buildCloudUrl(url, params, selectedFactorsMap);
            }
        }
        PageUtils.startActivityByPrdUrlDefault(context, tempUrl);
    }
}
