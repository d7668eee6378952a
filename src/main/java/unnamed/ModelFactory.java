/*
 * Hands out the module's models through interface types, so callers never name the implementation
 * classes. Each create method builds a new instance on every call; nothing is cached or shared
 * between callers. Changing which class backs an interface needs an edit only here.
 */
package unnamed;

/**
 * 模块对外提供的模型
 */
public class ModelFactory {
    public static DataListener createDataListener() {
        return new DiscoverContentProvider();
    }

    public static AgreementView createAgreementView() {
        return new ContentDetailWebPresenter();
    }

    public static UserContentApi createUserContentApi() {
        return new DiscoverContentApiImpl();
    }


    public static RequestService createRequestService() {
        return new DelegatingRequestService();
    }


    public static DiscoverDataCallback createDiscoverDataCallback() {
        return new DiscoverRemoteModel();
    }

    public static ContentService createContentService() {
        return new ContentServiceImpl();
    }

    public static ReportError createReportError() {
        return new ReportErrorImpl();
    }

    public static ReportListener createReportListener() {
        return new DiscoverRecommendPresenter();
    }
}
