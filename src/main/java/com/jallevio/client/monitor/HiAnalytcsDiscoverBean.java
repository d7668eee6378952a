/*
 * Holds the fields of a discovery-content analytics event. The constructors turn integer post,
 * content and source codes into string labels through the three map methods, and title and summary
 * are set afterwards. For example, new HiAnalytcsDiscoverBean(id, 2, 1, 3, ch) yields postType
 * "video", contentType "trialReport" and sourceType "comment".
 */
package com.jallevio.client.monitor;

/**
 * 发现相关埋点需求使用的实体
 */
public class HiAnalytcsDiscoverBean {
    public String contentType;
    public String channel;
    public String id;
    public String postType;
    public String sourceType;
    public String title;
    public String summary;

    /**
     * new HiAnalytcsDiscoverBean
     *
     * @param id          id
     * @param postType    postType
     * @param contentType contentType
     * @param sourceType  sourceType
     * @param channel     channel
     */
    public HiAnalytcsDiscoverBean(String id, int postType, int contentType, int sourceType, String channel) {
        this.id = id;
        // The map methods are final, so the constructors always use these mappings; a code outside
        // a method's cases becomes "".
        this.postType = mapPostType(postType);
        this.contentType = mapContentType(contentType);
        this.sourceType = mapSourceType(sourceType);
        this.channel = channel;
    }

    /**
     * new HiAnalytcsDiscoverBean
     *
     * @param id       id
     * @param channel  channel
     * @param postType postType
     */
    public HiAnalytcsDiscoverBean(String id, String channel, int postType) {
        // contentType and sourceType stay null here, which differs from the "" that an unknown
        // code produces in the other constructor.
        this.id = id;
        this.channel = channel;
        this.postType = mapPostType(postType);
    }

    /**
     * 获取contentType
     *
     * @return String
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 获取id
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * 获取sourceType
     *
     * @return String
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * 获取postType
     *
     * @return String
     */
    public String getPostType() {
        return postType;
    }

    /**
     * 获取title
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取channel
     *
     * @return String
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 设置内容摘要
     *
     * @param summary summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 获取内容摘要
     *
     * @return String
     */
    public String getSummary() {
        return summary;
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Codes 0–2 map to labels; any other value, including a negative one, returns "".
     */
    public final String mapPostType(int postType) {
        switch (postType) {
            case 0:
                return "longPost";
            case 1:
                return "shortPost";
            case 2:
                return "video";
            default:
                return "";
        }
    }

    /**
     * Codes 0–3 map to labels, and every other code returns "".
     */
    public final String mapSourceType(int sourceType) {
        switch (sourceType) {
            case 0:
                return "pgc";
            case 1:
                return "ugc";
            case 2:
                return "thirdParty";
            case 3:
                return "comment";
            default:
                return "";
        }
    }

    /**
     * Codes 0–5 map to labels; for example 4 gives "recommendableShopPost" and 6 gives "".
     */
    public final String mapContentType(int contentType) {
        switch (contentType) {
            case 0:
                return "normal";
            case 1:
                return "trialReport";
            case 2:
                return "trialPromotion";
            case 3:
                return "special";
            case 4:
                return "recommendableShopPost";
            case 5:
                return "normalShopPost";
            default:
                return "";
        }
    }
}
