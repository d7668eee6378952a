/*
 * Hosts a web-based order evaluation page. onCreate reads the "url" and "isSystemMessageOpen"
 * extras, builds the views and action bar, hands the web view and action bar to a CommentHelper,
 * and then loads the URL. While the activity lives it stays registered on the default EventBus,
 * and main-thread events drive it: Message events show an exit-confirm dialog, close the page,
 * show a toast or store image selections; page events switch the action bar; other events open a
 * fans page or start image picking. Picking needs the storage permission (request code 3), and its
 * result returns with request code 1 through onActivityResult to the helper, while the back key
 * and the left action-bar button share handleBack.
 */
package com.jallevio.client.product.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.entity.AlarmParamEntity;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.common.IComponentCommon;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArrayUtils;
import unnamed.BundleReader;
import unnamed.CommentHelper;
import unnamed.CommonUtils;
import unnamed.DialogFactory;
import unnamed.LocaleContextWrapper;
import unnamed.Logger2;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * EvaluatePageActivity
 *
 */
@Route(path = "/comment/index")
public class EvaluatePageActivity extends BaseWebActivity {
    /**
     * Created in onCreate before EventBus registration; every event handler and onActivityResult
     * call it without a null check.
     */
    private CommentHelper commentHelper;
    /**
     * Replaced only when a message with what 118 carries "selected_imgs"; it is passed to the
     * picker only on API level 21 and above.
     */
    private ArrayList<String> selectedImgs = new ArrayList<>();
    /**
     * Stays null until a 118 message carries "selected_large_imgs", so the picker can receive a
     * null list for this key.
     */
    private ArrayList<String> selectedLargeImgs;
    /**
     * Rebuilt from string extras on each 118 message that has "selected_uris", then handed to the
     * helper.
     */
    private Uri[] selectedUris;
    private String currentUrl = "";
    private String pageTitle = "";
    /**
     * Dialog from showDialog; either button clears it, and onDestroy dismisses it if it is still
     * showing.
     */
    private Dialog dialog;
    private final int layoutId = R.layout.single_page;
    /**
     * Fragment matched against the web view's current URL in handleNormalBack to choose between
     * asking the page to confirm and exiting directly.
     */
    private final String evaluateUrl = "order/evaluate?";
    private final int backIconRes = com.jallevio.client.R.drawable.back_black;
    private final int exitText = R.string.eval_exit;
    private final int continueText = R.string.eval_continue;

    static {
        // Builds the static join-point parts once per class load, before any instance's onCreate
        // or onDestroy passes them to PageMonitorAspect.
        initJoinPoints();
    }

    /**
     * EvaluatePageActivity Constructor EvaluatePageActivity
     */
    public EvaluatePageActivity() {
        Logger2.logger.info("EvaluatePageActivity", "EvaluatePageActivity");
    }

    @Override
    public String backPressed() {
        Logger2.logger.info("EvaluatePageActivity", "backPressed");
        return super.backPressed();
    }

    @Override
    public void backToTop() {
        Logger2.logger.info("EvaluatePageActivity", "backToTop");
        super.backToTop();
        Logger2.logger.info("EvaluatePageActivity", "backToTop");
        // Skips scrolling while the activity dialog is showing or before the web view exists.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void dealActionBar() {
        Logger2.logger.info("EvaluatePageActivity", "dealActionBar");
        // Resets button visibility and the back icon before the click listener is attached.
        setDefaultActionBar();
        mJallevioActionBar
                .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
                    @Override
                    public void onClick(JallevioActionBar.ClickType clickType) {
                        if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                            handleBack();
                        } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
                            // When the action bar reports that the click should be ignored,
                            // neither the reset nor the script runs.
                            if (mJallevioActionBar.shouldIgnoreClick()) {
                                return;
                            }
                            setDefaultActionBar();
                            // Runs the page script that shows its rules, after the action bar has
                            // been reset to its default state.
                            wbView.loadScript("javascript:ecWap.order.evaluate.showRule()", true);
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        Logger2.logger.info("EvaluatePageActivity", "initViews");
        super.initViews();
        // Applies the gesture-mode top margin once the base class has created its views.
        setBackButtonMargin(this, mJallevioActionBar);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger2.logger.info("EvaluatePageActivity", "onActivityResult");
        if (wbView != null) {
            // JavaScript is re-enabled on every result, before any early return below.
            wbView.getSettings().setJavaScriptEnabled(true);
        }
        // A null intent cancels the pending upload whatever the request code was, so the helper is
        // never left waiting.
        if (intent == null) {
            commentHelper.cancelUpload();
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        // Only request code 1, the code used by uploadCommentImage, is handed on.
        if (requestCode != 1) {
            return;
        }
        // API level 21 and above take the multi-image path, matching maxCount 6 in
        // uploadCommentImage; older levels use the single-image path.
        if (Constants.SDK_VERSION >= 21) {
            commentHelper.onImagesSelected(resultCode, safeIntent);
        } else {
            commentHelper.onImageSelectedLegacy(resultCode, safeIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger2.logger.info("EvaluatePageActivity", "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        setBackButtonMargin(this, mJallevioActionBar);
        // The margin is recomputed for the new configuration, and the web view is adjusted only
        // under full-screen gesture navigation.
        if (ViewUtils3.isFullScreenGesture(this)) {
            LocaleContextWrapper.adjustWebView(wbView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The page monitor aspect is notified before any other work, with a join point built from
        // the static part set in initJoinPoints.
        JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(makeJP);
        Logger2.logger.info("EvaluatePageActivity", "onCreate");
        super.onCreate(bundle);
        setContentView(layoutId);
        Logger2.logger.info("EvaluatePageActivity", "onCreate");
        // The helper must exist before EventBus registration below, because every handler calls
        // it.
        commentHelper = new CommentHelper(this);
        BaseUtils.setDisplaySideMode(this);
        EventBus.getDefault().register(this);
        mLoadUrl = getIntent().getStringExtra("url");
        boolean booleanExtra = getIntent().getBooleanExtra(
                "isSystemMessageOpen", false);
        // initViews also sets the back button margin on mJallevioActionBar, so it runs before the
        // helper is given the views.
        initViews();
        initRefreshLayout();
        initActionBar();
        commentHelper.setSystemMessageOpen(booleanExtra);
        // This runs after initViews and initActionBar, and hands the wbView and mJallevioActionBar
        // fields as they stand at this point to the helper.
        commentHelper.bindViews(wbView, mJallevioActionBar);
        // Loading comes last, so the helper already holds the views when page events start to
        // arrive.
        loadWebView(mLoadUrl);
    }

    @Override
    public void onDestroy() {
        // The monitor aspect is notified first, mirroring onCreate.
        JoinPoint makeJP = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf()
                .beforeBaseActivityOnDestroy(makeJP);
        Logger2.logger.info("EvaluatePageActivity", "onDestroy");
        super.onDestroy();
        // Unregistered after super.onDestroy; a showing dialog is then dismissed and the reference
        // dropped.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Message message) {
        Logger2.logger.info("EvaluatePageActivity", "onEvent");
        // Index for the URI conversion loop in case 118.
        int i = 0;
        switch (message.what) {
            case 9:
                showDialog(message);
                break;
            case 22:
                // The soft keyboard is hidden only when the helper reports it showing; the helper
                // then exits either way.
                if (getSystemService("input_method") instanceof InputMethodManager) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                    if (commentHelper.isSoftInputShowing(inputMethodManager)) {
                        inputMethodManager.hideSoftInputFromWindow(
                                getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                commentHelper.exit();
                break;
            case 25:
                // Any failure while reading or showing the toast text is logged and swallowed.
                try {
                    String c = new BundleReader(message.getData()).
                            getString("toastMessage");
                    ToastUtils.getInstance().showToast(this, c);
                } catch (Throwable e) {
                    Logger2.logger.error("EvaluatePageActivity", "SHOW_TOAST error : " + e);
                }
                break;
            case 118:
                // Absent arrays leave the previous lists unchanged. For example, selected_uris
                // {"a", null} gives a two-slot array whose second slot stays null.
                Bundle data = message.getData();
                if (data != null) {
                    BundleReader bundleReader = new BundleReader(data);
                    String c = bundleReader.getString("current_skucode");
                    String[] d = bundleReader.
                            getStringArray("selected_imgs");
                    String[] d2 = bundleReader.
                            getStringArray("selected_large_imgs");
                    commentHelper.setSkuCode(c);
                    if (d != null) {
                        selectedImgs = new ArrayList<>(Arrays.asList(d));
                    }
                    if (d2 != null) {
                        selectedLargeImgs = new ArrayList<>(
                                Arrays.asList(d2));
                    }
                    String[] d3 = bundleReader.
                            getStringArray("selected_uris");
                    if (d3 != null) {
                        int length = d3.length;
                        selectedUris = new Uri[length];
                        while (i < length) {
                            if (d3[i] != null) {
                                selectedUris[i] = Uri.parse(d3[i]);
                            }
                            i++;
                        }
                        commentHelper.setSelectedUris(selectedUris);
                    }
                }
                break;
            default:
        }
    }

    /**
     * onEvent
     *
     * @param basePageEvent basePageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        Logger2.logger.info("EvaluatePageActivity", "onEvent");
        // Event type 1 carries the loaded page's title and URL, and the helper decides from the
        // URL which action bar to show; type 2 hides the progress layout (8 is View.GONE).
        if (basePageEvent != null) {
            switch (basePageEvent.getEventType()) {
                case 1:
                    pageTitle = basePageEvent.getTitle();
                    currentUrl = basePageEvent.getCurrentURL();
                    commentHelper.setCurrentUrl(currentUrl);
                    receivedTitle(pageTitle);
                    if (commentHelper.needsCustomActionBar(currentUrl)) {
                        commentHelper.showCustomActionBar();
                        return;
                    } else {
                        setDefaultActionBar();
                        return;
                    }
                case 2:
                    progressLayout.setVisibility(8);
                    return;
                default:
            }
        }
    }

    /**
     * onEvent
     *
     * @param alarmParamEntity alarmParamEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmParamEntity alarmParamEntity) {
        Logger2.logger.info("EvaluatePageActivity", "onEvent");
        // Resolves the common component; any result that is not an IComponentCommon leaves module
        // null.
        Object router = VMRouter.navigation(
                "/common/JallevioAppOutRouter");
        IComponentCommon module;
        if (router instanceof IComponentCommon) {
            module = (IComponentCommon) router;
        } else {
            module = null;
        }
        Logger2.logger.info("EvaluatePageActivity",
                "onEvent AlarmParamEntity");
        // The helper decides from the entity and module whether to open the fans page; after
        // navigating, the module is marked as showing it.
        if (commentHelper.shouldShowFansActivity(alarmParamEntity, module)) {
            VMPostcard vMPostcard = new VMPostcard("/common/FansActivity");
            vMPostcard.withString("url", UrlConstants.FANS_ACTIVITY_URL);
            // Each value is followed by "&"; content and url are percent-encoded first. For example,
            // score 5, content "good", index 2 and url "u" give
            // "score=5&content=good&index=2&url=u".
            String str = alarmParamEntity.obtainScore() + "&";
            String str2 = Uri.encode(String.valueOf(alarmParamEntity.obtainContent())) + "&";
            String str3 = alarmParamEntity.obtainIndex() + "&";
            vMPostcard.withString("alarm_paramers",
                    "score=" + str + "content=" + str2 + "index="
                            + str3 + "url=" + Uri.encode(String.valueOf(alarmParamEntity.obtainUrl())));
            VMRouter.navigation(this, vMPostcard);
            module.setFansActivityShow(true);
        }
    }

    /**
     * onEvent
     *
     * @param upLoadEvent upLoadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpLoadEvent upLoadEvent) {
        Logger2.logger.info("EvaluatePageActivity", "onEvent");
        Logger2.logger.info("EvaluatePageActivity",
                "onEvent UpLoadEvent");
        // Request code 3 matches the only code onRequestPermissionsResult acts on; the picker
        // opens here only when the check returns true.
        if (ArrayUtils.checkPermission(
                this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
            uploadCommentImage();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Logger2.logger.info("EvaluatePageActivity", "onKeyDown");
        // Key code 4 is KEYCODE_BACK; the return value of handleBack decides whether the key
        // counts as consumed.
        if (i == 4) {
            return handleBack();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(
            int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        Logger2.logger.info("EvaluatePageActivity", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(i, strArr, iArr);
        Logger2.logger.info("EvaluatePageActivity",
                "onRequestPermissionsResult requestCode:" + i);
        // Empty grant results are ignored, and so is any request code other than 3.
        if (ArrayUtils.isEmpty(iArr)) {
            return;
        }
        if (i != 3) {
            return;
        }
        // 0 is PERMISSION_GRANTED, which opens the picker; a denial shows the permission dialog
        // and cancels the pending upload.
        if (iArr[0] == 0) {
            uploadCommentImage();
        } else {
            DialogFactory.showPermissionDialog(
                    this, i, mActivityDialogOnDismissListener);
            commentHelper.cancelUpload();
        }
    }

    /**
     * Branches on haveF: 0 finishes the activity, 1 goes home and returns false so onKeyDown
     * reports the key as not consumed, and any other value runs handleNormalBack.
     */
    private boolean handleBack() {
        Logger2.logger.info("EvaluatePageActivity", "handleBack");
        if (haveF == 0) {
            finish();
            return true;
        } else if (haveF == 1) {
            backToHome();
            return false;
        } else {
            handleNormalBack();
            return true;
        }
    }

    private void handleNormalBack() {
        Logger2.logger.info("EvaluatePageActivity", "normalBackEvent");
        CommonUtils.handleBackEvent(this);
        // On the evaluate page the page's own script asks for confirmation; on any other URL the
        // helper exits directly.
        String url = wbView.getUrl();
        if (commentHelper.isUrlMatch(url, evaluateUrl)) {
            wbView.loadScript("javascript:ecWap.order.evaluate.returnConfirm()", true);
        } else {
            commentHelper.exit();
        }
    }

    private void setBackButtonMargin(Context context, View view) {
        Logger2.logger.info("EvaluatePageActivity", "setBackButtonMargin");
        // Only LinearLayout params are changed; the top margin is 24dp under full-screen gesture
        // navigation and 0 otherwise.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = ViewUtils3.isFullScreenGesture(this)
                    ? UIUtils.dpToPx(context, 24.0f) : 0;
            view.setLayoutParams(layoutParams);
        }
    }

    private void setDefaultActionBar() {
        Logger2.logger.info("EvaluatePageActivity", "setActionbarDefault");
        // The second visibility entry is View.GONE (8), and the first image slot gets the back
        // icon.
        mJallevioActionBar.setButtonVisibility(new int[]
                {-1, 8});
        mJallevioActionBar
                .setImageResource(new int[]
                        {backIconRes, -1, -1, -1});
    }

    private void showDialog(Message message) {
        Logger2.logger.info("EvaluatePageActivity", "showDialog");
        // Exceptions from reading the bundle or building the dialog are only logged, and the
        // dialog field keeps its previous value.
        try {
            String c = new BundleReader(
                    message.getData()).getString("content");
            // The first listener only closes the dialog, while the second also exits through the
            // helper; both null the field so onDestroy does not dismiss it again.
            dialog = DialogFactory.showConfirmDialog(this, c, exitText,
                            continueText, 12, 12,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface, int which) {
                                    dialog.dismiss();
                                    dialog = null;
                                    commentHelper.exit();
                                }
                            }, true,
                            mActivityDialogOnDismissListener);
        } catch (RuntimeException e) {
            Logger2.logger.error("EvaluatePageActivity",
                    "RuntimeException:" + e.getMessage());
        } catch (Exception e2) {
            Logger2.logger.error("EvaluatePageActivity",
                    "show dialog error : " +
                            "com.jallevio.client.product.fragment.EvaluatePageActivity.showDialog");
        }
    }

    private void uploadCommentImage() {
        Logger2.logger.info("EvaluatePageActivity", "uploadCommentImage");
        Logger2.logger.info("EvaluatePageActivity",
                "uploadCommentImage");
        VMPostcard vMPostcard =
                new VMPostcard("/comment/local");
        // maxCount is 1 below API level 21; from 21 on it is 6, and the current thumbnail and
        // large-image lists go with it.
        int i = 1;
        if (Constants.SDK_VERSION >= 21) {
            i = 6;
            vMPostcard.withStringArrayList("selected_imgs", selectedImgs);
            vMPostcard.withStringArrayList("selected_large_imgs",
                    selectedLargeImgs);
        }
        vMPostcard.withInt("maxCount", i);
        // Request code 1 sends the result to the branch of onActivityResult that is handled.
        VMRouter.navigation(this, vMPostcard, 1);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EvaluatePageActivity.java",
                EvaluatePageActivity.class);
        // Static parts describe the onCreate and onDestroy signatures that the monitor aspect
        // receives.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4",
                "onCreate", "com.jallevio.client.product.fragment.EvaluatePageActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.product.fragment.EvaluatePageActivity", "", "", "", "void"), 0);
    }


    private static JoinPoint.StaticPart onCreateJoinPoint;

    private static JoinPoint.StaticPart onDestroyJoinPoint;
}
