/*
 * Lazily inflates a web view and a close button from a view stub in a fragment's layout, then
 * switches the screen between that web view and the fragment's view pager with its navigation bar.
 * getWebView or initWebView must run first; until then webView is null and the load, key, show,
 * close and release methods leave the web view alone. showWebView hides the pager and bar but
 * keeps their layout space. closeWebView and resetWebView blank the page, hide the web view and
 * button, restore the pager and bar and mark the fragment visible again.
 */
package com.jallevio.client.base.fragment;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jallevio.client.R;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.home.view.NavigationBar;

import unnamed.ActivityCleaner;
import unnamed.LogManager;

/**
 * Shows and hides the single web view laid over a fragment's view pager.
 */
public class FragmentWebViewController {
    public JallevioWebView webView;
    public ImageButton closeButton;
    public View.OnClickListener clickListener;

    public FragmentWebViewController(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inflates the stub at most once: after inflate() Android takes the stub out of the hierarchy,
     * so a later call finds no stub and only looks up the already inflated views again.
     */
    public void initWebView(View root) {
        ViewStub viewStub = root.findViewById(R.id.active_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.active_stub_layout);
            viewStub.inflate();
        }
        webView = root.findViewById(R.id.singleWbView);
        closeButton = root.findViewById(R.id.close_webview);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * Returns the cached view, building it from root only on the first call.
     */
    public WebView getWebView(View root) {
        if (null == webView) {
            initWebView(root);
        }
        return webView;
    }

    public void setWebKeyListener(JallevioWapActivity.WebViewBackKeyListener listener){
        if (null != webView) {
            webView.setOnKeyListener(listener);
        }
    }

    public void loadWebUrl(String url) {
        if (null != webView) {
            webView.loadUrl(url);
        }
    }

    public boolean isWebViewVisible() {
        return null != webView && webView.getVisibility() == View.VISIBLE;
    }

    public void showWebView(ViewPager viewPager, NavigationBar navigationBar) {
        if (null != webView) {
            webView.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the pager and bar in the layout, so nothing shifts when
        // they come back.
        viewPager.setVisibility(View.INVISIBLE);
        navigationBar.setVisibility(View.INVISIBLE);
        if (null != closeButton) {
            closeButton.setVisibility(View.VISIBLE);
            // Raises the button above its siblings so it is drawn and clickable on top of the web
            // view.
            closeButton.bringToFront();
        }
    }

    public void closeWebView(ViewPager viewPager, NavigationBar navigationBar, Fragment fragment) {
        if (null != webView) {
            // Loads about:blank so the previous page's content is gone the next time the view is
            // shown.
            webView.loadUrl("about:blank", true);
            webView.setVisibility(View.GONE);
            if (null != closeButton) {
                closeButton.setVisibility(View.GONE);
            }

            viewPager.setVisibility(View.VISIBLE);
            navigationBar.setVisibility(View.VISIBLE);
            if (null != fragment) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    public void releaseWebView() {
        if (null != webView) {
            ActivityCleaner.destroyWebView(webView);
        }
    }

    /**
     * Unlike closeWebView, this checks every argument for null and restores the pager and bar even
     * when the web view was never created. It also clears history, so back navigation cannot
     * return to the dismissed pages.
     */
    public void resetWebView(Fragment fragment, ViewPager viewPager, NavigationBar navigationBar) {
        if (null != webView) {
            webView.loadUrl("about:blank", true);
            webView.clearHistory();
            webView.setVisibility(View.GONE);
        }

        if (null != closeButton) {
            closeButton.setVisibility(View.GONE);
        }

        if (null != viewPager) {
            viewPager.setVisibility(View.VISIBLE);
        }

        if (null != navigationBar) {
            navigationBar.setVisibility(View.VISIBLE);
        }

        LogManager.Logger.error("RedPacketRainEvent", "ssy click webview back 1 calls showFloatAd");
        if (null != fragment) {
            fragment.setUserVisibleHint(true);
        }
    }
}
