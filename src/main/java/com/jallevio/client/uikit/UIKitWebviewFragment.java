/*
 * Shows one web page as a child of the sub-tab pager and defers loading it: onCreateView only
 * inflates the WebView and attaches a client, and the first scrollTop call loads url. Later calls
 * only scroll back to the top, and any SSL error cancels the load.
 */
package com.jallevio.client.uikit;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallevio.client.framework.view.base.JallevioWebView;

import unnamed.ScrollableView;

public class UIKitWebviewFragment extends Fragment  implements ScrollableView {
    
    private JallevioWebView webView;
    /**
     * Assigned by UIKitSubTabFragment.createTabFragment right after the fragment is constructed.
     */
    public String url;
    private boolean urlLoaded;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.uikit_webview_fragment, container, false);
        webView = view.findViewById(R.id.uikit_fragment_webview);
        // Reset with each new view, so a recreated WebView loads url again on its next scrollTop.
        urlLoaded = false;
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//加载ssl出现错误,设置取消加载内容
            }
        });
        return view;
    }

    @Override
    public void scrollTop() {
        if(webView==null){
            return;
        }
        // The flag is set even when url is empty or null, so an empty url is never retried.
        if(!urlLoaded){
            urlLoaded=true;
            if(!TextUtils.isEmpty(url)){
                webView.loadUrl(url);
            }
        }
        webView.scrollTo(0, 0);
    }
}
