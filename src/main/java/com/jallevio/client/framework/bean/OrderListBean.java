/*
 * Mutable holder for one order: header fields such as codes, dates, portals, types and statuses,
 * the nested OrdBaseExtBean and OrdBaseFeeBean, and lists of items, payments, shipments, refunds
 * and unshipped products. Every accessor reads or writes a field directly, with no checks or
 * conversion, so nested objects and lists are shared by reference between this bean and its
 * callers. Nothing is derived: totals and counts are whatever was last set.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

public class OrderListBean {

    private String beCode;
    private CheckRmaResultInfoBean checkRmaResultInfo;
    /**
     * Dates and the cutdown time are kept as strings, so any comparison or countdown needs parsing
     * by the caller.
     */
    private String cutdownTime;
    private String deliveryMode;
    /**
     * includeFeeAmountTotal is an int while paymentAmountTotal is a double, so mixing them in
     * arithmetic promotes the int to double.
     */
    private int includeFeeAmountTotal;
    private String invoiceType;
    /**
     * Stored as an int, not a boolean; this class gives no meaning to its values.
     */
    private int isSplitShipment;
    /**
     * Both nested beans are null until set, so callers must check before reading their fields.
     */
    private OrdBaseExtBean ordBaseExt;
    private OrdBaseFeeBean ordBaseFee;
    private String orderCode;
    private String orderDate;
    private String orderPortal;
    private String orderSubPortal;
    private String orderType;
    private double paymentAmountTotal;
    private String paymentMode;
    /**
     * paymentStatus and status are separate ints that default to 0; neither is updated from the
     * other.
     */
    private int paymentStatus;
    private String refId;
    private String refType;
    private String shopCode;
    private int status;
    private String updateDate;
    private String userId;
    /**
     * The item and payment lists keep their element types, so entries come back as OrdItemListBean
     * and OrdPaymentListBean without casts.
     */
    private List<OrdItemListBean> ordItemList;
    private List<OrdPaymentListBean> ordPaymentList;
    /**
     * The shipment and refund lists use a wildcard element type: their getters yield elements only
     * as Object, and their setters accept a list of any type.
     */
    private List<?> ordShipmentList;
    private List<?> refundList;
    /**
     * Null until set, like every list here; an empty list and a missing one are distinct states.
     */
    private List<UnShipProductListBean> unShipProductList;

    public String getBeCode() {
        return beCode;
    }

    public CheckRmaResultInfoBean getCheckRmaResultInfo() {
        return checkRmaResultInfo;
    }

    public String getCutdownTime() {
        return cutdownTime;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public int getIncludeFeeAmountTotal() {
        return includeFeeAmountTotal;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public int getIsSplitShipment() {
        return isSplitShipment;
    }

    public OrdBaseExtBean getOrdBaseExt() {
        return ordBaseExt;
    }

    public OrdBaseFeeBean getOrdBaseFee() {
        return ordBaseFee;
    }

    /**
     * Returns the stored list itself, or null when it was never set; adding to it changes this
     * order's items.
     */
    public List<OrdItemListBean> getOrdItemList() {
        return ordItemList;
    }

    public List<OrdPaymentListBean> getOrdPaymentList() {
        return ordPaymentList;
    }

    public List<?> getOrdShipmentList() {
        return ordShipmentList;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderPortal() {
        return orderPortal;
    }

    public String getOrderSubPortal() {
        return orderSubPortal;
    }

    public String getOrderType() {
        return orderType;
    }

    public double getPaymentAmountTotal() {
        return paymentAmountTotal;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    public List<?> getRefundList() {
        return refundList;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getStatus() {
        return status;
    }

    public List<UnShipProductListBean> getUnShipProductList() {
        return unShipProductList;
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

    public void setCheckRmaResultInfo(CheckRmaResultInfoBean checkRmaResultInfo) {
        this.checkRmaResultInfo = checkRmaResultInfo;
    }

    public void setCutdownTime(String cutdownTime) {
        this.cutdownTime = cutdownTime;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setIncludeFeeAmountTotal(int includeFeeAmountTotal) {
        this.includeFeeAmountTotal = includeFeeAmountTotal;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setIsSplitShipment(int isSplitShipment) {
        this.isSplitShipment = isSplitShipment;
    }

    public void setOrdBaseExt(OrdBaseExtBean ordBaseExt) {
        this.ordBaseExt = ordBaseExt;
    }

    public void setOrdBaseFee(OrdBaseFeeBean ordBaseFee) {
        this.ordBaseFee = ordBaseFee;
    }

    public void setOrdItemList(List<OrdItemListBean> ordItemList) {
        this.ordItemList = ordItemList;
    }

    public void setOrdPaymentList(List<OrdPaymentListBean> ordPaymentList) {
        this.ordPaymentList = ordPaymentList;
    }

    /**
     * Any List is accepted here because of the wildcard; nothing checks what the elements are.
     */
    public void setOrdShipmentList(List<?> ordShipmentList) {
        this.ordShipmentList = ordShipmentList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderPortal(String orderPortal) {
        this.orderPortal = orderPortal;
    }

    public void setOrderSubPortal(String orderSubPortal) {
        this.orderSubPortal = orderSubPortal;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * No rounding or scale is applied; the double is stored exactly as passed.
     */
    public void setPaymentAmountTotal(double paymentAmountTotal) {
        this.paymentAmountTotal = paymentAmountTotal;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setRefundList(List<?> refundList) {
        this.refundList = refundList;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Any int is accepted; no status range is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnShipProductList(List<UnShipProductListBean> unShipProductList) {
        this.unShipProductList = unShipProductList;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
