/*
 * Result of one call: raw text, parsed data, status, message, headers and any error; most setters
 * return this for chaining, but setMessage does not.
 */
package com.huawei.jallevio.network;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public String text;
    public Throwable error;
    /**
     * Starts at 0; NetworkKitEngine sets 200 on upload success and leaves download success at 0.
     */
    public int statusCode;
    public String message;
    public Object data;
    public Map<String,List<String>> headers;

    public int getStatusCode() {
        return statusCode;
    }

    public HttpResponse setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public HttpResponse setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public <T> HttpResponse setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * Unchecked cast to the caller's expected type; NetworkKitEngine stores the Gson-parsed upload
     * body or a File for downloads here.
     */
    public <T> T getData() {
        return (T) data;
    }

    public String getText() {
        return text;
    }

    public HttpResponse setText(String text) {
        this.text = text;
        return this;
    }

    public HttpResponse setError(Throwable error) {
        this.error = error;
        return this;
    }

    public Throwable getError() {
        return error;
    }
}
