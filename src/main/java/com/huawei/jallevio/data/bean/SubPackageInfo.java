/*
 * Holds one sub-package entry as a serializable bean: codes, names, photo paths, several price
 * strings, stock and quantity text, attribute lists and an optional nested PkgPrice. Most members
 * are plain accessors. The real logic is in three places. getDefaultAttrName picks a label from
 * the first entry of gbomAttrList. getOriginalPrice falls back to the PkgPrice value, and
 * getPackagePrice prefers it. The three-argument constructor copies id, name and code from a
 * SkuInfo and logs, rather than throws, when the id cannot be converted. Prices stay strings
 * throughout, so no arithmetic happens here.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;

public class SubPackageInfo implements Serializable {

    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8077897504211946763L;

    /**
     * Stays null when built with the no-argument constructor, with a null SkuInfo, or when the id
     * conversion in the three-argument constructor fails.
     */
    private Long disPrdId;

    private String sbomCode;

    private String photoPath;

    private String photoName;

    private String sbomAbbr;

    private String sbomName;

    private String purchasePrice;

    private String price;

    /**
     * Raw value that getPackagePrice returns only while pkgPrice is null.
     */
    private String packagePrice;

    /**
     * Own value; getOriginalPrice substitutes the original price from pkgPrice when BaseUtils
     * reports this one blank.
     */
    private String originalPrice;

    private String priceWrittenOff;

    private String carrierCode;

    /**
     * Read and written through getSkuId and setSkuId rather than under its own name.
     */
    private String sbomId;

    private String latestInventory;

    private String quantity;

    /**
     * Optional nested price block; when set it overrides packagePrice in getPackagePrice and backs
     * a blank originalPrice in getOriginalPrice.
     */
    private PkgPrice pkgPrice;

    /**
     * Primitive, so it reads 0 until set.
     */
    private int isSaleByWare;

    /**
     * Has no initializer, so it may be null; getDefaultAttrName consults only its first element.
     */
    private List<SkuAttrValue> gbomAttrList;

    /**
     * Starts as an empty list, but setGbomAttrListSourceData can replace it with null, and the
     * getter returns whatever is stored.
     */
    private List<SkuAttrValue> gbomAttrListSourceData = new ArrayList<>();

    /**
     * Returned by obtainDefaultAttrName; it is separate from the label that getDefaultAttrName
     * computes from gbomAttrList.
     */
    private String defaultAttrName;

    private String photoCompletePath;

    private String choosedAttr;

    private String deliveryMode;

    private String selAttrOriginalPrice;

    private String selAttrPrice;

    private List<String> salePortalList;

    /**
     * Starts empty; getSubPackageAttrList also restores an empty list if the setter stored null.
     */
    private List<SubPackageAttrEntity> subPackageAttrList = new ArrayList<>();

    /**
     * Starts empty, but unlike subPackageAttrList its getter does not guard against a null stored
     * later.
     */
    private List<SubPackageAttrEntity> subPackageAttrListSourceData = new ArrayList<>();

    /**
     * Walks the attribute map of the first list element in insertion order (it is a LinkedHashMap)
     * and returns the first value equal to its own key, as judged by TextUtils.equals; for
     * example, entries {A=B, C=C} yield C. Because TextUtils.equals treats two nulls as equal, an
     * entry with null key and null value matches and returns null. A list that BaseUtils reports
     * empty, a null first element, a null map, or no matching entry all give the fixed label "默认".
     * Elements after the first are never looked at.
     */
    public String getDefaultAttrName() {
        if (BaseUtils.isListEmpty(gbomAttrList)) {
            return "默认";
        }

        SkuAttrValue skuAttrValue = gbomAttrList.get(0);
        if (skuAttrValue == null) {
            return "默认";
        }

        LinkedHashMap<String, String> attrValueList = skuAttrValue.getAttrValueList();
        if (attrValueList == null) {
            return "默认";
        }

        for (Map.Entry<String, String> entry : attrValueList.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.equals(key, value)) {
                return value;
            }
        }
        return "默认";
    }

    /**
     * Nested serializable price block stored in pkgPrice. getPackagePrice reads its unitPrice and
     * getOriginalPrice reads its originalPrice; the rest are plain accessors.
     */
    public static class PkgPrice implements Serializable {
        private static final long serialVersionUID = -2925940099874521785L;
        private Long disPrdId;

        private String disPrdStatus;

        private String discount;

        private String originalPrice;

        private String packagePrice;

        private String photoName;

        private String photoPath;

        private String sbomAbbr;

        private String sbomCode;

        private String sbomName;

        /**
         * Primitive, so it is 0 when never set, unlike the nullable Long disPrdId.
         */
        private int sbomQuantity;

        private String sbomStatus;

        private String unitPrice;

        public Long getDisPrdId() {
            return disPrdId;
        }

        public String getDisPrdStatus() {
            return disPrdStatus;
        }

        public String getDiscount() {
            return discount;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPhotoName() {
            return photoName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getSbomAbbr() {
            return sbomAbbr;
        }

        public String getSbomCode() {
            return sbomCode;
        }

        public String getSbomName() {
            return sbomName;
        }

        public int getSbomQuantity() {
            return sbomQuantity;
        }

        public String getSbomStatus() {
            return sbomStatus;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setDisPrdId(Long disPrdId) {
            this.disPrdId = disPrdId;
        }

        public void setDisPrdStatus(String disPrdStatus) {
            this.disPrdStatus = disPrdStatus;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setSbomAbbr(String sbomAbbr) {
            this.sbomAbbr = sbomAbbr;
        }

        public void setSbomCode(String sbomCode) {
            this.sbomCode = sbomCode;
        }

        public void setSbomName(String sbomName) {
            this.sbomName = sbomName;
        }

        public void setSbomQuantity(int sbomQuantity) {
            this.sbomQuantity = sbomQuantity;
        }

        public void setSbomStatus(String sbomStatus) {
            this.sbomStatus = sbomStatus;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

    /**
     * Returns the own originalPrice unless BaseUtils.isBlankString reports it blank while pkgPrice
     * is set; in that case it returns the originalPrice of pkgPrice, which may itself be blank or
     * null. With pkgPrice null, a blank own value comes back unchanged.
     */
    public String getOriginalPrice() {
        if (BaseUtils.isBlankString(originalPrice) && null != pkgPrice) {
            return pkgPrice.getOriginalPrice();
        } else {
            return originalPrice;
        }
    }

    /**
     * Whenever pkgPrice is set, returns its unitPrice rather than its packagePrice and ignores the
     * own packagePrice field. For example, nested unitPrice "10", nested packagePrice "30" and own
     * packagePrice "20" give "10". The own field is returned only when pkgPrice is null.
     */
    public String getPackagePrice() {
        if (null != pkgPrice) {
            return pkgPrice.getUnitPrice();
        } else {
            return packagePrice;
        }
    }

    /**
     * Swaps a null list for a new empty one before returning, so callers never get null. The
     * returned list is the field itself, so adding to it changes this object.
     */
    public List<SubPackageAttrEntity> getSubPackageAttrList() {
        if (subPackageAttrList == null) {
            subPackageAttrList = new ArrayList<>();
        }
        return subPackageAttrList;
    }

    /**
     * Copies disPrdId, sbomName and sbomCode from skuInfo only when it is non-null, and always
     * stores the other two arguments. A NumberFormatException from Long.valueOf is logged and
     * leaves disPrdId null, while name and code are still copied. The list fields keep their
     * empty-list initializers.
     */
    public SubPackageInfo(SkuInfo skuInfo, String photoCompletePath, String choosedAttr) {
        if (skuInfo != null) {
            try {
                this.disPrdId = Long.valueOf(skuInfo.getDisPrdId());
            } catch (NumberFormatException e) {
                LogManager.Companion.error("SubPackageInfo", "SubPackageInfo.NumberFormatException" + e.toString());
            }
            this.sbomName = skuInfo.getSbomName();
            this.sbomCode = skuInfo.getSbomCode();
        }
        this.photoCompletePath = photoCompletePath;
        this.choosedAttr = choosedAttr;
    }

    /**
     * Leaves every field at its initializer: prices and codes are null, and the three initialized
     * attribute lists are empty.
     */
    public SubPackageInfo() {
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getChoosedAttr() {
        return choosedAttr;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public List<SkuAttrValue> getGbomAttrList() {
        return gbomAttrList;
    }

    public List<SkuAttrValue> getGbomAttrListSourceData() {
        return gbomAttrListSourceData;
    }

    public int getIsSaleByWare() {
        return isSaleByWare;
    }

    public String getLatestInventory() {
        return latestInventory;
    }

    public String getPhotoCompletePath() {
        return photoCompletePath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public PkgPrice getPkgPrice() {
        return pkgPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWrittenOff() {
        return priceWrittenOff;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getSelAttrOriginalPrice() {
        return selAttrOriginalPrice;
    }

    public String getSelAttrPrice() {
        return selAttrPrice;
    }

    /**
     * Returns the sbomId field; this accessor pair maps the skuId name onto that field.
     */
    public String getSkuId() {
        return sbomId;
    }

    public List<SubPackageAttrEntity> getSubPackageAttrListSourceData() {
        return subPackageAttrListSourceData;
    }

    /**
     * Returns the stored field, not the label that getDefaultAttrName derives.
     */
    public String obtainDefaultAttrName() {
        return defaultAttrName;
    }

    /**
     * Returns the same field as getSbomCode.
     */
    public String obtainSbomCode() {
        return sbomCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public void setChoosedAttr(String choosedAttr) {
        this.choosedAttr = choosedAttr;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDisPrdId(Long disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setGbomAttrList(List<SkuAttrValue> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public void setGbomAttrListSourceData(List<SkuAttrValue> gbomAttrListSourceData) {
        this.gbomAttrListSourceData = gbomAttrListSourceData;
    }

    public void setIsSaleByWare(int isSaleByWare) {
        this.isSaleByWare = isSaleByWare;
    }

    public void setLatestInventory(String latestInventory) {
        this.latestInventory = latestInventory;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPhotoCompletePath(String photoCompletePath) {
        this.photoCompletePath = photoCompletePath;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPkgPrice(PkgPrice pkgPrice) {
        this.pkgPrice = pkgPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceWrittenOff(String priceWrittenOff) {
        this.priceWrittenOff = priceWrittenOff;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSalePortalList(List<String> salePortalList) {
        this.salePortalList = salePortalList;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setSelAttrOriginalPrice(String selAttrOriginalPrice) {
        this.selAttrOriginalPrice = selAttrOriginalPrice;
    }

    public void setSelAttrPrice(String selAttrPrice) {
        this.selAttrPrice = selAttrPrice;
    }

    public void setSkuId(String skuId) {
        this.sbomId = skuId;
    }

    public void setSubPackageAttrList(List<SubPackageAttrEntity> subPackageAttrList) {
        this.subPackageAttrList = subPackageAttrList;
    }

    public void setSubPackageAttrListSourceData(List<SubPackageAttrEntity> subPackageAttrListSourceData) {
        this.subPackageAttrListSourceData = subPackageAttrListSourceData;
    }
}
