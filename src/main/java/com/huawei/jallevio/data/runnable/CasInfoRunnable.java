/*
 * Loads a basic configuration from a fixed URL and stores its loginChannel and reqClientType in
 * the shared preferences manager. When parsing succeeds, it posts a BasicLoadEventEntity that
 * carries the target given to the constructor. The configuration itself is not part of the event.
 * A failed request or a failed parse posts nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.BasicLoadEventEntity;
import com.huawei.jallevio.data.bean.CasInfo;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CasInfoRunnable extends BaseRunnable {
    private final String TAG = getClass().getName();

    /**
     * Copied unchanged into the posted event.
     */
    private final int target;

    /**
     * 构造函数
     *
     * @param context   context
     * @param target   target
     */
    public CasInfoRunnable(Context context, int target) {
        super(context, "https://api.shop.example/mall/home/getBasicLoadingConfig.json");
        this.target = target;
    }

    @Override
    public void getData() {
        BasicLoadEventEntity entity = getHttpData();
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
    }

    private BasicLoadEventEntity getHttpData() {
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // Synchronous GET that passes no cookies.
        String result = BaseHttpManager.synGet(url, String.class, callerClazzName);
        CasInfo casInfo = parseJson(result);
        BasicLoadEventEntity basicLoadEventEntity = null;
        // Only a parsed CasInfo produces an event; otherwise null is returned and getData posts
        // nothing.
        if (casInfo != null) {
            basicLoadEventEntity = new BasicLoadEventEntity();
            basicLoadEventEntity.setTarget(target);
        }
        return basicLoadEventEntity;
    }

    private CasInfo parseJson(String input) {
        CasInfo casInfo = null;
        try {
            // A null body is skipped; Gson returns null for an empty body, so nothing is saved
            // then either.
            if (input != null) {
                casInfo = gson.fromJson(input, CasInfo.class);
                if (casInfo != null) {
                    // The values are saved before the event is built, so they are already stored
                    // when subscribers receive the event.
                    spManager.saveString("loginChannel", casInfo.getLoginChannel());
                    spManager.saveString("reqClientType", casInfo.getReqClientType());
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.d(TAG, "exception : " + e.getMessage());
        }
        return casInfo;
    }

}
