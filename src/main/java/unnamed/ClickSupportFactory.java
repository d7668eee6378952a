package unnamed;

import com.jallevio.client.discovernew.manager.DiscoverNewManager;

/**
 * Makes the like service (ClickSupport) that the UIKit pages register with their engine: a like or
 * unlike of a content goes to the discover backend. Written from its callers.
 */
public final class ClickSupportFactory {
    private ClickSupportFactory() {
    }

    public static ClickSupport create() {
        return new ClickSupport() {
            @Override
            public void like(String contentId, String type, RequestCallback callback) {
                DiscoverNewManager.like(AppGlobals.getApplication(), contentId, type, callback);
            }

            @Override
            public void cancelLike(String contentId, String type, RequestCallback callback) {
                DiscoverNewManager.dislike(AppGlobals.getApplication(), contentId, type, callback);
            }
        };
    }
}
