/*
 * Request callback for product pages. Once a request completes, it takes the Set-Cookie headers
 * from the response and saves them under the request URI through HttpClientUtils.setCookie.
 */
package com.jallevio.client.service.callback;

import android.content.Context;
import android.os.Handler;

import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.utils.HttpClientUtils;

import java.util.List;
import java.util.Map;

import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

/**
 * Description：专门为产品页面网络请求而准备的请求回调类
 */
public class ProductHttpRequestWithCallBack extends CommonHttpRequestCallBack implements
        RequestInterceptListener {
    private Context context;

    private final String TAG = this.getClass().getName();

    public ProductHttpRequestWithCallBack(Handler handler, int httpcode) {
        super(handler, httpcode);
    }

    /**
     * Until this is called, context stays null and afterRequest passes null to setCookie.
     */
    public void initContext(Context context) {
        this.context = context;
    }

    @Override
    public void beforeRequest(UriRequest params) {

    }

    @Override
    public void afterRequest(UriRequest params) {

        String key = params.getRequestUri();//取得cookieStore的key
        new HttpClientUtils();
        Map<String, List<String>> responseHeaders = params.getResponseHeaders();
        // With no response headers nothing is stored; a response without a Set-Cookie header still
        // reaches setCookie, with a null list.
        if (null != responseHeaders) {
            // 储存cookie
            List<String> cookieList = responseHeaders.get("Set-Cookie");
            HttpClientUtils.setCookie(cookieList, key, context);

        }
    }

}
