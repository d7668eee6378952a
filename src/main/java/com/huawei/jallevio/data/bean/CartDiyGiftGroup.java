/*
 * Holds one cart gift group as a serializable bean: its ids and name, a flat list of gifts, a
 * two-level list of gift lists, and open and selected flags. Each accessor reads or writes its
 * field directly, except the getter for the two-level list, which creates an empty list on first
 * use so callers can add to it without a null check.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车单个赠品信息
 */
public class CartDiyGiftGroup implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = -8434063961118927121L;
    // 赠品Id
    private int giftId;

    // 赠品名称
    private String groupName;

    // 赠品列表
    private List<SbomGift> giftInfoList;

    // 赠品组id
    private int groupId;

    // 赠品是否打开
    private boolean isOpen;

    // 赠品是否选中
    private boolean isSelect;

    // 赠品二階组列表
    private List<List<SbomGift>> diyGiftList;

    /**
     * 获取赠品二阶列表
     *
     * @return List<List<SbomGift>>
     */
    public List<List<SbomGift>> getDiyGiftList() {
        // A list that was never set, or was set to null through the setter, is replaced here by an
        // empty list stored in the field, so items added through the returned list stay on this
        // object.
        if (diyGiftList == null) {
            diyGiftList = new ArrayList<>();
        }
        return diyGiftList;
    }

    /**
     * 获取赠品ID
     *
     * @return int
     */
    public int getGiftId() {
        return giftId;
    }

    /**
     * 获取赠品列表
     *
     * @return List<SbomGift>
     */
    public List<SbomGift> getGiftInfoList() {
        // Unlike the two-level list getter, this one creates no default, so it returns null until
        // a list is set.
        return giftInfoList;
    }

    /**
     * 获取groupId
     *
     * @return int
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 获取赠品名称
     *
     * @return String
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * isOpen
     *
     * @return boolean
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * isSelect
     *
     * @return boolean
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 设置赠品二阶列表
     *
     * @param diyGiftList List<List<SbomGift>>
     */
    public void setDiyGiftList(List<List<SbomGift>> diyGiftList) {
        this.diyGiftList = diyGiftList;
    }

    /**
     * 设置赠品ID
     *
     * @param giftId int
     */
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * 设置List<SbomGift>赠品列表
     *
     * @param giftInfoList List<SbomGift>
     */
    public void setGiftInfoList(List<SbomGift> giftInfoList) {
        this.giftInfoList = giftInfoList;
    }

    /**
     * 设置赠品组ID
     *
     * @param groupId int
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 设置赠品组名称
     *
     * @param groupName String
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 设置是否打开
     *
     * @param open boolean
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * 设置是否是选中
     *
     * @param select boolean
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Reads the diyGiftList field directly rather than through its getter, so it prints null
        // instead of creating the empty list.
        return "CartDiyGiftGroup"
                + "{"
                + "giftId="
                + giftId
                + ", groupName='"
                + groupName
                + '\''
                + ", giftInfoList="
                + giftInfoList
                + ", groupId="
                + groupId
                + ", isOpen="
                + isOpen
                + ", isSelect="
                + isSelect
                + ", diyGiftList="
                + diyGiftList
                + '}';
    }
}
