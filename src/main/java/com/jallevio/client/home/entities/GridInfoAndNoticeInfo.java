/*
 * Gathers the home-page content as one object: grid cells, system notices, two region lists,
 * several ad lists and single ads, a style set and window ads. Most members are plain getters and
 * setters that return or store the reference they are given. Three readers do more.
 * getNewRegionHandPick and getNewRegionHotSell scan newRegionListGB for the first region whose
 * content has type 20 or 21. getSubChannelAds returns the sub-channel ads only when at least two
 * are present, and it overwrites the field when it trims the list, so a read changes the object's
 * state.
 */
package com.jallevio.client.home.entities;

import com.huawei.jallevio.data.bean.StyleSet;

import java.util.Iterator;
import java.util.List;

/**
 * 首页宫格和通知实体类
 * 
 */
public class GridInfoAndNoticeInfo {
    
    /**
     * Exact number of sub-channel ads that getSubChannelAds returns: fewer gives null, and more
     * are cut down to this many.
     */
    private static final int SUBCHANNEL_ADS_LEN = 2;

    private ActiveAds activeAdsList;                  //首页活动

    private List <HonorAdsEntity > compositeAdsFst;   // 首页结构化广告1
    private List <HonorAdsEntity > compositeAdsSec;  // 首页结构化广告2
    //首页动态广告
    private HonorAdsEntity dynamicAd;
    private List<GridInfo> gridInfoList;             //宫格信息列表
    private List<NoticeInfo> sysNoticeList;
    /**
     * The two region lists are kept apart: only newRegionListGB feeds the type lookups and
     * isHasRegionInfo, while newRegionList is only stored and returned.
     */
    private List<NewRegionInfo> newRegionList;

    private List<NewRegionInfo> newRegionListGB;

    /**
     * Three scroll-ad lists, each stored and returned unchanged, with no null or size checks.
     */
    private List<HonorAdsEntity> scrollAds;

    private List<HonorAdsEntity> scrollAdsDJ;

    private List<HonorAdsEntity> scrollAdsGB;

    //弹窗广告
    private HonorAdsEntity popupAd;
    // 精准营销广告
    private TargetMarketingAd targetAd;

    private StyleSet styleSet;

    private List<HonorAdsEntity> subChannelAds;  //频道页活动专题

    /**
     * Walks newRegionListGB in order and returns the content of the first entry whose RegionInfo
     * has type 20. Entries with null content are skipped, and a null list or no match gives null.
     */
    public RegionInfo getNewRegionHandPick() {
        if(null != newRegionListGB){
            for(NewRegionInfo regionInfo : newRegionListGB){
                if(null != regionInfo.getRegionContent() && regionInfo.getRegionContent().obtainType() == 20){
                    return regionInfo.getRegionContent();
                }
            }
        }
        return null;
    }

    public List<ProductInfo> getNewRegionHotSell() {
        if(null != newRegionListGB){
            for(NewRegionInfo regionInfo : newRegionListGB){
                if(null != regionInfo.getRegionContent() && regionInfo.getRegionContent().obtainType() == 21){
                    // Stops at the first type-21 region and returns its product list as is, even
                    // if that list is null or empty; a later type-21 region is never reached.
                    return regionInfo.getRegionContent().obtainProductList();
                }
            }
        }
        return null;
    }

    public List<HonorAdsEntity> getScrollAds() {
        return scrollAds;
    }

    public List<HonorAdsEntity> getScrollAdsDJ() {
        return scrollAdsDJ;
    }

    public List<HonorAdsEntity> getSubChannelAds() {
        // A null or empty list, or a list of one ad, returns null; a list of exactly two is
        // returned whole.
        if(null == subChannelAds || subChannelAds.isEmpty() || subChannelAds.size() < SUBCHANNEL_ADS_LEN){
            return null;
        }
        // With more than two ads, the field is replaced by a view of its first two, so a list of
        // five keeps ads 0 and 1. Later calls see size two and skip this branch, and the view
        // stays backed by the original list.
        if (subChannelAds.size() > SUBCHANNEL_ADS_LEN) {
            subChannelAds =  subChannelAds.subList(0, SUBCHANNEL_ADS_LEN);
        }
        return subChannelAds;
    }

    public TargetMarketingAd getTargetAd() {
        return targetAd;
    }

    public ActiveAds obtainActiveAdsList() {
        return activeAdsList;
    }
    
    public List<HonorAdsEntity> obtainCompositeAdsFst() {
        return compositeAdsFst;
    }
    
    public List<HonorAdsEntity> obtainCompositeAdsSec() {
        return compositeAdsSec;
    }

    public HonorAdsEntity obtainDynamicAd() {
        return dynamicAd;
    }

    public List<GridInfo> obtainGridInfoList() {
        return gridInfoList;
    }

    public List<NewRegionInfo> obtainNewRegionList() {
        return newRegionList;
    }

    /**
     * True when the answer holds home regions (newRegionListGB, the list the home list is built
     * from) to show.
     */
    public boolean isHasRegionInfo() {
        return newRegionListGB != null && !newRegionListGB.isEmpty();
    }

    public List<NewRegionInfo> obtainNewRegionListGB() {
        return newRegionListGB;
    }

    public HonorAdsEntity obtainPopupAd() {
        return popupAd;
    }

    public List<HonorAdsEntity> obtainScrollAdsGB() {
        return scrollAdsGB;
    }

    /**
     * Final, like setStyleSet, so a subclass cannot change how the style set is read or written.
     */
    public final StyleSet obtainStyleSet() {
        return styleSet;
    }

    public List<NoticeInfo> obtainSysNoticeList() {
        return sysNoticeList;
    }
    public void setActiveAdsList(ActiveAds activeAdsList) {
        this.activeAdsList = activeAdsList;
    }
    public void setCompositeAdsFst(List<HonorAdsEntity> compositeAdsFst) {
        this.compositeAdsFst = compositeAdsFst;
    }
    
    public void setCompositeAdsSec(List<HonorAdsEntity> compositeAdsSec) {
        this.compositeAdsSec = compositeAdsSec;
    }

    public void setDynamicAd(HonorAdsEntity dynamicAd) {
        this.dynamicAd = dynamicAd;
    }

    public void setGridInfoList(List<GridInfo> gridInfoList) {
        this.gridInfoList = gridInfoList;
    }

    public void setNewRegionList(List<NewRegionInfo> newRegionList) {
        this.newRegionList = newRegionList;
    }

    public void setNewRegionListGB(List<NewRegionInfo> newRegionListGB) {
        this.newRegionListGB = newRegionListGB;
    }

    public void setPopupAd(HonorAdsEntity popupAd) {
        this.popupAd = popupAd;
    }

    public void setScrollAds(List<HonorAdsEntity> scrollAds) {
        this.scrollAds = scrollAds;
    }

    public void setScrollAdsDJ(List<HonorAdsEntity> scrollAdsDJ) {
        this.scrollAdsDJ = scrollAdsDJ;
    }

    public void setScrollAdsGB(List<HonorAdsEntity> scrollAdsGB) {
        this.scrollAdsGB = scrollAdsGB;
    }

    public final void setStyleSet(StyleSet styleSet) {
        this.styleSet = styleSet;
    }

    public void setSubChannelAds(List<HonorAdsEntity> subChannelAds) {
        this.subChannelAds = subChannelAds;
    }

    public void setSysNoticeList(List<NoticeInfo> sysNoticeList) {
        this.sysNoticeList = sysNoticeList;
    }

    public void setTargetAd(TargetMarketingAd targetAd) {
        this.targetAd = targetAd;
    }

    /**
     * Declared at the end of the class but works like the other fields: plain storage, null until
     * set.
     */
    private List<WindowInfo> windowsList; //首页窗口广告列表

    public List<WindowInfo> obtainWindowsList() {
        return windowsList;
    }

    public void setWindowsList(List<WindowInfo> windowsList) {
        this.windowsList = windowsList;
    }
}
