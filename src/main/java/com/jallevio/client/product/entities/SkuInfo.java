/*
 * Holds the data for one product SKU (price, stock, promotions, gifts, add-on lists, rush-buy
 * state, coupons and packages) as a serializable bean that is filled through setters and read
 * through getters. Most accessors just store or return a field. Three carry logic: the two add-on
 * list setters put an empty ExtendInfo at the front of a non-empty list, and getGiftInfoNewList
 * groups the optional gifts by gift ID into a list that it caches in giftInfoItem on the first
 * call. Rush-buy data can be swapped later through resetSkuRushBuyInfo and resetRushBuyButtonMode.
 */
package com.jallevio.client.product.entities;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.BenefitInfo;
import com.huawei.jallevio.data.bean.ServiceInfo;
import com.jallevio.client.common.entities.CouponCodeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SKU
 */
public class SkuInfo implements Serializable {
    /**
     * Fixed serialization ID; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1588545721137609635L;

    private String prdId; // 产品ID

    private String skuId; // SKU ID

    private String skuCode; // SKU编码

    private String skuPrice; // 商品SKU 售价

    private String skuName; // SKU名称

    /**
     * Kept as the raw string, separate from the int inventory count and the hasInventory flag;
     * nothing in this class keeps the three in step.
     */
    private String latestInventory;
    /**
     * 营销价格
     */
    private HashMap<String, String> promPrice;
    /**
     * 营销活动文案
     */
    private String promWords;
    /**
     * 赠品活动文案
     */
    private String activityPromWords;
    /**
     * 赠品
     */
    private ArrayList<GiftInfo> gifPrdLst;

    /**
     * 赠品组数据集合
     */
    private ArrayList<GiftInfo> optionalGifPrdLst;

    /**
     * 赠品组集合
     */
    private ArrayList<GiftInfoItem> giftInfoItem = null;
    // 本期活动SKU主图的相对路径
    private String defaultImgPath;
    // 详情页按钮状态信息
    private ProductButtonMode button;

    /**
     * May be null until set; resetSkuRushBuyInfo replaces it whole rather than merging into it.
     */
    private SkuRushBuyInfo skuRushBuyInfo;

    /**
     * Starts at this fixed default for every new instance and changes only through
     * resetRushBuyButtonMode, since there is no plain setter.
     */
    private int rushBuyButtonMode = 0x00000105;

    /**
     * Plain count, independent of hasInventory: setting one does not update the other.
     */
    private int inventory;
    /**
     * 营销活动
     */
    private PrdTimerPromInfo timerProm;

    /**
     * Stored as the string it was given and never parsed here, so callers must handle empty or
     * non-numeric values themselves.
     */
    private String limitedQuantity;

    /**
     * 以旧换新配件信息列表
     */
    private ArrayList<ExtendInfo> extendPrdList;

    /**
     * 意外保险配件信息列表
     */
    private ArrayList<ExtendInfo> accidentPrdList;

    /**
     * 活动促销信息列表
     */
    private ArrayList<ActivityPromRule> activityPromRuleLst;

    /**
     * 当前SKU是否有货,true--有货，false--缺货
     */
    private boolean hasInventory;

    /**
     * 商品SKU 易购链接
     */
    private String easyBuyUrl;
    /**
     * 福利信息
     */
    private ArrayList<BenefitInfo> benefitInfos;

    /**
     * 优惠券
     */
    private ArrayList<CouponCodeData> couponCodeData;

    /**
     * 服务信息
     */
    private ArrayList<ServiceInfo> serviceInfos;

    /**
     * 是否为换购商品 1--换购商品 0--非换购商品
     */
    private int hasGiftBuy;

    /**
     * 换购商品SKU信息
     */
    private GiftBuyPrdInfo giftBuyPrdInfo;

    /**
     * 促销高额商品信息
     */
    private PromoDepositSku promoDepositSku;

    /**
     * 礼包
     */
    private List<PackageInfo> packagePrdList;

    public ArrayList<ExtendInfo> getAccidentPrdList() {
        return this.accidentPrdList;
    }

    public ArrayList<ActivityPromRule> getActivityPromRuleLst() {
        return this.activityPromRuleLst;
    }

    public String getActivityPromWords() {
        return this.activityPromWords;
    }

    public ArrayList<BenefitInfo> getBenefitInfos() {
        return this.benefitInfos;
    }

    public String getDefaultImgPath() {
        return this.defaultImgPath;
    }

    public String getEasyBuyUrl() {
        return this.easyBuyUrl;
    }

    public ArrayList<ExtendInfo> getExtendPrdList() {
        return this.extendPrdList;
    }

    public ArrayList<GiftInfo> getGifPrdLst() {
        return this.gifPrdLst;
    }

    public GiftBuyPrdInfo getGiftBuyPrdInfo() {
        return this.giftBuyPrdInfo;
    }

    /**
     * 获取赠品组列表
     */
    public ArrayList<GiftInfoItem> getGiftInfoNewList() {
        // Builds the groups only once, when there is a source list and no cached result; later
        // calls return the cached list even if setOptionalGifPrdLst has since stored a different
        // list.
        if (this.optionalGifPrdLst != null && this.giftInfoItem == null) {
            this.giftInfoItem = new ArrayList<>();
            // Size is read once, so the source list must not change while the nested scan runs.
            int sourceGiftInfoSize = this.optionalGifPrdLst.size();
            GiftInfo sourceGiftInfoItem;
            GiftInfoItem tempItem;
            GiftInfo tempGiftInfo;

            // 弄出所有赠品组的类型
            for (int i = 0; i < sourceGiftInfoSize; ++i) {
                sourceGiftInfoItem = this.optionalGifPrdLst.get(i);
                // Each gift ID gets one group, created at the first entry carrying that ID; later
                // entries with the same ID are skipped here because isAddGiftInfo finds the group
                // already added.
                if (isAddGiftInfo(this.optionalGifPrdLst.get(i))) {
                    tempItem = new GiftInfoItem(sourceGiftInfoItem);

                    // Collects every entry with the group's ID, including the one the group was
                    // built from, so for [A1, B1, A2] the result is group A holding A1 and A2,
                    // then group B holding B1, in order of first appearance.
                    for (int j = 0; j < sourceGiftInfoSize; ++j) {
                        tempGiftInfo = this.optionalGifPrdLst.get(j);
                        // TextUtils.equals treats two null IDs as equal, so all gifts without an
                        // ID fall into one group.
                        if (TextUtils.equals(tempGiftInfo.getGiftId(), tempItem.getGiftId())) {
                            tempItem.addGiftInfo(tempGiftInfo);
                        }
                    }
                    this.giftInfoItem.add(tempItem);
                }
            }
        }

        // Returns null when optionalGifPrdLst was never set, and an empty list when it was set but
        // empty.
        return this.giftInfoItem;
    }

    /**
     * Returns true when no group built so far has this gift's ID; before the cache exists, every
     * gift qualifies.
     */
    private boolean isAddGiftInfo(GiftInfo giftInfo) {
        if (this.giftInfoItem != null) {
            int size = this.giftInfoItem.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(giftInfo.getGiftId(), this.giftInfoItem.get(i).getGiftId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return the hasGiftBuy
     */
    public int getHasGiftBuy() {
        return this.hasGiftBuy;
    }

    /**
     * @return the inventory
     */
    public int getInventory() {
        return this.inventory;
    }

    public String getLatestInventory() {
        return this.latestInventory;
    }

    public String getLimitedQuantity() {
        return this.limitedQuantity;
    }

    public ArrayList<GiftInfo> getOptionalGifPrdLst() {
        return this.optionalGifPrdLst;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public PromoDepositSku getPromoDepositSku() {
        return this.promoDepositSku;
    }

    /**
     * @return the rushBuyButtonMode
     */
    public int getRushBuyButtonMode() {
        return this.rushBuyButtonMode;
    }

    public ArrayList<ServiceInfo> getServiceInfos() {
        return this.serviceInfos;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public SkuRushBuyInfo getSkuRushBuyInfo() {
        return this.skuRushBuyInfo;
    }

    /**
     * @return the hasInventory
     */
    public boolean isHasInventory() {
        return this.hasInventory;
    }

    public ArrayList<CouponCodeData> obtainCouponCodeData() {
        return this.couponCodeData;
    }

    public List<PackageInfo> obtainPackagePrdList() {
        return this.packagePrdList;
    }

    public HashMap<String, String> obtainPromPrice() {
        return this.promPrice;
    }

    public String obtainPromWords() {
        return this.promWords;
    }

    public String obtainSkuName() {
        return this.skuName;
    }

    public String obtainSkuPrice() {
        return this.skuPrice;
    }

    public PrdTimerPromInfo obtainTimerProm() {
        return this.timerProm;
    }

    /**
     * Returns the button state stored by setButton; it may be null.
     */
    public ProductButtonMode productButton() {
        return this.button;
    }

    /**
     * 重设rushBuyButtonMode
     *
     * @param rushBuyButtonModeNew
     */
    public void resetRushBuyButtonMode(int rushBuyButtonModeNew) {
        // Overwrites the default set at construction.
        this.rushBuyButtonMode = rushBuyButtonModeNew;
    }

    public void resetSkuRushBuyInfo(SkuRushBuyInfo skuRushBuyInfo) {
        this.skuRushBuyInfo = skuRushBuyInfo;
    }

    public void setAccidentPrdList(ArrayList<ExtendInfo> accidentPrdList) {
        // A non-empty list gets a new empty ExtendInfo inserted at index 0, so real entries start
        // at index 1. The caller's own list is changed, and passing the same list twice inserts a
        // second empty entry. A null or empty list is stored unchanged.
        if (accidentPrdList != null && accidentPrdList.size() > 0) {
            accidentPrdList.add(0, new ExtendInfo());
        }
        this.accidentPrdList = accidentPrdList;
    }

    public void setActivityPromRuleLst(ArrayList<ActivityPromRule> activityPromRuleLst) {
        this.activityPromRuleLst = activityPromRuleLst;
    }

    public void setActivityPromWords(String activityPromWords) {
        this.activityPromWords = activityPromWords;
    }

    public void setBenefitInfos(ArrayList<BenefitInfo> benefitInfos) {
        this.benefitInfos = benefitInfos;
    }

    public void setButton(ProductButtonMode button) {
        this.button = button;
    }

    public void setCouponCodeData(ArrayList<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }

    public void setDefaultImgPath(String defaultImgPath) {
        this.defaultImgPath = defaultImgPath;
    }

    public void setEasyBuyUrl(String easyBuyUrl) {
        this.easyBuyUrl = easyBuyUrl;
    }

    public void setExtendPrdList(ArrayList<ExtendInfo> extendPrdList) {
        // Same rule as setAccidentPrdList: a non-empty list gains an empty ExtendInfo at index 0
        // inside the caller's list, and null or empty is stored as is.
        if (extendPrdList != null && extendPrdList.size() > 0) {
            extendPrdList.add(0, new ExtendInfo());
        }
        this.extendPrdList = extendPrdList;
    }

    public void setGifPrdLst(ArrayList<GiftInfo> gifPrdLst) {
        this.gifPrdLst = gifPrdLst;
    }

    public void setGiftBuyPrdInfo(GiftBuyPrdInfo giftBuyPrdInfo) {
        this.giftBuyPrdInfo = giftBuyPrdInfo;
    }

    /**
     * @param hasGiftBuy the hasGiftBuy to set
     */
    public void setHasGiftBuy(int hasGiftBuy) {
        this.hasGiftBuy = hasGiftBuy;
    }

    /**
     * @param hasInventory the hasInventory to set
     */
    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }

    /**
     * @param inventory the inventory to set
     */
    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setLatestInventory(String latestInventory) {
        this.latestInventory = latestInventory;
    }

    public void setLimitedQuantity(String limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public void setOptionalGifPrdLst(ArrayList<GiftInfo> optionalGifPrdLst) {
        // Does not clear giftInfoItem, so the groups already built by getGiftInfoNewList stay as
        // they were.
        this.optionalGifPrdLst = optionalGifPrdLst;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPromPrice(HashMap<String, String> promPrice) {
        this.promPrice = promPrice;
    }

    public void setPromWords(String promWords) {
        this.promWords = promWords;
    }

    public void setPromoDepositSku(PromoDepositSku promoDepositSku) {
        this.promoDepositSku = promoDepositSku;
    }

    public void setServiceInfos(ArrayList<ServiceInfo> serviceInfos) {
        this.serviceInfos = serviceInfos;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setTimerProm(PrdTimerPromInfo timerProm) {
        this.timerProm = timerProm;
    }

    @Override
    public String toString() {
        // Prints the cached giftInfoItem, which shows null until getGiftInfoNewList has built it.
        return "SkuInfo{" + "prdId='" + prdId + '\'' + ", skuId='" + skuId + '\'' + ", skuCode='" + skuCode + '\''
                + ", skuPrice='" + skuPrice + '\'' + ", skuName='" + skuName + '\'' + ", latestInventory='"
                + latestInventory + '\'' + ", promPrice=" + promPrice + ", promWords='" + promWords + '\''
                + ", activityPromWords='" + activityPromWords + '\'' + ", gifPrdLst=" + gifPrdLst
                + ", optionalGifPrdLst=" + optionalGifPrdLst + ", giftInfoItem=" + giftInfoItem + ", defaultImgPath='"
                + defaultImgPath + '\'' + ", button=" + button + ", skuRushBuyInfo=" + skuRushBuyInfo
                + ", rushBuyButtonMode=" + rushBuyButtonMode + ", inventory=" + inventory + ", timerProm=" + timerProm
                + ", limitedQuantity='" + limitedQuantity + '\'' + ", extendPrdList=" + extendPrdList
                + ", accidentPrdList=" + accidentPrdList + ", activityPromRuleLst=" + activityPromRuleLst
                + ", hasInventory=" + hasInventory + ", easyBuyUrl='" + easyBuyUrl + '\'' + ", benefitInfos="
                + benefitInfos + ", serviceInfos=" + serviceInfos + ", couponCodeData=" + couponCodeData
                + ", hasGiftBuy=" + hasGiftBuy + ", giftBuyPrdInfo=" + giftBuyPrdInfo + ", promoDepositSku="
                + promoDepositSku + ", packagePrdList=" + packagePrdList + '}';
    }
}
