/*
 * Runs a serial number check through a diagnosis SDK and reports the result to a web page. The
 * constructor takes challenge, sn and callbackMethod from the bundle, and startDiagnosis sends
 * them as the "sn_check" item once the SDK reports it is ready. detectCallback stores each module
 * result in resultMap, and on a status callback it posts a JavaScript call to callbackMethod with
 * the text built by buildSnCheckResult.
 */
package com.jallevio.client.base.fragment;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.diagnosis.api.DiagnosisCallback;
import com.huawei.diagnosis.api.DiagnosisDeviceInfo;
import com.huawei.diagnosis.api.DiagnosisSdkManager;
import com.huawei.diagnosis.api.IDetectRepairCallback;
import com.huawei.secure.android.common.detect.RootDetect;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.JsUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePageChangeNewPlugin {
    /**
     * Name of the page function to call; when empty, status callbacks only log an error.
     */
    public String callbackMethod;
    /**
     * Keyed by module name; a later result for the same module replaces the earlier one.
     */
    public HashMap<String, String> resultMap;
    public String sn;
    public String challenge;
    public Context context;
    public JallevioWebView webView;

    public SinglePageChangeNewPlugin(SafeBundle info, Context context, JallevioWebView jallevioWebView) {
        challenge = info.l("challenge");
        sn = info.l("sn");
        callbackMethod = info.l("callbackMethod");
        this.context = context;
        webView = jallevioWebView;
        resultMap = new HashMap<String, String>();
    }
    /**
     * Callbacks on this stub can arrive on binder threads, so onStatus hands all WebView work to
     * webView.post.
     */
    public IDetectRepairCallback detectCallback = new IDetectRepairCallback.Stub() {
        // result of one item
        @Override
        public void onResult(String module, String result) throws RemoteException {
            LogMaker.Companion.info("SinglePageChangeNewPlugin", "onProcess " + module);
            resultMap.put(module, result);
        }

        // error of one item
        @Override
        public void onError(String module, String subModule) throws RemoteException {
            LogMaker.Companion.info("SinglePageChangeNewPlugin", "onStart " + module);
        }

        // status
        @Override
        public void onStatus(String module, String result) throws RemoteException {
            LogMaker.Companion.info("SinglePageChangeNewPlugin", "onComplete " + module);
            if (webView != null && !TextUtils.isEmpty(callbackMethod)) {
                // Runs on the WebView's UI thread: JavaScript is enabled first, then
                // callbackMethod is called with the escaped result as one single-quoted string
                // argument.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl("javascript:" + JsUtils.escapeIdentifierOrEmpty(callbackMethod)
                                + "('" + JsUtils.escapeIdentifierOrEmpty(buildSnCheckResult()) + "')", true);
                    }
                });
            } else {
                LogMaker.Companion.error("SinglePageChangeNewPlugin", "onProcess jallevioWebView or callback is null");
            }
        }

        // finish
        @Override
        public void onFinish(String reason) throws RemoteException {
            LogMaker.Companion.info("SinglePageChangeNewPlugin", "onCancel " + reason);
        }
    };

    /**
     * Returns "" when the map is null, when "sn_check" is missing or empty, or when its text is
     * not a JSON object. Otherwise rootStatus is added, "3" when RootDetect.h() returns true and
     * "2" otherwise, so {"code":0} becomes {"code":0,"rootStatus":"2"}.
     */
    public final String buildSnCheckResult() {
        if (resultMap == null) {
            return "";
        }
        String data = "";
        try {
            String snCheckStatus = resultMap.get("sn_check");
            if (TextUtils.isEmpty(snCheckStatus)) {
                LogMaker.Companion.error("SinglePageChangeNewPlugin", "parseCheckRes snCheckStatus is empty");
                return "";
            }
            JSONObject jsonObject = new JSONObject(snCheckStatus);
            String rootStatus = RootDetect.h() ? "3" : "2";
            jsonObject.put("rootStatus", rootStatus);
            data = jsonObject.toString();
        } catch (JSONException e) {
            LogMaker.Companion.error("SinglePageChangeNewPlugin", "parseCheckRes JSONException");
        }
        return data;
    }

    public void startDiagnosis() {
        final List<String> keys = new ArrayList<String>();
        // This single key matches the "sn_check" entry in the payload and the key
        // buildSnCheckResult reads.
        keys.add("sn_check");
        final DiagnosisDeviceInfo deviceInfo = new DiagnosisDeviceInfo(DeviceUtils.isTablet(context) ? "tablet" : "phone", 1);
        try {
            final JSONObject data = new JSONObject();
            JSONObject deviceParam = new JSONObject();
            // The payload shape is
            // {"sn_check":{"scene":"2","boardSn":sn,"extrainfo":{"challenge":challenge}}};
            // JSONObject.put drops a key whose value is null, so a missing sn or challenge leaves
            // that key out.
            deviceParam.put("scene", "2");
            deviceParam.put("boardSn", sn);
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("challenge", challenge);
            deviceParam.put("extrainfo",extraInfo);
            data.put("sn_check", deviceParam);

            LogMaker.Companion.info("SinglePageChangeNewPlugin", "diagnosis init..............");
            // Detection starts only in onReady, using the final keys, device info and payload
            // captured here.
            DiagnosisSdkManager.getInstance().init(context, new DiagnosisCallback() {
                @Override
                public void onReady() {
                    LogMaker.Companion.info("SinglePageChangeNewPlugin", "diagnosis init ready call" +
                            "  startDetection..............");
                    DiagnosisSdkManager.getInstance().startDetection(keys, 0, detectCallback, deviceInfo, data.toString());
                }
            });
        } catch (JSONException e) {
            // After a JSON error the SDK is never initialised and no detection callback fires.
            LogMaker.Companion.info("SinglePageChangeNewPlugin", "check sn param error");
        }
    }
    
}
