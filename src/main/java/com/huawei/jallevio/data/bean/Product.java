/*
 * Describes one product line of an order: order and product codes, SKU and main SKU, name and
 * photo, quantity, prices, discounts, points, tax data, return status and refund amount. It also
 * carries string lists for sub-order products, gifts and extensions. It holds data only: every
 * method is a plain getter or setter with no checks or conversions. Field names are all lowercase
 * while the accessors use camel case, so Java serialization sees the lowercase names.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product
 * 订单列表详情
 */
public class Product implements Serializable {
    /**
     * Fixed serialization id; changing it stops previously serialized objects from being read
     * back.
     */
    private static final long serialVersionUID = 2174844825352797401L;

    /**
     * 订单编码
     */
    private String ordercode;

    /**
     * 订单商品编码
     */
    private String orderproductcode;

    /**
     * 销售类型
     */
    private int salestype;

    /**
     * 小图路径
     */
    private String photopath;

    /**
     * 商品类型
     */
    private String producttype;

    /**
     * 积分抵扣金额
     */
    private int petaldiscount;

    /**
     * 商品名称
     */
    private String name;

    /**
     * PMS 商品类型
     */
    private int pmsproducttype;

    /**
     * 总折扣
     */
    private int totaldiscount;

    /**
     * 商品sku编码
     */
    private String skucode;

    /**
     * 包含的子商品订单信息
     */
    private List<String> suborderproductinfos;

    /**
     * 商品属性描述
     */
    private String skuattrvals;

    /**
     * 退货标示
     */
    private int returnstatus;

    /**
     * 退款金额
     */
    private double refundamount;

    /**
     * 数量
     */
    private int quantity;

    /**
     * 积分
     */
    private int point;

    /**
     * 赠品
     */
    private List<String> prdgiftlist;

    /**
     * 主商品SKU
     */
    private String mainskucode;

    /**
     * 图片名称
     */
    private String photoname;

    /**
     * 成交价
     */
    private double saleprice;

    /**
     * 商品Id
     */
    private int productid;

    /**
     * 父订单商品编码
     */
    private String parentproductcode;
    /**
     * Tax code as text; stored and returned unchanged.
     */
    private String taxcode;
    private String attribute;
    private String bundlecode;
    /**
     * A double like refundamount, saleprice and orderprice, while the discount and point fields
     * are ints; no rounding happens here.
     */
    private double amountswrittenoff;
    private double orderprice;
    /**
     * Null until set; its elements are plain strings with no structure parsed here.
     */
    private List<String> extendlists;
    /**
     * Read and written through getEnterPriceActivityId and setEnterPriceActivityId, whose camel
     * case splits the name differently from the field.
     */
    private int enterpriceactivityid;
    /**
     * The int tax and taxrate get no scaling, so whatever unit the data uses is kept as is.
     */
    private int tax;
    private int taxrate;

    /**
     * 0.0 when never set.
     */
    public double getAmountsWrittenOff() {
        return amountswrittenoff;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getBundleCode() {
        return bundlecode;
    }

    public int getEnterPriceActivityId() {
        return enterpriceactivityid;
    }

    /**
     * Returns the stored reference, null if never set, so callers must check before iterating; the
     * other list getters behave the same way.
     */
    public List<String> getExtendLists() {
        return extendlists;
    }

    public String getMainSkuCode() {
        return mainskucode;
    }

    public String getName() {
        return name;
    }

    public String getOrderCode() {
        return ordercode;
    }

    public double getOrderPrice() {
        return orderprice;
    }

    public String getOrderProductCode() {
        return orderproductcode;
    }

    public String getParentProductCode() {
        return parentproductcode;
    }

    public int getPetalDiscount() {
        return petaldiscount;
    }

    public String getPhotoName() {
        return photoname;
    }

    public String getPhotoPath() {
        return photopath;
    }

    public int getPmsProductType() {
        return pmsproducttype;
    }

    public int getPoint() {
        return point;
    }

    public List<String> getPrdGiftList() {
        return prdgiftlist;
    }

    public String getProductType() {
        return producttype;
    }

    /**
     * Lowercase id in the name, unlike the other accessors; callers must use this exact spelling,
     * matched by setProductid.
     */
    public int getProductid() {
        return productid;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRefundAmount() {
        return refundamount;
    }

    /**
     * Int flag returned as stored; its values are not interpreted in this class.
     */
    public int getReturnStatus() {
        return returnstatus;
    }

    public double getSalePrice() {
        return saleprice;
    }

    public int getSalesType() {
        return salestype;
    }

    public String getSkuAttrVals() {
        return skuattrvals;
    }

    public String getSkuCode() {
        return skucode;
    }

    public List<String> getSubOrderProductInfos() {
        return suborderproductinfos;
    }

    public int getTax() {
        return tax;
    }

    public String getTaxCode() {
        return taxcode;
    }

    public int getTaxRate() {
        return taxrate;
    }

    public int getTotalDiscount() {
        return totaldiscount;
    }

    public void setAmountsWrittenOff(double amountswrittenoff) {
        this.amountswrittenoff = amountswrittenoff;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setBundleCode(String bundlecode) {
        this.bundlecode = bundlecode;
    }

    public void setEnterPriceActivityId(int enterpriceactivityid) {
        this.enterpriceactivityid = enterpriceactivityid;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through this
     * object; the other list setters do the same.
     */
    public void setExtendLists(List<String> extendlists) {
        this.extendlists = extendlists;
    }

    public void setMainSkuCode(String mainskucode) {
        this.mainskucode = mainskucode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCode(String ordercode) {
        this.ordercode = ordercode;
    }

    public void setOrderPrice(double orderprice) {
        this.orderprice = orderprice;
    }

    public void setOrderProductCode(String orderproductcode) {
        this.orderproductcode = orderproductcode;
    }

    public void setParentProductCode(String parentproductcode) {
        this.parentproductcode = parentproductcode;
    }

    public void setPetalDiscount(int petaldiscount) {
        this.petaldiscount = petaldiscount;
    }

    public void setPhotoName(String photoname) {
        this.photoname = photoname;
    }

    public void setPhotoPath(String photopath) {
        this.photopath = photopath;
    }

    public void setPmsProductType(int pmsproducttype) {
        this.pmsproducttype = pmsproducttype;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPrdGiftList(List<String> prdgiftlist) {
        this.prdgiftlist = prdgiftlist;
    }

    public void setProductType(String producttype) {
        this.producttype = producttype;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRefundAmount(double refundamount) {
        this.refundamount = refundamount;
    }

    public void setReturnStatus(int returnstatus) {
        this.returnstatus = returnstatus;
    }

    public void setSalePrice(double saleprice) {
        this.saleprice = saleprice;
    }

    public void setSalesType(int salestype) {
        this.salestype = salestype;
    }

    public void setSkuAttrVals(String skuattrvals) {
        this.skuattrvals = skuattrvals;
    }

    public void setSkuCode(String skucode) {
        this.skucode = skucode;
    }

    public void setSubOrderProductInfos(List<String> suborderproductinfos) {
        this.suborderproductinfos = suborderproductinfos;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public void setTaxCode(String taxcode) {
        this.taxcode = taxcode;
    }

    /**
     * Stored as the given int, with no range check.
     */
    public void setTaxRate(int taxrate) {
        this.taxrate = taxrate;
    }

    public void setTotalDiscount(int totaldiscount) {
        this.totaldiscount = totaldiscount;
    }
}
