/*
 * Shows a web overlay with a close button in place of the main pager and navigation bar. The
 * WebView is created lazily: getWebView inflates the active_stub ViewStub on first use and looks
 * up singleWbView and close_webview. showWebView swaps the overlay in, while hideWebView and
 * onWebViewBack blank the page and bring the main views back. Most methods do nothing while
 * webView is still null.
 */
package com.jallevio.client.base.fragment;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.jallevio.client.R;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.home.view.NavigationBar;

/**
 * 红包雨活动事件,将红包雨业务封装在该类里面
 *
 */
@Instrumented
public class RedPacketRainEvent {

    public JallevioWebView webView;
    public ImageButton closeButton;
    /**
     * Attached to closeButton in initWebView; the constructor only stores it.
     */
    public View.OnClickListener closeListener;

    /**
     * 构造红包雨控制器
     *
     * @param closeClickListener 关闭按钮监听对象
     */
    public RedPacketRainEvent(View.OnClickListener closeClickListener) {
        this.closeListener = closeClickListener;
    }

    /**
     * 隐藏红包雨界面，显示原主界面
     *
     * @param vp           ViewPager
     * @param navigationBar 底部tab菜单
     * @param fragment     Fragment
     */
    public void hideWebView(ViewPager vp,NavigationBar navigationBar, Fragment fragment) {
        // With no WebView nothing is restored at all; otherwise vp and navigationBar must be
        // non-null, and the page history is kept, unlike in onWebViewBack.
        if (webView != null) {
            webView.loadUrl("about:blank", true);
            webView.setVisibility(View.GONE);
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            vp.setVisibility(View.VISIBLE);
            navigationBar.setVisibility(View.VISIBLE);
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }

    }

    /**
     * 获取WebView,如果为空则初始化WebView
     *
     * @param contentView Fragment界面
     * @return WebView
     */
    public WebView getWebView(View contentView) {
        if (webView == null) {
            initWebView(contentView);
        }
        return webView;
    }

    /**
     * 退出红包雨,展示主界面
     */
    public void onWebViewBack(Fragment fragment,ViewPager vp,NavigationBar navigationBar) {
        // Unlike hideWebView, the main views are restored even when no WebView exists, each view
        // is null-checked, and the history is cleared so a later back press does not return to the
        // blanked page.
        if (webView != null) {
            webView.loadUrl("about:blank", true);
            webView.clearHistory();
            webView.setVisibility(View.GONE);
        }
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
        if (vp != null) {
            vp.setVisibility(View.VISIBLE);
        }
        if (navigationBar != null) {
            navigationBar.setVisibility(View.VISIBLE);
        }

        LogMaker.Companion.error("RedPacketRainEvent", "xyz click webview back 1 " +
                "calls showFloatAd");
        // The fragment is marked user-visible again once the overlay is gone.
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * init webView
     *
     * @param contentView Fragment
     */
    public void initWebView(View contentView) {
        ViewStub viewStub = contentView.findViewById(R.id.active_stub);
        // The stub exists only before its first inflate, since an inflated ViewStub removes itself
        // from the hierarchy; later calls skip inflation and reuse the views already in place.
        if (null != viewStub) {
            viewStub.setLayoutResource(R.layout.active_stub_layout);
            viewStub.inflate();
        }
        webView = contentView.findViewById(R.id.singleWbView);
        closeButton = contentView.findViewById(R.id.close_webview);
        closeButton.setOnClickListener(closeListener);
    }

    /**
     * 获取WebView是否显示该状态
     *
     * @return WebView是否显示
     */
    public boolean isWebViewVisible() {
        // Only VISIBLE counts; INVISIBLE, GONE or no WebView yet all give false.
        return webView != null && webView.getVisibility() == View.VISIBLE;
    }

    /**
     * 加载URL
     *
     * @param url url
     */
    public void loadUrl(String url) {
        // Does nothing before getWebView has created the WebView.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 清理WebView
     */
    public void cleanWebView() {
        // Destruction is left to ActivityUtils.destroyWebView; with no WebView this is a no-op.
        if (webView != null) {
            ActivityUtils.destroyWebView(webView);
        }
    }

    /**
     * set back key listener
     *
     * @param myOnKeyListener JallevioWapActivity.WebViewBackKeyListener
     */
    public void setKeyListener(JallevioWapActivity.WebViewBackKeyListener myOnKeyListener) {
        // Has effect only once the WebView exists, so call it after getWebView.
        if (webView != null) {
            webView.setOnKeyListener(myOnKeyListener);
        }
    }

    /**
     * 显示WebView,并设置主界面的状态
     *
     * @param vp           ViewPager
     * @param navigationBar toolbar菜单
     */
    public void showWebView(ViewPager vp,NavigationBar navigationBar) {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        // The pager and bar become INVISIBLE rather than GONE, so they keep their layout space;
        // bringToFront puts the close button above the WebView.
        vp.setVisibility(View.INVISIBLE);
        navigationBar.setVisibility(View.INVISIBLE);

        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.bringToFront();
        }
    }
}
