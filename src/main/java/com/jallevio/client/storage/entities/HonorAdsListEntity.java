package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

public class HonorAdsListEntity extends AbstractMessageEntity {

    private static final long serialVersionUID = -304160938548208072L;
    private List<HonorAdsEntity> honorAdInfoList;
    /*
     * 首页是否显示scroll view
     */
    private boolean isAdShow;

    /**
     * @return the honorAdInfoList
     */
    public List<HonorAdsEntity> getHonorAdInfoList() {
        return honorAdInfoList;
    }

    /**
     * @return the isAdShow
     */
    public boolean isAdShow() {
        // Jackson derives the property name adShow from isAdShow and setAdShow. The value is false
        // until set.
        return isAdShow;
    }

    /**
     * @param isAdShow
     *            the isAdShow to set
     */
    public void setAdShow(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    /**
     * @param honorAdInfoList
     *            the honorAdInfoList to set
     */
    public void setHonorAdInfoList(List<HonorAdsEntity> honorAdInfoList) {
        this.honorAdInfoList = honorAdInfoList;
    }
}
