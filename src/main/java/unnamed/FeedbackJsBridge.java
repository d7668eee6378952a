/*
 * Serves the methods a feedback web page calls from JavaScript: device and theme settings, network
 * type, a login token, zipped logs, the list of supported calls, and closing the hosting dialog.
 * Each call gets a JSON string whose optional "callback" field names a page function. Results are
 * wrapped as {code: 0, data: ...}, serialized with Gson and sent back by evaluateCallback, which
 * runs the script on the main thread. getLogFiles and getToken reply later, from a worker thread
 * or a request callback.
 */
package unnamed;

import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.jallevio.client.apm.utils.NetworkUtils;
import com.jallevio.client.framework.web.BaseWebCallback;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.JWTBean;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.feedback.MachineType;
import com.jallevio.client.mine.feedback.ThemeType;
import com.jallevio.client.mine.feedback.TokenType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * 意见反馈H5页面的JS桥接
 */
public class FeedbackJsBridge extends BaseWebCallback {
    private static final String TAG = "FeedbackJsBridge";

    /**
     * Sent to the page as appId in every getConfig reply.
     */
    private static final String APP_ID = "6068";

    private Context context;

    private JallevioWebView webView;

    /**
     * The dialog hosting the page; afterSubmit closes it, and a null value makes that call do
     * nothing.
     */
    private FeedbackDialog callback;

    public FeedbackJsBridge(Context context, JallevioWebView webView, FeedbackDialog callback) {
        super();
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Every reply uses this envelope, and code is always 0, even for getLogFiles' empty-list
     * fallback and a guest token.
     */
    @NonNull
    private static Map<String, Object> buildResponse(Object data) {
        Map<String, Object> respMap = new HashMap<String, Object>();
        respMap.put("code", 0);
        respMap.put("data", data);
        return respMap;
    }

    /**
  提交后关闭反馈弹窗。
      */
    @JavascriptInterface
    public void afterSubmit(String params) {
        LogManager.logInfo(TAG, "getLogFiles");
        if (callback != null) {
            callback.dismiss();
        }
    }

    /**
     * Replies only when the params JSON has a non-blank "callback" and a WebView exists; otherwise
     * the result is dropped silently. Malformed params throw inside the try and are only logged.
     */
    private void evaluateCallback(String params, Map<String, Object> data) {
        try {
            final String jsString = new Gson().toJson(data);
            JSONObject jsonObj = new JSONObject(params);
            String callbackName = "";
            if (jsonObj.has("callback")) {
                callbackName = jsonObj.getString("callback");
            }
            if (webView != null && !BaseUtils.isBlankString(callbackName)) {
                // The Gson JSON goes inside single quotes, so the page function receives it as a
                // string it must parse. For example, callback "cb" gives
                // cb('{"code":0,"data":"WIFI"}').
                final String finalJsString = JsStringUtils.buildJsCall(callbackName + "('" + jsString + "')");
                // JavaScript interface methods run on a WebView background thread, and
                // evaluateJavascript must be called on the main thread, so the call is posted
                // there.
                JallevioThreadPool.submitToMain(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(finalJsString, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogManager.logInfo(TAG, "runJavascript success ");
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            LogManager.logError(TAG, "runJavascript exception= " + e.getMessage());
        }
    }

    /**
  获取当前应用内用户所在所属样式和配置信息。
      */
    @JavascriptInterface
    public void getConfig(String params) {
        LogManager.logInfo(TAG, "getConfig");
        // Uses the PrivacyUtils version if it is non-blank, otherwise the DeviceUtils one.
        String osVersion = PrivacyUtils.getOsVersion();
        if (BaseUtils.isBlankString(osVersion)) {
            osVersion = DeviceUtils.getOsVersion();
        }

        // Screen width is converted to dp before the breakpoint check; widths the breakpoint
        // system calls small count as phones and all others as tablets.
        int width = UIViewUtils.pxToDp(context, UIViewUtils.getScreenWidth(context));
        boolean smallWidth = JallevioBreakpointSystem.isSmallWidth(width);
        MachineType machineType = smallWidth ? MachineType.PHONE : MachineType.TABLET;

        boolean isDarkMode = ViewUtils3.isDarkMode();
        ThemeType themeType = isDarkMode ? ThemeType.DARK : ThemeType.LIGHT;

        Map<String, Object> configData = new HashMap<String, Object>();
        // 应用id
        configData.put("appId", APP_ID);
        // 站点
        configData.put("region", AppConstants.region);
        // 语言
        configData.put("language", AppUtils2.getLanguage());
        // 应用版本号
        configData.put("appVersion", AppUtils.getVersionCode(context));
        // 模型编码
        configData.put("model", Build.MODEL);
        // 操作系统版本
        configData.put("osVersion", osVersion);
        // 操作系统类型，0代表安卓
        configData.put("osType", 0);
        // 设备类型
        configData.put("machineType", machineType.toString());
        // 设备标识
        configData.put("deviceId", BaseUtils.getDid(context));
        // 主题
        configData.put("themeMode", themeType.toString());

        // Each theme carries both palettes, so the page can switch between light and dark without
        // asking again.
        Map<String, Object> themeColorMap = new HashMap<>();
        Map<String, Object> lightMap = new HashMap<>();
        lightMap.put("primaryColor", toHexColor(context.getResources().getColor(R.color.red_color)));
        lightMap.put("primaryInvertColor", toHexColor(context.getResources().getColor(R.color.jallevio_white)));
        lightMap.put("secondaryColor", toHexColor(context.getResources().getColor(R.color.red_color)));

        Map<String, Object> darkMap = new HashMap<>();
        darkMap.put("primaryColor", toHexColor(context.getResources().getColor(R.color.huawei_active_color)));
        darkMap.put("primaryInvertColor", toHexColor(context.getResources().getColor(R.color.jallevio_white)));
        darkMap.put("secondaryColor", toHexColor(context.getResources().getColor(R.color.huawei_active_color)));

        themeColorMap.put("light", lightMap);
        themeColorMap.put("dark", darkMap);

        configData.put("themeColor", themeColorMap);

        Map<String, Object> data = buildResponse(configData);
        evaluateCallback(params, data);
    }

    /**
     * Drops the alpha byte and prints six uppercase hex digits; for example 0xFFE40010 becomes
     * "#E40010".
     */
    private String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
  获取当前网络的类型。
      */
    @JavascriptInterface
    public void getConnectionType(String params) {
        LogManager.logInfo(TAG, "getConnectionType");
        String connectionType = NetworkUtils.getNetworkType(context);
        evaluateCallback(params, buildResponse(connectionType));
    }

    /**
  获取上传反馈时需要携带的日志文件。
      */
    @JavascriptInterface
    public void getLogFiles(String params) {
        LogManager.logInfo(TAG, "getLogFiles");
        // Zipping and Base64-encoding the logs run on the thread pool to keep this work off the
        // WebView bridge thread; evaluateCallback then moves the reply to the main thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String zipFilePath = LogManager.zipLogFile();
                    File zipFile = new File(zipFilePath);
                    // Math.toIntExact throws ArithmeticException for a zip over Integer.MAX_VALUE
                    // bytes, and the outer catch then answers with an empty list.
                    int size = Math.toIntExact(zipFile.length());
                    byte[] bytes = new byte[size];

                    // A read failure is only logged, so the reply still goes out with the buffer
                    // as it stands and the size reported in filesize.
                    try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(zipFile))){
                        buf.read(bytes, 0, bytes.length);
                    } catch (IOException e) {
                        LogManager.logInfo(TAG, "bis IOException " + e.getMessage());
                    }

                    Map<String, Object> fileMap = new HashMap<>();
                    fileMap.put("filename", "logTemp.zip");
                    fileMap.put("filesize", size);
                    // The page receives the file inline as a data URL, not as a path.
                    fileMap.put("content", "data:application/zip;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP));

                    sendCallback(FeedbackJsBridge.this, params, wrapResponse(Arrays.asList(fileMap)));

                    // The temporary zip is deleted only after the reply is queued, and only if it
                    // is a regular file.
                    if (zipFile.exists() && zipFile.isFile()) {
                        zipFile.delete();
                    }
                } catch (Exception e) {
                    LogManager.logInfo(TAG, "getLogFiles Exception " + e.getMessage());
                    // On any failure the page still gets a reply, with an empty file list, so its
                    // callback is never left waiting.
                    sendCallback(FeedbackJsBridge.this, params, wrapResponse(Arrays.asList()));
                }
            }
        });

    }

    /**
  获取当前应用支持的桥接能力。
      */
    @JavascriptInterface
    public void getSupported(String params) {
        LogManager.logInfo(TAG, "getSupported");
        Map<String, Object> map = new HashMap<>();
        // No features are reported; only bridge names are listed.
        map.put("features", new ArrayList<>());
        List<String> bridges = new ArrayList<>();
        bridges.add("getConfig");
        bridges.add("getToken");
        bridges.add("getConnectionType");
        bridges.add("afterSubmit");
        // getLogFiles is advertised only when DeviceUtils.isEmotionUi() is true, though the method
        // itself stays callable either way.
        if (DeviceUtils.isEmotionUi()) {
            bridges.add("getLogFiles");
        }
        map.put("bridges", bridges);
        evaluateCallback(params, buildResponse(map));
    }

    /**
  获取当前用户鉴权标识token。
      */
    @JavascriptInterface
    public void getToken(String params) {
        LogManager.logInfo(TAG, "getToken");
        FeedbackJwtRequest feedbackJwtRequest = new FeedbackJwtRequest();
        // Answers asynchronously from the request callback. Every outcome produces a reply, so the
        // page always receives a token type.
        RequestSender.attachCallbackAndCancel(feedbackJwtRequest, new RequestCallback<JWTBean>() {
            @Override
            public void onSuccess(JWTBean result) {
                Map<String, Object> tokenMap = new HashMap<>();
                // A JWT is returned only when the result code is the string "0" and the JWT is
                // non-blank; any other success falls back to the guest type with no token field.
                if ("0".equals(result.getCode()) && !BaseUtils.isBlankString(result.getJwt())) {
                    tokenMap.put("type", TokenType.JWT.toString());
                    tokenMap.put("token", result.getJwt());
                } else {
                    tokenMap.put("type", TokenType.GUEST.toString());
                }
                sendCallback(FeedbackJsBridge.this, params, wrapResponse(tokenMap));
            }

            @Override
            public void onFail(int resultCode, String resultDesc) {
                LogManager.logError(TAG, "GenerateFeedbackJWTRequest code=" + resultCode);
                Map<String, Object> tokenMap = new HashMap<>();
                tokenMap.put("type", TokenType.GUEST.toString());
                sendCallback(FeedbackJsBridge.this, params, wrapResponse(tokenMap));
            }
        });
    }

    /**
     * Raw-typed helpers that let the anonymous callbacks build and send replies through the outer
     * bridge instance.
     */
    private static Map wrapResponse(Object content) {
        return buildResponse(content);
    }

    private static void sendCallback(FeedbackJsBridge jsBridge, String params, Map data) {
        jsBridge.evaluateCallback(params, data);
    }
}
