/*
 * Fetches the splash-screen full-screen ad list on a background thread and posts the parsed
 * SplashAllScreenAdsEntity on the default EventBus. requestSplashAdsNetwork starts a
 * SplashRunnable that holds a back-reference to this manager. release clears that reference, so a
 * request still running afterwards delivers nothing.
 */
package com.jallevio.client.splash.manager;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.splash.entities.SplashAllScreenAdsEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**注释：splash网络请求*/
public class SplashHttpManager {
    private static final String TAG = "SplashHttpManager";
    SplashRunnable runnable;
    /**
     * An entity is posted in every case: a failed parse or a response whose success flag is false
     * is replaced by a new empty entity, so subscribers always get a result.
     */
    private void parseAdsList(String response) {
        Logger.i(TAG, response);
        SplashAllScreenAdsEntity entity = null;
        try {
            entity = GsonUtils.fromJson(response, SplashAllScreenAdsEntity.class);
            if(!entity.isSuccess()){
                entity = new SplashAllScreenAdsEntity();
            }

        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
        }
        if(entity == null){
            entity = new SplashAllScreenAdsEntity();
        }
        EventBus.getDefault().post(entity);
    }

    public void release() {
        if (runnable != null) {
            runnable.release();
            runnable = null;
        }
    }

    static class SplashRunnable implements Runnable{
        SplashHttpManager splashManager;
        public SplashRunnable(SplashHttpManager splashManager){
            this.splashManager = splashManager;
        }
        @Override
        public void run() {
            String jsonString = BaseHttpManager.synGet("https://mw.store.example/reform/index/allScreenAds.json", String.class, Utils.getCallerClazzName(TAG));
            // The field is read once into a local, so a release between the null check and the
            // call cannot turn it null mid-use.
            SplashHttpManager manager = splashManager;
            if(jsonString != null && manager != null){
                manager.parseAdsList(jsonString);
            }
        }
        public void release(){
            splashManager = null;
        }
    }

    /**注释：主动请求splash广告中的广告列表*/
    public void requestSplashAdsNetwork() {
        // Detaching the earlier runnable means only the newest request can deliver its result.
        if(runnable!=null) runnable.release();
        runnable = new SplashRunnable(this);
        BaseHttpManager.startThread(runnable);
    }


}
