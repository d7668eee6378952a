/*
 * Holds one product-detail response: a success flag and message, product identity and names, the
 * sku list, sku attribute mappings, posters, a video, AR flags, shop info and agreements.
 * setRequest records the product and sku codes that were asked for, kept apart from the returned
 * data. obtainSkuAttrValueList rebuilds its result on each call through splicingAttrValue. That
 * method walks gbomAttrDisplayList for order and looks up each name in gbomAttrMappings.
 * getShopInfo, getActivityShareProfitInfo and getArDispPath replace null with a default; the other
 * getters return fields as stored.
 */
package com.huawei.jallevio.data.bean;

import com.huawei.jallevio.data.bean.AgreementBean;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductBasicInfoEntity implements Serializable {
    /**
     * 序列化时的版本号
     */
    private static final long serialVersionUID = 6434407757810886618L;

    /**
     * 信息
     */
    private String msg;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 产品ID
     */
    private String disPrdId;

    /**
     * No setter exists for carrierType; it is read only through obtainCarrierType.
     */
    private String carrierType;

    /** 1 for a product sold with a trade-in (HBK) order page. */
    private int isHBKPrd;

    /**
     * 母品编码
     */
    private String requestPrdId;

    /**
     * 子品编码
     */
    private String requestSkuCode;

    /**
     * 是否显示送货时间
     */
    private String isDisplayDeliverytime;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 品牌code
     */
    private String brandCode;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 简称
     */
    private String briefName;

    /**
     * 机器人推荐链接
     */
    private String robotUrl;

    /**
     * SKU属性值映射集合
     */
    private Map<String, ArrayList<SimpleGbomAttr>> gbomAttrMappings;

    /**
     * SKU属性显示的展示顺序
     */
    private ArrayList<String> gbomAttrDisplayList;

    /**
     * SKU列表集合
     */
    private ArrayList<SkuInfo> sbomList;

    /**
     * wap端海报集合
     */
    private ArrayList<PosterInfo> mobilePoster;

    /**
     * H5端海报集合
     */
    private ArrayList<PosterInfo> webpPoster;

    /**
     * webp视频视频比例 1:1 16:9 3:4
     */
    private String radio;

    /**
     * webp视频播放地址
     */
    private String mobileVideoPath;

    /**
     * 产品页类型
     */
    private String productPageType;

    /**
     * 直播URL
     */
    @Deprecated
    private String liveUrl;

    /**
     * 限购件数
     */
    private int limitedQuantity;

    /**
     * 会员价
     */
    private ActivityShareProfit activityShareProfitInfo;

    /**
     * ar实景购开关: 0-不展示, 1-展示
     */
    private int arSwitch;

    /**
     * 是否展示ar快捷购图标: 0-不展示, 1-展示
     */
    private int matchingDisplayFlag;

    /**
     * ar快捷购显示名称
     */
    private String matchingDisplayName;

    /**
     * Read through getArDispPath, which turns null into an empty string.
     */
    private String arDispPath;

    /**
     * 虚拟商品标示: 1为虚拟品，0位非虚拟品
     */
    private int isVirtual = 0;

    /**
     * 产品类型：0普通商品，1新发布商品
     */
    private int productType;

    /**
     * AR免费试用视频id
     */
    private String arAttribute;

    /**
     * 店铺明细
     */
    private ShopInfo shopInfo;

    /**
     * 协议集合
     */
    private List<AgreementBean> agreementList;

    /**
     * 拼接attr 值
     *
     * @return ArrayList<SkuAttrValue>
     */
    private ArrayList<SkuAttrValue> splicingAttrValue() {
        // Produces one SkuAttrValue per display name, in display-list order. When
        // BaseUtils.isListEmpty reports the display list empty, the result is an empty list rather
        // than null.
        ArrayList<SkuAttrValue> skuAttrValueList = new ArrayList<SkuAttrValue>();
        if (!BaseUtils.isListEmpty(gbomAttrDisplayList)) {
            for (int i = 0; i < gbomAttrDisplayList.size(); i++) {
                SkuAttrValue skuAttrValue = new SkuAttrValue();
                skuAttrValue.setAttrName(gbomAttrDisplayList.get(i));
                // A LinkedHashMap keeps values in the order of the mapping list. A repeated sbomId
                // keeps its first position but takes the last value:
                // [(s1,Red),(s2,Blue),(s1,Green)] gives {s1=Green, s2=Blue}.
                LinkedHashMap<String, String> gbomMap = new LinkedHashMap<String, String>();
                // Precondition: whenever the display list is non-empty, gbomAttrMappings must be
                // set and must hold a list for every display name, because gbomList is used
                // without a null check.
                ArrayList<SimpleGbomAttr> gbomList = gbomAttrMappings.get(gbomAttrDisplayList.get(i));
                for (int j = 0; j < gbomList.size(); j++) {
                    gbomMap.put(gbomList.get(j).getSbomId(), gbomList.get(j).getAttrValue());
                }
                skuAttrValue.setAttrValueList(gbomMap);
                skuAttrValueList.add(skuAttrValue);
            }
        }
        return skuAttrValueList;
    }

    /**
     * Returns a fresh, empty ShopInfo when none is set, so callers need no null check. Changes
     * made to that default object are not kept.
     */
    public ShopInfo getShopInfo() {
        return shopInfo == null ? new ShopInfo() : shopInfo;
    }

    /**
     * Stores both requested codes together; they are read back through obtainRequestPrdId and
     * obtainRequestSkuCode.
     */
    public void setRequest(String requestPrdId, String requestSkuCode) {
        this.requestPrdId = requestPrdId;
        this.requestSkuCode = requestSkuCode;
    }

    /**
     * Same null fallback as getShopInfo: an unset value yields a new, unstored
     * ActivityShareProfit.
     */
    public ActivityShareProfit getActivityShareProfitInfo() {
        return activityShareProfitInfo == null ? new ActivityShareProfit() : activityShareProfitInfo;
    }

    public List<AgreementBean> getAgreementList() {
        return agreementList;
    }

    public String getArAttribute() {
        return arAttribute;
    }

    public String getArDispPath() {
        return arDispPath == null ? "" : arDispPath;
    }

    public int getArSwitch() {
        return arSwitch;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String obtainCarrierType() {
        return carrierType;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public ArrayList<String> getGbomAttrDisplayList() {
        return gbomAttrDisplayList;
    }

    public Map<String, ArrayList<SimpleGbomAttr>> getGbomAttrMappings() {
        return gbomAttrMappings;
    }

    public String getIsDisplayDeliverytime() {
        return isDisplayDeliverytime;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public int getMatchingDisplayFlag() {
        return matchingDisplayFlag;
    }

    public String getMatchingDisplayName() {
        return matchingDisplayName;
    }

    public ArrayList<PosterInfo> getMobilePoster() {
        return mobilePoster;
    }

    public String getMobileVideoPath() {
        return mobileVideoPath;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Reads the briefName field.
     */
    public String getPrdBriefName() {
        return briefName;
    }

    /**
     * Reads the name field.
     */
    public String getPrdName() {
        return name;
    }

    public String getProductPageType() {
        return productPageType;
    }

    public String getRobotUrl() {
        return robotUrl;
    }

    /**
     * Reads the radio field, the video aspect ratio string.
     */
    public String getVideoRadio() {
        return radio;
    }

    /**
     * Returns isVirtual, which is 0 until setVirtualFlag is called.
     */
    public int getVirtualFlag() {
        return isVirtual;
    }

    public ArrayList<PosterInfo> getWebpPoster() {
        return webpPoster;
    }

    /**
     * True only for exactly "1"; null, "0" or any other text gives false.
     */
    public boolean isDisplayTime() {
        return "1".equals(isDisplayDeliverytime);
    }

    public boolean isSuccess() {
        return success;
    }

    public int obtainProductType() {
        return productType;
    }

    public String obtainRequestPrdId() {
        return requestPrdId;
    }

    public String obtainRequestSkuCode() {
        return requestSkuCode;
    }

    /**
     * Not cached: each call builds a new list from the current display list and mappings, so it
     * reflects later setter calls.
     */
    public ArrayList<SkuAttrValue> obtainSkuAttrValueList() {
        return splicingAttrValue();
    }

    /**
     * Reads sbomList, the field that setSkuList writes.
     */
    public ArrayList<SkuInfo> obtainSkuList() {
        return sbomList;
    }

    public void setActivityShareProfitInfo(ActivityShareProfit activityShareProfitInfo) {
        this.activityShareProfitInfo = activityShareProfitInfo;
    }

    public void setAgreementList(List<AgreementBean> agreementList) {
        this.agreementList = agreementList;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setGbomAttrDisplayList(ArrayList<String> gbomAttrDisplayList) {
        this.gbomAttrDisplayList = gbomAttrDisplayList;
    }

    public void setGbomAttrMappings(Map<String, ArrayList<SimpleGbomAttr>> gbomAttrMappings) {
        this.gbomAttrMappings = gbomAttrMappings;
    }

    public void setIsDisplayDeliverytime(String displayDeliverTimes) {
        this.isDisplayDeliverytime = displayDeliverTimes;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    /**
     * Unlike most setters here, this one and setMatchingDisplayName return this, so the two calls
     * can be chained.
     */
    public ProductBasicInfoEntity setMatchingDisplayFlag(int flag) {
        matchingDisplayFlag = flag;
        return this;
    }

    public ProductBasicInfoEntity setMatchingDisplayName(String name) {
        matchingDisplayName = name;
        return this;
    }

    public void setMobilePoster(ArrayList<PosterInfo> mobilePoster) {
        this.mobilePoster = mobilePoster;
    }

    public void setMobileVideoPath(String mobileVideoPath) {
        this.mobileVideoPath = mobileVideoPath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrdBriefName(String briefName) {
        this.briefName = briefName;
    }

    public void setPrdName(String name) {
        this.name = name;
    }

    public void setProductPageType(String productPageType) {
        this.productPageType = productPageType;
    }

    public void setProductType(int type) {
        this.productType = type;
    }

    public void setRobotUrl(String robotUrl) {
        this.robotUrl = robotUrl;
    }

    public void setShopInfo(ShopInfo info) {
        shopInfo = info;
    }

    public void setSkuList(ArrayList<SkuInfo> skuList) {
        this.sbomList = skuList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVideoRadio(String radio) {
        this.radio = radio;
    }

    public void setVirtualFlag(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setWebpPoster(ArrayList<PosterInfo> webpPoster) {
        this.webpPoster = webpPoster;
    }

    /**
     * No setter exists for isHBKPrd, so the value only arrives from outside this class's own
     * methods.
     */
    public int getIsHBKPrd() {
        return isHBKPrd;
    }
}
