package unnamed;

/**
 * View contract for item counts and changes, content event reporting and status updates.
 */
public interface ReportListener extends BaseView<DiscoverContentListener, ReportError> {
    int getCount();

    void onItemUpdated(String reason);

    void onItemChanged(String reason, int itemCount, String deviceID);

    void reportEvent(String contentId, String targetURL, int eventType, String sessionStartStatus, String uiModule);

    void onStatusChanged(String contentId, int status);
}
