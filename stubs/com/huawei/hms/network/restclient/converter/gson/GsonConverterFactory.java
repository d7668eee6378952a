// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.restclient.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Turns RestClient bodies into objects and back with Gson: String and byte[] pass as they are.
 */
public final class GsonConverterFactory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    public RequestBody toRequestBody(Object value, String contentType) {
        if (value instanceof byte[]) {
            return RequestBodyProviders.create(contentType, (byte[]) value);
        }
        String text = value instanceof String ? (String) value : gson.toJson(value);
        return RequestBodyProviders.create(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public Object fromResponseBody(ResponseBody body, Type type) throws IOException {
        if (body == null || type == ResponseBody.class) {
            return body;
        }
        try {
            byte[] bytes = body.bytes();
            if (type == byte[].class) {
                return bytes;
            }
            String text = new String(bytes, StandardCharsets.UTF_8);
            return type == String.class ? text : gson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new IOException("cannot read the body as " + type, e);
        } finally {
            body.close();
        }
    }
}
