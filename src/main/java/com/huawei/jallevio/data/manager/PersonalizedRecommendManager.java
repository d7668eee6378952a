/*
 * Process-wide holder of the personalized-recommendation settings calls. One query reads the
 * config, and two setters each send a SetRecommendConfigRequest with a single flag filled in,
 * through attachCallbackAndCancel rather than the attachCallback that the query uses.
 */
package com.huawei.jallevio.data.manager;

import unnamed.RecommendConfigRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SetRecommendConfigRequest;

/**
 * PersonalizedRecommendManager
 */
public class PersonalizedRecommendManager {
    private static final String TAG = "PersonalizedRecommendManager";

    /**
     * The nested holder creates the instance when getInstance first touches it, so construction is
     * lazy and relies on class initialization for thread safety.
     */
    public static class Holder {
        private static PersonalizedRecommendManager instance = new PersonalizedRecommendManager();
    }

    private PersonalizedRecommendManager() {
    }

    /**
     * getInstance
     *
     * @return PersonalizedRecommendManager
     */
    public static PersonalizedRecommendManager getInstance() {
        return Holder.instance;
    }

    /**
     * queryRecommendConfig
     *
     * @param callback callback
     */
    public void queryRecommendConfig(RequestCallback callback) {
        RequestSender.attachCallback(new RecommendConfigRequest(), callback);
    }

    /**
     * setRecommendConfig
     *
     * @param flag     flag
     * @param callback callback
     */
    public void setRecommendConfig(int flag, RequestCallback callback) {
        SetRecommendConfigRequest request = new SetRecommendConfigRequest();
        request.setRecommendFlag(flag);
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    /**
     * setAdsConfig
     *
     * @param switchOn on is 1
     * @param callback callback
     */
    public void setAdsConfig(boolean switchOn, RequestCallback callback) {
        SetRecommendConfigRequest request = new SetRecommendConfigRequest();
        // The boolean maps to the int flag: true sends 1 and false sends 0.
        request.setAdsFlag(switchOn ? 1 : 0);
        RequestSender.attachCallbackAndCancel(request, callback);
    }
}
