package unnamed;

/**
 * The page an analytics event comes from, handed with the event to HiAnalyticsControl, which
 * copies its page id, event type, action name, app path and prefix page id into the entity.
 * Written from its callers: the page id is the page's class name; event type "2" marks a click
 * and "7" a loading report.
 */
public class PageInfo {
    public String pageId;

    public String prefixPageId;

    public String eventType;

    public String actionName;

    public String appPath;

    public String eventName;

    public String pageName;

    public String pushToken;

    public PageInfo(String pageId) {
        this.pageId = pageId;
    }

    public PageInfo(String pageId, String eventType) {
        this.pageId = pageId;
        this.eventType = eventType;
    }

    public PageInfo(String pageId, String prefixPageId, String eventType) {
        this.pageId = pageId;
        this.prefixPageId = prefixPageId;
        this.eventType = eventType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPrefixPageId() {
        return prefixPageId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
