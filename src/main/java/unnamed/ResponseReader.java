/*
 * Reads the whole response body as a UTF-8 string, falling back to the error body when there is no
 * normal body. The response is closed afterward. An empty string is returned when the response or
 * both bodies are null, or when reading fails.
 */
package unnamed;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 将响应转换为字符串
 *
 */
public class ResponseReader {

    /**
     * 返回字符串类型
     * @return string
     */
    public static String readBody(Response<ResponseBody> response) {
        String body = "";
        if ((response != null) && ((response.getBody() != null) || (response.getErrorBody() != null))) {
            // The normal body takes priority; the stream is closed automatically before the
            // finally block runs.
            try (InputStream inputStream = (response.getBody() != null) ? response.getBody().getInputStream() : response.getErrorBody().getInputStream()) {
                try (ByteArrayOutputStream result = new ByteArrayOutputStream()) {
                    byte[] bufferByte = new byte[2048];
                    int readLen;
                    while ((readLen = inputStream.read(bufferByte)) != -1) {
                        result.write(bufferByte, 0, readLen);
                    }
                    // Decoding happens once at the end, so multi-byte UTF-8 characters split
                    // across 2048-byte reads are not corrupted.
                    body = result.toString(StandardCharsets.UTF_8.name());
                }
            } catch (IOException e) {
                LogManager.logError("NetworkUtils", "close resource error");
            } finally {
                try {
                    // The response is closed even after a read error; a failure while closing is
                    // only logged.
                    response.close();
                } catch (Exception e) {
                    LogManager.logError("NetworkUtils", "close resource error");
                }
            }
        }
        return body;
    }

}
