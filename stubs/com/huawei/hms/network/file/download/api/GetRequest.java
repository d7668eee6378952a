// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.download.api;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * A file to fetch with GET into filePath.
 */
public class GetRequest extends Request {
    private final String filePath;
    private final String name;

    GetRequest(Builder builder) {
        super(builder.url, builder.headers);
        this.filePath = builder.filePath;
        this.name = builder.name;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private String url;
        private String filePath;
        private String name;

        Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The manager's config applies; a request has none of its own.
         */
        public Builder config(GlobalRequestConfig config) {
            return this;
        }

        /**
         * Adds to the headers given before (a later value wins).
         */
        public Builder headers(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public GetRequest build() {
            if (url == null || filePath == null) {
                throw new IllegalStateException("url and filePath are required");
            }
            return new GetRequest(this);
        }
    }
}
