/*
 * Pairs the large-image and small-image presale product ads for the trade side. The two are
 * independent, and either may be null.
 */
package com.huawei.jallevio.data.bean;

/**
 * AdvertiseContent
 *
 */
public class AdvertiseContent
{
    /**
     * 交易的预售商品大图广告
     */
    private OpenTestLargeAdsBean openTestLargeAds;

    /**
     * 交易的预售商品小图广告
     */
    private OpenTestMiniAdsBean openTestMiniAds;

    /**
     * getOpenTestLargeAds:将交易的预售商品大图广告进行返回
     *
     * @return 返回交易的预售商品大图广告
     */
    public OpenTestLargeAdsBean getOpenTestLargeAds()
    {
        // Null until setOpenTestLargeAds is called, so check it before use.
        return openTestLargeAds;
    }

    /**
     * getOpenTestMiniAds:将交易的预售商品小图广告进行返回
     *
     * @return 返回交易的预售商品小图广告
     */
    public OpenTestMiniAdsBean getOpenTestMiniAds()
    {
        // Null until setOpenTestMiniAds is called; it does not depend on the large ad.
        return openTestMiniAds;
    }

    /**
     * setOpenTestLargeAds:将交易的预售商品大图广告进行设置
     *
     * @param openTestLargeAds 交易的预售商品大图广告
     */
    public void setOpenTestLargeAds(OpenTestLargeAdsBean openTestLargeAds)
    {
        this.openTestLargeAds = openTestLargeAds;
    }

    /**
     * setOpenTestMiniAds:将交易的预售商品小图广告进行设置
     *
     * @param openTestMiniAds 交易的预售商品小图广告
     */
    public void setOpenTestMiniAds(OpenTestMiniAdsBean openTestMiniAds)
    {
        this.openTestMiniAds = openTestMiniAds;
    }
}
