/*
 * Fetches a loading configuration synchronously on the calling thread and parses it with the
 * inherited gson into CasInfo. It stores the login channel and client type in shared preferences
 * through spManager, then posts a BasicLoadEventEntity tagged with target on the EventBus. getData
 * calls getHttpData, which calls parseJson. A null response, malformed JSON or a null parse result
 * all lead to no event.
 */
package com.jallevio.client.service;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.entities.CasInfo;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.messageCenter.entities.BasicLoadEventEntity;

import org.greenrobot.eventbus.EventBus;

public class CasInfoRunnable extends BaseRunnable<BasicLoadEventEntity> {

    /**
     * Copied into every posted event; the event carries nothing else from the response.
     */
    private final int target;
    private final String TAG = getClass().getName();

    public CasInfoRunnable(Context cr, int target) {
        super(cr, "https://mw.shop.example/mall/home/getBasicLoadingConfig.json");
        this.target = target;
    }

    @Override
    public void getData() {
        BasicLoadEventEntity scc = getHttpData();
        if (scc != null){
            EventBus.getDefault().post(scc);
        }
    }

    private BasicLoadEventEntity getHttpData() {
        String header = Utils.getCallerClazzName(TAG);
        String casInfoStr = BaseHttpManager.synGet(url,String.class,header);
        CasInfo casInfo = parseJson(casInfoStr);
        BasicLoadEventEntity scc = null;
        if (casInfo != null) {
            scc = new BasicLoadEventEntity();
            scc.setTarget(target);
        }
        return scc;
    }

    private CasInfo parseJson(String json) {
        CasInfo casInfo = null;
        if (json != null) {
            try {
                casInfo = gson.fromJson(json, CasInfo.class);
                if (casInfo != null) {
                    // Saved only after a successful parse, so a bad response leaves the previously
                    // stored values unchanged.
                    spManager.saveString("loginChannel", casInfo.getLoginChannel());
                    spManager.saveString("reqClientType", casInfo.getReqClientType());
                }
            } catch (JsonSyntaxException e) {
                LogMaker.warn(TAG, "exception : " + e.getMessage());
            }
        }
        return casInfo;
    }
}
