/*
 * Builds report bundles through ReportBundleFactory and passes them to ReportDispatcher together
 * with the event id and a boolean flag. sendEvent passes true and sendEventWithExtras passes
 * false. sendEventWithExtras also fills two of the factory's parameters with empty strings.
 * logEventStub has an empty body.
 */
package unnamed;

import android.os.Bundle;

/**
 * 上报管理类
 */
public class ReportManager {
    public static ReportManager instance;

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls get the
     * same object.
     */
    public synchronized static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void sendEvent(String sessionID, String eventID, String action, String param, String referrerPageID, String pageID) {

        // The factory takes its arguments in a different order from this method's parameters:
        // action, param and referrerPageID come before eventID.
        Bundle bundle = ReportBundleFactory.createEventBundle(sessionID, action, param, referrerPageID, eventID, pageID);
        ReportDispatcher.getInstance().dispatch(bundle,eventID, true);
    }

    public void sendEventWithExtras(String sessionID, String eventID, String referrerPageID,
                                    String action, String param, String pageID,
                                    String defaultValue, String cardID, String contentID,
                                    String cardType) {
        Bundle bundle = ReportBundleFactory.createExtendedEventBundle(sessionID, action, param, referrerPageID, eventID, pageID,
                defaultValue, "", "", cardID, contentID, cardType);
        ReportDispatcher.getInstance().dispatch(bundle, eventID, false);
    }

    public void logEventStub(int sendType, String sessionId, String eventId, String eid, String ekv, Long beginTime, int duration, int retryTimes, String pageId) {
    }
}
