package com.jallevio.client.framework.bean;

/**
 * 页面缓存实体类
 */
public class PageInfoDB {
    /**
     * KEY_PAGE_ID
     */
    public static final String KEY_PAGE_ID = "pageId";
    /**
     * KEY_PAGE_ALIAS
     */
    public static final String KEY_PAGE_ALIAS = "alias";
    /**
     * KEY_TIME_STAMP
     */
    public static final String KEY_TIME_STAMP = "timeStamp";
    /**
     * KEY_PAGE_CONTENT
     */
    public static final String KEY_PAGE_CONTENT = "content";
    /**
     * Neither constructor assigns id, so it stays 0 until setId is called.
     */
    private int id;
    private String pageId;
    private String alias;
    private long timeStamp;
    private String content;

    /**
     * PageInfoDB
     *
     * @param pageId
     * @param alias
     * @param timeStamp
     * @param content
     */
    public PageInfoDB(String pageId, String alias, long timeStamp, String content) {
        super();
        // Only this constructor turns a null pageId or alias into an empty string. The no-arg
        // constructor and the setters leave null possible, so readers cannot rely on non-null.
        this.pageId = pageId == null ? "" : pageId;
        this.alias = alias == null ? "" : alias;
        this.timeStamp = timeStamp;
        // Content is stored as given and may be null.
        this.content = content;
    }

    /**
     * PageInfoDB
     */
    public PageInfoDB() {
    }

    /**
     * getAlias
     *
     * @return alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * getContent
     *
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * getId
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * getPageId
     *
     * @return pageId
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * getTimeStamp
     *
     * @return timeStamp
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * setAlias
     *
     * @param alias 别名
     */
    public void setAlias(String alias) {
        // Unlike the four-argument constructor, this does not replace null with an empty string.
        this.alias = alias;
    }

    /**
     * setContent
     *
     * @param content 内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * setId
     *
     * @param id id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * setPageId
     *
     * @param pageId pageId
     */
    public void setPageId(String pageId) {
        // Null is stored as is, unlike in the four-argument constructor.
        this.pageId = pageId;
    }

    /**
     * setTimeStamp
     *
     * @param timeStamp 时间戳
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
