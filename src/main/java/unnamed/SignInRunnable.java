/*
 * Sends a user agreement signing request and reports success. getData calls getHttpsData, which
 * builds the request through buildHttpRequest and measureData and runs it synchronously. Only a
 * reply whose errorCode is 0 stores sign_result as true and calls signOver; any other reply or a
 * JSON parse failure notifies nobody.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.constant.BaseConstants;
import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.huawei.jallevio.data.bean.SignInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRunnable extends BaseRunnable {
    /**
     * Passed as the signed flag of both entries built in measureData.
     */
    public Boolean signed = Boolean.TRUE;
    public String accessToken;
    public SignOverListener callback;

    public SignInRunnable(Context context, String accessToken, SignOverListener signOverListener) {
        super(context, URLConstants.getUserAgreementUrl());
        this.accessToken = accessToken;
        this.callback = signOverListener;
    }

    @Override
    public void getData() {
        String httpsData = getHttpsData();
        if (httpsData != null) {
            // An empty body, returned when there is no response, makes the JSONObject constructor
            // throw, so it ends in the warning log.
            try {
                JSONObject jSONObject = new JSONObject(httpsData);
                if (jSONObject.has("errorCode") && jSONObject.getInt("errorCode") == 0) {
                    // The flag is saved before signOver runs, so the listener can already read it.
                    SharedPerformanceManager.getInstance(this.context).putBoolean("sign_result", true);
                    this.callback.signOver();
                }
            } catch (JSONException e) {
                LogManager.Logger.w("SignRunnable", "JSONException");
            }
        }
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        String measureData = measureData();
        // The request parameter carries the JSON from measureData, built anew each time the
        // request is built.
        mHttpRequest.addParam("nsp_svc", "as.user.sign").addParam("access_token", this.accessToken).addParam("request", measureData);
        return mHttpRequest;
    }

    public final String getHttpsData() {
        HttpResponse httpResponse2 = HttpManager.executeSync(buildHttpRequest(this.url));
        LogManager.Logger.i("SignRunnable", "getHttpsData");
        return httpResponse2 != null ? httpResponse2.getText() : "";
    }

    public final String measureData() {
        // Serializes to an object with a signInfo array holding the protocol and privacy statement
        // entries and a clientVersion of "CP-GUIDE-APK " plus the app version name.
        List arrayList = new ArrayList();
        SignInfo primaryInfo = new SignInfo(BaseConstants.protocolTypeCode, "cn", 0, "zh_cn", signed);
        SignInfo secondaryInfo = new SignInfo(BaseConstants.privacyStatementCode, "cn", 0, "zh_cn", signed);
        arrayList.add(primaryInfo);
        arrayList.add(secondaryInfo);
        SimpleArrayMap arrayMap = new ArrayMap();
        arrayMap.put("signInfo", arrayList);
        arrayMap.put("clientVersion", "CP-GUIDE-APK " + DeviceUtils.getVersionName(JallevioFrameworkApplication.getInstance2()));
        return this.gson.toJson(arrayMap);
    }
}
