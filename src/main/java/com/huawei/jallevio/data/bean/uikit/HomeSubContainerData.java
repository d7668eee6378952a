/*
 * Groups data for a sub-tab container: card identifiers, a page id, a list of TabItemData and a
 * list of SubTabTangramData.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.ArrayList;
import java.util.List;

public class HomeSubContainerData {
    private String cardComId;
    private String cardId;
    private int pageId;
    /**
     * Both lists start empty, so the getters return a non-null list unless a setter passed null.
     * The getters return the live list, so adding to it changes this object.
     */
    private List<TabItemData> tabs = new ArrayList<>();
    private List<SubTabTangramData> tangramDatas = new ArrayList<>();

    public String getCardComId() {
        return this.cardComId;
    }

    public String getCardId() {
        return this.cardId;
    }

    public int getPageId() {
        return this.pageId;
    }

    public List<TabItemData> getTabs() {
        return this.tabs;
    }

    public List<SubTabTangramData> getTangramDatas() {
        return this.tangramDatas;
    }

    public void setCardComId(String cardComId) {
        this.cardComId = cardComId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setTabs(List<TabItemData> tabs) {
        this.tabs = tabs;
    }

    public void setTangramDatas(List<SubTabTangramData> tangramDatas) {
        this.tangramDatas = tangramDatas;
    }
}
