// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Headers;
import okio.BufferedSink;

/**
 * Runs a request through the client's interceptors and then OkHttp.
 */
final class RealSubmit implements Submit<ResponseBody> {
    private final HttpClient client;
    private final Request request;
    private final RequestFinishedInfo finishedInfo = new RequestFinishedInfo();
    private volatile boolean canceled;
    private boolean executed;
    private Call call;

    RealSubmit(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Response<ResponseBody> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed");
            }
            executed = true;
        }
        return proceed(0, request);
    }

    @Override
    public void enqueue(final Callback<ResponseBody> callback) {
        client.okHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                Response<ResponseBody> response;
                try {
                    response = execute();
                    if (response == null) {
                        throw new IOException("no response");
                    }
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(RealSubmit.this, e);
                    return;
                }
                try {
                    callback.onResponse(RealSubmit.this, response);
                } catch (IOException e) {
                    callback.onFailure(RealSubmit.this, e);
                }
            }
        });
    }

    @Override
    public void cancel() {
        Call running;
        synchronized (this) {
            canceled = true;
            running = call;
        }
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public RequestFinishedInfo getRequestFinishedInfo() {
        return finishedInfo;
    }

    private Response<ResponseBody> proceed(final int index, final Request current) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        List<Interceptor> interceptors = client.interceptors();
        if (index >= interceptors.size()) {
            return network(current);
        }
        return interceptors.get(index).intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                return current;
            }

            @Override
            public Response<ResponseBody> proceed(Request next) throws IOException {
                return RealSubmit.this.proceed(index + 1, next);
            }
        });
    }

    private Response<ResponseBody> network(Request current) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        try {
            builder.url(current.getUrl());
        } catch (IllegalArgumentException e) {
            throw new IOException("bad url: " + current.getUrl(), e);
        }
        for (Map.Entry<String, List<String>> header : current.getHeaders().entrySet()) {
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }
        String method = current.getMethod();
        boolean noBody = "GET".equals(method) || "HEAD".equals(method);
        okhttp3.RequestBody body = noBody ? null : toOkHttp(current.getBody());
        if (body == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
            body = toOkHttp(null);
        }
        builder.method(method, body);
        builder.tag(RequestFinishedInfo.class, finishedInfo);
        Call newCall = client.okHttpClient().newCall(builder.build());
        synchronized (this) {
            call = newCall;
            if (canceled) {
                newCall.cancel();
            }
        }
        return fromOkHttp(newCall.execute());
    }

    private static okhttp3.RequestBody toOkHttp(final RequestBody body) {
        if (body == null) {
            return okhttp3.RequestBody.create(new byte[0], (okhttp3.MediaType) null);
        }
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                String type = body.contentType();
                return type == null ? null : okhttp3.MediaType.parse(type);
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }
        };
    }

    private static Response<ResponseBody> fromOkHttp(final okhttp3.Response response) {
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Headers okHeaders = response.headers();
        for (int i = 0; i < okHeaders.size(); i++) {
            List<String> values = headers.get(okHeaders.name(i));
            if (values == null) {
                values = new ArrayList<>();
                headers.put(okHeaders.name(i), values);
            }
            values.add(okHeaders.value(i));
        }
        final okhttp3.ResponseBody okBody = response.body();
        ResponseBody body = okBody == null ? null : new ResponseBody() {
            @Override
            public String getContentType() {
                return okBody.contentType() == null ? null : okBody.contentType().toString();
            }

            @Override
            public long getContentLength() {
                return okBody.contentLength();
            }

            @Override
            public InputStream getInputStream() {
                return okBody.byteStream();
            }

            @Override
            public void close() {
                okBody.close();
            }
        };
        Response.Builder<ResponseBody> builder = new Response.Builder<ResponseBody>()
            .code(response.code())
            .message(response.message())
            .headers(headers)
            .url(response.request().url().toString());
        return builder.body(body).build();
    }
}
