/*
 * Holds the data of one SKU for product display and ordering, and is marked Serializable: ids and
 * codes, price strings, inventory, gifts, extended services, rush-buy, team-buy and point-sale
 * settings, images and posters. Most members are plain accessors over fields, often under names
 * that differ from the field: getShopCode reads carrierCode and getSkuId reads sbomId. Several
 * getters derive values and store them back into fields, so their results depend on call order:
 * getSkuDeliveryMode, getPackageItemName, getGiftInfoNewList, getGiftPkgInfoItemData and
 * getAllGiftInfoList. Gift data flows from the raw giftList into groups keyed by gift id, split
 * into plain gifts and packages, and then into one merged cached list; clearGiftData resets the
 * two group lists so they are rebuilt. The button mode of buttonInfo decides whether the DIY gift
 * lists are returned or replaced by empty ones.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.PromoDepositSku;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.product.EstPriceDetail;
import com.huawei.jallevio.data.bean.product.ReservationInfoVO;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.huawei.jallevio.data.bean.PrdDetailRecycleNew;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils2;

public class SkuInfo implements Serializable {
    /**
     * Fixed serial version id; changing it makes previously serialized SkuInfo instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -1588545721137609635L;
    /**
     * Product id; getPrdId and getDisPrdId both return it.
     */
    private String disPrdId;
    private String sbomId;
    /**
     * Returned by both getSkuCode and getSbomCode, and written only through setSbomCode.
     */
    private String sbomCode;
    private String gbomCode;
    /**
     * Raw price text; obtainSkuPrice trims a trailing all-zero fraction from it, while toString
     * prints it unchanged.
     */
    private String price;
    private String name;
    private String latestInventory;
    /**
     * Raw gift list, filtered by isLatestInventory in getOptionalGifPrdList. The next four lists
     * hold gifts grouped by gift id: plain gifts, packages (displayType "2"), the merged cache
     * built by getAllGiftInfoList, and the items copied from targetGift.
     */
    private ArrayList<GiftInfo> giftList;
    private ArrayList<GiftInfoItem> giftInfoItem;
    private ArrayList<GiftInfoItem> giftPkgInfoItem;
    private ArrayList<GiftInfoItem> giftInfoAllItem;
    private ArrayList<GiftInfoItem> giftTargetAllItem;
    /**
     * Its button mode decides, through isTeamOrRushBuy, whether the DIY gift lists are hidden;
     * read with productButton and written with setButton.
     */
    private ProductButtonMode buttonInfo;
    private SkuRushBuyInfo skuRushBuyInfo;
    /**
     * Starts at 261 and is changed only by resetRushBuyButtonMode; getRushBuyButtonMode returns it
     * as is.
     */
    private int rushBuyButtonMode = 261;
    private int inventory;
    private String limitedQuantity;
    private boolean hasInventory;
    private ArrayList<BenefitInfo> benefitInfos;
    private ArrayList<ServiceInfo> serviceNotes;
    private ArrayList<CouponCodeData> couponCodeData;
    private int hasGiftBuy;
    private GiftBuyPrdInfo giftBuyPrdInfo;
    private PromoDepositSku promoDepositSku;
    private String packageItemName;
    private List<PackageInfo> sbomPackageList;
    /**
     * Starts as an empty list, so getPackagePrdListSourceData returns non-null until a null is
     * set.
     */
    private List<PackageInfo> packagePrdListSourceData = new ArrayList<>();
    private boolean hasChoosedGiftBuy;
    private List<GiftBuyPrdInfo> giftBuyInfoList;
    private GiftBuyPrdInfo curGiftBuyPrd;
    private String timeSalePrice;
    /**
     * Read and written through getShopCode and setShopCode; haveShopCode is a separate flag that
     * setShopCode does not touch.
     */
    private String carrierCode;
    private List<EngravePrdInfo> engraveInfos;
    private EngravePrdInfo curEngravePrd;
    private boolean hasChoosedEngrave;
    private String photoPath;
    private String photoName;
    private String mobileCrossBorderPic;
    private ArrayList<ProductImageBean> groupPhotoList;
    private ArrayList<ProductImageBean> webpGroupPhotoList;
    private String webpPhotoPath;
    private String webpPhotoName;

    /**
     * Source of the timed rush-buy start and end dates returned by getTimeLimitRushBuyStartDate
     * and getTimeLimitRushBuyEndDate.
     */
    private SKUOrderPriceInfo skuPriceInfo;
    private String engvSkuCode;
    private TeamBuyInfo teamBuyInfo;
    private OpenTeamBuyInfoList openTeamBuyInfoList;
    private int isSaleByWare;
    private boolean isDepositRequestBack;
    private ArrayList<PosterInfo> mobilePoster;
    private ArrayList<PosterInfo> webpPoster;
    private ArrayList<ExtendInfo> extendList;
    private ArrayList<DIYPackage> diyPackageInfos;
    private ArrayList<DIYGiftGroup> diyGiftGroupList;
    /**
     * Starts empty, so getDiyGiftListSourceData returns non-null unless a null is set; the getter
     * still hides it in team or rush buy modes.
     */
    private ArrayList<DIYGiftGroup> diyGiftListSourceData = new ArrayList<>();
    private String microPromWord;
    private PrdTimerPromInfo timerPromInfo;
    private BigDecimal cashPrice;
    private String priceMode;
    private String paymentMode;
    /**
     * Input for getSkuDeliveryMode when skuDeliveryMode holds no one-character value; only its
     * first two characters are read.
     */
    private String deliveryMode;
    private String sbomPromWord;
    private String sbomAbbr;
    private ArrayList<GbomAttrList> gbomAttrList;
    private BigDecimal pointPrice;//积分价格
    private int pointSaleFlag ; //积分标志位
    private int pointMode;//积分专享价商品模式
    private EasyBuy easyBuy;
    private String arSbomPath;
    private String arAttribute;
    private String currentGroupCode;
    private String skuDeliveryMode; //商品渠道配送类型
    private ArrayList<PrdDetailRecycleNew> recycleActivities;
    private boolean isInventoryReturn;
    private ShopRegionEntity shopRegionEntity;
    private int estPriceFlag;
    private EstPriceDetail estPriceDetail; //预估金额详情
    private int taxGrossupFlag;  //含税标志
    private String taxGrossupDesc; // 含税说明
    private String defaultImgPath;
    private HashMap<String, String> promPrice;
    //预约相关数据
    private ReservationInfoVO reservationInfo;
    private TimingRushBuy startingSeckillRule;
    private TimingRushBuy timingRushBuyRule;
    private boolean depositRushBuyRequestBack;
    private Integer carSurePriceFlag;
    /**
     * Defaults to true and stays independent of whether carrierCode is set.
     */
    private boolean haveShopCode = true;

    public enum O2OButtonStatus {
        // 子商品默认状态、已点击、无活动、有活动且有库存、有活动且无库存
        IDLE, LOADING, NOACTIVITY, ACTIVITYACTIVE, ACTIVITYACTIVENOINVENTORY;
    }
    /**
     * Starts at IDLE; only setDepActivityActiveStatus changes it.
     */
    private O2OButtonStatus depActivityActiveStatus = O2OButtonStatus.IDLE;
    /**
     * storeInfo and priorityBuyFlag start as empty strings, so their getters return non-null
     * unless null is set explicitly.
     */
    private String storeInfo = "";
    private String priorityBuyFlag = "";
    public O2OButtonStatus getDepActivityActiveStatus() {
        return depActivityActiveStatus;
    }
    public void setDepActivityActiveStatus(O2OButtonStatus depActivityActiveStatus) {
        this.depActivityActiveStatus = depActivityActiveStatus;
    }
    public String getPriorityBuyFlag() {
        return priorityBuyFlag;
    }
    public void setPriorityBuyFlag(String priorityBuyFlag) {
        this.priorityBuyFlag = priorityBuyFlag;
    }
    public String getStoreInfo() {
        return storeInfo;
    }
    public void setStoreInfo(String storeInfo) {
        this.storeInfo = storeInfo;
    }
    public boolean isInventoryReturn() {
        return isInventoryReturn;
    }
    public void setInventoryReturn(boolean inventoryReturn) {
        isInventoryReturn = inventoryReturn;
    }

    /**
     * In team or rush buy modes this returns a new empty list rather than the stored one, so
     * anything a caller adds to it is lost. Otherwise it returns the stored list itself.
     */
    public ArrayList<DIYGiftGroup> getDiyGiftListSourceData() {
         return isTeamOrRushBuy() ? new ArrayList<DIYGiftGroup>() : diyGiftListSourceData;
    }

    /**
     * True only when buttonInfo is set and its button mode is one of the four listed codes. With
     * no buttonInfo the DIY gift lists are returned unfiltered.
     */
    private boolean isTeamOrRushBuy() {
        if (buttonInfo == null) {
            return false;
        }
        int buttonMode = buttonInfo.obtainButtonMode();
        return buttonMode == 25
                || buttonMode == 8
                || buttonMode == 16
                || buttonMode == 21;
    }

    public void setDiyGiftListSourceData(ArrayList<DIYGiftGroup> diyGiftList) {
        diyGiftListSourceData = diyGiftList;
    }

    public String getArAttribute() {
        return arAttribute;
    }

    /**
     * Maps null to an empty string so callers can use the result without a null check; arAttribute
     * gets no such mapping.
     */
    public String getArSbomPath() {
        return arSbomPath == null ? "" : arSbomPath;
    }

    public void setEngvSkuCode(String engvSkuCode) {
        this.engvSkuCode = engvSkuCode;
    }

    public String getEngvSkuCode() {
        return engvSkuCode;
    }

    public int getTaxGrossupFlag() {
		return taxGrossupFlag;
	}

	public void setTaxGrossupFlag(int taxGrossupFlag) {
		this.taxGrossupFlag = taxGrossupFlag;
	}

	public String getTaxGrossupDesc() {
		return taxGrossupDesc;
	}

	public void setTaxGrossupDesc(String taxGrossupDesc) {
		this.taxGrossupDesc = taxGrossupDesc;
	}

	public void setSkuDeliveryMode(String skuDeliveryMode) {
        this.skuDeliveryMode = skuDeliveryMode;
    }

    /**
     * Returns a stored one-character value as is. Otherwise it derives "0" or "1" from
     * deliveryMode and stores the result, so later changes to deliveryMode are ignored once a
     * value has been derived. A set value of any other length is overwritten on the first call.
     */
    public String getSkuDeliveryMode() {
        if (!TextUtils.isEmpty(skuDeliveryMode) && skuDeliveryMode.length() == 1) {
            return skuDeliveryMode;
        } else {
            if (!TextUtils.isEmpty(deliveryMode) && deliveryMode.length() >= 2) {
                // The result is "0" when the second character is '0' or the first two are "11",
                // and "1" otherwise: "10" and "11" give "0", while "01" and "21" give "1". A
                // deliveryMode shorter than two characters gives "0" below.
                skuDeliveryMode = deliveryMode.charAt(1) == '0' || (deliveryMode.charAt(0) == '1' && deliveryMode.charAt(1) == '1') ? "0" : "1";
            } else {
                skuDeliveryMode = "0";
            }
            return skuDeliveryMode;
        }
    }
    public String getDeliveryMode() {
        return deliveryMode;
    }
    public void setDeliveryMode(String mode) {
        this.deliveryMode = mode;
    }
    public String getCurrentGroupCode() {
        return currentGroupCode;
    }

    public void setCurrentGroupCode(String currentGroupCode) {
        this.currentGroupCode = currentGroupCode;
    }

    public void setEasyBuy(EasyBuy easyBuy) {
        this.easyBuy = easyBuy;
    }

    /**
     * These easyBuy readers return null when no EasyBuy is set, rather than throwing.
     */
    public String getEasyBuyUrl() {
        return easyBuy == null ? null : easyBuy.getEasyBuyAppUrl();
    }

    public String getEasyBuyName() {
        return easyBuy == null ? null : easyBuy.getEasyBuyDisp();
    }

    public String getEasyBuyStartTime() {
        return easyBuy == null ? null : easyBuy.getEasyBuyStartTime();
    }

    public String getEasyBuyEndTime() {
        return easyBuy == null ? null : easyBuy.getEasyBuyEndTime();
    }

    public EasyBuy getEasyBuy() {
        return easyBuy;
    }

    public BigDecimal getPointPrice() {
        return pointPrice;
    }

    public int getPointSaleFlag() {
        return pointSaleFlag;
    }

    public void setPointSaleFlag(int pointSaleFlag) { this.pointSaleFlag = pointSaleFlag; }

    public void setPointPrice(BigDecimal pointPrice) {
        this.pointPrice = pointPrice;
    }

    public int getPointMode() {
        return pointMode;
    }

    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
    }

    public String getMicroPromWords() {
        return microPromWord;
    }

    public void setMicroPromWords(String promWords) {
        microPromWord = promWords;
    }
    public PrdTimerPromInfo obtainTimerProm() {
        return timerPromInfo;
    }

    public void setTimerProm(PrdTimerPromInfo prom) {
        timerPromInfo = prom;
    }
    public ArrayList<DIYPackage> getDiyPackageList() {
        return diyPackageInfos;
    }

    public void setDiyPackageList(ArrayList<DIYPackage> diyPackages) {
        this.diyPackageInfos = diyPackages;
    }

    /**
     * Builds a new list on each call of the extendList entries with service type 1, in their
     * original order; it is empty when extendList is null or empty. The three methods below do the
     * same for types 13, 15 and 6. The entries are the same objects held in extendList.
     */
    public ArrayList<ExtendInfo> getExtendPrdList() {
        ArrayList<ExtendInfo> prdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(extendList)) {
            for (int i = 0; i < extendList.size(); i++) {
                if (1 == extendList.get(i).getServiceType()) {
                    prdList.add(extendList.get(i));
                }
            }
        }
        return prdList;
    }
    public ArrayList<ExtendInfo> getTecServPrdList() {
        ArrayList<ExtendInfo> prdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(extendList)) {
            for (int i = 0; i < extendList.size(); i++) {
                if (13 == extendList.get(i).getServiceType()) {
                    prdList.add(extendList.get(i));
                }
            }
        }
        return prdList;
    }
    public ArrayList<ExtendInfo> getCareUPrdList() {
        ArrayList<ExtendInfo> prdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(extendList)) {
            for (int i = 0; i < extendList.size(); i++) {
                if (15 == extendList.get(i).getServiceType()) {
                    prdList.add(extendList.get(i));
                }
            }
        }
        return prdList;
    }

    public ArrayList<ExtendInfo> getAccidentPrdList() {
        ArrayList<ExtendInfo> prdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(extendList)) {
            for (int i = 0; i < extendList.size(); i++) {
                if (6 == extendList.get(i).getServiceType()) {
                    prdList.add(extendList.get(i));
                }
            }
        }
        return prdList;
    }

    public ArrayList<ExtendInfo> getExtendList() {
        return extendList;
    }

    public void setExtendList(ArrayList<ExtendInfo> extendList) {
        this.extendList = extendList;
    }

    public ArrayList<GbomAttrList> getGbomAttrList() {
        return gbomAttrList;
    }

    public void setGbomAttrList(ArrayList<GbomAttrList> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    /**
     * Same gate as getDiyGiftListSourceData: a fresh empty list in team or rush buy modes,
     * otherwise the stored list, which may be null.
     */
    public ArrayList<DIYGiftGroup> getDiyGiftList() {
        if (isTeamOrRushBuy()) {
             return new ArrayList<>();
        }
        return diyGiftGroupList;
    }

    public void setDiyGiftList(ArrayList<DIYGiftGroup> diyGiftGroupList) {
        this.diyGiftGroupList = diyGiftGroupList;
    }

    public ProductButtonMode productButton() {
        return buttonInfo;
    }
    public void setButton(ProductButtonMode button) {
        this.buttonInfo = button;
    }
    /**
     * This rush-buy mode is stored apart from buttonInfo's mode, so resetting it does not change
     * the DIY gift gate.
     */
    public void resetRushBuyButtonMode(int rushBuyButtonMode) {
        this.rushBuyButtonMode = rushBuyButtonMode;
    }
    public void resetSkuRushBuyInfo(SkuRushBuyInfo skuRushBuyInfo) {
        this.skuRushBuyInfo = skuRushBuyInfo;
    }

    /**
     * Drops only the plain gift and package groups, so the next getGiftInfoNewList rebuilds them;
     * giftInfoAllItem, giftTargetAllItem and giftList keep their contents.
     */
    public void clearGiftData() {
        if (giftInfoItem != null) {
            giftInfoItem = null;
        }
        if (giftPkgInfoItem != null) {
            giftPkgInfoItem = null;
        }
    }

    /**
     * Keeps only gifts whose isLatestInventory is true, in list order. Returns a new list, empty
     * when giftList is null or empty.
     */
    public ArrayList<GiftInfo> getOptionalGifPrdList() {
        ArrayList<GiftInfo> prdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(giftList)) {
            for (GiftInfo gift : giftList) {
                    if (gift.isLatestInventory()) {
                        prdList.add(gift);
                    }
            }
        }
        return prdList;
    }

    public ArrayList<GiftInfoItem> getGiftTargetAllItem() {
        return giftTargetAllItem;
    }

    public TargetGift getTargetGift() {
        return targetGift;
    }

    /**
     * A null targetGift leaves giftTargetAllItem untouched. A target with no gift infos, set while
     * the list was null, leaves an empty list, so getAllGiftInfoList then adds nothing from it.
     */
    public void setTargetGift(TargetGift targetGift) {
        this.targetGift = targetGift;
        if (giftTargetAllItem == null && targetGift != null) {
            // 将赠品信息放到SkuInfo对象中时，判断giftTargetAllItem是否为空，若为空则新建list对象并赋值，若不为空则不处理。
            giftTargetAllItem = new ArrayList<>();
            List<GiftInfoItem> addTicket = targetGift.getGiftInfos();
            if (!BaseUtils.isListEmpty(addTicket)) {
                giftTargetAllItem.addAll(addTicket);
            }
        }
    }

    public ArrayList<GiftInfoItem> getGiftInfoItem() {
        return giftInfoItem;
    }

    public void setGiftInfoItem(ArrayList<GiftInfoItem> giftInfoItem) {
        this.giftInfoItem = giftInfoItem;
    }

    public ArrayList<GiftInfoItem> getGiftPkgInfoItem() {
        return giftPkgInfoItem;
    }

    public void setGiftPkgInfoItem(ArrayList<GiftInfoItem> giftPkgInfoItem) {
        this.giftPkgInfoItem = giftPkgInfoItem;
    }

    public void setGiftTargetAllItem(ArrayList<GiftInfoItem> giftTargetAllItem) {
        this.giftTargetAllItem = giftTargetAllItem;
    }

    /**
     * Set only through setTargetGift, which also seeds giftTargetAllItem from it.
     */
    private TargetGift targetGift;

    /**
     * Rebuilds giftPkgInfoItem on every call from the whole giftList, keeping only displayType "2"
     * gifts grouped by gift id. Unlike getGiftInfoNewList, it does not filter by
     * isLatestInventory. Any earlier package groups are replaced, and the result is an empty list
     * when giftList is null or empty.
     */
    public ArrayList<GiftInfoItem> getGiftPkgInfoItemData() {
        giftPkgInfoItem = new ArrayList<>();
        if (!BaseUtils.isListEmpty(getOptionalGifSourcePrdLst())) {
            for (int i = 0, len = getOptionalGifSourcePrdLst().size(); i < len; i++) {
                GiftInfo giftInfo = getOptionalGifSourcePrdLst().get(i);
                if ("2".equals(giftInfo.getDisplayType())) {
                    addGiftItems(giftInfo, giftPkgInfoItem);
                }
            }
        }
        return giftPkgInfoItem;
    }

    /**
     * Built once and cached, so later calls return the same list even after the source lists
     * change. The order is plain gifts, then target items only when giftInfoItem is null (an empty
     * non-null list blocks them), then packages. Example: giftInfoItem null, two target items and
     * one package item give three entries.
     */
    public ArrayList<GiftInfoItem> getAllGiftInfoList() {
        if (giftInfoAllItem == null) {
            giftInfoAllItem = new ArrayList<>();
            if (!AppUtils2.isListEmpty(giftInfoItem)) {
                giftInfoAllItem.addAll(giftInfoItem);
            }
            if (giftInfoItem == null && !BaseUtils.isListEmpty(giftTargetAllItem)) {
                giftInfoAllItem.addAll(giftTargetAllItem);
            }
            if (!AppUtils2.isListEmpty(giftPkgInfoItem)) {
                giftInfoAllItem.addAll(giftPkgInfoItem);
            }
        }
        return giftInfoAllItem;
    }

    /**
     * Builds both group lists from the in-stock gifts when there are any and at least one of the
     * lists is null; both lists are then replaced, even one that was already set. Gifts with
     * displayType "2" go to packages and the rest to plain gifts, each grouped by gift id.
     */
    public ArrayList<GiftInfoItem> getGiftInfoNewList(String currentGroupCode) {
        List<GiftInfo> optionalGifPrdLst = getOptionalGifPrdList();
        if (!BaseUtils.isListEmpty(optionalGifPrdLst) && (giftInfoItem == null || giftPkgInfoItem == null)) {
            //1.	给GiftInfoItem属性giftInfoItem, giftPkgInfoItem 赋值（为空时才处理）
            //2.	giftInfoItem,giftPkgInfoItem的定义类型为：ArrayList<GiftInfoItem>
            //3.	循环SKUInfo中的礼品组集合数据Gift
            //4.	按照displayType的状态值分别分开利益中，将displayType=2的数据给予礼包信息
            //     即，将数据添加到giftPkgInfoItem中，；其余数据给予赠品信息，即，将数据添加到giftInfoItem中
            //5.	在循环过程中，拼装GiftInfoItem：giftInfoItem, giftPkgInfoItem属性下，相同给予组ID的数据在一个组中.
            giftInfoItem = new ArrayList<>();
            giftPkgInfoItem = new ArrayList<>();
            //处理礼品基础信息
            for (int i = 0, len = optionalGifPrdLst.size(); i < len; i++) {
                GiftInfo giftInfo = optionalGifPrdLst.get(i);
                if ("2".equals(giftInfo.getDisplayType())) {
                    // 种类2是礼包
                    addGiftItems(giftInfo, giftPkgInfoItem);
                } else {
                    addGiftItems(giftInfo, giftInfoItem);
                }
            }
        }
        // The parameter, not the currentGroupCode field, selects the result. The result can be
        // null when no in-stock gifts exist and the lists were never built.
        if ("2".equals(currentGroupCode)) {
            return giftPkgInfoItem;
        } else {
            return giftInfoItem;
        }
    }

    /**
     * Groups gifts by gift id. A new item is made from the first gift with a given id and that
     * gift is also added to it, so each item lists all its gifts, the first included.
     */
    private void addGiftItems(GiftInfo info, List<GiftInfoItem> itemList) {
        GiftInfoItem item = isAddGiftInfo(info, itemList);
        if (item == null) {
            item = new GiftInfoItem(info);
            item.addGiftInfo(info);
            itemList.add(item);
        } else {
            item.addGiftInfo(info);
        }
    }

    /**
     * Linear search that returns the first item with the same gift id, or null. TextUtils.equals
     * treats two nulls as equal, so gifts with no id share one group.
     */
    private GiftInfoItem isAddGiftInfo(GiftInfo giftInfo, List<GiftInfoItem> itemList) {
        if (!AppUtils2.isListEmpty(itemList)) {
            for (GiftInfoItem item : itemList) {
                if (TextUtils.equals(giftInfo.getGiftId(), item.getGiftId())) {
                    return item;
                }
            }
        }
        return null;
    }

    public int getRushBuyButtonMode() {
        return rushBuyButtonMode;
    }

    public GiftBuyPrdInfo getCurGiftBuyPrd() {
        return this.curGiftBuyPrd;
    }

    public void initCurGiftBuyPrd(GiftBuyPrdInfo curGiftBuyPrd) {
        this.curGiftBuyPrd = curGiftBuyPrd;
    }

    public void setHasChoosedGiftBuy(boolean hasChoosedGiftBuy) {
        this.hasChoosedGiftBuy = hasChoosedGiftBuy;
    }

    public void setHasChoosedEngrave(boolean hasChoosedEngrave) {
        this.hasChoosedEngrave = hasChoosedEngrave;
    }

    public boolean isHasChoosedEngrave() {
        return hasChoosedEngrave;
    }

    public boolean isHasChoosedGiftBuy() {
        return this.hasChoosedGiftBuy;
    }

    public PromoDepositSku getPromoDepositSku() {
        return promoDepositSku;
    }

    public void setPromoDepositSku(PromoDepositSku promoDepositSku) {
        this.promoDepositSku = promoDepositSku;
    }

    /**
     * The SKU's code is its sbom code.
     */
    public String getSkuCode() {
        return sbomCode;
    }

    /**
     * Both getPrdId and getDisPrdId return disPrdId.
     */
    public String getPrdId() {
        return disPrdId;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public String getSkuId() {
        return sbomId;
    }

    public void setSkuId(String skuId) {
        this.sbomId = skuId;
    }

    public void setSkuPrice(String skuPrice) {
        this.price = skuPrice;
    }

    // 去掉价格末尾的零小数部分
    public String obtainSkuPrice() {
        String[] ending;
        ending = new String[]{".0", ".00", ".000", ".0000", ".00000"};
        for (int i = 0; i < ending.length; i++) {
            if (this.price != null && this.price.endsWith(ending[i])) {
                return this.price.substring(0, this.price.length() - ending[i].length());
            }
        }
        return this.price;
    }

    public String getSkuAbbr() {
        return sbomAbbr;
    }

    public void setSkuAbbr(String skuName) {
        this.sbomAbbr = skuName;
    }

    public String getDefaultImgPath() {
        return defaultImgPath;
    }

    /**
     * Returns the stored map itself, so changes made by the caller affect this SKU.
     */
    public HashMap<String, String> obtainPromPrice() {
        return promPrice;
    }

    /**
     * obtainSkuName and getSbomName both return name.
     */
    public String obtainSkuName() {
        return name;
    }

    public String getSbomName() {
        return name;
    }

    public void setSbomName(String name) {
        this.name = name;
    }


    public String getGbomCode() {
        return gbomCode;
    }

    public void setGbomCode(String gbomCode) {
        this.gbomCode = gbomCode;
    }


    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getLimitedQuantity() {
        return limitedQuantity;
    }

    public void setLimitedQuantity(String limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public boolean isHasInventory() {
        return hasInventory;
    }

    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }

    public ArrayList<ServiceInfo> getServiceInfos() {
        return serviceNotes;
    }

    public void setServiceInfos(ArrayList<ServiceInfo> serviceNotes) {
        this.serviceNotes = serviceNotes;
    }

    public void setPackageItemName(String name) {
        packageItemName = name;
    }

    /**
     * When the name is blank, this falls back to the SKU abbreviation and stores it, so a later
     * setSkuAbbr no longer changes the result. If the abbreviation is also blank, the fallback
     * runs again on the next call.
     */
    public String getPackageItemName() {
        if (BaseUtils.isBlankString(packageItemName)) {
            packageItemName = getSkuAbbr();
        }
        return packageItemName;
    }

    public ArrayList<CouponCodeData> obtainCouponCodeData() {
        return couponCodeData;
    }

    public void setCouponCodeData(ArrayList<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }

    public String obtainPromWords() {
        return sbomPromWord;
    }

    public void setPromWords(String sbomPromWord) {
        this.sbomPromWord = sbomPromWord;
    }

    public ArrayList<BenefitInfo> getBenefitInfosNew() {
        return benefitInfos;
    }

    public void setBenefitInfosNew(ArrayList<BenefitInfo> benefitInfosNew) {
        this.benefitInfos = benefitInfosNew;
    }

    public int getHasGiftBuy() {
        return hasGiftBuy;
    }

    public void setHasGiftBuy(int hasGiftBuy) {
        this.hasGiftBuy = hasGiftBuy;
    }

    public GiftBuyPrdInfo getGiftBuyPrdInfo() {
        return giftBuyPrdInfo;
    }

    public void setGiftBuyPrdInfo(GiftBuyPrdInfo giftBuyPrdInfo) {
        this.giftBuyPrdInfo = giftBuyPrdInfo;
    }

    public List<GiftBuyPrdInfo> getGiftBuyPrdList() {
        return giftBuyInfoList;
    }

    public void setGiftBuyPrdList(List<GiftBuyPrdInfo> GiftBuyPrdList) {
        this.giftBuyInfoList = GiftBuyPrdList;
    }

    /**
     * Prefers the promo price of getTimeLimitRushBuyRule, which never returns null, and falls back
     * to the stored timeSalePrice when that price is null. BigDecimal.toString can give exponent
     * form, for example "1E+3". Calling this may create the rule object and, with pointSaleFlag 1,
     * runs clearAllAttr on it.
     */
    public String getTimeSalePrice() {
        BigDecimal price = getTimeLimitRushBuyRule().getPromoPrice();
       if(price != null){
           return price.toString();}
       else{
           return this.timeSalePrice;
       }
    }

    public void setTimeSalePrice(String timeSalePrice) {
        this.timeSalePrice = timeSalePrice;
    }

    /**
     * Returns giftList unfiltered; getOptionalGifPrdList gives the in-stock view of the same list.
     */
    public ArrayList<GiftInfo> getOptionalGifSourcePrdLst() {
        return giftList;
    }

    public void setOptionalGifPrdLst(ArrayList<GiftInfo> optionalGifSourcePrdLst) {
        this.giftList = optionalGifSourcePrdLst;
    }

    public String getLatestInventory() {
        return latestInventory;
    }

    public void setLatestInventory(String latestInventory) {
        this.latestInventory = latestInventory;
    }

    public TeamBuyInfo getTeamBuyInfo() {
        return teamBuyInfo;
    }

    public void setTeamBuyInfo(TeamBuyInfo teamBuyInfo) {
        this.teamBuyInfo = teamBuyInfo;
    }

    public OpenTeamBuyInfoList getOpenTeamBuyInfoList() {
        return openTeamBuyInfoList;
    }

    public void setOpenTeamBuyInfoList(OpenTeamBuyInfoList openTeamBuyInfoList) {
        this.openTeamBuyInfoList = openTeamBuyInfoList;
    }

    public List<PackageInfo> getPackagePrdListSourceData() {
        return packagePrdListSourceData;
    }

    public void setPackagePrdListSourceData(List<PackageInfo> packagePrdList) {
        this.packagePrdListSourceData = packagePrdList;
    }

    /**
     * Returns sbomPackageList, which is separate from packagePrdListSourceData and may be null.
     */
    public List<PackageInfo> obtainPackagePrdList() {
        return sbomPackageList;
    }

    public void setPackagePrdList(List<PackageInfo> packagePrdList) {
        this.sbomPackageList = packagePrdList;
    }

    public List<EngravePrdInfo> getEngravePrdInfo() {
        return engraveInfos;
    }

    public void setEngravePrdInfo(List<EngravePrdInfo> engravePrdInfo) {
        this.engraveInfos = engravePrdInfo;
    }

    public EngravePrdInfo getCurEngravePrd() {
        return curEngravePrd;
    }

    public void setCurEngravePrd(EngravePrdInfo curEngravePrd) {
        this.curEngravePrd = curEngravePrd;
    }

    public String getShopCode() {
        return carrierCode;
    }

    public void setShopCode(String shopCode) {
        this.carrierCode = shopCode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String payMode) {
        this.paymentMode = payMode;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getCrossBorderPic() {
        return mobileCrossBorderPic;
    }

    public void setCrossBorderPic(String crossBorderPic) {
        this.mobileCrossBorderPic = crossBorderPic;
    }

    public ArrayList<ProductImageBean> getGroupPhotoList() {
        return groupPhotoList;
    }

    public void setGroupPhotoList(ArrayList<ProductImageBean> groupPhotolst) {
        this.groupPhotoList = groupPhotolst;
    }

    public ArrayList<ProductImageBean> getWebpGroupPhotoList() {
        return webpGroupPhotoList;
    }

    public void setWebpGroupPhotoList(ArrayList<ProductImageBean> groupPhotolst) {
        this.webpGroupPhotoList = groupPhotolst;
    }

    public String getWebpPhotoPath() {
        return webpPhotoPath;
    }

    public void setWebpPhotoPath(String webpPhotoPath) {
        this.webpPhotoPath = webpPhotoPath;
    }

    public String getWebpPhotoName() {
        return webpPhotoName;
    }

    public void setWebpPhotoName(String webpPhotoName) {
        this.webpPhotoName = webpPhotoName;
    }

    public boolean isDepositRequestBack() {
        return isDepositRequestBack;
    }

    public void setDepositRequestBack(boolean depositRequestBack) {
        this.isDepositRequestBack = depositRequestBack;
    }

    public SkuRushBuyInfo getSkuRushBuyInfo() {
        return skuRushBuyInfo;
    }
    public SKUOrderPriceInfo getSkuPriceInfo() {
        return skuPriceInfo;
    }
    public void setSkuPriceInfo(SKUOrderPriceInfo skuPriceInfo) {
        this.skuPriceInfo = skuPriceInfo;
    }

    public int getIsSaleByWare() {
        return isSaleByWare;
    }

    public void setIsSaleByWare(int isSaleByWare) {
        this.isSaleByWare = isSaleByWare;
    }

    public ArrayList<PosterInfo> getMobilePoster() {
        return mobilePoster;
    }

    public void setMobilePoster(ArrayList<PosterInfo> mobilePoster) {
        this.mobilePoster = mobilePoster;
    }

    public ArrayList<PosterInfo> getWebpPoster() {
        return webpPoster;
    }

    public void setWebpPoster(ArrayList<PosterInfo> mobilePoster) {
        this.webpPoster = mobilePoster;
    }

    public ArrayList<PrdDetailRecycleNew> getRecycleActivities() {
        return recycleActivities;
    }

    public void setRecycleActivities(ArrayList<PrdDetailRecycleNew> recycleActivities) {
        this.recycleActivities = recycleActivities;
    }

    /**
     * Returns the first recycle activity whose type equals activityType, or null when none match
     * or the list is null or empty. activityType must be non-null when the list has entries, since
     * equals is called on it.
     */
    public PrdDetailRecycleNew getAhsActivityInfo(String activityType) {
        if (!BaseUtils.isListEmpty(recycleActivities)) {
            for (int index = 0; index < recycleActivities.size(); index++) {
                if (activityType.equals(recycleActivities.get(index).getActivityType())) {
                    return recycleActivities.get(index);
                }
            }
        }
        return null;
    }
    public ShopRegionEntity getShopRegionEntity() {
        return shopRegionEntity;
    }

    public void setShopRegionEntity(ShopRegionEntity shopRegionEntity) {
        this.shopRegionEntity = shopRegionEntity;
    }
    public int getEstPriceFlag() {
        return estPriceFlag;
    }

    public void setEstPriceFlag(int estPriceFlag) {
        this.estPriceFlag = estPriceFlag;
    }

    public EstPriceDetail getEstPriceDetail() {
        return estPriceDetail;
    }

    public void setEstPriceDetail(EstPriceDetail estPriceDetail) {
        this.estPriceDetail = estPriceDetail;
    }
    public void setReservationInfo(ReservationInfoVO reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    public ReservationInfoVO getReservationInfo() {
        return reservationInfo;
    }

    public TimingRushBuy getStartingSecKill() {
        return this.startingSeckillRule;
    }

    public void setStartingSecKill(TimingRushBuy startingSecKill) {
        this.startingSeckillRule = startingSecKill;
    }

    /**
     * Creates and keeps an empty rule on first use, so the result is never null. With
     * pointSaleFlag 1, clearAllAttr runs on the stored rule at every call, changing in place the
     * object given to setTimeLimitRushBuyRule.
     */
    public TimingRushBuy getTimeLimitRushBuyRule() {
        if (this.timingRushBuyRule == null) {
            timingRushBuyRule = new TimingRushBuy();
        }
        if(pointSaleFlag == 1){
            timingRushBuyRule.clearAllAttr();
        }
        return timingRushBuyRule;
    }

    public void setTimeLimitRushBuyRule(TimingRushBuy timingRushBuyRule) {
        this.timingRushBuyRule = timingRushBuyRule;
    }

    /**
     * Start of the SKU's timed rush buy (the rule of its price), or null without one; the end likewise.
     */
    public String getTimeLimitRushBuyStartDate() {
        return skuPriceInfo == null || skuPriceInfo.getTimingRushBuyRule() == null ? null
            : skuPriceInfo.getTimingRushBuyRule().getStartTime();
    }

    /**
     * Both dates come from skuPriceInfo's rule, not from the timingRushBuyRule field, so
     * setTimeLimitRushBuyRule does not affect them.
     */
    public String getTimeLimitRushBuyEndDate() {
        return skuPriceInfo == null || skuPriceInfo.getTimingRushBuyRule() == null ? null
            : skuPriceInfo.getTimingRushBuyRule().getEndTime();
    }

    public boolean isDepositRushBuyRequestBack() {
        return depositRushBuyRequestBack;
    }

    public void setDepositRushBuyRequestBack(boolean depositRushBuyRequestBack) {
        this.depositRushBuyRequestBack = depositRushBuyRequestBack;
    }

    public Integer getCarSurePriceFlag() {
        return carSurePriceFlag;
    }

    public void setCarSurePriceFlag(Integer carSurePriceFlag) {
        this.carSurePriceFlag = carSurePriceFlag;
    }

    public BigDecimal getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(BigDecimal cashPrice) {
        this.cashPrice = cashPrice;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    /**
     * Prints only part of the fields. Lists and nested objects appear through their own toString,
     * and the cached gift lists show whatever state they hold at the time of the call.
     */
    @Override
    public String toString() {
        return "SkuInfo{" + "prdId='" + disPrdId + '\'' + ", skuId='" + sbomId + '\'' + ", skuCode='" + sbomCode
                + '\'' + ", gbomCode='" + gbomCode + '\'' + ", skuPrice='" + price + '\'' + ", skuName='" + name
                + '\'' + ", latestInventory='" + latestInventory + "''', optionalGifPrdLst=" + giftList
                + ", giftInfoItem=" + giftInfoItem + ", giftPkgInfoItem="
                + giftPkgInfoItem + ", giftInfoAllItem=" + giftInfoAllItem + "', button=" + buttonInfo
                + ", skuRushBuyInfo=" + skuRushBuyInfo + ", rushBuyButtonMode=" + rushBuyButtonMode + ", inventory="
                + inventory + ", limitedQuantity='" + limitedQuantity + ", hasInventory=" + hasInventory
                + ", benefitInfos=" + benefitInfos + ", serviceInfos=" + serviceNotes + ", couponCodeData="
                + couponCodeData + ", hasGiftBuy=" + hasGiftBuy + ", giftBuyPrdInfo=" + giftBuyPrdInfo
                + ", promoDepositSku=" + promoDepositSku + ", packagePrdList=" + sbomPackageList
                + "', hasChoosedGiftBuy=" + hasChoosedGiftBuy + ", giftBuyPrdList=" + giftBuyInfoList + ", curGiftBuyPrd="
                + curGiftBuyPrd + ", teamBuyInfo=" + teamBuyInfo + ", openTeamBuyInfoList=" + openTeamBuyInfoList
                + ", diyPackageList=" + diyPackageInfos + '}';
    }

    /**
     * Defaults to true; only setHaveShopCode changes it.
     */
    public boolean isHaveShopCode() {
        return haveShopCode;
    }
    public void setHaveShopCode(boolean haveShopCode) {
        this.haveShopCode = haveShopCode;
    }
}
