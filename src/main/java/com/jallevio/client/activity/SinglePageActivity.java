/*
 * Hosts one WebView shop page and connects it to native features: payments, sharing, image upload,
 * downloads, cart requests and a custom action bar. Page script reaches the activity through the
 * jallevioAndroid and jallevioAndroidPay interfaces. Other classes reach it through the static
 * handler, whose ActivityHandler forwards each integer code to dispatchMessage on the main thread.
 * Network work runs on JallevioThreadPool, and its results go back to the page as javascript:
 * URLs. Loads requested through openUrl pass through message 15 to loadWebViewUrl. Back presses
 * run a chain from onReturnPressed that either moves through the WebView history or finishes
 * toward the home activity.
 */
package com.jallevio.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.cart.manager.CartManager;
import com.jallevio.client.common.callback.ResultCallback;
import com.jallevio.client.common.manager.JallevioThreadPool;
import com.jallevio.client.localAlbum.activity.LocalAlbumActivity;
import com.jallevio.client.login.LoginCloseEvent;
import com.jallevio.client.login.LoginStateChecker;
import com.jallevio.client.login.manager.LoginManager;
import com.jallevio.client.logistics.fragment.LogisticsActivity;
import com.jallevio.client.policy.fragment.Policy;
import com.jallevio.client.product.fragment.ProductDetailActivity;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.ShakeListener;
import com.jallevio.client.service.TaskAgent;
import com.jallevio.client.service.WebViewManager;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.service.parses.ShareParse;
import com.jallevio.client.share.ShareDialog;
import com.jallevio.client.share.ShareManager;
import com.jallevio.client.storage.entities.AlarmParamEntity;
import com.jallevio.client.storage.entities.AllEvaluateTitleShowEventEntity;
import com.jallevio.client.storage.entities.ShakeEventEntity;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.storage.entities.WebShowProgressEvent;
import com.jallevio.client.utils.DownloadManagerUtil;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.utils.pays.alipay.PayLogic;
import com.jallevio.client.utils.pays.alipay.PayResult;
import com.jallevio.client.utils.pays.callback.IPayJS;
import com.jallevio.client.utils.pays.callback.PayJsImpl;
import com.jallevio.client.utils.pays.wxpay.DefinedDialog;
import com.jallevio.client.utils.pays.wxpay.WXPayLogic;
import com.jallevio.client.utils.pays.wxpay.WXUtil;
import com.jallevio.client.view.CustomDialogBuilder;
import com.jallevio.client.view.DialogFactory;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.JallevioWebActionBar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPayJS so the payment bridge object registered in initViews can call payByAlipay and
 * payByWechat on this activity.
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class SinglePageActivity extends BaseActivity implements IPayJS{
    private static final String TAG = "SinglePageActivity";

    private static final int REQUEST_DOWNLOAD_PERMISSION = 1; // download permission request
    private static final int REQUEST_SHARE_PERMISSION = 2; // share permission request
    private static final int REQUEST_OPEN_ALBUM_PERMISSION = 3;
    // Upper bound on images handed to LocalAlbumActivity on API 21 and later; older versions are
    // limited to one picture in openLocalAlbum.
    private static final int MAX_IMAGE_NUM = 6;
    // Activity request codes reach onActivityResult and permission codes reach
    // onRequestPermissionsResult, so REQUEST_SELECT_PICTURE and REQUEST_DOWNLOAD_PERMISSION can
    // both be 1 without colliding.
    private static final int REQUEST_SELECT_PICTURE = 1;
    // Permission request made before queryTcsProducts reads the IMEI. A denial shows
    // showPermissionSettingDialog, which offers the app settings page, rather than the plain deny
    // dialog the other codes use.
    private static final int REQUEST_CODE_QUERY_TCS = 35;

    public static SinglePageActivity instance;

    // Title shown in the action bar. It is set from message 32 and from history titles on back,
    // and it is compared against fixed titles when deciding whether back should finish the
    // activity.
    private String pageTitle = "";

    private Dialog updateNumDialog;

    // Working state of the quantity dialog built in showUpdateNumDialog. productNum is the
    // starting count from the message, productCount is the live value that the buttons and the
    // text watcher keep, and inventory is the upper bound, 999 until a message supplies one.
    private int productNum;

    private double unitPrice;

    private Button plusButton;
    private Button subtractButton;
    private Button sureButton;
    private Button cancelButton;
    private int productId;
    private Dialog eventDialog;
    private String source;
    private int inventory = 999;
    private int productCount = 1;
    private String productType = "";
    private TextView updateDialogTitle;
    private Bitmap bitmap;
    private EditText numEdit;
    private TextView totalPriceView;
    // Image selection last reported by the page (message 118) or by the album. The two string
    // lists are handed back to LocalAlbumActivity so it opens with the current choice, and
    // selectedUris is what cancelUploadCallback returns on evaluate pages.
    private ArrayList<String> selectedImgs;
    private ArrayList<String> selectedLargeUris;
    private Uri[] selectedUris;
    private SharedPerformanceManager preferences;
    // SKU the page is uploading images for; it is echoed back as the first argument of the
    // getLoadeImg and getUpLoadFile script calls.
    private String skuCode;

    private WebView webView;

    private TextView refreshText;

    private ProgressBar progressBar;
    public LinearLayout activeLayout;
    // URL reported together with the page title in message 32. It drives runJsForUrl, the contact
    // link and updateTitleButtons, and can differ from url, which holds the last load request.
    private String currentUrl = "";
    private String url;

    // Launch URL, kept apart from url so the retry tap and the shake check use the page the
    // activity was opened for, even after other loads.
    private String originUrl;

    private LinearLayout refreshLayout;
    // Static so other classes can post codes to the page. createHandler replaces it in initViews
    // and in every onResume, and onDestroy clears it, so it points at the most recently created or
    // resumed instance.
    public static ActivityHandler handler;

    // Set in onCreate and cleared in onDestroy; isReleased tests it, so callbacks that arrive
    // after teardown return early.
    private Context context5;

    // Becomes true once a URL containing product/combInfo is loaded; from then on the
    // LoginCloseEvent handler keeps the activity open.
    private boolean combInfoShown = false;

    // Holds the pay-success and share-gift dialogs; shareEntityDialog below is the separate share
    // sheet.
    private Dialog shareDialog;

    private ShareDialog shareEntityDialog;

    // Kept so that request 16 in onRequestPermissionsResult can dial the same number after the
    // permission is granted.
    private String contactUrl;

    private Vibrator vibrator;
    private SoundPool soundPool;
    // Last status string built by handlePayCallback, kept so a READ_PHONE_STATE grant for request
    // 33 can still report it.
    private String payResultStatus = "";

    // The three download fields are filled by the download listener so a storage permission grant
    // can start the same download later.
    private String downloadUrl;

    private String downloadFileName;

    private String downloadMimeType;

    private DownloadManagerUtil downloadManager;

    private WXPayLogic wxPayLogic;
    // Waiting dialog that cannot be cancelled, shown while a payment or the share-gift check is
    // running and dismissed by the result handlers.
    private DefinedDialog definedDialog;
    private Dialog confirmDialog;
    public String text = "";
    ArrayList<String> selectedSmallImgs = new ArrayList<String>();
    ArrayList<String> selectedLargeImgs = new ArrayList<String>();
    ArrayList<String> uploadedPaths = new ArrayList<String>();
    // Entity for the current share. isNative decides whether a share result notifies the server
    // with shareQuery or runs the page's own callback script.
    private ShareEntity shareEntity = new ShareEntity();
    // Share data stored for the current URL. While it is null, the share slot is hidden unless
    // detailPage is true.
    private ShareEntity urlShareEntity = null;

    // Id of an address box the page reports as open through message 116. While it is not "0", a
    // back press closes that box instead of navigating.
    private String dialogId = "0";

    private ShakeListener shakeListener = null;

    private boolean onlineStart = false;
    private boolean systemMessageOpen = false;

    // Set only from the launch intent; message 640 closes the activity with result 1002 only for
    // coupon launches.
    private boolean couponStart;

    private WebViewManager webViewManager;

    private HashMap<String, Object> payData;

    // Query string of the form ?orderCodeList=...&userId=..., built from the last order and
    // appended to both share-gift server calls.
    private String shareQuery = "";
    // True while updateTitleButtons has turned the left slot into a cancel button; resetActionBar
    // clears it.
    private boolean editNeedsCancel = false;
    private TextView systemBusyText = null;
    private TextView tryAgainText = null;
    // Read by onResume to add or clear FLAG_SECURE. updateTitleButtons sets it on password-check
    // pages and clears it on payment-callback pages.
    private boolean passwordCheck = false;

    // True when the current or target URL is a product content page. Such pages show the share
    // slot in updateActionBarButtons and resetActionBar, and a tap on it runs the page's share()
    // instead of the stored entity.
    private boolean detailPage = false;

    /**
     * broadcast receiver.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        // Handles two local broadcasts registered in registerFinishReceiver: one finishes the
        // activity, the other reports a share result. For a native share the server is notified on
        // a pool thread with shareQuery appended. Otherwise the entity's callback script runs,
        // with JavaScript switched back on first because onPause may have disabled it.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns once onDestroy has cleared context5, so a late broadcast does not touch a
            // torn-down WebView.
            if (isReleased()) {
                return;
            }
            if (intent == null) {
                return;
            }
            if ("com.jallevio.client.broadcast.FINISH_ACTIVITY".equals(intent.getAction())) {
                finish();
            } else if ("com.jallevio.client.broadcast.SHARE_RESP".equals(intent.getAction())) {
                if (shareEntity.isNative()) {
                	JallevioThreadPool.submit(new Runnable() {
            			
            			@Override
            			public void run() {
            				try {
            					Logger.i(TAG, "mFinishSelfReceiver info");
      			          		String url = "https://mw.shop.example/store/home/shareHasGiftSuccessNotify.json" + shareQuery;
      			          		new HttpFetcher(url).fetch(SinglePageActivity.this, false);
                            } catch (IOException e) {
                              Logger.e(TAG, "IOException e = " + e.toString());
                            }
            			}
            		});
                } else {
                	if (!Utils.isEmpty(shareEntity.obtainCallbackFunction())) {
                		webView.getSettings().setJavaScriptEnabled(true);
                		webView.loadUrl("javascript:" + shareEntity.obtainCallbackFunction());
                		Logger.i(TAG, "其它支付返回微信分享成功" + shareEntity.obtainCallbackFunction());
                	}
                }
            }
        }
    };

    public static SinglePageActivity getInstance() {
        if (null == instance) {
            instance = new SinglePageActivity();
        }
        return instance;
    }

    // Holds the activity weakly, so queued or delayed messages (800 ms, 1 s and 5 s delays are
    // used below) do not keep a finished activity alive. Messages that arrive after it is
    // collected are dropped.
    public static class ActivityHandler extends Handler {

        WeakReference<SinglePageActivity> activityRef;

        /**
         * ActivityHandler construct method.
         * 
         * @param activity SinglePageActivity
         */
        ActivityHandler(SinglePageActivity activity) {
            activityRef = new WeakReference<SinglePageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SinglePageActivity singlePage = activityRef.get();
            if (singlePage != null) {
                singlePage.dispatchMessage(msg);
            }
        }
    }

    // A product detail URL goes to ProductDetailActivity, and this activity finishes at once
    // without building views or registering receivers or EventBus. Any other URL goes through
    // initViews, which starts the load.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        activeLayout = (LinearLayout) findViewById(R.id.layout_active);
        context5 = this;
        getIntentData();
        Logger.i(TAG, "URL=" + url);
        boolean openDetailResult = openProductDetail(url, context5);
        if (openDetailResult) {
            finish();
        } else {
            // detailPage is computed before initViews because setupActionBar reads it to decide
            // the share slot. registerFinishReceiver needs context5, which is assigned above.
            detailPage = !TextUtils.isEmpty(url) && url.contains("shop.example/content/detail?");
            registerFinishReceiver();
            initViews();
            EventBus.getDefault().register(SinglePageActivity.this);
            JallevioApplication.getInstance().addActivity(SinglePageActivity.this);
        }
    }

    // Reads the launch extras. Only url and onlineStart are read again in onNewIntent; couponStart
    // and systemMessageOpen keep their first values.
    private void getIntentData() {
        url = getIntent().getStringExtra("url");
        onlineStart = getIntent().getBooleanExtra("onlineStartSinglePage", false);
        couponStart = getIntent().getBooleanExtra("couponStartSinglePage", false);
        systemMessageOpen = getIntent().getBooleanExtra("isSystemMessageOpen", false);
        originUrl = url;
    }

    // Only the first grant result is checked, since every request here asks for one permission. An
    // empty array, which the platform sends when the request is interrupted, returns without
    // action. A grant resumes what asked for it: the stored download, the album, the share sheet,
    // dialling contactUrl, reporting payResultStatus, the IMEI purchase prompt or the TCS query.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DOWNLOAD_PERMISSION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadManager.startDownload(downloadUrl, "/Download/com.jallevio.client/Invoice/",
                            downloadFileName, downloadMimeType);
                } else {
                    CommonService.showPermissionDenyDialog(context5, requestCode);
                }
                break;
            case REQUEST_OPEN_ALBUM_PERMISSION:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocalAlbum();
                } else {
                    CommonService.showPermissionDenyDialog(context5, requestCode);
                    // A denied album permission must still answer the WebView's pending file
                    // chooser, or the page's file input keeps waiting for a result.
                    cancelUploadCallback();
                }

                break;
            case REQUEST_SHARE_PERMISSION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShareDialog(shareEntity);
                } else {
                    CommonService.showPermissionDenyDialog(context5, requestCode);
                }
                break;
            case 16:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(contactUrl));
                    startActivity(phoneIntent);
                } else {
                    CommonService.showPermissionDenyDialog(context5, requestCode);
                }
                break;
            case 33:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reportPayStatus(payResultStatus);
                } else {
                    CommonService.showPermissionDenyDialog(context5, requestCode);
                }
                break;
            case 34:
                handleImeiPermission(requestCode, grantResults);
                break;
            case REQUEST_CODE_QUERY_TCS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    queryTcsProducts();
                } else {
                    showPermissionSettingDialog(context5, requestCode);
                }
                break;
            default:
                break;
        }
    }

    // Retry path for onekeyPurchase once request 34 is answered. On a grant it shows the same
    // confirm dialog, whose confirm button runs ecWap.cart.oneKeyPurchase with the IMEI as its
    // string argument.
    private void handleImeiPermission(int requestCode, int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String imei = Utils.getIMEI(SinglePageActivity.this);
            if (webView != null) {
                showJsConfirmDialog(getResources().getString(R.string.get_imei_tips),
                        getResources().getString(R.string.tips), "javascript:ecWap.cart.oneKeyPurchase('" + imei + "')");
            }
        } else {
            CommonService.showPermissionDenyDialog(context5, requestCode);
        }
    }

    // Builds an HTML message that names the permission for requestCode. The positive button
    // dismisses the dialog and opens this app's details page through Utils.jumpToAppDetails.
    private void showPermissionSettingDialog(Context context5, int requestCode) {
        Spanned msgSpanned = Html.fromHtml(getString(R.string.permission_insure_buy_deny_msg, PermissionUtils.createPermissionText(context5, requestCode)));
        CustomDialogBuilder builder = new CustomDialogBuilder(context5);
        builder.setTitleRes(R.string.tips);
        builder.setMessageText(msgSpanned);
        builder.applyMessageStyle();
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Utils.jumpToAppDetails(context5);
            }
        });
        builder.create().show();
    }

    /**
     * showPayResultDialog.
     *
     * @param context5 Context
     * @param handler  Handler
     */
    public static void showPayResultDialog(final Context context5, final boolean success, int what,
        final Handler handler) {
        // Static, so any code holding a context and a handler can show it. On OK, a success passes
        // code 3 with the member order page to UIUtils.sendMessageWithData. A failure posts code
        // 101 with "1", which dispatchMessage turns into ecWap.setAfterPay('1'). Exceptions, such
        // as a bad window token from a finished activity, are logged rather than thrown.
        try {
            CustomDialogBuilder builder = new CustomDialogBuilder(context5, 1);
            builder.setDialogType(11);
            if (success) {
                builder.setMessageRes(R.string.pay_success);
                HiAnalyticsControl.onEvent(context5, "click events", "pay_success");
            } else {
                builder.setMessageRes(R.string.pay_failed);
                HiAnalyticsControl.onEvent(context5, "click events", "pay_failed");
            }

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (success && context5 != null) {
                        UIUtils.sendMessageWithData(handler, 3, 0,
                            "https://mw.shop.example/member/order/", null);
                    }
                    if (null != arg0) {
                        arg0.dismiss();
                    }
                    if (!success && handler != null) {
                        Message msg = Message.obtain();
                        msg.what = 101;
                        msg.obj = "1";
                        handler.sendMessage(msg);
                    }
                }
            });
            builder.create().show();
        } catch (Exception e) {
            Logger.e(TAG, "Exception: e = " + e.toString());
        }
    }

    private void sendUploadFilesToJs(Uri[] uploadedFiles) {
        webView.loadUrl("javascript:ecWap.order.getUpLoadFile('" + skuCode + "','"
                + Arrays.toString(uploadedFiles) + "')");
    }

    // Switch for every integer code posted to the static handler, running on the main thread.
    // Codes come from page callbacks, other classes and this activity itself: 15 from openUrl, 30
    // and 115 as delayed retries, 12321 after openBlankActivity. Unknown codes are ignored.
    private void dispatchMessage(Message msg) {

        switch (msg.what) {
            case 1:
                Logger.i(TAG, "购物车合并");
                CartManager.getInstance(JallevioApplication.getInstance()).marginShopCart();
                break;
            case 3:
                if (msg != null && msg.obj != null) {
                    openUrl(msg.obj.toString());
                }
                break;
            case 4:
            	// The cart failure view appears only while the cart page is loaded, so a failed
            	// background cart query does not cover other pages.
            	if (webView != null && webView.getUrl() != null && webView.getUrl().contains("https://mw.shop.example/order/shoppingCart")) {
            		refreshLayout.setVisibility(View.VISIBLE);
            		serverErrorView.setVisibility(View.VISIBLE);
            		refreshText.setVisibility(View.VISIBLE);
            		networkErrorView.setVisibility(View.GONE);
            		webView.setVisibility(View.GONE);
            		systemBusyText.setText(R.string.shop_cart_blocking);
            		tryAgainText.setVisibility(View.GONE);
            	}
            	break;
            // Re-applies the stored page title to the custom action bar; an empty title leaves the
            // bar unchanged.
            case 7:
                try {
                    String title = pageTitle;
                    if (!Utils.isEmpty(title)) {
                        Logger.i(TAG, "title = " + title);
                        setActionBarTitle(title);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "cart refresh error : " + e);
                }
                break;
            case 8:
                showUpdateNumDialog(msg);
                break;
            case 9:
                showErrorDialog(msg);
                break;
            case 12:
                backToJallevioHome(msg);
                break;
            case 15:
                loadWebViewUrl(msg);
                break;
            // Hides the keyboard before stepping back so it does not stay over the previous page.
            // false means a finish here does not start the home activity.
            case 22: {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                onReturnPressed(false);
                break;
            }
            // Codes 23 and 26 call showLoadingDialog, which only logs; 24 and 27 close the
            // progress bar.
            case 23:
                try {
                    Logger.d(TAG, "MESSAGE_LOADING");
                    showLoadingDialog();
                } catch (Exception e) {
                    Logger.e(TAG, "MESSAGE_LOADING error : " + e);
                }
                break;
            case 24:
                try {
                    Logger.i(TAG, "loadingPD.dismiss()");
                    closeLoadingDialog();
                } catch (Exception e) {
                    Logger.e(TAG, "MESSAGE_ENDLOAD error : " + e);
                }
                break;
            case 25:
                try {
                    String toastMessage = msg.getData().getString("toastMessage");
                    ToastUtils.getInstance().showShortToast(SinglePageActivity.this, toastMessage);
                } catch (Throwable e) {
                    Logger.e(TAG, "SHOW_TOAST error : " + e);
                }
                break;
            case 26:
                try {
                    Logger.e(TAG, "SHOW_PRO_DIALOG");
                    showLoadingDialog();
                } catch (Exception e) {
                    try {
                        Logger.e(TAG, "pd show error : " + e);
                    } catch (Exception es) {
                        Logger.e(TAG, "SHOW_PRO_DIALOG error : " + es);
                    }
                }
                break;
            case 27:
                try {
                    Logger.i(TAG, "handler msg DISMISS_PRO_DIALOG");
                    closeLoadingDialog();
                } catch (Exception e) {
                    Logger.e(TAG, "DISMISS_PRO_DIALOG error : " + e);
                }
                break;
            case 28:
                ToastUtils.getInstance().showLongToast(SinglePageActivity.this,
                    R.string.net_error_toast);
                break;
            case 30:
                handleLoginCallback();
                break;
            case 32:
                updateTitleAndShare(msg);
                break;
            case 35:
                try {
                    if (!isReleased()) {
                        ToastUtils.getInstance().showShortToast(SinglePageActivity.this,
                            R.string.login_timeout);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "LOGIN_TIMEOUT " + e.toString());
                }
                break;
            case 36:
                try {
                    Utils.startActivityByBrowser(context5,
                        msg.getData().getString("url"));
                } catch (Exception e) {
                    Logger.e(TAG, "BROWSER_OPEN error : " + e);
                }

                break;
            case 39:
                onekeyPurchase();
                break;
            // File chooser request from the page. Evaluate pages use LocalAlbumActivity, which
            // needs storage permission; if checkPermission returns false, the album opens later
            // from onRequestPermissionsResult. Other pages use the system chooser. Both report
            // back to onActivityResult under REQUEST_SELECT_PICTURE.
            case 43:
                if (isEvaluatePage()) {
                    if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_OPEN_ALBUM_PERMISSION)) {
                        openLocalAlbum();
                    }

                } else {
                    openFileChooser();
                }
                break;
            // Turns network image loading back on for pages that load with it blocked.
            case 44:
                try {
                    if (null != webView && null != webView.getSettings()) {
                        webView.getSettings().setBlockNetworkImage(false);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "SHOW_PIC error : " + e);
                }
                break;
            case 47:
                handleContactUs(msg);
                break;
            // obj is an URL-encoded order string. shareQuery is derived from it before paying so a
            // later share-gift check can name the order; a missing order shows the failure dialog
            // straight away.
            case 51:
            	if (msg.obj != null) {
            		String orderInfo = msg.obj.toString();
                    shareQuery = buildOrderQueryParams(orderInfo);
                    payWithAlipay(orderInfo);
            	} else {
            		showPayResultDialog(context5, false, 51, handler);
            	}
                break;
            case 52:
                if (null != msg.obj) {
                    openLogistics(msg.obj.toString());
                }
                break;
            case 63:
                try {
                    String fileUrl = msg.obj.toString();
                    CommonService.showSetAlarmDialog(context5, fileUrl, webView, true, -1);
                } catch (ClassCastException e) {
                    Logger.e(TAG, "SHOW_ALARM_DIALOG: " + e);
                } catch (Exception e) {
                    Logger.e(TAG, "SHOW_ALARM_DIALOG: " + e);
                }
                break;
            case 64:
            	finish();
            	break;
            // obj must be a Boolean, and it is written into the script call as the literal true or
            // false.
            case 67: {
                boolean isGreaterKitkat = (Boolean) msg.obj;
                Logger.d(TAG, "isGreaterKitkat:" + isGreaterKitkat);
                webView.loadUrl("javascript:ecWap.exchange.isGreaterKitkat(" + isGreaterKitkat + ")");
                Logger.d(TAG, "end js isGreaterKitkat");
                break;
            }
            // Share requested by the page. The JSON becomes shareEntity and is marked non-native,
            // so a successful share later runs the page's callback instead of the server
            // notification.
            case 68:
                try {
                    if (msg.obj != null) {
                    	shareEntity = ShareParse.getShareParse(msg.obj.toString());
                    	shareEntity.changeNative(false);
                    	openShare(shareEntity);
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "JSONException: " + e.toString());
                }
                break;
            // Looks up a stored count for the product id. -1 is the default meaning nothing is
            // stored, and then the page gets no reply.
            case 71: {
                Bundle bundle = msg.getData();
                String pid = bundle.getString("pid");
                int num = preferences.getInt(pid, -1);
                if (-1 != num) {
                    Utils.sendtoJs("true", String.valueOf(num), pid, webView);
                }
                break;
            }
            case 74:
                if (msg.getData() != null && msg.getData().getString("result") != null) {
                    updateCartNum(msg.getData().getString("result"));
                }
                break;
            case 75:
                if (msg.getData() != null && msg.getData().getString("result") != null) {
                    deleteCartItem(msg.getData().getString("result"));
                }
                break;
            case 78: {
            	Bundle eventData = msg.getData();
                if (eventData != null) {
                    String key = eventData.getString("key");
                    String value = eventData.getString("value");
                    HiAnalyticsControl.onEvent(context5, key, value);
                }
            	break;
            }
            // Page-driven confirm dialog: confirming runs the named function as a javascript: URL;
            // cancelling runs nothing.
            case 79: {
                Bundle jsParams = msg.getData();
                String jsTitle = jsParams.getString("title");
                final String jsName = jsParams.getString("js_name");
                final String jsContent = jsParams.getString("content");
                showJsConfirmDialog(jsContent, jsTitle, "javascript:" + jsName);
                break;
            }
            // Codes 80 and 83 push the fixed client version '195' into the page; 83 also passes
            // the platform build display string.
            case 80:
                webView.loadUrl("javascript:ecWap.setClientVersion ('195')");
                break;
            case 81:
                handleAlipayResult(msg);
                break;
            case 82:
                resetActionBar();
                setActionBarTitle(pageTitle);
                break;
            case 83: {
                String buildNumber = android.os.Build.DISPLAY;

                webView.loadUrl("javascript:ecWap.feedback.setClientVersionAndBuildNumber ('195','" + buildNumber
                    + "')");
                break;
            }
            // An empty HTML string opens nothing; otherwise Policy receives the HTML under the
            // "flag" extra.
            case 85: {
                String html = msg.obj.toString();
                if (!html.equals("")) {
                    Intent intent5 = new Intent();
                    intent5.setClass(context5, Policy.class);
                    intent5.putExtra("flag", html);
                    context5.startActivity(intent5);
                }
                break;
            }
            // The two codes differ in payload. 86 carries an URL-encoded order string that also
            // sets shareQuery. 122, from payByWechat, carries JSON that goes to payWithWechat as
            // its second argument.
            case 86:
            case 122:
                showPayDialog(msg);
                break;
            case 87:
                handlePayCallback(msg);
                break;
            // Stores the map that reportPayStatus reads (keys ORDER, PAY and UUID); until it is
            // set, pay results are logged but not reported.
            case 88:
                if (msg.obj != null) {
                    try {
                        payData = (HashMap<String, Object>) msg.obj;
                    } catch (Exception ex) {
                        Logger.e(TAG, "catched exception" + ex.toString());
                    }
                }
                break;
            // The cart query makes blocking HTTP calls, so it runs on the pool instead of this
            // main-thread handler.
            case 90:
            	JallevioThreadPool.submit(new Runnable () {
            		@Override
            		public void run() {
            			Logger.i(TAG, "handler msg QUERY_SHOPPING_CART");
                		queryAndGotoShoppingCart(false);
            		}
            	});
                break;
            case 92:
                if (definedDialog != null && definedDialog.isShowing()) {
                    definedDialog.dismiss();
                }
                break;
            // A one-stream SoundPool is created once and reused. The vibration pattern waits 500
            // ms, vibrates for 200 ms, and -1 means it does not repeat.
            case 98:
                if (soundPool == null) {
                    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                }
                Utils.startSoundPool(context5, R.raw.result, soundPool);
                vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(new long[]{500L, 200L}, -1);
                break;
            // Hands the pay result text to the page, re-enabling JavaScript first because onPause
            // may have turned it off while the payment screen was in front.
            case 101: {
                Logger.i(TAG, "支付回调");
                String payResultText = (String) msg.obj;
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("javascript:ecWap.setAfterPay('" + payResultText + "')");
                break;
            }
            // The TCS query needs READ_PHONE_STATE; without it the request goes to
            // onRequestPermissionsResult under REQUEST_CODE_QUERY_TCS.
            case 109:
                if (PermissionUtils.checkPermission(SinglePageActivity.this, Manifest.permission.READ_PHONE_STATE, REQUEST_CODE_QUERY_TCS)) {
                    queryTcsProducts();
                }
                break;
            case 114:
            	finish();
            	break;
            case 115:
                showPayResultDialog(context5, false, 87, handler);
                break;
            // Remembers an open address box for the back handler; a missing id leaves the previous
            // value in place.
            case 116: {
                Bundle bun = msg.getData();
                if (bun != null) {
                    String currentId = bun.getString("dialog_id");
                    if (currentId != null) {
                        dialogId = currentId;
                    }
                }
                break;
            }
            // Snapshot of the page's image selection. The small and large lists go to the album
            // the next time it opens, and the URI strings are parsed so cancelUploadCallback can
            // hand the same selection back on cancel.
            case 118: {
            	Bundle data = msg.getData();
                if (data != null) {
                	skuCode = data.getString("current_skucode");
                	String[] smallImgUris = data.getStringArray("selected_imgs");
                	String[] largeImgUris = data.getStringArray("selected_large_imgs");
                	selectedImgs = new ArrayList<String>(Arrays.asList(smallImgUris));
                	selectedLargeUris = new ArrayList<String>(Arrays.asList(largeImgUris));
                    String[] utis = data.getStringArray("selected_uris");
                    if (utis != null) {
                        int len = utis.length;
                        selectedUris = new Uri[len];
                        for (int i = 0; i < len; i++) {
                            selectedUris[i] = Uri.parse(utis[i]);
                        }
                    }
                }
            	break;
            }
            // Acts only for coupon launches: it clears the cache, refreshes, and finishes with
            // result code 1002.
            case 640:
            	if (couponStart) {
                    webView.clearCache(true);
                    CommonService.refresh();
                    setResult(1002);
                    finish();
                }
            	break;
            // Starts FansActivity only while FansActivity.isRunning is false and sets the flag
            // afterwards, so repeated alarm events do not stack copies. content and url are
            // Uri-encoded: score 5, content "good fit" and index 2 give
            // score=5&content=good%20fit&index=2&url=... .
            case 3001: {
                AlarmParamEntity entity = (AlarmParamEntity)msg.getData().getSerializable("entity");
                if (entity != null) {
                    Intent intent5 = new Intent(SinglePageActivity.this, FansActivity.class);
                    if (entity.isShowAlarm()) {
                        if (!FansActivity.isRunning) {
                            intent5.putExtra("url", "https://mw.shop.example/customer/order/evaluateViewPic");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("score=").append(entity.obtainScore() + "&");
                            stringBuilder.append("content=").append(Uri.encode(String.valueOf(entity.obtainContent())) + "&");
                            stringBuilder.append("index=").append(entity.obtainIndex() + "&");
                            stringBuilder.append("url=").append(Uri.encode(String.valueOf(entity.obtainUrl())));

                            Logger.i(TAG, "alarmEntity   " + stringBuilder.toString());
                            intent5.putExtra("alarm_paramers", stringBuilder.toString());
                            startActivity(intent5);
                            FansActivity.isRunning = true;
                        }
                    }
                }
                break;
            }
            // Posted one second after openBlankActivity to show the WebView again, after
            // loadWebViewUrl hid it for a password-check page.
            case 12321:
                webView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

	// Path for API 21 and later. The pending WebViewManager callback is answered once and then
	// cleared, with results or with null on cancel, so the page's file input can open a chooser
	// again. On evaluate pages the list comes from LocalAlbumActivity and is also sent to the page
	// with the SKU; other pages return the single picked Uri.
	private void handleUploadResult(int resultCode, Intent intent, boolean isEvaluate) {
        if (WebViewManager.mUploadFilePathUp5 != null) {
            if (Activity.RESULT_OK == resultCode) {

                Uri[] results = null;
                if (isEvaluate) {
                    ArrayList<Uri> uploadedList = (ArrayList<Uri>) intent.getSerializableExtra("uploaded_imgs");
                    results = new Uri[uploadedList.size()];
                    results = uploadedList.toArray(results);
                    sendUploadFilesToJs(results);
                } else {
                    results = new Uri[]{intent.getData()};
                }

                WebViewManager.mUploadFilePathUp5.onReceiveValue(results);
                handleUploadSelection(intent);
                WebViewManager.mUploadFilePathUp5 = null;
            } else {
                WebViewManager.mUploadFilePathUp5.onReceiveValue(null);
                WebViewManager.mUploadFilePathUp5 = null;
            }
        }
    }

    // Resolves a Uri to a file system path. No scheme or the file scheme uses the path part; a
    // content Uri reads the MediaStore DATA column of the first row. Any other scheme, a null Uri,
    // an empty cursor or a missing column gives null, and a returned cursor is closed in every
    // case.
    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = null;
        if (null != uri) {
            String scheme = uri.getScheme();
            if (null == scheme) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // content://...
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    // Decided from the URL the WebView is showing now, not from the url field; both the evaluate
    // and hasEvaluate paths count.
    private boolean isEvaluatePage() {
        String url = webView.getUrl();
        return !TextUtils.isEmpty(url) && (url.contains("customer/order/evaluate") || url.contains("customer/order/hasEvaluate"));
    }

    // On evaluate pages it copies the album's three result lists into the member lists, clearing
    // them first so an absent extra leaves an empty list, and sends all three to
    // ecWap.order.getLoadeImg. selectedImgs then points at uploadedPaths, so the next album launch
    // starts from the uploaded paths.
    private void handleUploadSelection(Intent intent) {
        if (isEvaluatePage()) {
            ArrayList<String> selectedSmallTmpImgs = (ArrayList<String>) intent.getSerializableExtra("selected_upload_small_imgs");
            ArrayList<String> selectedLargeTmpImgs = (ArrayList<String>) intent.getSerializableExtra("selected_upload_large_imgs");
            ArrayList<String> uploadedTmpPaths = (ArrayList<String>) intent.getSerializableExtra("uploaded_paths");

            selectedSmallImgs.clear();
            if (!Utils.isListEmpty(selectedSmallTmpImgs)) {
                selectedSmallImgs.addAll(selectedSmallTmpImgs);
            }

            selectedLargeImgs.clear();
            if (!Utils.isListEmpty(selectedLargeTmpImgs)) {
                selectedLargeImgs.addAll(selectedLargeTmpImgs);
            }

            uploadedPaths.clear();
            if (!Utils.isListEmpty(uploadedTmpPaths)) {
                uploadedPaths.addAll(uploadedTmpPaths);
            }
            if (null != selectedSmallImgs) {
                String[] uris = selectedSmallImgs.toArray(new String[selectedSmallImgs.size()]);
                String[] largeImgUris = selectedLargeImgs.toArray(new String[selectedLargeImgs.size()]);

                String[] paths = uploadedPaths.toArray(new String[uploadedPaths.size()]);
                selectedImgs = uploadedPaths;
                webView.loadUrl("javascript:ecWap.order.getLoadeImg('" + skuCode + "','" + Arrays.toString(uris) + "','"
                        + Arrays.toString(paths) + "','" + Arrays.toString(largeImgUris) + "')");
            }
        }

    }

    private void handleUploadResultLegacy(int resultCode, Intent intent, boolean isEvaluate) {
        if (WebViewManager.mUploadFilePathBelow5 != null) {
            if (Activity.RESULT_OK == resultCode) {

                Uri result = null;
                if (isEvaluate) {
                    ArrayList<Uri> uploadedList = (ArrayList<Uri>) intent.getSerializableExtra("uploaded_imgs");
                    if (!Utils.isListEmpty(uploadedList)) {
                        result = uploadedList.get(0);
                        sendUploadFilesToJs(new Uri[]{result});
                    }
                } else {
                    result = intent.getData();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String filePath = null;
                    if (result != null) {
                        if (result.toString().startsWith("content://")) {
                            filePath = getFilePathFromUri(context5, result);
                            if (!Utils.isEmpty(filePath)) {
                                result = Uri.parse("file:///" + filePath);
                            }
                        }
                    } else {
                        WebViewManager.mUploadFilePathBelow5.onReceiveValue(null);
                        WebViewManager.mUploadFilePathBelow5 = null;
                    }
                }

                if (WebViewManager.mUploadFilePathBelow5 != null) {
                    WebViewManager.mUploadFilePathBelow5.onReceiveValue(result);
                    handleUploadSelection(intent);
                }
            } else {
                WebViewManager.mUploadFilePathBelow5.onReceiveValue(null);
            }

            WebViewManager.mUploadFilePathBelow5 = null;
        }
    }

    // Moves step entries back in one call. Example: at index 5 with step 3, the title is taken
    // from entry 2 if it has one. If the WebView cannot move back 3, the cache is cleared and the
    // activity finishes toward home instead.
    private void goBackSteps(int step, WebBackForwardList mWebBackForwardList, boolean isBackHome) {
        int index = mWebBackForwardList.getCurrentIndex() - step;
        if (index > -1
                && mWebBackForwardList.getSize() > index
                && !TextUtils.isEmpty(mWebBackForwardList.getItemAtIndex(index).getTitle())) {
            pageTitle = mWebBackForwardList.getItemAtIndex(index).getTitle();
            setActionBarTitle(pageTitle);
        }
        Logger.i(TAG, "step = " + step
                + webView.canGoBackOrForward(-step));

        if (webView.canGoBackOrForward(-step)) {
            webView.goBackOrForward(-step);
        } else {
            webView.clearCache(true);
            CommonService.refresh();
            finishToHome(isBackHome);
        }
    }

    // On API 21 and later, the current selection and a cap of MAX_IMAGE_NUM go to the album. Older
    // versions get a cap of 1, matching the one-Uri callback in handleUploadResultLegacy.
    private void openLocalAlbum() {
        Intent intent = new Intent(this, LocalAlbumActivity.class);
        int maxCount = MAX_IMAGE_NUM;
        if (Constants.ANDROID_SDK_VERSION >= 21) {
            intent.putStringArrayListExtra("selected_imgs", selectedImgs);
            intent.putStringArrayListExtra("selected_large_imgs", selectedLargeUris);
        } else {
            maxCount = 1;
        }
        intent.putExtra("maxCount", maxCount);
        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    // Lets the user pick any openable image through the system chooser; the result arrives in
    // onActivityResult under REQUEST_SELECT_PICTURE.
    private void openFileChooser() {
        try {
            Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
            mIntent.addCategory(Intent.CATEGORY_OPENABLE);
            mIntent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(mIntent, "完成操作需要使用"), REQUEST_SELECT_PICTURE);
        } catch (Exception e) {
            Logger.e(TAG, "UPLOAD_FILE error : " + e);
        }
    }

    // Restores the default bar: back icon in the left slot, and the share slot visible only with a
    // stored share entity or on a product content page. It also ends the cancel-edit state.
    private void resetActionBar() {
        editNeedsCancel = false;
        this.actionBarView.setButtonVisibility(new int[] {-1, urlShareEntity == null && !detailPage ? View.GONE : View.VISIBLE});
        this.actionBarView.setImageResource(new int[] {R.drawable.back_button_selector, -1, -1, -1});
    }

    private boolean isOrderEvaluateList(String url) {
    	if (TextUtils.isEmpty(url)) {
    		return false;
    	} else {
    		return url.startsWith("https://mw.shop.example/customer/order/evaluateList?flag=");
    	}
    }

    // Brings the home activity to the front with CLEAR_TOP and finishes this one. msg.obj null or
    // true also sends TabShowEventEntity(18); false, used for the personal page in
    // handleBackToUrl, skips it; any other type is logged.
    private void backToJallevioHome(Message msg) {
        Intent intent = new Intent(context5, JallevioWapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        CommonService.refresh();
        try {
            if (msg.obj == null || ((Boolean) msg.obj) == true) {
                new TabShowEventEntity(18).sendToTarget();
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, "Handler obj can not cast to Boolean");
        }
        finish();
    }

    /**
     * notifyDialogCallback.
     * 
     * @param dialogNum dialog number
     */
    private void notifyDialogCallback(int dialogNum) {
        // Maps eventNum from showErrorDialog to the page module that opened the dialog: 0 cart, 1
        // order, 2 address; other numbers do nothing.
        switch (dialogNum) {
            case 0:
                if (null != webView) {
                    webView.loadUrl("javascript:ecWap.cart.showDialogCallback('" + dialogNum + "')");
                }
                break;
            case 1:
                if (null != webView) {
                    webView.loadUrl("javascript:ecWap.order.showDialogCallback('" + dialogNum + "')");
                }
                break;
            case 2:
                if (null != webView) {
                    webView.loadUrl("javascript:ecWap.address.showDialogCallback('" + dialogNum + "')");
                }
                break;
            default:
                break;
        }

    }

    // Hides the framework action bar and sets up the custom one. Its right slots get the share, ok
    // and contact images, and the share slot follows the entity stored for the launch URL. The
    // click listener maps each slot to an action. The ok slot is ignored while the bar's progress
    // indicator shows, so taps during a load do nothing.
    private void setupActionBar() {
        actionBar.hide();
        this.actionBarView.setTitle(getResources().getString(R.string.loading_title));
        urlShareEntity = SharedPerformanceManager.newInstance(SinglePageActivity.this).getShareEntityByUrl(url);
        this.actionBarView.setImageResource(new int[] {-1, R.drawable.share_actionbar_selector, R.drawable.ok_bg, R.drawable.ic_contact});
        updateActionBarButtons();
        this.actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                if (JallevioActionBar.ActionBarItem.RIGHT_BTN1 == item) {
                    if (detailPage) {
                        webView.loadUrl("javascript:share()");
                    } else if (urlShareEntity != null) {
                    	DialogFactory.showShare(SinglePageActivity.this, urlShareEntity);
                    }
                } else if (JallevioActionBar.ActionBarItem.LEFT_BTN == item) {
                    resetActionBar();
                    onReturnPressed(true);
                } else if (JallevioActionBar.ActionBarItem.RIGHT_BTN2 == item) {
                	if (!actionBarView.isProgressShowing()) {
                		resetActionBar();
                    	runJsForUrl(currentUrl);
                	}
                } else if (JallevioActionBar.ActionBarItem.RIGHT_BTN3 == item) {
                    resetActionBar();
                    // The contact page receives the current URL as its backto parameter;
                    // handleBackToUrl reads that parameter when back is pressed there.
                    openUrl("https://mw.shop.example/help/contactus?backto=" + currentUrl);
                }
            }
        });
    }

    // Chooses the page's submit or rule function by URL substring, and only the first match runs.
    // The evaluate-list case tests the WebView's own URL rather than the argument.
    private void runJsForUrl(String url) {
        if (!Utils.isEmpty(url)) {
            if (url.contains("address/add")) {
                webView.loadUrl("javascript:ecWap.address.add()");
            } else if (url.contains("/member/updateOrder")) {
                webView.loadUrl("javascript:ecWap.orderConfirm.submit()");
            } else if (url.contains("address/update")) {
                webView.loadUrl("javascript:ecWap.address.update()");
            } else if (isOrderEvaluateList(webView.getUrl())) {
            	webView.loadUrl("javascript:ecWap.order.evaluate.showRule()");
            }
        }

    }

    // Builds the views and configures the WebView. The handler is created before the WebView setup
    // and before openUrl, which posts message 15 to it. The page loads only if WebViewManager does
    // not claim the URL; a claimed URL just hides the retry layout.
    @SuppressLint({"HandlerLeak", "SetJavaScriptEnabled", "NewApi"})
    private void initViews() {
    	networkErrorView = (TextView)findViewById(R.id.honor_channel_network_error);
    	serverErrorView = (RelativeLayout)findViewById(R.id.honor_channel_server_error);
    	systemBusyText = (TextView)findViewById(R.id.system_busy);
    	tryAgainText = (TextView)findViewById(R.id.try_again_later);

        actionBarView = (JallevioWebActionBar) findViewById(R.id.actionbar);
        refreshText = (TextView) findViewById(R.id.refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        preferences = SharedPerformanceManager.newInstance(this);
        downloadManager = new DownloadManagerUtil(this);
        downloadManager.registerReceiver();
        refreshLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                webView.setVisibility(View.VISIBLE);
                // The retry tap reloads the original launch URL, not the last URL attempted.
                openUrl(originUrl);
            }
        });
        setupActionBar();
        definedDialog = new DefinedDialog(this, R.style.CustomDialog);
        definedDialog.setCancelable(false);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        createHandler();
        webView = (WebView)findViewById(R.id.singleWbView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        Utils.webviewTextZoomSetting(webView);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewManager(20, null, context5,
                webView).getWebViewClient());
        webView.setWebChromeClient(new WebViewManager(20, null, context5,
                webView).getWebChromeClient());
        webView.getSettings().setAppCacheEnabled(true);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 MiB (8 × 1024 × 1024).
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webView.getSettings().setCacheMode(
            WebSettings.LOAD_DEFAULT);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        WebviewCallBack callBack = new WebviewCallBack(this);
        // Page script sees these objects as window.jallevioAndroid and window.jallevioAndroidPay.
        // The second wraps this activity as an IPayJS, which reaches payByAlipay and payByWechat.
        webView.addJavascriptInterface(callBack, "jallevioAndroid");
        webView.addJavascriptInterface(new PayJsImpl(this), "jallevioAndroidPay");

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);

        // setAllowUniversalAccessFromFileURLs exists from Jelly Bean on. Older versions look it up
        // by reflection and only log when it is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method method = webView.getSettings().getClass()
                        .getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                Logger.e(TAG, e.toString());
            } catch (InvocationTargetException e) {
                Logger.e(TAG, e.toString());
            } catch (IllegalAccessException e) {
                Logger.e(TAG, e.toString());
            }
        }

        // The URL, name and type are stored before the storage permission check, so a grant in
        // onRequestPermissionsResult can start the same download. The page's slide script is
        // resumed whether or not the download started.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

                String suggestedMimeType = MimeTypeMap.getFileExtensionFromUrl(url);
                String suggestedFileName = URLUtil.guessFileName(url, contentDisposition,
                        suggestedMimeType);
                downloadUrl = url;
                downloadFileName = suggestedFileName;
                downloadMimeType = mimetype;

                Logger.i(TAG,
                        "download start --> url:" + url + " content:" + contentDisposition);

                if (PermissionUtils.checkPermission(SinglePageActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_DOWNLOAD_PERMISSION)) {
                    downloadManager.startDownload(url,
                            "/Download/com.jallevio.client/Invoice/", suggestedFileName, suggestedMimeType);
                }
                webView.loadUrl("javascript:ecWap.prodDetial.slide.resume()");
            }
        });
        Logger.i(TAG, "mUrl == " + url);
        webViewManager = new WebViewManager(20, null,
                context5, webView);
        if (webViewManager.allTimeShouldOverrideUrlLoading(webView, url)) {
            refreshLayout.setVisibility(View.GONE);
        } else {
            openUrl(url);
        }
    }

    // Replaces the static handler with one bound to this instance; called from initViews and from
    // every onResume.
    private void createHandler() {
        handler = new ActivityHandler(this);
    }

    private void openLogistics(String logisticsDetail) {
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra("logistics_detail", logisticsDetail);
        Logger.d(TAG, "logistics detail:" + logisticsDetail);
        startActivity(intent);
    }

    // Code 32 carries a two-item list, title then URL; any other size is ignored. The share entity
    // stored for that URL sets the share slot, and an evaluate-list page gets a help icon instead
    // of the default bar. updateTitleButtons then adjusts the bar by URL. The cart count script
    // runs on every such update, and privilege pages reinitialise their swiper.
    private void updateTitleAndShare(Message msg) {
        if (null != msg.obj) {
            ArrayList<String> titleList = new ArrayList<String>();
            titleList = (ArrayList<String>) msg.obj;
            if (null != titleList && 2 == titleList.size()) {
                pageTitle = titleList.get(0);
                currentUrl = titleList.get(1);
                SharedPerformanceManager spm = SharedPerformanceManager.newInstance(this);

                urlShareEntity = spm.getShareEntityByUrl(currentUrl);
                updateActionBarButtons();

                Logger.i(TAG, "INVALIDATEOPTIONSMENU handler title = " + pageTitle);
                if (!Utils.isEmpty(pageTitle)) {
                    if (isOrderEvaluateList(webView.getUrl())) {
                    	this.actionBarView.setImageResource(new int[] {R.drawable.back_button_selector, -1, R.drawable.ic_eval_help_nor, -1});
                    	this.actionBarView.setButtonVisibility(new int[] {-1, -1, 0, -1});
                    } else {
                    	resetActionBar();
                    }
                    updateTitleButtons();

                }
                if (null != webView) {
                    webView.loadUrl("javascript:ecWap.cartService.setCartNum()");
                    if (null != webView.getUrl() && webView.getUrl().contains("member/privilege")) {
                        webView.loadUrl("javascript:ecWap.privilege.swiperInit()");
                    }
                }
            }
        }

    }

    /**
     * updateActionBarButtons.
     */
    private void updateActionBarButtons() {
    	// Changes only the share slot, by the same rule as resetActionBar.
    	if (urlShareEntity == null && !detailPage) {
    		actionBarView.setButtonVisibility(new int[] {-1, View.GONE, -1, -1});
    	} else {
    		actionBarView.setButtonVisibility(new int[] {-1, View.VISIBLE, -1, -1});
    	}
    }

    // Handles code 15 on the main thread. The URL is stored in url and sets detailPage and
    // combInfoShown first. The two bundled error pages are never loaded: they switch to the native
    // network or server error views, end the loading state and hide the WebView. Any other URL
    // gets its cookies prepared, loads, and hides every error view.
    private void loadWebViewUrl(Message msg) {
        try {
            if (null != webView) {
                Bundle bundle = msg.getData();
                String temp = bundle.getString("url");

                Logger.i(TAG, "LOADWEBVIEW url = " + temp);
                url = temp;

                if (null != temp) {
                	detailPage = temp.contains("shop.example/content/detail?");
                    if (temp.contains("product/combInfo")) {
                        combInfoShown = true;
                    }
                    if (temp.equals("file:///android_asset/htmlResources/netError.html")) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.VISIBLE);
                        refreshText.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        serverErrorView.setVisibility(View.GONE);
                        CommonService.sendEndLoadMsg(20);
                    } else if (temp.equals("file:///android_asset/htmlResources/serverError.html")) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        serverErrorView.setVisibility(View.VISIBLE);
                        refreshText.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                        systemBusyText.setText(R.string.system_busy);
                        tryAgainText.setVisibility(View.VISIBLE);
                        CommonService.sendEndLoadMsg(20);
                    } else {
                        CookieSyncManager.createInstance(context5);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            cookieManager.setAcceptThirdPartyCookies(webView, true);
                        }

                        // oldCookie is read before the new cookies are written, so it reflects
                        // what the site had already stored.
                        String oldCookie = cookieManager.getCookie(temp);
                        cookieManager.setCookie(temp, "clientVersion=195;Path=/");
                        cookieManager.setCookie(temp, "clientVersion=195");
                        // A stored cartId is pushed to the shop domain. Otherwise one found in the
                        // site's cookies is saved. Example: oldCookie "a=1; cartId=xyz" splits at
                        // ';' into "a=1" and " cartId=xyz", which splits at '=' into " cartId" and
                        // "xyz", so "xyz" is stored. The loop stops at the first cookie containing
                        // cartId.
                        String oldCartId = preferences.getString("cartId", "");
                        String cartIdString = "cartId=" + oldCartId;
                        if (!oldCartId.isEmpty()) {
                            cookieManager.setCookie(".shop.example", cartIdString + ";Path=/");
                        } else {
                            if (!Utils.isEmpty(oldCookie)) {
                                String[] cookieArray = oldCookie.split(";");
                                for (String cookie : cookieArray) {
                                    if (cookie.contains("cartId")) {
                                        String[] array = cookie.split("=");
                                        if (array.length > 1) {
                                            if (Utils.isEmpty(oldCartId)) {
                                                preferences.saveString("cartId", array[1]);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Syncing pushes the cookies to storage before the load that needs them.
                        CookieSyncManager.getInstance().sync();
                        Logger.i(TAG, "LOADWEBVIEW wbView.loadUrl");
                        webView.loadUrl(temp);
                        // Password-check pages load hidden. openBlankActivity, reached from
                        // updateTitleButtons, shows them again one second later through code
                        // 12321.
                        if (temp.contains("gateway/checkpassword")) {
                            webView.setVisibility(View.INVISIBLE);
                        }
                        networkErrorView.setVisibility(View.GONE);
                        serverErrorView.setVisibility(View.GONE);
                        refreshText.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "load webview error : " + e);
        }
    }

    // At most one event dialog exists at a time: while one is showing, a new request is dropped.
    // Confirming clears eventDialog and calls notifyDialogCallback with eventNum; cancelling only
    // clears it.
    private void showErrorDialog(Message msg) {
        try {
            String title = msg.getData().getString("title");
            String message = msg.getData().getString("content");
            final int eventNum = msg.getData().getInt("eventNum");
            if (this != null) {
                if (eventDialog == null || !eventDialog.isShowing()) {
                    eventDialog =
                            DialogFactory.createConfirmDialog(context5, title, message, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    eventDialog.dismiss();
                                    eventDialog = null;
                                    notifyDialogCallback(eventNum);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    eventDialog.dismiss();
                                    eventDialog = null;
                                }
                            });
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "show dialog error : " + e);
        }
    }

    // Teardown used by onDestroy. It dismisses dialogs, recycles the bitmap, stops the shake
    // listener and releases the sound pool and vibrator, nulling each reference so a second call
    // finds nothing to release.
    private void dismissAllDialogs() {
        if (updateNumDialog != null && updateNumDialog.isShowing()) {
            updateNumDialog.dismiss();
        }
        if (eventDialog != null && eventDialog.isShowing()) {
            eventDialog.dismiss();
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        if (definedDialog != null) {
            definedDialog.dismiss();
        }
        if (shakeListener != null) {
            shakeListener.stop();
            shakeListener = null;
        }

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    // Quantity editor for cart and product-detail pages, read from the message data keys
    // productNum, pid, type, inventory, unitPrice and from. The total is count times unitPrice
    // with two decimals after a fixed prefix character, so 3 × 12.5 shows 37.50. The sure button
    // sends the count to the page module named by from; other from values only close the dialog.
    private void showUpdateNumDialog(Message msg) {
        try {
            if ((msg.getData()) != null) {
                productNum = msg.getData().getInt("productNum");
                productId = msg.getData().getInt("pid");
                productType = msg.getData().getString("type");
                inventory = msg.getData().getInt("inventory");
            }
            updateNumDialog = new Dialog(context5, R.style.Dialog);

            final DecimalFormat format = new DecimalFormat("0.00");
            final DecimalFormat productNumFormat = new DecimalFormat("##0");
            unitPrice = msg.getData().getDouble("unitPrice");
            source = msg.getData().getString("from");
            View view = LayoutInflater.from(context5).inflate(R.layout.update_num, null);
            if (!Utils.isUpEmui3()) {
                view.setBackgroundColor(getResources().getColor(R.color.white_ninty));
            }
            updateNumDialog.setContentView(view);
            plusButton = (Button) view.findViewById(R.id.plus);
            subtractButton = (Button) view.findViewById(R.id.subtraction);
            updateDialogTitle = (TextView) view.findViewById(R.id.updatenum_dialog_title);
            sureButton = (Button) view.findViewById(R.id.updatenum_dialog_sure_bt);
            cancelButton = (Button) view.findViewById(R.id.updatenum_dialog_cancel_bt);
            totalPriceView = (TextView) view.findViewById(R.id.total_price);
            numEdit = (EditText) view.findViewById(R.id.product_num_text);

            updateDialogTitle.setText(getResources().getString(R.string.changeNum));

            if (numEdit != null) {
                numEdit.setText(String.valueOf(productNumFormat.format(productNum)));
            }
            totalPriceView.setText("\uffe5" + format.format(productNum * unitPrice));
            if (numEdit != null && numEdit.getText() != null) {
                productCount = Integer.parseInt(numEdit.getText().toString());
            }

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subtractButton.setEnabled(true);
                    boolean plusEnabled = productCount <= inventory;
                    if (plusEnabled) {
                        productCount++;
                        numEdit.setText(String.valueOf(productNumFormat.format(productCount)));
                    } else {
                        plusButton.setEnabled(false);
                        ToastUtils.getInstance().showShortToast(
                            SinglePageActivity.this, R.string.over_limit);
                    }


                    totalPriceView.setText("\uffe5" + format.format(productCount * unitPrice));
                }
            });
            // Minus never goes below 1 and disables itself there; any press re-enables plus.
            subtractButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    plusButton.setEnabled(true);
                    boolean subtractionEnabled = productCount > 1;
                    if (subtractionEnabled) {
                        productCount--;
                    } else {
                        subtractButton.setEnabled(false);
                    }

                    numEdit.setText(String.valueOf(productNumFormat.format(productCount)));
                    totalPriceView.setText("\uffe5" + format.format(productCount * unitPrice));
                }
            });
            if (numEdit != null) {
                numEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!TextUtils.isEmpty(numEdit.getText().toString())) {
                            numEdit.setBackgroundResource(R.drawable.num);

                            if (Integer.parseInt(numEdit.getText().toString()) < 1) {
                                productCount = 1;
                                numEdit.setText(String.valueOf(1));
                            } else if (Integer.parseInt(numEdit.getText().toString()) > inventory) {
                                productCount = inventory;
                                numEdit.setText(String.valueOf(productNumFormat.format(inventory)));
                                ToastUtils.getInstance().showShortToast(
                                    SinglePageActivity.this,
                                    R.string.over_limit);
                                numEdit.setBackgroundResource(R.drawable.num_gray);
                            } else {
                                productCount = Integer.parseInt(numEdit.getText().toString());
                            }

                            if (numEdit.getText().toString().toCharArray().length > 3) {
                                numEdit.setText(String.valueOf(productNumFormat.format(productCount)));
                            }
                            totalPriceView.setText("\uffe5" + format.format(productCount * unitPrice));
                        } else {
                            numEdit.setBackgroundResource(R.drawable.num);
                            productCount = 1;
                            totalPriceView.setText("\uffe5" + format.format(productCount * unitPrice));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("cart".equals(source) && null != webView) {
                        webView.loadUrl("javascript:ecWap.cart.updatePrdNum('" + productId + "','" + productCount
                                + "','" + productType + "')");
                    } else if ("prodDetial".equals(source) && null != webView) {
                        webView.loadUrl("javascript:ecWap.prodDetial.updatePrdNum('" + productId + "','" + productCount
                                + "','" + productType + "')");
                    }
                    Message.obtain();

                    updateNumDialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    updateNumDialog.dismiss();
                }
            });
            updateNumDialog.show();
        } catch (Exception e) {
            Logger.e(TAG, "edit num error : " + e);
        }
    }

    // onActivityResult runs before onResume, so JavaScript, possibly disabled by onPause, is
    // turned back on before any javascript: call below. A null intent or a destroyed activity
    // still answers a pending file chooser through cancelUploadCallback. Request 2 reports a
    // finished share: a native share notifies the server with shareQuery on a pool thread,
    // otherwise the page's callback script runs.
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (null != webView) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        if (isReleased() || null == intent) {
            cancelUploadCallback();
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_PICTURE:
                if (Constants.ANDROID_SDK_VERSION >= 21) {
                    handleUploadResult(resultCode, intent, isEvaluatePage());
                } else {
                    handleUploadResultLegacy(resultCode, intent, isEvaluatePage());
                }
                break;
            case 2:
                if (Activity.RESULT_OK == resultCode) {
                    if (shareEntity.isNative()) {
                    	JallevioThreadPool.submit(new Runnable() {
                			
                			@Override
                			public void run() {
                				try {
          			          		String url = "https://mw.shop.example/store/home/shareHasGiftSuccessNotify.json" + shareQuery;
          			          		new HttpFetcher(url).fetch(SinglePageActivity.this, false);
                                } catch (IOException e) {
                                  Logger.e(TAG, "error e = " + e.toString());
                                }
                			}
                		});
                    } else {
                    	if (!Utils.isEmpty(shareEntity.obtainCallbackFunction())) {
                    		webView.loadUrl("javascript:" + shareEntity.obtainCallbackFunction());
                    		Logger.i(TAG, "其它支付返回微博分享成功" + shareEntity.obtainCallbackFunction());
                    	}
                    }
                }
                break;
            default:
                break;
        }
    }

    // Answers whichever file chooser callback is pending, the newer one first. On evaluate pages
    // the newer callback gets selectedUris, the page's last reported selection, which may be null.
    // Everywhere else it gets null. The answered callback is cleared.
    private void cancelUploadCallback() {
        if (null != WebViewManager.mUploadFilePathUp5) {
            if (isEvaluatePage()) {
                WebViewManager.mUploadFilePathUp5.onReceiveValue(selectedUris);
            } else {
                WebViewManager.mUploadFilePathUp5.onReceiveValue(null);
            }
            WebViewManager.mUploadFilePathUp5 = null;
        } else if (null != WebViewManager.mUploadFilePathBelow5) {
            WebViewManager.mUploadFilePathBelow5.onReceiveValue(null);
            WebViewManager.mUploadFilePathBelow5 = null;
        }
    }

    /**
     * onOptionsItemSelected.
     *
     * @param item MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item behaves like back without starting the home activity; other items go to
        // the superclass.
        boolean returnValue = true;
        if (android.R.id.home == item.getItemId()) {
            onReturnPressed(false);
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    // Sends the page-built query to the cart update endpoint on a pool thread. On HTTP 200 the
    // response body becomes the argument of ecWap.cartService.queryCartProductInfo and is handed,
    // with the handler, to Utils.loadUrlWithSameThread. Other statuses give the page no reply.
    public void updateCartNum(final String query) {
    	JallevioThreadPool.submit(new Runnable() {
    		
    		@Override
    		public void run() {
    			StringBuffer response = new StringBuffer();
                HashMap<String, String> map = new HashMap<String, String>();
                HttpClientUtils httpClientUtils = new HttpClientUtils();
                int status = httpClientUtils.service(SinglePageActivity.this, "GET", "https://cart.shop.example/cart/updateNum.json?" + query, null, null, response, map);
                if (200 == status) {
                    Utils.loadUrlWithSameThread("javascript:ecWap.cartService.queryCartProductInfo(" + response.toString() + ");", handler);
                }
    		}
    		
    	});
    }
    
    // Loads the TCS product list page with the device IMEI in the query; both callers obtain
    // READ_PHONE_STATE first.
    private void queryTcsProducts(){
        String iMEI = Utils.getIMEI(this);
        String url = "https://mw.shop.example/member/queryTcsProductList?iMei=" + iMEI;
        webView.loadUrl(url);
    }
    
    // Shows one share sheet at a time. Its extra button opens the member order page through code 3
    // when the share is native, and the sheet is dismissed in either case.
    private void showShareDialog(final ShareEntity entity) {
    	if (shareEntityDialog == null || !shareEntityDialog.isShowing()) {
    		shareEntityDialog = new ShareDialog(SinglePageActivity.this, entity, 2, false, false, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (entity.isNative()) {
						UIUtils.sendMessageWithData(handler, 3, 0, "https://mw.shop.example/member/order/", null);
					}
					 if (shareEntityDialog != null && shareEntityDialog.isShowing()) {
						 shareEntityDialog.dismiss();
	                	}
				}
			});
    		shareEntityDialog.show();
    	}
    }

    // Entry point for page loads. A product detail URL goes to ProductDetailActivity instead.
    // Otherwise an offline device gets the bundled net-error page, a loading message is sent, code
    // 15 is posted for loadWebViewUrl, and the URL is recorded with Utils.pushWebViewUrl. context5
    // falls back to the application context, and any exception, such as a null handler after
    // onDestroy, is only logged.
    public void openUrl(String url) {
        try {
            if (context5 == null) {
                context5 = JallevioApplication.getInstance();
            }
            boolean openDetailResult = openProductDetail(url, context5);
            if (!openDetailResult) {
                String temp = url;
                if (!Utils.isNetworkConnected(context5)) {
                    Logger.i(TAG + "    loadUrl   ", "NET_ERROR_URL");
                    temp = "file:///android_asset/htmlResources/netError.html";
                }
                CommonService.sendLoadingMsg(20);
                Logger.i(TAG, temp);
                Message msg = new Message();
                msg.what = 15;
                Bundle bundle = new Bundle();
                bundle.putString("url", temp);
                msg.setData(bundle);
                handler.sendMessage(msg);
                Utils.pushWebViewUrl(20, temp);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception : " + e.toString());
        }
    }

    // Called from page script through the bridge on the WebView's bridge thread, not the main
    // thread. The JSON order sets shareQuery first. PayLogic.pay then gets the order info as its
    // fourth argument, whereas payWithAlipay passes it as the third.
    @Override
    @JavascriptInterface
    public void payByAlipay(String orderInfo) {
    	parseOrderInfo(orderInfo);
        PayLogic.pay(this, handler, null, orderInfo);
    }

    // Also a bridge-thread call. It only posts code 122, so the waiting dialog and the payment
    // start on the main thread in showPayDialog.
    @Override
    @JavascriptInterface
    public void payByWechat(String orderInfo) {
    	parseOrderInfo(orderInfo);
        Message msg = Message.obtain();
        msg.what = 122;
        msg.obj = orderInfo;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    // Expects JSON with order_code and uid: {"order_code":"A1","uid":"7"} gives
    // ?orderCodeList=A1&userId=7. A missing key or invalid JSON is logged and leaves shareQuery
    // unchanged.
    private void parseOrderInfo(String orderInfoStr) {
		try {
			JSONObject orderInfo = new JSONObject(orderInfoStr);
			StringBuilder builder = new StringBuilder();
			builder.append("?orderCodeList=").append(orderInfo.getString("order_code"))
					.append("&userId=").append(orderInfo.getString("uid"));
			shareQuery = builder.toString();
		} catch (JSONException e) {
			Logger.e(TAG, "getShareInfo JSONException = " + e.toString());
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = true;
        // Back is always consumed and sent to onReturnPressed with isBackHome true, so the
        // platform never finishes the activity by itself; the page title is also sent to
        // analytics.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            onReturnPressed(true);
            Logger.i(TAG, "title = " + pageTitle);
            HiAnalyticsControl.onEvent(context5, "loadpage events", pageTitle);
        } else {
            state = super.onKeyDown(keyCode, event);
        }
        return state;
    }

    // Back decision chain, in order: a backto parameter on the current page, an open address box,
    // the special cases in handleBackNavigation, then history navigation. Before the special
    // cases, the previous history entry sets lastUrl and detailPage. Utils.goBackStep chooses how
    // many entries to move: 1 uses goBackWithHistory, anything else goBackSteps. Any exception
    // refreshes and finishes toward home.
    private void onReturnPressed(boolean isBackHome) {
        Logger.i(TAG, "onReturn return");
        try {
        	if (editNeedsCancel) {
        		resetActionBar();
        	}
            if (null == webView) {
                Logger.e(TAG, "null == wbView");
                CommonService.refresh();
                finishToHome(isBackHome);
            } else {
                String lastUrl = null;
                Logger.i(TAG, "onReturn111");
                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                if (null == mWebBackForwardList) {
                    finishToHome(isBackHome);
                } else {
                    String url = mWebBackForwardList.getCurrentItem().getUrl();
                    if (handleBackToUrl(url)) {
                        Logger.i(TAG, "url has backto");
                    } else if (!TextUtils.equals("0", dialogId)) {
                        closeAddressBox();
                    } else {
                        if (mWebBackForwardList.getCurrentIndex() > 0) {
                            lastUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                            Logger.i(TAG, "lastUrl:" + lastUrl);
                            detailPage = !TextUtils.isEmpty(lastUrl) && lastUrl.contains("shop.example/content/detail?");
                            updateActionBarButtons();
                        }
                        if (handleBackNavigation(lastUrl, isBackHome)) {
                            Logger.i(TAG, "onReturn3");
                        } else {
                        	boolean setPageTitleResult = mWebBackForwardList.getCurrentIndex() > 0
                                    && !TextUtils.isEmpty(mWebBackForwardList.getItemAtIndex(
                                    mWebBackForwardList.getCurrentIndex() - 1).getTitle());
                        	if(setPageTitleResult) {
                            	pageTitle = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getTitle();
                            	setActionBarTitle(pageTitle);
                            }
                            int step = Utils.goBackStep(mWebBackForwardList);
                            Logger.i(TAG, "step = " + step);
                            if (1 != step) {
                                goBackSteps(step, mWebBackForwardList, isBackHome);
                            } else {
                                goBackWithHistory(lastUrl, mWebBackForwardList);
                            }
                            boolean orderEvaluateResult = !TextUtils.isEmpty(lastUrl) && isOrderEvaluateList(lastUrl);
                            if (orderEvaluateResult) {
                                this.actionBarView.setImageResource(new int[] {R.drawable.back_button_selector, -1, R.drawable.ic_eval_help_nor, -1});
                                this.actionBarView.setButtonVisibility(new int[] {-1, -1, 0, -1});
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            Logger.d(TAG, "onReturn fail");
            CommonService.refresh();
            finishToHome(isBackHome);
        }
    }

    // Returns true when it finished or redirected the activity. It checks, in order, a fixed page
    // title, FilterUtil's home and mine rules on the WebView title (home sends tab event 18, mine
    // 19), and the bundled server-error page; otherwise handleUrlNavigation decides. A null title
    // is passed to FilterUtil as "".
    private boolean handleBackNavigation(String lastUrl, boolean isBackHome) {
    	String webviewTitle = webView.getTitle();
        Logger.e(TAG, "webviewTitle = " + webviewTitle + "," + pageTitle);
        if (null != pageTitle && pageTitle.equals("\u534e\u4e3a\u5e10\u53f7")) {
            webView.clearCache(true);
            CommonService.refresh();
            finishToHome(isBackHome);
        } else if (FilterUtil.isBackToHome((webviewTitle == null) ? "" : webviewTitle)) {
            webView.clearCache(true);
            Intent intent = new Intent(context5, JallevioWapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            CommonService.refresh();
            new TabShowEventEntity(18).sendToTarget();
            finish();
        } else if (FilterUtil.isBackToMine((webviewTitle == null) ? "" : webviewTitle, lastUrl)) {
            Logger.e(TAG, "isBackToMine");
            webView.clearCache(true);
            Intent intent = new Intent(context5, JallevioWapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            new TabShowEventEntity(19).sendToTarget();
            finish();
        } else if (null != webView.getUrl() && webView.getUrl().equals("file:///android_asset/htmlResources/serverError.html")) {
            webView.clearCache(true);
            CommonService.refresh();
            finishToHome(isBackHome);
        } else {
            return handleUrlNavigation(lastUrl, isBackHome);
        }
        return true;
    }
    
    // If the previous URL is an order creation or pay page and the current URL is one of two
    // payment cashier pages, the activity closes to home with tab event 18. Otherwise it finishes
    // when the previous URL has backto and contains the current URL, or when the title equals a
    // fixed string; failing both, goBackOrFinish decides. A false result leaves history navigation
    // to the caller.
    private boolean handleUrlNavigation(String lastUrl, boolean isBackHome) {
    	boolean urlHandled = false;
    	boolean needClose = null != lastUrl && (lastUrl.contains("/order/create")
                || lastUrl.contains("order/priority/create") || lastUrl.contains("/member/gotoPay?orderCode"));
		if(needClose) {
			if(null != webView.getUrl() && (webView.getUrl().contains("mclient.alipay.com/service/rest.htm")
					|| webView.getUrl().contains("wappaygw.alipay.com/cashier/wapcashier"))) {
				Logger.d(TAG, "should close");
				webView.clearCache(true);
				CommonService.refresh();
				new TabShowEventEntity(18).sendToTarget();
				finishToHome(isBackHome);
				urlHandled = true;
			}
		} else {
			boolean backToResult = null != lastUrl && null != webView.getUrl() && lastUrl.contains("backto") && lastUrl.contains(webView.getUrl()) ;
			if(backToResult) {
				webView.clearCache(true);
				CommonService.refresh();
				finishToHome(isBackHome);
				urlHandled = true;
			} else if(null != pageTitle && pageTitle.equals("订单支付成功")) {
				webView.clearCache(true);
				CommonService.refresh();
				finishToHome(isBackHome);
				urlHandled = true;
			} else {
				urlHandled = goBackOrFinish(lastUrl, isBackHome);
			}
		}
		return urlHandled;
    }
    
    private boolean goBackOrFinish(String lastUrl, boolean isBackHome) {
    	// Acts only when the WebView has no history to go back to. If the home activity has no
    	// current context and the app was not started from a product, it starts home without
    	// flags. An online launch starts home with CLEAR_TOP, and any other case uses
    	// finishToHome. Returns false, doing nothing, while the WebView can still go back.
    	if (!webView.canGoBack()) {
    		webView.clearCache(true);
            CommonService.refresh();
            if (null == JallevioWapActivity.currentContext && !Constants.isStartAppFromProduct()) {
                Intent intent = new Intent(context5, JallevioWapActivity.class);
                startActivity(intent);
                finish();
            } else if (onlineStart) {
                Intent intent = new Intent(context5, JallevioWapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finishToHome(isBackHome);
            }
            return true;
    	} else {
    		return false;
    	}
    }
    
    // Handles a current URL containing "backto". A system-message launch on the tab page finishes
    // at once. Otherwise the decoded target is either claimed by WebViewManager or opened with
    // openUrl. A claimed target that FilterUtil assigns to 72 finishes with result 1002; the home
    // and personal pages route through backToJallevioHome. Returns true when it acted.
    private boolean handleBackToUrl(String url) {
        try {
            if (url.contains("backto")) {
                Uri uriSplit = Uri.parse(url);
                String backtoUrl = uriSplit.getQueryParameter("backto");
                Logger.i(TAG, "-----backToUrl-" + backtoUrl);
                String aeasyURL = url.substring(0, url.indexOf("backto"));
                Logger.i(TAG, "-----aeasyURL-" + aeasyURL);
                if (systemMessageOpen && aeasyURL.contains("https://aeasy.shop.example/index.html?tab=")) {
                    finish();
                    return true;
                } else {
                    // getQueryParameter already decodes once, so this second decode covers a value
                    // encoded twice. A URL that contains "backto" without such a parameter yields
                    // null here, which throws into the catch and returns false.
                    backtoUrl = URLDecoder.decode(backtoUrl, "utf-8");
                    if (TextUtils.isEmpty(backtoUrl) || webView == null || webViewManager == null) {
                        return false;
                    }

                    if (webViewManager.allTimeShouldOverrideUrlLoading(webView, backtoUrl)) {
                        if (72 == FilterUtil.showInWhichActivity(backtoUrl)) {
                            webView.clearCache(true);
                            CommonService.refresh();
                            setResult(1002);
                            finish();
                            return true;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setVisibility(View.GONE);
                        }
                        // A trailing slash is appended before comparing, so home and personal URLs
                        // match with or without it. Other claimed URLs just return true.
                        if (!backtoUrl.endsWith("/")) {
                            backtoUrl += "/";
                        }
                        if (backtoUrl.equals("https://mw.shop.example/")) {
                            Logger.i(TAG, "return 1" + backtoUrl);
                            backToJallevioHome(Message.obtain());
                        } else if (backtoUrl.equals("https://mw.shop.example/personal/")) {
                            Logger.i(TAG, "return 2" + backtoUrl);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.obj = false;
                            backToJallevioHome(msg);
                        }
                        return true;
                    } else {
                        openUrl(backtoUrl);
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, "backToUrl Exception = " + e.toString());
        }
        return false;
    }

    private void closeAddressBox() {
        // Passes the box id to the page, then resets dialogId to "0" so the next back press
        // navigates normally.
        webView.loadUrl("javascript:ecWap.address.closeBox('" + dialogId + "')");
        dialogId = "0";
    }

    private void finishToHome(boolean isBackHome) {
        // When back from the bar or the key leaves this activity as the task root, home is started
        // first so the user lands in the app rather than leaving it. The cache is cleared before
        // finishing.
        if (isBackHome && isTaskRoot()) {
            Logger.e(TAG, "backToHomeByActionBar");
            Intent intent2 = new Intent(context5, JallevioWapActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        }
        if (null != webView) {
            webView.clearCache(true);
        }
        finish();
    }

    private void goBackWithHistory(String lastUrl, WebBackForwardList mWebBackForwardList) {
		// Entered when the previous page is a device confirm or TCS query page, or when both the
		// previous and current pages are the cart. Trace with entry i-1 the cart and i-2 a page A:
		// b=1 reads i-1 (cart), b=2 reads i-1 again, b=3 reads i-2 (A) and the loop stops, so
		// goBackOrForward(-2) lands on A.
		boolean needGoBackNWithHistory = null != lastUrl
                && (lastUrl.contains("tcs/device/confirm")
                || (lastUrl.contains("order/shoppingCart") && webView.getUrl().contains("order/shoppingCart"))
                || lastUrl.contains("tcs/query"));
        if (needGoBackNWithHistory) {
            lastUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
            int b = 1;
            // skip the device confirm, tcs query and shopping cart pages in the history
            while (lastUrl.contains("tcs/device/confirm") || lastUrl.contains("tcs/query") || lastUrl.contains("order/shoppingCart")) {
            	lastUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - b).getUrl();
            	b++;
            }
            webView.goBackOrForward(-b + 1);
        } else {
        	if (webView.canGoBack()) {
            	// Before a plain goBack to a storefront page, the bar is prepared for that page:
            	// product pages show share (if stored) and contact, other storefront pages get the
            	// default bar.
            	if (!Utils.isEmpty(lastUrl) && lastUrl.startsWith("https://aeasy.shop.example/")) {
        			if (lastUrl.startsWith("https://aeasy.shop.example/product.html")) {
        				actionBarView.setButtonVisibility(new int[]{-1,
        	                    urlShareEntity == null ? View.GONE : View.VISIBLE, View.GONE, View.VISIBLE});
        			} else {
        				resetActionBar();
        			}
        		}
        		webView.goBack();
            }
        }
    }
    

    private void payWithWechat(String payInfo, String payPicJson) {
        // Shows a toast when WXAPIFactory reports that the app is not installed. Otherwise a new
        // WXPayLogic starts the payment with whichever of payInfo or payPicJson the caller filled.
        if (!WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
            ToastUtils.getInstance().showShortToast(
                SinglePageActivity.this,
                R.string.weixin_not_installed);
        } else {
            wxPayLogic = new WXPayLogic();
            wxPayLogic.wxPay(payInfo, this, payPicJson);

        }

    }

    private void payWithAlipay(String orderInfo) {
        // The order info goes in PayLogic.pay's third argument, unlike payByAlipay, which uses the
        // fourth.
        PayLogic.pay(this, handler, orderInfo, null);
    }

    private void openShare(ShareEntity entity) {
    	showShareDialog(entity);
    }

    private void startShakeListener() {
        // Runs only when the launch URL equals the stored SHAKE_URL and SHAKE_FLAG is true.
        // onPause stops and clears the listener, so a resume normally builds a new ShakeListener,
        // and the restart branch applies only if one still exists.
        if (!Utils.isEmpty(originUrl) && originUrl.equals(SharedPerformanceManager.newInstance(this).getString("SHAKE_URL", ""))) {
            if (SharedPerformanceManager.newInstance(this).getBoolean("SHAKE_FLAG", false)) {
                if (shakeListener == null) {
                    shakeListener = new ShakeListener(context5, 6);
                } else {
                    shakeListener.startSensor();
                }
            }
        }
    }

    private void handleContactUs(Message msg) {
        // Dials tel: links with ACTION_DIAL, which needs no call permission. For mailto: links,
        // the part after the first ':' becomes the single recipient, so "mailto:name" addresses
        // "name". The later setAction replaces ACTION_SEND with ACTION_SENDTO, and if no mail app
        // exists a toast is shown.
        try {
            contactUrl = msg.getData().getString("url");
            if (contactUrl != null) {
                if (contactUrl.startsWith("tel:")) {
                    Intent intent5 = new Intent(Intent.ACTION_DIAL, Uri.parse(contactUrl));
                    startActivity(intent5);
                } else if (contactUrl.startsWith("mailto:")) {
                    String[] mailArray = contactUrl.split(":");
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_SEND);
                    it.setType("text/plain");
                    it.setAction(Intent.ACTION_SENDTO);
                    it.putExtra(Intent.EXTRA_EMAIL, new String[] {mailArray[1]});
                    it.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.from_jallevio_client));
                    it.setData(Uri.parse("mailto:"));
                    try {
                        startActivity(Intent.createChooser(it,
                                getResources().getString(R.string.share_email_chooser_title)));
                    } catch (ActivityNotFoundException exception) {
                        ToastUtils.getInstance().showLongToast(
                            SinglePageActivity.this,
                            R.string.software_not_found);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "CONTACT_US_EVENT error : " + e);
        }
    }

    /**
     * showDialog.
     */

    private void showJsConfirmDialog(String message, String title, final String js) {
        // Keeps the dialog in confirmDialog so dismissAllDialogs can close it. Confirming runs js;
        // both buttons dismiss the dialog and clear the field. An empty title falls back to the
        // tips string.
        try {
        	title = TextUtils.isEmpty(title) ? getResources().getString(R.string.tips) : title;
            confirmDialog =
                    DialogFactory.createConfirmDialog(context5, title, message, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            webView.loadUrl(js);
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        }
                    });
        } catch (Exception e) {
            Logger.e(TAG, "showDialog is :" + e);
        }
    }

    /**
     * onekeyPurchase.
     */
    private void onekeyPurchase() {
        // Needs READ_PHONE_STATE under request 34. With it, the confirm dialog embeds the IMEI in
        // the purchase script; without it, handleImeiPermission shows the same dialog after a
        // grant.
        try {
            if (PermissionUtils.checkPermission(SinglePageActivity.this,
                    Manifest.permission.READ_PHONE_STATE, 34)) {
                String imei = Utils.getIMEI(SinglePageActivity.this);
                if (null != webView) {
                	showJsConfirmDialog(getResources().getString(R.string.get_imei_tips),
                            getResources().getString(R.string.tips), "javascript:ecWap.cart.oneKeyPurchase('" + imei + "')");
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "EVENT_ONEKEY_PURCHASE error : " + e);
        }
    }

    private void updateTitleButtons() {
        // Adjusts the bar by currentUrl. Order-edit pages get a cancel button on newer EMUI
        // versions and set editNeedsCancel; storefront product pages show contact; order, invoice
        // and address pages get the default bar. Password-check and payment-callback pages also
        // toggle passwordCheck and pass through BlankActivity, so onResume applies the matching
        // FLAG_SECURE state on return.
        if (!Utils.isEmpty(currentUrl)) {
            if (currentUrl.contains("member/updateOrder")) {
                if (Utils.isUpEmui3()) {// emui3.0+
                	editNeedsCancel = true;
                	this.actionBarView.setImageResource(new int[] {R.drawable.cancel_bg, -1, -1, -1});
                	this.actionBarView.setButtonVisibility(new int[] {0, urlShareEntity == null ? View.GONE : View.VISIBLE, 0, -1});
                } else {
                	resetActionBar();
                }
                this.actionBarView.setTitle(pageTitle);
            } else if (currentUrl.startsWith("https://aeasy.shop.example/")) {
        		if (currentUrl.startsWith("https://aeasy.shop.example/product.html")) {
        			this.actionBarView.setButtonVisibility(new int[]{-1,
        	                    urlShareEntity == null ? View.GONE : View.VISIBLE, View.GONE, View.VISIBLE});
        		} else {
        			resetActionBar();
        		}
        		setActionBarTitle(pageTitle);
        	} else if (currentUrl.contains("order/invoice") || currentUrl.contains("member/order") || currentUrl.contains("address/select") || currentUrl.contains("order/confirm")) {
        		resetActionBar();
        		setActionBarTitle(pageTitle);
        	} else {
        		setActionBarTitle(pageTitle);
            }
            if (currentUrl.contains("gateway/checkpassword")) {
                passwordCheck = true;
                openBlankActivity();
            } else if (currentUrl.contains("payment/callback")) {
                passwordCheck = false;
                openBlankActivity();
            }
        }
    }

    public void setActionBarTitle(final String title) {
        this.actionBarView.setTitle(title);
    }

    private void handleLoginCallback() {
    	// If need_delay is stored, it is cleared and code 30 is re-posted after 800 ms, so the
    	// login runs on the second pass; otherwise LoginManager logs in right away.
    	try {
    		boolean needDelay = SharedPerformanceManager.newInstance(this).getBoolean("need_delay",
        			false);
        	Logger.d(TAG, "needDelay:" + needDelay);
        	if (!needDelay) {
        		LoginManager loginManager = new LoginManager(context5, webView,
                        20, 20);
                loginManager.login();
        	} else {
        		SharedPerformanceManager.newInstance(this).saveBoolean("need_delay", false);
                handler.sendEmptyMessageDelayed(30, 800L);
        	}
    	} catch (Exception e) {
    		Logger.e(TAG, "LOGIN_CALLBACK error : " + e);
    	}
    }

    public void deleteCartItem(final String query) {
    	// Same flow as updateCartNum against the cart delete endpoint: HTTP 200 passes the
    	// response to ecWap.cartService.queryCartProductInfo, and any other status sends nothing.
    	JallevioThreadPool.submit(new Runnable() {
    		
    		@Override
    		public void run() {
    			StringBuffer response = new StringBuffer();
    			HashMap<String, String> map = new HashMap<String, String>();
    			HttpClientUtils httpClientUtils = new HttpClientUtils();
    			int status = httpClientUtils.service(SinglePageActivity.this, "GET", "https://cart.shop.example/cart/del.json?" + query, null, null, response, map);
    			if (200 == status) {
    				Utils.loadUrlWithSameThread("javascript:ecWap.cartService.queryCartProductInfo(" + response.toString() + ");", handler);
    			}
    		}
    	});
    }

    // Blocking, so both callers run it on the pool. The cart JSON is fetched, then sent as
    // cartPrdInfo to the filter endpoint. The filtered JSON either opens the cart page as its json
    // parameter or is injected into the current page. A non-200 status or non-JSON body at either
    // step posts code 4, which shows the blocking view only on the cart page.
    private void queryAndGotoShoppingCart(boolean openCartPage) {
        Logger.i(TAG, " come in queryAndGotoShoppingCart");
        StringBuffer response = new StringBuffer();
        HashMap<String, String> requestHeadMap = new HashMap<String, String>();
        HttpClientUtils httpClient = new HttpClientUtils();
        if (200 == httpClient.service(this, "GET", "https://cart.shop.example/newcart/shoppingCart.json", null, null,
                response, requestHeadMap)) {
            Logger.i(TAG, "response = " + response.toString());
            if (!Utils.isJsonResponse(response.toString())) {
                if (handler != null) {
                    handler.sendEmptyMessage(4);
                }
            } else {
                Map<String, String> cartParams = new HashMap<String, String>();
                cartParams.put("cartPrdInfo", response.toString());
                StringBuffer prdInfoResponse = new StringBuffer();
                if (200 == httpClient.service(this, "GET",
                        Utils.makeUrl("https://mw.shop.example/shoppingCart/filterPrd.json", cartParams), null, null,
                        prdInfoResponse, requestHeadMap)) {
                    Logger.i(TAG, "responsePrdInfo = " + prdInfoResponse.toString());
                    if (!Utils.isJsonResponse(prdInfoResponse.toString())) {
                        if (handler != null) {
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("json", prdInfoResponse.toString());
                        if (openCartPage) {
                            openUrl(Utils.makeUrl("https://mw.shop.example/order/shoppingCart", params));
                        } else {
                            Utils.loadUrlWithSameThread("javascript:ecWap.cartService.queryCartProductInfo("
                                    + prdInfoResponse.toString() + ");", handler);
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(4);
                    }
                    Logger.i(TAG, "response code ! = 200 = ");
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(4);
            }
            Logger.i(TAG, " SHOPPING_CART_QUERY response code ! = 200 = ");
        }
    }
    
    private void dismissShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }
    
    public boolean isReleased() {
    	// True before onCreate assigns context5 and after onDestroy clears it.
    	return null == context5;
    }

    /**
     * onPause.
     */
    @Override
    public void onPause() {
        // While paused, JavaScript is switched off except on pages matching the substring list,
        // such as payment, feedback and order pages. webView.onPause pauses this WebView.
        // pauseTimers, used only for the listed sale hosts, pauses timers for every WebView in the
        // process. The quantity and event dialogs and the shake listener are dropped.
        try {
            if (null != webView) {
                String url = webView.getUrl();
                Logger.i(TAG, " onPause url : " + url);
                if (url != null && !url.contains("alipay.com") && !url.contains("feedback")
                    && !url.contains("/member/exchange/supplyInfo") && !url.contains("robotim.shop.example")
                    && !url.contains("invite/bank") && !url.contains("gotoPay") && !url.contains("wapBindMobileAccount")
                    && !url.contains("member/order?clientVersion") && !url.contains("customer/product/evaluateList")
                    && !url.contains("address/manager") && !url.contains("member/order?dataType=3&clientVersion")
                    && !url.contains("member/order?dataType=4&clientVersion") && !url.contains("rma/orderList")
                    && !url.contains("android_asset/www/index.html") && !url.contains("member/zm/")
                    && !url.contains("aeasy.test.shop.example") && !url.contains("customer/order/evaluateList") 
                    && !url.contains("myInviteCode?clientVersion") && !url.contains("priority?userId")
                    && !url.contains("aeasy.shop.example") && !url.contains("payment/callback")
                    && !url.contains("member/updateOrder")) {
                    webView.getSettings().setJavaScriptEnabled(false);
                }

                webView.onPause();
                if (url != null && (url.contains("asale.shop.example") || url.contains("abuy.shop.example") || url.contains("asale.test.shop.example") || url.contains("abuy.test.shop.example"))) {
                    webView.pauseTimers();
                }
            }
            boolean dismissStateUpdateNumDialog = null != updateNumDialog && updateNumDialog.isShowing();
            if (dismissStateUpdateNumDialog) {
                updateNumDialog.dismiss();
            }
            boolean dismissStateEventDialog = null != eventDialog && eventDialog.isShowing();
            if (dismissStateEventDialog) {
                eventDialog.dismiss();
            }
            if (shakeListener != null) {
                shakeListener.stop();
                shakeListener = null;
            }
            Logger.i(TAG, "onPase.....");
        } catch (Exception e) {
            Logger.e(TAG, "onPause error : " + e);
        }

        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    /**
     * onResume.
     */
    @Override
    public void onResume() {
        // FLAG_SECURE follows passwordCheck, keeping password-check pages out of screenshots and
        // the recents preview. The handler is recreated so the static field points at this
        // instance again. JavaScript and timers are restored to undo onPause, and a cart page is
        // queried again on a pool thread so its content is refreshed.
        if (passwordCheck) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        createHandler();
        // hide soft keyboard
        View viewFocus = this.getWindow().peekDecorView();
        if (null != viewFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        try {
            if (null != webView) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.onResume();
                webView.resumeTimers();
                webView.loadUrl("javascript:ecWap.prodDetial.slide.resume()");
                if (null != webView.getUrl()
                        && webView.getUrl().contains("https://mw.shop.example/order/shoppingCart")) {
                	JallevioThreadPool.submit(new Runnable () {
                		@Override
                		public void run() {
                			queryAndGotoShoppingCart(false);
                		}
                	});
                }
                if (null != webView.getUrl() && webView.getUrl().contains("member/privilege")) {
                    webView.loadUrl("javascript:ecWap.privilege.swiperInit()");
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, "onResume error : " + e);
        }

        startShakeListener();
        checkMySettingLogin();
        super.onResume();
        HiAnalyticsControl.onResume(this);
    }

    /**
     * onNewIntent.
     * 
     * @param intent Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the running activity for a new URL. url, originUrl, onlineStart and detailPage
        // are replaced, and the load goes through openUrl, which may instead divert a product
        // detail URL to ProductDetailActivity.
        Logger.d(TAG, "onNewIntent");
        url = intent.getStringExtra("url");
        onlineStart = intent.getBooleanExtra("onlineStartSinglePage", false);
        originUrl = url;
        Logger.i(TAG, "URL=" + url);
        detailPage = !TextUtils.isEmpty(url) && url.contains("shop.example/content/detail?");
        Logger.i(TAG, "mUrl == " + url);
        openUrl(url);
    }

    /**
     * checkMySettingLogin.
     */
    private void checkMySettingLogin() {
        // Checks the login state only on the settings page and only when a uid is stored.
        if (url != null) {
            if (url.equals("https://mw.shop.example/store/home/mySetting")
                    && !Utils.isEmpty(preferences.getString("uid", ""))) {
                LoginStateChecker.check(JallevioApplication.getInstance(), 1);
            }
        }
    }

    // Returns true for product page URLs ending in .html and starts ProductDetailActivity for
    // them. The id is the text between the last '/' and the last '.', and anything after '#' is
    // the SKU. Example: a path ending /product/123.html#456 gives prdId "123" and skuId "456". A
    // start failure is logged, and the method still returns true.
    public static boolean openProductDetail(String urlP, Context context) {
        boolean isURLTMP = false;
        if (!TextUtils.isEmpty(urlP)
                && (urlP.startsWith("http://m.shop.example/product/") || urlP.startsWith("https://m.shop.example/product/"))
                && urlP.contains(".html")) {
        	isURLTMP = true;
            try {
                Intent intent5 = new Intent(context, ProductDetailActivity.class);
                int disUrlIndex = urlP.lastIndexOf("/");
                int disNextIndex = urlP.lastIndexOf(".");
                String disPrdId = urlP.substring(disUrlIndex + 1, disNextIndex);
                if (null != disPrdId) {
                	intent5.putExtra("prdId", disPrdId);
                }
                Logger.i(TAG, "disPrdId:" + disPrdId);

                if (urlP.contains(".html#")) {
                    int disSkuPrdIndex = urlP.lastIndexOf("#");
                    String skuId = urlP.substring(disSkuPrdIndex + 1);
                    if (null != skuId) {
                    	intent5.putExtra("skuId", skuId);
                    }
                    Logger.i(TAG, "URL skuId" + skuId);
                }
                context.startActivity(intent5);
            } catch (Exception e) {
                Logger.i(TAG, "e:" + (null != e ? e.getMessage() : ""));
            }

        }
        return isURLTMP;
    }

    private void showPayDialog(Message msg) {
        // Shows the waiting dialog and schedules its dismissal 5000 ms later, so it closes even if
        // no result arrives. Code 86 also sets shareQuery from the order string.
        if (msg.obj != null) {
            if (null != definedDialog && !definedDialog.isShowing()) {
                definedDialog.show();
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != definedDialog) {
                        definedDialog.dismiss();
                    }
                }
            }, 5000);
            String payPicJson = msg.obj.toString();
            if (86 == msg.what) {
                shareQuery = buildOrderQueryParams(payPicJson);
                payWithWechat(payPicJson, null);
            } else {
                payWithWechat(null, payPicJson);
            }
        }
    }

    // Turns an URL-encoded order string into ?orderCodeList=...&userId=... . Example:
    // "order_code=111:x,222:y&user_id=42&z=1" yields "?orderCodeList=111,222&userId=42": each
    // comma item keeps the text before ':', and the trailing comma is trimmed. Both order_code and
    // user_id must be followed by '&', or substring throws. A decode failure is logged and the raw
    // string is used.
    private String buildOrderQueryParams(String orderStr) {
    	try {
			orderStr = URLDecoder.decode(orderStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Logger.e(TAG, "getOrderCode UnsupportedEncodingException: e = " + e.toString());
		}
    	StringBuilder orderList = new StringBuilder();
    	String tmpOrderStr = orderStr.substring(orderStr.indexOf("order_code=") + "order_code=".length());
    	String orderString = tmpOrderStr.substring(0, tmpOrderStr.indexOf("&"));
    	String[] info = orderString.split(",");
		for (String tmpStr : info) {
			String[] array = tmpStr.split(":");
			orderList.append(array[0]);
			orderList.append(',');
		}
		orderString = orderList.substring(0, orderList.length() - 1);
		String tmpUserId = orderStr.substring(orderStr.indexOf("user_id=") + "user_id=".length());
		String userId = tmpUserId.substring(0, tmpUserId.indexOf("&"));
    	StringBuilder builder = new StringBuilder();
    	builder.append("?orderCodeList=").append(orderString).append("&userId=").append(userId);
    	return builder.toString();
    }
    
    @Override
    public void onDestroy() {
    	// Unregisters EventBus and the local receiver before context5 is cleared, since
    	// unregisterFinishReceiver needs it. Removing the handler's pending messages stops the
    	// delayed retries and dismissals from firing after teardown. The finally block drops view
    	// and preference references even when a step throws.
    	EventBus.getDefault().unregister(SinglePageActivity.this);
    	if (shareEntityDialog != null) {
    		shareEntityDialog.release();
    		shareEntityDialog = null;
    	}
        try {
            Logger.d("Single", "ondestory");
            Utils.releaseWebView(webView);
            dismissAllDialogs();
            HiAnalyticsControl.onReport(context5);
            if (downloadManager != null) {
                downloadManager.unregisterReceiver();
            }
            unregisterFinishReceiver();
            
            if (refreshLayout != null) {
    			refreshLayout.setOnClickListener(null);
    		}
            loginCallback = null;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            context5 = null;
        } catch (Exception e) {
            Logger.e(TAG, "loadingPD dismiss error : " + e);
        } finally {
            progressBar = null;
            refreshLayout = null;
            refreshText = null;
            preferences = null;
            systemBusyText = null;
            tryAgainText = null;
            definedDialog = null;
            if (null != activeLayout) {
                activeLayout.removeAllViews();
                activeLayout = null;
            }
        }
        ShareManager.instance.release();
        JallevioApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void openBlankActivity() {
        // Starts BlankActivity with no animation, carrying the page title, then posts code 12321
        // to show the WebView again after 1000 ms.
        Intent intent = new Intent();
        intent.setClass(this, BlankActivity.class);
        intent.putExtra("title", pageTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        handler.sendEmptyMessageDelayed(12321, 1000);
    }

    private void showLoadingDialog() {
        // Only logs; codes 23 and 26 therefore show nothing.
        Logger.e(TAG, "showLoadingDialog");
    }

    private void closeLoadingDialog() {
        Logger.e(TAG, "closeLoadingDialog");
        Utils.closeProgressBar(progressBar);
    }

    private void registerFinishReceiver() {
        // Local broadcasts are delivered only inside this app's process. The same filter carries
        // the finish request and the share response.
        IntentFilter exitFilter = new IntentFilter();
        exitFilter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        exitFilter.addAction("com.jallevio.client.broadcast.SHARE_RESP");
        LocalBroadcastManager.getInstance(context5).registerReceiver(finishReceiver, exitFilter);
    }

    private void unregisterFinishReceiver() {
        LocalBroadcastManager.getInstance(context5).unregisterReceiver(finishReceiver);
    }

    private void checkShareGift() {
    	// Shows the waiting dialog while TaskAgent queries the share-gift endpoint with
    	// shareQuery; loginCallback receives the answer and dismisses the dialog.
    	if (definedDialog != null && !definedDialog.isShowing()) {
            definedDialog.show();
        }
    	TaskAgent.excuteCheckShareGiftTask(context5, "https://mw.shop.example/store/home/shareHasGift.json" + shareQuery, loginCallback);
    }
    
    // Result of the share-gift check. A null result shows the plain success dialog. Otherwise the
    // JSON becomes a native shareEntity: success with result 1 and an activity URL shows the
    // pay-success dialog; success with a URL shows the gift dialog with a lottery button; success
    // with result 1 shows the gift dialog; anything else, or a parse error, shows plain success.
    // The waiting dialog is dismissed in every branch.
    private ResultCallback loginCallback = new ResultCallback() {
		
		@Override
		public void onResult(String result) {
			if (result == null) {
    			dismissPayDialog();
                showPayResultDialog(context5, true, 81, handler);
            } else {
            	Gson gson = new Gson();
            	try {
					shareEntity = gson.fromJson(result, ShareEntity.class);
					shareEntity.changeNative(true);
					if (shareEntity.isSuccess() && 1 == shareEntity.getResult() && !TextUtils.isEmpty(shareEntity.getPaySuccessActUrl())) {
	                    shareEntity.setShareRule(context5.getResources().getString(R.string.pay_success));
	                    showPaySuccessDialog();
	                } else if (shareEntity.isSuccess() && !TextUtils.isEmpty(shareEntity.getPaySuccessActUrl())) {
	                    shareEntity.setShareRule(context5.getResources().getString(R.string.pay_success));
	                    shareEntity.setShareButton(context5.getResources().getString(R.string.pay_success_lottery).toUpperCase());
	                    showShareGiftDialog();
	                } else if (shareEntity.isSuccess() && 1 == shareEntity.getResult()) {
	                    showShareGiftDialog();
	                } else {
	                    showPayResultDialog(context5, true, 81,
	                            handler);
	                }
				} catch (JsonSyntaxException e) {
					Logger.e(TAG, "sharegift json get error = " + e.toString());
					showPayResultDialog(context5, true, 81,
                            handler);
				} catch (Exception e) {
					Logger.e(TAG, "sharegift json get error = " + e.toString());
					showPayResultDialog(context5, true, 81,
                            handler);
				} finally {
					dismissPayDialog();
				}
            }
		}
	};
	
    private void dismissPayDialog() {
        if (definedDialog != null && definedDialog.isShowing()) {
            definedDialog.dismiss();
        }
    }
    
    public void closeActivity() {
    	finish();
    }
    
    public void finishActivity() {
		finish();
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StartActivityEventEntity e){
        // Finishes when an event is addressed to target 5 with request 108; other requests and
        // targets are ignored.
        if (5 == e.obtainTarget()) {
            switch (e.obtainRequest()) {
                case 108:
                    finish();
                    break;
                default:
                    break;
            }

        }
    }
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginCloseEvent event) {
		if (event != null) {
            // Only login closes from source 20 act here. With no page loaded, the activity
            // finishes unless combInfo was shown. With a page loaded, combInfo keeps it open, as
            // do privilege and shop content pages; any other page finishes.
            if (20 == event.getSource()) {
                if (webView.getUrl() == null) {
                    if (!combInfoShown) {
                        finishActivity();
                    }
                } else {
                    if(combInfoShown) {
                         return;
                    }
                    if (!webView.getUrl().contains("member/privilege")) {
                        if (!webView.getUrl().contains("shop.example/content")) {
                            finishActivity();
                        }
                    }
                }
            }
        }

	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(WebShowProgressEvent e){
        // Several WebViews can post progress, so only events for this activity's WebView move its
        // bar.
        if (e.getWebView().equals(webView)){
            this.actionBarView.setProgress(e.getProgress());
        }
    }
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AllEvaluateTitleShowEventEntity e){
		// Shows or hides the whole custom action bar on the page's request.
		Logger.i(TAG, "AllEvaluateTitleShowEventEntity   " + e.isShow());
		if (e != null) {
            if (e.isShow()) {
            	this.actionBarView.setVisibility(View.VISIBLE);
            } else {
            	this.actionBarView.setVisibility(View.GONE);
            }
        }
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AlarmParamEntity e) {
	    // Routes the event through the handler as code 3001 so FansActivity is started from
	    // dispatchMessage.
	    sendAlarmMessage(e);
	}

	public void sendAlarmMessage(AlarmParamEntity entity) {
	    Logger.i(TAG, "AlarmParamEntity  " + entity.isShowAlarm());
	    // The entity travels as a Serializable in the Bundle under "entity", which case 3001 reads
	    // back.
	    Message msg = new Message();
	    msg.what = 3001;
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("entity", entity);
	    msg.setData(bundle);
	    handler.sendMessage(msg);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShakeEventEntity entity){
        Logger.i(TAG, "shake");
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        Utils.startSoundPool(context5, R.raw.shake, soundPool);
        if (webView != null) {
            Utils.loadUrlWithSameThread("javascript:HonorCrazy.action.prize()", handler);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shakeListener != null) {
                    shakeListener.setneedSend();
                }

            }
        }, 2000);
	}
	
	// obj is an integer result: 0 maps to "0-success", -2 to "30000-cancle", -1 to "-1-fail", and
	// any other value leaves "". The status is reported if READ_PHONE_STATE is held, otherwise
	// after request 33 is granted. 0 tells the page and starts the share-gift check; anything else
	// shows the failure dialog through code 115 after 1000 ms. A non-integer is logged.
	private void handlePayCallback(Message message) {
		if (definedDialog != null) {
            definedDialog.dismiss();
        }
        if (null != message.obj) {
            try {
                payResultStatus = "";
                int result = Integer.valueOf(message.obj.toString());
                switch (result) {
                    case 0:
                        payResultStatus = "0-success";
                        break;
                    case -2:
                        payResultStatus = "30000-cancle";
                        break;
                    case -1:
                        payResultStatus = "-1-fail";
                        break;
                    default:
                        break;
                }

                if (PermissionUtils.checkPermission(SinglePageActivity.this,
                        Manifest.permission.READ_PHONE_STATE,
                        33)) {
                    reportPayStatus(payResultStatus);
                }

                if (0 == result) {
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl("javascript:ecWap.setAfterPay('" + 0 + "')");
                    checkShareGift();
                } else {
                    handler.sendEmptyMessageDelayed(115, 1000);
                }
            } catch (WindowManager.BadTokenException ex) {
                Logger.e(TAG, "catched exception " + ex.toString());
            } catch (NumberFormatException ex) {
                Logger.e(TAG, "catched NumberFormatException " + ex.toString());
            }
        }
	}

    private void handleAlipayResult(Message msg) {
        // Only result status "9000" or "8000" counts as paid: the page is told through
        // setAfterPay('0') and the share-gift check starts. Any other status, or a null result,
        // shows the failure dialog.
        if (definedDialog != null && definedDialog.isShowing()) {
            definedDialog.dismiss();
        }
        if (msg.obj == null) {
            showPayResultDialog(context5, false, 81, handler);
        } else {
            String resultStatus = new PayResult(msg.obj.toString()).obtainResultStatus();
            Logger.i(TAG, "result = " + msg.obj);
            Logger.i(TAG, "resultStatus = " + resultStatus);
            if (!TextUtils.equals(resultStatus, "9000") && !TextUtils.equals(resultStatus, "8000")) {
                showPayResultDialog(context5, false, 81, handler);
            } else {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("javascript:ecWap.setAfterPay('0')");
                checkShareGift();
            }
        }
    }
	
	// Pay-success dialog buttons: the gift button opens the activity URL, the share button opens
	// the share sheet, and the order button opens the member order page through code 3. Each one
	// then closes shareDialog.
	private View.OnClickListener paySuccessGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openUrl(shareEntity.getPaySuccessActUrl());
			dismissShareDialog();
		}
	};
	
	private View.OnClickListener paySuccessShareListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			openShare(shareEntity);
			dismissShareDialog();
		}
	};
	
	private View.OnClickListener watchOrderDetailOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UIUtils.sendMessageWithData(handler, 3, 0,
					"https://mw.shop.example/member/order/", null);
			dismissShareDialog();
		}
	};
    
    private void showPaySuccessDialog() {
        // Shows the pay-success dialog only when none is already showing; it is built from the
        // current shareEntity and the three listeners above.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = DialogFactory.createPaySuccessDialog(context5, shareEntity, paySuccessGiftListener, paySuccessShareListener, watchOrderDetailOnClickListener);
            shareDialog.show();
        }
    }
    
    private void showShareGiftDialog() {
        // Gift dialog action: with result 1 and no activity URL it opens the share sheet; with an
        // activity URL it opens that page; otherwise it only closes the dialog.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = DialogFactory.createShareGiftDialog(context5, shareEntity, watchOrderDetailOnClickListener, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareEntity.getResult() == 1
                            && TextUtils.isEmpty(shareEntity.getPaySuccessActUrl())) {
                        openShare(shareEntity);
                    } else if (!TextUtils.isEmpty(shareEntity.getPaySuccessActUrl())) {
                        openUrl(shareEntity.getPaySuccessActUrl());
                    }
                    dismissShareDialog();
                }
            });
            shareDialog.show();
        }
	}

	/**
	 * 上报支付结果
	 * 
	 * @param resultStatus
	 *            支付结果
	 */
	private void reportPayStatus(final String resultStatus) {
	    // payData comes from code 88. Without it the failure is only logged; with it the report
	    // runs on a pool thread and is skipped if the activity has been destroyed by then.
	    if(null == payData) {
            Logger.e(TAG, "请求网络失败导致的不能支付");
        } else {
            JallevioThreadPool.submit(new Runnable() {

                @Override
                public void run() {
                    if (!isReleased()) {
                        WXUtil.sendReport((JSONObject) payData.get("ORDER"), (JSONObject) payData.get("PAY"), resultStatus, (String) payData.get("UUID"), context5);
                    }
                }
            });
            
        }
	}
	
	
}
