/*
 * Serializable wrapper for one startupGifAd189 ad entity, held in a public field with no
 * accessors.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.HonorAdsEntity;

import java.io.Serializable;

/**
 * SplashGifAd189
 */
public class SplashGifAd189 implements Serializable {
    private static final long serialVersionUID = -1150388056388751790L;

    public HonorAdsEntity startupGifAd189;
}
