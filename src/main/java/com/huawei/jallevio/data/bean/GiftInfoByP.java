/*
 * Holds one gift group: the gift list, a separate source list, and the selected gift, kept both as
 * an index and as a GiftInfoNew object. setSelectedIndex always stores the index but updates the
 * selected gift only when CommonUtils.isValidIndex accepts that index for giftList, so the two can
 * drift apart. getSelectedAttr fills a missing selected gift from giftList at the stored index.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;

/**
 * 赠品组数据模型
 *
 */
public class GiftInfoByP implements Serializable {

    /**
     * serialversionuid
     */
    private static final long serialVersionUID = 3705913496240167222L;

    public Long disPrdId;

    // 源赠品组
    public List<GiftInfoNew> giftList = null;

    // 赠品组源数据
    public List<GiftInfoNew> giftListSourceData = new ArrayList<>();

    /**
     * Starts at 0, so before any selection getSelectedAttr resolves to the first entry of
     * giftList, if that index is accepted.
     */
    public int selectedIndex = 0;

    // 当前选中赠品
    public GiftInfoNew selectedGiftAttr;

    public Long getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(Long disPrdId) {
        this.disPrdId = disPrdId;
    }

    public List<GiftInfoNew> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftInfoNew> giftList) {
        this.giftList = giftList;
    }

    public List<GiftInfoNew> getGiftListSourceData() {
        return giftListSourceData;
    }

    public void setGiftListSourceData(List<GiftInfoNew> giftListSourceData) {
        this.giftListSourceData = giftListSourceData;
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

        // An index that is rejected, for example 5 on a three-element list, is still stored above
        // but leaves selectedGiftAttr at its previous gift.
        if (CommonUtils.isValidIndex(giftList, selectIndex)) {
            setOperationGiftItem(giftList.get(selectIndex));
        }
    }

    public GiftInfoNew getSelectedAttr() {
        // The fill runs only while selectedGiftAttr is null, so once it is set, later changes to
        // giftList do not refresh it.
        if (selectedGiftAttr == null && CommonUtils.isValidIndex(giftList, getSelectedIndex())) {
            selectedGiftAttr = giftList.get(getSelectedIndex());
        }
        return selectedGiftAttr;
    }

    public void setOperationGiftItem(GiftInfoNew operationGiftItem) {
        this.selectedGiftAttr = operationGiftItem;
    }
}
