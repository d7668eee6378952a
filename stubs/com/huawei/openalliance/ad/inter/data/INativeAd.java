// Stand-in for the PPS ad SDK com.huawei.openalliance.ad.inter.data.INativeAd: a native ad as the ad
// SDK hands it out. The stand-in serves no ads, so none is ever made.
package com.huawei.openalliance.ad.inter.data;

public interface INativeAd {
}
