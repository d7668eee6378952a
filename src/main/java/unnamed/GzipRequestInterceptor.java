/*
 * Gzips outgoing request bodies. A request passes through unchanged when it has no body, already
 * has a Content-Encoding header, or CompressRequestManager does not list its URL path; otherwise
 * the whole body is compressed into memory and the request is rebuilt with a gzip Content-Encoding
 * header and the compressed bytes.
 */
package unnamed;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.framework.manager.CompressRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.jetbrains.annotations.NotNull;

public class GzipRequestInterceptor extends Interceptor {

    public final boolean shouldCompress(String url) {
        String path = UriUtils.getPathFromString(url);
        return CompressRequestManager.getInstance().needCompress(path);
    }

    @NotNull
    @Override
    public Response<ResponseBody> intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Checking the existing Content-Encoding header keeps an already encoded body from being
        // compressed a second time.
        if (originalRequest.getBody() == null
                || originalRequest.getHeaders().containsKey("Content-Encoding")
                || !shouldCompress(originalRequest.getUrl())) {
            return chain.proceed(originalRequest);
        }
        // The original content type is reused on the compressed body; only the Content-Encoding
        // header signals the gzip layer.
        String contentType = originalRequest.getBody().contentType();
        RequestBody body = originalRequest.getBody();
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(tmp);
            body.writeTo(gzip);
            gzip.flush();
        } catch (Exception e) {
            // Compression failed: send the request unchanged.
            return chain.proceed(originalRequest);
        } finally {
            // Closing the GZIPOutputStream here writes the gzip trailer, and toByteArray is read
            // only after this block, so content holds a complete gzip stream.
            if (gzip != null) {
                gzip.close();
            }
            tmp.close();
        }
        byte[] content = tmp.toByteArray();
        Request compressedRequest = originalRequest.newBuilder()
                .addHeader("Content-Encoding", "gzip")
                .method(originalRequest.getMethod())
                .requestBody(createRequestBody(contentType, content))
                .build();
        return chain.proceed(compressedRequest);
    }

    /**
     * Wraps the already compressed bytes so each writeTo call sends the same array unchanged.
     */
    public final RequestBody createRequestBody(final String contentType, final byte[] content) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public void writeTo(OutputStream writeTo) throws IOException {
                writeTo.write(content);
            }
        };
    }

}
