/*
 * Serializable wrapper whose only content is the public startupAdsOEN list of ad entities, read
 * and written directly.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.HonorAdsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * SplashStartupONE
 */
public class SplashStartupONE implements Serializable {
    private static final long serialVersionUID = -4162059162284231411L;

    public List<HonorAdsEntity> startupAdsOEN;
}
