/*
 * Hosts a full-screen web page for a product scene and links it to native close, share and buy
 * actions. onCreate binds the views and sets up the WebView. getIntentData then splits the
 * "arURL_" extra into a base and a query, adds app parameters to build the load URL, and removes
 * some of them again to build the share URL. Page scripts call the @JavascriptInterface methods to
 * hide the loading cover, switch on 3D mode, change the selected SKU and slide the title bar. A
 * static instance field lets each new onCreate finish the scene page it still references.
 */
package com.jallevio.client.product.scene;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import unnamed.DeviceUtils;
import unnamed.PageUtils;
import unnamed.HostUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.ViewUtils3;
import unnamed.StringCodec;
import unnamed.SceneShareWindow;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import unnamed.LogManager;

/**
 * One OnClickListener serves the close, share, buy and loading-cover views, which are told apart
 * by view id.
 */
public class SceneWebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set at the end of onCreate. finish clears it, and so does onDestroy when it still points to
     * this activity.
     */
    public static SceneWebActivity instance;
    private JallevioWebView mWebView;
    private View mTitleBar;
    private View mLoadingBackGroup;
    private ImageView mShareBtn;
    ImageView mCloseBtn;
    private SceneShareWindow mSceneShareWindow;

    private String mUrl;
    private String mShareUrl;
    /**
     * getIntentData replaces this with the "skuCode" extra, which may be null, and selectSKU can
     * replace it later. The click handlers read it when they are clicked, so they use the latest
     * choice.
     */
    private String mSkuCode = "2601010188707";
    private String mImageUrls;
    private String mPrdId;
    private String mProductName;
    /**
     * Last requested title bar state, kept so that a repeated request does not replay the
     * animation.
     */
    private boolean isTitleBarVisible;

    /**
     * Set by start3D. Until then, setTitleBarVisiable ignores every call.
     */
    private boolean mIs3D;

    /**
     * Needs mWebView already configured, because it loads the built URL at the end. If "arURL_" is
     * missing or has no query part, it returns without loading anything. Any of the caught
     * exceptions shows a config-error toast and closes the page.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        try {
            mSkuCode = intent.getStringExtra("skuCode");
            mImageUrls = intent.getStringExtra("imageUrls");
            String[] arURLSplit = parseArUrl(intent.getStringExtra("arURL_"));
            if (arURLSplit.length < 2) {
                return;
            }

            // The prdId and prdName found in the page's own query take priority. The intent extra
            // and a fixed name are used only as fallbacks.
            Map<String, String> paramMap =BaseUtils.parseQueryMap(arURLSplit[1]);
            mPrdId = paramMap.get("prdId");
            mProductName = paramMap.get("prdName");
            if (TextUtils.isEmpty(mProductName)) {
                mProductName = "P40 Pro 5G";
            }

            if (TextUtils.isEmpty(mPrdId)) {
                mPrdId = intent.getStringExtra("prdId");
            }

            // productId and productName repeat prdId and prdName under new keys. Only the old keys
            // are removed below, so the share URL still carries the new ones.
            paramMap.put("productId", mPrdId);
            paramMap.put("productName", mProductName);
            paramMap.put("version", AppUtils.getVersionName(this));
            paramMap.put("skuCode", mSkuCode);
            paramMap.put("container", "app");

            // 异形屏设备需告知页面顶部避让高度
            boolean isNotchDevices = (DeviceUtils.isNotchLongPhone(this) || DeviceUtils.isNotchLongPhoneVariant(this)
                        || com.jallevio.client.framework.utils.DeviceUtils.isHolePhone(this) || ViewUtils3.hasNotchInScreen(this));
            if (isNotchDevices) {
                // The value is computed in pixels before conversion to dp. For example, a status
                // bar of 80 px plus 20 gives 100 px, and that is passed to px2dp.
                paramMap.put("holeHeight", ViewUtils3.px2dp(this, ViewUtils3.getStatusBarHeight(this) + 20) + "");
            }

            mUrl = HostUtils.appendQueryParams(arURLSplit[0], paramMap);

            // 分享链接不携带仅供本端使用的参数
            paramMap.remove("holeHeight");
            paramMap.remove("container");
            paramMap.remove("version");
            paramMap.remove("skuCode");
            paramMap.remove("prdId");
            paramMap.remove("prdName");

            String tmpUrl = HostUtils.appendQueryParams(arURLSplit[0], paramMap);

            String[] shareSplit = tmpUrl.split("\\?");
            if (shareSplit.length > 1) {
                mShareUrl = shareSplit[0] + "?" + StringCodec.encodeUrl(shareSplit[1]);
            }

            // A URL meant for outside the app opens in the browser. The activity then closes, so
            // the WebView never loads it.
            if (FilterUtil.shouldOpenExternally(mUrl)) {
                PageUtils.startActivityByBrowser(this, mUrl);
                finish();
                return;
            }

            mWebView.loadUrl(mUrl);
        } catch (UnsupportedEncodingException | PatternSyntaxException
                 | UnsupportedOperationException | NullPointerException
                 | ArrayIndexOutOfBoundsException | ClassCastException e) {

            ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance(), getResources().getString(R.string.thired_cofig_error));
            finish();
        }
    }

    /**
     * The WebViewClient routes navigation. The JS callback is set before setupWebView runs, and
     * the cache mode is applied after it, so this page uses cached resources when available and
     * goes to the network otherwise.
     */
    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request or an empty URL falls back to the URL the view is currently
                // showing.
                String url = request != null ? request.getUrl().toString() : null;
                if (TextUtils.isEmpty(url)) {
                    url = view.getUrl();
                }
                // The checks run in order: "content/quan" links open in the single-page route,
                // then product app links, then external URLs. Returning false lets the WebView
                // load anything left.
                if (url.contains("content/quan")) {
                    openSinglePage(url);
                    return true;
                }
                if (tryOpenAppLink(url)) {
                    return true;
                }
                if (FilterUtil.shouldOpenExternally(url)) {
                    PageUtils.startActivityByBrowser(SceneWebActivity.this, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        mWebView.setWebChromeClient(new BaseFilterLogWebChromeClient());

        WebViewUtils webViewConfigurator = new WebViewUtils(this, mWebView);
        // This exposes the activity to page scripts as "JallevioApp". Only @JavascriptInterface
        // methods can be called, and those calls do not run on the UI thread.
        mWebView.addJavascriptInterface(this, "JallevioApp");
        webViewConfigurator.setJsCallback(new WebviewCallBack(this));
        webViewConfigurator.setupWebView();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    private String[] parseArUrl(String arUrl) {

        String[] arURLSplit = new String[0];

        if (TextUtils.isEmpty(arUrl)) {
            return arURLSplit;
        }

        try {
            arURLSplit = StringCodec.decodeUrl(arUrl).split("\\?");
            if (arURLSplit.length > 1) {
                return arURLSplit;
            }

        } catch (UnsupportedEncodingException | NullPointerException| IllegalArgumentException e) {
            LogManager.Logger.logError("BaseActivity", "--handle url error");
        } catch (Exception e) {
            LogManager.Logger.logError("BaseActivity", "---exception");
        }

        return arURLSplit;
    }

    /**
     * String.replace removes every "ord-" in the URL. A true result means a product page was
     * started, so the WebView skips its own load.
     */
    private boolean tryOpenAppLink(String url) {
        // 去掉链接中的"ord-"前缀后尝试由本应用打开
        final String appLink = "ord-";
        if (BaseUtils.tryStartProductDetail(url.replace(appLink, ""), SceneWebActivity.this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the URL in the common single-page H5 route with the framework's enter and exit
     * animations.
     */
    private void openSinglePage(String url) {
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", url);
        postcard.enterAnim = com.jallevio.client.framework.R.anim.enter_show;
        postcard.exitAnim = com.jallevio.client.framework.R.anim.enter_dimiss;
        VMRouter.navigation(this, postcard);
    }

    /**
     * post moves the hide onto the UI thread, because touching views from the script's thread is
     * not allowed.
     */
    @JavascriptInterface
    public void loaded3D() {

        mLoadingBackGroup.post(new Runnable() {
            @Override
            public void run() {
                mLoadingBackGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * mIs3D is set before the post, so the queued setTitleBarVisiable(true) gets past its guard.
     */
    @JavascriptInterface
    public void start3D() {
        mIs3D = true;
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                setTitleBarVisiable(true);
            }
        });
    }

    /**
     * The new SKU is used by the next analytics report and by the buy navigation.
     */
    @JavascriptInterface
    public void selectSKU(String skuCode) {
        this.mSkuCode = skuCode;
    }

    /**
     * Ignores arUrl and only shows a toast.
     */
    @JavascriptInterface
    public void toARPage(String arUrl) {
        ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance(), getResources().getString(R.string.dev_keep));
    }

    /**
     * The flag is updated on the caller's thread before posting, so the runnable animates toward
     * the latest state. The bar slides 500 px over 400 ms. When hidden, it stays VISIBLE but moves
     * out of view.
     */
    @JavascriptInterface
    public void setTitleBarVisiable(boolean isVisiable) {
        if (isTitleBarVisible == isVisiable || !mIs3D) {
            return;
        }

        isTitleBarVisible = isVisiable;

        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator transA;
                if (isTitleBarVisible) {
                    mTitleBar.setVisibility(View.VISIBLE);
                    transA = new ObjectAnimator();
                    transA = ObjectAnimator.ofFloat(mTitleBar, "translationY", -500, 0);
                } else {
                    transA = new ObjectAnimator();
                    transA = ObjectAnimator.ofFloat(mTitleBar, "translationY", 0, -500);
                }

                transA.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(transA);
                animatorSet.setDuration(400);
                animatorSet.start();
            }
        });
    }

    /**
     * Keys other than Back go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back asks the page for gizmoApp.pageStatus. An empty or null result or "home" closes
            // the activity; otherwise the page steps back. The key is always consumed, since the
            // answer arrives later.
            mWebView.evaluateJavascript("javascript:gizmoApp.pageStatus", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (TextUtils.isEmpty(value) || "null".equals(value) || value.contains("home")) {
                        finish();
                    } else {
                        mWebView.loadUrl("javascript:gizmoApp.pageBack()", true);
                    }
                }
            });

            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Clearing the static field here covers both the page closing itself and a newer onCreate
     * finishing this one.
     */
    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    /**
     * pauseTimers and resumeTimers act on every WebView in the process, so the two are paired
     * between onPause and onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
        super.onPause();
    }

    /**
     * The field is cleared only when it still refers to this activity, because a newer instance
     * may already have replaced it.
     */
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reloads the built URL and drops the share popup, so the next share click creates a new one
     * for the new layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWebView.loadUrl(mUrl);
        if (mSceneShareWindow != null) {
            mSceneShareWindow.dismissPopup();
            mSceneShareWindow = null;
        }
    }

    /**
     * Does nothing when every permission was granted. Only request code 0 leads to the denial
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 0:
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
                break;
            default:
                break;
        }
    }

    /**
     * Every button reports its event with the current mSkuCode before acting. The share window is
     * created on first use and reused after that. Buy records a start time for mPrdId, resolves
     * the product page path from it, and passes the SKU on.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scene_close_btn) {
            HiAnalyticsControl.reportEvent(this, "100220307", new HiAnalyticsScene(mSkuCode));
            finish();
        } else if (view.getId() == R.id.scene_share_btn) {
            if (mSceneShareWindow == null) {
                mSceneShareWindow = new SceneShareWindow(this, mShareUrl, mProductName, mImageUrls);
            }
            mSceneShareWindow.showPopup(null);
            HiAnalyticsControl.reportEvent(this, "100220302", new HiAnalyticsScene(mSkuCode));
        } else if (view.getId() == R.id.scene_buy_btn) {
            HiAnalyticsControl.reportEvent(this, "100220301", new HiAnalyticsScene(mSkuCode));

            RnNetworkUtils.setPrdBeginTimeMap(mPrdId);
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("prdId", mPrdId);
            VMPostcard postcard = new VMPostcard(PageUtils.getProductPath(this, paramMap));
            postcard.withString("skuCode", mSkuCode);
            postcard.withTransition(R.anim.enter_show, R.anim.enter_dimiss);
            VMRouter.navigation(this, postcard);
        } else if (view.getId() == R.id.loading_back_group) {
            finish();
        }
    }

    /**
     * Window features must be requested before super.onCreate and setContentView add content.
     * initWebView runs before getIntentData, which loads the URL. The loading cover gets a top
     * margin equal to the status bar height, so it sits below the translucent status bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instance != null) {
            instance.finish();
            instance = null;
        }

        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_web_page);
        mTitleBar = findView(R.id.scene_action_bar);
        mWebView = (JallevioWebView) findView(R.id.scene_webview);
        initWebView();

        mCloseBtn = (ImageView) findView(R.id.scene_close_btn);
        mCloseBtn.setOnClickListener(this);
        mShareBtn = (ImageView) findView(R.id.scene_share_btn);
        mShareBtn.setOnClickListener(this);
        mLoadingBackGroup = findViewById(R.id.loading_back_group);
        mLoadingBackGroup.setOnClickListener(this);
        findView(R.id.scene_buy_btn).setOnClickListener(this);

        ViewUtils3.setWindowStatusBarColor(this, R.color.black);
        ViewUtils3.setTranslucentWindow(getWindow(), true);
        ViewUtils3.setStatusBarDarkIcons(this, true);

        ViewGroup.LayoutParams layoutParams = mLoadingBackGroup.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLoadingBackGroup.getLayoutParams();
            params.topMargin = ViewUtils3.getStatusBarHeight(this);
            mLoadingBackGroup.setLayoutParams(params);
        }

        getIntentData();

        ((TextView)findView(R.id.scene_product_name)).setText(mProductName);

        instance = this;
    }
}
