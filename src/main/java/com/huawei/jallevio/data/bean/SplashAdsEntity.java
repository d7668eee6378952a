/*
 * Empty serializable class with no fields or behaviour.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SplashAdsEntity implements Serializable {
}
