/*
 * Hosts a web page in an activity and links it to native features. onCreate reads the "url" extra,
 * converts it with AppServerToWap, sets up the WebView with FeedBackWebViewClient, WebviewCallBack
 * and a ChromeClientForUpload kept in chromeClient, then loads it. Page requests arrive as
 * EventBus events on the main thread: Message codes open the address page, close the activity,
 * show a toast or send version data to the page, and UpLoadEvent starts image picking. Address and
 * file picker results return through onActivityResult and go to page JavaScript or to
 * chromeClient's pending upload callbacks.
 */
package com.jallevio.client.base.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.common.manager.ChromeClientForUpload;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.AppServerToWap;
import com.jallevio.client.framework.utils2.JsUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.UploadUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.service.activity.RobotOnlineSeviceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FeedbackPageActivity.
 * feedback page
 *
 */
@Router(path = "/feedback/h5")
@Instrumented
public class FeedbackPageActivity extends BaseWebActivity {

    private static final String TAG = "FeedbackPageActivity";

    /**
     * True from onPause until the next onResume; message 126 checks it so the address page is not
     * opened while the activity is in the background.
     */
    public boolean paused = false;

    /**
     * Opens the online service page with the given url.
     *
     * @param context context
     * @param urlStr url
     */
    public static void openFeedbackPage(final Context context, String urlStr) {
        // Only forwards to startOnlineService, so the activity started is
        // RobotOnlineSeviceActivity, not this one.
        startOnlineService(context, urlStr);
    }

    public static void startOnlineService(final Context context, String finalUrl) {
        // A null context is ignored without logging; otherwise the URL travels as the "url" extra
        // and the start goes through ActivitySkipUtils.startActivityNewTask.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RobotOnlineSeviceActivity.class);
        intent.putExtra("url", finalUrl);
        ActivitySkipUtils.startActivityNewTask(context,intent);
    }

    /**
     * Keeps two kinds of link out of the WebView: the portal activity page goes to native home
     * routing, and the online service host opens RobotOnlineSeviceActivity; every other URL is
     * left to BaseWebViewClient.
     */
    public static class FeedBackWebViewClient extends BaseWebViewClient {

        public FeedBackWebViewClient(Context context) {
            super(context);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not load the URL, so an empty URL is dropped.
            if (BaseUtils.isEmpty(url)){
                return true;
            }
            Uri uri = Uri.parse(url);
            String host = UriUtils.getHost(url);
            String path = uri.getPath();
            // The path must equal "/portal/activity/index.html" exactly, while the host counts as
            // matching when the configured wap host or wap domain string contains it.
            if((EnvConstants.getWapHost().contains(host) || EnvConstants.getWapDomain().contains(host)) && "/portal/activity/index.html".equals(path)) {
                VMRouter.navigation(mContext, PageUtils.buildHomeActivityUrl(mContext,url));
                return true;
            } else if (host.equals(EnvConstants.getOnlineServiceHost())) {
                openFeedbackPage(mContext, url);
                return true;
            }else{
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }

    @Override
    public void dealActionBar() {
        // All four action bar image slots get -1, and the listener below reacts only to the left
        // button, which runs backHandle.
        mJallevioActionBar.setImageResource(new int[]{-1, -1, -1, -1});
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    backHandle();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent event) {
        // A null event is ignored; type 1 copies the WebView's current title into receivedTitle,
        // type 2 hides the progress layout, and any other type does nothing.
        if (event == null) {
            return;
        }
        switch (event.getEventType()) {
            case 1:
                LogMaker.Companion.info(TAG, "RECEIVED_TITLE");
                receivedTitle(wbView.getTitle());
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        InputMethodManager inputMethodManager;

        switch (msg.what) {
            // Request code 126 makes the delivery page's result come back to onActivityResult
            // under the same code, where handleAddressResult reads it.
            case 126:
                if (paused) {
                    return;
                }
                VMRouter.navigation(this, new VMPostcard("/common/delivery"), 126);
                break;
            case 22:
                // The instanceof check leaves inputMethodManager null when the service is not a
                // manager, so the keyboard is hidden only when a manager exists and is active, and
                // the activity finishes in every case.
                if (getSystemService(INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                } else {
                    inputMethodManager = null;
                }
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
                break;
            case 25:
                // Any error while reading "toastMessage" or showing the toast is logged and
                // swallowed, so a bad message does not break event handling.
                try {
                    SafeBundle data = new SafeBundle(msg.getData());
                    String toastMessage = data.l("toastMessage");
                    ToastUtils.getInstance().showShortToast(this, toastMessage);
                } catch (Throwable e) {
                    LogMaker.Companion.error("FeedbackPageActivity", "SHOW_TOAST error : ");
                }
                break;

            case 83:
                // Sends the client version constant and the system build display string to the
                // page, each passed through JsUtils.escapeIdentifierOrEmpty and quoted as a string
                // argument.
                String clientVersion = URLConstants.CLIENT_VERSION;
                String buildNumber = android.os.Build.DISPLAY;
                wbView.loadUrl("javascript:ecWap.feedback.setClientVersionAndBuildNumber ('"
                        + JsUtils.escapeIdentifierOrEmpty(clientVersion) + "','"
                        + JsUtils.escapeIdentifierOrEmpty(buildNumber) + "')", true);
                break;
            default:
                break;
        }
    }

    /**
     * handle address select result and file choose result
     *
     * @param requestCode requestCode
     * @param resultCode ResultCode
     * @param data data
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // JavaScript is switched back on for every result before anything else, whether or not
        // data came back.
        if (null != wbView) {
            wbView.getSettings().setJavaScriptEnabled(true);
        }
        // A null Intent cancels both pending file chooser callbacks and returns, so a result for
        // request 126 without data never reaches handleAddressResult.
        if (null == data) {
            UploadUtils.cancelFileChoose(chromeClient.getUploadFilePathUp5(), chromeClient.getUploadFilePathBelow5());
            return;
        }
        SafeIntent safeIntent = new SafeIntent(data);
        switch (requestCode) {
            case 126:
                handleAddressResult(resultCode, safeIntent);
                break;
            case 1:
                // From API 21 the multi-file callback stored as UploadFilePathUp5 gets the result,
                // below it the single-file one; the used field is then set to null so a later
                // result does not reuse it.
                if (Constants.sdkInt >= 21) {
                    UploadUtils.onFileChooseResultMulti(this, resultCode, safeIntent,
                            chromeClient.getUploadFilePathUp5());
                    chromeClient.setUploadFilePathUp5(null);
                } else {
                    UploadUtils.onFileChooseResult(this, resultCode, safeIntent,
                            chromeClient.getUploadFilePathBelow5());
                    chromeClient.setUploadFilePathBelow5(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on RESULT_OK with a live WebView. A missing "addrInfo" reopens the page's select
     * box; valid JSON is passed as an object literal, e.g. {"city":"A"} gives
     * setAddressValFromNative({"city":"A"}); anything else is escaped and passed as a quoted
     * string.
     */
    public final void handleAddressResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && wbView != null) {
            String addressInfo = data.getStringExtra("addrInfo");
            if (addressInfo == null) {
                LogMaker.Companion.info(TAG, "alertSelectBox");
                wbView.loadUrl("javascript:ecWap.address.alertSelectBox()", true);
            } else if (JsUtils.isValidJson(addressInfo)) {
                LogMaker.Companion.info(TAG, "setAddressValFromNative is json");
                wbView.loadUrl("javascript: ecWap.address.setAddressValFromNative("
                        + addressInfo + ");", true);
            } else {
                LogMaker.Companion.info(TAG, "setAddressValFromNative not json");
                wbView.loadUrl("javascript: ecWap.address.setAddressValFromNative('"
                        + JsUtils.escapeIdentifierOrEmpty(addressInfo) + "');", true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor is told about creation before super.onCreate runs, using the static
        // part prepared in the class initializer.
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        // The raw "url" extra is replaced by its converted form before anything loads it.
        mLoadUrl = getIntent().getStringExtra("url");
        mLoadUrl = AppServerToWap.convertToWapUrl(mLoadUrl);
        // Paired with the unregister call in onDestroy; the subscriber methods of this class run
        // on the main thread.
        EventBus.getDefault().register(this);
        initViews();
        initRefreshLayout();
        initActionBar();
        if (mJallevioActionBar != null) {
            mJallevioActionBar.applyRtlLayout();
        }
        // The web client, chrome client and JS callback are attached to WebViewUtils before
        // setupWebView, and loadWebView comes last; chromeClient is kept because onActivityResult
        // and the permission handler read its pending upload callbacks.
        WebViewUtils webUtils = new WebViewUtils(this, wbView);
        webUtils.setWebViewClient(new FeedBackWebViewClient(this));
        chromeClient = new ChromeClientForUpload(this);
        webUtils.setChromeClient(chromeClient);
        webUtils.setJsCallback(new WebviewCallBack(this));
        webUtils.setupWebView();
        loadWebView(mLoadUrl);
    }

    @Override
    public void onDestroy() {
        // The monitor hears about destruction first, then EventBus unregistration happens before
        // super.onDestroy so no event reaches a destroyed activity.
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpLoadEvent event) {
        // Request code 0 ties this check to case 0 in onRequestPermissionsResult; the picker opens
        // here only when the check returns true.
        if (PermissionUtils.checkAndRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                0)) {
            UploadUtils.openImagePicker(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogMaker.Companion.info(TAG, "onRequestPermissionsResult");
        // When PermissionUtils.handleEmptyResults returns true, nothing else runs.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Only the first grant result is read, matching the single permission asked for
                // with code 0; on denial a dialog is shown and both pending file chooser callbacks
                // are cancelled.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UploadUtils.openImagePicker(this);
                } else {
                    JallevioDialogs.showPermissionDenyDialogForPermission(this, requestCode, mActivityDialogOnDismissListener);
                    UploadUtils.cancelFileChoose(chromeClient.getUploadFilePathUp5(), chromeClient.getUploadFilePathBelow5());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void backToTop() {
        // Scrolls the WebView to its top only while no activity dialog is showing, and always
        // calls the base class afterwards.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
        super.backToTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Created in onCreate and null until then; onActivityResult and onRequestPermissionsResult
     * read and clear its pending upload callbacks.
     */
    public ChromeClientForUpload chromeClient;

    /**
     * Both static parts are filled once in the static initializer and reused by every instance's
     * onCreate and onDestroy.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    public static JoinPoint.StaticPart onDestroyStaticPart;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the execution signatures of this class's onCreate and onDestroy; it runs from the
     * static block, so both parts exist before any instance is created.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("FeedbackPageActivity.java", FeedbackPageActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4",
                "onCreate", "com.jallevio.client.base.fragment.FeedbackPageActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 86);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onDestroy", "com.jallevio.client.base.fragment.FeedbackPageActivity", "", "", "", "void"), 316);
    }

}
