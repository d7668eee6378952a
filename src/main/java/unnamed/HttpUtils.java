/*
 * Stream and URL helpers. copyStream pumps bytes in 4 KB chunks, and readBytes uses it to load a
 * whole stream into memory and then closes that stream. urlDecode decodes UTF-8 percent escapes,
 * and buildSignedParams produces a timestamp and a SHA-256 signature for a URL.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

/**
 * HTTP工具类
 */
public class HttpUtils {
    /**
     * 复制流内容
     *
     * @param inputStream 输入流
     * @param outputStream 输出流
     * @throws IOException IO异常
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // A null stream on either side makes the copy a silent no-op; neither stream is closed
        // here.
        if (inputStream == null || outputStream == null) {
            return;
        }
        byte[] buf = new byte[4096];
        while (true) {
            int read = inputStream.read(buf);
            if (read != -1) {
                outputStream.write(buf, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * URL解码
     *
     * @param str 需要解码的字符串
     * @return 解码后的字符串
     */
    public static String urlDecode(String str) {
        try {
            // Any failure, such as a malformed escape like "%zz", returns the input unchanged;
            // null comes back as null.
            str = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            // 忽略异常
        }
        return str;
    }

    /**
     * 将输入流转换为字节数组
     *
     * @param inputStream 输入流
     * @return 字节数组
     */
    public static byte[] readBytes(InputStream inputStream) {
        if (inputStream == null) {
            return new byte[0];
        }
        try (ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream()) {
            copyStream(inputStream, arrayOutputStream);
            return arrayOutputStream.toByteArray();
        } catch (IOException e) {
            // An I/O failure returns an empty array, the same result as an empty stream, so
            // callers cannot tell the two apart.
            LogManager.logError(TAG_URIUTILS, "toByteArray error");
            return new byte[0];
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogManager.logWarn(TAG_URIUTILS, "toByteArray close error");
            }
        }
    }

    private static final String TAG_URIUTILS = "HttpUtils";

    /**
     * The signing parameters of a request to the given url: the time of the call and the
     * SHA-256 (hex) of the url followed by that time.
     */
    public static java.util.Map<String, String> buildSignedParams(String url) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        // The same timestamp goes into the params and into the hashed text, so the hash can be
        // rebuilt from url + timestamp.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(
                    (url + timestamp).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0..255 before hex formatting, e.g. -1
                // becomes "ff" and 10 becomes "0a".
                sign.append(String.format(java.util.Locale.ROOT, "%02x", b & 0xff));
            }
            params.put("sign", sign.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            // Without SHA-256 the map holds only the timestamp and no sign entry.
            LogManager.Companion.warn(TAG_URIUTILS, "buildSignedParams no SHA-256");
        }
        return params;
    }
}
