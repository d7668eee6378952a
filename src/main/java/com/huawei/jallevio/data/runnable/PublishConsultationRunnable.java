/*
 * Submits a consultation as a POST with a JSON body, attaching cookies and asking for a CSRF
 * token. It parses the reply into a ResponseBean and posts it on the default EventBus. The posted
 * bean is never null and always carries request flag 1111, so subscribers can tell this reply
 * apart from other ResponseBean events.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.BaseConsultationInfo;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class PublishConsultationRunnable extends BaseRunnable {
    private static final String TAG = "PublishConsultationRunnable";

    private BaseConsultationInfo consultationInfo;

    public PublishConsultationRunnable(Context context, BaseConsultationInfo consultationInfo) {
        super(context, URLConstants.MCP_URL + "mcp/v1/consultation/addConsultationInfo");
        this.consultationInfo = consultationInfo;
    }

    @Override
    public void getData() {
        ResponseBean result = getHttpData();
        if (result == null) {
            result = new ResponseBean();
        }
        // The flag is set after the null substitution, so an empty bean from a failed request is
        // tagged too.
        result.setRequestFlag(1111);
        EventBus.getDefault().post(result);
    }

    private ResponseBean getHttpData() {
        ResponseBean result = null;
        String clzName = Utils.getCallerClazzName(TAG);
        // Set right before synPost; this is a static setting on the holder, so it must precede the
        // request it is meant for.
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(getRequestParams(), false, true,
                String.class, clzName);
        Logger.i(TAG, "json " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                result = gson.fromJson(json, ResponseBean.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return result;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null,
                null);
        Utils.addRequestParams(params);
        // The whole consultation object is serialised into one "consultationInfo" parameter, and
        // setAsJsonContent then sends the parameters as a JSON body.
        params.addParameter("consultationInfo", gson.toJson(consultationInfo));
        params.setAsJsonContent(true);
        Utils.initCookies(context, params);
        return params;
    }
}
