// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * An immutable request; header names are matched case-insensitively.
 */
public class Request {
    private final String url;
    private final String method;
    private final Map<String, List<String>> headers;
    private final RequestBody body;
    private final Object tag;
    private final String options;

    Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = copy(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
        this.options = builder.options;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, List<String>> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public RequestBody getBody() {
        return body;
    }

    public Object getTag() {
        return tag;
    }

    public String getOptions() {
        return options;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        builder.headers = copy(headers);
        builder.body = body;
        builder.tag = tag;
        builder.options = options;
        return builder;
    }

    static Map<String, List<String>> copy(Map<String, List<String>> source) {
        Map<String, List<String>> target = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> entry : source.entrySet()) {
            target.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return target;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private RequestBody body;
        private Object tag;
        private String options;

        Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method == null ? "GET" : method.toUpperCase(Locale.ENGLISH);
            return this;
        }

        public Builder addHeader(String name, String value) {
            if (name != null && value != null) {
                List<String> values = headers.get(name);
                if (values == null) {
                    values = new ArrayList<>();
                    headers.put(name, values);
                }
                values.add(value);
            }
            return this;
        }

        public Builder removeHeader(String name) {
            if (name != null) {
                headers.remove(name);
            }
            return this;
        }

        public Builder requestBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Free-form options (trace data) kept with the request.
         */
        public Builder options(String options) {
            this.options = options;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
