/*
 * Keeps the working state of a product detail page and applies the rules that change it.
 * setBasicInfo stores the product data, copies its attribute list and selects the first SKU. Other
 * setters record the bundle, buy count, chosen attribute texts, and the chosen extended service
 * and accident insurance entries. setRushBuyInfoToSkuInfo joins rush buy data onto SKUs; after
 * that, setRushBtnModeByLogin and updateRushModeLoginToComing set each SKU's rush button mode from
 * its times, sale status and the login state. Four boolean flags, read and written by position,
 * record which positions need a refresh.
 */
package com.jallevio.client.storage.entities;

import android.util.SparseArray;

import com.jallevio.client.service.ProductBasicFragmerntManager;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情基础信息业务逻辑对象
 */
public class ProductBasicInfoLogic {
    /**
     * These are the keys in mExtendInfoSelected: 0 holds the extended service choice and 1 the
     * accident insurance choice, picked by the isExtend flag of the getter and setter.
     */
    private static final int SPARSE_KEY_EXTEND = 0;
    private static final int SPARSE_KEY_ACCIDENT = 1;
    private static final String TAG = "ProductBasicInfoLogic";

    /**
     * 详情页面分享点击专用图片
     */
    public String imgSinaUrl = null;
    public static final int SPARSE_DEFAULT_POS = -1;
    /**
     * Null until setBasicInfo runs. getRushbuySkuIds reads it directly, while
     * setRushBtnModeByLogin does nothing while it is null.
     */
    private ProductBasicInfoEntity basicInfo = null;
    private SkuInfo selectedSkuInfo = null;
    private ArrayList<SkuImg> skuImgList = null;
    private ArrayList<SkuAttrValue> prdAttrList;
    private ArrayList<String> selectedSkuAttrText = new ArrayList<String>();
    private String selectedSkuId;
    //购买数量
    private int buyNum = 1;
    private ArrayList<BundleInfos> bundleInfosList;
    //套餐id
    private String bundleId = null;
    /**
     * Refresh flags for positions 0 to 3; setBasicInfo sets position 3 to true whenever it selects
     * a first SKU.
     */
    private boolean[] booleanArray = new boolean[4];
    /**
     * Starts at Integer.MAX_VALUE, which getClickBundleIndex returns until setClickBundleIndex
     * stores another value.
     */
    private int clickBundleIndex = Integer.MAX_VALUE;
    // 记录延期服务、意外险的默认选中信息
    private SparseArray<ExtendInfo> mExtendInfoSelected = new SparseArray<>();
    private ArrayList<SkuInventory> skuInventoryList = null;

    public ProductBasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public String getBundleId() {
        return bundleId;
    }

    public ArrayList<BundleInfos> getBundleInfosList() {
        return bundleInfosList;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getClickBundleIndex() {
        return clickBundleIndex;
    }

    /**
     * Returns null when nothing has been stored under the chosen key, because null is passed as
     * the SparseArray default.
     */
    public ExtendInfo getExtendInfoSelected(boolean isExtend) {
        if (isExtend) {
            return mExtendInfoSelected.get(SPARSE_KEY_EXTEND, null);
        } else {
            return mExtendInfoSelected.get(SPARSE_KEY_ACCIDENT, null);
        }
    }

    public ArrayList<SkuAttrValue> getPrdAttrList() {
        return prdAttrList;
    }

    /**
     * Scans the SKU list of the entity passed in, not the stored one, and returns the first entry
     * whose id equals skuid. A null list, an empty list or no match gives null. skuid must be
     * non-null whenever a non-null entry is reached, because equals is called on it.
     */
    public SkuInfo getRightBasicSkuInfo(String skuid, ProductBasicInfoEntity productBasicInfo) {
        ArrayList<SkuInfo> skuInfoList = productBasicInfo.getSkuList();
        if (skuInfoList == null || skuInfoList.size() == 0) {
            return null;
        }
        for (int i = 0; i < skuInfoList.size(); i++) {
            SkuInfo skuInfo = skuInfoList.get(i);
            if (skuInfo != null && skuid.equals(skuInfo.getSkuId())) {
                return skuInfo;
            }
        }
        return null;
    }

    /**
     * 取当前基础信息中的抢购skuId，逗号分隔
     */
    public String getRushbuySkuIds(ProductBasicInfoEntity productBasicInfo) {
        // Reads the basicInfo stored by setBasicInfo, so that call must come first, and every SKU
        // in the list needs a non-null button.
        ArrayList<SkuInfo> skuList = basicInfo.getSkuList();
        List<String> skuIds = new ArrayList<>();
        if (skuList != null && !skuList.isEmpty()) {
            for (SkuInfo skuInfo : skuList) {
                // 抢购商品ID集合
                if (8 == skuInfo.getButton().getButtonMode() && 4 != basicInfo.getProductType()) {
                    skuIds.add(skuInfo.getSkuId());
                }
            }
        }
        //逗号分隔skuIds
        StringBuilder sb = new StringBuilder();
        // Joins the ids with commas and no trailing comma. For example, ids 101, 102 and 103 give
        // 101,102,103; a single id gives just that id; and no ids give an empty string.
        if (skuIds.size() > 0) {
            sb.append(skuIds.get(0));
        }
        for (int i = 1, size = skuIds.size(); i < size; i++) {
            sb.append(",");
            sb.append(skuIds.get(i));
        }
        return sb.toString();
    }

    public ArrayList<String> getSelectedSkuAttrText() {
        return selectedSkuAttrText;
    }

    public String getSelectedSkuId() {
        return selectedSkuId;
    }

    public SkuInfo getSelectedSkuInfo() {
        return selectedSkuInfo;
    }

    public ArrayList<SkuImg> getSkuImgList() {
        return skuImgList;
    }

    public ArrayList<SkuInventory> getSkuInventoryList() {
        return skuInventoryList;
    }

    /**
     * Positions of 4 and up fall outside the array and report true, so they count as needing a
     * refresh.
     */
    public boolean isNeedRefresh(int position) {
        if (booleanArray.length > position) {
            return booleanArray[position];
        }
        return true;
    }

    public void setBasicInfo(ProductBasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;

        // The attribute list is replaced only when the new data has one, so a null list keeps the
        // previous attributes.
        if (basicInfo.getSkuAttrValueList() != null) {
            setPrdAttrList(basicInfo.getSkuAttrValueList());
        }
        // With a non-empty SKU list, the first SKU's id becomes the selection and its SkuInfo is
        // found again through getRightBasicSkuInfo. With a null or empty list, the previous
        // selection and flags are left as they were.
        if (basicInfo.getSkuList() != null && basicInfo.getSkuList().size() != 0) {
            setSelectedSkuId(basicInfo.getSkuList().get(0).getSkuId());
            setSelectedSkuInfo(getRightBasicSkuInfo(getSelectedSkuId(), basicInfo));
            booleanArray[3] = true;
        }
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setBundleInfosList(ArrayList<BundleInfos> bundleInfosList) {
        this.bundleInfosList = bundleInfosList;
    }

    public void setBuyNum(int selectedNum) {
        this.buyNum = selectedNum;
    }

    public void setClickBundleIndex(int clickBundleIndex) {
        this.clickBundleIndex = clickBundleIndex;
    }

    /**
     * 记录延期服务、意外险的默认选中信息
     *
     * @param isExtend         true: 延期服务，false：意外险
     * @param selectedAccident 默认被选中的意外险
     */
    public void setExtendInfoSelected(boolean isExtend, ExtendInfo selectedAccident) {
        if (isExtend) {
            mExtendInfoSelected.put(SPARSE_KEY_EXTEND, selectedAccident);
        } else {
            mExtendInfoSelected.put(SPARSE_KEY_ACCIDENT, selectedAccident);
        }
    }

    /**
     * Writes to positions of 4 and up are dropped, which matches isNeedRefresh returning true for
     * them.
     */
    public void setNeedRefresh(int position, boolean isNeedRefresh) {
        if (position < booleanArray.length) {
            booleanArray[position] = isNeedRefresh;
        }
    }

    public void setPrdAttrList(ArrayList<SkuAttrValue> prdAttrList) {
        this.prdAttrList = prdAttrList;
    }

    /**
     * 更新有抢购的sku的抢购按钮状态
     *
     * @param isLogin 是否登录状态
     */
    public void setRushBtnModeByLogin(boolean isLogin, ProductBasicFragmerntManager manager) {
        // Only SKUs that carry rush info, are marked as rush SKUs and whose currentTime is not
        // past endTime are touched. That currentTime comes from setRushBuyInfoToSkuInfo, so that
        // call must run first.
        if (basicInfo != null) {
            List<SkuInfo> skuList = basicInfo.getSkuList();
            if (!Utils.isListEmpty(skuList)) {
                for (SkuInfo skuInfo : skuList) {
                    SkuRushBuyInfo rushBuyInfo = skuInfo.getSkuRushBuyInfo();
                    if (rushBuyInfo != null) {
                        long startTime = rushBuyInfo.getStartTime();
                        long currentTime = rushBuyInfo.getCurrentTime();
                        long endTime = rushBuyInfo.getEndTime();
                        if (rushBuyInfo.isRushBuySku() && currentTime <= endTime) {
                            // Logged in: status 0 inside the time range sets mode 258. Any other
                            // status passes the qids, end time and activity id to manager.isQueue
                            // and leaves the mode unchanged here.
                            if (isLogin) {
                                if (rushBuyInfo.getSkuStatus() == 0) {
                                    if (DateUtil.isDateInRange(currentTime, startTime, endTime)) {
                                        skuInfo.setRushBuyButtonMode(258);
                                    }
                                } else {
                                    manager.isQueue(rushBuyInfo.getQids(),
                                            rushBuyInfo.getEndTime(),
                                            rushBuyInfo.getActivityId());
                                }
                            } else {
                                // Logged out: before the start time the mode is 256; inside the
                                // range, status 0 gives 258 and any other status gives 257. For
                                // example, with start 100 and end 200, current 50 gives 256, and
                                // current 150 with status 1 gives 257 if isDateInRange accepts
                                // 150.
                                if (currentTime < startTime) {
                                    skuInfo.setRushBuyButtonMode(256);
                                } else if (DateUtil.isDateInRange(currentTime, startTime, endTime)) {
                                    if (rushBuyInfo.getSkuStatus() == 0) {
                                        skuInfo.setRushBuyButtonMode(258);
                                    } else {
                                        skuInfo.setRushBuyButtonMode(257);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置抢购信息到sku信息中
     *
     * @param skuInfoList     sku 信息列表
     * @param rushBuyInfoList 抢购信息列表
     * @param currentTime     当前时间
     */
    public void setRushBuyInfoToSkuInfo(List<SkuInfo> skuInfoList,
                                        List<SkuRushBuyInfo> rushBuyInfoList, long currentTime) {
        // For each SKU, the first rush entry whose id, converted with String.valueOf, equals the
        // SKU id gets currentTime set and is attached, and the inner loop stops. SKU ids must be
        // non-null. SKUs with no match keep whatever rush info they already had.
        if (!Utils.isListEmpty(skuInfoList) && !Utils.isListEmpty(rushBuyInfoList)) {
            for (SkuInfo skuInfo : skuInfoList) {
                for (SkuRushBuyInfo rushBuyInfo : rushBuyInfoList) {
                    String skuId = skuInfo.getSkuId();
                    if (skuId.equals(String.valueOf(rushBuyInfo.getSkuId()))) {
                        rushBuyInfo.setCurrentTime(currentTime);
                        skuInfo.setSkuRushBuyInfo(rushBuyInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the text at this position if one exists and otherwise inserts it. For example, with
     * [a, b], position 1 and x gives [a, x], and then position 2 and y gives [a, x, y]. position
     * must not exceed the current size, because ArrayList.add rejects larger indexes.
     */
    public void setSelectedSkuAttrText(int position, String selectedSkuAttrText) {
        if (this.selectedSkuAttrText.size() > position) {
            this.selectedSkuAttrText.remove(position);
        }
        this.selectedSkuAttrText.add(position, selectedSkuAttrText);
    }

    public void setSelectedSkuId(String selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    public void setSelectedSkuInfo(SkuInfo rightBasicSkuInfo) {
        this.selectedSkuInfo = rightBasicSkuInfo;
    }

    public void setSkuImgList(ArrayList<SkuImg> skuImgList) {
        this.skuImgList = skuImgList;
    }

    public void setSkuInventoryList(ArrayList<SkuInventory> skuInventoryList) {
        this.skuInventoryList = skuInventoryList;
    }

    /**
     * 更新有抢购的sku的抢购按钮状态
     */
    public void updateRushModeLoginToComing(List<SkuInfo> skuList) {
        // Every SKU whose rush mode is 256 moves to 259, other modes are left alone, and a list
        // that Utils.isListEmpty reports as empty changes nothing.
        if (!Utils.isListEmpty(skuList)) {
            for (SkuInfo skuInfo : skuList) {
                if (256 == skuInfo.getRushBuyButtonMode()) {
                    skuInfo.setRushBuyButtonMode(259);
                }
            }
        }
    }
}
