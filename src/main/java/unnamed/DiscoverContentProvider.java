/*
 * Bridges DataListener callbacks to DiscoverNewManager: starting an item records a content
 * view-read request, and a data request queries that item's detail with the caller's callback.
 */
package unnamed;

import com.jallevio.client.discovernew.manager.DiscoverNewManager;

/**
 * content data provider
 */
public class DiscoverContentProvider implements DataListener {

    @Override
    public void onStart(String strContentId) {
        DiscoverNewManager.addContentViewReadRequest(strContentId);
    }

    @Override
    public void onData(String strContentId, RequestCallback mCallback) {
        DiscoverNewManager.queryContentDetail(strContentId, mCallback);
    }
}
