/*
 * Describes one gift group: its id and name, the gift list, a separate source copy of the gift
 * list, and selected and open flags. Each field changes only through its own setter, or directly
 * for the two flags, and nothing here keeps the two lists in step.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * DIYGiftGroup：字段为调用方读写的服务端 JSON 字段
 */
public class DIYGiftGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<GiftInfoByP> giftList;

    /**
     * selected and open are package-private rather than private, so classes in this package can
     * change them without the setters; both start false.
     */
    boolean selected;

    boolean open;

    private String groupId;

    private String groupName;

    /**
     * giftListSourceData is kept beside giftList, and nothing here copies one into the other, so
     * setting one leaves the other unchanged.
     */
    private List<GiftInfoByP> giftListSourceData;

    public List<GiftInfoByP> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftInfoByP> giftList) {
        this.giftList = giftList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GiftInfoByP> getGiftListSourceData() {
        return giftListSourceData;
    }

    public void setGiftListSourceData(List<GiftInfoByP> giftListSourceData) {
        this.giftListSourceData = giftListSourceData;
    }
}
