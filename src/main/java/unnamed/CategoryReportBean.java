/*
 * Holds one card report as plain String fields that callers fill through setters one at a time.
 * Several setters under different names write the same field, and several getters read a field
 * under another name, so the JSON key and the getter name can differ. getContent serializes the
 * whole object by reflection, giving each field under its own field name; fields left null are
 * left out of the JSON by Gson's default.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * What a UIKit card reports when it is clicked or shown (the DAP module report): the card, the
 * position of the item and where it leads. ReportMoudleBeanContent copies it into the analytics
 * map; getContent gives it as JSON for the discover events. Written from its callers.
 */
public class CategoryReportBean {
    /**
     * Every field is a String, so numbers such as row, column or index are stored and serialized
     * as text, e.g. "2" rather than 2.
     */
    private String pageId;
    private String pageURL;
    private String cardComId;
    private String cardName;
    private String cardLocation;
    private String cardIndex;
    private String eventType;
    private String relatedPageId;
    private String relatedPageType;
    /**
     * Written by four setters: setActionUrl, setActionLinks, setLinkUrl and setUri. The last one
     * called wins, and getGotoURL reads it.
     */
    private String actionUrl;
    private String actionCode;
    private String ruleId;
    /**
     * Written by both setSid and setDapSid; the later call replaces the earlier value.
     */
    private String sid;
    private String contentId;
    private String contentType;
    private String businessType;
    private String row;
    private String column;
    private String index;
    private String clickIndex;
    private String clickType;
    private String tabIndex;
    private String tabName;
    private String iconTextFlag;
    private String imageUrl;
    private String layoutType;
    private String loadMoreRoute;
    private String moduleName;
    private String moduleType;
    private String region;
    private String sourceType;
    private String style;
    private String topicId;
    private String viewName;
    private String pageName;
    private String title;
    private String fromType;
    private String position;
    private String location;
    private String rank;

    /**
     * A new Gson is made on each call; the JSON keys are the field names, e.g. "relatedPageId" and
     * "actionUrl", not the getter names such as gotoPageId or gotoURL.
     */
    public String getContent() {
        return new Gson().toJson(this);
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageURL() {
        return pageURL;
    }

    /**
     * Reads cardComId under a shorter name; the JSON key stays "cardComId".
     */
    public String getComId() {
        return cardComId;
    }

    public void setCardComId(String cardComId) {
        this.cardComId = cardComId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardLocation() {
        return cardLocation;
    }

    public void setCardLocation(String cardLocation) {
        this.cardLocation = cardLocation;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /** The page the item leads to. */
    public String getGotoPageId() {
        return relatedPageId;
    }

    public void setRelatedPageId(String relatedPageId) {
        this.relatedPageId = relatedPageId;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    /** The link the item opens. */
    public String getGotoURL() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * Stores into actionUrl, the same field as setActionUrl, setLinkUrl and setUri.
     */
    public void setActionLinks(String actionLinks) {
        this.actionUrl = actionLinks;
    }

    /**
     * Stores into actionUrl as well; calling it after setActionLinks replaces that link.
     */
    public void setLinkUrl(String linkUrl) {
        this.actionUrl = linkUrl;
    }

    /**
     * Another writer of actionUrl; whichever of the four runs last is what getGotoURL returns and
     * getContent sends.
     */
    public void setUri(String uri) {
        this.actionUrl = uri;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getSId() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Same field as setSid, so getSId returns whichever of the two ran last.
     */
    public void setDapSid(String dapSid) {
        this.sid = dapSid;
    }

    /** The id of the content or product shown. */
    public String getDataCode() {
        // Reads contentId; in the JSON this value appears as "contentId".
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Reads contentType; in the JSON it appears as "contentType".
     */
    public String getDataType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setClickIndex(String clickIndex) {
        this.clickIndex = clickIndex;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    /**
     * Reads tabName, which setTabName writes further down.
     */
    public String getTabName() {
        return tabName;
    }

    public void setIconTextFlag(String iconTextFlag) {
        this.iconTextFlag = iconTextFlag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Pairs with getTabName; the JSON key is "tabName".
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Stored as text like the other fields; a rank of 3 is given as the string "3".
     */
    public void setRank(String rank) {
        this.rank = rank;
    }
}
