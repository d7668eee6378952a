/*
 * Fetches the basic loading configuration with a blocking GET and stores its login channel and
 * request client type in shared preferences. It then posts a BasicLoadEventEntity on the default
 * EventBus, tagged with the caller's target. run does the request and parseJson does the storing
 * and posting, so the whole sequence belongs on a background thread.
 */
package com.jallevio.client.service;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.common.entities.CasInfo;
import com.jallevio.client.messageCenter.entities.BasicLoadEventEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CasInfoManager implements Runnable {
    private final String TAG = "CasInfoManager";
    private Context context;
    /**
     * Caller-chosen value copied into the posted event so subscribers can tell which load
     * finished.
     */
    private int target;

    public CasInfoManager(Context context, int target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void run() {
        String result = BaseHttpManager.synGet("https://mw.store.example/store/home/getBasicLoadingConfig.json",
                String.class, Utils.getCallerClazzName(TAG));
        parseJson(result);
    }

    private void parseJson(String result) {
        // A null response posts no event at all, while a body that fails to parse still posts one
        // with nothing saved.
        if (null != result) {
            try {
                CasInfo info = GsonUtils.fromJson(result, CasInfo.class);
                if (null != info) {
                    SharedPerformanceManager spm = SharedPerformanceManager.newInstance(context);
                    spm.saveLoginChannel(info.getLoginChannel());
                    spm.saveReqClientType(info.getReqClientType());
                }
            } catch (Exception e) {
                Logger.d(TAG, "exception : " + e.getMessage());
            }
            BasicLoadEventEntity event = new BasicLoadEventEntity();
            event.setTarget(target);
            EventBus.getDefault().post(event);
        }
    }
}
