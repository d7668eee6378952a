/*
 * Holds the details of one order as a plain Serializable data holder: each field is private and
 * reached only through a matching getter and setter that read or write it directly, with no
 * validation, conversion or computed value. Amounts and counts are split across int, double and
 * boxed Integer types, times are kept as untouched strings, and the product lines sit in a list
 * held by reference. No order of calls is required; any field never set keeps its Java default of
 * 0, 0.0, false or null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable and declares no readObject or writeObject, so Java's default
 * serialization writes every instance field, including the product list and each of its elements;
 * if an element's class is not serializable, writing the bean fails with NotSerializableException.
 */
public class OrderDetailInfoBean implements Serializable {
    /**
     * Fixed version id: while it stays the same, a stream written before a field was added still
     * deserializes, with the new field taking its default. A field whose type no longer matches
     * the stream raises InvalidClassException, and changing this number makes every older stream
     * unreadable.
     */
    private static final long serialVersionUID = 4287357490483224921L;
    /**
     * The String fields from here on are stored exactly as given; null and empty strings are both
     * accepted and stay distinct.
     */
    private String activityId;

    private String attribute;

    /**
     * cancelTimeLimit and payTimeLimit are bare ints that carry no unit in this class, and an
     * unset value reads as 0.
     */
    private int cancelTimeLimit;

    private double cashPay;

    private String changeInvoiceAppCode;

    private int codFee;

    private int codFeeTax;

    private int codFeeTaxRate;

    private String couponCode;

    /**
     * couponDeduct is an int while discount and preferentialPrice are doubles; mixing them in one
     * expression promotes the int to double, so 10 + 2.5 gives 12.5.
     */
    private int couponDeduct;

    private String couponType;

    private String createTime;

    private String custMessage;

    private int deliveryFee;

    private int deliveryFeeTax;

    private int deliveryFeeTaxRate;

    private String deliveryTaxCode;

    private double depositAmount;

    private double discount;

    private String internalComment;

    private int invValue;

    private String invoiceComment;

    private String invoiceTitle;

    /**
     * The is-prefixed fields from here to isUseCoupon are ints, not booleans, so any int can be
     * stored and read back; the class gives no meaning to 0 or 1, and code testing them must
     * compare against the exact values its producer uses.
     */
    private int isCancelApply;

    private int isCod;

    private int isDeliveryFree;

    private int isSelfPickup;

    private int isSplitShipment;

    private int isUseCoupon;

    private double netPrice;

    private String note;

    private String orderCode;

    private String orderFinishTime;

    /**
     * orderId is a primitive int, so an order whose id was never set reads as 0 rather than null,
     * and callers cannot tell that apart from a real 0.
     */
    private int orderId;

    private int orderSource;

    private int orderStatus;

    private int orderSubType;

    private String orderTime;

    private String parentOrderCode;

    private int payTimeLimit;

    private double paymentAmount;

    private String paymentMethod;

    private int paymentStatus;

    private String paymentTime;

    private int paymentType;

    private int petalPay;

    private int pointPay;

    private double preferentialPrice;

    /**
     * Starts as null, not an empty list, until setProductList is called, so code that iterates it
     * must check for null first.
     */
    private List<ProductListBean> productList;

    private String relateOrderCode;

    private String rootCode;

    private String seCode;

    private String settlementTime;

    private String shopCode;

    private int subStatus;

    private int taxAmount;

    private String taxpayerIdentityNum;

    private int titleType;

    private int totalFreeTaxAmount;

    private double totalOriginalPrice;

    private String updateTime;

    private String userId;

    private String invoiceSendMobile;

    private String invoiceSendEmail;

    /**
     * The only boolean field; it defaults to false, and its getter follows the isX naming pattern
     * rather than getX.
     */
    private boolean showDelButton;

    /**
     * point and orderType are boxed Integers, so unlike the int fields they can hold null, which
     * keeps "never set" distinct from 0.
     */
    private Integer point;

    private Integer orderType;

    /**
     * The Integer is returned as stored. If a caller assigns the result to an int, Java unboxes
     * it, and a null value then throws NullPointerException at that caller.
     */
    public Integer getOrderType() {
        return orderType;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getInvoiceComment() {
        return invoiceComment;
    }

    public void setInvoiceComment(String invoiceComment) {
        this.invoiceComment = invoiceComment;
    }

    public double getCashPay() {
        return cashPay;
    }

    public int getPetalPay() {
        return petalPay;
    }

    public void setPetalPay(int petalPay) {
        this.petalPay = petalPay;
    }

    /**
     * Takes any double, including negative values, NaN or infinity, because no range check is
     * made.
     */
    public void setCashPay(double cashPay) {
        this.cashPay = cashPay;
    }

    public String getChangeInvoiceAppCode() {
        return changeInvoiceAppCode;
    }

    public void setChangeInvoiceAppCode(String changeInvoiceAppCode) {
        this.changeInvoiceAppCode = changeInvoiceAppCode;
    }

    /**
     * Reads the stored flag directly, so it stays false unless setShowDelButton(true) has been
     * called.
     */
    public boolean isShowDelButton() {
        return showDelButton;
    }

    public void setShowDelButton(boolean showDelButton) {
        this.showDelButton = showDelButton;
    }

    public String getInvoiceSendMobile() {
        return invoiceSendMobile;
    }

    public void setInvoiceSendMobile(String invoiceSendMobile) {
        this.invoiceSendMobile = invoiceSendMobile;
    }

    public String getInvoiceSendEmail() {
        return invoiceSendEmail;
    }

    public void setInvoiceSendEmail(String invoiceSendEmail) {
        this.invoiceSendEmail = invoiceSendEmail;
    }

    public int getPayTimeLimit() {
        return payTimeLimit;
    }

    public void setPayTimeLimit(int payTimeLimit) {
        this.payTimeLimit = payTimeLimit;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getCancelTimeLimit() {
        return cancelTimeLimit;
    }

    public void setCancelTimeLimit(int cancelTimeLimit) {
        this.cancelTimeLimit = cancelTimeLimit;
    }

    public int getCodFee() {
        return codFee;
    }

    public void setCodFee(int codFee) {
        this.codFee = codFee;
    }

    public int getCodFeeTax() {
        return codFeeTax;
    }

    public void setCodFeeTax(int codFeeTax) {
        this.codFeeTax = codFeeTax;
    }

    public int getCodFeeTaxRate() {
        return codFeeTaxRate;
    }

    public void setCodFeeTaxRate(int codFeeTaxRate) {
        this.codFeeTaxRate = codFeeTaxRate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponDeduct() {
        return couponDeduct;
    }

    public void setCouponDeduct(int couponDeduct) {
        this.couponDeduct = couponDeduct;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Times such as createTime are plain strings with no parsing or format check here, so a
     * malformed value is kept as given and any parsing error surfaces only in whichever code
     * parses it later.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustMessage() {
        return custMessage;
    }

    public void setCustMessage(String custMessage) {
        this.custMessage = custMessage;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getDeliveryFeeTax() {
        return deliveryFeeTax;
    }

    public void setDeliveryFeeTax(int deliveryFeeTax) {
        this.deliveryFeeTax = deliveryFeeTax;
    }

    public int getDeliveryFeeTaxRate() {
        return deliveryFeeTaxRate;
    }

    public void setDeliveryFeeTaxRate(int deliveryFeeTaxRate) {
        this.deliveryFeeTaxRate = deliveryFeeTaxRate;
    }

    public String getDeliveryTaxCode() {
        return deliveryTaxCode;
    }

    public void setDeliveryTaxCode(String deliveryTaxCode) {
        this.deliveryTaxCode = deliveryTaxCode;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getInternalComment() {
        return internalComment;
    }

    public void setInternalComment(String internalComment) {
        this.internalComment = internalComment;
    }

    public int getInvValue() {
        return invValue;
    }

    public void setInvValue(int invValue) {
        this.invValue = invValue;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getIsCancelApply() {
        return isCancelApply;
    }

    public void setIsCancelApply(int isCancelApply) {
        this.isCancelApply = isCancelApply;
    }

    public int getIsCod() {
        return isCod;
    }

    public void setIsCod(int isCod) {
        this.isCod = isCod;
    }

    public int getIsDeliveryFree() {
        return isDeliveryFree;
    }

    public void setIsDeliveryFree(int isDeliveryFree) {
        this.isDeliveryFree = isDeliveryFree;
    }

    public int getIsSelfPickup() {
        return isSelfPickup;
    }

    public void setIsSelfPickup(int isSelfPickup) {
        this.isSelfPickup = isSelfPickup;
    }

    public int getIsSplitShipment() {
        return isSplitShipment;
    }

    public void setIsSplitShipment(int isSplitShipment) {
        this.isSplitShipment = isSplitShipment;
    }

    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(int isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    /**
     * netPrice is a double like paymentAmount and totalOriginalPrice; this class never derives one
     * from the others, so keeping them consistent is up to whoever sets them.
     */
    public double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(double netPrice) {
        this.netPrice = netPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getParentOrderCode() {
        return parentOrderCode;
    }

    public void setParentOrderCode(String parentOrderCode) {
        this.parentOrderCode = parentOrderCode;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPointPay() {
        return pointPay;
    }

    public void setPointPay(int pointPay) {
        this.pointPay = pointPay;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * therefore changes this bean's list, and null comes back if no list was set.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so changes the caller later makes
     * to that list show through getProductList.
     */
    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public String getRelateOrderCode() {
        return relateOrderCode;
    }

    public void setRelateOrderCode(String relateOrderCode) {
        this.relateOrderCode = relateOrderCode;
    }

    public String getRootCode() {
        return rootCode;
    }

    public void setRootCode(String rootCode) {
        this.rootCode = rootCode;
    }

    public String getSeCode() {
        return seCode;
    }

    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    /**
     * taxAmount and totalFreeTaxAmount are ints, so they cannot hold fractional values, unlike the
     * double amounts such as totalOriginalPrice.
     */
    public int getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(int taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxpayerIdentityNum() {
        return taxpayerIdentityNum;
    }

    public void setTaxpayerIdentityNum(String taxpayerIdentityNum) {
        this.taxpayerIdentityNum = taxpayerIdentityNum;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public int getTotalFreeTaxAmount() {
        return totalFreeTaxAmount;
    }

    public void setTotalFreeTaxAmount(int totalFreeTaxAmount) {
        this.totalFreeTaxAmount = totalFreeTaxAmount;
    }

    /**
     * A double total can carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004,
     * so exact equality checks on such totals can fail where a tolerance would not.
     */
    public double getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(double totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Like every other setter here, this stores the argument directly, so passing null clears the
     * field.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
