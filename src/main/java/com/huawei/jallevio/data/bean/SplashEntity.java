/*
 * Wrapper with a single public advertisementInfos field and no accessors.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SplashEntity implements Serializable {
    private static final long serialVersionUID = -7650337703510013567L;
    public AdvertisementInfosEntity advertisementInfos;
}
