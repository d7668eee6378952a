/*
 * Pairs one VideoAds with one VideoAdsPic in a Serializable holder. Either may be null, and the
 * accessors store and return the given objects as they are.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;

public class VideoAdsEntity implements Serializable {

    private static final long serialVersionUID = 8247464425111072760L;

    private VideoAds videoAds;

    private VideoAdsPic videoAdsPic;

    public VideoAdsEntity() {
    }

    public VideoAds getVideoAds() {
        return this.videoAds;
    }

    public VideoAdsPic getVideoAdsPic() {
        return this.videoAdsPic;
    }

    public void setVideoAds(VideoAds videoAds) {
        this.videoAds = videoAds;
    }

    public void setVideoAdsPic(VideoAdsPic videoAdsPic) {
        this.videoAdsPic = videoAdsPic;
    }
}
