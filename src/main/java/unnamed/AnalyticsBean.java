package unnamed;

import com.jallevio.client.monitor.HiAnalytcsDiscoverBean;

/**
 * 发现相关埋点实体: the report names that HiAnalytcsDiscover.addNewParams reads, over the
 * fields HiAnalytcsDiscoverBean maps from the content's int codes.
 */
public class AnalyticsBean extends HiAnalytcsDiscoverBean {
    public String contentId;
    public String singleProduct;
    public String directToDetailPage;

    /**
     * @param accountId       作者uid
     * @param postType        内容类型码
     * @param contentCategory 内容具体类型码
     * @param source          内容来源码
     * @param topicId         话题id
     */
    public AnalyticsBean(String accountId, int postType, int contentCategory, int source, String topicId) {
        super(accountId, postType, contentCategory, source, topicId);
    }

    public AnalyticsBean(String accountId, String topicId, int postType) {
        super(accountId, topicId, postType);
    }

    public String getAccountId() {
        return getId();
    }

    public String getContentConcreteType() {
        return getPostType();
    }

    public String getContentFrom() {
        return getSourceType();
    }

    public String getTopicId() {
        return getChannel();
    }

    public String getDirectToDetailPage() {
        return directToDetailPage;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setSingleProduct(String singleProduct) {
        this.singleProduct = singleProduct;
    }
}
