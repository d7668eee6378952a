/*
 * Stateless adapter that forwards content detail queries and view records to static
 * DiscoverNewManager calls, adding nothing of its own.
 */
package com.jallevio.client.discovernew.model;

import com.huawei.jallevio.data.Callback;
import com.jallevio.client.discovernew.inter.IContentDetailWebModel;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

/**
 * @Description: discover DetailModel
 */

public class ContentDetailWebModel implements IContentDetailWebModel {
    @Override
    public void queryContentDetail(String contentId, Callback listener) {
        // The untyped Callback is passed straight through, so the caller must tell response types
        // apart itself.
        DiscoverNewManager.queryContentDetail(contentId, listener);
    }

    @Override
    public void addContentViewRead(String contentId) {
        DiscoverNewManager.addContentViewReadRequest(contentId);
    }
}
