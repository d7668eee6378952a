/*
 * Marks all messages as read on the server and announces the outcome on the default EventBus.
 * getData calls getHttpData, which turns on the CSRF token flag, sends a synchronous GET with
 * cookie headers built from the context, and parses the reply with the inherited gson. A missing,
 * empty or unparsable reply gives null. getData replaces that null with an empty entity, so
 * subscribers receive one event for every run whether or not the call worked.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.SetAllMsgReadedEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SetAllMsgReadedRunnable extends BaseRunnable {
    private static final String TAG = "SetAllMsgReadedRunnable";

    public SetAllMsgReadedRunnable(Context context) {
        super(context, "https://mw.shop.example/msg/setAllMsgReaded.json");
    }

    @Override
    public void getData() {
        SetAllMsgReadedEntity setAllMsgReadedEntity = getHttpData();
        if (setAllMsgReadedEntity == null) {
            setAllMsgReadedEntity = new SetAllMsgReadedEntity();
        }
        EventBus.getDefault().post(setAllMsgReadedEntity);
    }

    private SetAllMsgReadedEntity getHttpData() {
        SetAllMsgReadedEntity setAllMsgReadedEntity = null;
        final String caller = Utils.getCallerClazzName(TAG);
        // The flag lives in CSRFConextHolder rather than in this object, and it is set before
        // synGet so that the request made there sees it.
        CSRFConextHolder.setNeedCsrfToken(true);
        // Headers come from the context's stored cookies, so the GET goes out with the same
        // session data the rest of the client uses.
        Map<String, String> headers = Utils.getCookies(context);
        String json = BaseHttpManager.synGet(url, headers, null, String.class, false, caller);
        Logger.i(TAG, "json = " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = this.gson;
                setAllMsgReadedEntity = !(gson instanceof Gson)
                        ? gson.fromJson(json, SetAllMsgReadedEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, SetAllMsgReadedEntity.class);
            } catch (JsonSyntaxException e) {
                // A parse failure is logged and swallowed, and the method then returns null, which
                // getData turns into an empty entity.
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return setAllMsgReadedEntity;
    }
}
