/*
 * Hosts a customer chat page in a web view and routes results of background URL loading back to
 * the main thread through OnlineServiceHandler messages. onCreate wires the layout's action bar, a
 * WebViewClient and a WebChromeClient, then calls loadUrlAsync with a fixed chat server address;
 * loadUrlAsync runs UIUtils.uiLoadUrl on a TaskExecutor thread. The handler's case 15 reads a url
 * from the message data and either loads it or swaps in the network or server error views. When
 * the fixed address finishes loading, the url from the intent is loaded the same way. Leaving by
 * the back key or the left button opens SinglePageActivity with lastUrl and schedules this page to
 * finish ten minutes later, unless onResume cancels that first.
 */
package com.jallevio.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.task.TaskExecutor;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.ActionBarButton;
import com.jallevio.client.view.ActionBarListener;
import com.jallevio.client.view.ShareHelper;
import com.jallevio.client.view.JallevioActionBar;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Online service page.
 */
public class OnlineSeviceActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * The order of steps matters here: url is read before the share lookup that uses it, and
     * handler is created before the web clients and the first loadUrlAsync, because all of them
     * post messages to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        context = this;
        // Read the urls from the intent
        url = getIntent().getStringExtra("url");
        // lastUrl is only used by openSinglePage; if the extra is absent it stays null and is
        // passed on as null.
        lastUrl = getIntent().getStringExtra("lastUrl");
        // Keep the initial url, it is loaded after the chat server page.
        originalUrl = url;

        jallevioActionBar = (JallevioActionBar) findViewById(R.id.vb_online);
        webView = (WebView) findViewById(R.id.wv_online);
        netErrorText = (TextView) findViewById(R.id.tv_error_tip);
        serverErrorLayout = (RelativeLayout) findViewById(R.id.rl_server_error);
        tipText = (TextView) findViewById(R.id.tip_text);
        netErrorLayout = (LinearLayout) findViewById(R.id.online_error_layout);
        netErrorLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.middle_progressbar);

        String left = getResources().getString(
                R.string.online_service_chat);

        // The base action bar is hidden, so jallevioActionBar from the layout is the only title bar
        // on this page.
        actionBar.hide();
        jallevioActionBar.setTitle(left);
        // The share entry is looked up by the intent url; when none is found, the share button
        // (first right button) is hidden below, and the click listener checks for null as well.
        shareEntity = SharedPerformanceManager.newInstance(JallevioApplication.getInstance())
                .getShareEntityByUrl(url);


        // The first right icon is the share button and the second is the close button, matching
        // RIGHT_BTN1 and RIGHT_BTN2 in the listener below.
        jallevioActionBar.setRightButtonIcons(R.drawable.local_appbutt, R.drawable.scale_search_ic);
        if (shareEntity != null) {
            jallevioActionBar.setRightButtonVisibility(View.VISIBLE, View.VISIBLE);
        } else {
            jallevioActionBar.setRightButtonVisibility(View.GONE, View.VISIBLE);
        }
        jallevioActionBar.setOnActionBarClickListener(new ActionBarListener() {

            public void onClick(ActionBarButton whichButton) {
                // The left button leads to the single page instead of finishing, the same as the
                // back key in onKeyDown; only the second right button closes this page directly.
                if (ActionBarButton.LEFT_BTN == whichButton) {
                    openSinglePage();

                } else if (ActionBarButton.RIGHT_BTN1 == whichButton) {
                    // Share button is clicked
                    if (shareEntity != null)
                        ShareHelper.share(OnlineSeviceActivity.this,
                                shareEntity);
                } else if (ActionBarButton.RIGHT_BTN2 == whichButton) {
                   finish();

                }
            }


        });
        // Holds only a weak reference to this activity, so queued messages do not keep it alive;
        // it must exist before any client below can post to it.
        handler = new OnlineServiceHandler(this);
        webView.setWebViewClient(new WebViewClient() {
            // Every navigation comes through here, and true is always returned, so the WebView
            // never follows a link on its own. With no network, message 1 shows the error views;
            // urls that FilterUtil.isShowInApk accepts load in place; all others open in an
            // external browser. An empty url is dropped with no action.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (!Utils.isEmpty(url)) {
                    if (!Utils.isNetworkConnected(context)) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        if (FilterUtil.isShowInApk(url)) {
                            webView.loadUrl(url);
                        } else {
                            Utils.startActivityByBrowser(context, url);
                        }
                    }
                }

                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeLoadingDialog();
                // Only an exact match of the fixed chat server address triggers the second load of
                // originalUrl. Any other finished page, including originalUrl itself, just closes
                // the progress bar.
                if ("https://chat.shop.example/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater"
                        .equals(url)) {
                    loadUrlAsync(originalUrl);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar opened here is closed again in onPageFinished and by message
                // 24.
                showLoadingDialog();
            }

            // Cancelling leaves the page unloaded; no error view is shown for this case.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {
                // Reject pages with an invalid certificate
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is posted as message 3, so the handler's case 3 stores it in pageTitle
                // and shows it on the action bar.
                Message message = Message.obtain();
                message.obj = title;
                message.what = 3;
                handler.sendMessage(message);
            }

            // For Android 5.0
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Save the callback message
                filePathCallbackAbove21 = filePathCallback;
                // Returning true tells the WebView that the saved callback will be answered later,
                // which onActivityResult does.
                OnlineSeviceActivity.this.openFileChooser();
                return true;
            }

            // For Android versions below 5.0
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // Save the callback message
                filePathCallbackLegacy = filePathCallback;
                // Both chooser paths share one intent and request code; onActivityResult picks
                // which saved callback to answer by SDK level.
                OnlineSeviceActivity.this.openFileChooser();
            }


        });
        // Removes this named JavaScript interface from the WebView before the shared UIUtils setup
        // runs.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        UIUtils.setWebView(webView, getApplicationContext());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAppCacheEnabled(true); // 打开缓存功能
        // 20 * 1024 * 1024 = 20,971,520 bytes, a 20 MiB cache limit.
        webView.getSettings().setAppCacheMaxSize(20 * 1024 * 1024); // 缓存大小
        Utils.webviewTextZoomSetting(webView);
        // The first page loaded is the fixed chat address; originalUrl follows once it finishes,
        // in onPageFinished.
        loadUrlAsync("https://chat.shop.example/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater");

        // Registered with the application here and removed again in onDestroy.
        JallevioApplication.getInstance().addActivity(this);
    }

    /**
     * Asynchronous to load url.
     * 
     * @param url
     *            Load url.
     */
    private void loadUrlAsync(final String url) {
        //begin set load circle
        handler.sendEmptyMessage(23);
        // Message 23 is posted first, so the progress bar shows on the main thread before the
        // background work starts. Any exception from uiLoadUrl is only logged, and no error view
        // is shown for it.
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    UIUtils.uiLoadUrl(context, url, handler, "OnlineSeviceActivity");
                } catch (Exception e) {
                    Logger.d("OnlineSeviceActivity", e.getMessage());
                }
            }
        });
    }

    /**
     * Open the single page.
     */
    final void openSinglePage() {
        // The flag is added to an intent built from this activity's context. The extra
        // onlineStartSinglePage marks that the single page was started from here.
        Intent intent = new Intent(context, SinglePageActivity.class);
        intent.putExtra("url", lastUrl);
        intent.putExtra("onlineStartSinglePage", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // An earlier timer is cancelled so that only one finish is pending; each call restarts the
        // full delay of 10 * 60 * 1000 = 600,000 ms, ten minutes.
        if (null != finishTimer) {
            finishTimer.cancel();
        }
        finishTimer = new Timer();
        finishTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                finish();
                Logger.i("OnlineSeviceActivity", " is finished");
            }
        }, 10 * 60 * 1000);
    }

    /**
     * Show progress bar control.
     */
    final void showLoadingDialog() {
        Logger.e("OnlineSeviceActivity","showLoadingDialog");
        Utils.showProgressBar(progressBar, handler);
    }

    /**
     * Close and hide the progress bar control.
     */
    final void closeLoadingDialog() {
        Logger.e("OnlineSeviceActivity","closeLoadingDialog");
        Utils.closeProgressBar(progressBar);
    }

    //For Android 5.0
    ValueCallback<Uri[]> filePathCallbackAbove21;
    //For Android versions below 5.0
    ValueCallback<Uri> filePathCallbackLegacy;

    /**
     * Only image types are offered. Request code 2 is the value that onActivityResult checks
     * before passing a result on.
     */
    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "完成操作需要使用"),
                2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The callback is chosen by SDK level. For a successful result with request code 2, the
        // chosen data is passed on (inside a one-element array for API 21 and up, and that element
        // can be null when no intent comes back). Any other result sends null, which ends the
        // page's pick. The callback is cleared in both cases, so the next chooser starts fresh.
        if (Constants.ANDROID_SDK_VERSION >= 21) {
            if (null != filePathCallbackAbove21) {
            if (RESULT_OK == resultCode && 2 == requestCode) {
                Uri[] results = {
                        intent == null ? null : intent.getData()
                };
                filePathCallbackAbove21.onReceiveValue(results);
                filePathCallbackAbove21 = null;
            } else {
                filePathCallbackAbove21.onReceiveValue(null);
                filePathCallbackAbove21 = null;
            }
        }
        } else {
            if (null != filePathCallbackLegacy) {
                if (RESULT_OK == resultCode && 2 == requestCode) {
                    Uri uri = (null == intent) ? null : intent.getData();
                    filePathCallbackLegacy.onReceiveValue(uri);
                    filePathCallbackLegacy = null;
                } else {
                    filePathCallbackLegacy.onReceiveValue(null);
                    filePathCallbackLegacy = null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the error layout hides it, shows the web view again and restarts from the fixed
        // chat address, not from the last url.
        int i = v.getId();
        if (R.id.online_error_layout == i) {
            netErrorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadUrlAsync("https://chat.shop.example/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater");
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before the handler is cleared, so nothing queued runs
        // against a destroyed page. The timer is cancelled so no late finish fires. From LOLLIPOP
        // on, the web view is taken out of its parent before it is cleared and destroyed.
        super.onDestroy();
        JallevioApplication.getInstance().removeActivity(this);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != finishTimer) {
            finishTimer.cancel();
            finishTimer = null;
        }
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Button listener.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the single page, as the left action bar button does, and the event is
        // consumed so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openSinglePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call below.
        HiAnalyticsControl.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked: if granted, the image chooser opens; otherwise a
        // denial dialog is shown for the same request code. An empty result array does nothing.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooser();
            } else {
                UIUtils.showPermissionDenyDialog(context, requestCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call above.
        HiAnalyticsControl.onResume(context);
        // Coming back to this page stops the pending finish
        if (finishTimer != null) {
            finishTimer.cancel();
        }
    }

    /**
     * Last title received from the page, set by the handler's case 3.
     */
    String pageTitle = "";

    /**
     * Web view showing the chat page.
     */
    WebView webView;
    /**
     * The current page URL.
     */
    String url;
    /**
     * Network Error layout.
     */
    LinearLayout netErrorLayout;
    /**
     * root activity.
     */
    Context context;
    /**
     * Error tip text, shown on network and server errors.
     */
    TextView tipText;
    /**
     * Handler for the loading, title, url and error messages.
     */
    Handler handler;
    /**
     * The URL passed in by the intent, loaded after the chat server page.
     */
    String originalUrl;
    /**
     * Shares in the entry used to the data entity.
     */
    ShareEntity shareEntity;
    /**
     * URL opened in the single page when leaving this page.
     */
    private String lastUrl;
    /**
     * Loading progress bar.
     */
    private ProgressBar progressBar;
    /**
     * Timer that finishes this page some time after the single page was opened.
     */
    private Timer finishTimer;

    /**
     * Activity handler
     * must use static or you will have memory leak
     */
    private static class OnlineServiceHandler extends Handler {
        /**
         * Weak reference, so a queued message does not keep a finished activity in memory.
         */
        private final WeakReference<OnlineSeviceActivity> mOnlineActivity;

        public OnlineServiceHandler(OnlineSeviceActivity activity) {
            mOnlineActivity = new WeakReference<OnlineSeviceActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            if (mOnlineActivity.get() == null) {
                return;
            }
            OnlineSeviceActivity activity = mOnlineActivity.get();
            if (null != msg) {
                switch (msg.what) {
                    // Message 3 carries the page title in obj.
                    case 3:
                        // page title received
                        activity.pageTitle = (String) msg.obj;
                        String title = activity.pageTitle;
                        activity.jallevioActionBar.setTitle(title);
                        break;
                    // Message 15 first posts 24 to close the progress bar, then stores the url
                    // from the message data in activity.url. The two asset error pages are never
                    // loaded; each one is replaced by native views: the net error page shows
                    // netErrorText, and the server error page shows serverErrorLayout. Any other
                    // url is loaded and all error views are hidden. A null url is stored but
                    // changes nothing on screen. Exceptions are only logged.
                    case 15:
                        try {
                            activity.handler.sendEmptyMessage(24);
                            if (null != activity.webView) {
                                String urlCheck = msg.getData().getString(
                                        "url");
                                activity.url = urlCheck;
                                if (null != urlCheck) {
                                    if (urlCheck
                                            .equals("file:///android_asset/htmlResources/netError.html")) {
                                        activity.netErrorLayout.setVisibility(View.VISIBLE);
                                        activity.netErrorText.setVisibility(View.VISIBLE);
                                        activity.tipText.setVisibility(View.VISIBLE);
                                        activity.webView.setVisibility(View.GONE);
                                        activity.serverErrorLayout.setVisibility(View.GONE);
                                    } else if (urlCheck
                                            .equals("file:///android_asset/htmlResources/serverError.html")) {
                                        activity.netErrorLayout.setVisibility(View.VISIBLE);
                                        activity.serverErrorLayout.setVisibility(View.VISIBLE);
                                        activity.tipText.setVisibility(View.VISIBLE);
                                        activity.netErrorText.setVisibility(View.GONE);
                                        activity.webView.setVisibility(View.GONE);
                                    } else {
                                        activity.webView.loadUrl(urlCheck);
                                        activity.netErrorText.setVisibility(View.GONE);
                                        activity.serverErrorLayout.setVisibility(View.GONE);
                                        activity.tipText.setVisibility(View.GONE);
                                        activity.netErrorLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.e("OnlineSeviceActivity", "OnlineSeviceActivity load webview  error : " + e);
                        }
                        break;
                    // Message 24 closes the progress bar and message 23 shows it; both only log
                    // failures.
                    case 24:
                        try {
                            // set load end
                            activity.closeLoadingDialog();
                        } catch (Exception e) {
                            Logger.e("OnlineSeviceActivity", "MESSAGE_ENDLOAD OnlineSeviceActivity error : " + e);
                            break;
                        }
                        break;
                    case 23:
                        try {
                            // set load begin
                            activity.showLoadingDialog();
                        } catch (Exception e) {
                            Logger.e("OnlineSeviceActivity", "MESSAGE_LOADING OnlineSeviceActivity error : " + e);
                            break;
                        }
                        break;
                    // Message 1 comes from shouldOverrideUrlLoading when there is no network and
                    // shows the same views as the net error page.
                    case 1:
                        // no network: show the network error views
                        activity.netErrorLayout.setVisibility(View.VISIBLE);
                        activity.netErrorText.setVisibility(View.VISIBLE);
                        activity.tipText.setVisibility(View.VISIBLE);
                        activity.webView.setVisibility(View.GONE);
                        activity.serverErrorLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
