// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.download.api;

import android.content.Context;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Fetches files: the reply body is written to the request's filePath (a partial file is removed
 * when the transfer fails), with progress as it comes.
 */
public class DownloadManager extends RequestManager {
    DownloadManager(GlobalRequestConfig config, Context context) {
        super(config, context);
    }

    public static GetRequest.Builder newGetRequestBuilder() {
        return new GetRequest.Builder();
    }

    /**
     * Each try fetches the whole file again from the first byte, and a failed try deletes the
     * partial file. The kit itself can pause a download and resume it from where it stopped; this
     * stub has no way to do that.
     */
    public Result start(GetRequest request, FileRequestCallback callback) {
        return submit(request, callback, new Transfer<GetRequest, File>() {
            @Override
            public File run(GetRequest request, Exchange exchange) throws IOException {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
                File file = new File(request.getFilePath());
                try (okhttp3.Response response = exchange.execute(builder.build())) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new StatusException(response.code(), null);
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long finished = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            finished += read;
                            exchange.progress(finished, total);
                        }
                    }
                    return file;
                } catch (IOException e) {
                    if (file.exists() && !file.delete()) {
                        file.deleteOnExit();
                    }
                    throw e;
                }
            }
        });
    }

    public static class Builder {
        private GlobalRequestConfig config;

        public Builder(String name) {
        }

        public Builder commonConfig(GlobalRequestConfig config) {
            this.config = config;
            return this;
        }

        public DownloadManager build(Context context) {
            return new DownloadManager(config, context);
        }
    }
}
