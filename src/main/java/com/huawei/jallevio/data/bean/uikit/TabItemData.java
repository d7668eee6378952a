/*
 * Describes one tab entry: image address, main and sub titles, an unread message count, an order
 * number and the layout switches for the sub tab it opens. The layout type is the same
 * SubTabLayoutInfo that SubTabSetData carries.
 */
package com.huawei.jallevio.data.bean.uikit;

/**
 * Tab数据
 */
public class TabItemData {
    //图片地址
    private String imgUrl;
    //Tab主标题
    private String mainTitle;
    //消息数量
    private int msgNum;
    /**
     * Defaults to 0 when never set; nothing in this class orders tabs by it.
     */
    private int orderNum;
    //二级Tab页面设置
    private SubTabLayoutInfo subTabLayoutInfo;
    //副标题
    private String subTitle;

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public int getMsgNum() {
        return this.msgNum;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public SubTabLayoutInfo getSubTabLayoutInfo() {
        return this.subTabLayoutInfo;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    /**
     * The value is stored as given, with no check against negative counts.
     */
    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSubTabLayoutInfo(SubTabLayoutInfo subTabLayoutInfo) {
        this.subTabLayoutInfo = subTabLayoutInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
