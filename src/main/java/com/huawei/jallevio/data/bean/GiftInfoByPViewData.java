/*
 * Wraps a GiftInfoByP so a gift can be chosen on a copy and written back later. The constructor
 * copies the source's gift list into a new ArrayList, so the list is new but the GiftInfoNew
 * elements are shared. It also takes over the source's selected index and gift. setSelectedIndex
 * changes only this view until copySelectDataToSource pushes the index into the source, whose own
 * setSelectedIndex then looks the gift up again in the source's list.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;

/**
 * 赠品组的视图数据，选择结果可同步回源数据
 *
 */
public class GiftInfoByPViewData implements Serializable, Cloneable {

    /**
     * serialversionuid
     */
    private static final long serialVersionUID = 5998275155730504775L;

    // 源数据
    private GiftInfoByP sourceData;

    // 源赠品组的副本
    private List<GiftInfoNew> giftList;

    private int selectedIndex = 0;

    // 当前选中赠品
    private GiftInfoNew selectedGiftAttr;

    public GiftInfoByPViewData(GiftInfoByP source) {
        // With a null source every field keeps its default: sourceData and giftList are null and
        // selectedIndex is 0, so getDisPrdId returns 0L.
        if (source == null) {
            return;
        }
        this.sourceData = source;
        this.giftList = new ArrayList<>();
        List<GiftInfoNew> tempGifList = source.getGiftList();
        if (tempGifList != null) {
            this.giftList.addAll(tempGifList);
        }

        selectedIndex = source.selectedIndex;
        selectedGiftAttr = source.selectedGiftAttr;
    }

    /**
     * 将选中序号同步到源数据中
     */
    public void copySelectDataToSource() {
        if (sourceData == null) {
            return;
        }
        // Only the index is passed back, and the source picks the gift from its own giftList. If
        // setGiftList replaced this view's list, the same index can select a different gift in the
        // source.
        sourceData.setSelectedIndex(selectedIndex);
    }

    public Long getDisPrdId() {
        if (sourceData == null) {
            return 0L;
        }
        return sourceData.getDisPrdId();
    }

    public List<GiftInfoNew> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftInfoNew> giftList) {
        this.giftList = giftList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 设置选中的序号，并同步当前选中赠品
     *
     * @param index
     *        int
     */
    public void setSelectedIndex(int index) {
        int selectIndex = index;

        this.selectedIndex = selectIndex;

        if (CommonUtils.isValidIndex(giftList, selectIndex)) {
            setOperationGiftItem(giftList.get(selectIndex));
        }
    }

    public GiftInfoNew getSelectedAttr() {
        if (selectedGiftAttr == null && CommonUtils.isValidIndex(giftList, getSelectedIndex())) {
            selectedGiftAttr = giftList.get(getSelectedIndex());
        }
        return selectedGiftAttr;
    }

    private void setOperationGiftItem(GiftInfoNew operationGiftItem) {
        this.selectedGiftAttr = operationGiftItem;
    }

    @Override
    public GiftInfoByPViewData clone() {
        GiftInfoByPViewData copy = null;
        try {
            if (!(super.clone() instanceof GiftInfoByPViewData)) {
                copy = null;
            } else {
                copy = (GiftInfoByPViewData) super.clone();
            }
        } catch (CloneNotSupportedException e) {
            LogManager.LogFacade.logError("diyGiftGroupViewData", "CloneNotSupportedException");
        }
        if (copy == null) {
            copy = new GiftInfoByPViewData(null);
        }
        return copy;
    }
}
