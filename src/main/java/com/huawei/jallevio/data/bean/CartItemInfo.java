/*
 * Holds one shopping cart line: ids, quantity, prices, a type code, an invalid-cause code and many
 * flags for gifts, add-ons and shop or edit selection. The is* checks read the type code to tell
 * single items, bundles, gifts and add-ons apart. After subItems is set, classifySubItem sorts
 * each child by its type code into separate lists and sets the matching flags and gift-abnormal
 * states. delCartExtend then drops add-ons of one type from extendAccidentList, which
 * classifySubItem or init(CartItemInfo) fills. The edit fields tempQuantity and qty together give
 * the count returned by quantity(flag).
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.cart.entities.CartSbomInfo;

import android.text.TextUtils;

import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LogManager;
import unnamed.AppUtils2;

public class CartItemInfo implements Serializable {
    /**
     * A fixed serialization id means recompiling does not alter the id of serialized instances, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = -4333722205734910361L;

    private long mainSkuId;

    private long skuId;

    /**
     * Current count; quantity(flag) returns it for any flag other than 2 and subtracts it from
     * tempQuantity for flag 2.
     */
    private int qty;

    /**
     * 弹窗失败时传出去的qty
     */
    private int failDialogQty;

    /**
     * SKU名字
     */
    private String itemName;

    private String mainItemCode;

    private CartSbomInfo sbom;

    /**
     * 套餐下面的子项
     */
    private List<CartItemInfo> subItems = null;

    /**
     * 附属
     */
    private Extend extendItem;

    /**
     * 单价
     */
    private BigDecimal originalPrice;

    private String itemCode;

    private BigDecimal salePrice;

    /**
     * 小计
     */
    private BigDecimal subtotal;

    /**
     * 折扣价
     */
    private BigDecimal discount;

    /**
     * 失效原因，0 表示正常
     */
    private int invalidCauseReason = 1;

    private int invalidCauseLeftValue;

    private Long updateTime;

    /**
     * S0 / I / HE 单品
     * B 套餐
     * S1 延保附属
     * S6 意外保附属
     * S15 Care+
     * S13 附属
     * G 赠品
     * P 换新
     * DP 自定义套餐
     */
    private String itemType;

    private String itemId;

    private int viewItemType;
    /**
     * 商品是否勾选
     */
    private boolean selected;

    /**
     * Gets the G children that have no g_group attribute, through handleGift; their invalid causes
     * decide isGiftAbnormal.
     */
    private List<CartItemInfo> giftList = new ArrayList<>();

    /**
     * Gets the G children whose attrsMap has the key g_group; if any has a nonzero cause,
     * classifySubItem marks its zero-cause entries as -1.
     */
    private List<CartItemInfo> selectDiyGiftList = new ArrayList<>();

    /**
     * Gets S1, S6, S15 and S13 children from classifySubItem and copied entries from
     * init(CartItemInfo); delCartExtend removes S1, S6 or S15 entries.
     */
    private List<CartItemInfo> extendAccidentList = new ArrayList<>();

    /**
     * 换新套餐
     */
    private List<CartItemInfo> newBundleList = new ArrayList<>();

    private CartDIYPackageInfo packageInfoList;

    public CartDIYPackageInfo getPackageInfoList() {
        return packageInfoList;
    }

    public void setPackageInfoList(CartDIYPackageInfo packageInfoList) {
        this.packageInfoList = packageInfoList;
    }

    /**
     * 自定义套餐
     */
    private List<CartItemInfo> dpBundleList = new ArrayList<>();

    /**
     * 优选购子项（J）
     */
    private List<CartItemInfo> preferSkuList = new ArrayList<>();

    private int installmentFlag;

    /**
     * Widens the stored int to long; the setter takes an int, so values stay within int range.
     */
    public long getInstallmentFlag() {
        return installmentFlag;
    }

    public void setInstallmentFlag(int installmentFlag) {
        this.installmentFlag = installmentFlag;
    }

    /**
     * classifySubItem sets this to true when it finds an add-on child, but never sets it back to
     * false.
     */
    private boolean isHasextendAccidentPrd;

    private boolean isHasAccident;

    /**
     * handleGift sets this to true for each ordinary gift; nothing in classifySubItem clears it.
     */
    private boolean isHasGift;

    private boolean isGiftAbnormal; // 赠品是否异常，默认正常

    private boolean isSelectDiyGiftAbnormal;  // 自选赠品是否异常，默认正常

    /**
     * 存在自定义赠品
     */
    private boolean isHasDiyGift;

    /**
     * 自定义赠品是否选择
     */
    private boolean isHasSelectDiyGift;

    private boolean isHasNewPage;

    /**
     * 是否存在自定义套餐
     */
    private boolean isHasDiyPackage;

    private boolean isHasDPackageList;

    private boolean isOrdinaryPackage;

    private String sId;

    private ShopBaseInfoRespWrapper shopBaseInfoRespWrapper;

    private int shopStyle;

    /**
     * 记录店铺是否勾选
     */
    private boolean isShopSelect;

    /**
     * 记录编辑态店铺是否勾选
     */
    private boolean isShopEditSelect;

    public Extend getExtendItem() {
        return extendItem;
    }

    public void setExtendItem(Extend extendItem) {
        this.extendItem = extendItem;
    }

    /**
     * 自选赠品
     */
    private DIYGift diyGift;

    private TimingRushBuyRuleBean timingRushBuyRule;

    /**
     * handleGift checks this map for the key g_group; a null map puts the gift in the ordinary
     * list.
     */
    private HashMap<String, String> attrsMap;

    /**
     * 优惠信息
     */
    private List<PromotionRulesBean> promotionRules;

    private String productPageType;

    private String ruleId;

    public void setPromotionRules(List<PromotionRulesBean> promotionRules) {
        this.promotionRules = promotionRules;
    }

    public List<PromotionRulesBean> getPromotionRules() {
        return promotionRules;
    }

    public List<CouponCodeData> getCouponCodeDataLocal() {
        return couponCodeDataLocal;
    }

    public void setCouponCodeDataLocal(List<CouponCodeData> couponCodeDataLocal) {
        this.couponCodeDataLocal = couponCodeDataLocal;
    }

    private List<CouponCodeData> couponCodeDataLocal;

    public String getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }

    /**
     * 父商品活动标记
     */
    private String parentActivity;

    public DIYGift getDiyGift() {
        return diyGift;
    }

    public void setDiyGift(DIYGift diyGift) {
        this.diyGift = diyGift;
    }

    /**
     * 初始化数据
     */

    public void init(String itemName, BigDecimal originalPrice, BigDecimal salePrice, long mainSkuId, long skuId,
                     String itemCode, int invalidCauseReason, String itemType){
        // Only these eight fields are overwritten; qty, the child lists and every flag keep their
        // values, and the given cause replaces the default of 1.
        this.itemName = itemName;
        this.originalPrice = originalPrice;
        this.salePrice = salePrice;
        this.mainSkuId = mainSkuId;
        this.skuId = skuId;
        this.itemCode = itemCode;
        this.invalidCauseReason = invalidCauseReason;
        this.itemType = itemType;
    }


    /**
     * A null or non-numeric string makes Long.parseLong throw NumberFormatException, which is
     * logged, and mainSkuId keeps its earlier value.
     */
    public void initMainSkuId(String mainSkuId) {
        try {
            this.mainSkuId = Long.parseLong(mainSkuId);
        } catch (NumberFormatException exception) {
            LogManager.getLogger().logError("CartItemInfo", "initMainSkuId.NumberFormatException");
        }

    }

    /**
     * 初始化数据
     *
     */
    public void init(CartItemInfo cartItemInfo){
        // A null source leaves this object unchanged; otherwise three ids are copied and the
        // source's add-on entries are appended after any already held here.
        if (cartItemInfo!=null){
            this.itemCode = cartItemInfo.getItemCode();
            this.skuId = cartItemInfo.getSkuId();
            this.itemId = cartItemInfo.getItemId();

            // 初始化延保
            getExtendAccidentList().addAll(cartItemInfo.getExtendAccidentList());
        }
    }

    /**
     * 获得false --正常, true -- 异常
     */
    public boolean isGiftAbnormal() {
        return isGiftAbnormal;
    }

    public void setGiftAbnormal(boolean giftAbnormal) {
        isGiftAbnormal = giftAbnormal;
    }

    /**
     * @return true -- 异常 false -- 正常
     */
    public boolean isSelectDiyGiftAbnormal() {
        return isSelectDiyGiftAbnormal;
    }

    public void setSelectDiyGiftAbnormal(boolean selectDiyGiftAbnormal) {
        isSelectDiyGiftAbnormal = selectDiyGiftAbnormal;
    }

    public boolean isHasDPackageList() {
        return isHasDPackageList;
    }

    public void setHasDPackageList(boolean hasDPackageList) {
        isHasDPackageList = hasDPackageList;
    }

    public String getSid() {
        return sId;
    }

    public void setSid(String sId) {
        this.sId = sId;
    }

    public List<CartItemInfo> getSelectDiyGiftList() {
        return selectDiyGiftList;
    }

    public void setSelectDiyGiftList(List<CartItemInfo> selectDiyGiftList) {
        this.selectDiyGiftList = selectDiyGiftList;
    }

    public boolean isHasDiyGift() {
        return isHasDiyGift;
    }

    public void setHasDiyGift(boolean hasDiyGift) {
        isHasDiyGift = hasDiyGift;
    }

    public boolean isHasDiyPackage() {
        return isHasDiyPackage;
    }

    public void setHasDiyPackage(boolean hasDiyPackage) {
        isHasDiyPackage = hasDiyPackage;
    }

    public boolean isHasNewPage() {
        return isHasNewPage;
    }

    public void setHasNewPage(boolean hasNewPage) {
        isHasNewPage = hasNewPage;
    }

    public List<CartItemInfo> getDpBundleList() {
        return dpBundleList;
    }

    public void setDpBundleList(List<CartItemInfo> dpBundleList) {
        this.dpBundleList = dpBundleList;
    }

    public List<CartItemInfo> getNewBundleList() {
        return newBundleList;
    }

    public void setNewBundleList(List<CartItemInfo> newBundleList) {
        this.newBundleList = newBundleList;
    }

    public List<CartItemInfo> getExtendAccidentList() {
        return extendAccidentList;
    }

    public void setExtendAccidentList(List<CartItemInfo> extendAccidentList) {
        this.extendAccidentList = extendAccidentList;
    }

    /**
     * Sets three flags and the view type in one call; no list is read or changed.
     */
    public void set(boolean isHasextendAccidentPrd , boolean isHasAccident, boolean isHasGift, int viewItemType) {
        this.isHasextendAccidentPrd = isHasextendAccidentPrd;
        this.isHasAccident = isHasAccident;
        this.isHasGift = isHasGift;
        this.viewItemType = viewItemType;
    }

    public String getItemType() {
        // Null or empty becomes an empty string, so callers such as isCartItem can call equals on
        // the result without a null check.
        if (TextUtils.isEmpty(itemType)) {
            return "";
        }
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads the raw field, so a null type gives false; classifySubItem uses this to fill
     * preferSkuList.
     */
    public boolean isPrefer() {
        return "J".equals(itemType);
    }

    public List<CartItemInfo> getPreferSkuList() {
        return preferSkuList;
    }

    /**
     * True only for causes 1 to 6: for example 3 gives true, while 0, 7 and the -1 set by
     * classifySubItem give false.
     */
    public boolean isExceptionByPro() {
        return !(invalidCauseReason != 1 && invalidCauseReason != 2 && invalidCauseReason != 3 && invalidCauseReason != 4 && invalidCauseReason != 5 && invalidCauseReason != 6);
    }

    public boolean isInvalidCauseReasonOutTime() {
        // True for any nonzero cause, including the default 1 and the -1 that classifySubItem
        // assigns.
        return invalidCauseReason != 0;
    }

    /**
     * 是否是赠品
     *
     * @return
     */
    public boolean isGift() {
        return "G".equals(itemType);
    }


    /**
     * 单项商品
     *
     * @return
     */
    public boolean isCartItem() {
        return getItemType().equals("S0") || getItemType().equals("I")
                || getItemType().equals("HE");
    }

    /**
     * 套餐类型
     *
     * @return
     */
    public boolean isCartBundle() {
        if (getItemType().equals("B")) {
            return true;
        }
        return false;
    }

    /**
     * 延保附属
     *
     * @return
     */
    public boolean isExtendType() {
        // Null-safe because the literal is the receiver; the same holds for the S6 and S15 checks.
        return "S1".equals(itemType);
    }

    /**
     * 以旧换新
     *
     * @return
     */
    public boolean isNewBudle() {
        if (getItemType().equals("P")) {
            return true;
        }
        return false;
    }


    /**
     * 意外及损保附属
     *
     * @return
     */
    public boolean isAccidentType() {
        return "S6".equals(itemType);
    }


    /**
     * Care+ 附属
     *
     * @return
     */
    public boolean isCareUType() {
        return "S15".equals(itemType);
    }

    /**
     * 自定义套餐
     *
     * @return
     */
    public boolean isDPBudle() {
        if (getItemType().equals("DP")) {
            return true;
        }
        return false;
    }

    public int getInvalidCauseReason() {
        return invalidCauseReason;
    }

    public void setInvalidCauseReason(int invalidCauseReason) {
        this.invalidCauseReason = invalidCauseReason;
    }

    public int getInvalidCauseLeftValue() {
        return invalidCauseLeftValue;
    }

    public void setInvalidCauseLeftValue(int invalidCauseLeftValue) {
        this.invalidCauseLeftValue = invalidCauseLeftValue;
    }


    /**
     * flag 为 2 时返回临时数量与当前数量之差，否则返回当前数量
     *
     * @return
     */
    public int quantity(int flag) {
        // Example: tempQuantity 5 and qty 3 with flag 2 return 2; a negative result means the
        // edited count is below the current one.
        if (flag == 2) {
            return tempQuantity - qty;
        }
        return qty;
    }

    /**
     * Entries are appended to the lists already held, which are not cleared first, so each call
     * adds every matching child again.
     */
    public void classifySubItem() {
        // With null or empty subItems the whole body is skipped, so both abnormal flags and the
        // has-flags keep their earlier values.
        if (!AppUtils2.isListEmpty(subItems)) {
            for (CartItemInfo tempItemInfo : subItems) {
                LogManager.getLogger().logInfo("CartItemInfo ","classifySubItem:getItemType="+tempItemInfo.getItemType());
                // A gift child goes to exactly one of the two gift lists, depending on its
                // attributes.
                if(tempItemInfo.getItemType().equals("G")){
                    // 根据是否有自定义属性区分自选赠品与普通赠品
                    handleGift(tempItemInfo);
                }
                // The four add-on codes share one list; type codes are distinct, so each child
                // matches at most one of these independent checks.
                if (tempItemInfo.getItemType().equals("S1")
                        ||tempItemInfo.getItemType().equals("S6") || tempItemInfo.getItemType().equals("S15")
                        ||"S13".equals(tempItemInfo.getItemType())) {
                    setHasextendAccidentPrd(true);
                    extendAccidentList.add(tempItemInfo);
                }
                if (tempItemInfo.getItemType().equals("P")) {
                    setHasNewPage(true);
                    newBundleList.add(tempItemInfo);
                }
                // 自选定制套餐
                if (tempItemInfo.getItemType().equals("DP")) {
                    setHasDiyPackage(true);
                    dpBundleList.add(tempItemInfo);
                }
                // J children go to preferSkuList only; no has-flag is set for them.
                if (tempItemInfo.isPrefer()) {
                    preferSkuList.add(tempItemInfo);
                }
            }
            // 自选赠品异常的设置
            if(isHasAbnormalGift(selectDiyGiftList)){
                setSelectDiyGiftAbnormal(true);
                for (CartItemInfo giftItem : selectDiyGiftList) {
                    if(giftItem != null) {
                        if(giftItem.getInvalidCauseReason() == 0){
                            // 正常的自选赠品也标记为不可用
                            giftItem.setInvalidCauseReason(-1);
                        }
                    }
                }
            }else{
                setSelectDiyGiftAbnormal(false);
            }

            // Ordinary gifts only get the flag; unlike custom gifts, their causes are left
            // unchanged.
            setGiftAbnormal(isHasAbnormalGift(giftList));
        }
    }

    // 逻辑：过滤有没有 异常商品
    private boolean isHasAbnormalGift(List<CartItemInfo> lists){
        // A null or empty list gives false; null entries are skipped, and the first nonzero cause
        // returns true right away.
        if(!BaseUtils.isListEmpty(lists)){
            for (CartItemInfo item : lists) {
                if(item != null) {
                    if (item.getInvalidCauseReason() != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Flag 1 removes S1, flag 6 removes S6 and flag 15 removes S15; S13 entries and any other flag
     * leave the list unchanged.
     */
    private void removeExtend(int flag,CartItemInfo iteminfo){
        if(flag==1){//1是延保
            if(iteminfo.isExtendType()){
                extendAccidentList.remove(iteminfo);
            }
        }else if(flag==6){//6是意外
            if(iteminfo.isAccidentType()){
                extendAccidentList.remove(iteminfo);
            }
        }else if(flag==15){//15care+
            if(iteminfo.isCareUType()){
                extendAccidentList.remove(iteminfo);
            }
        }else{
            // Only logs; an unknown flag removes nothing.
            LogManager.getLogger().logDebug("CartItemInfo","enter none");
        }
    }

    /**
     * 删除附属，将对应类型的附属剔除掉
     */
    public void delCartExtend(int flag){
        // Every position is examined, walking a copy so removals do not shift the entries still to
        // be checked. Example: with [S1, S6, S1] and flag 1, both S1 entries are removed, leaving
        // [S6].
        if(!getExtendAccidentList().isEmpty()){
            for (CartItemInfo extendItemInfo : new ArrayList<>(extendAccidentList)) {
                removeExtend(flag,extendItemInfo);
            }
        }
    }

    /**
     * A null gift is ignored; custom gifts do not set isHasGift, isHasDiyGift or
     * isHasSelectDiyGift here.
     */
    private void handleGift(CartItemInfo giftItem){
        if(giftItem != null) {
            if (giftItem.getattrsMap() != null
                    && giftItem.getattrsMap().containsKey("g_group")) {
                // 自定义赠品
                selectDiyGiftList.add(giftItem);
                // 普通赠品
            } else {
                setHasGift(true);
                giftList.add(giftItem);
            }
        }
    }

    public String getMainItemCode() {
        return mainItemCode;
    }

    public void setMainItemCode(String mainItemCode) {
        this.mainItemCode = mainItemCode;
    }


    public long getMainSkuId() {
        return mainSkuId;
    }

    public void setMainSkuId(long mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getFailDialogQty() {
        return failDialogQty;
    }

    public void setFailDialogQty(int failDialogQty) {
        this.failDialogQty = failDialogQty;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public CartSbomInfo getSbom() {
        return sbom;
    }

    public void setSbom(CartSbomInfo sbom) {
        this.sbom = sbom;
    }

    public List<CartItemInfo> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<CartItemInfo> subItems) {
        this.subItems = subItems;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(int shopStyle) {
        this.shopStyle = shopStyle;
    }

    /**
     * Stores the given map reference, so later changes by the caller show through in handleGift's
     * g_group check.
     */
    public void setattrsMap(HashMap<String, String> attrsMap) {
        this.attrsMap = attrsMap;
    }

    public HashMap<String, String> getattrsMap() {
        return attrsMap;
    }

    @Override
    public String toString() {
        // The nested lists print each child's toString in turn, so output grows with the tree;
        // fields such as sId, diyGift and promotionRules are not included.
        return "CartItemInfo{mainSkuId=" + mainSkuId + ", skuId=" + skuId + ", qty=" + qty + ", failDialogQty="
                + failDialogQty + ", itemName='" + itemName + '\'' + ", mainItemCode='" + mainItemCode + '\'' + ", sbom="
                + sbom + ", subItems=" + subItems + ", extendItem=" + extendItem + ", originalPrice=" + originalPrice
                + ", itemCode='" + itemCode + '\'' + ", salePrice=" + salePrice + ", subtotal=" + subtotal
                + ", discount=" + discount + ", invalidCauseReason=" + invalidCauseReason + ", invalidCauseLeftValue="
                + invalidCauseLeftValue + ", updateTime=" + updateTime + ", itemType='" + itemType + '\'' + ", itemId='"
                + itemId + '\'' + ", viewItemType=" + viewItemType + ", selected=" + selected + ", giftList="
                + giftList + ", extendAccidentList=" + extendAccidentList + ", newBundleList=" + newBundleList
                + ", packageInfoList=" + packageInfoList + ", dpBundleList=" + dpBundleList
                + ", isHasextendAccidentPrd=" + isHasextendAccidentPrd + ", isHasAccident=" + isHasAccident
                + ", isHasGift=" + isHasGift + ", isHasNewPage=" + isHasNewPage + ", isHasDiyPackage=" + isHasDiyPackage
                + ", isHasDPackageList=" + isHasDPackageList + ", inEditSelect=" + inEditSelect + ", inEditChangeNum="
                + inEditChangeNum + ", tempQuantity=" + tempQuantity + ", minLimit=" + minLimit + ", attrsMap="
                + attrsMap + '}';
    }

    public boolean isInEditSelect() {
        return inEditSelect;
    }

    public void setInEditSelect(boolean inEditSelect) {
        this.inEditSelect = inEditSelect;
    }

    /**
     * Has the same effect as setInEditSelect.
     */
    public void resetInEditSelect(boolean inEditSelect) {
        this.inEditSelect = inEditSelect;
    }

    public boolean isInEditChangeNum() {
        return inEditChangeNum;
    }

    public void resetInEditChangeNum(boolean inEditChangeNum) {
        this.inEditChangeNum = inEditChangeNum;
    }

    public int getTempQuantity() {
        return  tempQuantity;
    }

    /**
     * quantity(2) reads this against qty, so set it before asking for the difference.
     */
    public void setTempQuantity(int tempQuantity) {
        this.tempQuantity = tempQuantity;
    }

    private boolean inEditSelect = false;

    private boolean inEditChangeNum = false;

    private int tempQuantity = 0;

    private int minLimit = 0;

    /** ----------------------gift ---------------------------- **/


    public boolean isHasSelectDiyGift() {
        return isHasSelectDiyGift;
    }

    public void setHasSelectDiyGift(boolean hasSelectDiyGift) {
        isHasSelectDiyGift = hasSelectDiyGift;
    }

    public boolean isHasGift() {
        return isHasGift;
    }

    public void setHasGift(boolean hasGift) {
        isHasGift = hasGift;
    }

    public boolean isShopEditSelect() {
        return isShopEditSelect;
    }

    public void setShopEditSelect(boolean shopEditSelect) {
        isShopEditSelect = shopEditSelect;
    }

    public boolean isShopSelect() {
        return isShopSelect;
    }

    public void setShopSelect(boolean shopSelect) {
        isShopSelect = shopSelect;
    }

    public ShopBaseInfoRespWrapper getShopBaseInfoRespWrapper() {
        return shopBaseInfoRespWrapper;
    }

    public void setShopBaseInfoRespWrapper(ShopBaseInfoRespWrapper shopBaseInfoRespWrapper) {
        this.shopBaseInfoRespWrapper = shopBaseInfoRespWrapper;
    }

    /**-------------------accident --------------------*/
    public boolean isHasextendAccidentPrd(){
        return isHasextendAccidentPrd;
    }
    public void setHasextendAccidentPrd(boolean hasextendAccidentPrd){
        isHasextendAccidentPrd=hasextendAccidentPrd;
    }
    public boolean isHasAccident() {
        return isHasAccident;
    }
    public void setHasAccident(boolean hasAccident) {
        isHasAccident = hasAccident;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isOrdinaryPackage() {
        return isOrdinaryPackage;
    }

    public void setOrdinaryPackage(boolean ordinaryPackage) {
        isOrdinaryPackage = ordinaryPackage;
    }

    public List<CartItemInfo> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartItemInfo> giftList) {
        this.giftList = giftList;
    }

    public String getProductPageType() {
        return productPageType;
    }

    public void setProductPageType(String productPageType) {
        this.productPageType = productPageType;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public TimingRushBuyRuleBean getTimingRushBuyRule() {
        return timingRushBuyRule;
    }

    public void setTimingRushBuyRule(TimingRushBuyRuleBean timingRushBuyRule) {
        this.timingRushBuyRule = timingRushBuyRule;
    }
}
