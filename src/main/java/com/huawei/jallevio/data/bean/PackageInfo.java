/*
 * Holds one bundle offer: its codes, prices, inventory and the sub-products it contains.
 * obtainPackageList carries the only real logic. It groups packageList by disPrdId and folds each
 * later sub-product of a group into the first one. splicingAttrValue records attribute values
 * keyed by sbom code, and splicingSubPackageInfo adds one price and photo entry per sub-product.
 * The merged list is then cached in subPackageInfos. getOriginalPrice falls back to packagePrice,
 * and the dp fields ignore null or empty input.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PackageInfo
 * 套餐信息实体
 */
public class PackageInfo implements Serializable {
    /**
     * Fixed serialization id; changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = -5683954113851127844L;

    /**
     * 源数据子商品列表
     */
    private List<SubPackageInfo> packageListSourceData = new ArrayList<SubPackageInfo>();

    /**
     * 总售价
     */
    private String totalPrice;

    /**
     * 套餐价格
     */
    private String packagePrice;

    /**
     * 原套餐价格
     */
    private String originalPrice;

    /**
     * 包含商品code
     */
    @SerializedName("package_code")
    private String packageCodeSub;

    /**
     * 子商品列表
     */
    private List<SubPackageInfo> packageList;

    /**
     * 套餐code
     */
    private String packageCode;

    /**
     * sbom_id
     */
    private String sbomId;

    /**
     * Read back through obtainSbomCode; separate from sbomId, which getSkuId returns.
     */
    private String sbomCode;

    private String carrierCode;

    private String name;

    /**
     * Int flag, 0 when never set; no values are interpreted in this class.
     */
    private int defaultPackageFlag;

    private String packageTotalPrice;

    private String latestInventory;

    /**
     * 合并后的子商品列表
     */
    private List<SubPackageInfo> subPackageInfos;

    /**
     * Gson fills this from the JSON key dp_package_code; the constructor and setter keep any
     * earlier value when given null or an empty string.
     */
    @SerializedName("dp_package_code")
    private String dpPackageCode;

    @SerializedName("dp_group")
    private String dpGroup;

    /**
     * Filled from the JSON key g_group; only a setter is declared for it here.
     */
    @SerializedName("g_group")
    private String gGroup;

    /**
     * 获取子商品列表
     * @return 如果有合并后的子商品列表, 就返回合并后的子商品列表
     * 如果没有, 就按disPrdId合并原始子商品列表后返回
     */
    public List<SubPackageInfo> obtainPackageList() {
        // A non-null cache wins, so once merged, later changes to packageList are not seen;
        // setPackageList does not clear it.
        if (null != getSubPackageInfos()) {
            return getSubPackageInfos();
        }
        // Keyed by disPrdId: the first sub-product with an id becomes the group's representative
        // and later ones with the same id are folded into it. Example: A(id 1, sbom S1), B(id 1,
        // sbom S2), C(id 2) give two entries, A carrying values for S1 and S2 plus two attribute
        // entities, and C carrying one of each.
        Map<Long, SubPackageInfo> mapList = new HashMap<Long, SubPackageInfo>();
        // packageList must be set before this runs, since it is iterated without a null check;
        // null elements are skipped.
        for (SubPackageInfo packageInfo : packageList) {
            if (packageInfo == null) {
                continue;
            }
            Long disPrdId = packageInfo.getDisPrdId();
            if (mapList.containsKey(disPrdId)) {
                // Merge case: B's attribute values are written into A's existing list at the same
                // positions, keyed by B's sbom code, and B's entity is appended to A's list in
                // place.
                SubPackageInfo info = mapList.get(disPrdId);
                //获取属性值
                List<SkuAttrValue> infoList =
                    splicingAttrValue(info.getGbomAttrList(), packageInfo);
                info.setGbomAttrList(infoList);
                //获取属性名字和每个属性名字对应的价格等
                List<SubPackageAttrEntity> entityList = info.getSubPackageAttrList();
                SubPackageAttrEntity entity = splicingSubPackageInfo(packageInfo);
                entityList.add(entity);
                info.setSubPackageAttrList(entityList);
                mapList.put(disPrdId, info);
            } else {
                //获取属性值
                List<SkuAttrValue> skuAttrValues =
                    splicingAttrValue(packageInfo.getGbomAttrList(), packageInfo);
                // First occurrence: the sub-product's own list is passed as both target and
                // source, so each entry records its own value under its own sbom code.
                packageInfo.setGbomAttrList(skuAttrValues);
                //获取属性名字和每个属性名字对应的价格等
                List<SubPackageAttrEntity> subPackageAttrEntities = new ArrayList<SubPackageAttrEntity>();
                subPackageAttrEntities.add(splicingSubPackageInfo(packageInfo));
                // A fresh list is created here so later members of the same group can append to
                // it.
                packageInfo.setSubPackageAttrList(subPackageAttrEntities);
                mapList.put(disPrdId, packageInfo);
            }
        }
        // HashMap order, so the result does not follow packageList order; the elements are the
        // same objects held in packageList, now changed in place.
        List<SubPackageInfo> list = new ArrayList<SubPackageInfo>(mapList.values());
        setSubPackageInfos(list);
        return list;
    }

    /**
     * 获取属性组
     * @param subSkuAttrValues subSkuAttrValues
     * @param packageInfo packageInfo
     * @return List 如果传进来的属性为空,就空数据显示处理,如果不为空,就把属性的名字或者值处理
     */
    private List<SkuAttrValue> splicingAttrValue(List<SkuAttrValue> subSkuAttrValues, SubPackageInfo packageInfo) {
        // An empty or absent target is replaced by a single blank SkuAttrValue to write into.
        if (BaseUtils.isListEmpty(subSkuAttrValues)) {
            subSkuAttrValues = new ArrayList<SkuAttrValue>();
            subSkuAttrValues.add(new SkuAttrValue());
        }
        if (!BaseUtils.isListEmpty(packageInfo.getGbomAttrList())) {
            // Positions align: source attribute i writes into target entry i, so the target needs
            // at least as many entries as the source's gbomAttrList.
            for (int i = 0; i < packageInfo.getGbomAttrList().size(); i++) {
                SkuAttrValue skuAttrValue = subSkuAttrValues.get(i);
                SkuAttrValue skuAttrValueNew = packageInfo.getGbomAttrList().get(i);
                // Only the attribute whose name matches the sub-product's default attr name keeps
                // its real value; every other attribute is recorded as the literal "默认" for this
                // sbom code. Example: default name Color, attributes Color=Red and Size=L give
                // Color holding Red and Size holding "默认" under that sbom code.
                if (!BaseUtils.isBlankString(packageInfo.obtainDefaultAttrName()) && packageInfo.obtainDefaultAttrName()
                    .equals(skuAttrValueNew.obtainAttrName())) {
                    // Keyed by sbom code, so two sub-products with the same code overwrite each
                    // other's value.
                    skuAttrValue.getAttrValueList().put(packageInfo.obtainSbomCode(), skuAttrValueNew.getAttrValue());
                } else {
                    skuAttrValue.getAttrValueList().put(packageInfo.obtainSbomCode(), "默认");
                }
                // The name is copied from the source on each merge, so the last merged
                // sub-product's name wins.
                skuAttrValue.setAttrName(skuAttrValueNew.obtainAttrName());
            }
        }
        return subSkuAttrValues;
    }

    /**
     * 拼接子商品属性, 把属性的名字和每个属性名字对应的价格等放在一起
     * @param packageInfo packageInfo
     * @return SubPackageAttrEntity
     */
    private SubPackageAttrEntity splicingSubPackageInfo(SubPackageInfo packageInfo) {
        // Builds one entity per sub-product from its default attr name, delivery mode,
        // sale-by-ware flag and carrier code, the last stored as the shop code.
        SubPackageAttrEntity subPackageAttrEntity = new SubPackageAttrEntity();
        subPackageAttrEntity.setAttrName(packageInfo.getDefaultAttrName());
        subPackageAttrEntity.setDeliveryMode(packageInfo.getDeliveryMode());
        subPackageAttrEntity.setIsSaleByWare(packageInfo.getIsSaleByWare());
        subPackageAttrEntity.setShopCode(packageInfo.getCarrierCode());
        SubPackageInfo.PkgPrice pkgPrice = packageInfo.getPkgPrice();
        // Without a pkgPrice, the price, photo and sbom fields stay at the entity's defaults.
        if (null != pkgPrice) {
            subPackageAttrEntity.setOriginalPrice(pkgPrice.getOriginalPrice());
            subPackageAttrEntity.setPhotoName(pkgPrice.getPhotoName());
            subPackageAttrEntity.setPhotoPath(pkgPrice.getPhotoPath());
            subPackageAttrEntity.setPrice(pkgPrice.getUnitPrice());
            subPackageAttrEntity.setSbomCode(pkgPrice.getSbomCode());
            subPackageAttrEntity.setSbomName(pkgPrice.getSbomName());
        }
        return subPackageAttrEntity;
    }

    /**
     * 获取原套餐价格, 如果没有原套餐价格, 就使用套餐价
     * @return originalPrice
     */
    public String getOriginalPrice() {
        // TextUtils.isEmpty treats null and "" alike; e.g. originalPrice "" with packagePrice "99"
        // returns "99".
        if (TextUtils.isEmpty(originalPrice)) {
            return packagePrice;
        } else {
            return originalPrice;
        }
    }

    public PackageInfo() {
    }

    /**
     * Stores into packageCodeSub (JSON key package_code), not into packageCode, which
     * obtainPackageCode returns.
     */
    public PackageInfo(String packageCode) {
        this.packageCodeSub = packageCode;
    }

    /**
     * A null or empty argument leaves its field null, the same rule the two setters follow.
     */
    public PackageInfo(String dpPackageCode, String dpGroup) {
        if (!TextUtils.isEmpty(dpPackageCode)) {
            this.dpPackageCode = dpPackageCode;
        }
        if (!TextUtils.isEmpty(dpGroup)) {
            this.dpGroup = dpGroup;
        }
    }

    /**
     * Private cache accessors; obtainPackageList is their only caller.
     */
    private List<SubPackageInfo> getSubPackageInfos() {
        return subPackageInfos;
    }

    private void setSubPackageInfos(List<SubPackageInfo> subPackageInfos) {
        this.subPackageInfos = subPackageInfos;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public int getDefaultPackageFlag() {
        return defaultPackageFlag;
    }

    public String getDpGroup() {
        return dpGroup;
    }

    public String getDpPackageCode() {
        return dpPackageCode;
    }

    public String getLatestInventory() {
        return latestInventory;
    }

    public String getName() {
        return name;
    }

    /**
     * Starts as an empty list, so this is null only if a caller has set null.
     */
    public List<SubPackageInfo> getPackageListSourceData() {
        return packageListSourceData;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPackageTotalPrice() {
        return packageTotalPrice;
    }

    /**
     * Returns sbomId, not sbomCode.
     */
    public String getSkuId() {
        return sbomId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String obtainPackageCode() {
        return packageCode;
    }

    public String obtainSbomCode() {
        return sbomCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public void setDefaultPackageFlag(int defaultPackageFlag) {
        this.defaultPackageFlag = defaultPackageFlag;
    }

    public void setDpGroup(String dpGroup) {
        // Null or empty input is ignored, so this setter and setDpPackageCode cannot clear a value
        // already set.
        if (!TextUtils.isEmpty(dpGroup)) {
            this.dpGroup = dpGroup;
        }
    }

    public void setDpPackageCode(String dpPackageCode) {
        if (!TextUtils.isEmpty(dpPackageCode)) {
            this.dpPackageCode = dpPackageCode;
        }
    }

    public void setGGroup(String gGroup) {
        this.gGroup = gGroup;
    }

    public void setLatestInventory(String latestInventory) {
        this.latestInventory = latestInventory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    /**
     * Replacing the list does not reset the merged cache.
     */
    public void setPackageList(List<SubPackageInfo> packageList) {
        this.packageList = packageList;
    }

    public void setPackageListSourceData(List<SubPackageInfo> packageListSourceData) {
        this.packageListSourceData = packageListSourceData;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackageTotalPrice(String packageTotalPrice) {
        this.packageTotalPrice = packageTotalPrice;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSkuId(String sbomId) {
        this.sbomId = sbomId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
