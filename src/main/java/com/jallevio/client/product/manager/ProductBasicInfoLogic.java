/*
 * Holds the product detail page state in memory. This covers the basic info entity, the chosen sku
 * and its attribute text, quantity, bundle selection, review entities, images, videos, package,
 * and extended-version or accident-insurance choices. setBasicInfo is the main entry: it copies
 * the delivery-time flag and attribute list from the entity, picks the first sku as the default
 * selection and sets refresh flag 3. obtainBasicInfo never returns null, and isPrdIdNull relies on
 * that. Most other members are getters and setters that return the stored references themselves.
 */
package com.jallevio.client.product.manager;

import android.util.SparseArray;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.entities.BundleInfos;
import com.jallevio.client.product.entities.ExtendInfo;
import com.jallevio.client.product.entities.PackageInfo;
import com.jallevio.client.product.entities.ProductBasicInfoEntity;
import com.jallevio.client.product.entities.RemarkCommentListEntity;
import com.jallevio.client.product.entities.RemarkEvaluateBeen;
import com.jallevio.client.product.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.product.entities.SkuAttrValue;
import com.jallevio.client.product.entities.SkuImg;
import com.jallevio.client.product.entities.SkuInfo;
import com.jallevio.client.product.entities.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *产品详情中基础信息保存类，该类提供Get和Set方法
 */
public class ProductBasicInfoLogic {
    /**
     * Only these two keys are used, so mExtendInfoSelected holds at most two entries.
     */
    private static final int SPARSE_KEY_EXTEND = 0; // 扩展版本key
    private static final int SPARSE_KEY_ACCIDENT = 1; // 意外险key

    /** 图片在新浪云上的路径 */
    public String imgSinaUrl = null;

    /** 基础信息实体类 */
    private ProductBasicInfoEntity basicInfo = null;

    /** 默认选择的skuId */
    private String selectedSkuId;

    /** 选择对应的skuInfo */
    private SkuInfo selectedSkuInfo = null;

    /**
     * Stays null until setSkuImgList is called.
     */
    private ArrayList<SkuImg> skuImgList = null;

    /** 选择的产品属性值的文本，如，宝石花K300，淡蓝，配长城wifi+合约版套餐 */
    private ArrayList<String> selectedSkuAttrText = new ArrayList<String>();

    /** 选择的产品数量值 */
    private int buyNum = 1;

    private String packageCode = null;

    /** 判断是否刷新界面，4个布尔型 */
    private boolean[] booleanArray = new boolean[4];

    /**
     * Replaced by setBasicInfo only when the entity's attribute list is non-null.
     */
    private ArrayList<SkuAttrValue> prdAttrList;

    /** 产品点评模块实体类 */
    private RemarkEvaluateBeen remarkEvaluateBeen;

    /** 评论列表实体类 */
    private RemarkCommentListEntity remarkCommentListEntity;

    /** 评论分数实体类 */
    private RemarkEvaluateScoreBeen remarkEvaluateScore;

    /** 超值搭配实体类列表 */
    private ArrayList<BundleInfos> bundleInfosList;

    /**
     *超值搭配中被点击的父容器序号
     */
    private int clickBundleIndex = 0;
    private String clickBundleStr;
    // 被选择扩展版本/意外险所有的信息
    private SparseArray<ExtendInfo> mExtendInfoSelected = new SparseArray<ExtendInfo>();

    /**
     * 到货提醒判断是否展示到货提醒时间
     */
    private boolean mIsDisplayDeliverytime = false;
    private ArrayList<VideoInfo> skuVideoList;
    //套餐信息
    private PackageInfo selPkgInfo;

    /**
     * 获取被点击的超值搭配文本
     */
    public String obtianClickBundleStr() {
        return clickBundleStr;
    }

    /**
     * 刷新的时候会掉，所以要存起来
     */
    public void initClickBundleStr(String clickBundleStr) {
        this.clickBundleStr = clickBundleStr;
    }

    public void initClickBundleIndex(int clickBundleIndex) {
        this.clickBundleIndex = clickBundleIndex;
    }

    /**
     * 获取点击搭配选的是第几块的父容器
     */
    public int obtainClickBundleIndex() {
        return clickBundleIndex;
    }

    /**
     * 初始化默认选择的sku id
     * @param selectedSkuId 当前选中的skuId
     */
    public void initSelectedSkuId(String selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    /**
     *初始化默认selectedSkuInfo
     */
    public void initSelectedSkuInfo(SkuInfo selectedSkuInfo) {
        this.selectedSkuInfo = selectedSkuInfo;
    }

    /**
     *获取产品评论列表实体类的公共方法
     * @return 返回实体类对象
     */
    public RemarkCommentListEntity getRemarkCommentListEntity() {
        return remarkCommentListEntity;
    }

    /**
     *保存获取产品评论列表的数据
     * @param remarkCommentListEntity ：
     */
    public void setRemarkCommentListEntity(RemarkCommentListEntity remarkCommentListEntity) {
        this.remarkCommentListEntity = remarkCommentListEntity;
    }

    /**
     *获取产品评论分数实体类的公共方法
     * @return 返回实体类对象
     */
    public RemarkEvaluateScoreBeen getRemarkEvaluateScore() {
        return remarkEvaluateScore;
    }

    /**
     *保存获取产品评论分数的数据
     * @param remarkEvaluateScore ：
     */
    public void setRemarkEvaluateScoreBeen(RemarkEvaluateScoreBeen remarkEvaluateScore) {
        this.remarkEvaluateScore = remarkEvaluateScore;
    }

    /**
     *获取产品评论的公共方法
     * @return 返回实体类对象
     */
    public RemarkEvaluateBeen getRemarkEvaluateBeen() {
        return remarkEvaluateBeen;
    }

    /**
     *保存获取需要的产品评论的数据
     * @param remarkEvaluateBeen 加载数据后，所保存的实体类
     */
    public void setRemarkEvaluateBeen(RemarkEvaluateBeen remarkEvaluateBeen) {
        this.remarkEvaluateBeen = remarkEvaluateBeen;
    }

    /**
     *获取产品图片的公共方法
     * @return 返回数组列表对象
     */
    public ArrayList<SkuImg> obtainSkuImgList() {
        return skuImgList;
    }

    public void setSkuVideoList(ArrayList<VideoInfo> skuVideoList) {
        this.skuVideoList = skuVideoList;
    }

    public ArrayList<VideoInfo> obtainSkuVideoList() {
        return skuVideoList;
    }

    /**
     *把skuImgList存起来的方法
     * @param skuImgList 图片地址对象列表
     */
    public void setSkuImgList(ArrayList<SkuImg> skuImgList) {
        this.skuImgList = skuImgList;
    }

    /**
     *获取超值搭配列表的方法
     */
    public ArrayList<BundleInfos> obtainBundleInfosList() {
        return bundleInfosList;
    }
    
    /**
     *设置超值搭配列表的方法
     * @param bundleInfosList 需要的超值搭配对象的列表
     */
    public void setBundleInfosList(ArrayList<BundleInfos> bundleInfosList) {
        this.bundleInfosList = bundleInfosList;
    }

    /**
     * 判断产品ID是否为空
     * @return 产品ID是否为空
     */
    public boolean isPrdIdNull() {
        // obtainBasicInfo creates an entity if none is set, so basicInfo is not null here even
        // before setBasicInfo.
        String prdId = obtainBasicInfo().getPrdId();
        return null == prdId || 0 == prdId.length();
    }

    /**
     * 获取默认选择的skuId
     * @return 当前选择的SkuId
     */
    public String obtainSelectedSkuId() {
        return selectedSkuId;
    }

    /**
     *  获取默认选择的selectedSkuInfo
     * @return 当前选择的SkuInfo。
     */
    public SkuInfo obtainSelectedSkuInfo() {
        return selectedSkuInfo;
    }

    /**
     * 获取到选择的产品属性文本
     * @return 当前选择的产品属性文本
     */
    public ArrayList<String> obtainSelectedSkuAttrText() {
        // Returns the live list, so any change the caller makes changes this object's state.
        return selectedSkuAttrText;
    }

    /**
     * 设置选择的产品属性文本
     * @param type 产品属性idx
     * @param selectedSkuAttrText 被选择的text
     */
    public void setSelectedSkuAttrText(int type, String selectedSkuAttrText) {
        // 如果要添加的产品属性值，在数组中已经有了
        if (this.selectedSkuAttrText.size() > type) {
            // Replaces the text at index type. With [A, B, C] and type 1, B is removed and the new
            // text is inserted at index 1. When the size equals type the text is appended. A type
            // greater than the size makes add throw IndexOutOfBoundsException.
            this.selectedSkuAttrText.remove(type);
        }
        this.selectedSkuAttrText.add(type, selectedSkuAttrText);
    }

    /**
     * 保存基础信息
     * @param basicInfo 详情基础信息实体类
     */
    public void setBasicInfo(ProductBasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
        // basicInfo must be non-null. The flag is copied now, so later changes to the entity are
        // not seen by isDisplayDeliverytime.
        mIsDisplayDeliverytime = basicInfo.isDisplayTime();
        if (basicInfo.obtainSkuAttrValueList() != null) {
            // A null attribute list keeps the previous prdAttrList.
            setPrdAttrList(basicInfo.obtainSkuAttrValueList());
        }

        if (basicInfo.obtainSkuList() != null && !basicInfo.obtainSkuList().isEmpty()) {
            // The first sku becomes the default selection, and its SkuInfo is looked up through
            // ProductBasicInfoService. With no skus, the previous selection is kept.
            initSelectedSkuId(basicInfo.obtainSkuList().get(0).getSkuId());
            initSelectedSkuInfo(ProductBasicInfoService.getRightBasicSkuInfo(obtainSelectedSkuId(), basicInfo));
            // Sets slot 3 of the refresh flags, which the page reads through isNeedRefresh.
            setNeedRefresh(3, true);
        }
    }

    /**
     * 获取基础信息中的数据
     * @return 产品基本信息实体类。
     */
    public ProductBasicInfoEntity obtainBasicInfo() {
        if (basicInfo == null) {
            // The new empty entity is kept, so later calls return the same object.
            basicInfo = new ProductBasicInfoEntity();
        }
        return basicInfo;
    }

    /**
     * 设置产品属性
     * @param prdAttrList 属性列表
     */
    public void setPrdAttrList(ArrayList<SkuAttrValue> prdAttrList) {
        this.prdAttrList = prdAttrList;
    }

    /**
     *获取产品属性列表
     * @return 属性列表。
     */
    public ArrayList<SkuAttrValue> obtainPrdAttrList() {
        return prdAttrList;
    }

    /**
     * 刷新指定模块信息
     * @param idx idx
     * @return true or false:是否需要刷新模块，默认刷新
     */
    public boolean isNeedRefresh(int idx) {
        // Indices of 4 or more are not tracked and always report true. A negative index passes
        // this check and throws ArrayIndexOutOfBoundsException.
        if (booleanArray.length > idx) {
            return booleanArray[idx];
        } else {
            return true;
        }
    }

    /**
     * 设置需要刷新的模块
     * @param idx  模块数值
     * @param value  需要刷新的模块
     */
    public void setNeedRefresh(int idx, boolean value) {
        // Indices of 4 or more are ignored. A negative index throws
        // ArrayIndexOutOfBoundsException.
        if (idx < booleanArray.length) {
            booleanArray[idx] = value;
        }
    }

    /**
     * 获取选择的产品数量
     * @return 产品数量
     */
    public int obtainBuyNum() {
        return buyNum;
    }

    /**
     * 设置选择的产品数量
     * @param buyNum 当前产品数量
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String obtainPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    /**
     * 设置扩展版本意外险所选择的信息
     * @param isExtend 扩展版本或意外险
     * @param info 扩展版本的信息
     */
    public void setExtendInfoSelected(boolean isExtend, ExtendInfo info) {
        if (isExtend) {
            // put replaces any earlier choice of the same kind, and a null info is stored as null.
            mExtendInfoSelected.put(SPARSE_KEY_EXTEND, info);
        } else {
            mExtendInfoSelected.put(SPARSE_KEY_ACCIDENT, info);
        }
    }

    /**
     * 取扩展版本/意外险每个所选择的信息
     * @param isExtend 扩展版本或意外险
     * @return ExtendInfo
     */
    public ExtendInfo obtainExtendInfoSelected(boolean isExtend) {
        // Returns null when no choice of that kind has been stored.
        return isExtend ? mExtendInfoSelected.get(SPARSE_KEY_EXTEND, null) : mExtendInfoSelected.get(
                SPARSE_KEY_ACCIDENT, null);
    }

    /**
     * 更新抢购为开团前
     *
     * @param skus sku列表
     */
    public void updateRushModeLoginToComing(List<SkuInfo> skus) {
        // Changes the SkuInfo objects in place: each sku whose rush-buy button mode is 256 is
        // reset to 259, and the others are untouched. Nothing happens when BaseUtils.isListEmpty
        // reports the list empty.
        if (!BaseUtils.isListEmpty(skus)) {
            for (SkuInfo sku : skus) {
                if (256 == sku.getRushBuyButtonMode()) {
                    sku.resetRushBuyButtonMode(259);
                }
            }
        }
    }

    /**
     * 是否展示到货时间
     *
     * @return 是否显示
     */
    public boolean isDisplayDeliverytime() {
        return mIsDisplayDeliverytime;
    }

    public PackageInfo obtainSelPkgInfo() {
        return selPkgInfo;
    }

    public void setSelPkgInfo(PackageInfo pkg) {
        this.selPkgInfo = pkg;
    }
}
