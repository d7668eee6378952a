/*
 * Holds one home-page ad item backed by one of three sources: a category entry, a HonorAdsEntity,
 * or a list of native ads. Each constructor fills exactly one source and leaves the other two
 * null, so a reader checks which getter returns non-null, or reads the type code, to know which
 * kind it has.
 */
package com.jallevio.client.common.entities;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.jallevio.data.bean.CategoryInfoEntity;
import com.jallevio.client.framework.data.HonorAdsEntity;

import java.util.List;

/**
 * 首页广告实体
 *
 */
public class AdsEntity {
    CategoryInfoEntity cateAdsEntity;
    HonorAdsEntity honorAdsEntity;

    private List<INativeAd> adList;

    /**
     * Type code starts at 0 until setType is called; ADS_CATE (2) is the only value named here.
     */
    int type = 0;
    public static final int ADS_CATE = 2;

    public AdsEntity(CategoryInfoEntity cateAdsEntity) {
        this.cateAdsEntity = cateAdsEntity;
    }

    public AdsEntity(HonorAdsEntity honorAdsEntity) {
        this.honorAdsEntity = honorAdsEntity;
    }

    public AdsEntity(List<INativeAd> adList) {
        this.adList = adList;
    }

    public CategoryInfoEntity getCateAdsEntity() {
        return cateAdsEntity;
    }

    public void setCateAdsEntity(CategoryInfoEntity cateAdsEntity) {
        this.cateAdsEntity = cateAdsEntity;
    }

    public HonorAdsEntity getHonorAdsEntity() {
        return honorAdsEntity;
    }

    public void setHonorAdsEntity(HonorAdsEntity honorAdsEntity) {
        this.honorAdsEntity = honorAdsEntity;
    }

    public List<INativeAd> getAdList() {
        return adList;
    }

    public void setAdList(List<INativeAd> adList) {
        this.adList = adList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
