/*
 * Holds one product line of an order as a serializable data object: prices, quantities, tax and
 * discount figures, identifying codes, image references and status numbers, plus attribute and
 * gift lists. Every member is a plain getter or setter that reads or writes one field with no
 * checks or conversions, so any rule about the values lives in the code that fills or reads the
 * object. The nested attribute and gift classes are Serializable too, which Java serialization
 * needs because the outer object holds lists of them. Each gift can carry its own attribute list,
 * and that list uses a third, separate type.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中的商品对象
 */
public class ProductListBean implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes objects serialized under
     * the old value fail to deserialize with InvalidClassException, so it must stay the same when
     * fields are added or removed.
     */
    private static final long serialVersionUID = 4287357490483224911L;
    private String productType;// 商品类型

    /**
     * Money fields here are double, so a value such as 0.1 is held only approximately; unset
     * primitive fields read as 0 rather than null, so an absent amount and a zero amount look the
     * same.
     */
    private double amountsWrittenOff;// 该商品使用的预存款金额

    private double salePrice; // 商品销售单价

    /**
     * Unset quantity reads 0, and the setter accepts any int, negatives included.
     */
    private int quantity; // 商品销售数量

    private int taxRate; // 税率

    private String parentProductCode;

    private String orderProductCode;

    private String mainSkuCode;

    /**
     * A long rather than an int, so ids above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long productId;

    private String skuCode;

    private String name;

    private String photoPath;

    private String photoName;

    /**
     * returnStatus, salesType and pmsProductType are raw int codes whose meanings come from
     * whatever fills the bean; 0 is also what each reads when never set.
     */
    private int returnStatus;

    private int salesType;

    private int pmsProductType;

    private String attribute;

    private String orderCode;

    private int point;

    private double orderPrice; // 商品实际支付单价

    private int petalDiscount;

    /**
     * Null until set, so readers must check before iterating.
     */
    private List<GbomAttrListBean> gbomAttrList;

    private List<PrdGiftListBean> prdGiftList;

    private String bundleCode;

    /**
     * The wildcard element type means readers get Object elements and must cast; serializing the
     * bean throws NotSerializableException if any element's runtime class is not Serializable.
     */
    private List<?> extendLists;

    private double totalDiscount;

    /**
     * Same open element type and serialization rule as extendLists.
     */
    private List<?> subOrderProductInfos;

    /**
     * The field is spelled enterprice while its accessors spell EnterPrice, so code that reaches
     * the value by field name must use this spelling and code that goes through the accessors must
     * use theirs.
     */
    private int enterpriceActivityId;

    private String skuAttrVals;

    private String taxCode;

    private double refundAmount;

    private int tax;

    /**
     * Getters return fields directly; list getters hand out the stored list itself, so changes a
     * caller makes to it change this bean.
     */
    public double getAmountsWrittenOff() {
        return amountsWrittenOff;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getBundleCode() {
        return bundleCode;
    }

    public int getEnterPriceActivityId() {
        return enterpriceActivityId;
    }

    public List<?> getExtendLists() {
        return extendLists;
    }

    public List<GbomAttrListBean> getGbomAttrList() {
        return gbomAttrList;
    }

    public String getMainSkuCode() {
        return mainSkuCode;
    }

    public String getName() {
        return name;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getOrderProductCode() {
        return orderProductCode;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public int getPetalDiscount() {
        return petalDiscount;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getPmsProductType() {
        return pmsProductType;
    }

    public int getPoint() {
        return point;
    }

    public List<PrdGiftListBean> getPrdGiftList() {
        return prdGiftList;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getSalesType() {
        return salesType;
    }

    public String getSkuAttrVals() {
        return skuAttrVals;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public List<?> getSubOrderProductInfos() {
        return subOrderProductInfos;
    }

    public int getTax() {
        return tax;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public int getTaxRate() {
        return taxRate;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * Setters store the argument as is, with no null, range or sign checks; list setters keep the
     * caller's list, so later changes to that list show through this bean.
     */
    public void setAmountsWrittenOff(double amountsWrittenOff) {
        this.amountsWrittenOff = amountsWrittenOff;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    public void setEnterPriceActivityId(int enterPriceActivityId) {
        this.enterpriceActivityId = enterPriceActivityId;
    }

    public void setExtendLists(List<?> extendLists) {
        this.extendLists = extendLists;
    }

    public void setGbomAttrList(List<GbomAttrListBean> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public void setMainSkuCode(String mainSkuCode) {
        this.mainSkuCode = mainSkuCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderProductCode(String orderProductCode) {
        this.orderProductCode = orderProductCode;
    }

    public void setParentProductCode(String parentProductCode) {
        this.parentProductCode = parentProductCode;
    }

    public void setPetalDiscount(int petalDiscount) {
        this.petalDiscount = petalDiscount;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPmsProductType(int pmsProductType) {
        this.pmsProductType = pmsProductType;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPrdGiftList(List<PrdGiftListBean> prdGiftList) {
        this.prdGiftList = prdGiftList;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public void setSkuAttrVals(String skuAttrVals) {
        this.skuAttrVals = skuAttrVals;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSubOrderProductInfos(List<?> subOrderProductInfos) {
        this.subOrderProductInfos = subOrderProductInfos;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxRate(int taxRate) {
        this.taxRate = taxRate;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    /**
     * Attribute entry for a product line; it has the same four fields as GbomAttrListBeanX below
     * but is a separate type, so a list of one cannot be assigned where a list of the other is
     * expected.
     */
    public static class GbomAttrListBean implements Serializable {
        /**
         * Each serializable class is versioned on its own, so this identifier is independent of
         * the outer one.
         */
        private static final long serialVersionUID = 4287357490483224912L;

        private String attrCode;

        private String attrName;

        private String attrValue;

        /**
         * An int, so an unset label reads 0.
         */
        private int label;

        public void setAttrCode(String attrCode) {
            this.attrCode = attrCode;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public String getAttrCode() {
            return attrCode;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public int getLabel() {
            return label;
        }

    }

    /**
     * Gift attached to a product line through the outer prdGiftList. It repeats several outer
     * fields for each gift (order and product codes, photo path and name, product type) and adds
     * gift-specific quantity, sales type and inventory figures.
     */
    public static class PrdGiftListBean implements Serializable {
        private static final long serialVersionUID = 4287357490483224913L;

        private String giftName;

        /**
         * giftQuantity and virtualQuantity are separate int counts; both read 0 when unset, and
         * nothing here links one to the other.
         */
        private int giftQuantity;

        private String mainSkuCode;

        private long productId;

        private String giftSkuCode;

        private String photoPath;

        private String photoName;

        private int giftSalesType;

        private String orderCode;

        private String orderProductCode;

        private int giftIsThreeRespects;

        private int inventoryType;

        private String productType;

        /**
         * Uses GbomAttrListBeanX, not the outer GbomAttrListBean, so gift attributes and
         * product-line attributes cannot share list instances.
         */
        private List<GbomAttrListBeanX> gbomAttrList;

        private String giftSkuAttributes;

        private int virtualQuantity;

        public List<GbomAttrListBeanX> getGbomAttrList() {
            return gbomAttrList;
        }

        public int getGiftIsThreeRespects() {
            return giftIsThreeRespects;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftQuantity() {
            return giftQuantity;
        }

        public int getGiftSalesType() {
            return giftSalesType;
        }

        public String getGiftSkuAttributes() {
            return giftSkuAttributes;
        }

        public String getGiftSkuCode() {
            return giftSkuCode;
        }

        public int getInventoryType() {
            return inventoryType;
        }

        public String getMainSkuCode() {
            return mainSkuCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderProductCode() {
            return orderProductCode;
        }

        public String getPhotoName() {
            return photoName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public int getVirtualQuantity() {
            return virtualQuantity;
        }

        public void setGbomAttrList(List<GbomAttrListBeanX> gbomAttrList) {
            this.gbomAttrList = gbomAttrList;
        }

        public void setGiftIsThreeRespects(int giftIsThreeRespects) {
            this.giftIsThreeRespects = giftIsThreeRespects;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftQuantity(int giftQuantity) {
            this.giftQuantity = giftQuantity;
        }

        public void setGiftSalesType(int giftSalesType) {
            this.giftSalesType = giftSalesType;
        }

        public void setGiftSkuAttributes(String giftSkuAttributes) {
            this.giftSkuAttributes = giftSkuAttributes;
        }

        public void setGiftSkuCode(String giftSkuCode) {
            this.giftSkuCode = giftSkuCode;
        }

        public void setInventoryType(int inventoryType) {
            this.inventoryType = inventoryType;
        }

        public void setMainSkuCode(String mainSkuCode) {
            this.mainSkuCode = mainSkuCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderProductCode(String orderProductCode) {
            this.orderProductCode = orderProductCode;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setVirtualQuantity(int virtualQuantity) {
            this.virtualQuantity = virtualQuantity;
        }

        /**
         * Gift-level attribute entry with the same fields and accessors as GbomAttrListBean;
         * converting between the two means copying attrCode, attrName, attrValue and label one by
         * one.
         */
        public static class GbomAttrListBeanX implements Serializable {
            private static final long serialVersionUID = 4287357490483224917L;
            private String attrCode;

            private String attrName;

            private String attrValue;

            private int label;

            public String getAttrCode() {
                return attrCode;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public int getLabel() {
                return label;
            }

            public void setAttrCode(String attrCode) {
                this.attrCode = attrCode;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public void setLabel(int label) {
                this.label = label;
            }
        }
    }
}
