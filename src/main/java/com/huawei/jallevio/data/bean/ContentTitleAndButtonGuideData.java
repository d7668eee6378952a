/*
 * Pairs a top content title with a button-guide advertisement entity so the two travel as one
 * object. Both fields start null and are filled only through their setters, so readers must allow
 * for either one being missing.
 */
package com.huawei.jallevio.data.bean;

public class ContentTitleAndButtonGuideData {
    public ContentButtonGuideAdsEntity getButtonGuideAdsEntity() {
        return buttonGuideAdsEntity;
    }

    public TopContentTitle getTopContentTitle() {
        return topContentTitle;
    }

    public void setButtonGuideAdsEntity(ContentButtonGuideAdsEntity buttonGuideAdsEntity) {
        this.buttonGuideAdsEntity = buttonGuideAdsEntity;
    }

    public void setTopContentTitle(TopContentTitle topContentTitle) {
        this.topContentTitle = topContentTitle;
    }

    private TopContentTitle topContentTitle;

    private ContentButtonGuideAdsEntity buttonGuideAdsEntity;
}
