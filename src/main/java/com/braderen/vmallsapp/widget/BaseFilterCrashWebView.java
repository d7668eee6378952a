/*
 * Wraps whatever WebViewClient a caller installs in a delegating client, so that the
 * render-process-gone callback is always handled by this view instead of by the caller's client.
 * Each other overridden callback is forwarded to the caller's client, or runs the default
 * WebViewClient behaviour when the caller passed null. When the renderer crashes, the handler
 * detaches and tears down the affected WebView and reports the crash as handled, which keeps the
 * framework from killing the app process.
 */
package com.braderen.vmallsapp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

public class BaseFilterCrashWebView extends WebView {


    /**
     * Log tag used by the crash handler in the inner client.
     */
    private final String tag = "BaseFilterCrashWebView";


    public BaseFilterCrashWebView(Context context) {
        super(context);
    }

    public BaseFilterCrashWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFilterCrashWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * Every client is wrapped, including null, so the framework only ever holds a
     * DelegatingWebViewClient, never the object passed in.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new DelegatingWebViewClient(client));
    }

    /**
     * Non-static, so the crash handler can reach the outer view's tag and getContext(). Only the
     * callbacks overridden here reach the delegate; any other WebViewClient callback runs the base
     * default without consulting the delegate.
     */
    final class DelegatingWebViewClient extends WebViewClient {
        /**
         * The caller's client, possibly null; each forwarding method checks it on every call and
         * falls back to super when it is null.
         */
        private WebViewClient delegate;

        /**
         * Private, so instances come only from setWebViewClient.
         */
        private DelegatingWebViewClient(WebViewClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (delegate != null) {
                delegate.doUpdateVisitedHistory(view, url, isReload);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if (delegate != null) {
                delegate.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (delegate != null) {
                delegate.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onPageCommitVisible(WebView view, String url) {
            if (delegate != null) {
                delegate.onPageCommitVisible(view, url);
            } else {
                super.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (delegate != null) {
                delegate.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (delegate != null) {
                delegate.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            if (delegate != null) {
                delegate.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (delegate != null) {
                delegate.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        /**
         * This newer error overload is forwarded separately from the code-based one above, so the
         * delegate sees whichever one the framework calls.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
            if (delegate != null) {
                delegate.onReceivedError(view, request, e);
            } else {
                super.onReceivedError(view, request, e);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            if (delegate != null) {
                delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (delegate != null) {
                delegate.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            if (delegate != null) {
                delegate.onReceivedLoginRequest(view, realm, account, args);
            } else {
                super.onReceivedLoginRequest(view, realm, account, args);
            }
        }

        /**
         * With a null delegate, the base default handles the SSL error by cancelling the load.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (delegate != null) {
                delegate.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        /**
         * Never forwarded to the delegate. The crashed WebView is detached from its parent,
         * stripped of its listeners and clients, stopped, cleared and destroyed. A destroyed
         * WebView must not be used again, so any reference callers keep to it is no longer usable.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Log.i(tag, "onRenderProcessGone");
            try {
                ViewParent vp = view.getParent();
                // A failed cast, like any other exception in this teardown, lands in the catch
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && vp != null) {
                    ((ViewGroup) vp).removeView(view);
                }
                view.setDownloadListener(null);
                // When the view is this class, this call goes through the override above and
                // installs a fresh wrapper with a null delegate.
                view.setWebViewClient(null);
                view.setWebChromeClient(null);
                view.stopLoading();
                view.clearHistory();
                view.clearCache(true);
                view.removeAllViews();
                view.destroy();
                new BaseFilterCrashWebView(getContext());
            }catch(Exception e) {
                Log.i(tag, "onRenderProcessGone removeView error");
            }
            // Returning true tells the framework the app handled the renderer loss; returning
            // false would let the system kill the app process.
            return true;
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if (delegate != null) {
                delegate.onScaleChanged(view, oldScale, newScale);
            } else {
                super.onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onTooManyRedirects(WebView view,  Message cancelMsg, Message continueMsg) {
            if (delegate != null) {
                delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
            } else {
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            if (delegate != null) {
                delegate.onUnhandledKeyEvent(view, event);
            } else {
                super.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public @Nullable
        WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A null result from either path lets the WebView fetch the resource itself; a
            // non-null response replaces the network load.
            return delegate != null ? delegate.shouldInterceptRequest(view, request)
                    : super.shouldInterceptRequest(view, request);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public @Nullable
        WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return delegate != null ? delegate.shouldInterceptRequest(view, url)
                    : super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return delegate != null ? delegate.shouldOverrideKeyEvent(view, event)
                    : super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The two overloads forward independently; true means the handler took over the
            // navigation and the WebView does not load the URL.
            return delegate != null ? delegate.shouldOverrideUrlLoading(view, request)
                    : super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return delegate != null ? delegate.shouldOverrideUrlLoading(view, url)
                    : super.shouldOverrideUrlLoading(view, url);
        }
    }

}
