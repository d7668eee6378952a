/*
 * Static helpers that build cart or quick-buy order requests from the selection state held in a
 * ProductBasicInfoLogic. setCartWithBundleId chooses between a single SKU, a bundle package or a
 * DIY package, fills the OrderItemReqArg with code, type and quantity, and writes a key into
 * orderId. The package and DIY paths then attach sub-items through setSubPackage and
 * addDiyPackageSub, and setGiifts attaches gift sub-items built by getGiftReq. The service
 * selectors (accident, extend, technical, care, engrave) each skip a missing selection, add the
 * service id or code to skuIdList, and append a comma plus a type code to types and the main SKU
 * id or code to selIds.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.huawei.jallevio.data.bean.DIYPackage;
import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.EngravePrdInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.GiftInfoItem;
import com.huawei.jallevio.data.bean.GiftReqArg;
import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.huawei.jallevio.data.bean.PackageInfo;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SubPackageInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.Logger2;
import com.jallevio.client.utils.Utils;

/**
 * 商品页点击效果设置
 */
public class ProductClickUtil {

    /**
     * Log tag used by setCartWithBundleId.
     */
    private static final String TAG = "ProductClickUtil";

    /**
     * 是否DIY商品
     *
     * @param logic 商品logic
     * @return DIY商品 true
     */
    public static boolean isDiyPrd(ProductBasicInfoLogic logic) {
        // A null logic counts as not DIY; otherwise the logic's own DIY flag decides.
        return null != logic && logic.isDiyPrd();
    }

    /**
     * 是否DIY的商品
     *
     * @param logic 商品logic
     * @return 是 true
     */
    public static boolean isRealDiyPrd(ProductBasicInfoLogic logic) {
        // True when the chosen-DIY map exists and has any entry, even if every entry holds an
        // empty list, which hasSelectedProducts would reject.
        return null != logic && null != logic.getChoseDiy() && !logic.getChoseDiy().isEmpty();
    }

    /**
     * 增加赠品
     *
     * @param orderItem
     * @param logic
     */
    public static void setGiifts(OrderItemReqArg orderItem, ProductBasicInfoLogic logic) {
        // Either argument null means no gifts are added.
        if (null == orderItem || null == logic) {
            return;
        }
        List<GiftReqArg> list = getGiftReq(logic);
        for (GiftReqArg o : list) {
            OrderItemReqArg gift;
            // A gift with an activity id carries it as the "g_actId" attribute; without one it has
            // no attributes. Each gift uses type "G", local type 4 and the main item's buy
            // quantity, so buying 3 adds each gift with quantity 3.
            if (null != o.getActId()) {
                ArrayMap<String, String> attrs = new ArrayMap<>();
                attrs.put("g_actId", String.valueOf(o.getActId()));
                gift = new OrderItemReqArg(o.getSbomCode(), "G", logic.obtainBuyNum(), 4, attrs);
            } else {
                gift = new OrderItemReqArg(o.getSbomCode(), "G", logic.obtainBuyNum(), 4);
            }
            orderItem.addSubs(gift);
        }
    }

    /**
     * Reads every gift of the selected SKU in order, skipping null entries and entries with an
     * empty gift SKU code. When logic is non-null, the selected SKU info and its gift list are
     * dereferenced without a check.
     */
    private static void addToGiftSkuIds(List<GiftReqArg> list, ProductBasicInfoLogic logic) {
        if (logic == null) {
            return;
        }
        ArrayList<GiftInfoItem> allGift = logic.obtainSelectedSkuInfo().getAllGiftInfoList();
        int size = allGift.size();
        for (int i = 0; i < size; i++) {
            GiftInfoItem giftItem = allGift.get(i);
            if (giftItem == null) {
                continue;
            }
            String giftSkuCode = giftItem.getGiftSkuCode();
            if (!TextUtils.isEmpty(giftSkuCode)) {
                list.add(new GiftReqArg(giftSkuCode, giftItem.getActId()));
            }
        }
    }

    /**
     * 获取赠品
     *
     * @param logic SKU相关逻辑单元
     * @return 赠品list
     */
    public static List<GiftReqArg> getGiftReq(ProductBasicInfoLogic logic) {
        // Returns a new list each call, empty when logic is null or the SKU has no usable gifts.
        List<GiftReqArg> list = new ArrayList<>();
        addToGiftSkuIds(list, logic);
        return list;
    }

    /**
     * 添加赠品
     *
     * @param sbudler
     * @param divider
     */
    public static void appendGiftSkuIds(StringBuilder sbudler, String divider) {
        // Appends the divider only when the builder already holds text and the divider is
        // non-empty, so an empty builder stays empty while "a" becomes "a,". Nothing besides the
        // divider is appended.
        if (!TextUtils.isEmpty(sbudler) && !TextUtils.isEmpty(divider)) {
            sbudler.append(divider);
        }
    }

    /**
     * 判断商品数量超过限购
     *
     * @param context 上下文
     * @param logic   SKU相关逻辑单元
     * @return true->超过限购
     */
    public static boolean checkPrdNum(Context context, ProductBasicInfoLogic logic) {
        // Missing logic or selected SKU is treated as over the limit (true), and no toast is
        // shown.
        if (null == logic || null == logic.obtainSelectedSkuInfo()) {
            return true;
        }
        // The limit comes from a string on the selected SKU; a null result means no limit. With
        // limit "2", buying 2 returns false, while buying 3 shows the limit toast and returns
        // true.
        Integer limitNum = Utils.strToInteger(logic.obtainSelectedSkuInfo().getLimitedQuantity());
        int buyNum = logic.obtainBuyNum();
        if (null == limitNum || buyNum <= limitNum) {
            return false;
        }
        ToastUtils.getInstance().showToast(context, R.string.prd_up_to_limit_2);
        return true;
    }

    /**
     * 加入购物车或快速购买时构造对象
     *
     * @param orderItem 要加入购物车或快速购买的商品
     * @param orderId   标识数据（0_包编码 或 1_SKU ID）
     * @param logic     SKU相关逻辑单元
     */
    public static void setCartWithBundleId(Context context, OrderItemReqArg orderItem, StringBuilder orderId, ProductBasicInfoLogic logic) {
        // Only orderItem is checked for null; every later branch calls methods on logic, so it
        // must be non-null. orderId receives "0_" plus a package code for package and DIY items,
        // or "1_" plus the selected SKU id for single SKUs, e.g. "0_PK1" or "1_123". The local
        // item type follows the same split: 1 for SKU, 0 for package, 6 for DIY package.
        if (null == orderItem) {
            return;
        }
        Logger2.INSTANCE.i(TAG, "setCartWithBundleId");
        // choseDiy may be null here; hasSelectedProducts treats null as no selection.
        if (isDiyPrd(logic)) {
            LinkedHashMap<String, List<DIYSbomPackageInfo>> choseDiy = logic.getChoseDiy();
            // On the DIY page the choice is driven first by whether any DIY item is picked, then
            // by the package code.
            if (logic.isFromDiyPage()) {//DIY页面：有DIY商品选中时；无DIY商品选中，主商品有bundle类配件时；无DIY商品选中，推荐的商品是主SKU，主商品无bundle类配件时；
                if (!hasSelectedProducts(choseDiy)) {
                    // With no package code the selected SKU is ordered alone as type "S0".
                    if (CommonUtils2.isEmpty(logic.obtainPackageCode())) {
                        //DIY页面推荐的SKU====S0
                        orderItem.setItemCode(logic.obtainSelectedSkuInfo().getSkuCode());
                        orderItem.setItemType("S0");
                        orderItem.setLocalItemType(1);
                        orderItem.setQty(logic.obtainBuyNum());
                        if (null != orderId) {
                            orderId.append(1);
                            orderId.append("_");
                            orderId.append(logic.obtainSelectedSkuId());
                        }
                    } else {
                        //DIY页面--selected主商品有bundle类配件并且主商品没有diy包
                        orderItem.setAttrs(new PackageInfo(logic.obtainPackageCode()));
                        // The item code is the selected package's SBOM code, not the SKU code.
                        orderItem.setItemCode(logic.obtainSelPkgInfo().obtainSbomCode());
                        orderItem.setItemType("P");
                        orderItem.setLocalItemType(0);
                        orderItem.setQty(logic.obtainBuyNum());
                        // Each package member becomes a "P" sub-item with the same buy quantity.
                        setSubPackage(orderItem, logic);
                        if (null != orderId) {
                            orderId.append(0);
                            orderId.append("_");
                            orderId.append(logic.obtainPackageCode());
                        }
                    }
                } else {
                    // Same DIY-package build as the branch below, with a null guard on choseDiy
                    // before adding sub-items.
                    dealWithDiyPackage(context, orderItem, orderId, logic, choseDiy);
                }
            } else {
                // Off the DIY page a DIY product with picked items becomes a "DP" item; without
                // picks it falls back to package or single SKU.
                if (hasSelectedProducts(choseDiy)) {
                    SkuInfo selectedSku = logic.obtainSelectedSkuInfo();
                    DIYPackage diyPkg = new DIYPackage();
                    // Only the first DIY package of the selected SKU is used. If the SKU has none,
                    // orderItem is left unchanged, yet orderId is still written from the empty
                    // DIYPackage created above.
                    if (!CommonUtils2.isEmpty(selectedSku.getDiyPackageList())) {
                        diyPkg = selectedSku.getDiyPackageList().get(0);
                        orderItem.setAttrs(new PackageInfo(diyPkg.getPackageCode(), null));
                        orderItem.setItemCode(selectedSku.getSkuCode());
                        orderItem.setItemType("DP");
                        orderItem.setLocalItemType(6);
                        orderItem.setQty(logic.obtainBuyNum());

                        // Each picked DIY item becomes a "DP" sub-item at the main quantity.
                        addDiyPackageSub(choseDiy,orderItem,logic.obtainBuyNum());
                    }
                    if (null != orderId) {
                        orderId.append(0);
                        orderId.append("_");
                        orderId.append(diyPkg.getPackageCode());
                    }
                } else {
                    // Same package-versus-SKU choice as for non-DIY products.
                    if (!CommonUtils2.isEmpty(logic.obtainPackageCode())) {
                        orderItem.setAttrs(new PackageInfo(logic.obtainPackageCode()));
                        orderItem.setItemCode(logic.obtainSelPkgInfo().obtainSbomCode());
                        orderItem.setItemType("P");
                        orderItem.setLocalItemType(0);
                        orderItem.setQty(logic.obtainBuyNum());
                        setSubPackage(orderItem, logic);
                        if (null != orderId) {
                            orderId.append(0);
                            orderId.append("_");
                            orderId.append(logic.obtainPackageCode());
                        }
                    } else {
                        orderItem.setItemCode(logic.obtainSelectedSkuInfo().getSkuCode());
                        orderItem.setItemType("S0");
                        orderItem.setLocalItemType(1);
                        orderItem.setQty(logic.obtainBuyNum());
                        if (null != orderId) {
                            orderId.append(1);
                            orderId.append("_");
                            orderId.append(logic.obtainSelectedSkuId());
                        }
                    }
                }
            }
        } else {
            // Non-DIY product: a package code selects the bundle path, otherwise the selected SKU
            // is ordered alone.
            if (!CommonUtils2.isEmpty(logic.obtainPackageCode())) {
                orderItem.setAttrs(new PackageInfo(logic.obtainPackageCode()));
                orderItem.setItemCode(logic.obtainSelPkgInfo().obtainSbomCode());
                orderItem.setItemType("P");
                orderItem.setLocalItemType(0);
                orderItem.setQty(logic.obtainBuyNum());
                // Package members are added only after the main item's fields are set.
                setSubPackage(orderItem, logic);
                if(null != orderId){
                    orderId.append(0);
                    orderId.append("_");
                    orderId.append(logic.obtainPackageCode());
                }
            } else {
                orderItem.setItemCode(logic.obtainSelectedSkuInfo().getSkuCode());
                orderItem.setItemType("S0");
                orderItem.setLocalItemType(1);
                orderItem.setQty(logic.obtainBuyNum());
                if (null != orderId) {
                    orderId.append(1);
                    orderId.append("_");
                    orderId.append(logic.obtainSelectedSkuId());
                }
            }
        }
    }

    /**
     * Builds the DIY-package item for the DIY page: item code is the selected SKU code, attrs
     * carry the first DIY package code, type "DP", local type 6.
     */
    private static void dealWithDiyPackage(Context context, OrderItemReqArg orderItem, StringBuilder orderId, ProductBasicInfoLogic logic, HashMap<String, List<DIYSbomPackageInfo>> choseDiy) {
        SkuInfo selectedSku = logic.obtainSelectedSkuInfo();
        DIYPackage diyPkg = new DIYPackage();
        if (!CommonUtils2.isEmpty(selectedSku.getDiyPackageList())) {
            diyPkg = selectedSku.getDiyPackageList().get(0);
            orderItem.setAttrs(new PackageInfo(diyPkg.getPackageCode(), null));
            orderItem.setItemCode(selectedSku.getSkuCode());
            orderItem.setItemType("DP");
            orderItem.setLocalItemType(6);
            orderItem.setQty(logic.obtainBuyNum());

            // choseDiy is iterated inside addDiyPackageSub, so a null map is skipped here.
            if (null != choseDiy) {
                addDiyPackageSub(choseDiy, orderItem, logic.obtainBuyNum());
            }
        }
        // orderId is written even when the SKU has no DIY package, using the code of the empty
        // DIYPackage.
        if (null != orderId) {
            orderId.append(0);
            orderId.append("_");
            orderId.append(diyPkg.getPackageCode());
        }
    }

    /**
     * Walks each DIY group and adds one "DP" sub-item, local type 6, per picked item, using its
     * selected attribute's SBOM code and the buy quantity. The group key goes into the sub-item's
     * PackageInfo. With the LinkedHashMap from setCartWithBundleId, sub-items follow insertion
     * order. Example: group "g1" with two items, one lacking a selected attribute, yields one
     * sub-item tagged "g1".
     */
    private static void addDiyPackageSub(HashMap<String, List<DIYSbomPackageInfo>> choseDiy, OrderItemReqArg orderItem, int buyNum) {
        for (Map.Entry<String, List<DIYSbomPackageInfo>> entry : choseDiy.entrySet()) {
            if (!CommonUtils2.isEmpty(entry.getValue())) {
                for (DIYSbomPackageInfo diyItem : entry.getValue()) {
                    // Items with no chosen attribute are skipped.
                    if(diyItem.getSelectedAttr() == null){
                        continue;
                    }
                    OrderItemReqArg pkgSub = new OrderItemReqArg(diyItem.getSelectedAttr().getSbomCode(), "DP", buyNum, 6);
                    pkgSub.setAttrs(new PackageInfo(null, String.valueOf(entry.getKey())));
                    orderItem.addSubs(pkgSub);
                }
            }
        }
    }

    /**
     * bundle类加车
     *
     * @param subscribeMustSelItem 要加入购物车或快速购买的商品
     * @param logic                SKU相关逻辑单元
     */
    public static void setBundleReq(OrderItemReqArg subscribeMustSelItem, ProductBasicInfoLogic logic) {
        // Changes the item type to "P" only when logic is non-null, isNeedRefresh(2) holds, the
        // item is non-null and the clicked bundle index is non-zero; any other case leaves the
        // item untouched.
        if (null == logic) {
            return;
        }
        if (!logic.isNeedRefresh(2)) {
            return;
        }
        if (null == subscribeMustSelItem) {
            return;
        }
        // Bundle index 0 leaves the item type as it is.
        if (logic.obtainClickBundleIndex() == 0) {
            return;
        }
        subscribeMustSelItem.setItemType("P");
    }

    /**
     * 购车或快速购买时设置套餐包里的商品
     *
     * @param orderItem 要加入购物车或快速购买的商品
     * @param logic     SKU相关逻辑单元
     */
    public static void setSubPackage(OrderItemReqArg orderItem, ProductBasicInfoLogic logic) {
        // When logic is non-null, its selected package info is read without a null check.
        List<SubPackageInfo> subList = null;
        if (null != logic) {
            subList = logic.obtainSelPkgInfo().obtainPackageList();
        }
        // No package list, an empty one, or a null item adds nothing.
        if (null == subList || 0 == subList.size() || null == orderItem) {
            return;
        }
        for (SubPackageInfo o : subList) {
            // Each member uses type "P", local type 0 and the main buy quantity.
            OrderItemReqArg subOrderItem = new OrderItemReqArg(o.obtainSbomCode(), "P", logic.obtainBuyNum(), 0);
            orderItem.addSubs(subOrderItem);
        }
    }

    /**
     * 事故保
     */
    public static void setAccidentSel(ExtendInfo accidentInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                      StringBuilder selIds, ProductBasicInfoLogic logic) {
        // A zero SKU id marks no accident service chosen, and nothing is appended.
        if (null == accidentInfo || 0L == accidentInfo.getSkuId()) {
            return;
        }
        if (null != skuIdList) {
            skuIdList.add(String.valueOf(accidentInfo.getSkuId()));
        }
        // ids receives only a comma, and only if it already has text.
        appendGiftSkuIds(ids, ",");
        // types gains ",6" for the accident service, so "1" becomes "1,6".
        if (null != types) {
            types.append(",");
            types.append("6");
        }
        // selIds pairs the service with the main product's numeric SKU id.
        if (null != selIds && null != logic) {
            selIds.append(",");
            selIds.append(logic.obtainSelectedSkuId());
        }
    }

    /**
     * With usePartnerId the service's SKU code replaces its numeric id, and selIds receives the
     * main SKU code; an empty code means nothing is appended. Without it, the numeric overload
     * runs.
     */
    public static void setAccidentSel(ExtendInfo accidentInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                      StringBuilder selIds, ProductBasicInfoLogic logic, boolean usePartnerId) {
        if (null == accidentInfo) {
            return;
        }
        if (usePartnerId) {
            if (CommonUtils2.isEmpty(accidentInfo.getSkuCode())) {
                return;
            }
            if (null != skuIdList) {
                skuIdList.add(accidentInfo.getSkuCode());
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("6");
            }
            if (null != selIds && null != logic) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuCode());
            }
        } else {
            setAccidentSel(accidentInfo, skuIdList, ids, types, selIds, logic);
        }
    }

    /**
     * 将增值服务作为子项加入订单商品
     */
    public static void addExtendToReqList(ExtendInfo extendInfo, OrderItemReqArg orderItem, String itemType,
                                          ProductBasicInfoLogic logic) {
        // Adds the service as a sub-item of the given type, local type 3, at the main buy
        // quantity; any null argument or empty code is a no-op.
        if (null != extendInfo && !TextUtils.isEmpty(extendInfo.getSkuCode()) && null != orderItem && null != logic) {
            orderItem.addSubs(new OrderItemReqArg(extendInfo.getSkuCode(), itemType, logic.obtainBuyNum(), 3));
        }
    }

    /**
     * 增值服务
     */
    public static void setExtendSel(ExtendInfo extendInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                    StringBuilder selIds, ProductBasicInfoLogic logic) {
        // Same pattern as setAccidentSel with type code "1"; a zero SKU id means no extend service
        // chosen.
        if (null == extendInfo || 0L == extendInfo.getSkuId()) {
            return;
        }
        if (!CommonUtils2.isEmpty(skuIdList)) {
            skuIdList.add(String.valueOf(extendInfo.getSkuId()));
        }
        appendGiftSkuIds(ids, ",");
        if (null != types) {
            types.append(",");
            types.append("1");
        }
        if (null != selIds && null != logic) {
            selIds.append(",");
            selIds.append(logic.obtainSelectedSkuId());
        }
    }

    /**
     * Code-based variant: empty SKU code returns early; usePartnerId false defers to the numeric
     * overload.
     */
    public static void setExtendSel(ExtendInfo extendInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                    StringBuilder selIds, ProductBasicInfoLogic logic, boolean usePartnerId) {
        if (null == extendInfo) {
            return;
        }
        if (usePartnerId) {
            if (CommonUtils2.isEmpty(extendInfo.getSkuCode())) {
                return;
            }
            if (!CommonUtils2.isEmpty(skuIdList)) {
                skuIdList.add(extendInfo.getSkuCode());
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("1");
            }
            if (null != selIds && null != logic) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuCode());
            }
        } else {
            setExtendSel(extendInfo, skuIdList, ids, types, selIds, logic);
        }
    }

    /**
     * 增值服务：技术服务（类型编号不小于3的扩展服务）
     */
    public static void setTecServSel(List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                     StringBuilder selIds, ProductBasicInfoLogic logic, boolean usePartnerId) {
        // Treats every extend-map key of 3 or more as a technical service; keys below 3 are
        // skipped. With keys {1, 3, 5}, only 3 and 5 are processed. logic must be non-null.
        for (Integer i : logic.getExtendInfoMap().keySet()) {
            if (i >= 3) {
                setTecServSel(logic.obtainExtendInfoSelected(i), skuIdList, ids, types, selIds, logic, usePartnerId);
            }
        }
    }

    /**
     * 设置增值服务
     *
     * @param techServSel
     * @param skuIdList
     * @param ids
     * @param types
     * @param selIds
     * @param logic
     */
    private static void setTecServSel(ExtendInfo techServSel, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                      StringBuilder selIds, ProductBasicInfoLogic logic, boolean usePartnerId) {
        // Appends one technical service with type code "13". In both modes selIds is written only
        // when the selected SKU id is non-null, even though code mode appends the SKU code.
        if (null == techServSel) {
            return;
        }
        if (usePartnerId) {
            if (CommonUtils2.isEmpty(techServSel.getSkuCode())) {
                return;
            }
            if (null != skuIdList) {
                skuIdList.add(techServSel.getSkuCode());
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("13");
            }
            if (null != selIds && null != logic && null != logic.obtainSelectedSkuId()) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuCode());
            }
        } else {
            // A zero numeric id means no service was chosen, and nothing is appended.
            if (0L == techServSel.getSkuId()) {
                return;
            }
            if (null != skuIdList) {
                skuIdList.add(String.valueOf(techServSel.getSkuId()));
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("13");
            }
            if (null != selIds && null != logic && null != logic.obtainSelectedSkuId()) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuId());
            }
        }
    }

    /**
     * Care service selection, type code "15"; a zero SKU id means none chosen.
     */
    public static void setCareUSel(ExtendInfo careUserInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                   StringBuilder selIds, ProductBasicInfoLogic logic) {
        if (null == careUserInfo || 0L == careUserInfo.getSkuId()) {
            return;
        }
        if (null != skuIdList) {
            skuIdList.add(String.valueOf(careUserInfo.getSkuId()));
        }
        appendGiftSkuIds(ids, ",");
        if (null != types) {
            types.append(",");
            types.append("15");
        }
        if (null != selIds && null != logic && null != logic.obtainSelectedSkuId()) {
            selIds.append(",");
            selIds.append(logic.obtainSelectedSkuId());
        }
    }

    /**
     * usePartnerId switches to SKU codes; selIds still requires a non-null selected SKU id before
     * appending the code.
     */
    public static void setCareUSel(ExtendInfo careUserInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                   StringBuilder selIds, ProductBasicInfoLogic logic, boolean usePartnerId) {
        if (null == careUserInfo) {
            return;
        }
        if (usePartnerId) {
            if (CommonUtils2.isEmpty(careUserInfo.getSkuCode())) {
                return;
            }
            if (null != skuIdList) {
                skuIdList.add(careUserInfo.getSkuCode());
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("15");
            }
            if (null != selIds && null != logic && null != logic.obtainSelectedSkuId()) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuCode());
            }
        } else {
            setCareUSel(careUserInfo, skuIdList, ids, types, selIds, logic);
        }
    }

    /**
     * Engraving selection, type code "17". Code mode uses the engraving's SBOM code; numeric mode
     * returns early on a zero SKU id.
     */
    public static void setEngraveSel(EngravePrdInfo engravePrdInfo, List<String> skuIdList, StringBuilder ids, StringBuilder types,
                                     StringBuilder selIds, ProductBasicInfoLogic logic, boolean usePartnerId) {
        if (null == engravePrdInfo) {
            return;
        }
        if (usePartnerId) {
            if (CommonUtils2.isEmpty(engravePrdInfo.getSbomCode())) {
                return;
            }
            if (null != skuIdList) {
                skuIdList.add(String.valueOf(engravePrdInfo.getSbomCode()));
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("17");
            }
            if (null != selIds && null != logic && null != logic.obtainSelectedSkuId()) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuCode());
            }
        } else {
            if (0L == engravePrdInfo.getSkuId()) {
                return;
            }
            if (null != skuIdList) {
                skuIdList.add(String.valueOf(engravePrdInfo.getSkuId()));
            }
            appendGiftSkuIds(ids, ",");
            if (null != types) {
                types.append(",");
                types.append("17");
            }
            if (null != selIds && null != logic && null != logic.obtainSelectedSkuId()) {
                selIds.append(",");
                selIds.append(logic.obtainSelectedSkuId());
            }
        }
    }

    /**
     * 是否有选中的DIY商品
     *
     * @param choseDiy
     * @return 是
     */
    public static boolean hasSelectedProducts(HashMap<String, List<DIYSbomPackageInfo>> choseDiy) {
        // True as soon as any group holds a non-empty list. Null, empty or all-empty maps give
        // false, e.g. {a:[], b:[x]} gives true while {a:[]} gives false.
        if (null != choseDiy && choseDiy.size() > 0) {
            for (Map.Entry<String, List<DIYSbomPackageInfo>> entry : choseDiy.entrySet()) {
                if (!CommonUtils2.isEmpty(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
