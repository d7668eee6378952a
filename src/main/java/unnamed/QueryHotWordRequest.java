/*
 * Sends the hot-word recommendation query and hands its result to the callback as a JSON string.
 * beforeRequest reads context and newApi, so setContext and setNewApi must be called before the
 * request starts. With newApi, the status code, message and raw text are wrapped by RnDataUtil.
 * Otherwise the parsed QueryHotWordResp is re-serialized with Gson.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.utils.RnDataUtil;

import org.json.JSONObject;

public class QueryHotWordRequest extends BaseRequest2 {

    public Context context;
    /**
     * 是否使用新接口
     */
    public boolean newApi;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, final RequestCallback callback) {
        SharedPerformanceManager sharedPreferencesUtil = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2());
        // The stored switch is sent as isRecommended and defaults to false when absent.
        boolean recommendationSwitch = sharedPreferencesUtil.getBoolean2("APM_RECOMEND_SWITCH", false);

        httpRequest
                .setUrl(URLConstants.BASE_URL + "mcp/recommend/queryHotWord")
                .setStreaming(true)
                .addParams(RequestHeaders.getCommonParams())
                .addParam("platformType", 1)
                .addParam("isRecommended", recommendationSwitch)
                .addParam("tid", BaseUtils.getShareTid(context))
                .addParam("deviceType", BaseUtils.getDeviceModel())
                .putAttribute("newApi", newApi)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setResponseClass(QueryHotWordResp.class)
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback callback) {
        // For a null response, or a null parsed body in the old path, the error is only logged and
        // the callback is never called.
        if (httpResponse == null) {
            LogManager.getInstance().logError("QueryHotWordRequest", "response is null");
            return;
        }
        if (newApi) {
            JSONObject transferResponseString = RnDataUtil.getJsonObject(
                    httpResponse.getStatusCode(),
                    httpResponse.getMessage(),
                    httpResponse.getText()
            );
            if (null != callback) {
                callback.onSuccess(transferResponseString.toString());
            }
            return;
        }
        QueryHotWordResp resObject = (QueryHotWordResp) httpResponse.getData();
        if (resObject == null) {
            LogManager.getInstance().logError("QueryHotWordRequest", "getResObject is null");
            return;
        }
        if (callback != null) {
            Gson gson = new Gson();
            callback.onSuccess(gson.toJson(resObject));
        }
    }

    @Override
    public void onFail(int statusCode, Object errorMsg, RequestCallback callback) {
        if (callback != null) {
            // When a callback is given, errorMsg must be non-null, because its toString result
            // becomes the failure text.
            callback.onFail(statusCode, errorMsg.toString());
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNewApi(boolean newApi) {
        this.newApi = newApi;
    }

}
