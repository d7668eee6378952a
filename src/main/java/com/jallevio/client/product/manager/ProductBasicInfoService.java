/*
 * Works out rush-buy button modes for a product's SKUs and links rush-buy data to those SKUs. The
 * setRushBuyInfo methods first attach SkuRushBuyInfo entries to matching SkuInfo objects, stamp
 * the current time on them and store each non-zero activity id in SharedPerformanceManager under a
 * key built from ACTIVITY_ID and the SKU id. The getRushActivity methods later read those keys
 * back. setRushBtnModeByLogin walks the SKU list through skuHandling, skuHandling2 and then
 * dataDeal or dealBeforeStartTime, which finish with resetRushBuyButtonMode calls, often through
 * setEnablePurchase. Because skuHandling reads the attached SkuRushBuyInfo and gives any SKU
 * without one mode 255, the attach step has to run before the mode step.
 */
package com.jallevio.client.product.manager;

import android.app.Activity;

import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SkuRushBuyInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;

public class ProductBasicInfoService {
    /**
     * Key prefix for the stored activity id, so a SKU with id "123" uses the key "activityId-123";
     * writers and readers in this class must build the key the same way.
     */
    private static final String ACTIVITY_ID = "activityId-";

    /**
     * Mode given to SKUs that have no rush-buy info, are not rush-buy SKUs, or are past the end
     * time.
     */
    private static final int VALUE_255 = 255;

    /**
     * 已登录时根据抢购信息设置按钮模式
     *
     * @param info      SkuInfo
     * @param isExc     是否已售罄
     * @param canSet    是否可以设置
     * @param manager   ProductManager
     * @param info2     SkuRushBuyInfo
     * @param callback  回调
     * @param index     序号
     * @param isRushbuy 是否抢购
     * @param activity  Activity
     */
    private static void dataDeal(SkuInfo info, boolean isExc, boolean canSet,
                                 ProductManager manager, SkuRushBuyInfo info2, RequestCallback callback,
                                 int index, boolean isRushbuy, Activity activity) {
        // isExc wins over everything else, so an in-time, sold-out SKU always gets mode 258,
        // whatever its index.
        if (isExc) {
            info.resetRushBuyButtonMode(258);
        } else if (index == 0) {
            if (isRushbuy) {
                if (info.productButton().obtainButtonMode() == 30 || info.productButton().obtainButtonMode() == 29) {
                    // A deposit rush SKU keeps its mode: the old native detail page (out of the build)
                    // reloaded its SKU info here.
                } else {
                    // With a null manager a non-deposit first SKU is left with its current mode
                    // unchanged.
                    if (null != manager) {
                        String activityId = String.valueOf(info2.obtainActivityId());
                        // Hands the queue check and its result to the caller's callback; no mode
                        // is set here, so any mode change on this path depends on that callback.
                        manager.isQueue(info2.getQids(), info2.obtainEndTime(),
                                info2.obtainActivityId(),
                                activityId, callback);
                    }
                }
            } else {
                if (info2.isBeforeStartTime()) {
                    info.resetRushBuyButtonMode(259);
                } else {
                    // canSet is false outside the rush time window, so setEnablePurchase runs only
                    // for in-time SKUs that are not sold out.
                    if (canSet) {
                        setEnablePurchase(info2.getSkuStatus(), info);
                    }
                }
            }
        } else {
            if (info2.isBeforeStartTime()) {
                info.resetRushBuyButtonMode(259);
            } else {
                if (canSet) {
                    setEnablePurchase(info2.getSkuStatus(), info);
                }
            }
        }
    }

    /**
     * Used for users who are not logged in. SKUs in modes 29 or 30 get mode 264 when the sale has
     * not started or when canSet is true, and keep their mode otherwise. Other SKUs get 256 before
     * the start, 258 when sold out, and otherwise whatever setEnablePurchase picks.
     */
    private static void dealBeforeStartTime(SkuRushBuyInfo info2, SkuInfo info, boolean isExc, boolean canSet) {
        if (info.productButton().obtainButtonMode() == 30 || info.productButton().obtainButtonMode() == 29) {
            if (info2.isBeforeStartTime()) {
                info.resetRushBuyButtonMode(264);
            }

            if (canSet) {
                info.resetRushBuyButtonMode(264);
            }
        } else {
            if (info2.isBeforeStartTime()) {
                info.resetRushBuyButtonMode(256);
            } else {
                if (isExc) {
                    info.resetRushBuyButtonMode(258);
                } else {
                    if (canSet) {
                        setEnablePurchase(info2.getSkuStatus(), info);
                    }
                }
            }
        }
    }

    /**
     * True means this SKU and rush-info pair cannot be matched, so the caller skips to the next
     * rush-info entry.
     */
    private static boolean getResult(SkuInfo skuInfo, SkuRushBuyInfo skuRushBuyInfo) {
        return null == skuInfo || null == skuInfo.getSkuId() || null == skuRushBuyInfo;
    }

    /**
     * 查找Sku信息
     *
     * @param skuId 当前Sku id
     * @param data  产品基本信息实体类
     * @return 对象
     */
    public static SkuInfo getRightBasicSkuInfo(String skuId, ProductBasicInfoEntity data) {
        // A null entity or an empty skuId both give null; otherwise the first SKU in list order
        // whose id equals skuId is returned.
        if (data != null) {
            if (CommonUtils2.isEmpty(skuId)) {
                return null;
            }
            ArrayList<SkuInfo> skuInfos = data.obtainSkuList();
            if (skuInfos != null && skuInfos.size() != 0) {
                for (int i = 0; i < skuInfos.size(); i++) {
                    SkuInfo skuInfo = skuInfos.get(i);
                    if (skuInfo != null && skuId.equals(skuInfo.getSkuId())) {
                        return skuInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取抢购活动id
     *
     * @param data 实体类
     * @return long
     */
    public static long getRushActivityId(ProductBasicInfoEntity data) {
        // Returns the first non-zero id in SKU order. For each SKU the stored value is checked
        // before the SKU's own rush-buy info, so a stored id for an earlier SKU wins over any
        // later SKU. A return of 0 means none was found.
        if (null != data) {
            SharedPerformanceManager helper = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
            long activityId = 0;
            List<SkuInfo> skuList = data.obtainSkuList();
            if (!CommonUtils2.isListEmpty(skuList)) {
                for (SkuInfo skuInfo : skuList) {
                    activityId = helper.getEncryptLong(ACTIVITY_ID + skuInfo.getSkuId(), 0L);
                    if (0 != activityId) {
                        return activityId;
                    }
                    SkuRushBuyInfo skuRushBuyInfo = skuInfo.getSkuRushBuyInfo();
                    if (null != skuRushBuyInfo) {
                        activityId = skuRushBuyInfo.obtainActivityId();
                        if (0 != activityId) {
                            return activityId;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns 0 for a null entity; otherwise the lookup is keyed on the given skuId.
     */
    public static long getRushActivityIdTWO(ProductBasicInfoEntity data, String skuId) {
        return data != null ? getRushBuyTwoActivityId(data, skuId, 0) : 0;
    }

    private static long getRushBuyTwoActivityId(ProductBasicInfoEntity data, String skuId, long activityId) {
        SharedPerformanceManager helper = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
        List<SkuInfo> skuList = data.obtainSkuList();

        // Only stored values are read, not the SKU's SkuRushBuyInfo, and skuId must be non-null
        // because equals is called on it.
        if (!CommonUtils2.isListEmpty(skuList)) {
            for (SkuInfo skuInfo : skuList) {
                activityId = helper.getEncryptLong(ACTIVITY_ID + skuInfo.getSkuId(), 0L);
                if (0 != activityId && skuId.equals(skuInfo.getSkuId())) {
                    return activityId;
                }
            }
        }
        return activityId;
    }

    /**
     * Appends to the caller's list the code of each SKU whose current mode is 29 or 30, in list
     * order; a null or empty SKU list adds nothing.
     */
    private static void getRushSkuCodes(ArrayList<SkuInfo> skuInfos, List<String> rushbuySkuCodes) {
        if (skuInfos != null && !skuInfos.isEmpty()) {
            for (SkuInfo skuInfo : skuInfos) {
                if (30 == skuInfo.productButton().obtainButtonMode() || 29 == skuInfo.productButton().obtainButtonMode()) {
                    rushbuySkuCodes.add(skuInfo.getSkuCode());
                }
            }
        }
    }

    /**
     * 获取定金抢购商品对应的sku编码
     *
     * @param data 基本信息实体类
     * @return 以逗号分隔的sku编码
     */
    public static String getRushbuySkuCodes(ProductBasicInfoEntity data) {
        if (data != null) {
            ArrayList<SkuInfo> skuInfos = data.obtainSkuList();
            List<String> rushBuySkuIds = new ArrayList<>();
            getRushSkuCodes(skuInfos, rushBuySkuIds);
            // Joins the codes with commas and no trailing comma: codes "A" and "B" give "A,B", a
            // single code gives "A", and none gives "".
            StringBuilder skuIds = new StringBuilder();
            if (rushBuySkuIds.size() >= 1) {
                skuIds.append(rushBuySkuIds.get(0));
            }
            for (int i = 1; i < rushBuySkuIds.size(); i++) {
                skuIds.append(",");
                skuIds.append(rushBuySkuIds.get(i));
            }
            return skuIds.toString();
        }
        return "";
    }

    /**
     * 获取抢购商品对应skuID
     *
     * @param data 实体类
     * @return String
     */
    public static String getRushbuySkuIds(ProductBasicInfoEntity data) {
        if (data != null) {
            ArrayList<SkuInfo> skuInfos = data.obtainSkuList();
            List<String> rushBuySkuIds = new ArrayList<>();
            if (skuInfos != null && !skuInfos.isEmpty()) {
                for (SkuInfo skuInfo : skuInfos) {
                    // Unlike getRushbuySkuCodes, this collects SKU ids, not codes, and selects
                    // modes 8 and 25 rather than 29 and 30.
                    if (8 == skuInfo.productButton().obtainButtonMode() || 25 == skuInfo.productButton().obtainButtonMode()) {
                        rushBuySkuIds.add(skuInfo.getSkuId());
                    }
                }
            }
            // Same comma join as getRushbuySkuCodes, so two matches "1" and "2" give "1,2".
            StringBuilder skuIds = new StringBuilder();
            if (rushBuySkuIds.size() >= 1) {
                skuIds.append(rushBuySkuIds.get(0));
            }
            for (int i = 1; i < rushBuySkuIds.size(); i++) {
                skuIds.append(",");
                skuIds.append(rushBuySkuIds.get(i));
            }
            return skuIds.toString();
        }
        return "";
    }

    /**
     * 设置可购买
     *
     * @param skuStatus 购买状态
     * @param info      SkuInfo
     */
    public static void setEnablePurchase(int skuStatus, SkuInfo info) {
        Logger2.logger.info("抢购接口", "skuStatus = " + skuStatus);
        if (null == info) {
            return;
        }
        int buttonMode = 0;
        // Status 0 gives 258. Status 1 gives 263 for SKUs in mode 29 or 30 and 257 for the rest.
        // Status 2 gives 258 for modes 29 or 30 and 262 otherwise. Any other status leaves the
        // mode as it is.
        switch (skuStatus) {
            case 0:
                buttonMode = 258;
                info.resetRushBuyButtonMode(buttonMode);
                return;
            case 1:
                // The mode is read before it is reset, so the 29 or 30 test sees the SKU's current
                // button mode.
                if (info.productButton().obtainButtonMode() == 30 || info.productButton().obtainButtonMode() == 29) {
                    buttonMode = 263;
                } else {
                    buttonMode = 257;
                }
                info.resetRushBuyButtonMode(buttonMode);
                break;
            case 2:
                if (info.productButton() != null) {
                    if (info.productButton().obtainButtonMode() == 30 || info.productButton().obtainButtonMode() == 29) {
                        buttonMode = 258;
                        info.resetRushBuyButtonMode(buttonMode);
                        return;
                    }
                }
                buttonMode = 262;
                info.resetRushBuyButtonMode(buttonMode);
            // Case 2 reaches this empty default after its reset, so the result matches a break.
            default:
            }
    }

    public static void setRushBtnModeByLogin(ProductBasicInfoEntity data, boolean isLogin, ProductManager manager,
                                      RequestCallback callback, boolean isRushbuy, Activity activity) {
        // Does nothing for a null entity or an empty SKU list, so existing modes stay in place.
        if (null != data) {
            ArrayList<SkuInfo> subSkuInfos = data.obtainSkuList();
            if (!CommonUtils2.isListEmpty(subSkuInfos)) {
                skuHandling(isLogin, manager, subSkuInfos, callback, isRushbuy, activity);
            }
        }

    }

    /**
     * 赋值RushBuyInfo列表的数据到SkuInfo列表
     *
     * @param skuInfos     SkuInfo列表
     * @param rushBuyInfos RushBuyInfo列表
     * @param nowTime      当前时间
     */
    public static void setRushBuyInfo2ToSkuInfo(List<SkuInfo> skuInfos,
                                         List<SkuRushBuyInfo> rushBuyInfos, long nowTime) {

        // Returns without changes if either list is empty.
        if (CommonUtils2.isListEmpty(skuInfos) || CommonUtils2.isListEmpty(rushBuyInfos)) {
            return;
        }
        setRushBuyInfo2ToSkuInfo1(skuInfos, rushBuyInfos, nowTime);

    }

    private static void setRushBuyInfo2ToSkuInfo1(List<SkuInfo> skuInfos, List<SkuRushBuyInfo> rushBuyInfos, long nowTime) {
        for (SkuInfo skuInfo : skuInfos) {
            for (SkuRushBuyInfo skuRushBuyInfo : rushBuyInfos) {
                // Each SKU takes the first rush-info entry whose sbom code matches its SKU code;
                // later entries for the same SKU are ignored because of the break.
                if (getResult(skuInfo, skuRushBuyInfo)) {
                    continue;
                }
                if (setRushBuyInfo2ToSkuInfo2(nowTime, skuInfo, skuRushBuyInfo)) {
                    break;
                }
            }
        }
    }

    private static boolean setRushBuyInfo2ToSkuInfo2(long nowTime, SkuInfo skuInfo, SkuRushBuyInfo skuRushBuyInfo) {
        // getSkuCode is called without a null check, so every SKU that reaches here needs a
        // non-null code.
        if (skuInfo.getSkuCode().equals(String.valueOf(skuRushBuyInfo.getSbomCode()))) {
            skuRushBuyInfo.initCurrentTime(nowTime);
            if (0 != skuRushBuyInfo.obtainActivityId()) {
                SharedPerformanceManager helper = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
                String preStr = ACTIVITY_ID + skuInfo.getSkuId();
                // The stored id lets getRushActivityId and getRushActivityIdTWO find it later; a
                // zero id is not stored, so an older stored value for that key stays in place.
                helper.putEncryptedLong(skuRushBuyInfo.obtainActivityId(), preStr);
            }
            skuInfo.resetSkuRushBuyInfo(skuRushBuyInfo);
            // On this code-matched path, only mode 30 marks the deposit rush-buy request as
            // returned; the id-matched path uses mode 25.
            if (30 == skuInfo.productButton().obtainButtonMode()) {
                skuInfo.setDepositRushBuyRequestBack(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Matches by SKU id against the rush info's SKU id rather than by code. Apart from that and
     * the mode 25 check, it does the same work as setRushBuyInfo2ToSkuInfo.
     */
    public static void setRushBuyInfoToSkuInfo(List<SkuInfo> skuInfos, List<SkuRushBuyInfo> rushBuyInfos, long nowTime) {
        if (CommonUtils2.isListEmpty(skuInfos) || CommonUtils2.isListEmpty(rushBuyInfos)) {
            return;
        }
        for (SkuInfo skuInfo : skuInfos) {
            for (SkuRushBuyInfo skuRushBuyInfo : rushBuyInfos) {
                if (null == skuInfo || null == skuInfo.getSkuId() || null == skuRushBuyInfo) {
                    continue;
                }

                if (skuInfo.getSkuId().equals(String.valueOf(skuRushBuyInfo.obtainSkuId()))) {
                    skuRushBuyInfo.initCurrentTime(nowTime);
                    if (0 != skuRushBuyInfo.obtainActivityId()) {
                        SharedPerformanceManager helper = SharedPerformanceManager.getInstance(
                                JallevioFrameworkApplication.getInstance());
                        String preStr = ACTIVITY_ID + skuInfo.getSkuId();
                        helper.putEncryptedLong(skuRushBuyInfo.obtainActivityId(), preStr);
                    }
                    skuInfo.resetSkuRushBuyInfo(skuRushBuyInfo);
                    if (25 == skuInfo.productButton().obtainButtonMode()) {
                        skuInfo.setDepositRushBuyRequestBack(true);
                    }
                    break;
                }
            }
        }
    }

    private static void skuHandling(boolean isLogin, ProductManager manager, List<SkuInfo> subSkuInfos,
                                    RequestCallback callback, boolean isRushbuy, Activity activity) {
        // The loop index is passed along, so dataDeal can treat the first SKU differently from the
        // others.
        int size = subSkuInfos.size();
        for (int i = 0; i < size; i++) {
            SkuInfo skuInfo = subSkuInfos.get(i);
            boolean isDepositRushBuySku = false;
            SkuRushBuyInfo skuRushBuyInfo = skuInfo.getSkuRushBuyInfo();
            if (30 == skuInfo.productButton().obtainButtonMode()
                    || 29 == skuInfo.productButton().obtainButtonMode()) {
                isDepositRushBuySku = true;
            }
            if (null == skuRushBuyInfo) {
                skuInfo.resetRushBuyButtonMode(VALUE_255);
            } else {
                // A deposit SKU (mode 29 or 30) seen by a user who is not logged in skips all time
                // checks and gets 264. Every other SKU with rush info goes to skuHandling2.
                if (!isDepositRushBuySku || isLogin) {
                    skuHandling2(isLogin, manager, callback, isRushbuy, activity, i, skuInfo, skuRushBuyInfo, isDepositRushBuySku);
                } else {
                    skuInfo.resetRushBuyButtonMode(264);
                }
            }
            // Logs the final mode of each SKU after it is handled, including SKUs that had no rush
            // info.
            Logger2.logger.info("ProductBasicManager", "rushBuySkuAfterLoginMode " +
                    skuInfo.getRushBuyButtonMode());
        }
    }

    private static void skuHandling2(boolean isLogin, ProductManager manager,
                                     RequestCallback callback, boolean isRushbuy,
                                     Activity activity, int i, SkuInfo skuInfo, SkuRushBuyInfo skuRushBuyInfo, boolean isDepositRushBuySku) {
        // SKUs that are not rush-buy SKUs, or whose end time has passed, get 255 before any
        // sold-out or login logic runs.
        if (!skuRushBuyInfo.isRushBuySku() || !skuRushBuyInfo.isBeforeEndTime()) {
            skuInfo.resetRushBuyButtonMode(VALUE_255);
            return;
        }

        boolean isExc = false;
        boolean canSet = false;
        // Deposit SKUs use isSoldOut2 and others use isSoldOut. Inside the time window isExc and
        // canSet are opposites; outside it both stay false. For example, an in-time, unsold
        // non-deposit SKU gives isExc false and canSet true, while a SKU outside the window gives
        // false and false and falls through to the start-time checks.
        if (skuRushBuyInfo.isInTime()) {
            if (isDepositRushBuySku) {
                if (skuRushBuyInfo.isSoldOut2()) {
                    isExc = true;
                }
            } else {
                if (skuRushBuyInfo.isSoldOut()) {
                    isExc = true;
                }
            }
        }
        if (skuRushBuyInfo.isInTime()) {
            if (isDepositRushBuySku) {
                if (!skuRushBuyInfo.isSoldOut2()) {
                    canSet = true;
                }
            } else {
                if (!skuRushBuyInfo.isSoldOut()) {
                    canSet = true;
                }
            }
        }
        // Logged-in users follow dataDeal, which may query the queue for the first SKU; other
        // users follow dealBeforeStartTime, which only sets modes locally.
        if (isLogin) {
            dataDeal(skuInfo, isExc, canSet, manager, skuRushBuyInfo, callback, i, isRushbuy, activity);
        } else {
            dealBeforeStartTime(skuRushBuyInfo, skuInfo, isExc, canSet);
        }
    }
}
