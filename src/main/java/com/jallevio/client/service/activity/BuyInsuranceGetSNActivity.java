/*
 * Collects a device serial number (SN) before an insurance purchase and shows an explanation page
 * below the input. In onCreate the views are bound, the listeners attached, and the SN field is
 * prefilled from DeviceUtils, asking for READ_PHONE_STATE first when
 * DeviceUtils.isUnknownDeviceName() is true. The same startup also requests a template note whose
 * content is styled and loaded into the web view. The text watcher and focus listener keep mSn
 * equal to the typed text without the "(this phone)" suffix, and the confirm button opens the
 * purchase page only for an SN of 8 to 20 characters. A keyboard height popup drives the bottom
 * margin of the next bar, and its observer is attached in onResume and cleared shortly after
 * onPause.
 */
package com.jallevio.client.service.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.service.ComponentServiceOut;
import com.jallevio.client.service.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.DeviceUtils;
import unnamed.KeyboardHeightListener;
import unnamed.KeyboardHeightPopup;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.TemplateLoader;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * 特权购买前提，获取SN
 */
public class BuyInsuranceGetSNActivity extends BaseActivity implements View.OnClickListener, RequestCallback<TemplateContentInfo>, KeyboardHeightListener {
    /**
     * Log tag. The activity and web client log through LogManager.
     */
    private static final String TAG = "BuyInsuranceGetSNActivity";
    /**
     * Request code for READ_PHONE_STATE, matched again in onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_CODE = 110;
    /**
     * Bounds used for the SN length, the hint and the tip text, and for enabling the next button.
     */
    private static final int MIN_LENGTH = 8;
    private static final int MAX_LENGTH = 20;
    /**
     * Static parts built by initJoinPoints, used to build the join points that onCreate and
     * onDestroy pass to PageMonitorAspect.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    private Context context;
    private EditText mInputEdt;
    private JallevioActionBar mJallevioActionBar;
    private ImageView mDelImg;
    /**
     * SN with any "(...)" suffix removed. It is rewritten by the text watcher, the focus listener,
     * setSystemSn and delInputSn.
     */
    private String mSn;
    private TextView mTipsTxt;
    private JallevioWebView webView;
    private RelativeLayout nextRL;
    private ImageView nextIV;
    private TextView nextTV;
    private LinearLayout mConfirmLL;

    /**
     * Read from the "buttonMode" intent extra; -1 when absent.
     */
    private int buttonModel = -1;
    /**
     * From the "isInside" extra. When false and the page came from the negative screen, back
     * finishes every activity instead of only this one.
     */
    private boolean isInside = false;

    private KeyboardHeightPopup mKeyboardHeightProvider;
    /**
     * Runs the delayed keyboard provider start and observer clearing. It is set to null in
     * onDestroy.
     */
    private Handler mInputHandler = new Handler();

    static {
        // Runs once at class load, so the static join point parts exist before the first onCreate.
        initJoinPoints();
    }
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When the text ends with the "(this phone)" label, the label's length is added to the
            // allowance. For a 6-character label, a 26-character value is kept and a 27-character
            // value is cut.
            String temp = s == null ? "" : s.toString();
            String phoneLabel = "(" + getString(R.string.this_phone) + ")";
            int tatolTxt = temp.endsWith(phoneLabel) ? phoneLabel.length() : 0;
            if (temp.length() > tatolTxt + MAX_LENGTH) {
                // Cuts to the first MAX_LENGTH characters, which drops the label. This setText
                // runs the watcher again, but the new length is within the limit, so the recursion
                // stops there.
                mInputEdt.setText(temp.substring(0, MAX_LENGTH));
                mInputEdt.requestFocus();
                mInputEdt.setSelection(mInputEdt.getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Everything from the first "(" on is removed, so "ABCD1234(label)" gives mSn
            // "ABCD1234".
            mSn = s == null ? "" : s.toString();
            if (mSn.length() > 0) {
                int pos = mSn.indexOf("(");
                if (pos > -1) {
                    mSn = mSn.substring(0, pos);
                }
                // The delete icon appears only while the field has focus, so the prefilled text
                // does not show it before the user taps in.
                if (mInputEdt.isFocused()) {
                    mDelImg.setVisibility(View.VISIBLE);
                }
            } else {
                mDelImg.setVisibility(View.GONE);
            }
            // Guards against a suffix-free value longer than MAX_LENGTH that got past
            // onTextChanged.
            if (mSn.length() > MAX_LENGTH) {
                mSn = mSn.substring(0, MAX_LENGTH);
            }
            // Length 8 or more enables the next button's look and hides the tip. Lengths 1 to 7
            // show the tip. An empty field shows a disabled button and no tip.
            if (mSn.length() >= MIN_LENGTH) {
                mTipsTxt.setVisibility(View.INVISIBLE);
                nextTV.setTextColor(getResources().getColor(R.color.color_c12));
                nextIV.setImageResource(R.drawable.next_right_enable);
            } else {
                if (mSn.length() > 0) {
                    mTipsTxt.setVisibility(View.VISIBLE);
                    nextTV.setTextColor(getResources().getColor(R.color.black_thirty_eight));
                    nextIV.setImageResource(R.drawable.next_right_disable);
                } else {
                    mTipsTxt.setVisibility(View.INVISIBLE);
                    nextTV.setTextColor(getResources().getColor(R.color.black_thirty_eight));
                    nextIV.setImageResource(R.drawable.next_right_disable);
                }
            }
        }
    };
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus matters. Losing focus leaves the text as it is.
            if (!hasFocus) {
                return;
            }
            if (mSn != null && mSn.length() > 0) {
                int position = mSn.indexOf("(");
                if (position > -1) {
                    mSn = mSn.substring(0, position);
                }
            }
            // Replaces the shown text with the bare SN, so the user edits the number without the
            // "(this phone)" label. This setText also runs the text watcher.
            mInputEdt.setText(mSn);
            if (mInputEdt.getText() != null && mInputEdt.getText().toString().length() > 0) {
                mDelImg.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page-monitor aspect is called before super.onCreate, with a join point built from
        // the static part, this activity and the saved state.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        LogManager.getInstance().logInfo(TAG, "onCreate");
        setContentView(R.layout.buy_insurance_layout);
        context = this;
        // Extras are read before initView and doBusiness, which depend on isInside.
        if (getIntent() != null) {
            isInside = getIntent().getBooleanExtra("isInside", false);
            buttonModel = getIntent().getIntExtra("buttonMode", -1);
        }
        // Order matters: views must be bound before listeners are attached, and doBusiness comes
        // last because setSystemSn sets text that the watcher handles with those views.
        initView();
        initViewListener();
        doBusiness();
    }

    private void initView() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(getString(R.string.buy_ensurance));
        View topView = findViewById(R.id.top_view);
        topView.setVisibility(View.VISIBLE);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        ViewUtils3.setTranslucentStatusBar(this, true);
        mInputEdt = findViewById(R.id.edt_sn);
        mDelImg = findView(R.id.img_del);
        mTipsTxt = findViewById(R.id.txt_tips);
        webView = findViewById(R.id.tip_webView);
        nextRL = findViewById(R.id.nextRL);
        mConfirmLL = findViewById(R.id.rl_confirm);
        nextTV = findViewById(R.id.nextTV);
        nextIV = findViewById(R.id.nextIV);
        nextTV.getPaint().setAntiAlias(true);
        // The hint and the tip are both formatted with MIN_LENGTH and MAX_LENGTH, in that order.
        mInputEdt.setHint(String.format(getString(R.string.input_sn_hint), MIN_LENGTH, MAX_LENGTH));
        mTipsTxt.setText(String.format(getString(R.string.input_sn_tips), MIN_LENGTH, MAX_LENGTH));
        mTipsTxt.setVisibility(View.INVISIBLE);
        initWebView();
    }

    private void initViewListener() {
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                // Only the left button is handled. The branch matches onKeyDown's handling of the
                // back key.
                if (JallevioActionBar.ClickType.LEFT_BTN == type) {
                    if (!isInside && isFromNegativeScreen) {
                        BaseUtils.finishAllActivities();
                        JallevioFrameworkApplication.getInstance2().onAppResumed();
                    } else {
                        backHandle();
                    }
                }
            }
        });
        mDelImg.setOnClickListener(this);
        mConfirmLL.setOnClickListener(this);
        mInputEdt.addTextChangedListener(textWatcher);
        mInputEdt.setOnFocusChangeListener(onFocusChangeListener);
        // Creates the keyboard provider here, in onCreate, so it exists when onResume sets its
        // observer.
        initKeyboardHeightProvider();
    }

    private void resetNextRLLocation() {
        LogManager.getInstance().logInfo(TAG, "resetNextRLLocation");
        if (nextRL == null) {
            return;
        }
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) nextRL.getLayoutParams();
        // Puts the next bar back at the bottom, undoing any margin set by onKeyboardHeightChanged.
        relativeParams.bottomMargin = 0;
        nextRL.setLayoutParams(relativeParams);
    }

    private void toBuyInsurance() {
        LogManager.getInstance().logInfo(TAG, "toBuyInsurance");
        // Checks the bare mSn, not the shown text. The product-list URL gets the client version
        // and "&pathType=addBuy" appended, and the SN is passed separately.
        if (!BaseUtils.isBlankString(mSn) && mSn.length() >= MIN_LENGTH && mSn.length() <= MAX_LENGTH) {
            ComponentServiceOut.toInSureBuyPage(this, URLConstants.getTcsProductListUrl() + URLConstants.clientVersion + "&pathType=addBuy", mSn);
        }
        // Runs even when the length check fails, so the next bar is always reset.
        resetNextRLLocation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_confirm) {
            // This length check uses the raw field text, which may still include the label.
            // toBuyInsurance checks mSn again against both bounds.
            if (mInputEdt == null || mInputEdt.getText() == null) {
                return;
            }
            String sn = mInputEdt.getText().toString();
            if (TextUtils.isEmpty(sn)) {
                return;
            }
            if (sn.length() < MIN_LENGTH) {
                return;
            }
            toBuyInsurance();
        } else if (v.getId() == R.id.img_del) {
            delInputSn();
        }

    }

    private void delInputSn() {
        LogManager.getInstance().logInfo(TAG, "delInputSn");
        // Clears mSn first. setText("") then runs the watcher, which sets it to "" again and hides
        // the icon.
        mSn = "";
        mInputEdt.setText("");
        mDelImg.setVisibility(View.GONE);
    }

    private void doBusiness() {
        LogManager.getInstance().logInfo(TAG, "doBusiness");
        // When DeviceUtils.isUnknownDeviceName() is true, READ_PHONE_STATE is requested before the
        // SN is read. If the check does not return true, the fill-in is left to
        // onRequestPermissionsResult.
        if (DeviceUtils.isUnknownDeviceName()) {
            if (com.jallevio.client.framework.utils2.PermissionUtils.checkAndRequestPermission(this, Manifest.permission.READ_PHONE_STATE, READ_PHONE_STATE_CODE)) {
                setSystemSn();
            }
        } else {
            setSystemSn();
        }
        // Results arrive in onSuccess or onFail, because this activity is the callback.
        queryNote("app_guarantee_service_explain_new", this);
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(TemplateContentInfo contentInfo) {
        if (contentInfo != null) {
            // Template content is loaded into the web view through setContent.
            setContent(contentInfo.getContent());
        }
    }

    private void setSystemSn() {
        // A blank value leaves the field as it is. Otherwise mSn holds the bare SN, and the field
        // shows it with the "(this phone)" label, which the watcher strips again.
        String sn = DeviceUtils.getDefaultValue();
        if (BaseUtils.isNotEmpty(sn)) {
            mSn = sn;
            mInputEdt.setText(sn + "(" + getString(R.string.this_phone) + ")");
        }
    }

    private void initWebView() {
        // Transparent, so the layout's background shows through behind the note.
        webView.setBackgroundColor(Color.TRANSPARENT);

        WebViewUtils configurator = new WebViewUtils(context, webView);
        configurator.setWebViewClient(new MyWebViewClient());
        configurator.setupWebView();

        // Set after setupWebView, so this value is applied last.
        webView.getSettings().setUseWideViewPort(false);
    }

    private void setContent(String contentStr) {
        if (!TextUtils.isEmpty(contentStr) && webView != null) {
            String style;
            SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
            // A stored style string is put in front of the template content before the night-mode
            // rewrite.
            style = sharedPerformanceManager.getEncryptString("APK_PRDDETAIL_CSS", "");
            style = style + contentStr;

            style = adjustDarkMode(this, style);
            // The HTML is loaded with no base URL, so links are handled by MyWebViewClient.
            webView.loadDataWithBaseURL(null, style, "text/html", "UTF-8", null);
        }
    }

    private String adjustDarkMode(Context context, String color) {
        if (context instanceof Activity) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            // Only a night configuration rewrites the HTML. For example, "color: #333;" becomes
            // "color: rgba(255,255,255,0.8);".
            if (ViewUtils3.isNightConfig(configuration)) {
                // Matches hex, rgb() and rgba() text colours. An rgba alpha matches only when it
                // starts with 0.
                String pg = "(color:[ ]*#[0-9A-Fa-f]{3,8};)|(color:[ ]*rgb\\([0-9]{1,3},[ ]*[0-9]{1,3},[ ]*[0-9]{1,3}\\);)|(color:[ ]*rgba\\([0-9]{1,3},[ ]*[0-9]{1,3},[ ]*[0-9]{1,3},[ ]*0[.]?[0-9]*\\);)";
                color = color.replaceAll(pg, "color: rgba(255,255,255,0.8);");
                pg = "(background-color:[ ]*#[0-9A-Fa-f]{3,8})|" +
                        "(background-color:[ ]*rgb\\([0-9]{1,3},[ ]*[0-9]{1,3},[ ]*[0-9]{1,3}\\))|" +
                        "(background-color:[ ]*rgba\\([0-9]{1,3},[ ]*[0-9]{1,3},[ ]*[0-9]{1,3},[ ]*0[.]?[0-9]*\\))";
                // Background colours in hex, rgb() or rgba() form become a dark grey.
                color = color.replaceAll(pg, "background-color: #202224;");
            }
        }
        return color;
    }

    /**
     * Builds a loader for one template key and sends it with the given callback. This activity's
     * onSuccess receives the content.
     */
    public void queryNote(String key, RequestCallback listener) {
        List<String> temKeyList = new ArrayList<String>();
        temKeyList.add(key);
        TemplateLoader templateLoader = new TemplateLoader();
        templateLoader.setTemplateKeys(temKeyList).setTemplateKey(key);
        RequestSender.attachCallback(templateLoader, listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the left action-bar button: it finishes every activity and calls onAppResumed
        // when the page is not inside the app and came from the negative screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isInside && isFromNegativeScreen) {
            BaseUtils.finishAllActivities();
            JallevioFrameworkApplication.getInstance2().onAppResumed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInputHandler != null) {
            // Clears the keyboard observer 50 ms after pausing, so later height changes stop
            // moving the next bar.
            mInputHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mKeyboardHeightProvider.setObserver(null);
                }
            }, 50);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PHONE_STATE_CODE) {
            // setSystemSn runs if no permission was denied or if the first result is granted.
            // Otherwise the denied-permission dialog is shown.
            if (!com.jallevio.client.framework.utils2.PermissionUtils.isAnyPermissionDenied(grantResults)
                    || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setSystemSn();
            } else {
                // Permission Denied
                com.jallevio.client.framework.utils2.PermissionUtils.showDeniedPermissionDialog(this, permissions, grantResults,
                        mActivityDialogOnDismissListener);
            }
            // Recreate the keyboard height provider after the permission dialog
            releaseKeyboardHeightProvider();
            // Creates a new provider after the old one is closed, with its start again delayed by
            // 100 ms.
            initKeyboardHeightProvider();
        }
    }

    private void releaseKeyboardHeightProvider() {
        if (mKeyboardHeightProvider != null) {
            // The provider is closed before the reference is dropped, and a null reference is
            // skipped.
            mKeyboardHeightProvider.close();
        }
        mKeyboardHeightProvider = null;
    }

    private void initKeyboardHeightProvider() {
        mKeyboardHeightProvider = new KeyboardHeightPopup(this);
        // The start is delayed by 100 ms through mInputHandler, and onDestroy removes it if it has
        // not run yet.
        mInputHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().logInfo(TAG,"provider start");
                mKeyboardHeightProvider.start();
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the provider made in initViewListener during onCreate, or made again after a
        // permission result.
        mKeyboardHeightProvider.setObserver(this);
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        // The aspect is called before super.onDestroy, like in onCreate.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        super.onDestroy();
        releaseKeyboardHeightProvider();

        if (mInputHandler != null) {
            // Drops any pending start or observer-clearing tasks before the handler is set to
            // null.
            mInputHandler.removeCallbacksAndMessages(null);
        }
        mInputHandler = null;
    }

    // 输入法变化监听，布局的打开和收起

    /**
     * close keybord, so location should be bottom
     */
    private int keyboardHideHeight = 0;
    /**
     * True until the first keyboard callback. That callback's value becomes keyboardHideHeight,
     * the baseline for the hidden keyboard.
     */
    private boolean init = true;

    /**
     * open keybord, so should set location
     */
    @Override
    public void onKeyboardHeightChanged(int height, int topOffset) {
        int[] location = {0, 0};
        nextRL.getLocationInWindow(location);
        // The reported height is reduced by 48 dp. At a density of 3, a height of 200 gives h =
        // 56, which also becomes the baseline on the first call.
        int h = height - BaseUtils.dpToPx(context, 48.0F);
        if (init) {
            keyboardHideHeight = h;
            init = false;
        }
        LogManager.getInstance().logInfo(TAG, "onKeyboardHeightChanged height:" + h + " mBottomRl.top:" + location[1] + "   keyboardHideHeight:" + keyboardHideHeight);
        if (nextRL.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) nextRL.getLayoutParams();
            // With a baseline of 56 and a later h of -500, the bottom margin becomes 556 and lifts
            // the bar. When h is at or above the baseline, the margin is 0.
            if (h < keyboardHideHeight) {
                relativeParams.bottomMargin = keyboardHideHeight - h;
            } else {
                relativeParams.bottomMargin = 0;
            }
            nextRL.setLayoutParams(relativeParams);
        }
    }
    public class MyWebViewClient extends JallevioWebViewClient {

        /**
         * Private constructor. Only the enclosing activity creates it, in initWebView.
         */
        private MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogManager.getInstance().logInfo("BuyInsuranceGetSNActivity$MyWebViewClient","onPageFinished");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is consumed, because each branch returns true, so the web view never loads
            // a page itself.
            LogManager.getInstance().logDebugFlagged(true, "BuyInsuranceGetSNActivity$MyWebViewClient","shouldOverrideUrlLoading url=" + url);
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // The home-with-version URL opens the message center. Any other URL is opened through
            // the single-page route.
            if (URLConstants.getHomeWithVersionUrl().equals(url)) {
                PageUtils.openMessageCenter(context);
                return true;
            }
            PageUtils.navigateToPath(url, context,"/commonh5/singlepage",false,0);
            return true;
        }

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyInsuranceGetSNActivity.java", BuyInsuranceGetSNActivity.class);
        // Static parts for onCreate and onDestroy, each built with method-execution kind and a
        // method signature.
        onCreateJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("4",
                        "onCreate", "com.jallevio.client.service.activity.BuyInsuranceGetSNActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 123);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4",
                "onDestroy", "com.jallevio.client.service.activity.BuyInsuranceGetSNActivity", "", "",  "", "void"), 526);
    }
}
