// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.upload.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.huawei.hms.network.file.api.Callback;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Result;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Sends uploads as multipart/form-data POSTs (form fields, then file parts read from their Uri:
 * a file path, or through the ContentResolver); the reply text is the content of the Response.
 */
public class UploadManager extends RequestManager {
    UploadManager(GlobalRequestConfig config, Context context) {
        super(config, context);
    }

    public static PostRequest.Builder newPostRequestBuilder() {
        return new PostRequest.Builder();
    }

    public Result start(BodyRequest request, Callback<BodyRequest, String> callback) {
        return submit(request, callback, new Transfer<BodyRequest, String>() {
            @Override
            public String run(BodyRequest request, final Exchange exchange) throws IOException {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                long total = 0;
                for (Map.Entry<String, FileEntity> part : request.getFileParams()) {
                    FileEntity entity = part.getValue();
                    long size = sizeOf(entity);
                    total = total < 0 || size < 0 ? -1 : total + size;
                    multipart.addFormDataPart(part.getKey(), entity.getFileName(), fileBody(entity, size));
                }
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl())
                    .post(counting(multipart.build(), exchange, total));
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
                try (okhttp3.Response response = exchange.execute(builder.build())) {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        throw new StatusException(response.code(), text);
                    }
                    return text;
                }
            }
        });
    }

    private static long sizeOf(FileEntity entity) {
        File file = localFile(entity.getUri());
        if (file == null) {
            return entity.getLength();
        }
        long rest = Math.max(0, file.length() - entity.getOffset());
        return entity.getLength() >= 0 ? Math.min(rest, entity.getLength()) : rest;
    }

    private static File localFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        return null;
    }

    private static InputStream open(Uri uri) throws IOException {
        File file = localFile(uri);
        if (file != null) {
            return new FileInputStream(file);
        }
        Context context = context();
        InputStream in = context == null || uri == null ? null : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private static RequestBody fileBody(final FileEntity entity, final long size) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(String.valueOf(entity.getFileName())).toLowerCase(Locale.ENGLISH);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        final MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return size;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream in = open(entity.getUri())) {
                    long skipped = 0;
                    while (skipped < entity.getOffset()) {
                        long step = in.skip(entity.getOffset() - skipped);
                        if (step <= 0) {
                            break;
                        }
                        skipped += step;
                    }
                    long left = entity.getLength() >= 0 ? entity.getLength() : Long.MAX_VALUE;
                    byte[] buffer = new byte[8192];
                    int read;
                    while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                        sink.write(buffer, 0, read);
                        left -= read;
                    }
                }
            }
        };
    }

    /**
     * The body, telling the exchange how much of the files' total has gone out.
     */
    private static RequestBody counting(final RequestBody body, final Exchange exchange, final long total) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long[] written = {0};
                okio.BufferedSink counted = okio.Okio.buffer(new okio.ForwardingSink(sink) {
                    @Override
                    public void write(okio.Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written[0] += byteCount;
                        exchange.progress(total >= 0 ? Math.min(written[0], total) : written[0], total);
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }

    public static class Builder {
        private GlobalRequestConfig config;

        public Builder(String name) {
        }

        public Builder commonConfig(GlobalRequestConfig config) {
            this.config = config;
            return this;
        }

        public UploadManager build(Context context) {
            return new UploadManager(config, context);
        }
    }
}
