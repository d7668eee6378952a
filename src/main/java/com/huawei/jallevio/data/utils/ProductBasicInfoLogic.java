/*
 * Holds the selection state of one product: its basic info entity, the chosen sku, a delivery mode
 * derived from that sku, four refresh flags, the selected extend infos by position, and plain
 * fields for counts, packages, stores, coupons and page-origin flags. setBasicInfo is the entry
 * point. It stores the entity and its attribute list, picks a sku id (the first sku's or a given
 * one), looks that sku up with getRightBasicSkuInfo, stores it with its sbom code, derives the
 * delivery mode and raises refresh flag 3. The delivery mode and shop region setters also write
 * into the selected sku, so they reach the sku only after one has been selected.
 */
package com.huawei.jallevio.data.utils;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.PackageInfo;
import com.huawei.jallevio.data.bean.PrdVideoInfo;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.ShopRegionEntity;
import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SkuImg;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.StoreListEntity;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.LogManager;

public class ProductBasicInfoLogic implements Serializable, Cloneable {
    private static final long serialVersionUID = -7587968240162305691L;

    public String imgSinaUrl = null;

    private ProductBasicInfoEntity basicInfo = null;

    private SkuInfo selectedSkuInfo = null;

    private ArrayList<SkuImg> skuImgList = null;

    private ArrayList<SkuAttrValue> prdAttrList;

    /**
     * One description string per position, kept by setSelectedSkuAttrText; it starts empty and is
     * never null.
     */
    private ArrayList<String> selectedSkuAttrText = new ArrayList<String>();

    /**
     * @param skuId skuId
     * @param productBasicInfo productBasicInfo
     * @return SkuInfo
     */
    public SkuInfo getRightBasicSkuInfo(String skuId, ProductBasicInfoEntity productBasicInfo) {
        // Returns null when the entity is null, the id is empty, the sku list is null or empty, or
        // no sku carries the id.
        SkuInfo selectedSkuInfo = null;
        if (productBasicInfo == null || TextUtils.isEmpty(skuId)) {
            return selectedSkuInfo;
        }
        ArrayList<SkuInfo> skuList = productBasicInfo.obtainSkuList();
        if (skuList == null || skuList.size() == 0) {
            return selectedSkuInfo;
        }

        // A linear scan where the first sku whose id equals skuId wins, so a later duplicate id is
        // never returned; null entries are skipped.
        for (int i = 0; i < skuList.size(); i++) {
            SkuInfo info = skuList.get(i);
            if (info != null && skuId.equals(info.getSkuId())) {
                selectedSkuInfo = info;
                break;
            }
        }
        return selectedSkuInfo;
    }

    /**
     * @param selectedSkuInfo selectedSkuInfo
     */
    public void initSelectedSkuInfo(SkuInfo selectedSkuInfo) {
        // A null sku is stored as is, but selectedSkuCode then keeps whatever code it held before.
        this.selectedSkuInfo = selectedSkuInfo;
        if (this.selectedSkuInfo != null) {
            setSelectedSkuCode(this.selectedSkuInfo.getSbomCode());
        }
    }

    /**
     * @param productBasicInfo productBasicInfo
     */
    public void setBasicInfo(ProductBasicInfoEntity productBasicInfo) {
        // A null entity is ignored, so all earlier selection state stays in place.
        if (productBasicInfo == null) {
            return;
        }
        this.basicInfo = productBasicInfo;
        // The attribute list is replaced only when the entity has one, so a null list keeps the
        // previous one.
        if (productBasicInfo.obtainSkuAttrValueList() != null) {
            this.setPrdAttrList(productBasicInfo.obtainSkuAttrValueList());
        }
        // With a null or empty sku list, the selected id, sku, delivery mode and refresh flag 3
        // all keep their earlier values.
        if (productBasicInfo.obtainSkuList() != null && !productBasicInfo.obtainSkuList().isEmpty()) {
            initSelectedSkuId(productBasicInfo.obtainSkuList().get(0).getSkuId());
            SkuInfo skuInfo = getRightBasicSkuInfo(obtainSelectedSkuId(), productBasicInfo);
            initSelectedSkuInfo(skuInfo);
            // resolveSelectedDeliveryMode reads selectedSkuInfo directly, so it has to run after
            // initSelectedSkuInfo has stored the sku.
            resolveSelectedDeliveryMode();
            booleanArray[3] = true;
        }
    }

    /**
     * @param productBasicInfo productBasicInfo
     * @param selectedSkuId selectedSkuId
     */
    public void setBasicInfo(ProductBasicInfoEntity productBasicInfo, String selectedSkuId) {
        if (productBasicInfo == null) {
            return;
        }
        // When BaseUtils.isBlankString reports the id blank, the call defers to the one-argument
        // overload, which selects the first sku.
        if (BaseUtils.isBlankString(selectedSkuId)) {
            setBasicInfo(productBasicInfo);
        } else {
            this.basicInfo = productBasicInfo;
            if (productBasicInfo.obtainSkuAttrValueList() != null) {
                this.setPrdAttrList(productBasicInfo.obtainSkuAttrValueList());
            }
            LogManager.Logger.logInfo("ProductBasicInfoLogic", "selectedSkuId:" + selectedSkuId);
            if (productBasicInfo.obtainSkuList() != null && !productBasicInfo.obtainSkuList().isEmpty()) {
                // The given id is stored even when no sku matches it; selectedSkuInfo then becomes
                // null and the delivery mode keeps its old value, because the guard below skips
                // the derivation.
                initSelectedSkuId(selectedSkuId);
                SkuInfo skuInfo = getRightBasicSkuInfo(obtainSelectedSkuId(), productBasicInfo);
                initSelectedSkuInfo(skuInfo);
                if (skuInfo != null) {
                    resolveSelectedDeliveryMode();
                }
                booleanArray[3] = true;
            }
        }
    }

    // 是否需要刷新

    /**
     * @param boolIndex boolIndex
     * @return boolean
     */
    public boolean isNeedRefresh(int boolIndex) {
        // An index at or past the array length, which is 4, reports true, so unknown indexes count
        // as needing refresh; a negative index throws ArrayIndexOutOfBoundsException.
        boolean result = true;
        if (booleanArray.length > boolIndex) {
            result = booleanArray[boolIndex];
        }
        return result;
    }

    /**
     * @param boolIndex boolIndex
     * @param value value
     */
    public void setNeedRefresh(int boolIndex, boolean value) {
        // Writes to an index of 4 or more are dropped without notice.
        if (boolIndex < booleanArray.length) {
            booleanArray[boolIndex] = value;
        }
    }

    /**
     * @param selectedSkuId selectedSkuId
     */
    public void initSelectedSkuId(String selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    /**
     * @return ArrayList
     */
    public ArrayList<SkuImg> obtainSkuImgList() {
        return skuImgList;
    }

    public ArrayList<String> obtainSelectedSkuAttrText() {
        return selectedSkuAttrText;
    }

    /**
     * Derives the delivery mode ("0" or "1") from the two-character delivery flags of the selected sku
     */
    public void resolveSelectedDeliveryMode() {
        // Only the first two characters are read, and selectedSkuInfo must be non-null here.
        // Traces: null, empty or one character gives "0"; "10" gives "0" through its second
        // character; "11" gives "0"; "01" gives "1"; "12" gives "1" because it is not "11".
        String delivery = selectedSkuInfo.getDeliveryMode();
        if (TextUtils.isEmpty(delivery) || delivery.length() < 2 || delivery.charAt(1) == '0') {
            selectedDeliveryMode = "0";
        } else if (delivery.charAt(0) == '1' && delivery.charAt(1) == '1') {
            selectedDeliveryMode = "0";
        } else {
            selectedDeliveryMode = "1";
        }
    }

    /**
     * 是否id为空
     *
     * @return Boolean
     */
    public boolean isPrdIdNull() {
        // obtainBasicInfo creates an entity when none is set, so this call never works on a null
        // entity.
        String prdId = obtainBasicInfo().getDisPrdId();
        if (prdId == null || prdId.length() == 0) {
            return true;
        }
        return false;
    }

    public ProductBasicInfoEntity obtainBasicInfo() {
        // Lazily creates an empty entity and keeps it, unlike getBasicInfo, which can return null.
        if (basicInfo == null) {
            basicInfo = new ProductBasicInfoEntity();
        }
        return basicInfo;
    }

    /**
     * @param position position
     * @return ExtendInfo
     */
    public ExtendInfo obtainExtendInfoSelected(int position) {
        // Each branch reads the key equal to position, and a missing key yields null.
        if (position == 0) {
            return mExtendInfoSelected.get(0, null);
        } else if (position == 1) {
            return mExtendInfoSelected.get(1, null);
        } else if (position == 2) {
            return mExtendInfoSelected.get(2, null);
        } else {
            return mExtendInfoSelected.get(position, null);
        }
    }

    /**
     * @param position position
     * @param info info
     */
    public void setExtendInfoSelected(int position, ExtendInfo info) {
        // Both the sparse array and the map get the same key. For positions 0 to 2 a null info is
        // stored as a null value; for any other position a null removes the key from both, so
        // setExtendInfoSelected(5, null) leaves no key 5 behind.
        if (position == 0) {
            mExtendInfoSelected.put(0, info);
            extendInfoMap.put(0, info);
        } else if (position == 1) {
            mExtendInfoSelected.put(1, info);
            extendInfoMap.put(1, info);
        } else if (position == 2) {
            mExtendInfoSelected.put(2, info);
            extendInfoMap.put(2, info);
        } else {
            mExtendInfoSelected.put(position, info);
            extendInfoMap.put(position, info);
            if (info == null) {
                mExtendInfoSelected.remove(position);
                extendInfoMap.remove(position);
            }
        }
    }

    public void updateRushModeLoginToComing(List<SkuInfo> skuList) {
        if (!AppUtils2.isListEmpty(skuList)) {
            for (SkuInfo info : skuList) {
                // Only skus whose mode is 256 change, and they change to 259; others are left
                // alone, and nothing happens when AppUtils2.isListEmpty reports the list empty.
                if (256 == info.getRushBuyButtonMode()) {
                    info.resetRushBuyButtonMode(259);
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the entity, the selected sku, the
        // lists and the maps with the original.
        return super.clone();
    }

    /**
     * Default buy number
     */
    private int buyNum = 1;
    /**
     * Current cart number
     */
    private int curCartNum;

    private boolean isUpdatePrice;

    /**
     * Set through initSelectedSkuId; it may hold an id that matches no sku in the entity.
     */
    private String selectedSkuId;

    /**
     * package code
     */
    private String packageCode = null;

    /**
     * Selected PackageInfo
     */
    private PackageInfo selPkgInfo;

    /**
     * Selected gift package title
     */
    private String selGiftPkgTitle;

    /**
     * Refresh flags per data index
     */
    private boolean[] booleanArray = new boolean[4];

    /**
     * DIY popup window pop-up product code
     */
    private String diyPackagePrdCode;

    /**
     * Sbom code of the selected sku
     */
    private String selectedSkuCode = "";

    /**
     * Record clicks on the package on the package index
     */
    private int clickBundleIndex = 0;

    /**
     * The current selected delivery mode
     */
    private String selectedDeliveryMode;

    private String clickBundleStr;

    private PrdVideoInfo prdVideo;

    private RemarkCommentListEntity remarkCommentListEntity;

    private ShopRegionEntity shopRegionEntity;

    private StoreListEntity.StoreListDTO storeEntity;

    /**
     * Discount amount
     */
    private String specialPrice;

    /**
     * Coupon Information
     */
    private CouponCodeData mCouponCodeData;

    private boolean isFromDiyPage = false;

    private boolean isFromMatchStyle = false;

    private boolean isDiyPrd;
    /**
     * Store Selection
     */
    private boolean isHasStore;

    /**
     * Store is in stock
     */
    private boolean hasStoreInventory = false;

    private boolean isFromSettlement;

    /**
     * Whether to save the invoice information
     */
    private boolean saveReceipt = true;
    /**
     * seckill goods agreement confirmation
     */
    private boolean isAgreementCheck;

    /**
     * seckill goods agreement expand
     */
    private boolean isAgreementExpand;

    private String receipt;

    private boolean isClosePop;

    private boolean isBuyNow;

    /**
     * setExtendInfoSelected writes this and extendInfoMap in step, but setExtendSelected and
     * setExtendInfoMap replace each one on its own.
     */
    private SparseArrayResp<ExtendInfo> mExtendInfoSelected = new SparseArrayResp<>();

    private Map<Integer, ExtendInfo> extendInfoMap = new HashMap<Integer, ExtendInfo>();

    private LinkedHashMap<String, List<DIYSbomPackageInfo>> choseDiy;

    private LinkedHashMap<String, List<DIYSbomPackageInfo>> settlementChoseDiy;

    /**
     * Grows only through addCollocationCode, which keeps duplicates; nothing in this class removes
     * entries.
     */
    private List<String> collocationCodeList = new ArrayList<String>();

    private String matchPagCode;

    /**
     * Starts as an empty string rather than null.
     */
    private String mCouponType = "";

    public HashMap<String, Boolean> getSkuRushGroupInfo() {
        return skuRushGroupInfo;
    }

    public void setSkuRushGroupInfo(HashMap<String, Boolean> skuRushGroupInfo) {
        this.skuRushGroupInfo = skuRushGroupInfo;
    }

    /**
     * Starts as an empty map, though setSkuRushGroupInfo may replace it with null.
     */
    private HashMap<String,Boolean> skuRushGroupInfo=new HashMap<>();

    public boolean isDiyPrd() {
        return isDiyPrd;
    }

    public void setDiyPrd(boolean diyPrd) {
        isDiyPrd = diyPrd;
    }

    public boolean isHasStore() {
        return isHasStore;
    }

    public void setHasStore(boolean hasStore) {
        isHasStore = hasStore;
    }

    public boolean isHasStoreInventory() {
        return hasStoreInventory;
    }

    public void setHasStoreInventory(boolean hasStoreInventory) {
        this.hasStoreInventory = hasStoreInventory;
    }

    public boolean isFromSettlement() {
        return isFromSettlement;
    }

    public void setFromSettlement(boolean fromSettlement) {
        isFromSettlement = fromSettlement;
    }

    public boolean isSaveReceipt() {
        return saveReceipt;
    }

    public void setSaveReceipt(boolean saveReceipt) {
        this.saveReceipt = saveReceipt;
    }

    public boolean isAgreementCheck() {
        return isAgreementCheck;
    }

    public boolean isAgreementExpand() {
        return isAgreementExpand;
    }

    public void setAgreementCheck(boolean agreementCheck) {
        isAgreementCheck = agreementCheck;
    }

    public void setAgreementExpand(boolean agreementExpand) {
        isAgreementExpand = agreementExpand;
    }

    public CouponCodeData obtainCouponCodeInfo() {
        return mCouponCodeData;
    }

    public void setCouponCodeInfo(CouponCodeData couponCodeData) {
        mCouponCodeData = couponCodeData;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public boolean isFromMatchStyle() {
        return isFromMatchStyle;
    }

    public void setFromMatchStyle(boolean fromMatchStyle) {
        isFromMatchStyle = fromMatchStyle;
    }

    public String getSelectedDeliveryMode() {
        return selectedDeliveryMode;
    }

    /**
     * Also writes the mode into the selected sku so the two agree, whereas
     * resolveSelectedDeliveryMode sets only this field.
     */
    public void setSelectedDeliveryMode(String selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
        if (obtainSelectedSkuInfo() != null) {
            obtainSelectedSkuInfo().setSkuDeliveryMode(selectedDeliveryMode);
        }
    }

    public void setSelectedSkuAttrText(int position, String prdDescription) {
        // Replaces the entry at position when one exists and inserts otherwise. With [a, b],
        // position 1 gives [a, x] and position 2 gives [a, b, x]; position 3 throws
        // IndexOutOfBoundsException.
        if (selectedSkuAttrText.size() > position) {
            selectedSkuAttrText.remove(position);
        }
        selectedSkuAttrText.add(position, prdDescription);
    }

    public PrdVideoInfo obtainPrdVideo() {
        return prdVideo;
    }

    public void setPrdVideo(PrdVideoInfo prdVideo) {
        this.prdVideo = prdVideo;
    }

    public int obtainClickBundleIndex() {
        return clickBundleIndex;
    }

    public void initClickBundleIndex(int clickBundleIndex) {
        this.clickBundleIndex = clickBundleIndex;
    }

    public String obtianClickBundleStr() {
        return clickBundleStr;
    }

    public void initClickBundleStr(String clickBundleStr) {
        this.clickBundleStr = clickBundleStr;
    }

    public void addCollocationCode(List<String> collocationCode) {
        // ArrayList.addAll throws NullPointerException when it is given a null list.
        collocationCodeList.addAll(collocationCode);
    }

    public List<String> getCollocationCode() {
        return collocationCodeList;
    }

    public boolean isUpdatePrice() {
        return isUpdatePrice;
    }

    public void setUpdatePrice(boolean updatePrice) {
        isUpdatePrice = updatePrice;
    }

    public String getDiyPackagePrdCode() {
        return diyPackagePrdCode;
    }

    public void setDiyPackagePrdCode(String diyPackagePrdCode) {
        this.diyPackagePrdCode = diyPackagePrdCode;
    }

    public boolean isBuyNow() {
        return isBuyNow;
    }

    public void setBuyNow(boolean buyNow) {
        isBuyNow = buyNow;
    }

    public String obtainSelGiftPkgTitle() {
        return selGiftPkgTitle;
    }

    public void setSelGiftPkgTitle(String selGiftPkgTitle) {
        this.selGiftPkgTitle = selGiftPkgTitle;
    }

    public PackageInfo obtainSelPkgInfo() {
        return selPkgInfo;
    }

    public void setSelPkgInfo(PackageInfo selPkgInfo) {
        this.selPkgInfo = selPkgInfo;
    }

    public ArrayList<SkuAttrValue> obtainPrdAttrList() {
        return prdAttrList;
    }

    public void setPrdAttrList(ArrayList<SkuAttrValue> prdAttrList) {
        this.prdAttrList = prdAttrList;
    }

    /**
     * Unlike obtainBasicInfo, this returns null until setBasicInfo has stored an entity.
     */
    public ProductBasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public String obtainSelectedSkuId() {
        return selectedSkuId;
    }

    public int obtainCurCartNum() {
        return curCartNum;
    }

    public void setCurCartNum(int curCartNum) {
        this.curCartNum = curCartNum;
    }

    public int obtainBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String obtainPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String obtainSelectedSkuCode() {
        return selectedSkuCode;
    }

    public void setSelectedSkuCode(String selectedSkuCode) {
        this.selectedSkuCode = selectedSkuCode;
    }

    public ShopRegionEntity getShopRegionEntity() {
        return shopRegionEntity;
    }

    public void setShopRegionEntity(ShopRegionEntity shopRegionEntity) {
        this.shopRegionEntity = shopRegionEntity;
        // The region is also copied into the selected sku, if one is set.
        if (obtainSelectedSkuInfo() != null) {
            obtainSelectedSkuInfo().setShopRegionEntity(shopRegionEntity);
        }
    }

    public StoreListEntity.StoreListDTO getStoreEntity() {
        return storeEntity;
    }

    public void setStoreEntity(StoreListEntity.StoreListDTO storeEntity) {
        this.storeEntity = storeEntity;
    }

    public RemarkCommentListEntity getRemarkCommentListEntity() {
        return remarkCommentListEntity;
    }

    public void setRemarkCommentListEntity(RemarkCommentListEntity remarkCommentListEntity) {
        this.remarkCommentListEntity = remarkCommentListEntity;
    }

    public String getMatchPagCode() {
        return matchPagCode;
    }

    public void setMatchPagCode(String matchPagCode) {
        this.matchPagCode = matchPagCode;
    }

    public SkuInfo obtainSelectedSkuInfo() {
        return selectedSkuInfo;
    }

    public void setSkuImgList(ArrayList<SkuImg> skuImgList) {
        this.skuImgList = skuImgList;
    }

    public boolean isFromDiyPage() {
        return isFromDiyPage;
    }

    public void setFromDiyPage(boolean fromDiyPage) {
        isFromDiyPage = fromDiyPage;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public boolean isClosePop() {
        return isClosePop;
    }

    public void setClosePop(boolean closePop) {
        isClosePop = closePop;
    }

    public SparseArrayResp<ExtendInfo> getMExtendInfoSelected() {
        return mExtendInfoSelected;
    }

    public void setExtendSelected(SparseArrayResp<ExtendInfo> extendSelected) {
        this.mExtendInfoSelected = extendSelected;
    }

    public Map<Integer, ExtendInfo> getExtendInfoMap() {
        return extendInfoMap;
    }

    public void setExtendInfoMap(Map<Integer, ExtendInfo> extendInfoList) {
        this.extendInfoMap = extendInfoList;
    }

    public LinkedHashMap<String, List<DIYSbomPackageInfo>> getChoseDiy() {
        return choseDiy;
    }

    public void setChoseDiy(LinkedHashMap<String, List<DIYSbomPackageInfo>> choseDiy) {
        this.choseDiy = choseDiy;
    }

    public LinkedHashMap<String, List<DIYSbomPackageInfo>> getSettlementChoseDiy() {
        return settlementChoseDiy;
    }

    public void setSettlementChoseDiy(LinkedHashMap<String, List<DIYSbomPackageInfo>> settlementChoseDiy) {
        this.settlementChoseDiy = settlementChoseDiy;
    }

    public String getFromReceiveCouponType() {
        return mCouponType;
    }

    public void setFromReceiveCouponType(String couponType) {
        mCouponType = couponType;
    }


}
