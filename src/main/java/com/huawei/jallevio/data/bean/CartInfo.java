package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;

/**
 * cartInfo
 */
public class CartInfo {
    /**
     * Public, and also reached through isNeedRequestOthers and setNeedRequestOthers. All three
     * share this one value.
     */
    public boolean needRequestOthers;

    // 当前购物车key
    private List<String> cartItemIdList = new ArrayList<>();

    // 购物车中全部商品信息
    private List<CartItemInfo> itemInfos;

    // 购物车选中的商品信息
    private List<CartItemInfo> checkedItems = new ArrayList<>();

    // 商品sbom码列表
    private List<String> mainSbomCodeList = new ArrayList<>();

    /**
     * Kept apart from resultCode. Only the int constructor, obtainErrorCode and resetErrorCode
     * touch it.
     */
    private int errorCode;

    // 商品总数量
    private int totalNumber;

    // 本阶段，返回给用户选择的所有数量，比如有4件商品，每件2个，（1-5件）不勾选第一个：商品总数为8，本阶段可选择数为6，即：每件最新可选择为5个
    private int originalTotalNumber;

    // 原价
    private BigDecimal originalPrice;

    // 折扣优惠金额
    private BigDecimal discount;

    // 实付
    private BigDecimal cashPay;

    // 该购物车，返回码
    private int resultCode;

    // 本阶段，当前所有商品整件限售总数=1。如果小于1，表示需要用户继续修改数量(因为限售后数量为0)
    private boolean isAllPrdLimit = true;

    private boolean isAddToCart = false;

    private boolean isUpdateDiyGift = false;

    // 旧版本字段结构
    private QuerySbomDIYPackageResp querySbomDIYPackageResp;

    public CartInfo() {
    }

    /**
     * Builds a cart that carries only an error code. itemInfos stays unset, so isExceptionState is
     * decided by an unset list.
     */
    public CartInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * addCheckedItems
     *
     * @param item parameter
     */
    public void addCheckedItems(CartItemInfo item) {
        // Appends to whichever list checkedItems holds now. After setCheckedItems, the list passed
        // in is the one that grows.
        checkedItems.add(item);
    }

    /**
     * getCartItemIdList
     *
     * @return List<String>
     */
    public List<String> getCartItemIdList() {
        // The live list is returned, so callers share it with this cart.
        return cartItemIdList;
    }

    /**
     * 实付金额
     *
     * @return BigDecimal
     */
    public BigDecimal getCashPay() {
        return cashPay;
    }

    /**
     * 所有选中的现在信息
     *
     * @return List<CartItemInfo>
     */
    public List<CartItemInfo> getCheckedItems() {
        return checkedItems;
    }

    /**
     * 折扣
     *
     * @return BigDecimal
     */
    public BigDecimal getDiscount() {
        return discount;
    }

    /**
     * 所有类型的商品
     *
     * @return List<CartItemInfo>
     */
    public List<CartItemInfo> getItemInfos() {
        return itemInfos;
    }

    /**
     * 所有可以参与达人购主意参数
     *
     * @return List<String>
     */
    public List<String> getMainSbomCodeList() {
        return mainSbomCodeList;
    }

    /**
     * 原价
     *
     * @return BigDecimal
     */
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    /**
     * 原始数量
     *
     * @return int
     */
    public int getOriginalTotalNumber() {
        return originalTotalNumber;
    }

    /**
     * 旧版本数据结构
     *
     * @return QuerySbomDIYPackageResp
     */
    public QuerySbomDIYPackageResp getQuerySbomDIYPackageResp() {
        return querySbomDIYPackageResp;
    }

    /**
     * 获取返回码
     *
     * @return int
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 商品总件数
     *
     * @return int
     */
    public int getTotalNumber() {
        return totalNumber;
    }

    /**
     * isAddToCart
     *
     * @return boolean
     */
    public boolean isAddToCart() {
        return isAddToCart;
    }

    /**
     * 所有产品均已限售
     *
     * @return boolean
     */
    public boolean isAllPrdLimit() {
        return isAllPrdLimit;
    }

    /**
     * 是否是异常场景,没有要展示的数据
     *
     * @return boolean
     */
    public boolean isExceptionState() {
        // Decided by itemInfos alone. checkedItems, totals and prices are not looked at.
        return AppUtils2.isListEmpty(itemInfos);
    }

    /**
     * 是否需要重新请求平移后购物车
     *
     * @return boolean
     */
    public boolean isNeedRequestOthers() {
        return needRequestOthers;
    }

    /**
     * 是否更新赠品
     *
     * @return boolean
     */
    public boolean isUpdateDiyGift() {
        return isUpdateDiyGift;
    }

    /**
     * 获取错误码
     *
     * @return 错误码值
     */
    public int obtainErrorCode() {
        return errorCode;
    }

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     */
    public void resetErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置isAddToCart
     *
     * @param addToCart boolean
     */
    public void setAddToCart(boolean addToCart) {
        isAddToCart = addToCart;
    }

    /**
     * 设置是否全部产品都已限售
     *
     * @param allPrdLimit boolean
     */
    public void setAllPrdLimit(boolean allPrdLimit) {
        // isAllPrdLimit starts as true, so a cart that is never given a value counts as all
        // limited.
        isAllPrdLimit = allPrdLimit;
    }

    /**
     * 设置cartItemId
     *
     * @param cartItemId String
     */
    public void setCartItemId(String cartItemId) {
        // Appends rather than replaces, despite the name. Repeated ids are all kept, in call
        // order.
        cartItemIdList.add(cartItemId);
    }

    /**
     * 设置cashPay
     *
     * @param cashPay BigDecimal
     */
    public void setCashPay(BigDecimal cashPay) {
        this.cashPay = cashPay;
    }

    /**
     * 设置checkItem
     *
     * @param checkedItems List<CartItemInfo>
     */
    public void setCheckedItems(List<CartItemInfo> checkedItems) {
        // Replaces the default list. Later addCheckedItems calls add to the list passed in here.
        this.checkedItems = checkedItems;
    }

    /**
     * 设置discount
     *
     * @param discount BigDecimal
     */
    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    /**
     * 设置itemInfo
     *
     * @param itemInfos List<CartItemInfo>
     */
    public void setItemInfos(List<CartItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }

    /**
     * 设置mainSbomCodeList
     *
     * @param mainSbomCodeList List<String>
     */
    public void setMainSbomCodeList(List<String> mainSbomCodeList) {
        // Replaces the default list. Later setSbomCodes calls add to the list passed in here.
        this.mainSbomCodeList = mainSbomCodeList;
    }

    /**
     * 设置是否需要重新请求平移后购物车
     *
     * @param needRequestOthers boolean
     */
    public void setNeedRequestOthers(boolean needRequestOthers) {
        this.needRequestOthers = needRequestOthers;
    }

    /**
     * 设置originalPrice
     *
     * @param originalPrice BigDecimal
     */
    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 设置originalTotalNumber
     *
     * @param originalTotalNumber int
     */
    public void setOriginalTotalNumber(int originalTotalNumber) {
        this.originalTotalNumber = originalTotalNumber;
    }

    /**
     * querySbomDIYPackageResp
     *
     * @param diyPackageResp QuerySbomDIYPackageResp
     */
    public void setQuerySbomDIYPackageResp(QuerySbomDIYPackageResp diyPackageResp) {
        querySbomDIYPackageResp = diyPackageResp;
    }

    /**
     * 设置返回码
     *
     * @param resultCode int
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 购物车可以和达人购买的参数
     *
     * @param sbomCode String
     */
    public void setSbomCodes(String sbomCode) {
        // Appends one code to mainSbomCodeList. Duplicates are kept, in call order.
        mainSbomCodeList.add(sbomCode);
    }

    /**
     * 商品总件数
     *
     * @param totalNumber int
     */
    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * 是否更新赠品
     *
     * @param isUpdateDiyGift boolean
     */
    public void setUpdateDiyGift(boolean isUpdateDiyGift) {
        this.isUpdateDiyGift = isUpdateDiyGift;
    }

    @Override
    public String toString() {
        // Prints only the class name, so no items, codes or amounts appear in logs.
        return "CartInfo";
    }
}
