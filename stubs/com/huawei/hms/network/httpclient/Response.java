// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A reply: the HTTP client hands every reply's body in getBody, whatever its status; RestClient
 * moves a non-2xx reply's body to getErrorBody. Header names are matched case-insensitively.
 */
public class Response<T> implements Closeable {
    private final int code;
    private final String message;
    private final Map<String, List<String>> headers;
    private final T body;
    private final ResponseBody errorBody;
    private final String url;

    protected Response(Builder<T> builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.headers = Request.copy(builder.headers);
        this.body = builder.body;
        this.errorBody = builder.errorBody;
        this.url = builder.url;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<String>> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public T getBody() {
        return body;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /**
     * A builder that starts from this reply.
     */
    public Builder<T> createBuilder() {
        return new Builder<T>().code(code).message(message).headers(headers).body(body).errorBody(errorBody).url(url);
    }

    /**
     * Releases the body and the error body.
     */
    @Override
    public void close() throws IOException {
        try {
            if (body instanceof Closeable) {
                ((Closeable) body).close();
            }
        } finally {
            if (errorBody != null) {
                errorBody.close();
            }
        }
    }

    public static class Builder<T> {
        private int code;
        private String message = "";
        private Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private T body;
        private ResponseBody errorBody;
        private String url;

        public Builder() {
        }

        public Builder<T> code(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        public Builder<T> headers(Map<String, List<String>> headers) {
            this.headers = headers == null ? new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER) : headers;
            return this;
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Builder<T> errorBody(ResponseBody errorBody) {
            this.errorBody = errorBody;
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Response<T> build() {
            return new Response<>(this);
        }
    }
}
