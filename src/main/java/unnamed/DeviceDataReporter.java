/*
 * Builds and posts a device-risk report. sendDeviceData takes the origin from the referer, reads
 * that origin's WebView cookies and the referer's query parameters, and packs them with
 * identifiers into an encoded args object. collectDeviceInfo fills a DeviceInfo2 from several
 * collectors plus screen, CPU, touch and instrumentation data, then serializes and encodes it.
 * getOrCreateSdevid keeps a random ID in the "risk" preferences, and buildCookieHeader rebuilds a
 * Cookie header from the "sharedMessage" preferences. Errors are logged under "ArsSdk" and either
 * abort the send or yield an empty string.
 */
package unnamed;

import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.huawei.vmall.oas.ars.SensorsData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceDataReporter {
    public static final Pattern refererPattern = Pattern.compile("(https?://)[^/]+([[^:blank/]]*)");

    public static void sendDeviceData(Context context, String url, String referer, String sdevid, String deviceData) {
        try {
            // A null referer throws here and is caught at the end, so nothing is sent.
            Matcher matcher = refererPattern.matcher(referer);
            if (!matcher.find()) {
                Log.e("ArsSdk", String.format("cannot extract domain from referer %s", referer));
                return;
            }

            String origin = matcher.group(0);
            HashMap cookies = new HashMap();
            String cookie = CookieManager.getInstance().getCookie(origin);
            if (cookie != null) {
                // Entries split on a semicolon followed by whitespace. Each entry then splits at
                // its first '=' only, so a value containing '=' stays whole. Entries without '='
                // are dropped, and a later duplicate key overwrites an earlier one.
                String[] entries = cookie.split(";\\s+");
                String[] pairs = entries;
                int count = entries.length;

                for(int i = 0; i < count; ++i) {
                    String entry = pairs[i];
                    String[] keyValue = entry.split("=", 2);
                    if (keyValue.length == 2) {
                        cookies.put(keyValue[0], keyValue[1]);
                    }
                }
            }

            JSONObject args = new JSONObject();
            args.put("uid", cookies.containsKey("uid") ? (String)cookies.get("uid") : "");
            args.put("referer", referer);
            args.put("source_result", "app");
            HashMap queryParams = new HashMap();
            if (referer != null && !referer.isEmpty()) {
                // query string after '?', split into '=' separated pairs
                int index = referer.indexOf(63);
                if (index != -1 && index + 1 < referer.length()) {
                    String query = referer.substring(index + 1);
                    String[] params = query.split("&");
                    int count = params.length;

                    for(int i = 0; i < count; ++i) {
                        String param = params[i];
                        index = param.indexOf(61);
                        if (index != -1) {
                            queryParams.put(param.substring(0, index), param.substring(index + 1));
                        }
                    }
                }
            }

            // When the parameter is absent, get returns null, and org.json's put with a null value
            // removes the key, so the field is simply left out.
            args.put("rush_buy_activity_id", queryParams.get("rushBuyActivityId"));
            args.put("request_url", origin);
            args.put("sdevid", sdevid);
            args.put("arsid", getOrCreateSdevid(context));
            args.put("version", 2);
            JSONObject body = new JSONObject();
            // Only args goes through ArgsEncoder here; deviceData is sent exactly as the caller
            // passed it.
            body.put("args", (new ArgsEncoder()).encode(args.toString()));
            body.put("device_data", deviceData);
            body.put("arsdata", collectDeviceInfo(context));
            if (body.toString().length() != 0) {
                Map<String, String> headers = new HashMap<>();
                headers.put("origin", origin);
                // This header comes from stored preferences, not from the WebView cookies parsed
                // above.
                headers.put("Cookie", buildCookieHeader(context));
                ArsReporter.postData(body.toString(), url, headers);
            }
        } catch (Exception e) {
            Log.e("ArsSdk", "send deviceData error: " + e.getMessage());
        }

    }

    /**
     * Returns the encoded serialized info. Any exception outside the instrumentation lookup
     * discards everything collected so far and returns "".
     */
    public static String collectDeviceInfo(Context context) {
        try {
            DeviceInfo2 info = new DeviceInfo2();
            info.timestamp = Long.toString(System.currentTimeMillis());
            (new DeviceInfoCollector()).collectDeviceInfo(context, info);
            (new NetworkInfoCollector()).collect(info);
            WindowManager windowManager = (WindowManager)context.getSystemService("window");
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                // Real metrics measure the full display, formatted as width|height, for example
                // "1080|2340".
                info.screenSize = metrics.widthPixels + "|" + metrics.heightPixels;
            }

            info.cpuCount = "" + Runtime.getRuntime().availableProcessors();
            TimingInfo touchInfo = SensorsData.touchInfoHandle;
            if (touchInfo != null) {
                info.touchInfo = touchInfo.touchData;
            }

            (new AdbStatusChecker()).collectAdbFlags(context, info);
            String instrumentation = null;

            // Reads the instrumentation of the current activity thread; the stock one is reported as "1"
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Field field = activityThread.getDeclaredField("sCurrentActivityThread");
                field.setAccessible(true);
                Object currentThread = field.get((Object)null);
                Field instrumentationField = activityThread.getDeclaredField("mInstrumentation");
                instrumentationField.setAccessible(true);
                instrumentation = ((Instrumentation)instrumentationField.get(currentThread)).toString();
            } catch (Exception e) {
                Log.e("ArsSdk", "get instrumentation error: " + e.getMessage());
            }

            if (instrumentation != null && instrumentation.indexOf("android.app.Instrumentation") == 0) {
                instrumentation = "1";
            }

            if (instrumentation != null) {
                // A non-stock instrumentation description is cut to its first 60 characters before
                // storing.
                info.instrumentation = instrumentation.length() > 60 ? instrumentation.substring(0, 60) : instrumentation;
            }

            (new ProcessInfoCollector()).collect(info);
            (new AppInfoCollector()).collect(context, info);
            String serialized = info.serialize();
            return (new ArgsEncoder()).encode(serialized);
        } catch (Exception e) {
            Log.e("ArsSdk", "get deviceData error: " + e.getMessage());
            return "";
        }
    }

    /**
     * The ID is a UUID with its dashes removed, so 32 hex characters. It is stored under "info"
     * with apply, so the write happens asynchronously. Later calls return the same value, and a
     * failure returns "".
     */
    public static String getOrCreateSdevid(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("risk", 0);
            String id = preferences.getString("info", (String)null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("info", id).apply();
            }

            return id;
        } catch (Exception e) {
            Log.e("ArsSdk", "get sdevid error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Always emits the four cookies in a fixed order, keeping empty values, for example "uid=;
     * __ukmc=; cartId=; euid=".
     */
    public static String buildCookieHeader(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("sharedMessage", 0);
        List<String> cookies = new ArrayList<>();
        cookies.add("uid=" + preferences.getString("uid", ""));
        cookies.add("__ukmc=" + preferences.getString("__ukmc", ""));
        cookies.add("cartId=" + preferences.getString("cartId", ""));
        cookies.add("euid=" + preferences.getString("euid", ""));
        StringBuilder builder = new StringBuilder();

        for (String cookie : cookies) {
            builder.append(cookie);
            builder.append("; ");
        }

        // Drops the trailing "; " left after the last entry.
        return builder.substring(0, builder.length() - 2);
    }
}
