// Stand-in for the HMS network framework (com.huawei.hms.framework.network): written from the app's callers.
package com.huawei.hms.framework.network.restclient.proxy.new2old;

import com.huawei.hms.network.httpclient.Response;

/**
 * A reply that an interceptor makes up itself instead of asking the network.
 */
public class ResponseImp<T> extends Response<T> {
    ResponseImp(Builder<T> builder) {
        super(builder);
    }

    public static class Builder<T> extends Response.Builder<T> {
        public Builder() {
        }

        @Override
        public ResponseImp<T> build() {
            return new ResponseImp<>(this);
        }
    }
}
