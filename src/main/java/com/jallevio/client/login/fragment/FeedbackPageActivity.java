/*
 * Hosts a web page whose URL comes from the "url" intent extra, wiring its WebView through
 * WebViewBuilder, and reacts to EventBus events on the main thread. An UpLoadEvent opens an image
 * chooser with request code 1, and onActivityResult then hands the chosen Uri to whichever static
 * pending callback on ChromeClientForUpload fits the SDK level, clearing it so each file request
 * is answered once. Message events close the page, show a toast, or push the build display string
 * into the page through JavaScript. BasePageEvent events update the title or hide the loading
 * view.
 */
package com.jallevio.client.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.common.entities.UpLoadEvent;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import com.jallevio.client.common.manager.ChromeClientForUpload;
import com.jallevio.client.common.utils.WebViewBuilder;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.JallevioActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackPageActivity extends BaseWebActivity {

    /**
     * Passes the picked file to the upload callback used from Android 5.0 on.
     */
    private void handleUploadResultAbove5(int resultCode,Intent data) {
        // With no pending callback, no file request is waiting, so the result is dropped.
        if (null == ChromeClientForUpload.uploadFilePathUp5){
            return;
        }
        // A success wraps the single picked Uri in a one-element array, the form this callback
        // takes. Any other result code sends null so the page's file input is released. Nulling
        // the field afterwards keeps the same callback from being answered twice.
        if (Activity.RESULT_OK == resultCode) {
            Uri res = data.getData();
            //将Uri封装到Uri数组中
            Uri[] uris = new Uri[] {res};
            ChromeClientForUpload.uploadFilePathUp5.onReceiveValue(uris);
            ChromeClientForUpload.uploadFilePathUp5 = null;
        } else {
            ChromeClientForUpload.uploadFilePathUp5.onReceiveValue(null);
            ChromeClientForUpload.uploadFilePathUp5 = null;
        }
    }

    /**
     * Passes the picked file to the upload callback used below Android 5.0.
     */
    private void handleUploadResultBelow5(int resultCode,Intent data) {
        if (null == ChromeClientForUpload.uploadFilePathBelow5){
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (null != uri){
                    // content类型的Uri转换为文件的真实路径
                    if (uri.toString().startsWith("content://")) {
                        String filePath = Utils.getRealFilePath(FeedbackPageActivity.this,uri);
                        if (!Utils.isEmpty(filePath)) {
                            uri = Uri.parse("file:///" + filePath);
                        }
                    }
                } else {
                    // A null Uri answers the callback with null and clears it here, so the check
                    // below skips a second delivery.
                    ChromeClientForUpload.uploadFilePathBelow5.onReceiveValue(null);
                    ChromeClientForUpload.uploadFilePathBelow5 = null;
                }
            }
            if (null != ChromeClientForUpload.uploadFilePathBelow5) {
                ChromeClientForUpload.uploadFilePathBelow5.onReceiveValue(uri);
            }
        } else {
            ChromeClientForUpload.uploadFilePathBelow5.onReceiveValue(null);
        }
        // The field is cleared on every path that reaches this point, including the non-OK branch.
        ChromeClientForUpload.uploadFilePathBelow5 = null;
    }

    /**
     * cancelUpload
     */
    private void cancelUpload() {
        // Only one callback is answered: if the 5.0+ one is pending, the older one is left as it
        // is.
        if (null != ChromeClientForUpload.uploadFilePathUp5) {
            ChromeClientForUpload.uploadFilePathUp5.onReceiveValue(null);
            ChromeClientForUpload.uploadFilePathUp5 = null;
        } else if (null != ChromeClientForUpload.uploadFilePathBelow5) {
            ChromeClientForUpload.uploadFilePathBelow5.onReceiveValue(null);
            ChromeClientForUpload.uploadFilePathBelow5 = null;
        }
    }

    @Override
    protected void initActionBar() {
        // All four image entries are -1, and only a LEFT_BTN click is handled, which finishes the
        // activity.
        actionBar.setImageResource(new int[]{ -1, -1, -1, -1 });
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onItemClick(JallevioActionBar.ClickType type) {
                if (JallevioActionBar.ClickType.LEFT_BTN == type) {
                    FeedbackPageActivity.this.finish();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if (null != webView){
            // JavaScript is switched back on before any result is processed.
            webView.getSettings().setJavaScriptEnabled(true);
        }
        // A null result intent never reaches the handlers; it cancels whichever upload is pending.
        if (null == data) {
            cancelUpload();
            return;
        }
        switch (requestCode) {
            // Request code 1 matches the one used when the image chooser is started in
            // onEvent(UpLoadEvent); other codes are ignored.
            case 1:
                if (Constants.ANDROID_SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP) {
                    handleUploadResultAbove5(resultCode,data);
                } else {
                    handleUploadResultBelow5(resultCode,data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        // The URL is kept for the loadPage call at the end and is null if the extra is absent.
        url = getIntent().getStringExtra("url");
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        findViews();
        initWebView();
        initActionBarView();
        // configure this page's webview
        WebViewBuilder mWebViewBuilder = new WebViewBuilder(FeedbackPageActivity.this, webView);
        // set webviewclient
        mWebViewBuilder.setWebViewClient(new BaseWebViewClient(this));
        // set webchromeclient
        mWebViewBuilder.setWebChromeClient(new ChromeClientForUpload());
        // set WebviewCallBack
        mWebViewBuilder.setWebviewCallBack(new WebviewCallBack(this));
        // setting
        mWebViewBuilder.applySettings();
        // load data
        loadPage(url);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg){
        switch (msg.what) {
            case 22:
                // The keyboard is hidden through the decor view's window token, and only when the
                // input method manager reports it active, before the activity finishes.
                InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm && imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
                break;
            case 25:
                // The toast text comes from the "toastMessage" bundle entry; any error is logged
                // and not rethrown.
                try{
                    String showMessage = msg.getData().getString("toastMessage");
                    ToastUtils.getInstance().showShortToast(FeedbackPageActivity.this, showMessage);
                }catch (Throwable e){
                    Logger.e("FeedbackPageActivity", "SHOW_TOAST error : "+ e);
                }
                break;
            case 83:
                String versionNumber = Build.DISPLAY;
                // Build.DISPLAY is spliced into a javascript: URL that calls a page function, with
                // '220' as the fixed first argument.
                webView.loadUrl("javascript:ecWap.feedback.setClientVersionAndBuildNumber ('220','" + versionNumber + "')");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent baseEvent){
        if (null != baseEvent) {
            // Type 1 copies the WebView's current title into the action bar, type 2 hides the
            // loading view, and other types are ignored.
            switch (baseEvent.getEventType()) {
                case 1:
                    updateTitle(webView.getTitle());
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpLoadEvent upLoadEvent){
        try {
            // The chooser is limited to openable content of any image type. Its result comes back
            // through onActivityResult under request code 1, and a failure to start it is only
            // logged.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "\u5b8c\u6210\u64cd\u4f5c\u9700\u8981\u4f7f\u7528"),
                    1);
        } catch (Exception ex) {
            Logger.e("FeedbackPageActivity", "UPLOAD_FILE error : "+ ex);
        }
    }
}
