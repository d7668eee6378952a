/*
 * Reads a response's body, or its error body when there is no normal body, fully into a UTF-8
 * string, and closes the response afterwards. It returns an empty string when the response is null
 * or both bodies are null.
 */
package com.huawei.jallevio.network.util;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 工具类
 */
public class NetworkUtils {

    public NetworkUtils() {
    }

    /**
     * 流仓库中提取返回数据
     *
     * @param response    HTTP框架的response
     * @return String     返回的自己请求的消息
     */

    public static String readResponseBody(Response<ResponseBody> response) {
        // Stays empty unless the whole stream is read; an IOException is only logged, so callers
        // cannot tell a failed read from an empty body.
        String responseStr = "";
        try {
            if (response != null && (response.getBody() != null || response.getErrorBody() != null)) {
                // The normal body takes priority over the error body. Try-with-resources closes
                // the stream and buffer, and the finally block closes the response.
                try (InputStream body = response.getBody() != null
                        ? response.getBody().getInputStream()
                        : response.getErrorBody().getInputStream();
                     ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[2048];
                    int num;

                    while ((num = body.read(buffer)) != -1) {
                        baos.write(buffer, 0, num);
                    }
                    responseStr = baos.toString(StandardCharsets.UTF_8.name());
                } finally {
                    response.close();
                }
            }
        } catch (IOException e) {
            LogMaker.error("NetworkUtils", "close resource error");
        }

        return responseStr;
    }
}
