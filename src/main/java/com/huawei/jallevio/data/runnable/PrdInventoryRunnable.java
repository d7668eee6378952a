/*
 * Refreshes stock status for a list of SKUs and their add-on items using two rounds of batched
 * inventory queries. getData gathers the gift, extend and accident items of every SKU through
 * getInfoList and queries all SKU codes. It then writes "true", "false" or null into each SKU and
 * the selected SKU, and clears packages of sold-out SKUs. If that first round returns nothing it
 * stops. Otherwise getOtherData queries the deduplicated codes of all add-on and package
 * sub-items, marks and prunes those objects in place through otherInventoryMap, and finally posts
 * a RefreshEvent.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.DIYPackage;
import com.huawei.jallevio.data.bean.DIYSbomGroup;
import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.GiftBuyPrdInfo;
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
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PrdInventoryRunnable extends BaseRunnable {
    private static final String TAG = "PrdInventoryRunnable";

    /**
     * Batch size passed to Utils.splitList; each resulting sublist of codes becomes one HTTP
     * request.
     */
    private static final int MIN_NUMBER = 50;

    /**
     * Quantities from the second query round, keyed by SKU or sbom code; getOtherData replaces
     * this map on every call.
     */
    private Map<String, Integer> otherInventoryMap;

    /**
     * SKUs supplied by the caller; their inventory, package and DIY package fields are modified in
     * place.
     */
    private List<SkuInfo> skuInfoList;

    /**
     * May be null; when set, its status is looked up in the same first-round map by its own SKU
     * code.
     */
    private SkuInfo selectSkuGoods;

    /**
     * Filled by getInfoList and replaced at the start of getData, so running getData again does
     * not double the entries.
     */
    private List<GiftBuyPrdInfo> giftBuyPrdInfoList;

    private List<ExtendInfo> extendPrdList;

    private List<ExtendInfo> accidentPrdList;

    public PrdInventoryRunnable(Context context, List<SkuInfo> skuInfolist, SkuInfo selectSkuGoods) {
        // Base URL of the inventory query; each batch appends its own parameters to it.
        super(context, URLConstants.MCP_URL + "mcp/querySkuInventory");
        this.skuInfoList = skuInfolist;
        this.selectSkuGoods = selectSkuGoods;
    }

    @Override
    public void getData() {
        List<String> skuInfoStringList = new ArrayList<String>();
        List<List<String>> skuInfoListList = null;
        PrdInventory prdInventory = null;
        Map<String, Integer> skuInventoryMap = new ArrayMap<String, Integer>();

        // Reset here because getInfoList appends to these lists inside the loop below.
        giftBuyPrdInfoList = new ArrayList<GiftBuyPrdInfo>();
        extendPrdList = new ArrayList<ExtendInfo>();
        accidentPrdList = new ArrayList<ExtendInfo>();

        // SKU codes are not deduplicated in this round, unlike the codes collected in
        // getOtherData.
        for (SkuInfo skuInfo : skuInfoList) {
            getInfoList(skuInfo);
            skuInfoStringList.add(skuInfo.getSkuCode());
        }
        skuInfoListList = Utils.splitList(skuInfoStringList, MIN_NUMBER);
        if (!Utils.isListEmpty(skuInfoListList)) {
            for (List<String> list : skuInfoListList) {
                LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
                // The skuCodes parameter carries the batch as a JSON array string.
                requestMap.put("skuCodes", gson.toJson(list));
                String httpQueryUrl = Utils.buildUrlWithParams(url, requestMap);

                // A failed or unparsable batch yields null and is skipped, so its codes stay
                // missing from the map and later resolve to a null status.
                prdInventory = getHttpData(httpQueryUrl);
                if (prdInventory != null && prdInventory.getInventoryReqVOs() != null) {
                    for (SkuInventoryReqVO skuInventory : prdInventory.getInventoryReqVOs()) {
                        skuInventoryMap.put(skuInventory.getSkuCode(), skuInventory.getInventoryQty());
                    }
                }
            }
        }
        // When no batch returned any entry, no SKU is updated, the second round is skipped and no
        // RefreshEvent is posted.
        if (skuInventoryMap.isEmpty()) {
            return;
        }
        if (null != selectSkuGoods) {
            // A code absent from the map gives a null status rather than "false".
            selectSkuGoods.setLatestInventory(inventoryChange(skuInventoryMap.get(selectSkuGoods.getSkuCode())));
        }
        for (SkuInfo skuInfo : skuInfoList) {
            Logger.d(TAG, "skuInfo=" + skuInfo);
            String inventory = inventoryChange(skuInventoryMap.get(skuInfo.getSkuCode()));
            skuInfo.setLatestInventory(inventory);
            // Runs before getOtherData, so a cleared package list contributes no codes to the
            // second round.
            clearPackageData(skuInfo, inventory);
        }
        getOtherData();
    }

    /**
     * Returns null for an empty response or malformed JSON; only JsonSyntaxException is caught
     * here.
     */
    private PrdInventory getHttpData(String httpQueryUrl) {
        String result = BaseHttpManager.synGet(httpQueryUrl, String.class,
                Utils.getCallerClazzName(TAG));
        PrdInventory inventory = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                inventory = gson.fromJson(result, PrdInventory.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return inventory;
    }

    /**
     * Appends without deduplication, so an item listed under two SKUs appears twice and is updated
     * twice.
     */
    private void getInfoList(SkuInfo skuInfo) {
        if (!Utils.isListEmpty(skuInfo.getGiftBuyPrdList())) {
            giftBuyPrdInfoList.addAll(skuInfo.getGiftBuyPrdList());
        }
        if (!Utils.isListEmpty(skuInfo.getExtendPrdList())) {
            extendPrdList.addAll(skuInfo.getExtendPrdList());
        }
        if (!Utils.isListEmpty(skuInfo.getAccidentPrdList())) {
            accidentPrdList.addAll(skuInfo.getAccidentPrdList());
        }
    }

    /**
     * Only a status of "false" sets clearFlag; a null (unknown) status keeps the packages. For
     * example, "false" empties the package list and drops the DIY list, "true" with button mode 1
     * keeps both, and "true" with any other mode or no button drops only the DIY list.
     */
    private void clearPackageData(SkuInfo skuInfo, String inventory) {
        boolean clearFlag = false;
        List<PackageInfo> packagelist = null;
        ProductButtonMode b = null;

        if (!TextUtils.isEmpty(inventory) && "false".equals(inventory)) {
            clearFlag = true;
        }
        packagelist = skuInfo.obtainPackagePrdList();
        if (!Utils.isListEmpty(packagelist)
                && clearFlag) {
            packagelist.clear();
        }
        b = skuInfo.productButton();
        // DIY packages stay only when in stock and the button mode is 1
        if (clearFlag || b == null || 1 != b.obtainButtonMode()) {
            skuInfo.setDiyPackageList(null);
        }
    }

    // SUPPRESS CHECKSTYLE
    private void getOtherData() {
        // Second round: every add-on and package sub-item code is queried once, then statuses are
        // applied and sold-out entries are pruned.
        List<String> skuInfoStringList = new ArrayList<String>();
        List<List<String>> skuInfoListList = null;
        PrdInventory prdInventory = null;
        otherInventoryMap = new ArrayMap<String, Integer>();

        // Each helper skips codes already present, so a code shared by several items is requested
        // only once; the call order sets the order of codes in the request.
        addExtAndGiftCodes(skuInfoStringList);
        addNewPackageCodes(skuInfoStringList);
        addDiyPackageCodes(skuInfoStringList);

        skuInfoListList = Utils.splitList(skuInfoStringList, MIN_NUMBER);
        if (!Utils.isListEmpty(skuInfoListList)) {
            for (List<String> list : skuInfoListList) {
                LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
                requestMap.put("skuCodes", gson.toJson(list));
                Logger.i(TAG, gson.toJson(skuInfoStringList));
                String httpQueryUrl = Utils.buildUrlWithParams(url, requestMap);

                prdInventory = getHttpData(httpQueryUrl);
                if (prdInventory != null && prdInventory.getInventoryReqVOs() != null) {
                    for (SkuInventoryReqVO skuInventory : prdInventory.getInventoryReqVOs()) {
                        otherInventoryMap.put(skuInventory.getSkuCode(), skuInventory.getInventoryQty());
                    }
                }
            }
        }
        // Extend items get their status by SKU code; a code the server did not return leaves the
        // status null.
        for (ExtendInfo extendInfo : extendPrdList) {
            extendInfo.setLatestInventory(inventoryChange(otherInventoryMap.get(extendInfo.getSkuCode())));
            Logger.d(TAG, "extendInfo1=" + extendInfo);
        }
        // Removes extend items whose status is not "true", including those with a null status.
        extendCheckInventory(extendPrdList);

        for (ExtendInfo extendInfo : accidentPrdList) {
            extendInfo.setLatestInventory(inventoryChange(otherInventoryMap.get(extendInfo.getSkuCode())));
            Logger.d(TAG, "extendInfo2=" + extendInfo);
        }
        extendCheckInventory(accidentPrdList);
        for (GiftBuyPrdInfo giftBuyPrdInfo : giftBuyPrdInfoList) {
            // Gift items are keyed by sbom code; their status is set, but none are removed here.
            giftBuyPrdInfo.setLatestInventory(inventoryChange(otherInventoryMap.get(giftBuyPrdInfo.getSbomCode())));
        }
        for (SkuInfo skuInfo : skuInfoList) {
            // Pruning runs only after all batches have filled otherInventoryMap, so every sub-item
            // is judged against the complete result.
            packageCheckInventory(skuInfo, otherInventoryMap);
            diyPackageCheckInventory(skuInfo, otherInventoryMap);
        }

        // Posted only after every list and package has been updated, so subscribers see the final
        // state.
        EventBus.getDefault().post(new RefreshEvent(7));
    }

    /**
     * Collects codes in the order extend, accident, gift, skipping duplicates through
     * Utils.isListContain.
     */
    private void addExtAndGiftCodes(List<String> skuInfoStringList) {
        for (ExtendInfo extendInfo : extendPrdList) {
            if (!Utils.isListContain(skuInfoStringList, extendInfo.getSkuCode())) {
                skuInfoStringList.add(extendInfo.getSkuCode());
            }
        }
        for (ExtendInfo extendInfo : accidentPrdList) {
            if (!Utils.isListContain(skuInfoStringList, extendInfo.getSkuCode())) {
                skuInfoStringList.add(extendInfo.getSkuCode());
            }
        }
        for (GiftBuyPrdInfo giftBuyPrdInfo : giftBuyPrdInfoList) {
            if (!Utils.isListContain(skuInfoStringList, giftBuyPrdInfo.getSbomCode())) {
                skuInfoStringList.add(giftBuyPrdInfo.getSbomCode());
            }
        }
    }

    private void addNewPackageCodes(List<String> skuInfoStringList) {
        for (SkuInfo skuInfo : skuInfoList) {
            List<PackageInfo> packagelist = skuInfo.obtainPackagePrdList();
            if (Utils.isListEmpty(packagelist)) {
                continue;
            }
            // Iterates over a copy of the package list instead of the SKU's list itself.
            List<PackageInfo> packagelistTemp = new ArrayList<PackageInfo>();
            packagelistTemp.addAll(packagelist);
            for (PackageInfo packageInfo : packagelistTemp) {
                if (packageInfo == null) {
                    continue;
                }
                List<SubPackageInfo> packageList = packageInfo.obtainPackageList();
                if (Utils.isListEmpty(packageList)) {
                    continue;
                }
                for (SubPackageInfo subPackageInfo : packageList) {
                    List<SubPackageAttrEntity> subSkuList = subPackageInfo.getSubPackageAttrList();
                    if (!Utils.isListEmpty(subSkuList)) {
                        for (SubPackageAttrEntity subPackageAttrEntity : subSkuList) {
                            if (!Utils.isListContain(skuInfoStringList, subPackageAttrEntity.getSbomCode())) {
                                skuInfoStringList.add(subPackageAttrEntity.getSbomCode());
                            }
                        }
                    }
                }
            }
        }
    }

    private void addDiyPackageCodes(List<String> skuInfoStringList) {
        for (SkuInfo skuInfo : skuInfoList) {
            if (Utils.isListEmpty(skuInfo.getDiyPackageList())) {
                continue;
            }
            // Only the first DIY package of each SKU is read, the same one that
            // diyPackageCheckInventory prunes.
            DIYPackage diyPackage = skuInfo.getDiyPackageList().get(0);
            if (diyPackage == null) {
                continue;
            }
            List<DIYSbomGroup> groupList = diyPackage.getGroupList();
            if (Utils.isListEmpty(groupList)) {
                continue;
            }
            for (DIYSbomGroup diySbomGroup : groupList) {
                List<DIYSbomPackageInfo> packagelist = diySbomGroup.getPackageList();
                if (Utils.isListEmpty(packagelist)) {
                    continue;
                }
                for (DIYSbomPackageInfo packageInfo : packagelist) {
                    List<SubPackageAttr> subSkuList = packageInfo.getSubPackageAttrList();
                    if (Utils.isListEmpty(subSkuList)) {
                        continue;
                    }
                    for (SubPackageAttr subPackageAttr : subSkuList) {
                        if (!Utils.isListContain(skuInfoStringList, subPackageAttr.getSbomCode())) {
                            skuInfoStringList.add(subPackageAttr.getSbomCode());
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps only items whose status is exactly "true" and removes the rest through the iterator,
     * which avoids ConcurrentModificationException. For example, with statuses "true", "false" and
     * null, only the first item stays.
     */
    private void extendCheckInventory(List<ExtendInfo> ExtendInfos) {
        if (Utils.isListEmpty(ExtendInfos)) {
            return;
        }
        Iterator<ExtendInfo> extendInfoIterator = ExtendInfos.iterator();
        while (extendInfoIterator.hasNext()) {
            ExtendInfo e = extendInfoIterator.next();
            if (!TextUtils.isEmpty(e.getLatestInventory()) && !"false".equals(e.getLatestInventory())) {
                continue;
            }
            Logger.d(TAG, "e=" + e);
            extendInfoIterator.remove();
        }
    }

    /**
     * Maps a quantity to a status string: 3 gives "true", 0 or -1 gives "false", and null (code
     * not returned) gives null.
     */
    private String inventoryChange(Integer inventory) {
        return inventory != null ? (inventory > 0 ? "true" : "false") : null;
    }

    /**
     * Prunes sold-out entries bottom-up. Sub-items with a known quantity of 0 or less are removed,
     * and a sub-package left with no sub-items is removed together with its package. A package
     * with no sub-packages is also dropped. Loops run from the end so removing the current element
     * does not shift elements still to be visited.
     */
    private void packageCheckInventory(SkuInfo skuInfo, Map<String, Integer> otherInventoryMap) {
        List<PackageInfo> packagelist = skuInfo.obtainPackagePrdList();
        if (Utils.isListEmpty(packagelist)) {
            return;
        }
        for (int i = packagelist.size() - 1; i >= 0; i--) {
            PackageInfo packageInfo = packagelist.get(i);
            if (packageInfo == null) {
                continue;
            }
            List<SubPackageInfo> packageList = packageInfo.obtainPackageList();
            for (int j = packageList.size() - 1; j >= 0; j--) {
                SubPackageInfo subPackageInfo = packageList.get(j);
                List<SkuAttrValue> gbomAttrList = subPackageInfo.getGbomAttrList();
                // Attribute values of the sub-package are pruned first, independently of its
                // sub-item list.
                checkPackageParams(gbomAttrList, otherInventoryMap);
                List<SubPackageAttrEntity> subSkuList = subPackageInfo.getSubPackageAttrList();
                if (!Utils.isListEmpty(subSkuList)) {
                    for (int k = subSkuList.size() - 1; k >= 0; k--) {
                        SubPackageAttrEntity sub = subSkuList.get(k);
                        Integer intentory = otherInventoryMap.get(sub.getSbomCode());
                        // A null quantity means the code was not returned; such sub-items are
                        // kept.
                        if (intentory != null && intentory.intValue() <= 0) {
                            subSkuList.remove(sub);
                        }
                    }
                    if (subSkuList.size() == 0) {
                        packageList.remove(subPackageInfo);
                        packagelist.remove(packageInfo);
                    }
                }
                if (packageList.size() == 0) {
                    packagelist.remove(packageInfo);
                }
            }
        }
        // A list reduced to a single null entry is emptied so callers see no packages.
        if (packagelist.size() == 1 && packagelist.get(0) == null) {
            packagelist.clear();
        }
    }

    /**
     * Treats each key of an attribute's value map as a code. It removes values whose code has a
     * quantity of 0 or less, and removes the attribute from gbomAttrList once all its values are
     * gone. For example, values keyed A (quantity 0) and B (quantity 3) leave only B; unknown
     * codes are kept.
     */
    private void checkPackageParams(List<SkuAttrValue> gbomAttrList, Map<String, Integer> otherInventoryMap) {
        if (Utils.isListEmpty(gbomAttrList)) {
            return;
        }
        for (int m = gbomAttrList.size() - 1; m >= 0; m--) {
            SkuAttrValue skuAttrValue = gbomAttrList.get(m);
            LinkedHashMap<String, String> getAttrValueList = skuAttrValue.getAttrValueList();
            if (null == getAttrValueList || getAttrValueList.size() <= 0) {
                continue;
            }
            Iterator<Map.Entry<String, String>> avlIterator = getAttrValueList.entrySet().iterator();
            while (avlIterator.hasNext()) {
                Map.Entry<String, String> item = avlIterator.next();
                Integer intentory = otherInventoryMap.get(item.getKey());
                if (intentory == null || intentory.intValue() > 0) {
                    continue;
                }
                // Removal goes through the iterator so the entry set can be changed while it is
                // being traversed.
                avlIterator.remove();
                if (getAttrValueList.size() == 0) {
                    gbomAttrList.remove(skuAttrValue);
                }
            }

        }
    }

    // SUPPRESS CHECKSTYLE
    private void diyPackageCheckInventory(SkuInfo skuInfo, Map<String, Integer> otherInventoryMap) {
        // Prunes the first DIY package of the SKU in the same way as regular packages: sold-out
        // sub-items, sub-packages and attribute values are removed. Groups that fall below their
        // minimum are dropped, and the whole DIY list is cleared when no group remains.
        if (Utils.isListEmpty(skuInfo.getDiyPackageList())) {
            return;
        }
        DIYPackage diyPackage = skuInfo.getDiyPackageList().get(0);
        if (diyPackage == null) {
            return;
        }
        List<DIYSbomGroup> groupList = diyPackage.getGroupList();
        if (!Utils.isListEmpty(groupList)) {
            for (int i = groupList.size() - 1; i >= 0; i--) {
                DIYSbomGroup diySbomGroup = groupList.get(i);
                List<DIYSbomPackageInfo> packagelist = diySbomGroup.getPackageList();
                if (!Utils.isListEmpty(packagelist)) {
                    for (int j = packagelist.size() - 1; j >= 0; j--) {
                        DIYSbomPackageInfo sbomPackageInfo = packagelist.get(j);
                        List<SkuAttrValue> gbomAttrList = sbomPackageInfo.getGbomAttrList();
                        checkPackageParams(gbomAttrList, otherInventoryMap);
                        List<SubPackageAttr> subSkuList = sbomPackageInfo.getSubPackageAttrList();
                        if (Utils.isListEmpty(subSkuList)) {
                            continue;
                        }
                        for (int k = subSkuList.size() - 1; k >= 0; k--) {
                            SubPackageAttr subAttr = subSkuList.get(k);
                            Integer intentory = otherInventoryMap.get(subAttr.getSbomCode());
                            // Unknown codes (null) and positive quantities keep the sub-item.
                            if (intentory == null || intentory > 0) {
                                continue;
                            }
                            subSkuList.remove(subAttr);
                        }
                        if (subSkuList.size() == 0) {
                            packagelist.remove(sbomPackageInfo);
                        }
                    }
                }
                // A group is removed when it has fewer packages than getMinQuantiry. For example,
                // with a minimum of 2, three packages with one sold out leave 2 and the group
                // stays; two sold out leave 1 and the group is removed.
                if (Utils.isListEmpty(packagelist)
                        || packagelist.size() < diySbomGroup.getMinQuantiry()) {
                    groupList.remove(diySbomGroup);
                }
            }
        }
        // With no group left the DIY offer cannot be built, so the SKU's DIY list is set to null.
        if (Utils.isListEmpty(groupList)) {
            skuInfo.setDiyPackageList(null);
        }
    }

}
