/*
 * Holds the footer of a page floor: card identity and location, layout type, load-more settings
 * and a link to a related page. Unlike CategoryFooterData it does not extend BaseUIData, even
 * though it carries the same three load-more fields. This class has no conversion to that class.
 */
package com.huawei.jallevio.data.bean.uikit;

public class FloorFooter {
    private String cardComId;
    private String cardId;
    /**
     * cardLocation and relatedPageId are ints that default to 0, so an unset value cannot be told
     * apart from a real 0 here.
     */
    private int cardLocation;
    private String cardType;
    private String layoutType;
    /**
     * loadMoreMethodFlag, loadMorePageNo and loadMoreRoute belong together. Each has a plain
     * getter and setter with no validation.
     */
    private String loadMoreMethodFlag;
    private int loadMorePageNo;
    private String loadMoreRoute;
    private int relatedPageId;
    private String relatedPageType;
    /**
     * type is separate from cardType and layoutType. Each has its own accessor, and none is
     * derived from another.
     */
    private String type;

    public String getCardComId() {
        return this.cardComId;
    }

    public String getCardId() {
        return this.cardId;
    }

    public int getCardLocation() {
        return this.cardLocation;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getLayoutType() {
        return this.layoutType;
    }

    public String getLoadMoreMethodFlag() {
        return this.loadMoreMethodFlag;
    }

    public int getLoadMorePageNo() {
        return this.loadMorePageNo;
    }

    public String getLoadMoreRoute() {
        return this.loadMoreRoute;
    }

    public int getRelatedPageId() {
        return this.relatedPageId;
    }

    public String getRelatedPageType() {
        return this.relatedPageType;
    }

    public String getType() {
        return this.type;
    }

    public void setCardComId(String cardComId) {
        this.cardComId = cardComId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardLocation(int cardLocation) {
        this.cardLocation = cardLocation;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setLoadMoreMethodFlag(String loadMoreMethodFlag) {
        this.loadMoreMethodFlag = loadMoreMethodFlag;
    }

    public void setLoadMorePageNo(int loadMorePageNo) {
        this.loadMorePageNo = loadMorePageNo;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }

    public void setRelatedPageId(int relatedPageId) {
        this.relatedPageId = relatedPageId;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
