/*
 * Gzips request bodies for the paths that CompressRequestManager selects and marks them with
 * Content-Encoding: gzip. Requests without a body, already encoded, or on other paths go through
 * unchanged, and a failed compression also sends the original request. The compressed bytes are
 * held in memory and served by a fixed-content body.
 */
package com.jallevio.client.framework.interceptor.netkit;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.framework.manager.CompressRequestManager;
import com.jallevio.client.framework.utils2.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.jetbrains.annotations.NotNull;

/**
 * 请求体GZIP压缩 拦截器
 *
 */
public class NetworkKitGzipRequestInterceptor extends Interceptor {
    public final boolean needsCompress(String url) {
        String path = UriUtils.getPath(url);
        return CompressRequestManager.getInstance().needCompress(path);
    }

    @NotNull
    @Override
    public Response<ResponseBody> intercept(@NotNull Chain chain) throws IOException { // NOSONAR
        Request request = chain.request();
        // The Content-Encoding check keeps an already encoded body from being compressed twice.
        if (request.getBody() == null || request.getHeaders().containsKey("Content-Encoding") || !needsCompress(request.getUrl())) {
            return chain.proceed(request);
        }
        // 获取ContentType
        String contentType = request.getBody().contentType();
        RequestBody origBody = request.getBody();
        // 声明输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzipout = null;
        // 压缩
        try {
            gzipout = new GZIPOutputStream(baos);
            origBody.writeTo(gzipout);
            gzipout.flush();
        } catch (Exception e) {
            // The uncompressed original is sent instead; this proceed call runs before the finally
            // block closes the streams.
            return chain.proceed(request);
        } finally {
            if (gzipout != null) {
                // close() writes the gzip trailer, so the array must be taken only after this
                // block or the compressed data would be incomplete.
                gzipout.close();
            }
            baos.close();
        }

        // 转字节
        byte[] comp = baos.toByteArray();
        // 加压后的请求体
        RequestBody gzipRequestBody = createGzipBody(contentType, comp);
        // 加压后的请求
        Request compRequest = request
                .newBuilder()
                .addHeader("Content-Encoding", "gzip")
                .method(request.getMethod())
                .requestBody(gzipRequestBody)
                .build();
        return chain.proceed(compRequest);
    }

    /**
     * GZIP请求体
     *
     * @param contentType GZIP请求体
     * @param data        请求体
     * @return 请求体
     */
    public final RequestBody createGzipBody(final String contentType, final byte[] data) {
        // Keeps the original content type and writes the same byte array on every call, so the
        // body can be written more than once.
        return new RequestBody() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(data);
            }

            @Override
            public String contentType() {
                return contentType;
            }
        };
    }
}
