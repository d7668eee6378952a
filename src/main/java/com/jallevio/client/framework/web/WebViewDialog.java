/*
 * Shows a web page in a full-width dialog anchored to the bottom of the screen, whose layout holds
 * a WebView, a progress bar and a close button. The constructor builds the dialog and its views in
 * order. showUrl then shows the progress bar, loads the URL and shows the dialog; page-finished or
 * 100% progress hides the bar again. When a page goes full screen, the WebView is swapped out of
 * its parent for the custom view and swapped back on exit. A main-thread handler and the scroll
 * listener share scrollEnabled, so that for three seconds after leaving full screen a jump to the
 * top is undone by scrolling back.
 */
package com.jallevio.client.framework.web;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * H5网页对话框
 */
@Instrumented
public class WebViewDialog {
    public final String TAG = "WebViewDialog";
    public Dialog dialog;
    public WebView webView;
    public ImageView closeButton;
    public Context context;
    public RelativeLayout rootLayout;
    public LinearLayout progressLayout;
    /**
     * Held while a custom view is shown, so non-null means full screen is active; hideCustomView
     * clears it after notifying the page.
     */
    public CustomViewCallback customViewCallback;
    /**
     * True only between leaving full screen and the delayed message 2 that clears it; while true,
     * the scroll listener restores the scroll position.
     */
    public boolean scrollEnabled = false;
    public View customView = null;
    /**
     * Message 1 scrolls the WebView down by arg1 pixels; any other what ends the restore window,
     * and here that is message 2, sent 3000 ms after leaving full screen.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                scrollEnabled = false;
            } else if (webView != null) {
                webView.scrollBy(0, msg.arg1);
            }
        }
    };

    /**
     * With a null context nothing is built, so dialog and every view stay null; later methods
     * check for null, and showUrl just logs and returns. The dialog is created first because the
     * window, cancel and view setup all read it.
     */
    public WebViewDialog(Context c) {
        if (c == null) {
            LogMaker.Companion.info(TAG, "context is null");
            return;
        }
        context = c;
        dialog = new Dialog(context, com.jallevio.client.framework.R.style.style_dialog);
        configureWindow();
        configureDialogCancel();
        initView();
    }

    public final void updateRootWidth() {
        // Only tablets get the root width forced to the screen width in pixels; phones keep the
        // layout's own size.
        if (!DeviceUtils.isTablet(context)) {
            return;
        }

        if (rootLayout == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.width = ViewUtils.getScreenWidthPx(context);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootLayout.setLayoutParams(layoutParams);
    }

    public final void replaceChildView(View newView, View oldView, boolean isFull) {
        // Nothing is swapped if oldView is not attached to a ViewGroup. isFull true puts newView
        // at index 0, which is how the WebView returns to the front of the layout; false appends
        // it after the other children.
        if (oldView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) oldView.getParent();
            parent.removeView(oldView);
            if (isFull) {
                parent.addView(newView, 0);
            } else {
                parent.addView(newView);
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing every pending message stops a delayed scroll restore or the window-closing
        // message from running after the dialog is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    public final boolean hideCustomView() {
        // Returns true when a custom view was active and has been told to hide, so callers know
        // full screen was just closed.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            return true;
        }
        return false;
    }

    public final void initView() {
        if (context == null) {
            return;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null);
        rootLayout = rootView.findViewById(R.id.rl_web_root);
        webView = rootView.findViewById(R.id.wv_tw);
        progressLayout = rootView.findViewById(R.id.wv_progress);
        // initWebView needs webView from the inflated tree, so it runs after the lookups and
        // before the view becomes the dialog's content.
        initWebView();
        updateRootWidth();
        closeButton = rootView.findViewById(R.id.iv_wv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        if (dialog != null) {
            dialog.setContentView(rootView);
        }
    }

    public final void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Either this or onPageFinished may hide the bar first; a second call only sets
                // GONE again.
                if (newProgress == 100) {
                    hideProgress();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // If a custom view is already shown, this call closes it and the new view is not
                // shown.
                if (hideCustomView()) {
                    return;
                }
                scrollEnabled = false;
                replaceChildView(view, webView, false);
                customView = view;
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                // Without a shown custom view there is nothing to put back, so the scroll restore
                // window is not opened.
                if (customView == null) {
                    return;
                }
                // Removing an earlier message 2 restarts the three-second window instead of
                // letting an older one cut it short.
                handler.removeMessages(2);
                scrollEnabled = true;
                replaceChildView(webView, customView, true);
                customView = null;
                handler.sendEmptyMessageDelayed(2, 3000);
            }
        });
        // No clients are set on this WebViewUtils, so its bindClients leaves the two clients set
        // above in place; it still applies the shared settings and user agent.
        WebViewUtils webViewUtils = new WebViewUtils(context, webView);
        webViewUtils.setupWebView();
        setupScrollListener();
    }

    public final void configureWindow() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.2f);
        window.setWindowAnimations(R.style.BuyParametesAnimation);
        // The 8 dp top padding leaves a strip above the content; with gravity BOTTOM and
        // MATCH_PARENT height the dialog fills the rest of the screen.
        window.getDecorView().setPadding(0, ViewUtils.dipToPx(context, 8), 0, 0);
        ViewUtils.enableCutoutMode(window);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = BaseUtils.getScreenWidth();
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    public final void loadPage(String url) {
        // A null or empty URL is ignored, so showUrl still opens the dialog with the progress bar
        // visible.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public final void configureDialogCancel() {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示网页
     *
     * @param url
     */
    public void showUrl(String url) {
        if (context == null) {
            LogMaker.Companion.info(TAG, "context is null");
            return;
        }
        showProgress();
        loadPage(url);
        showDialog();
    }

    public final void setupScrollListener() {
        // The listener needs API 23 (M); on older versions the position is not restored after
        // leaving full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: the page was at 1200 px and jumps to 0 on leaving full screen;
                    // oldScrollY is 1200, and 150 ms later message 1 scrolls down by 1200.
                    // Removing message 1 first keeps only the latest pending restore.
                    if (scrollY == 0 && scrollEnabled) {
                        // 退出全屏后网页回到顶部时，延迟恢复原滚动位置
                        handler.removeMessages(1);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = oldScrollY;
                        handler.sendMessageDelayed(message, 150);
                    }
                }
            });
        }
    }

    public void showDialog() {
        // Checking isShowing lets showUrl be called again on an open dialog just to load a new
        // page.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }
}
