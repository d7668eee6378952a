/*
 * Handles the product-detail buttons: sale reminder, booking, deposit purchase, arrival notice and
 * setting the address. Each public handler reads the current selection from ProductBasicInfoLogic
 * and then does one of three things: shows a toast, sets an alarm, or opens a page through
 * PageUtils. For deposits, dealDepositBtn picks the native or wap variant. That variant fills one
 * shared params map. The set*Sel helpers append comma-joined entries to parallel StringBuilders,
 * and the map is then built into the order URL. Login-dependent actions either start a native
 * login or query member status. Results from a status query come back through onResult as a
 * RefreshEvent.
 */
package com.jallevio.client.product.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.ProductButtonMode;
import com.huawei.jallevio.data.bean.RefreshEvent;
import com.huawei.jallevio.data.bean.SetArriveEntity;
import com.huawei.jallevio.data.common.AlarmEntity;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.product.entities.HiAnalyticsProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ButtonModeChecker;
import com.jallevio.client.framework.login.AccountLoginLogic;
import com.jallevio.client.framework.runnable.LoginRequest;
import com.jallevio.client.framework.runnable.LoginStatusRequest;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import unnamed.CommonUtils2;
import unnamed.DetailsLoadListener;
import unnamed.ErrorHandler;
import unnamed.LoginComponentUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ProductDataListener;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UrlConstants;
import unnamed.AppUtils2;
import com.huawei.jallevio.data.constant.URLConstants;

/**
 * Acts as its own AccountLoginLogic callback, so the member-status query started in
 * dealArriveBtnClick reports back to onResult.
 */
public class ProductdetailClickLogic implements AccountLoginLogic.LoginCallBack {

    private static final String TAG = "ProductdetailClickLogic";
    /**
     * Used for resources, toasts, preferences and navigation. It is also cast to listener
     * interfaces, so it is normally the hosting screen itself.
     */
    private Context mContext;

    public ProductdetailClickLogic(Context context) {
        this.mContext = context;
    }

    /**
     * Placeholder in a booking URL that bookBtnClick replaces with the chosen buy quantity.
     */
    private static final String URL_QUANTITY = "%quantity%";
    /**
     * 600,000 ms. This is the lead time before sale start that a reminder aims for.
     */
    private static final long TEN_MINUTES = 10 * 60 * 1000;

    public void saleRemindBtnClick(ProductButtonMode prdBtnMode, ProductBasicInfoLogic productBasicInfoLogic) {
        // The unchecked cast requires mContext to implement ProductDataListener, or a
        // ClassCastException is thrown. A missing entity or empty goods id makes the click do
        // nothing.
        AlarmEntity alarmEntity = ((ProductDataListener) mContext).getAlarmEntity();
        if (null != alarmEntity && !TextUtils.isEmpty(alarmEntity.obtainGoodsId())) {
            dealSaleRemindBtnClick(prdBtnMode, alarmEntity, productBasicInfoLogic);
        }
    }

    private void dealSaleRemindBtnClick(ProductButtonMode prdBtnMode,
                                        AlarmEntity alarmEntity,
                                        ProductBasicInfoLogic productBasicInfoLogic) {
        // A sale that has already started gets only a "too late" toast and no alarm.
        if (System.currentTimeMillis() > prdBtnMode.getStartTime()) {
            ToastUtils.getInstance().showLongToast(mContext, mContext.getString(com.jallevio.client.product.R.string.set_remind_late));
            return;
        }
        // If the sale starts in under ten minutes, the alarm goes off at the start itself.
        // Otherwise it goes off ten minutes early. Example: start in 30 min gives an alarm in 20
        // min; start in 5 min gives an alarm in 5 min.
        if (prdBtnMode.getStartTime() - System.currentTimeMillis() < TEN_MINUTES) {
            ToastUtils.getInstance().showLongToast(mContext, mContext.getString(com.jallevio.client.product.R.string.set_remind_succ));
            // The flag is serialized into the alarm JSON as isRemindBegin, so the receiver can
            // tell that the alarm fires at the start itself rather than ten minutes before.
            alarmEntity.setRemindBegin(true);
            setPrdRemindAlarm(mContext, prdBtnMode.getStartTime(), alarmEntity);
        } else {
            ToastUtils.getInstance().showLongToast(mContext, mContext.getString(com.jallevio.client.product.R.string.set_remind_success));
            setPrdRemindAlarm(mContext, prdBtnMode.getStartTime() - TEN_MINUTES, alarmEntity);
        }
        // Records the selected SKU id in encrypted preferences after the alarm is scheduled.
        SharedPerformanceManager.getInstance(mContext).putEncryptedString(productBasicInfoLogic.obtainSelectedSkuId(), "skuId");
        // The screen callback is optional. Hosts that don't implement DetailsLoadListener are
        // simply not notified.
        if (mContext instanceof DetailsLoadListener) {
            ((DetailsLoadListener) mContext).onRemindSet();
        }
    }

    /**
     * Flattens the alarm fields into the JSON string sent as the "alarm" extra. If put throws, the
     * fields added before the failure are kept and that partial object is still returned.
     */
    private static String getAlarmJson(AlarmEntity alarmEntity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsName", alarmEntity.getGoodsName());
            jsonObject.put("goodsId", alarmEntity.obtainGoodsId());
            jsonObject.put("goodsSkuId", alarmEntity.obtainGoodsSkuId());
            jsonObject.put("goodsSkuCode", alarmEntity.getGoodsSkuCode());
            jsonObject.put("startTime", alarmEntity.obtainStartTime());
            jsonObject.put("leftTime", alarmEntity.getLeftTime());
            jsonObject.put("goodsUrl", alarmEntity.getGoodsUrl());
            jsonObject.put("isRemindBegin", alarmEntity.isRemindBegin());
        } catch (JSONException je) {
            Logger2.INSTANCE.error(TAG, "getAlarmJson JSONException e = " + je.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Static so it can be called without an instance. A null entity is ignored.
     */
    public static void setPrdRemindAlarm(Context context, long timeBegin, AlarmEntity alarmEntity) {
        if (alarmEntity == null) {
            return;
        }
        try {
            // The receiver class is looked up by name at runtime. If it cannot be loaded, the
            // exception is logged and no alarm is scheduled.
            Intent intent = new Intent(context, Class.forName("com.jallevio.client.service.broadcast.AlarmBroadcast"));
            intent.putExtra("alarm", getAlarmJson(alarmEntity));
            intent.setAction("com.jallevio.product.remind.alarm");
            // The request code comes from the SKU id, so each SKU gets its own PendingIntent.
            // Example: SKU id "10086" gives request code 10086. An unparseable id falls back to 0.
            Long number = 0L;
            try {
                number = Long.parseLong(alarmEntity.obtainGoodsSkuId());
            } catch (NumberFormatException e) {
                Logger2.INSTANCE.error(TAG, "number formar error");
            }
            // intValue keeps only the low 32 bits of the id. FLAG_UPDATE_CURRENT reuses a matching
            // PendingIntent and replaces its extras, so setting the same SKU again carries the
            // newest JSON.
            PendingIntent sender = PendingIntent.getBroadcast(context, number.intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The instanceof check also covers a null service, in which case nothing is scheduled.
            if (context.getSystemService(Context.ALARM_SERVICE) instanceof AlarmManager) {
                AlarmManager alarmManager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. Re-setting with
                // the same PendingIntent replaces the earlier alarm.
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeBegin, sender);
            }
        } catch (ClassNotFoundException e) {
            Logger2.INSTANCE.error(TAG, "ClassNotFoundException AlarmBroadcast");
        }
    }

    public void bookBtnClick(ProductButtonMode prdBtnMode, ProductBasicInfoLogic productBasicInfoLogic) {
        if (prdBtnMode != null) {
            // An app URL equal to the configured site URL opens the home screen at tab 0 instead
            // of a product page.
            if (mContext.getString(R.string.mw_jallevio_url).equals(prdBtnMode.obtainAppUrl())) {
                VMPostcard card = new VMPostcard("/home/main");
                card.withInt("tabIndex", 0);
                VMRouter.navigation(mContext, card);
            } else {
                String url = prdBtnMode.obtainAppUrl();
                // Only button modes 31 and 32 get the quantity substitution and the login wrapper.
                // Other modes open the URL unchanged.
                if (prdBtnMode.obtainButtonMode() == 31 || prdBtnMode.obtainButtonMode() == 32) {

                    int num;
                    num = productBasicInfoLogic.obtainBuyNum();
                    // Example: a URL containing "qty=%quantity%" with buy count 2 becomes "qty=2".
                    url = url.replace(URL_QUANTITY, String.valueOf(num));

                    // Logged-out users are sent through the site login page, which then continues
                    // to the target URL.
                    if (!LoginUtils.isUserLoggedIn(mContext)) {
                        url = addPrefixForThirdShoppingGuide(url);
                    }

                }
                PageUtils.startActivityByPrdUrlDefault(mContext, url);
            }
        }
    }

    /**
     * Builds the site URL plus "/account/applogin?url=" plus the URL-encoded target. Example:
     * "a/b?c=1" becomes "a%2Fb%3Fc%3D1". If encoding throws, the target is returned unwrapped.
     */
    private String addPrefixForThirdShoppingGuide(String url) {
        try {
            return mContext.getString(R.string.mw_jallevio_url) + "/account/applogin?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException urlEncoder) {
            Logger2.INSTANCE.error(TAG, "THIRD_SHOPPING_GUIDE url encode fail");
            return url;
        }
    }

    /**
     * Forwards the login or status result as a RefreshEvent on the default EventBus. The
     * requestCode is the one given to the AccountLoginLogic constructor.
     */
    @Override
    public void onResult(boolean isSuccess, int requestCode) {
        EventBus.getDefault().post(new RefreshEvent(isSuccess, requestCode, 2));
    }

    public void dealDepositBtn(ProductButtonMode productButtonMode, ProductBasicInfoLogic productBasicInfoLogic) {
        // checkPrdNum runs before the null check on the button mode. When it returns true, the
        // click stops there.
        if (ProductClickUtil.checkPrdNum(mContext, productBasicInfoLogic) || productButtonMode == null) {
            return;
        }
        int buttonMode = productButtonMode.obtainButtonMode();
        HashMap<String, String> params = new HashMap<String, String>();
        //获取wap订金参数，采用不同的url
        if (ButtonModeChecker.isWapDepositMode(buttonMode)) {
            // Wap deposit modes take the separate path, which receives the still-empty params map.
            dealDepositBtnWap(productButtonMode, productBasicInfoLogic, params);
            return;
        }
        String orderUrl = URLConstants.PRODUCT_BUY_DEPOSIT_URL;
        LinkedHashMap<String, List<DIYSbomPackageInfo>> checkedList = productBasicInfoLogic.getChoseDiy();
        // The DIY order is used only when three things hold: the selected SKU has DIY packages, a
        // DIY package product code exists, and at least one DIY product is checked. Otherwise the
        // plain deposit parameters are built.
        if (productBasicInfoLogic.obtainSelectedSkuInfo().getDiyPackageList() != null
                && productBasicInfoLogic.obtainSelectedSkuInfo().getDiyPackageList().size() > 0
                && !CommonUtils2.isEmpty(productBasicInfoLogic.getDiyPackagePrdCode())
                && ProductClickUtil.hasSelectedProducts(checkedList)) {
            params.put("state", "0");
            ErrorHandler.fillDiyParams(mContext, productBasicInfoLogic, params, false);
            orderUrl = UrlConstants.DIY_DEPOSIT_URL;
        } else {
            params.put("isNewVersion", "true");
            params.put("quantity", "" + productBasicInfoLogic.obtainBuyNum());
            // Mode 22 sends fixed hasComb and isNewCash values. Other modes pass the button's own
            // hasComb.
            if (buttonMode == 22) {
                params.put("hasComb", "0");
                params.put("isNewCash", "1");
            } else {
                params.put("hasComb", "" + productButtonMode.getHasComb());
            }
            // Falls back to Constants.DEFAULT_SHOP_ADDRESS_ID when no address id is stored.
            params.put("shoppingCfgId", SharedPerformanceManager.getInstance(mContext).getEncryptString("shopAddressID", String.valueOf(Constants.DEFAULT_SHOP_ADDRESS_ID)));
            setDepositParams(params, productBasicInfoLogic, buttonMode);
        }

        // The zero-quantity check runs after the params are built. With zero items, only a toast
        // is shown and nothing is opened.
        if (productBasicInfoLogic.obtainBuyNum() == 0) {
            ToastUtils.getInstance().showToast(mContext, com.jallevio.client.product.R.string.prd_input_prd_num);
            return;
        }
        // All collected params are appended to the chosen order URL.
        PageUtils.startActivityByPrdUrlDefault(mContext, AppUtils2.buildUrlWithParams(orderUrl, params));
    }

    private void dealDepositBtnWap(ProductButtonMode productButtonMode, ProductBasicInfoLogic productBasicInfoLogic,
                                   HashMap<String, String> params) {
        String orderUrl;
        int buttonMode = productButtonMode.obtainButtonMode();
        // Mode 22 uses the immediate wap deposit URL. Other wap modes use the regular one.
        orderUrl = buttonMode == 22 ? UrlConstants.WAP_DEPOSIT_IMMEDIATE_URL : UrlConstants.WAP_DEPOSIT_URL;
        LinkedHashMap<String, List<DIYSbomPackageInfo>> checkedList = productBasicInfoLogic.getChoseDiy();
        if (productBasicInfoLogic.obtainSelectedSkuInfo().getDiyPackageList() != null
                && productBasicInfoLogic.obtainSelectedSkuInfo().getDiyPackageList().size() > 0
                && !CommonUtils2.isEmpty(productBasicInfoLogic.getDiyPackagePrdCode())
                && ProductClickUtil.hasSelectedProducts(checkedList)) {
            params.put("state", "0");
            ErrorHandler.fillDiyParams(mContext, productBasicInfoLogic, params, false);
        } else {
            // quantity must be in params before setDepositParamsWap runs, because that method
            // reads it back to build the main "code:qty" entry.
            params.put("quantity", "" + productBasicInfoLogic.obtainBuyNum());
            params.put("shoppingCfgId", SharedPerformanceManager.getInstance(mContext).getEncryptString("shopAddressID", String.valueOf(Constants.DEFAULT_SHOP_ADDRESS_ID)));
            setDepositParamsWap(params, productBasicInfoLogic, buttonMode);
        }
        if (productBasicInfoLogic.obtainBuyNum() == 0) {
            ToastUtils.getInstance().showToast(mContext, com.jallevio.client.product.R.string.prd_input_prd_num);
            return;
        }

        PageUtils.startActivityByPrdUrlDefault(mContext, AppUtils2.buildUrlWithParams(orderUrl, params));
    }

    /**
     * 设置订金购买参数
     *
     * @param params  参数map
     * @param logic   逻辑层
     * @param btnMode 按钮状态
     */
    private void setDepositParams(HashMap<String, String> params, ProductBasicInfoLogic logic, int btnMode) {
        // Keys 0, 1 and 2 of the extend-info map each have a dedicated handler below. Higher keys
        // are handled in setTecServSel.
        ExtendInfo extendInfo = logic.obtainExtendInfoSelected(0);
        Logger2.INSTANCE.error(TAG, "");
        StringBuilder typeBuilder;
        // The types list starts with one entry for the main item: "DE" for mode 22 and "0"
        // otherwise. Each selected add-on then appends one type, so position n in types matches
        // position n in skuId.
        if (btnMode == 22) {
            typeBuilder = new StringBuilder("DE");
        } else {
            typeBuilder = new StringBuilder("0");
        }
        StringBuilder builderMainId = new StringBuilder();
        // The main SKU id is the first entry. Example: main SKU 111 with an accident SKU 222
        // selected gives skuId "111,222" and types "0,6".
        StringBuilder skuIdBuilder = new StringBuilder(logic.obtainSelectedSkuId());
        StringBuilder giftBuilder = null;
        String giftSkuIdStr = setGiftSkuIdStr(logic, params);
        // The gifts builder stays null when there are no gifts. The helpers then receive null, and
        // no gifts param is sent.
        if (!TextUtils.isEmpty(giftSkuIdStr)) {
            giftBuilder = new StringBuilder();
            giftBuilder.append(giftSkuIdStr);
        }
        setExtendSel(logic, extendInfo, typeBuilder, builderMainId, skuIdBuilder, giftBuilder, false);
        ExtendInfo extendInfoAccident = logic.obtainExtendInfoSelected(1);
        setAccidentSel(logic, extendInfoAccident, typeBuilder, builderMainId, skuIdBuilder, giftBuilder, false);
        ExtendInfo extendInfoCareU = logic.obtainExtendInfoSelected(2);
        setCareUSel(logic, extendInfoCareU, typeBuilder, builderMainId, skuIdBuilder, giftBuilder, false);
        setTecServSel(logic, typeBuilder, builderMainId, skuIdBuilder, giftBuilder);
        // mainSkuIds is filled only when at least one add-on was appended. Without add-ons, types
        // is sent only for mode 22.
        if (!TextUtils.isEmpty(builderMainId)) {
            params.put("mainSkuIds", builderMainId.toString());
            params.put("types", typeBuilder.toString());
        } else {
            if (btnMode != 22) {
                Logger2.INSTANCE.info(TAG, "----setDepositParams else----");
            } else {
                params.put("types", typeBuilder.toString());
            }
        }
        params.put("skuId", skuIdBuilder.toString());
        if (giftBuilder == null || giftBuilder.length() == 0) {
            return;
        }
        params.put("gifts", giftBuilder.toString());
    }

    /**
     * wap 设置订金购买各部分参数
     *
     * @param params  参数
     * @param logic   逻辑层
     * @param btnMode 按钮状态
     */
    private void setDepositParamsWap(HashMap<String, String> params, ProductBasicInfoLogic logic, int btnMode) {
        ExtendInfo extendInfo = logic.obtainExtendInfoSelected(0);
        StringBuilder typeBuilder;
        if (btnMode == 22) {
            typeBuilder = new StringBuilder("DE");
        } else {
            typeBuilder = new StringBuilder("0");
        }
        StringBuilder builderMainSkuCode = new StringBuilder();
        // Each wap entry is "code:qty". Example: main code A1 with quantity 2 plus accident code
        // B7 gives "A1:2,B7:2" with types "0,6".
        StringBuilder skuIdBuilder = new StringBuilder(logic.obtainSelectedSkuCode() + ":" + params.get("quantity"));
        StringBuilder giftBuilder = null;
        String giftSkuCodeStr = ProductClickBuyUtil.getGiftSkuCodeWap(logic, params);
        if (!TextUtils.isEmpty(giftSkuCodeStr)) {
            giftBuilder = new StringBuilder();
            giftBuilder.append(giftSkuCodeStr);
        }
        setExtendSel(logic, extendInfo, typeBuilder, builderMainSkuCode, skuIdBuilder, giftBuilder, true);
        ExtendInfo extendInfoAccident = logic.obtainExtendInfoSelected(1);
        setAccidentSel(logic, extendInfoAccident, typeBuilder, builderMainSkuCode, skuIdBuilder, giftBuilder, true);
        ExtendInfo extendInfoCareU = logic.obtainExtendInfoSelected(2);
        setCareUSel(logic, extendInfoCareU, typeBuilder, builderMainSkuCode, skuIdBuilder, giftBuilder, true);
        setTecServSelWap(logic, typeBuilder, builderMainSkuCode, skuIdBuilder, giftBuilder);
        // This follows the same rule as the native path: mainSkuCodes only with add-ons, and
        // otherwise types only for mode 22.
        if (!TextUtils.isEmpty(builderMainSkuCode)) {
            params.put("mainSkuCodes", builderMainSkuCode.toString());
            params.put("types", typeBuilder.toString());
        } else {
            if (btnMode != 22) {
                Logger2.INSTANCE.info(TAG, "-----setDepositParamsWap else-----");
            } else {
                params.put("types", typeBuilder.toString());
            }
        }
        params.put("skuCodeAndQtys", skuIdBuilder.toString());
        if (giftBuilder == null || giftBuilder.length() == 0) {
            return;
        }
        params.put("giftSkuCodes", giftBuilder.toString());
    }

    /**
     * Gifts are looked up only when the logic does not need refresh 2, or when the clicked bundle
     * index is 0. Otherwise null is returned and no gifts are sent.
     */
    private String setGiftSkuIdStr(ProductBasicInfoLogic logic, HashMap<String, String> params) {
        String giftSkuIdStr = null;
        if (!logic.isNeedRefresh(2) ||
                logic.obtainClickBundleIndex() == 0) {
            giftSkuIdStr = ProductClickBuyUtil.getGiftSkuId(logic, params, false);
        }
        return giftSkuIdStr;
    }

    private void setTecServSel(ProductBasicInfoLogic logic, StringBuilder typeBuilder,
                               StringBuilder builderMainId, StringBuilder skuIdBuilder, StringBuilder giftBuilder) {
        // Every extend-info key from 3 up gets one pass. For a selected service, each pass appends
        // matching entries to all four builders, which keeps the comma lists aligned.
        Set<Integer> set = logic.getExtendInfoMap().keySet();
        for (Integer integer : set) {
            if (integer >= 3) {
                ExtendInfo extendInfoTecServ = logic.obtainExtendInfoSelected(integer);
                setTecServSelTypes(extendInfoTecServ, typeBuilder, false);
                setTecServSelGifts(extendInfoTecServ, giftBuilder, false);
                setTecServSelMainSkus(extendInfoTecServ, logic, builderMainId, false);
                setTecServSelSkus(extendInfoTecServ, logic, skuIdBuilder, false);
            }
        }
    }

    /**
     * Appends type "13" only when the service is chosen. On the native path that means a non-zero
     * SKU id; on wap it means a non-empty SKU code.
     */
    private void setTecServSelTypes(ExtendInfo extendInfoTecServ, StringBuilder typeBuilder, boolean isWap) {
        if (extendInfoTecServ == null) {
            return;
        }
        if (!isWap) {
            if (extendInfoTecServ.getSkuId() == 0L || typeBuilder == null) {
                return;
            }
        } else {
            if ((CommonUtils2.isEmpty(extendInfoTecServ.getSkuCode()) || typeBuilder == null)) {
                return;
            }
        }
        typeBuilder.append(",").append("13");
    }

    private void setTecServSelGifts(ExtendInfo extendInfoTecServ, StringBuilder giftBuilder, boolean isWap) {
        if (extendInfoTecServ == null) {
            return;
        }
        // The same chosen test as the types, so a gift separator is added exactly when a type is
        // added.
        boolean isClseCode = !isWap ? extendInfoTecServ.getSkuId() == 0L : CommonUtils2.isEmpty(extendInfoTecServ.getSkuCode());
        if (!isClseCode) {
            ProductClickUtil.appendGiftSkuIds(giftBuilder, ",");
        }
    }

    private void setTecServSelMainSkus(ExtendInfo extendInfoTecServ, ProductBasicInfoLogic logic,
                                       StringBuilder builderMainSkuCode, boolean isWap) {
        if (extendInfoTecServ == null) {
            return;
        }
        // The main-item entry is the selected SKU id on the native path and the selected SKU code
        // on wap.
        if (!isWap) {
            if (extendInfoTecServ.getSkuId() == 0L || builderMainSkuCode == null || logic == null
                    || logic.obtainSelectedSkuId() == null) {
                return;
            }
            builderMainSkuCode.append(",").append(logic.obtainSelectedSkuId());
        } else {
            if (CommonUtils2.isEmpty(extendInfoTecServ.getSkuCode()) || builderMainSkuCode == null || logic == null
                    || logic.obtainSelectedSkuId() == null) {
                return;
            }
            builderMainSkuCode.append(",").append(logic.obtainSelectedSkuCode());
        }
    }

    private void setTecServSelSkus(ExtendInfo extendInfoTecServ, ProductBasicInfoLogic logic,
                                   StringBuilder skuIdBuilder, boolean isWap) {
        if (extendInfoTecServ == null) {
            return;
        }
        // Native entries are ",id". Wap entries are ",code:buyNum", matching the main entry's
        // format.
        if (!isWap) {
            if (extendInfoTecServ.getSkuId() != 0L) {
                skuIdBuilder.append(",").append(extendInfoTecServ.getSkuId());
            }
        } else {
            if (!CommonUtils2.isEmpty(extendInfoTecServ.getSkuCode())) {
                skuIdBuilder.append(",").append(extendInfoTecServ.getSkuCode()).append(":" + logic.obtainBuyNum());
            }
        }
    }

    /**
     * wap 拼接用户已选的延保各部分参数
     *
     * @param logic             逻辑层
     * @param typeBuilder       类型
     * @param builderMainSkuCode 主商品code
     * @param skuIdBuilder      订购商品id
     * @param giftBuilder       赠品
     */
    private void setTecServSelWap(ProductBasicInfoLogic logic, StringBuilder typeBuilder,
                                  StringBuilder builderMainSkuCode, StringBuilder skuIdBuilder, StringBuilder giftBuilder) {
        Set<Integer> set = logic.getExtendInfoMap().keySet();
        for (Integer integer : set) {
            if (integer >= 3) {
                ExtendInfo extendInfoTecServ = logic.obtainExtendInfoSelected(integer);
                setTecServSelTypes(extendInfoTecServ, typeBuilder, true);
                setTecServSelGifts(extendInfoTecServ, giftBuilder, true);
                setTecServSelMainSkus(extendInfoTecServ, logic, builderMainSkuCode, true);
                setTecServSelSkus(extendInfoTecServ, logic, skuIdBuilder, true);
            }
        }
    }

    /**
     * 设置订金购买延保
     *
     * @param logic             逻辑层
     * @param typeBuilder       类型
     * @param builderMainSkuCode 主商品code
     * @param skuIdBuilder      订购商品id
     * @param giftBuilder       赠品
     * @param isWap             是否是wap
     */
    private void setExtendSel(ProductBasicInfoLogic logic, ExtendInfo extendInfo, StringBuilder typeBuilder,
                              StringBuilder builderMainSkuCode, StringBuilder skuIdBuilder, StringBuilder giftBuilder, boolean isWap) {
        if (extendInfo == null) {
            return;
        }
        // For any of the three fixed add-on kinds, nothing is appended unless an option is chosen.
        // Each chosen option appends one aligned entry to the sku, type and main lists.
        if (!isWap) {
            if (extendInfo.getSkuId() != 0L) {
                skuIdBuilder.append(",").append(extendInfo.getSkuCode());
                typeBuilder.append(",").append("1");
                builderMainSkuCode.append(",").append(logic.obtainSelectedSkuCode());
            }
        } else {
            if (!CommonUtils2.isEmpty(extendInfo.getSkuCode())) {
                skuIdBuilder.append(",").append(extendInfo.getSkuCode()).append(":" + logic.obtainBuyNum());
                typeBuilder.append(",").append("1");
                builderMainSkuCode.append(",").append(logic.obtainSelectedSkuCode());
                ProductClickUtil.appendGiftSkuIds(giftBuilder, ",");
            }
        }
    }

    /**
     * 设置订金购买意外险部分参数
     *
     * @param logic             逻辑层
     * @param extendInfo        意外险
     * @param typeBuilder       类型
     * @param builderMainSkuCode 主商品code
     * @param skuIdBuilder      订购商品id
     * @param giftBuilder       赠品
     * @param isWap             是否是wap
     */
    private void setAccidentSel(ProductBasicInfoLogic logic, ExtendInfo extendInfo, StringBuilder typeBuilder,
                                StringBuilder builderMainSkuCode, StringBuilder skuIdBuilder, StringBuilder giftBuilder, boolean isWap) {
        if (extendInfo == null) {
            return;
        }
        if (!isWap) {
            if (extendInfo.getSkuId() != 0L) {
                skuIdBuilder.append(",").append(extendInfo.getSkuId());
                typeBuilder.append(",").append("6");
                builderMainSkuCode.append(",").append(logic.obtainSelectedSkuId());
                ProductClickUtil.appendGiftSkuIds(giftBuilder, ",");
            }
        } else {
            if (!CommonUtils2.isEmpty(extendInfo.getSkuCode())) {
                skuIdBuilder.append(",").append(extendInfo.getSkuCode()).append(":" + logic.obtainBuyNum());
                typeBuilder.append(",").append("6");
                builderMainSkuCode.append(",").append(logic.obtainSelectedSkuCode());
                ProductClickUtil.appendGiftSkuIds(giftBuilder, ",");
            }
        }
    }

    /**
     * 设置订金购买Care U部分参数
     *
     * @param logic             逻辑层
     * @param extendInfo        延保实体类
     * @param typeBuilder       类型
     * @param builderMainSkuCode 主商品code
     * @param skuIdBuilder      订购商品id
     * @param giftBuilder       赠品
     * @param isWap             是否是wap
     */
    private void setCareUSel(ProductBasicInfoLogic logic, ExtendInfo extendInfo, StringBuilder typeBuilder,
                             StringBuilder builderMainSkuCode, StringBuilder skuIdBuilder, StringBuilder giftBuilder, boolean isWap) {
        if (extendInfo == null) {
            return;
        }
        if (!isWap) {
            if (extendInfo.getSkuId() != 0L) {
                skuIdBuilder.append(",").append(extendInfo.getSkuId());
                typeBuilder.append(",").append("15");
                builderMainSkuCode.append(",").append(logic.obtainSelectedSkuId());
                ProductClickUtil.appendGiftSkuIds(giftBuilder, ",");
            }
        } else {
            if (!CommonUtils2.isEmpty(extendInfo.getSkuCode())) {
                skuIdBuilder.append(",").append(extendInfo.getSkuCode()).append(":" + logic.obtainBuyNum());
                typeBuilder.append(",").append("15");
                builderMainSkuCode.append(",").append(logic.obtainSelectedSkuCode());
                ProductClickUtil.appendGiftSkuIds(giftBuilder, ",");
            }
        }
    }

    public boolean isPriorityBuy(String productType, String priorityPrd, String dataSkuCode) {
        // Returns true only when productType is "1" and both codes are non-empty and equal.
        // Example: ("1", "S1", "S1") is true; ("1", "S1", "S2") is false.
        return !(CommonUtils2.isEmpty(productType)) && "1".equals(productType)
                && !CommonUtils2.isEmpty(priorityPrd) && !CommonUtils2.isEmpty(dataSkuCode)
                && priorityPrd.equals(dataSkuCode);
    }

    public void dealSetAddrClick(String prdStatus) {
        // Without network, only a toast is shown and no analytics object is created.
        if (!CommonUtils2.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, com.jallevio.client.product.R.string.net_error_toast);
            return;
        }
        String loginFlag;
        HiAnalyticsProduct hiAnalyticsProduct = new HiAnalyticsProduct(null, prdStatus, "1");
        // Logged-out users start a native login with request code 46. Logged-in users go straight
        // to the address manager. The login flag records which of the two happened.
        if (!BaseUtils.isLoggedIn(mContext)) {
            LoginComponentUtils.nativeLoginForResult(mContext, 46);
            loginFlag = "1";
        } else {
            PageUtils.startActivityByPrdUrlDefault(mContext, com.jallevio.client.framework.constant.URLConstants.getAddressManagerUrl());
            loginFlag = "0";
        }
        hiAnalyticsProduct.setLogin(loginFlag);
    }

    public void dealArriveBtnClick(String productCode) {
        if (!CommonUtils2.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, com.jallevio.client.product.R.string.net_error_toast);
        } else {
            // A recent login skips the status check and posts the arrival event with 4 directly.
            if (com.jallevio.client.framework.login.LoginUtils.isRecentlyLoggedIn()) {
                EventBus.getDefault().post(new SetArriveEntity(4, productCode));
                return;
            }
            // Logged-in users get the event with 5 posted first. A member-status request is then
            // submitted, and its callback leads back to onResult with request code 3.
            if (BaseUtils.isLoggedIn(mContext)) {
                EventBus.getDefault().post(new SetArriveEntity(5, productCode));
                AccountLoginLogic loginCallback = new AccountLoginLogic(this, 3);
                LoginRequest handler = new LoginStatusRequest(loginCallback.createMemberStatusCallBack(mContext), mContext);
                HttpManager.submit(handler.prepareRequest(), handler.getHttpCallback());
            } else {
                // Not logged in, so a native login starts with the same request code 3.
                LoginComponentUtils.nativeLoginForResult(mContext, 3);
            }
        }
    }

}
