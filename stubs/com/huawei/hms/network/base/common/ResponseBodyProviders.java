// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.base.common;

import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResponseBodyProviders {
    private ResponseBodyProviders() {
    }

    public static ResponseBody create(MediaType mediaType, String content) {
        return create(mediaType, content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A body held in memory: it can be read more than once.
     */
    public static ResponseBody create(MediaType mediaType, byte[] content) {
        final String contentType = mediaType == null ? null : mediaType.toString();
        final byte[] bytes = content == null ? new byte[0] : content;
        return new ResponseBody() {
            @Override
            public String getContentType() {
                return contentType;
            }

            @Override
            public long getContentLength() {
                return bytes.length;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(bytes);
            }
        };
    }
}
