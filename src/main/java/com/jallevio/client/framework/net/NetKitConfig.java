package com.jallevio.client.framework.net;

import com.huawei.hms.network.httpclient.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of extra interceptors that NetworkKitRequestEngine adds after its built-in ones.
 * addInterceptor returns this for chaining.
 */
public class NetKitConfig {

    public List<Interceptor> interceptors = new ArrayList<>();

    public NetKitConfig addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
