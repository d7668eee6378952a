/*
 * Uploads a batch of ReportInfo records as a JSON body. When the server answers with code "0", it
 * deletes the locally stored reports named by keyList. The is_reporting flag is reset to false
 * after every request, whatever the outcome.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.ReportInfo;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.SharedpreferencesReport;
import com.huawei.jallevio.data.utils.Utils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * ReportInfoRunnable
 */

public class ReportInfoRunnable extends BaseRunnable {
    private static final String TAG = "ReportInfoRunnable";

    private List<ReportInfo> reportInfos;

    /**
     * Keys passed to Utils.deleteOldReport when the upload succeeds.
     */
    private final List<String> keyList;

    private Context context;

    /**
     * 上报信息
     *
     * @param context     上下文
     * @param reportInfos 上报信息数据
     * @param keyList     待上报数据key列表
     */
    public ReportInfoRunnable(Context context, List<ReportInfo> reportInfos, List<String> keyList) {
        super(context, URLConstants.DAP_URL + "dap/batchReport");
        this.reportInfos = reportInfos;
        this.context = context;
        this.keyList = keyList;
    }

    @Override
    public void getData() {
        ResponseBean responseBean = getHttpsData();
        // Any other code, a null response or a parse error keeps the stored reports.
        if (responseBean != null && "0".equals(responseBean.getCode())) {
            Utils.deleteOldReport(context, keyList);
        }
    }

    private ResponseBean getHttpsData() {
        String callerName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, callerName);
        Logger.i(TAG, "返回结果" + json);
        SharedpreferencesReport sReport = SharedpreferencesReport.getInstance("", context);
        // Cleared before parsing, so it is reset even when the response is empty or malformed.
        sReport.put("is_reporting", false);
        ResponseBean responseBean = null;
        try {
            // Gson returns null for a null or empty string, so a missing body yields a null bean
            // rather than an exception.
            responseBean = gson.fromJson(json, ResponseBean.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        return responseBean;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        params.setAsJsonContent(true);
        // The whole list is serialized as a JSON array in the body, and cookies are then added
        // from the context.
        params.setBodyContent(gson.toJson(reportInfos));
        Utils.initCookies(context, params);
        return params;
    }
}
