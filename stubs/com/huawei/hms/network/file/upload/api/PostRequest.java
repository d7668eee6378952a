// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.upload.api;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data POST.
 */
public class PostRequest extends BodyRequest {
    PostRequest(Builder builder) {
        super(builder.url, builder.headers, builder.params, builder.fileParams);
    }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, String> params = new HashMap<>();
        private final List<Map.Entry<String, FileEntity>> fileParams = new ArrayList<>();
        private String url;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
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

        /**
         * Adds form fields.
         */
        public Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * Adds a file part; several may share a name.
         */
        public Builder fileParams(String name, FileEntity entity) {
            if (name != null && entity != null) {
                fileParams.add(new AbstractMap.SimpleImmutableEntry<>(name, entity));
            }
            return this;
        }

        public PostRequest build() {
            if (url == null) {
                throw new IllegalStateException("url is required");
            }
            return new PostRequest(this);
        }
    }
}
