// Stand-in for the Huawei CaaS SDK com.huawei.caas.messageservice.WebPageShareMsg: a web page share
// (title, page url, description, thumbnail), built with its Builder (d: title, e: url, i: description,
// j: thumbnail, h: build).
package com.huawei.caas.messageservice;

import android.graphics.Bitmap;

public class WebPageShareMsg {
    private final String title;

    private final String webPageUrl;

    private final String description;

    private final Bitmap thumbnail;

    WebPageShareMsg(Builder builder) {
        this.title = builder.title;
        this.webPageUrl = builder.webPageUrl;
        this.description = builder.description;
        this.thumbnail = builder.thumbnail;
    }

    public static class Builder {
        private String title;

        private String webPageUrl;

        private String description;

        private Bitmap thumbnail;

        public Builder d(String title) {
            this.title = title;
            return this;
        }

        public Builder e(String webPageUrl) {
            this.webPageUrl = webPageUrl;
            return this;
        }

        public Builder i(String description) {
            this.description = description;
            return this;
        }

        public Builder j(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public WebPageShareMsg h() {
            return new WebPageShareMsg(this);
        }
    }
}
