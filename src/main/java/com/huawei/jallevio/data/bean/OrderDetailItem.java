/*
 * Holds one order's detail as a tree of plain serializable beans. The root keeps order-wide codes,
 * dates, modes and statuses, and points to one OrderExtBean, one OrderFeeBean and a list of
 * OrderItemListBean lines. Each line points to its own GbomAttrListBean list, one OrderItemExtBean
 * with an AttributeBean beneath it, and one OrderItemFeeBean. No method computes anything: each
 * getter returns its field as stored and each setter overwrites it. Every nested class is static
 * and Serializable with its own fixed serialVersionUID, so the whole tree can be serialized from
 * the root.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start at Java defaults, so until a setter runs the String, List and bean fields are null
 * and the numeric fields are 0. A caller reading a nested value, such as
 * getOrderFee().getCashPay(), must check each level for null first. An unset numeric field cannot
 * be told apart from one explicitly set to 0.
 */
public class OrderDetailItem implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible edits to the class; changing
     * this number makes Java serialization reject instances written under the old one with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3888327831149220430L;

    /**
     * Several order-level fields, such as beCode, shopCode and the modes below, are free text; the
     * class stores whatever String it is given, including null or empty, without checking it.
     */
    private String beCode;
    private String deliveryMode;
    private String inventoryMode;
    private String invoiceType;
    /**
     * Held as a long, so codes beyond the int limit of 2147483647 still fit; an unset code reads
     * as 0.
     */
    private long orderCode;
    /**
     * This date, paymentDate and updateDate are kept as raw text; nothing in this class parses,
     * compares or checks their format, so ordering by date needs parsing elsewhere.
     */
    private String orderDate;
    /**
     * The single extension bean for the whole order; it stays null until setOrderExt runs, and the
     * setter stores the given instance rather than a copy.
     */
    private OrderExtBean orderExt;
    /**
     * Order-wide money and point totals; these are held apart from the per-line OrderItemFeeBean
     * values, and this class never sums the lines into it.
     */
    private OrderFeeBean orderFee;
    /**
     * The order's lines. This may be null when never set or an empty list, so code that loops over
     * it needs both checks.
     */
    private List<OrderItemListBean> orderItemList;
    private String orderPortal;
    /**
     * The element type is left open, so readers get Object elements and must cast them.
     * Serializing this bean succeeds only if every element is itself Serializable; otherwise
     * writeObject throws NotSerializableException.
     */
    private List<?> orderRelList;
    private String orderSubPortal;
    /**
     * The int codes in orderSubType, paymentStatus and status carry no constants or range check
     * here. A value of 0 is both the unset default and a value a setter may store.
     */
    private int orderSubType;
    private String orderType;
    private String paymentDate;
    private String paymentMode;
    private int paymentStatus;
    private String refType;
    private String shopCode;
    private int status;
    private String updateDate;
    private String userId;

    public String getBeCode() {
        return beCode;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getInventoryMode() {
        return inventoryMode;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public long getOrderCode() {
        return orderCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderExtBean getOrderExt() {
        return orderExt;
    }

    public OrderFeeBean getOrderFee() {
        return orderFee;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean's lines.
     */
    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    public String getOrderPortal() {
        return orderPortal;
    }

    /**
     * Also returns the stored list itself; its elements come back typed as Object.
     */
    public List<?> getOrderRelList() {
        return orderRelList;
    }

    public String getOrderSubPortal() {
        return orderSubPortal;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getRefType() {
        return refType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setBeCode(String beCode) {
        this.beCode = beCode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setInventoryMode(String inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setOrderCode(long orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Replaces the whole extension bean; passing null clears it, so later getOrderExt() callers
     * see null.
     */
    public void setOrderExt(OrderExtBean orderExt) {
        this.orderExt = orderExt;
    }

    public void setOrderFee(OrderFeeBean orderFee) {
        this.orderFee = orderFee;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getOrderItemList().
     */
    public void setOrderItemList(List<OrderItemListBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setOrderPortal(String orderPortal) {
        this.orderPortal = orderPortal;
    }

    /**
     * Accepts a list of any element type. Since elements are not checked here, a non-Serializable
     * element only fails later, when the bean is serialized.
     */
    public void setOrderRelList(List<?> orderRelList) {
        this.orderRelList = orderRelList;
    }

    public void setOrderSubPortal(String orderSubPortal) {
        this.orderSubPortal = orderSubPortal;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Order-level extras reached through orderExt. Its flags and the two timeout values are ints
     * that read 0 when unset; createBy and shopType read null.
     */
    public static class OrderExtBean implements Serializable {

        /**
         * Each nested class carries its own UID because Java serialization checks versions class
         * by class, not once per file.
         */
        private static final long serialVersionUID = 3494324603828134082L;
        private int cancelFlag;
        /**
         * No unit is recorded for this value or closeOverTimeBeforePay; the class stores any int
         * it is given, negative values included.
         */
        private int cancelOverTimeBeforePay;
        private int closeOverTimeBeforePay;
        private String createBy;
        private int crossBorderFlag;
        private int depositFlag;
        private int modifyFlag;
        /**
         * The flag fields in this class are ints, not booleans, so any value other than the ones
         * readers test for is kept unchanged.
         */
        private int multiPaymentFlag;
        private String shopType;
        private int subPaymentStatus;

        public int getCancelFlag() {
            return cancelFlag;
        }

        public int getCancelOverTimeBeforePay() {
            return cancelOverTimeBeforePay;
        }

        public int getCloseOverTimeBeforePay() {
            return closeOverTimeBeforePay;
        }

        public String getCreateBy() {
            return createBy;
        }

        public int getCrossBorderFlag() {
            return crossBorderFlag;
        }

        public int getDepositFlag() {
            return depositFlag;
        }

        public int getModifyFlag() {
            return modifyFlag;
        }

        public int getMultiPaymentFlag() {
            return multiPaymentFlag;
        }

        public String getShopType() {
            return shopType;
        }

        public int getSubPaymentStatus() {
            return subPaymentStatus;
        }

        public void setCancelFlag(int cancelFlag) {
            this.cancelFlag = cancelFlag;
        }

        public void setCancelOverTimeBeforePay(int cancelOverTimeBeforePay) {
            this.cancelOverTimeBeforePay = cancelOverTimeBeforePay;
        }

        public void setCloseOverTimeBeforePay(int closeOverTimeBeforePay) {
            this.closeOverTimeBeforePay = closeOverTimeBeforePay;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCrossBorderFlag(int crossBorderFlag) {
            this.crossBorderFlag = crossBorderFlag;
        }

        public void setDepositFlag(int depositFlag) {
            this.depositFlag = depositFlag;
        }

        public void setModifyFlag(int modifyFlag) {
            this.modifyFlag = modifyFlag;
        }

        public void setMultiPaymentFlag(int multiPaymentFlag) {
            this.multiPaymentFlag = multiPaymentFlag;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public void setSubPaymentStatus(int subPaymentStatus) {
            this.subPaymentStatus = subPaymentStatus;
        }
    }

    /**
     * Order-wide amounts. Money values are doubles, while pointConsumed and pointReward are whole
     * ints. No field is derived from the others, so totals such as settlementFee agree with the
     * parts only as far as whoever set them made them agree.
     */
    public static class OrderFeeBean implements Serializable {

        private static final long serialVersionUID = -4461269984881908455L;
        private double cashPay;
        private double commissionFee;
        private double couponPay;
        private double deliveryFee;
        private double deliveryTaxFee;
        /**
         * A rate stored beside deliveryTaxFee. Nothing here multiplies it out, so setting a new
         * rate does not recompute the fee, and the fee does not recompute the rate.
         */
        private double deliveryTaxFeeRate;
        private double depositFee;
        private double discountFee;
        private double originalPrice;
        /**
         * Points are whole ints, unlike pointPay, which is a double; a fractional point count
         * cannot be stored here.
         */
        private int pointConsumed;
        private double pointPay;
        private int pointReward;
        private double settlementFee;
        private double taxFee;

        public double getCashPay() {
            return cashPay;
        }

        public double getCommissionFee() {
            return commissionFee;
        }

        public double getCouponPay() {
            return couponPay;
        }

        public double getDeliveryFee() {
            return deliveryFee;
        }

        public double getDeliveryTaxFee() {
            return deliveryTaxFee;
        }

        public double getDeliveryTaxFeeRate() {
            return deliveryTaxFeeRate;
        }

        public double getDepositFee() {
            return depositFee;
        }

        public double getDiscountFee() {
            return discountFee;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getPointConsumed() {
            return pointConsumed;
        }

        public double getPointPay() {
            return pointPay;
        }

        public int getPointReward() {
            return pointReward;
        }

        public double getSettlementFee() {
            return settlementFee;
        }

        public double getTaxFee() {
            return taxFee;
        }

        public void setCashPay(double cashPay) {
            this.cashPay = cashPay;
        }

        public void setCommissionFee(double commissionFee) {
            this.commissionFee = commissionFee;
        }

        public void setCouponPay(double couponPay) {
            this.couponPay = couponPay;
        }

        public void setDeliveryFee(double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setDeliveryTaxFee(double deliveryTaxFee) {
            this.deliveryTaxFee = deliveryTaxFee;
        }

        public void setDeliveryTaxFeeRate(double deliveryTaxFeeRate) {
            this.deliveryTaxFeeRate = deliveryTaxFeeRate;
        }

        public void setDepositFee(double depositFee) {
            this.depositFee = depositFee;
        }

        public void setDiscountFee(double discountFee) {
            this.discountFee = discountFee;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPointConsumed(int pointConsumed) {
            this.pointConsumed = pointConsumed;
        }

        public void setPointPay(double pointPay) {
            this.pointPay = pointPay;
        }

        public void setPointReward(int pointReward) {
            this.pointReward = pointReward;
        }

        public void setSettlementFee(double settlementFee) {
            this.settlementFee = settlementFee;
        }

        public void setTaxFee(double taxFee) {
            this.taxFee = taxFee;
        }
    }

    /**
     * One line of the order, reached through orderItemList. Each line carries its own fee bean
     * apart from the order-wide OrderFeeBean, and nothing here keeps the two in step.
     */
    public static class OrderItemListBean implements Serializable {

        private static final long serialVersionUID = 4679725101710467452L;
        /**
         * This, itemCode and parentItemCode are longs and read 0 when unset; the class does not
         * check that parentItemCode matches the itemCode of any line in the same order.
         */
        private long disPrdId;
        /**
         * This line's attribute list; it may be null or empty, and it is stored and returned by
         * reference.
         */
        private List<GbomAttrListBean> gbomAttrList;
        private String gbomCode;
        private long itemCode;
        private String itemType;
        private OrderItemExtBean orderItemExt;
        private OrderItemFeeBean orderItemFee;
        private long parentItemCode;
        private String photoName;
        private String photoPath;
        private String privacyAgreement;
        private String purchaseAgreement;
        /**
         * Quantity is an int with no lower bound checked here, so 0 or negative values are stored
         * as given.
         */
        private int quantity;
        private String skuCode;
        private String skuName;

        public long getDisPrdId() {
            return disPrdId;
        }

        /**
         * Returns the stored attribute list itself, so edits through it change this line.
         */
        public List<GbomAttrListBean> getGbomAttrList() {
            return gbomAttrList;
        }

        public String getGbomCode() {
            return gbomCode;
        }

        public long getItemCode() {
            return itemCode;
        }

        public String getItemType() {
            return itemType;
        }

        public OrderItemExtBean getOrderItemExt() {
            return orderItemExt;
        }

        public OrderItemFeeBean getOrderItemFee() {
            return orderItemFee;
        }

        public long getParentItemCode() {
            return parentItemCode;
        }

        public String getPhotoName() {
            return photoName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPrivacyAgreement() {
            return privacyAgreement;
        }

        public String getPurchaseAgreement() {
            return purchaseAgreement;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setDisPrdId(long disPrdId) {
            this.disPrdId = disPrdId;
        }

        public void setGbomAttrList(List<GbomAttrListBean> gbomAttrList) {
            this.gbomAttrList = gbomAttrList;
        }

        public void setGbomCode(String gbomCode) {
            this.gbomCode = gbomCode;
        }

        public void setItemCode(long itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setOrderItemExt(OrderItemExtBean orderItemExt) {
            this.orderItemExt = orderItemExt;
        }

        public void setOrderItemFee(OrderItemFeeBean orderItemFee) {
            this.orderItemFee = orderItemFee;
        }

        public void setParentItemCode(long parentItemCode) {
            this.parentItemCode = parentItemCode;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setPrivacyAgreement(String privacyAgreement) {
            this.privacyAgreement = privacyAgreement;
        }

        public void setPurchaseAgreement(String purchaseAgreement) {
            this.purchaseAgreement = purchaseAgreement;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }
    }

    /**
     * One attribute of a line. The code, name and value are text, while label is an int that reads
     * 0 when unset.
     */
    public static class GbomAttrListBean implements Serializable {

        private static final long serialVersionUID = 137245629690203622L;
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

    /**
     * Per-line extension data. Its inventoryMode is a separate field from the order-level
     * inventoryMode, and setting one never changes the other.
     */
    public static class OrderItemExtBean implements Serializable {

        private static final long serialVersionUID = -555140451988057313L;
        private AttributeBean attribute;
        private String inventoryMode;

        public AttributeBean getAttribute() {
            return attribute;
        }

        public String getInventoryMode() {
            return inventoryMode;
        }

        public void setAttribute(AttributeBean attribute) {
            this.attribute = attribute;
        }

        public void setInventoryMode(String inventoryMode) {
            this.inventoryMode = inventoryMode;
        }
    }

    /**
     * The two flags and weight are Strings, not booleans or numbers, so callers compare or parse
     * the text themselves; the class applies no conversion and reads null when unset.
     */
    public static class AttributeBean implements Serializable {

        private static final long serialVersionUID = 1266075136421109245L;
        private String installFlag;
        private String onsiteFlag;
        private String weight;

        public String getInstallFlag() {
            return installFlag;
        }

        public String getOnsiteFlag() {
            return onsiteFlag;
        }

        public String getWeight() {
            return weight;
        }

        public void setInstallFlag(String installFlag) {
            this.installFlag = installFlag;
        }

        public void setOnsiteFlag(String onsiteFlag) {
            this.onsiteFlag = onsiteFlag;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Per-line amounts. It shares several field names with OrderFeeBean, such as commissionFee,
     * discountFee, originalPrice and settlementFee, but it is a separate class, so values are
     * never shared or summed between the two here.
     */
    public static class OrderItemFeeBean implements Serializable {

        private static final long serialVersionUID = -8857048839158366181L;
        private double commissionFee;
        private double discountFee;
        private double originalPrice;
        private int pointConsumed;
        private int pointReward;
        private double refundFee;
        private double salePrice;
        private double settlementFee;
        private double taxFee;
        /**
         * A rate stored beside taxFee; neither field is recalculated from the other when one is
         * set.
         */
        private double taxFeeRate;
        /**
         * Kept beside refundFee as an independent field; setting one does not update the other.
         * The same holds for totalWriteoffFee and writeoffFee.
         */
        private double totalRefundFee;
        private double totalWriteoffFee;
        private double writeoffFee;

        public double getCommissionFee() {
            return commissionFee;
        }

        public double getDiscountFee() {
            return discountFee;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getPointConsumed() {
            return pointConsumed;
        }

        public int getPointReward() {
            return pointReward;
        }

        public double getRefundFee() {
            return refundFee;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public double getSettlementFee() {
            return settlementFee;
        }

        public double getTaxFee() {
            return taxFee;
        }

        public double getTaxFeeRate() {
            return taxFeeRate;
        }

        public double getTotalRefundFee() {
            return totalRefundFee;
        }

        public double getTotalWriteoffFee() {
            return totalWriteoffFee;
        }

        public double getWriteoffFee() {
            return writeoffFee;
        }

        public void setCommissionFee(double commissionFee) {
            this.commissionFee = commissionFee;
        }

        public void setDiscountFee(double discountFee) {
            this.discountFee = discountFee;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPointConsumed(int pointConsumed) {
            this.pointConsumed = pointConsumed;
        }

        public void setPointReward(int pointReward) {
            this.pointReward = pointReward;
        }

        public void setRefundFee(double refundFee) {
            this.refundFee = refundFee;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setSettlementFee(double settlementFee) {
            this.settlementFee = settlementFee;
        }

        public void setTaxFee(double taxFee) {
            this.taxFee = taxFee;
        }

        public void setTaxFeeRate(double taxFeeRate) {
            this.taxFeeRate = taxFeeRate;
        }

        public void setTotalRefundFee(double totalRefundFee) {
            this.totalRefundFee = totalRefundFee;
        }

        public void setTotalWriteoffFee(double totalWriteoffFee) {
            this.totalWriteoffFee = totalWriteoffFee;
        }

        public void setWriteoffFee(double writeoffFee) {
            this.writeoffFee = writeoffFee;
        }
    }
}
