/*
 * Refreshes stock for a product page's SKUs and then reshapes their sale data to match. getData
 * walks skuList, gathering each SKU's own code, its extended-service codes, and the codes of its
 * packages, DIY groups and gifts into skuCodesToQuery. Package, DIY and gift codes whose delivery
 * mode does not fit deliveryType go into zeroStockCodes instead. fetchInventory queries the
 * gathered codes in batches; its results, overlaid with the zero entries, set stock flags and
 * button-driven package state, and prune out-of-stock packages, attributes and gifts. A
 * RefreshEvent is then posted through the handler. The with... setters configure the run and must
 * come before run; skuList is required, and the code sets and maps are shared state reset at the
 * start of each getData.
 */
package com.huawei.jallevio.data.requests.product;

import android.os.Handler;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.Address;
import com.huawei.jallevio.data.bean.DIYGiftGroup;
import com.huawei.jallevio.data.bean.DIYPackage;
import com.huawei.jallevio.data.bean.DIYSbomGroup;
import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.EngravePrdInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.GiftBuyPrdInfo;
import com.huawei.jallevio.data.bean.GiftInfo;
import com.huawei.jallevio.data.bean.GiftInfoByP;
import com.huawei.jallevio.data.bean.GiftInfoNew;
import com.huawei.jallevio.data.bean.PackageInfo;
import com.huawei.jallevio.data.bean.PrdInventory;
import com.huawei.jallevio.data.bean.ProductButtonMode;
import com.huawei.jallevio.data.bean.RefreshEvent;
import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SkuInventoryReqVO;
import com.huawei.jallevio.data.bean.SubPackageAttr;
import com.huawei.jallevio.data.bean.SubPackageAttrEntity;
import com.huawei.jallevio.data.bean.SubPackageInfo;
import com.huawei.jallevio.data.utils.SkuCodeUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情查询sku库存
 *
 */
public class PrdInventoryRunnable extends BaseRunnable {

    private static final String TAG = "PrdInventoryRunnable";
    /**
     * Largest number of codes sent in one request; fetchInventory hands it to Utils.splitList as
     * the batch size, and each batch becomes its own request.
     */
    private static final int MAX_QUERY_NUM = 50;
    /**
     * Used in fetchInventory both to build each batch's URL and as the span name; the constructor
     * passes the same address to the base class.
     */
    public String inventoryIntfUrl = URLConstants.BASE_URL + "mcp/querySkuInventory";
    /**
     * Codes to ask the server about. As a set, a code shared by several SKUs or gifts is queried
     * only once.
     */
    public Set<String> skuCodesToQuery = new HashSet<>();
    /**
     * Filled by registerSku with codes whose delivery mode does not fit deliveryType; these codes
     * are never added to the query.
     */
    public Set<String> skipCodes = new HashSet<>();
    /**
     * The same excluded codes, each mapped to 0. getData merges this map after the server results,
     * so an excluded code ends up out of stock even if the server returned stock for it.
     */
    public Map<String, Integer> zeroStockCodes = new HashMap<>();
    public List<SkuInfo> skuList;
    /**
     * Optional. Only its latest-inventory flag and inventory-return mark are updated; its packages
     * and gifts are not pruned unless it is also in skuList.
     */
    public SkuInfo mainSku;
    /**
     * Thread that receives the result callback; with a null handler, notifyResult posts nothing.
     */
    public Handler handler;
    public Callback callback;
    public String deliveryType;
    public String merchantStoreId;
    public Address address;
    public Gson gson = new Gson();
    /**
     * Maps sbomCode to shopCode. It is sent as JSON, in full, with every batch, not only with the
     * codes of that batch.
     */
    public Map<String, String> shopCodeMap = new HashMap<>();
    /**
     * The handler is the only thing set here; the other inputs come from the with... setters.
     */
    public PrdInventoryRunnable(Handler handler) {
        super(CommonApplication.getInstance(), URLConstants.BASE_URL + "mcp/querySkuInventory");
        this.handler = handler;
    }

    @Override
    public void getData() {
        // Clear everything left from an earlier run so a reused runnable does not mix in stale
        // codes or zero-stock overrides.
        skuCodesToQuery.clear();
        skipCodes.clear();
        zeroStockCodes.clear();
        shopCodeMap.clear();

        // The SKU's own code is added directly, while codes from packages, DIY groups and gifts
        // pass the delivery check in registerSku. collectExtendCodes adds its codes with no
        // delivery check and no shop code.
        for (SkuInfo sku : skuList) {
            skuCodesToQuery.add(sku.getSbomCode());
            shopCodeMap.put(sku.getSbomCode(), sku.getShopCode());
            prepareSku(sku);
            collectExtendCodes(sku);
        }

        LogMaker.Companion.info(TAG, "被过滤的skuCode:");
        LogMaker.Companion.info(TAG, "刷新库存的skuCode:");

        // Order matters here. For example, if the server returns "A"→5 and "A" is in
        // zeroStockCodes as 0, the merged map holds "A"→0.
        Map<String, Integer> inventoryMap = new HashMap<>();
        Map<String, Integer> inventory = fetchInventory();
        inventoryMap.putAll(inventory);
        inventoryMap.putAll(zeroStockCodes);

        LogMaker.Companion.info(TAG, "库存返回值:");

        // Nothing came back and nothing was excluded, so the SKUs are left untouched and result 8
        // is posted instead of 7.
        if (inventoryMap.isEmpty()) {
            notifyResult(8);
            return;
        }

        // applyInventory stores the numeric stock. The loops below store the string flag, which is
        // "" when a code is missing from the map.
        applyInventory(inventoryMap);
        if (mainSku != null) {
            String flag = toStockFlag(inventoryMap.get(mainSku.getSbomCode()));
            mainSku.setLatestInventory(flag);
        }
        // The flag drives applyButtonState. A missing code gives "", which does not count as out
        // of stock there.
        for (SkuInfo sku : skuList) {
            String flag = toStockFlag(inventoryMap.get(sku.getSbomCode()));
            sku.setLatestInventory(flag);
            applyButtonState(sku, flag);
        }

        // updateAllInventory refreshes the extended-service flags and prunes packages and gifts
        // for each SKU in skuList.
        if (!inventoryMap.isEmpty()) {
            updateAllInventory(inventoryMap);
        }

        // Posted only after every update above has finished.
        notifyResult(7);
    }

    /**
     * Order matters. SkuCodeUtils runs first, so the later collectors read the package and gift
     * lists it leaves behind. The gift data is cleared before the gift codes are collected.
     */
    public final void prepareSku(SkuInfo sku) {
        normalizeSkuCodes(sku);
        sku.clearGiftData();
        collectPackageCodes(sku);
        processDiyPackage(sku);
        processDiyGifts(sku);
        collectOptionalGiftCodes(sku);
    }

    /**
     * Returns an empty ArrayMap when there are no codes or no batches. A failed batch, meaning a
     * null response or a null list, adds nothing, so its codes stay missing and later get the flag
     * "".
     */
    public final Map<String, Integer> fetchInventory() {
        Map<String, Integer> inventoryMap = new ArrayMap<>();
        if (skuCodesToQuery == null || skuCodesToQuery.isEmpty()) {
            return inventoryMap;
        }
        List<String> allCodes = new ArrayList<>(skuCodesToQuery);
        List<List<String>> batches = Utils.splitList(allCodes, MAX_QUERY_NUM);
        if (Utils.isListEmpty(batches)) {
            return inventoryMap;
        }
        for (List<String> batch : batches) {
            // Each batch starts from fresh default parameters, then adds the batch's codes as a
            // JSON array, plus the store id, the address and the shop-code map when present.
            LinkedHashMap<String, String> reqMap = Utils.getDefaultParams();
            String skuCodes = gson.toJson(batch);

            reqMap.put("skuCodes", skuCodes);
            if (!TextUtils.isEmpty(merchantStoreId)) {
                reqMap.put("merchantStoreId", merchantStoreId);
            }
            boolean hasAddress = address != null &&
                    (!TextUtils.isEmpty(String.valueOf(address.getProvinceId())) ||
                            !TextUtils.isEmpty(String.valueOf(address.getCityId())) ||
                            !TextUtils.isEmpty(String.valueOf(address.getDistrictId())));
            if (hasAddress) {
                reqMap.put("address", gson.toJson(address));
            }
            if (!shopCodeMap.isEmpty()) {
                reqMap.put("shopCodeMap", gson.toJson(shopCodeMap));
            }
            LogMaker.Companion.info(TAG, "库存接口入参:");
            String url = Utils.buildUrlWithParams(inventoryIntfUrl, reqMap);
            PrdInventory prdInventory = requestInventory(url);
            // These steps run after every request, even when the response was null, so SKUs are
            // marked as returned whatever the outcome.
            generateSpan(inventoryIntfUrl);
            markInventoryReturned();
            if (prdInventory != null && prdInventory.getInventoryReqVOs() != null) {
                List<SkuInventoryReqVO> skuInventoryList = prdInventory.getInventoryReqVOs();
                // Results from all batches go into one map; a code returned twice keeps the later
                // value.
                for (SkuInventoryReqVO skuInventoryReqVO : skuInventoryList) {
                    inventoryMap.put(skuInventoryReqVO.getSkuCode(), skuInventoryReqVO.getInventoryQty());
                }
            }
        }
        return inventoryMap;
    }

    /**
     * Marks the main SKU and each SKU in skuList. It runs once per batch and does not check
     * whether the batch returned data.
     */
    public final void markInventoryReturned() {
        SkuInfo sku = this.mainSku;
        if (sku != null) {
            sku.setInventoryReturn(true);
        }
        for (SkuInfo item : skuList) {
            item.setInventoryReturn(true);
        }
    }

    /**
     * Only the first DIY package is looked at. Every attribute code of every package in its groups
     * goes through registerSku.
     */
    public final void processDiyPackage(SkuInfo sku) {
        if (Utils.isListEmpty(sku.getDiyPackageList())) {
            return;
        }
        DIYPackage diyPackage = sku.getDiyPackageList().get(0);
        if (diyPackage == null) {
            return;
        }
        List<DIYSbomGroup> groups = diyPackage.getGroupList();
        if (Utils.isListEmpty(groups)) {
            return;
        }
        for (DIYSbomGroup group : groups) {
            collectGroupCodes(group);
        }
    }

    /**
     * Groups whose gift list is null are skipped; the rest have their gift codes registered.
     */
    public final void processDiyGifts(SkuInfo sku) {
        if (Utils.isListEmpty(sku.getDiyGiftList())) {
            return;
        }
        for (DIYGiftGroup group : sku.getDiyGiftList()) {
            List<GiftInfoByP> giftInfoByPList = group.getGiftList();
            if (giftInfoByPList != null) {
                collectGiftCodes(giftInfoByPList);
            }
        }
    }

    /**
     * A SKU in skuList with no entry in inventoryMap keeps its current inventory.
     */
    public final void applyInventory(Map<String, Integer> inventoryMap) {
        if (BaseUtils.isListEmpty(skuList)) {
            return;
        }
        for (SkuInfo sku : skuList) {
            Integer stock = inventoryMap.get(sku.getSbomCode());
            if (stock != null) {
                sku.setInventory(stock);
            }
        }
    }

    /**
     * mainSku is not part of this loop. Extended flags are set first, then packages and gifts are
     * pruned.
     */
    public final void updateAllInventory(Map<String, Integer> inventoryMap) {
        for (SkuInfo sku : skuList) {
            updateExtendInventory(inventoryMap, sku);
            filterByInventory(inventoryMap, sku);
        }
    }

    /**
     * The four ExtendInfo lists store a boolean, true only when stock is above 0: stock 0 gives
     * "false" and false, and a missing code gives "" and false. Gift-buy and engrave items keep
     * the string flag, so a missing code stays "".
     */
    public final void updateExtendInventory(Map<String, Integer> inventoryMap, SkuInfo sku) {
        if (!BaseUtils.isListEmpty(sku.getExtendPrdList())) {
            for (ExtendInfo extendInfo1 : sku.getExtendPrdList()) {
                extendInfo1.setLatestInventory("true".equals(this.toStockFlag(inventoryMap.get(extendInfo1.getSkuCode()))));
                LogMaker.Companion.debug(TAG, "extendInfo1=");
            }
        }
        if (!BaseUtils.isListEmpty(sku.getAccidentPrdList())) {
            for (ExtendInfo accidentInfo : sku.getAccidentPrdList()) {
                accidentInfo.setLatestInventory("true".equals(this.toStockFlag(inventoryMap.get(accidentInfo.getSkuCode()))));
                LogMaker.Companion.debug(TAG, "extendInfo2=");
            }
        }
        if (!BaseUtils.isListEmpty(sku.getCareUPrdList())) {
            for (ExtendInfo careUInfo : sku.getCareUPrdList()) {
                careUInfo.setLatestInventory("true".equals(this.toStockFlag(inventoryMap.get(careUInfo.getSkuCode()))));
                LogMaker.Companion.debug(TAG, "extendInfo3=");
            }
        }
        if (!BaseUtils.isListEmpty(sku.getTecServPrdList())) {
            for (ExtendInfo techServInfo : sku.getTecServPrdList()) {
                techServInfo.setLatestInventory("true".equals(this.toStockFlag(inventoryMap.get(techServInfo.getSkuCode()))));
                LogMaker.Companion.debug(TAG, "extendInfo4=");
            }
        }
        if (!BaseUtils.isListEmpty(sku.getGiftBuyPrdList())) {
            for (GiftBuyPrdInfo giftBuyInfo : sku.getGiftBuyPrdList()) {
                giftBuyInfo.setLatestInventory(this.toStockFlag(inventoryMap.get(giftBuyInfo.getSbomCode())));
            }
        }
        if (!BaseUtils.isListEmpty(sku.getEngravePrdInfo()) && sku.getEngravePrdInfo().size() > 0) {
            for (EngravePrdInfo engraveInfo : sku.getEngravePrdInfo()) {
                engraveInfo.setLatestInventory(this.toStockFlag(inventoryMap.get(engraveInfo.getSbomCode())));
            }
        }
    }

    /**
     * Runs in this order: fixed packages, DIY packages, DIY gifts, then optional-gift marks. Only
     * the marks step keeps every item.
     */
    public final void filterByInventory(Map<String, Integer> inventoryMap, SkuInfo sku) {
        removeEmptyPackages(sku, inventoryMap);
        filterDiyPackages(sku, inventoryMap);
        filterDiyGifts(sku, inventoryMap);
        markOptionalGiftStock(sku, inventoryMap);
    }

    /**
     * The show lists are rebuilt from the full lists on every run. Pruning therefore starts again
     * from the source data, and the full lists keep hidden items. Both show lists must be
     * non-null, since they are cleared without a check.
     */
    public final void filterDiyPackages(SkuInfo sku, Map<String, Integer> inventoryMap) {
        if (Utils.isListEmpty(sku.getDiyPackageList())) {
            return;
        }
        DIYPackage diyPackage = sku.getDiyPackageList().get(0);
        if (diyPackage == null) {
            return;
        }
        List<DIYSbomGroup> groups = diyPackage.getGroupList();
        List<DIYSbomGroup> groupsShow = diyPackage.getGroupShowList();
        groupsShow.clear();
        groupsShow.addAll(groups);
        if (!Utils.isListEmpty(groupsShow)) {
            // The loop runs backward so that removing the current group does not shift groups not
            // yet visited.
            for (int dg = groupsShow.size() - 1; dg >= 0; dg--) {
                DIYSbomGroup group = groupsShow.get(dg);
                List<DIYSbomPackageInfo> packages = group.getPackageList();
                List<DIYSbomPackageInfo> packagesShow = group.getPackageShowList();
                packagesShow.clear();
                packagesShow.addAll(packages);
                if (!Utils.isListEmpty(packagesShow)) {
                    for (int p = packagesShow.size() - 1; p >= 0; p--) {
                        DIYSbomPackageInfo pkg = packagesShow.get(p);
                        // This edits the package's gbom attribute list in place, not a copy, so
                        // removed values stay removed on later runs.
                        removeOutOfStockAttrValues(pkg.getGbomAttrList(), inventoryMap);
                        filterPackageAttrs(sku, inventoryMap, packagesShow, pkg);
                    }
                }
                // For example, with a minimum of 2 and three packages of which two were pruned, 1
                // < 2 and the group is hidden. Button modes 35 and 23 keep the group anyway.
                if (packagesShow.size() == 0 || packagesShow.size() < group.getMinQuantiry()) {
                    if (sku.productButton().obtainButtonMode() != 35 && sku.productButton().obtainButtonMode() != 23) {
                        groupsShow.remove(group);
                    }
                }
            }
        }
        // Once every group is hidden, the SKU's DIY package list is dropped entirely.
        if (Utils.isListEmpty(groupsShow)) {
            sku.setDiyPackageList(null);
        }
    }

    /**
     * An attribute is hidden only when its stock is known and at most 0; an unknown code is kept.
     * Button modes 35 and 23 keep every attribute. For example, if one of three attributes has
     * stock 0, two remain and the attribute values are rebuilt from those two.
     */
    public final void filterPackageAttrs(SkuInfo sku, Map<String, Integer> inventoryMap, List<DIYSbomPackageInfo> packagesShow, DIYSbomPackageInfo pkg) {
        List<SubPackageAttr> attrs = pkg.getSubPackageAttrList();
        List<SubPackageAttr> attrsShow = pkg.getSubPackageAttrShowList();
        attrsShow.clear();
        attrsShow.addAll(attrs);
        if (!Utils.isListEmpty(attrsShow)) {
            for (int a = attrsShow.size() - 1; a >= 0; a--) {
                SubPackageAttr attr = attrsShow.get(a);
                Integer stock = inventoryMap.get(attr.getSbomCode());
                boolean isOutOfStock = stock != null && stock <= 0;
                if (isOutOfStock &&
                        sku.productButton().obtainButtonMode() != 35 &&
                        sku.productButton().obtainButtonMode() != 23) {
                    attrsShow.remove(attr);
                }
            }
            // If no attributes remain, the whole package is hidden from its group.
            if (attrsShow.size() == 0) {
                packagesShow.remove(pkg);
            } else if (attrs.size() != attrsShow.size()) {
                rebuildAttrValues(pkg, attrsShow);
            }
        }
    }

    /**
     * First flattens each remaining attribute's original values into items tagged with that
     * attribute's sbom code and id. It then merges items by attribute name. For example, A(color
     * red, size S) and B(color blue) give color {A:red, B:blue} and size {A:S}.
     */
    public final void rebuildAttrValues(DIYSbomPackageInfo pkg, List<SubPackageAttr> attrsShow) {
        pkg.getSkuAttrValueList().clear();
        ArrayList<SkuAttrValue> attrValues = new ArrayList<>();
        if (!BaseUtils.isListEmpty(attrsShow)) {
            for (SubPackageAttr attr : attrsShow) {
                for (SkuAttrValue value : attr.getGbomAttrListOriginal()) {
                    SkuAttrValue item = new SkuAttrValue();
                    item.setAttrCode(value.getAttrCode());
                    item.setAttrName(value.obtainAttrName());
                    item.setAttrValue(value.getAttrValue());
                    item.setSbomCode(attr.getSbomCode());
                    item.setSbomId(attr.getSbomId());
                    attrValues.add(item);
                }
            }
        }
        ArrayList<SkuAttrValue> availableValues = new ArrayList<>();
        // If no values were found, the list cleared above is left empty and not replaced.
        if (!Utils.isListEmpty(attrValues)) {
            for (SkuAttrValue value : attrValues) {
                boolean isFound = false;
                if (attrValues.size() > 0) {
                    for (SkuAttrValue avaValue : availableValues) {
                        if (value.obtainAttrName().equals(avaValue.obtainAttrName())) {
                            isFound = true;
                            avaValue.getAttrValueList().put(value.getSbomCode(), value.getAttrValue());
                            break;
                        }
                    }
                }
                LogMaker.Companion.info(TAG, "checkAvailableSkuAttrValueList");
                if (!isFound) {
                    SkuAttrValue newAvailableValue = new SkuAttrValue();
                    newAvailableValue.setAttrName(value.obtainAttrName());
                    // The first item for a name sets the category id, so its attribute code must
                    // be numeric or parseInt throws. Later items with that name only add a
                    // code→value entry, which replaces any entry for the same code.
                    newAvailableValue.setCategoryAtrrId(Integer.parseInt(value.getAttrCode()));
                    LinkedHashMap<String, String> valueCodeMap = new LinkedHashMap<>();
                    valueCodeMap.put(value.getSbomCode(), value.getAttrValue());
                    newAvailableValue.setAttrValueList(valueCodeMap);
                    availableValues.add(newAvailableValue);
                }
            }
            pkg.setSkuAttrValueList(availableValues);
        }
    }

    /**
     * This prunes the SKU's own gift groups, not a copy. A group survives only when every gift
     * entry in it survives.
     */
    public final void filterDiyGifts(SkuInfo sku, Map<String, Integer> inventoryMap) {
        boolean isEmpty = (skuList == null || inventoryMap == null);
        if (isEmpty) {
            return;
        }
        ArrayList<DIYGiftGroup> diyGiftGroupList = sku.getDiyGiftList();
        if (diyGiftGroupList == null) {
            return;
        }
        Iterator<DIYGiftGroup> it = diyGiftGroupList.iterator();
        while (it.hasNext()) {
            DIYGiftGroup diyGiftGroup = it.next();
            List<GiftInfoByP> allGiftList = diyGiftGroup.getGiftList();
            // The size before filtering. For example, if a group had 3 entries and one was
            // dropped, 2 < 3 and the group is removed.
            int anInt = 0;
            if (allGiftList != null) {
                anInt = allGiftList.size();
            }
            if (allGiftList != null) {
                filterGiftsByStock(sku, inventoryMap, allGiftList);
            }
            boolean shouldRemove = BaseUtils.isListEmpty(allGiftList) || allGiftList.size() < anInt;
            if (shouldRemove) {
                it.remove();
            }
        }
    }

    /**
     * A gift stays only when its stock is known and at least the required quantity. For example, a
     * quantity of 2 with stock 1 is removed, and so is a code missing from the map. Button mode 35
     * keeps every gift and marks it in stock.
     */
    public final void filterGiftsByStock(SkuInfo sku, Map<String, Integer> inventoryMap, List<GiftInfoByP> allGiftList) {
        Iterator<GiftInfoByP> it = allGiftList.iterator();
        while (it.hasNext()) {
            GiftInfoByP giftInfoByP = it.next();
            List<GiftInfoNew> giftList = giftInfoByP.getGiftList();
            if (giftList != null) {
                Iterator<GiftInfoNew> giftIt = giftList.iterator();
                while (giftIt.hasNext()) {
                    GiftInfoNew giftInfoNew = giftIt.next();
                    Integer stock = inventoryMap.get(giftInfoNew.getGiftSkuCode());
                    boolean isOutOfStock = (!(stock != null && stock >= giftInfoNew.getQuantity()));
                    boolean shouldRemove = (isOutOfStock &&
                            sku.productButton().obtainButtonMode() != 35);
                    if (shouldRemove) {
                        giftIt.remove();
                    } else {
                        giftInfoNew.setLatestInventory(true);
                    }
                }
            }
            // An entry whose inner list is null, or became empty, is removed from the group.
            boolean shouldRemove = BaseUtils.isListEmpty(giftList);
            if (shouldRemove) {
                it.remove();
            }
        }
    }

    /**
     * Marks each optional gift but never removes one. It is in stock when its stock is known and
     * above 0, or whenever the button mode is 35.
     */
    public final void markOptionalGiftStock(SkuInfo sku, Map<String, Integer> skuCodeInventoryMap) {
        if (sku == null || sku.getOptionalGifSourcePrdLst() == null || sku.getOptionalGifSourcePrdLst().isEmpty()) {
            return;
        }
        List<GiftInfo> optionalGifts = sku.getOptionalGifSourcePrdLst();
        for (GiftInfo gift : optionalGifts) {
            Integer inventory = skuCodeInventoryMap.get(gift.getSkuCode());
            boolean isInStock = (skuCodeInventoryMap.get(gift.getSkuCode()) != null &&
                    inventory > 0)
                    || (sku.productButton().obtainButtonMode() == 35);
            if (isInStock) {
                gift.setLatestInventory(true);
            } else {
                gift.setLatestInventory(false);
            }
        }
    }

    /**
     * Prunes the SKU's fixed packages in place and, unlike the DIY path, makes no button-mode
     * exceptions. Each non-null package must return a non-null sub-package list, because its size
     * is read without a check.
     */
    public final void removeEmptyPackages(SkuInfo sku, Map<String, Integer> inventoryMap) {
        List<PackageInfo> packageList = sku.obtainPackagePrdList();
        if (Utils.isListEmpty(packageList)) {
            return;
        }
        for (int p = packageList.size() - 1; p >= 0; p--) {
            PackageInfo pkgPrd = packageList.get(p);
            if (pkgPrd == null) {
                continue;
            }
            List<SubPackageInfo> packageInfoList = pkgPrd.obtainPackageList();
            for (int i = packageInfoList.size() - 1; i >= 0; i--) {
                SubPackageInfo subPkg = packageInfoList.get(i);
                removeOutOfStockAttrValues(subPkg.getGbomAttrList(), inventoryMap);

                List<SubPackageAttrEntity> subPackageAttrList = subPkg.getSubPackageAttrList();
                if (!Utils.isListEmpty(subPackageAttrList)) {
                    // Attributes whose stock is known and at most 0 are removed; a code missing
                    // from the map is kept.
                    for (int attr = subPackageAttrList.size() - 1; attr >= 0; attr--) {
                        SubPackageAttrEntity pkgAttr = subPackageAttrList.get(attr);
                        Integer stock = inventoryMap.get(pkgAttr.getSbomCode());
                        boolean isOutOfStock = stock != null && stock <= 0;
                        if (isOutOfStock) {
                            subPackageAttrList.remove(pkgAttr);
                        }
                    }

                    // An emptied sub-package removes the whole package. For example, if one of two
                    // sub-packages runs out, the entire package disappears. Repeated removes of an
                    // already removed package change nothing.
                    if (subPackageAttrList.size() == 0) {
                        packageInfoList.remove(subPkg);
                        packageList.remove(pkgPrd);
                    }
                }

                if (packageInfoList.size() == 0) {
                    packageList.remove(pkgPrd);
                }
            }
        }

        // A list left holding only a null entry is emptied.
        if (packageList.size() == 1 && packageList.get(0) == null) {
            packageList.clear();
        }
    }

    /**
     * Removes each code→value entry whose stock is known and at most 0. Once a value's map
     * empties, that value leaves the list. Maps that were empty from the start are skipped, so
     * those values stay. The backward loop keeps the indexes of unvisited values valid after a
     * removal.
     */
    public final void removeOutOfStockAttrValues(List<SkuAttrValue> skuAttrValues, Map<String, Integer> inventoryMap) {
        if (Utils.isListEmpty(skuAttrValues)) {
            return;
        }
        for (int sav = skuAttrValues.size() - 1; sav >= 0; sav--) {
            SkuAttrValue skuAttrValue = skuAttrValues.get(sav);
            LinkedHashMap<String, String> attrValueMap = skuAttrValue.getAttrValueList();
            if (attrValueMap == null || attrValueMap.size() <= 0) {
                continue;
            }
            Iterator<Map.Entry<String, String>> it = attrValueMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String sbomCode = entry.getKey();
                Integer stock = inventoryMap.get(sbomCode);
                boolean isOutOfStock = stock != null && stock <= 0;
                if (isOutOfStock) {
                    it.remove();
                }
                if (attrValueMap.size() == 0) {
                    skuAttrValues.remove(skuAttrValue);
                }
            }
        }
    }

    /**
     * Each optional gift goes through the delivery check with its own shop code.
     */
    public final void collectOptionalGiftCodes(SkuInfo sku) {
        if (!Utils.isListEmpty(sku.getOptionalGifSourcePrdLst())) {
            for (GiftInfo optionalGif : sku.getOptionalGifSourcePrdLst()) {
                registerSku(optionalGif.getShopCode(), optionalGif.getSkuCode(), optionalGif.getDeliveryMode());
            }
        }
    }

    /**
     * Inner lists that are null are skipped; every other gift code is registered.
     */
    public final void collectGiftCodes(List<GiftInfoByP> allGiftList) {
        for (GiftInfoByP giftInfoByP : allGiftList) {
            List<GiftInfoNew> diyGiftList = giftInfoByP.getGiftList();
            if (diyGiftList == null) {
                continue;
            }
            for (GiftInfoNew giftInfoNew : diyGiftList) {
                registerSku(giftInfoNew.getShopCode(), giftInfoNew.getGiftSkuCode(), giftInfoNew.getDeliveryMode());
            }
        }
    }

    /**
     * Registers the attribute codes of every package in one DIY group.
     */
    public final void collectGroupCodes(DIYSbomGroup group) {
        List<DIYSbomPackageInfo> sbomPackageInfoList = group.getPackageList();
        if (Utils.isListEmpty(sbomPackageInfoList)) {
            return;
        }
        for (DIYSbomPackageInfo sbomPackageInfo : sbomPackageInfoList) {
            List<SubPackageAttr> packagePrdList = sbomPackageInfo.getSubPackageAttrList();
            if (Utils.isListEmpty(packagePrdList)) {
                continue;
            }
            for (SubPackageAttr prdItem : packagePrdList) {
                registerSku(prdItem.getShopCode(), prdItem.getSbomCode(), prdItem.getDeliveryMode());
            }
        }
    }

    /**
     * Loops over a copy of the package list, so changes to the SKU's list during the loop do not
     * disturb it. Null packages and empty sub-package lists are skipped.
     */
    public final void collectPackageCodes(SkuInfo sku) {
        List<PackageInfo> packageList = sku.obtainPackagePrdList();
        if (Utils.isListEmpty(packageList)) {
            return;
        }
        List<PackageInfo> packageClones = new ArrayList<>();
        packageClones.addAll(packageList);

        for (PackageInfo pkgPrd : packageClones) {
            if (pkgPrd == null) {
                continue;
            }
            List<SubPackageInfo> packageInfoList = pkgPrd.obtainPackageList();
            if (Utils.isListEmpty(packageInfoList)) {
                continue;
            }
            collectSubPackageCodes(packageInfoList);
        }
    }

    public final void collectSubPackageCodes(List<SubPackageInfo> packageInfoList) {
        for (SubPackageInfo subPkg : packageInfoList) {
            List<SubPackageAttrEntity> subPackageAttrList = subPkg.getSubPackageAttrList();
            if (Utils.isListEmpty(subPackageAttrList)) {
                continue;
            }
            for (SubPackageAttrEntity pkgAttr : subPackageAttrList) {
                registerSku(pkgAttr.getShopCode(), pkgAttr.getSbomCode(), pkgAttr.getDeliveryMode());
            }
        }
    }

    /**
     * These codes are queried with no delivery check and no shop-code entry. updateExtendInventory
     * later reads their results.
     */
    public final void collectExtendCodes(SkuInfo sku) {
        if (!Utils.isListEmpty(sku.getExtendPrdList())) {
            for (ExtendInfo extendInfo : sku.getExtendPrdList()) {
                skuCodesToQuery.add(extendInfo.getSkuCode());
            }
        }
        if (!Utils.isListEmpty(sku.getAccidentPrdList())) {
            for (ExtendInfo accidentInfo : sku.getAccidentPrdList()) {
                skuCodesToQuery.add(accidentInfo.getSkuCode());
            }
        }
        if (!Utils.isListEmpty(sku.getCareUPrdList())) {
            for (ExtendInfo careUInfo : sku.getCareUPrdList()) {
                skuCodesToQuery.add(careUInfo.getSkuCode());
            }
        }
        if (!Utils.isListEmpty(sku.getTecServPrdList())) {
            for (ExtendInfo techServInfo : sku.getTecServPrdList()) {
                skuCodesToQuery.add(techServInfo.getSkuCode());
            }
        }
        if (!Utils.isListEmpty(sku.getGiftBuyPrdList())) {
            for (GiftBuyPrdInfo giftBuyInfo : sku.getGiftBuyPrdList()) {
                skuCodesToQuery.add(giftBuyInfo.getSbomCode());
            }
        }
        // Engrave codes are added only when index 0 of the list is valid.
        if (!Utils.isListEmpty(sku.getEngravePrdInfo()) && CommonUtils.isValidIndex(sku.getEngravePrdInfo(),0)) {
            for (EngravePrdInfo engraveInfo : sku.getEngravePrdInfo()) {
                skuCodesToQuery.add(engraveInfo.getSbomCode());
            }
        }
    }

    public final void normalizeSkuCodes(SkuInfo info) {
        SkuCodeUtils.flattenDiyGifts(info);
        SkuCodeUtils.restorePackagePrdList(info);
    }

    /**
     * The callback runs on the handler's thread. Without a callback or a handler, nothing is sent.
     */
    public final void notifyResult(final int promotionBarResult) {
        if (callback == null || handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new RefreshEvent(promotionBarResult));
            }
        });
    }

    /**
     * A code that passes is queried and linked to its shop code. One that fails is never queried
     * and is forced to 0, so the later pruning removes it or marks it out of stock.
     */
    public final void registerSku(String shopCode, String sbomCode, String deliveryMode) {
        boolean isAvailable = isAvailableDelivery(deliveryMode);
        if (isAvailable) {
            skuCodesToQuery.add(sbomCode);
            putShopCode(sbomCode, shopCode);
        } else {
            skipCodes.add(sbomCode);
            zeroStockCodes.put(sbomCode, 0);
        }
    }

    /**
     * A null or empty mode counts as available for any delivery type.
     */
    public final boolean isAvailableDelivery(String deliveryMode) {
        boolean isReturn = true;
        if (TextUtils.isEmpty(deliveryMode)) {
            return isReturn;
        }
        // Character 0 is used when deliveryType is "0". Character 1 is used for any other value,
        // including null. For example, mode "10" is available for type "0" and skipped for other
        // types. A non-empty mode of one character has no flag for other types, so it is skipped
        // whenever deliveryType is not "0".
        if ("0".equals(deliveryType)) {
            isReturn = '1' == deliveryMode.charAt(0);
        } else {
            isReturn = deliveryMode.length() > 1 && '1' == deliveryMode.charAt(1);
        }
        return isReturn;
    }

    /**
     * Only non-empty codes are stored; a later call for the same sbom code replaces the shop code.
     */
    public final void putShopCode(String sbomCode, String shopCode) {
        if (sbomCode == null || shopCode == null) {
            return;
        }
        if (TextUtils.isEmpty(sbomCode) || TextUtils.isEmpty(shopCode)) {
            return;
        }
        shopCodeMap.put(sbomCode, shopCode);
    }

    /**
     * Only the flag "false" means no stock; "true" and the unknown "" do not. The package list is
     * cleared on no stock unless the button mode is 29, 30 or 34.
     */
    public final void applyButtonState(SkuInfo sku, String remoteFlag) {
        boolean isNoStock = !TextUtils.isEmpty(remoteFlag) && "false".equals(remoteFlag);
        ProductButtonMode productButton = sku.productButton();
        List<PackageInfo> packagePrdList = sku.obtainPackagePrdList();

        if (shouldClearPackages(isNoStock, productButton, packagePrdList)) {
            packagePrdList.clear();
        }

        boolean isNotSPButton = isNotSpecialButton(productButton);
        if (productButton != null) {
            boolean buttonMatch = 8 == productButton.obtainButtonMode() ||
                    productButton.obtainButtonMode() == 29 ||
                    productButton.obtainButtonMode() == 34 ||
                    productButton.obtainButtonMode() == 30;

            // The DIY list is dropped when the mode is none of 8, 29, 30, 34 or 35 and either
            // stock is gone or the button is not in the special set. For example, mode 1 with
            // "true" keeps it, while mode 5 with "true" drops it.
            if (!buttonMatch && (isNoStock || isNotSPButton) &&
                    productButton.obtainButtonMode() != 35) {
                sku.setDiyPackageList(null);
            }
        }
    }

    /**
     * When the package list is non-empty and stock is gone, the button's mode is read, so
     * productButton must not be null in that case.
     */
    public final boolean shouldClearPackages(boolean isNoStock, ProductButtonMode productButton, List<PackageInfo> packagePrdList) {
        return !Utils.isListEmpty(packagePrdList) && isNoStock
                && productButton.obtainButtonMode() != 29
                && productButton.obtainButtonMode() != 30
                && productButton.obtainButtonMode() != 34;
    }

    /**
     * A null button counts as not special.
     */
    public final boolean isNotSpecialButton(ProductButtonMode productButton) {
        return productButton == null ||
                (1 != productButton.obtainButtonMode() && 10 != productButton.obtainButtonMode()
                        && 8 != productButton.obtainButtonMode() && productButton.obtainButtonMode() != 22
                        && productButton.obtainButtonMode() != 29 && productButton.obtainButtonMode() != 30
                        && productButton.obtainButtonMode() != 23
                        && productButton.obtainButtonMode() != 34
                        && productButton.obtainButtonMode() != 33);
    }

    /**
     * For example, 3 gives "true", while 0 or -1 gives "false". null gives "", meaning the stock
     * is unknown.
     */
    public final String toStockFlag(Integer count) {
        if (count != null) {
            return count > 0 ? "true" : "false";
        } else {
            return "";
        }
    }

    /**
     * A synchronous request that carries this runnable's trace ids. It returns whatever data
     * object the response holds, which fetchInventory checks for null.
     */
    public final PrdInventory requestInventory(String url) {
        PrdInventoryRequest request = new PrdInventoryRequest();
        request.setmE2eId(getmE2eId());
        request.setmParentSpanId(getmParentSpanId());
        return (PrdInventory) JallevioDataManager.requestSync(request.setUrl(url)).getData();
    }

    /**
     * The weak reference is read at once and the callback is then held strongly. If it has already
     * been cleared, callback is null and notifyResult sends nothing. The reference itself must not
     * be null.
     */
    public PrdInventoryRunnable withCallback(WeakReference<Callback> callback) {
        this.callback = callback.get();
        return this;
    }

    /**
     * "0" makes isAvailableDelivery read the first character of each delivery mode; any other
     * value, null included, makes it read the second.
     */
    public PrdInventoryRunnable withDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public PrdInventoryRunnable withMainSku(SkuInfo sku) {
        this.mainSku = sku;
        return this;
    }

    /**
     * Required before run, because getData, markInventoryReturned and updateAllInventory iterate
     * this list without a null check.
     */
    public PrdInventoryRunnable withSkuList(List<SkuInfo> list) {
        this.skuList = list;
        return this;
    }

    public PrdInventoryRunnable withMerchantStoreId(String merchantStoreId) {
        this.merchantStoreId = merchantStoreId;
        return this;
    }

    public PrdInventoryRunnable withAddress(Address address) {
        this.address = address;
        return this;
    }

    @Override
    public void run() {
        getData();
    }
}
