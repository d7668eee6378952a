package com.ixlavik.framework.base;

import org.xutils.http.app.DefaultParamsBuilder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The params builder that the requests hand to xUtils: HTTPS connections use the platform's
 * verifying SSL socket factory in place of the trust-all one that xUtils' default builder gives.
 */
public class SslParamsBuilder extends DefaultParamsBuilder {
    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
