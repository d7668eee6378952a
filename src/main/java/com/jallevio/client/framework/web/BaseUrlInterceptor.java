/*
 * Default interceptor that intercepts no URL and reports a fixed tag; subclasses override what
 * they need.
 */
package com.jallevio.client.framework.web;

public abstract class BaseUrlInterceptor implements IUrlIntercepter{
    @Override
    public boolean interceptUrl(String url) {
        return false;
    }

    /**
     * get tag
     */
    @Override
    public String getTag() {
        return "BaseUrlInterceptor";
    }
}
