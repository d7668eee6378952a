/*
 * Runs a board serial number check through the diagnosis SDK and reports the outcome to a web
 * page. The constructor reads the challenge, serial and JavaScript callback name from a bundle.
 * startDiagnosis builds the sn_check request JSON, initializes the SDK and starts detection once
 * the SDK is ready. The SDK callback stores each recordId keyed by its result string. On a status
 * event, getSnCheckResult parses the value stored under sn_check, adds a rootStatus field and
 * passes it to the named JavaScript function on the web view's thread.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.diagnosis.api.DiagnosisCallback;
import com.huawei.diagnosis.api.DiagnosisDeviceInfo;
import com.huawei.diagnosis.api.DiagnosisSdkManager;
import com.huawei.diagnosis.api.IDetectRepairCallback;
import com.jallevio.client.framework.utils2.JsUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SnCheckPlugin {
    public String challenge;

    public String boardSn;

    public String callbackMethod;

    public HashMap<String, String> resultMap;

    public Context context;

    public JallevioWebView jallevioWebView;

    /**
     * Binder stub that the SDK calls back. onResult fills resultMap and onStatus pushes the result
     * to the page, while onError and onFinish only log.
     */
    public IDetectRepairCallback callback = new IDetectRepairCallback.Stub() {
        @Override
        public void onError(String result, String recordId) throws RemoteException {
            LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "onStart " + result);
        }

        @Override
        public void onResult(String result, String recordId) throws RemoteException {
            LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "onProcess " + result);
            // The result string is the key and recordId the value; getSnCheckResult reads the
            // value under the key sn_check.
            resultMap.put(result, recordId);
        }

        @Override
        public void onFinish(String result) throws RemoteException {
            LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "onCancel " + result);
        }

        @Override
        public void onStatus(String result, String recordId) throws RemoteException {
            LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "onComplete " + result);
            // Without a web view or a callback name there is nowhere to deliver the result, so
            // this status event is dropped.
            if (jallevioWebView == null || TextUtils.isEmpty(callbackMethod)) {
                LogManager.getInstance().logError("SinglePageChangeNewPlugin", "onProcess jallevioWebView or callback is null");
                return;
            }
            // post moves delivery onto the web view's UI thread, because onStatus arrives on a
            // binder thread.
            jallevioWebView.post(new Runnable() {
                @Override
                public void run() {
                    jallevioWebView.getSettings().setJavaScriptEnabled(true);
                    String result = getSnCheckResult();
                    // The callback name is escaped as an identifier and the result as a JavaScript
                    // string before the result is placed inside single quotes as the call's
                    // argument.
                    jallevioWebView.loadUrl("javascript:" + JsUtils.escapeIdentifierOrEmpty(callbackMethod)
                            + "('" + JsStringUtils.escape(result) + "')", true);
                }
            });
        }
    };

    public SnCheckPlugin(BundleReader paramBundleReader, Context context, JallevioWebView jallevioWebView) {
        challenge = paramBundleReader.getString("challenge");
        boardSn = paramBundleReader.getString("sn");
        callbackMethod = paramBundleReader.getString("callbackMethod");
        this.context = context;
        this.jallevioWebView = jallevioWebView;
        resultMap = new HashMap<>();
    }

    /**
     * Returns an empty string when resultMap is null, when there is no sn_check value or when that
     * value is not valid JSON. Otherwise it returns that JSON with rootStatus set to "3" if
     * RootChecker reports root and "2" if not.
     */
    public final String getSnCheckResult() {
        if (resultMap == null) {
            return "";
        }
        String snCheckResult = "";
        try {
            snCheckResult = resultMap.get("sn_check");
            if (TextUtils.isEmpty(snCheckResult)) {
                LogManager.getInstance().logError("SinglePageChangeNewPlugin", "parseCheckRes snCheckStatus is empty");
                return "";
            }
            JSONObject checkSnObject = new JSONObject(snCheckResult);
            checkSnObject.put("rootStatus",
                    RootChecker.isRooted() ? "3" : "2");
            snCheckResult = checkSnObject.toString();
        } catch (JSONException e) {
            LogManager.getInstance().logError("SinglePageChangeNewPlugin", "parseCheckRes JSONException");
            return "";
        }
        return snCheckResult;
    }

    public void startDiagnosis() {
        // Only sn_check is requested, which matches the key getSnCheckResult reads back.
        final List<String> faultTypes = new ArrayList<>();
        faultTypes.add("sn_check");
        // The device type string is "tablet" or "phone", chosen by DeviceUtils.isTablet.
        final DiagnosisDeviceInfo deviceInfo =
                new DiagnosisDeviceInfo(DeviceUtils.isTablet(context) ? "tablet" : "phone", 1);
        JSONObject faultInfo;
        // Builds {"sn_check":{"scene":"2","boardSn":…,"extrainfo":{"challenge":…}}}. A null
        // boardSn or challenge leaves that key out, since org.json's put with a null value removes
        // the key. A JSON error returns before the SDK is touched.
        try {
            faultInfo = new JSONObject();
            JSONObject snCheckInfo = new JSONObject();
            snCheckInfo.put("scene", "2");
            snCheckInfo.put("boardSn", boardSn);
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("challenge", challenge);
            snCheckInfo.put("extrainfo", extraInfo);
            faultInfo.put("sn_check", snCheckInfo);
        } catch (JSONException e) {
            LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "check sn param error");
            return;
        }
        final JSONObject faultInfoStr = faultInfo;

        LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "diagnosis init..............");
        // Detection starts only from onReady, so no request is sent if the SDK never reports
        // ready.
        DiagnosisSdkManager.getInstance().init(context, new DiagnosisCallback() {
            @Override
            public void onReady() {
                LogManager.getInstance().logInfo("SinglePageChangeNewPlugin", "diagnosis init ready call  startDetection" +
                        "..............");
                DiagnosisSdkManager.getInstance().startDetection(faultTypes, 0
                        , callback, deviceInfo, faultInfoStr.toString());
            }
        });
    }
}
