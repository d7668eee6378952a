/*
 * Video model that does one thing: it forwards a content id to DiscoverNewManager to record a
 * view, and it holds no state.
 */
package com.jallevio.client.discovernew.model;

import com.jallevio.client.discovernew.inter.IDiscoverVideoModel;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

/**
 * @Description: DiscoverVideo relevant model
 */
public class DiscoverVideoModel implements IDiscoverVideoModel {
    @Override
    public void addContentViewRead(String contentId) {
        DiscoverNewManager.addContentViewReadRequest(contentId);
    }

}
