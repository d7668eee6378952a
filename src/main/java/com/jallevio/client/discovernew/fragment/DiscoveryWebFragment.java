/*
 * Hosts a WebView that loads a page address given beforehand. setUrl stores the address, and
 * onCreateView inflates the layout, finds the WebView and calls initWebView, which configures it
 * through WebViewUtils and loads the stored address. setUrl must therefore be called before the
 * view is created, because a later call only changes the field and loads nothing.
 */
package com.jallevio.client.discovernew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.base.JallevioWebView;

import unnamed.LogManager;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * 发现频道WebView
 *
 */
public class DiscoveryWebFragment extends AbstractFragment{
    /**
     * TAG
     */
    private static final String TAG = "DiscoveryWebFragment";
    /**
     * 链接
     */
    private String url;
    /**
     * webview
     */
    private JallevioWebView mWebview;


    /**
     * initWebView(初始化Webview)
     */
    private void initWebView(){
       mWebview.setVerticalScrollBarEnabled(false);
       WebViewUtils configurator = new WebViewUtils(getActivity(), mWebview);
       configurator.setWebViewClient(new WebViewClient());
       configurator.setChromeClient(new BaseFilterLogWebChromeClient());
       // Runs after both clients are handed to the configurator and before loadUrl, so the page
       // loads into the view as set up here.
       configurator.setupWebView();
       mWebview.loadUrl(url);
    }

    /**
     * onCreateView(触发OnCreateView)
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogManager.Companion.logInfo(TAG,"onCreateView");
        View view = inflater.inflate(R.layout.fragment_discovery_web,container,false);
        mWebview = view.findViewById(R.id.discovery_fragment_webview);
        initWebView();
        return view;
    }

    /**
     * setUrl(设置链接)
     * @param url url
     */
    public void setUrl(String url){
        LogManager.Companion.logInfo(TAG,"setUrl");
        // Only stores the address; it takes effect at the next onCreateView.
        this.url = url;
    }
}
