/*
 * Callback contract for fetching the cache policy from the cloud, with results delivered through
 * onPolicyFetched.
 */
package com.jallevio.client.cache;

import com.jallevio.client.cache.bean.CachePolicyData;

public interface IPolicyFetcher {
    void getStrategyFromCloud(IPolicyCallback callback);

    interface IPolicyCallback {
        void onPolicyFetched(CachePolicyData data);
    }
}
