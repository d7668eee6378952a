/*
 * Models the store home page payload: grid entries, system notices, pop-up windows, domestic and
 * overseas region lists and scroll ads, sub-channel and composite ads, style settings,
 * activity-channel ads, target marketing, pop-up and dynamic ads. Most members are plain accessors
 * filled by Jackson, with unknown keys skipped. Three getters do more: two search the overseas
 * region list for the first entry of type 20 or 21, and getSubChannelAds returns the sub-channel
 * list only when it has at least two ads, trimming the stored list to two. Any list or ad the
 * response omits stays null.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 商城首页宫格以及公告信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GridInfoAndNoticeInfo {
    /**
     * Exact number of sub-channel ads getSubChannelAds hands out; fewer yield null, more are cut
     * to this count.
     */
    private static final int SUBCHANNEL_ADS_LEN = 2;
    private List<GridInfo> gridInfoList;
    // 系统公告
    private List<NoticeInfo> sysNoticeList;
    // 首页弹窗数据
    private List<WindowInfo> windowsList;
    // 位置点7，广告和目标营销广告
    private List<NewRegionInfo> newRegionList;
    // 海外位置点7，广告和目标营销广告
    private List<NewRegionInfo> newRegionListGB;
    // 滚动广告
    private List<HonorAdsEntity> scrollAds;
    // 海外滚动广告
    private List<HonorAdsEntity> scrollAdsGB;
    // 分会场二、三层大图
    private List<HonorAdsEntity> subChannelAds;
    // 二、三位置点组合广告
    private List<HonorAdsEntity> compositeAdsFst;
    /**
     * Second group of composite ads, kept apart from compositeAdsFst; neither getter filters or
     * trims.
     */
    private List<HonorAdsEntity> compositeAdsSec;
    /**
     * Its accessors are final, so subclasses cannot override them.
     */
    private StyleSet styleSet;
    // 二楼三楼活动广告
    private ActiveAds activeAdsList;
    // 目标营销广告
    private TargetMarketingAd targetAd;
    // 弹窗广告
    private HonorAdsEntity popupAd;
    // 动态推送广告(小轮播广告)
    private HonorAdsEntity dynamicAd;

    /**
     * Static nested so Jackson can build it without an outer instance; fields are package-private
     * and filled through the setters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GridInfo {
        String clientVersion;
        /**
         * An int, so a missing value reads as 0.
         */
        int gridCategory;
        String gridName;
        String gridPicUrl;
        String gridURL;

        public String getClientVersion() {
            return clientVersion;
        }

        public int getGridCategory() {
            return gridCategory;
        }

        public String getGridName() {
            return gridName;
        }

        public String getGridPicUrl() {
            return gridPicUrl;
        }

        public String getGridURL() {
            return gridURL;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        public void setGridCategory(int gridCategory) {
            this.gridCategory = gridCategory;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

        public void setGridPicUrl(String gridPicUrl) {
            this.gridPicUrl = gridPicUrl;
        }

        public void setGridURL(String gridURL) {
            this.gridURL = gridURL;
        }

    }

    /**
     * One system notice; orderNum is a string, so sorting by it compares text, where "10" comes
     * before "9".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NoticeInfo {
        String noticeId;
        String orderNum;
        String title;

        public String getNoticeId() {
            return noticeId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getTitle() {
            return title;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One home-page pop-up window entry with its own client version, promo word, category, name,
     * picture and target URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WindowInfo {
        private String clientVersion;
        private String microPromWord;
        private int windowCategory;
        private String windowName;
        private String windowPicUrl;
        private String windowURL;

        public String getClientVersion() {
            return clientVersion;
        }

        public String getMicroPromWord() {
            return microPromWord;
        }

        public int getWindowCategory() {
            return windowCategory;
        }

        public String getWindowName() {
            return windowName;
        }

        public String getWindowPicUrl() {
            return windowPicUrl;
        }

        public String getWindowURL() {
            return windowURL;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        public void setMicroPromWord(String microPromWord) {
            this.microPromWord = microPromWord;
        }

        public void setWindowCategory(int windowCategory) {
            this.windowCategory = windowCategory;
        }

        public void setWindowName(String windowName) {
            this.windowName = windowName;
        }

        public void setWindowPicUrl(String windowPicUrl) {
            this.windowPicUrl = windowPicUrl;
        }

        public void setWindowURL(String windowURL) {
            this.windowURL = windowURL;
        }
    }

    public ActiveAds getActiveAdsList() {
        return activeAdsList;
    }

    public List<HonorAdsEntity> getCompositeAdsFst() {
        return compositeAdsFst;
    }

    public List<HonorAdsEntity> getCompositeAdsSec() {
        return compositeAdsSec;
    }

    public HonorAdsEntity getDynamicAd() {
        return dynamicAd;
    }

    public List<GridInfo> getGridInfoList() {
        return gridInfoList;
    }

    // 返回海外列表中第一个类型为20（精选）的区域
    public RegionInfo getNewRegionHandPick() {
        // Only newRegionListGB is searched; entries whose region content is null are skipped and
        // the first match wins. Example: types [21, null content, 20, 20] return the first type-20
        // region; a null list or no type 20 returns null.
        if(newRegionListGB != null) {
            for(NewRegionInfo newRegionInfo : newRegionListGB) {
                if(newRegionInfo.getRegionContent() != null) {
                    if(newRegionInfo.getRegionContent().getType() == 20) {
                        return newRegionInfo.getRegionContent();
                    }
                }
            }
        }
        return null;
    }

    // 返回海外列表中第一个类型为21（热销）的区域的商品列表
    public List<ProductInfo> getNewRegionHotSell() {
        // Same scan as getNewRegionHandPick but for type 21; the result is that region's product
        // list, which may itself be null, so null does not prove no type-21 region exists. Later
        // type-21 regions are never reached.
        if(newRegionListGB != null) {
            for(NewRegionInfo newRegionInfo : newRegionListGB) {
                if(newRegionInfo.getRegionContent() != null) {
                    if(newRegionInfo.getRegionContent().getType() == 21) {
                        return newRegionInfo.getRegionContent().getProductList();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Domestic region list, returned as is; unlike the overseas list it has no search helper here.
     */
    public List<NewRegionInfo> getNewRegionList() {
        return newRegionList;
    }

    public List<NewRegionInfo> getNewRegionListGB() {
        return newRegionListGB;
    }

    public HonorAdsEntity getPopupAd() {
        return popupAd;
    }

    public List<HonorAdsEntity> getScrollAds() {
        return scrollAds;
    }

    public List<HonorAdsEntity> getScrollAdsGB() {
        return scrollAdsGB;
    }

    public final StyleSet getStyleSet() {
        return styleSet;
    }

    public List<HonorAdsEntity> getSubChannelAds() {
        // Returns null when the list is null or holds fewer than SUBCHANNEL_ADS_LEN ads. Example:
        // one ad gives null, two are returned unchanged, three trigger the trim below.
        if(subChannelAds == null || subChannelAds.isEmpty() || subChannelAds.size() < SUBCHANNEL_ADS_LEN) {
            return null;
        }
        if(subChannelAds.size() > SUBCHANNEL_ADS_LEN) {
            // Replaces the field with a view of the first two elements, so later calls see only
            // two; the view stays backed by the list passed to setSubChannelAds.
            subChannelAds = subChannelAds.subList(0, SUBCHANNEL_ADS_LEN);
        }
        return subChannelAds;
    }

    public List<NoticeInfo> getSysNoticeList() {
        return sysNoticeList;
    }

    public TargetMarketingAd getTargetAd() {
        return targetAd;
    }

    public List<WindowInfo> getWindowsList() {
        return windowsList;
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

    /**
     * Feeds getNewRegionHandPick and getNewRegionHotSell, which both scan this list on every call.
     */
    public void setNewRegionListGB(List<NewRegionInfo> newRegionListGB) {
        this.newRegionListGB = newRegionListGB;
    }

    public void setPopupAd(HonorAdsEntity popupAd) {
        this.popupAd = popupAd;
    }

    public void setScrollAds(List<HonorAdsEntity> scrollAds) {
        this.scrollAds = scrollAds;
    }

    public void setScrollAdsGB(List<HonorAdsEntity> scrollAdsGB) {
        this.scrollAdsGB = scrollAdsGB;
    }

    public final void setStyleSet(StyleSet styleSet) {
        this.styleSet = styleSet;
    }

    /**
     * Stores the list untrimmed; the length rule applies only when getSubChannelAds is called.
     */
    public void setSubChannelAds(List<HonorAdsEntity> subChannelAds) {
        this.subChannelAds = subChannelAds;
    }

    public void setSysNoticeList(List<NoticeInfo> sysNoticeList) {
        this.sysNoticeList = sysNoticeList;
    }

    public void setTargetAd(TargetMarketingAd targetAd) {
        this.targetAd = targetAd;
    }

    public void setWindowsList(List<WindowInfo> windowsList) {
        this.windowsList = windowsList;
    }

}
