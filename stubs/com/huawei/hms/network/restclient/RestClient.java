// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Implements an interface of annotated methods (@GET/@POST with @Url, @HeaderMap, @Body
 * parameters) that return Submit<T>: each call builds the request and a Submit on the client whose
 * body is converted to T.
 */
public class RestClient {
    private final String baseUrl;
    private final HttpClient httpClient;
    private final GsonConverterFactory converter;

    RestClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.httpClient = builder.httpClient != null ? builder.httpClient : new HttpClient.Builder().build();
        this.converter = builder.converter != null ? builder.converter : GsonConverterFactory.create();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return service.getName() + " proxy";
                    }
                }
                return submitFor(method, args == null ? new Object[0] : args);
            }
        });
    }

    private Submit<Object> submitFor(Method method, Object[] args) {
        String httpMethod;
        String path;
        if (method.getAnnotation(GET.class) != null) {
            httpMethod = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.getAnnotation(POST.class) != null) {
            httpMethod = "POST";
            path = method.getAnnotation(POST.class).value();
        } else {
            throw new IllegalArgumentException(method.getName() + " has neither @GET nor @POST");
        }
        String url = path;
        Map<?, ?> headers = null;
        Object body = null;
        boolean hasBody = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = args[i] == null ? "" : String.valueOf(args[i]);
                } else if (annotation instanceof HeaderMap) {
                    headers = (Map<?, ?>) args[i];
                } else if (annotation instanceof Body) {
                    body = args[i];
                    hasBody = true;
                }
            }
        }
        Request.Builder builder = httpClient.newRequest().url(resolve(url)).method(httpMethod);
        String contentType = "application/json; charset=UTF-8";
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                if (header.getKey() == null || header.getValue() == null) {
                    continue;
                }
                String name = String.valueOf(header.getKey());
                if ("Content-Type".equalsIgnoreCase(name)) {
                    contentType = String.valueOf(header.getValue());
                }
                builder.addHeader(name, String.valueOf(header.getValue()));
            }
        }
        if (hasBody && body != null) {
            builder.requestBody(converter.toRequestBody(body, contentType));
        }
        return new ConvertingSubmit(httpClient.newSubmit(builder.build()), bodyType(method));
    }

    private String resolve(String url) {
        if (HttpUrl.parse(url) != null || baseUrl == null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        return resolved == null ? url : resolved.toString();
    }

    private static Type bodyType(Method method) {
        Type returnType = method.getGenericReturnType();
        if (returnType instanceof ParameterizedType && ((ParameterizedType) returnType).getRawType() == Submit.class) {
            return ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        throw new IllegalArgumentException(method.getName() + " must return Submit<T>");
    }

    /**
     * A Submit whose reply body is converted to the method's type.
     */
    private final class ConvertingSubmit implements Submit<Object> {
        private final Submit<ResponseBody> raw;
        private final Type type;

        ConvertingSubmit(Submit<ResponseBody> raw, Type type) {
            this.raw = raw;
            this.type = type;
        }

        @Override
        public Response<Object> execute() throws IOException {
            return convert(raw.execute());
        }

        @Override
        public void enqueue(final Callback<Object> callback) {
            raw.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
                    callback.onResponse(ConvertingSubmit.this, convert(response));
                }

                @Override
                public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
                    callback.onFailure(ConvertingSubmit.this, throwable);
                }
            });
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public RequestFinishedInfo getRequestFinishedInfo() {
            return raw.getRequestFinishedInfo();
        }

        private Response<Object> convert(Response<ResponseBody> response) throws IOException {
            if (response == null) {
                return null;
            }
            return new Response.Builder<Object>()
                .code(response.getCode())
                .message(response.getMessage())
                .headers(response.getHeaders())
                .url(response.getUrl())
                .errorBody(response.isSuccessful() ? null : response.getBody())
                .body(response.isSuccessful() ? converter.fromResponseBody(response.getBody(), type) : null)
                .build();
        }
    }

    public static class Builder {
        private String baseUrl;
        private HttpClient httpClient;
        private GsonConverterFactory converter;

        public Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder addConverterFactory(GsonConverterFactory converter) {
            this.converter = converter;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
