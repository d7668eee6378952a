/*
 * Posts a text message over HTTPS on a background executor and applies settings from the reply.
 * postData builds a task that opens the URL, drops anything that is not HTTPS and writes the
 * message as UTF-8. On status 200 it reads the body and passes it to handleResponse, but only when
 * the connection's final URL equals expectedUrl. handleResponse parses the body as JSON and may
 * update the shared SensorsData.interval and ArsSettings.keyConfig. While expectedUrl is null no
 * reply matches, so it must be set before any reply can be applied.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.vmall.oas.ars.SensorsData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

public final class ArsReporter {
    /**
     * Compared with String.equals against the connection's URL, so the match is exact, including
     * scheme, case and any query part.
     */
    public static String expectedUrl;

    public static void handleResponse(String result) {
        Gson gson = new Gson();
        ArsResponse responseData;
        try {
            responseData = gson.fromJson(result, ArsResponse.class);
        } catch (JsonSyntaxException exception) {
            Log.e("ArsSdk", "handle response error. ");
            return;
        }
        if (responseData == null) {
            return;
        }

        // Only values from 1000 to 600000 inclusive are taken. For example 500, or the 0 that Gson
        // leaves when the field is missing, keeps the current value.
        int interval = responseData.interval;
        if (interval >= 1000 && interval <= 600_000 && SensorsData.interval != interval) {
            SensorsData.interval = interval;
        }

        KeyConfig keyConfig = responseData.keyConfig;
        // Versions compare as strings, character by character and ignoring case, so "2.0" replaces
        // "1.9" but an equal or lower version is ignored. The current keyConfig and its version
        // must be non-null here.
        if (keyConfig != null && ArsSettings.keyConfig.version.compareToIgnoreCase(keyConfig.version) < 0) {
            // Serializing and parsing again gives ArsSettings its own KeyConfig object rather than
            // the one held by the parsed response.
            ArsSettings.keyConfig = gson.fromJson(gson.toJson(keyConfig), KeyConfig.class);
        }
    }

    public static void postData(final String message, final String url, Map<String, String> header) {
        // The task returns an empty string on every path; failures are only logged.
        Callable<String> run = () -> {
            URLConnection connection;
            try {
                connection = new URL(url).openConnection();
            } catch (MalformedURLException e) {
                Log.e("ArsSdk", "url is malformed", e);
                return "";
            } catch (IOException e) {
                Log.e("ArsSdk", "failed to open connection", e);
                return "";
            }

            // A URL with another scheme, such as http, does not give an HTTPS connection, so
            // nothing is sent.
            if (!(connection instanceof HttpsURLConnection)) {
                Log.e("ArsSdk", String.format("url %s did not use https protocol", url));
                return "";
            }
            HttpsURLConnection conn = (HttpsURLConnection) connection;

            try {
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "text/plain");
                conn.setRequestProperty("Charset", "UTF-8");
                // A null header map is allowed. Entries are set after the defaults, so a key such
                // as Content-Type in the map replaces text/plain.
                if (header != null) {
                    for (String key : header.keySet()) {
                        conn.setRequestProperty(key, header.get(key));
                    }
                }
                conn.connect();
                try (OutputStream output = conn.getOutputStream()) {
                    output.write(message.getBytes("UTF-8"));
                }
                int respCode = conn.getResponseCode();
                if (respCode == 200) {
                    Log.i("ArsSdk", "send data success.");
                    // After the response, getURL reflects any redirect that was followed, so a
                    // reply from a redirected location is not applied.
                    if (!conn.getURL().toString().equals(expectedUrl)) {
                        return "";
                    }
                    try (InputStream inputStream = conn.getInputStream()) {
                        byte[] bta = new byte[1024];
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int len;
                        // Reads in 1024-byte chunks until end of stream. toString then decodes the
                        // bytes with the platform default charset.
                        while ((len = inputStream.read(bta)) != -1) {
                            baos.write(bta, 0, len);
                        }
                        baos.close();
                        handleResponse(baos.toString());
                    } catch (JsonSyntaxException exception) {
                        Log.e("ArsSdk", "Json syntax is invalid.");
                    }
                } else {
                    Log.e("ArsSdk", "failed to send data: " + respCode);
                }
            }
            catch (Exception e) {
                Log.e("ArsSdk", "failed to send data: " + e.getMessage());
            } finally {
                conn.disconnect();
            }
            return "";
        };
        // submit returns at once and the Future is discarded, so callers cannot wait for or see
        // the outcome.
        ArsExecutors.executor.submit(run);
    }
}
