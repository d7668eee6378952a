/*
 * Builds the list of service groups to show for a product from its service sbom entries and the
 * shopping cart, with one Extend holder per service type. getExtendInfoMessage first reads the
 * cart to note which sku is already chosen for service types 1, 6 and 15, and which tech-service
 * items are chosen by name. It then sorts the entries of extendsSbomList into matching holders and
 * marks the entry whose id equals the chosen sku. Holders are appended to setExtendLists in the
 * order 15, 6, 1, followed by one type-13 holder per tech-service sub product type. One object
 * serves as the source through extendsSbomList, and other instances serve as the holders returned
 * in the list.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.LogManager;

public class Extend implements Serializable {
    private static final long serialVersionUID = -4333722205734910363L;

    private String mainSbomCode;

    /**
     * Set on a holder to the entry whose sbom id matched selectSbomSkuId when it was added; it
     * stays null if no entry matched.
     */
    private SbomExtendInfo selectSbomExtend;

    /**
     * On a holder, the sku id taken from a cart item of the same service type; it stays null when
     * the cart held none.
     */
    private String selectSbomSkuId;

    /**
     * The no-arg constructor leaves this at -1, while holders built here get 1, 6, 15 or 13.
     */
    private Integer serviceType = -1;

    /**
     * Result list, reused across calls: getExtendInfoMessage clears and refills the same object,
     * so a list returned earlier changes on the next call.
     */
    private ArrayList<Extend> setExtendLists;

    /**
     * On the source object these are all offered entries; on a holder they are only the entries
     * sorted into it.
     */
    private List<SbomExtendInfo> extendsSbomList;

    /**
     * Set only on type-13 holders made by groupBy, from the first entry of each group.
     */
    private int subProductType;

    private String subProductTypeName;

    public Extend() {
    }

    public String getMainSbomCode() {
        return mainSbomCode;
    }

    public int getSubProductType() {
        return subProductType;
    }

    public String getSubProductTypeName() {
        return subProductTypeName;
    }

    public SbomExtendInfo querySelectSbomExtend() {
        return selectSbomExtend;
    }

    public String querySelectSbomSkuId() {
        return selectSbomSkuId;
    }

    public Integer queryServiceType() {
        return serviceType;
    }

    /**
     * Appends the type 15, 6 and 1 holders first and then the tech-service groups, so tech
     * services always come after the other three kinds.
     */
    private void addExtends(Extend accidentExtend, Extend extend, Extend depositExtend, Map<String, String> skuIdMaps) {
        getSetExtendLists(accidentExtend, extend, depositExtend);
        Map<Integer, Extend> groupByExtend = groupBy(skuIdMaps);
        // The groups come from a HashMap, so their order among themselves is not fixed.
        Collection<Extend> extendsLists = groupByExtend.values();
        if (extendsLists != null && extendsLists.size() > 0) {
            for (Extend extend2 : extendsLists) {
                // 科技服务在列表 排最后
                setExtendAddNullEntity(extend2);
            }
        }
    }

    /**
     * Any holder passed in as null is created only when an entry of its kind exists, so an entry
     * alone can produce a holder with no selected sku. Callers must ensure extendsSbomList is
     * non-null; getExtendInfoMessage checks this before reaching here.
     */
    private ArrayList<Extend> getSetExtendLists(Extend accidentExtend, Extend extend, Extend depositExtend) {
        Extend accident = accidentExtend;
        Extend extend2 = extend;
        Extend depositExtend2 = depositExtend;
        for (SbomExtendInfo sbomExtendInfo : extendsSbomList) {
            // The checks run in this order, so an entry that reports more than one kind goes to
            // the first matching holder. Entries of none of these kinds, including tech services,
            // are left for groupBy.
            if (sbomExtendInfo.isCareU()) {
                if (depositExtend2 == null) {
                    depositExtend2 = new Extend(15);
                }
                setExtendAndAccident(sbomExtendInfo, depositExtend2);
            } else if (sbomExtendInfo.isAccident()) {
                if (extend2 == null) {
                    extend2 = new Extend(6);
                }
                setExtendAndAccident(sbomExtendInfo, extend2);
            } else if (sbomExtendInfo.isExtend()) {
                if (accident == null) {
                    accident = new Extend(1);
                }
                setExtendAndAccident(sbomExtendInfo, accident);
            } else {
                LogManager.Logger.logDebug("Extend", "enter last branch");
            }
        }
        // The list is created here on the first build; before that the field is null.
        if (setExtendLists == null) {
            setExtendLists = new ArrayList<>();
        }
        setExtendAddNullEntity(depositExtend2);
        setExtendAddNullEntity(extend2);
        setExtendAddNullEntity(accident);
        return setExtendLists;
    }

    /**
     * Groups the tech-service entries by sub product type into type-13 holders. A group's selected
     * sku comes from the cart map, keyed by the entry's sbom name.
     */
    private Map<Integer, Extend> groupBy(Map<String, String> skuIdMaps) {
        Map<Integer, Extend> extendSbomMaps = new HashMap<>();
        if (extendsSbomList == null) {
            return extendSbomMaps;
        }
        for (SbomExtendInfo sbomExtendInfo : extendsSbomList) {
            if (!sbomExtendInfo.isTecServ()) {
                continue;
            }
            int subProductType = sbomExtendInfo.getSubProductType();
            Extend extend = extendSbomMaps.get(subProductType);
            if (extend == null) {
                extend = new Extend(13);
                extend.setSubProductType(sbomExtendInfo.getSubProductType());
                extend.setSubProductTypeName(sbomExtendInfo.getSubProductName());
                extendSbomMaps.put(subProductType, extend);
            }
            // The cart map is keyed by the cart item name, so selection works only when that name
            // equals the entry's sbom name.
            String skuId = skuIdMaps.get(sbomExtendInfo.getSbomName());
            if (skuId != null) {
                extend.setSelectSbomSkuId(skuId);
            }
            // This runs after the sku id is set so that the entry carrying that id can be marked
            // as selected.
            setExtendAndAccident(sbomExtendInfo, extend);
        }
        return extendSbomMaps;
    }

    /**
     * Since getExtendsSbomList creates the list when it is missing, the second test always passes,
     * so any non-null holder is appended.
     */
    private void setExtendAddNullEntity(Extend extend) {
        if (extend != null && (extend.querySelectSbomSkuId() != null || extend.getExtendsSbomList() != null)) {
            setExtendLists.add(extend);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an entry with a null sbom id is marked
     * selected on a holder with no chosen sku. Every entry is appended regardless of the match.
     */
    private void setExtendAndAccident(SbomExtendInfo sbomExtendInfo, Extend extend) {
        if (TextUtils.equals(sbomExtendInfo.getSbomId(), extend.querySelectSbomSkuId())) {
            extend.setSelectSbomExtend(sbomExtendInfo);
        }
        extend.getExtendsSbomList().add(sbomExtendInfo);
    }

    /**
     * Example: a cart with S1 sku 101 and S13 item "X" sku 202, with entries for an extend id
     * "101" and a tech service named "X" of sub type 3. This yields a type-1 holder with "101"
     * selected, then a type-13 holder for sub type 3 with sku "202".
     */
    public ArrayList<Extend> getExtendInfoMessage(List<CartItemInfo> cartItemInfos) {
        if (!AppUtils2.isListEmpty(setExtendLists)) {
            setExtendLists.clear();
        }
        // With nothing to sort it returns the field as it stands, which is null if no build has
        // run yet.
        if (extendsSbomList == null || extendsSbomList.isEmpty()) {
            return setExtendLists;
        }
        Extend extend = null;
        Extend accident = null;
        Extend depositExtend = null;
        Map<String, String> skuIdMaps = new HashMap<>();
        if (cartItemInfos != null && !cartItemInfos.isEmpty()) {
            for (CartItemInfo cartItemServiceInfo : cartItemInfos) {
                // Cart items whose invalid-cause check reports an out-of-time reason are skipped.
                // When several valid items share a type, the last one's sku id wins.
                if (cartItemServiceInfo.getItemType().equals("S1") && !cartItemServiceInfo.isInvalidCauseReasonOutTime()) {
                    if (extend == null) {
                        extend = new Extend(1);
                    }
                    extend.setSelectSbomSkuId(String.valueOf(cartItemServiceInfo.getSkuId()));
                } else if (cartItemServiceInfo.getItemType().equals("S6") && !cartItemServiceInfo.isInvalidCauseReasonOutTime()) {
                    if (accident == null) {
                        accident = new Extend(6);
                    }
                    accident.setSelectSbomSkuId(String.valueOf(cartItemServiceInfo.getSkuId()));
                } else if (cartItemServiceInfo.getItemType().equals("S15") && !cartItemServiceInfo.isInvalidCauseReasonOutTime()) {
                    if (depositExtend == null) {
                        depositExtend = new Extend(15);
                    }
                    depositExtend.setSelectSbomSkuId(String.valueOf(cartItemServiceInfo.getSkuId()));
                } else if ("S13".equals(cartItemServiceInfo.getItemType()) && !cartItemServiceInfo.isInvalidCauseReasonOutTime()) {
                    // Tech services are matched by item name rather than by a holder, because
                    // their holders are only created per sub type in groupBy.
                    skuIdMaps.put(cartItemServiceInfo.getItemName(), String.valueOf(cartItemServiceInfo.getSkuId()));
                } else {
                    LogManager.Logger.logDebug("Extend", "enter last branch");
                }
            }
        }
        // The type-1 holder is passed in the parameter slot named accidentExtend and the type-6
        // holder in the one named extend. getSetExtendLists then sends extend entries to the first
        // and accident entries to the second, so the types line up.
        addExtends(extend, accident, depositExtend, skuIdMaps);
        return setExtendLists;
    }

    /**
     * Creates an empty list on first access, so this never returns null.
     */
    public List<SbomExtendInfo> getExtendsSbomList() {
        if (extendsSbomList == null) {
            extendsSbomList = new ArrayList<>();
        }
        return extendsSbomList;
    }

    /**
     * Appends one blank SbomExtendInfo, creating the list first if needed.
     */
    public void initData() {
        if (extendsSbomList == null) {
            extendsSbomList = new ArrayList<>();
        }
        extendsSbomList.add(new SbomExtendInfo());
    }

    public Extend(Integer serviceType2) {
        serviceType = serviceType2;
    }

    public void setExtendsSbomList(List<SbomExtendInfo> extendsSbomList2) {
        extendsSbomList = extendsSbomList2;
    }

    public void setMainSbomCode(String mainSbomCode2) {
        mainSbomCode = mainSbomCode2;
    }

    public void setSelectSbomExtend(SbomExtendInfo selectSbomExtend2) {
        selectSbomExtend = selectSbomExtend2;
    }

    public void setSelectSbomSkuId(String selectSbomSkuId2) {
        selectSbomSkuId = selectSbomSkuId2;
    }

    public void setServiceType(Integer serviceType2) {
        serviceType = serviceType2;
    }

    public void setSubProductType(int subProductType2) {
        subProductType = subProductType2;
    }

    public void setSubProductTypeName(String subProductTypeName2) {
        subProductTypeName = subProductTypeName2;
    }

    public String toString() {
        return "Extend{mainSbomCode='" + mainSbomCode + '\'' + ", selectSbomExtend=" + selectSbomExtend + ", "
                + "selectSbomSkuId='" + selectSbomSkuId + '\'' + ", serviceType=" + serviceType + ", setExtendLists="
                + setExtendLists + ", extendsSbomList=" + extendsSbomList + '}';
    }
}
