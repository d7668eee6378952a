/*
 * Wraps every WebViewClient handed to setWebViewClient in WrappedWebViewClient before the WebView
 * gets it. For most callbacks the wrapper calls the wrapped client if there is one; if there is
 * none, it falls back to WebViewClient's default. Three callbacks differ: an HTTP error first sets
 * occurredHttpException, SSL errors go to BaseUtils.handleSslError and are not passed to the
 * wrapped client, and a render-process crash destroys the WebView through ViewUtils3 and reports
 * the crash as handled.
 */
package com.jallevio.client.framework.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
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

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;

import unnamed.LogManager;
import unnamed.ViewUtils3;

/**
 * 防止webview崩溃，删除节点。代码中有使用webview的地方，需要将之修改成继承本类的webview
 *
 */
public class BaseFilterCrashWebView extends JallevioWebView {
    /**
     * Tag for the render-process crash logs.
     */
    private static final String TAG = "BaseFilterCrashWebView";
    /**
     * Instantiates a new Webview filter crash.
     *
     * @param context the context
     */
    public BaseFilterCrashWebView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Webview filter crash.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public BaseFilterCrashWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Webview filter crash.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public BaseFilterCrashWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Instantiates a new Webview filter crash.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    @SuppressLint("NewApi")
    public BaseFilterCrashWebView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        // The lint suppression covers the four-argument WebView constructor, which the platform
        // offers only from a later API level.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // A null client is wrapped too: its forwarded callbacks then fall back to WebViewClient's
        // defaults, while the three special callbacks still apply. Passing a WrappedWebViewClient
        // wraps it again.
        final WrappedWebViewClient wrappedClient = new WrappedWebViewClient(client);
        super.setWebViewClient(wrappedClient);
    }

    /**
     * web view client wrapper.
     */
    public final class WrappedWebViewClient extends WebViewClient {

        /**
         * The wrapped WebViewClient.
         */
        public WebViewClient wrappedClient;

        /**
         * Instantiates a new webview wrapper.
         *
         * @param wrappedClient the wrapper.
         */
        public WrappedWebViewClient(final WebViewClient wrappedClient) {
            super();
            // Public and not final, so replacing it later changes where the forwarded callbacks
            // go.
            this.wrappedClient = wrappedClient;
        }

        @Override
        public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
            // When a delegate exists, super is skipped, so only the delegate's behaviour applies;
            // the forwarded callbacks below follow the same shape.
            if (this.wrappedClient != null) {
                this.wrappedClient.doUpdateVisitedHistory(view, url, isReload);
                return;
            }

            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onFormResubmission(final WebView view, final Message dontResend,
                                       final Message resend) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onFormResubmission(view, dontResend, resend);
                return;
            }

            // WebViewClient's default sends dontResend, so without a delegate a form is not
            // resubmitted.
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onLoadResource(view, url);
                return;
            }

            super.onLoadResource(view, url);
        }

        /**
         * TargetApi only quiets lint; older platforms simply never call this callback.
         */
        @TargetApi(23)
        @Override
        public void onPageCommitVisible(final WebView view, final String url) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onPageCommitVisible(view, url);
                return;
            }

            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onPageFinished(view, url);
                return;
            }

            super.onPageFinished(view, url);
        }

        @TargetApi(21)
        @Override
        public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest request) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onReceivedClientCertRequest(view, request);
                return;
            }

            // WebViewClient's default cancels the certificate request; a delegate becomes
            // responsible for calling proceed, cancel or ignore.
            super.onReceivedClientCertRequest(view, request);

        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description,
                                    final String failingUrl) {
            // The legacy error form and the request form below are forwarded separately, so a
            // delegate sees whichever form the platform calls.
            if (this.wrappedClient != null) {
                this.wrappedClient.onReceivedError(view, errorCode, description, failingUrl);
                return;
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request,
                                    final WebResourceError error) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onReceivedError(view, request, error);
                return;
            }

            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
                                              final String host, final String realm) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            }

            // WebViewClient's default cancels the authentication, so without a delegate the page
            // gets no credentials.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @TargetApi(23)
        @Override
        public void onReceivedHttpError(final WebView view, final WebResourceRequest request,
                                        final WebResourceResponse errorResponse) {
            // Set before the delegate check, so the flag is raised even when a delegate handles
            // the error.
            occurredHttpException = true;

            if (this.wrappedClient != null) {
                this.wrappedClient.onReceivedHttpError(view, request, errorResponse);
                return;
            }

            super.onReceivedHttpError(view, request, errorResponse);
        }

        @TargetApi(12)
        @Override
        public void onReceivedLoginRequest(final WebView view, final String realm,
                                           @Nullable final String account, final String args) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onReceivedLoginRequest(view, realm, account, args);
                return;
            }

            super.onReceivedLoginRequest(view, realm, account, args);
        }

        @TargetApi(8)
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The delegate never sees SSL errors; BaseUtils.handleSslError decides. When the view
            // or its context is null, nothing here calls proceed or cancel on the handler.
            if (null != view && null != view.getContext()) {
                BaseUtils.handleSslError(view.getContext(), handler, error);
            }
        }

        // webview渲染进程崩溃时，移除崩溃的webview
        @Override
        public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            // Not forwarded. The crashed WebView is destroyed, and returning true tells the
            // platform that the app handled the crash, so the app process keeps running; the
            // destroyed view must not be used afterwards.
            LogManager.Logger.logError(TAG, "onRenderProcessGone");
            try {
                ViewUtils3.destroyWebView(view);
            } catch (final RuntimeException e) {
                // Both failure paths only log; true is still returned.
                LogManager.Logger.logError(TAG, "onRenderProcessGone removeView error" + e.getMessage());
            } catch (Exception e){
                LogManager.Logger.logError(TAG, "onRenderProcessGone removeView error");
            }
            return true;
        }

        @Override
        public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onScaleChanged(view, oldScale, newScale);
                return;
            }

            super.onScaleChanged(view, oldScale, newScale);

        }

        @Override
        public void onTooManyRedirects(final WebView view, final Message cancelMsg,
                                       final Message continueMsg) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onTooManyRedirects(view, cancelMsg, continueMsg);
                return;
            }

            // WebViewClient's default sends cancelMsg, which stops loading after too many
            // redirects.
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onUnhandledKeyEvent(final WebView view, final KeyEvent event) {
            if (this.wrappedClient != null) {
                this.wrappedClient.onUnhandledKeyEvent(view, event);
                return;
            }
            super.onUnhandledKeyEvent(view, event);
        }

        @TargetApi(11)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null result lets the WebView load the resource itself. The platform calls this on
            // a background thread, so the delegate's code runs off the UI thread.
            if (this.wrappedClient != null) {
                return this.wrappedClient.shouldInterceptRequest(view, url);
            }

            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(21)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (this.wrappedClient != null) {
                return this.wrappedClient.shouldInterceptRequest(view, request);
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
            if (this.wrappedClient != null) {
                // Returning true keeps the WebView from handling the key.
                return this.wrappedClient.shouldOverrideKeyEvent(view, event);
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // A false result lets the WebView load the URL; without a delegate, WebViewClient's
            // default returns false.
            if (this.wrappedClient != null) {
                return this.wrappedClient.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            if (this.wrappedClient != null) {
                return this.wrappedClient.shouldOverrideUrlLoading(view, request);
            }

            // WebViewClient's request form calls the string form with the request's URL, which
            // here reaches this wrapper's string method, so without a delegate both forms give the
            // same answer.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
