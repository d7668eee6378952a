/*
 * Shows the product-review web page in a WebView and connects it to native features through
 * EventBus and an EvaluatePagePresenter. onCreate reads the url and isSystemMessageOpen extras,
 * builds the views and action bar, attaches them to the presenter and loads the url. From then on
 * the page drives the activity through events. Title events restyle the action bar, and upload
 * events open the photo picker. Message codes show a toast, store selected images, return or show
 * an exit dialog. Picker and permission results come back through onActivityResult and
 * onRequestPermissionsResult and go to the presenter, and every back press passes through
 * handleBackPress.
 */
package com.jallevio.client.comment.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.comment.R;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import unnamed.AndroidVersion;
import unnamed.BundleReader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * 通过Web实现商品评价
 */
public class EvaluatePageActivity extends BaseWebActivity {

    private static final String TAG = "EvaluatePageActivity";

    /**
     * Join-point descriptions of onCreate and onDestroy, built by ajc$preClinit in the static
     * block and passed to PageMonitorAspect before each of those methods calls super.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Both are updated from type-1 BasePageEvent messages, and currentUrl is also pushed to the
     * presenter.
     */
    public String currentUrl = "";
    public String pageTitle = "";

    /**
     * Starts empty, while selectedLargeImgs and selectedUris stay null until a selection message
     * fills them.
     */
    public ArrayList<String> selectedImgs = new ArrayList<>();
    public ArrayList<String> selectedLargeImgs;
    public Uri[] selectedUris;

    public final int layoutResId = R.layout.single_page;
    /**
     * Non-null only from showExitDialog until a button, a configuration change or onDestroy drops
     * it.
     */
    public Dialog exitDialog;
    public final int backIconResId = R.drawable.icon_back;
    public final int exitTextResId = R.string.eval_exit;
    public final int continueTextResId = R.string.eval_continue;
    /**
     * Created in onCreate before EventBus registration, so the event handlers always find it set.
     */
    public EvaluatePagePresenter evaluateHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        // The aspect sees the call before super.onCreate runs.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(point);
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        LogManager.getInstance().logInfo(TAG, "onCreate");
        evaluateHelper = new EvaluatePagePresenter(this);
        // Registered after the presenter exists and before the page loads, so events raised while
        // loading are delivered and can be handled.
        EventBus.getDefault().register(this);
        mLoadUrl = getIntent().getStringExtra("url");
        boolean isSystemMessageOpen = getIntent().getBooleanExtra("isSystemMessageOpen", false);
        // Order matters here. The views and action bar must exist before attachWebView receives
        // wbView and mJallevioActionBar, and the message-center flag is set before loadWebView
        // starts the page.
        initViews();
        initRefreshLayout();
        initActionBar();
        evaluateHelper.setFromMsgCenter(isSystemMessageOpen);
        evaluateHelper.attachWebView(wbView, mJallevioActionBar);
        loadWebView(mLoadUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is answered entirely by handleBackPress. Its false result after backToHome
        // lets the key go on to default handling, while true marks the key consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPress();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * haveF picks the action: 0 finishes, 1 goes home and returns false, and any other value, for
     * example 2, hands the back press to the web page and returns true.
     */
    public final boolean handleBackPress() {
        if (haveF == 0) {
            finish();
            return true;
        }
        if (haveF == 1) {
            backToHome();
            return false;
        }
        handleWebBack();
        return true;
    }

    public final void handleWebBack() {
        // The soft keyboard is hidden before either back branch runs.
        CommonUtils.hideSoftKeyboard(this);
        String webViewUrl = wbView.getUrl();
        // On the evaluate form, the page's own JS confirm runs instead of leaving. Elsewhere the
        // presenter's return runs.
        if (evaluateHelper.containsText(webViewUrl, "order/evaluate?")) {
            wbView.loadUrl("javascript:ecWap.order.evaluate.returnConfirm()", true);
        } else {
            evaluateHelper.onReturnPressed();
        }
    }

    // 设置actionBar按钮显示及返回按钮图标
    public final void applyActionBarStyle() {
        // Re-applied after title events and right-button clicks, because the presenter's
        // resetActionBar can change the bar in between.
        mJallevioActionBar.setButtonVisibility(new int[]{-1, View.GONE});
        mJallevioActionBar.setImageResource(new int[]{backIconResId, -1, -1, -1});
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after super.initViews so the inherited views exist; the top view is then shown and
        // sized to the status bar through ViewUtils3.
        View topView = findView(R.id.top_view);
        topView.setVisibility(View.VISIBLE);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
    }

    /**
     * <B>说明：actionBar点击事件 </B>
     */
    @Override
    public void dealActionBar() {
        applyActionBarStyle();
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // The left button ignores handleBackPress's result, and click types other than
                // these two do nothing.
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    handleBackPress();
                } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
                    // While shouldShowBack is true the right button does nothing; otherwise the
                    // style is re-applied and the page's jumpToEvaluateRule runs.
                    if (mJallevioActionBar.shouldShowBack()) {
                        return;
                    } else {
                        applyActionBarStyle();
                        wbView.loadUrl("javascript:jumpToEvaluateRule()", true);
                    }
                }
            }
        });
    }

    public final void openImagePicker() {
        LogManager.getInstance().logInfo(TAG, "uploadCommentImage");
        VMPostcard postcard = new VMPostcard("/photo/index");
        // Below API 21 the picker gets a limit of 1 and no earlier selection. From API 21 it gets
        // a limit of 6 plus the current lists, so with two chosen images it opens with both.
        // Request code 1 is the one onActivityResult handles.
        int maxCount = 1;
        if (AndroidVersion.sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            maxCount = 6;
            postcard.withStringArrayList("selected_imgs", selectedImgs);
            postcard.withStringArrayList("selected_large_imgs", selectedLargeImgs);
        }
        postcard.withInt("maxCount", maxCount);
        VMRouter.navigation(this, postcard, 1);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (wbView != null) {
            // JavaScript is re-enabled on every result while wbView exists, before any result is
            // checked.
            wbView.getSettings().setJavaScriptEnabled(true);
        }
        // A null intent cancels the presenter's pending file chooser whatever the request code is.
        if (intent == null) {
            evaluateHelper.cancelFileChooser();
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        // Only request code 1 is forwarded, split by API level; other codes that carry data are
        // ignored.
        if (requestCode == 1) {
            if (AndroidVersion.sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                evaluateHelper.onFileChooseResultUp5(resultCode, safeIntent);
                return;
            }
            evaluateHelper.onFileChooseResultBelow5(resultCode, safeIntent);
        }
    }


    // 页面标题事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        if (basePageEvent == null) {
            return;
        }
        // Type 1 sets the title and then restyles the bar, letting the presenter restyle it for
        // special URLs. Type 2 hides the progress layout, and other types are ignored.
        switch (basePageEvent.getEventType()) {
            case 1:
                pageTitle = basePageEvent.getTitle();
                currentUrl = basePageEvent.getCurrentURL();
                evaluateHelper.setCurrentUrl(currentUrl);
                receivedTitle(pageTitle);
                if (evaluateHelper.isSpecialUrl(currentUrl)) {
                    evaluateHelper.resetActionBar();
                } else {
                    applyActionBarStyle();
                }
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        switch (msg.what) {
            // The toast text comes from the "toastMessage" key. Any Throwable while reading or
            // showing it is logged and the toast is dropped.
            case 25:
                try {
                    BundleReader bundleReader = new BundleReader(msg.getData());
                    String toastMsg = bundleReader.getString("toastMessage");
                    ToastUtils.getInstance().showToast(this, toastMsg);
                } catch (Throwable th) {
                    LogManager.getInstance().logError(TAG, "SHOW_TOAST error : Throwable");
                }
                break;
            case 118:
                handleSelectedImages(msg);
                break;
            case 22:
                // The instanceof check guards the cast. The keyboard is hidden only while the
                // helper reports active input, but the presenter's return runs either way.
                if (getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (evaluateHelper.isInputMethodActive(inputManager)) {
                        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                evaluateHelper.onReturnPressed();
                break;
            case 9:
                showExitDialog(msg);
                break;
            default:
                break;
        }
    }

    public final void handleSelectedImages(Message msg) {
        // A message without data changes nothing.
        Bundle bundle = msg.getData();
        if (bundle != null) {
            BundleReader br = new BundleReader(bundle);
            String currentSkuCode = br.getString("current_skucode");
            String[] imageArray = br.getStringArray("selected_imgs");
            String[] largeImgArray = br.getStringArray("selected_large_imgs");
            // The "current_skucode" value is what goes to setOrderCode.
            evaluateHelper.setOrderCode(currentSkuCode);
            // A missing array leaves the previous list in place, so one message can replace one
            // list and keep the other.
            if (imageArray != null) {
                selectedImgs = new ArrayList<>(Arrays.asList(imageArray));
            }
            if (largeImgArray != null) {
                selectedLargeImgs = new ArrayList<>(Arrays.asList(largeImgArray));
            }
            String[] urisArray = br.getStringArray("selected_uris");
            if (urisArray != null) {
                // The array keeps the input length and null entries stay null, so ["a", null]
                // becomes [Uri for "a", null]. The presenter gets URIs only when the array is
                // present.
                selectedUris = new Uri[urisArray.length];
                for (int index = 0; index < urisArray.length; index++) {
                    if (urisArray[index] != null) {
                        selectedUris[index] = Uri.parse(urisArray[index]);
                    }
                }
                evaluateHelper.setUploadUris(selectedUris);
            }
        }
    }


    public final void showExitDialog(Message msg) {
        try {
            BundleReader bundleReader = new BundleReader(msg.getData());
            // The dialog text comes from the "content" key, and the base activity's
            // mActivityDialogOnDismissListener is attached as its dismiss listener.
            String content = bundleReader.getString("content");
            // Both buttons dismiss and clear exitDialog; only the second (exit) also runs the
            // presenter's return. If building the dialog throws, it is logged and nothing is shown.
            exitDialog = JallevioDialogHelper.createCustomDialog(this, content,
                    exitTextResId, continueTextResId, 12, 12,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitDialog.dismiss();
                            exitDialog = null;
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitDialog.dismiss();
                            exitDialog = null;
                            evaluateHelper.onReturnPressed();
                        }
                    }, true, false, mActivityDialogOnDismissListener);
        } catch (RuntimeException e) {
            LogManager.getInstance().logError(TAG, "showDialog RuntimeException:");
        } catch (Exception e) {
            LogManager.getInstance().logError(TAG, "show dialog error : com.jallevio.client.comment.fragment.EvaluatePageActivity.showDialog");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpLoadEvent upLoadEvent) {
        // Each upload event opens the picker at once; a granted request-code-3 permission leads to
        // the same call.
        LogManager.getInstance().logInfo(TAG, "onEvent UpLoadEvent");
        openImagePicker();
    }

    @Override
    public String backPressed() {
        return super.backPressed();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        LogManager.getInstance().logInfo(TAG, "backToTop");
        // Scrolls the web view to the top only while no activity dialog is shown.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // In full-screen gesture mode the web view is resumed through ActivityCleaner after the
        // change.
        if (ViewUtils3.isFullScreenGesture(this)) {
            ActivityCleaner.resumeWebView(wbView);
        }
        // A showing exit dialog is closed and dropped, so the page must ask for it again.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        // As in onCreate, the aspect sees the call before super runs.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(point);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissed only if showing, but the reference is cleared either way.
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogManager.getInstance().logInfo(TAG, "onRequestPermissionsResult requestCode:" + requestCode);
        // Results that PermissionUtils judges empty end the call before any index is read.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        if (requestCode == 3) {
            // Only request code 3 is handled, and only its first grant result is checked. A denial
            // shows the deny dialog and cancels the presenter's file chooser.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, mActivityDialogOnDismissListener);
                evaluateHelper.cancelFileChooser();
            }
        }
    }

    /**
     * Runs from the static block, so both join-point fields are set before any instance reaches
     * onCreate or onDestroy.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("EvaluatePageActivity.java", EvaluatePageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.comment.fragment.EvaluatePageActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 154);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.comment.fragment.EvaluatePageActivity", "",
                        "", "", "void"), 441);
    }

}
