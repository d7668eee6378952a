/*
 * Message entity that pairs a list of ad entries with a flag saying whether the ads are shown. It
 * takes the rest of its behaviour from AbstractMessageEntity.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;
import com.jallevio.client.home.entities.HonorAdsEntity;

import java.util.List;

public class HonorAdsListEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = -304160938548208072L;
    private List<HonorAdsEntity> honorAdInfoList;
    /**
     * Defaults to false, so an instance whose flag is never set reports the ads as hidden.
     */
    private boolean isAdShow;

    public List<HonorAdsEntity> getHonorAdInfoList() {
        return this.honorAdInfoList;
    }

    public boolean isAdShow() {
        return this.isAdShow;
    }

    public void setAdShow(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    public void setHonorAdInfoList(List<HonorAdsEntity> honorAdInfoList) {
        this.honorAdInfoList = honorAdInfoList;
    }
}
