// Stand-in for AndroidVideoCache's local caching proxy (com.danikula.videocache.HttpProxyCacheServer):
// a plain stand-in that runs no proxy, so there is nothing to shut down.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private HttpProxyCacheServer() {
    }

    public void shutdown() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder cacheDirectory(File file) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
