/*
 * Builds, sizes and shows the app's dialogs: confirm, input, agreement, privacy,
 * location-permission, third-party jump and bottom share sheets, most assembled through
 * AgreementDialogBuilder from a variant number and resource ids. All members are static, so the
 * Dialog fields act as process-wide slots. Creators such as showLocationDialog, showFindDialog,
 * createTitledDialog and showUpdateDialog store their dialog in a slot and call
 * refreshDialogLayouts, which picks a showing dialog and resizes it; dismissDialogs and
 * dismissAllDialogs close and clear the slots. Width rules for cutout, side-cutout and plain
 * screens live in applyDialogWidth and setDialogWidth. A third-party jump runs openWhitelistUrl,
 * prepareThirdPartyTip, showThirdPartyConfirm and then startThirdPartyApp, and passes its prompt
 * text through the static thirdPartyMsg and thirdPartyToast fields, so those strings must be
 * prepared first.
 */
package unnamed;

import com.jallevio.client.framework.view.listener.MyOnClickListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils.EmuiUtils;

import com.jallevio.client.framework.callback.CallBackInterface;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.PermissionUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor;
import com.jallevio.client.framework.service.component.in.permission.IComponentPermission;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.share.ShareAdapter;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.MyMomentOnClickListener;
import com.jallevio.client.framework.share.wx.MyWeixinOnClickListener;
import com.jallevio.client.framework.sp.AuthRecord;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.jallevio.client.framework.utils2.ToastUtils;

public class JallevioDialogHelper {
    /**
     * dismissAllDialogs closes this slot if it is showing and resets it to null, together with
     * pendingDialog and shareDialog.
     */
    public static Dialog tipDialog;
    /**
     * The current bottom share sheet. initShareDialog creates it only when this is null, its
     * dismiss listener sets it back to null, and the click handlers read it through getShareDialog
     * at click time rather than capturing it.
     */
    public static Dialog shareDialog;
    /**
     * Kept so that the asynchronous picture load in initShareDialog can hand the finished bitmap
     * to the listener built by the latest setShareListeners call; dismissAllDialogs clears it and
     * momentListener.
     */
    public static MyWeixinOnClickListener weixinListener;
    /**
     * Set in setShareListeners next to weixinListener and given the same shareObjects array.
     */
    public static MyMomentOnClickListener momentListener;
    /**
     * Content panel of the most recently inflated share view; showShareDialog passes it to
     * ActivityCleaner.animateViewHeight when the sheet is first shown.
     */
    public static View shareContentView;
    /**
     * Area of the latest share view outside the panel; a click on it dismisses whatever
     * getShareDialog returns at that moment.
     */
    public static View emptyShareView;
    /**
     * dismissAllDialogs closes this slot if it is showing and resets it to null.
     */
    public static Dialog pendingDialog;
    /**
     * Chooses the location dialog's text and the key its agree button writes. Mode 1 uses
     * gps_set_address and firstShowDialog, 3 uses national_supplement_loc_dec and
     * firstShowNationalDialog, and any other value uses gps_find_store and firstShowfindDialog.
     * Starts at 1.
     */
    public static int dialogMode = 1;
    /**
     * Holds the third-party jump prompt from showThirdPartyConfirm or the update prompt from
     * showUpdateDialog, whichever was built last; refreshDialogLayouts checks it first, so it has
     * the lowest priority there.
     */
    public static Dialog confirmDialog;
    /**
     * Set by showFindDialog; dismissDialogs closes and clears it with confirmDialog and
     * agreeDialog.
     */
    public static Dialog findDialog;
    /**
     * The location-permission dialog. showLocationDialog dismisses a previous one that is still
     * showing before replacing it, so at most one is tracked.
     */
    public static Dialog agreeDialog;
    /**
     * Toast text shown just before the external app starts; filled by loadThirdPartyStrings and
     * read by openThirdPartyIfAgreed.
     */
    public static String thirdPartyToast;
    /**
     * Message of the third-party confirm dialog; filled by loadThirdPartyStrings and read by
     * openThirdPartyUrl, so opening a URL without a prior prepareThirdPartyTip reuses whatever
     * text was cached before.
     */
    public static String thirdPartyMsg;
    /**
     * Set by createTitledDialog and checked last, so with the highest priority, in
     * refreshDialogLayouts. Neither dismissDialogs nor dismissAllDialogs touches it.
     */
    public static Dialog titleDialog;

    public static int getDialogMode() {
        return dialogMode;
    }

    /**
     * Returns the same field as getDialogMode. The agree handler in showLocationDialog calls it,
     * so the mode is read at click time and a setDialogMode call made while the dialog is open
     * changes which key gets written.
     */
    public static int currentDialogMode() {
        return dialogMode;
    }

    public static void setDialogMode(int mode) {
        dialogMode = mode;
    }

    public static Dialog getShareDialog() {
        return shareDialog;
    }

    /**
     * Returns its argument so it can be used inline. initShareDialog's dismiss listener passes
     * null here so the next share request builds a new dialog.
     */
    public static Dialog setShareDialog(Dialog dialog) {
        shareDialog = dialog;
        return dialog;
    }

    public static MyWeixinOnClickListener getWeixinListener() {
        return weixinListener;
    }

    public static MyMomentOnClickListener getMomentListener() {
        return momentListener;
    }

    /**
     * Builds a scroll-limited dialog with a rich-text body and shows it at once. A text id of -1
     * selects the default confirm or cancel label. A null negativeListener drops the negative
     * button, gives the positive one style 100 and passes 8, the value of View.GONE, to
     * setDividerVisibility; otherwise the buttons get styles 7 and 8. After show, the content
     * container's width is recomputed with buildDialogLayoutParams.
     */
    public static Dialog createSpannedDialog(Context context, String title, Spanned message, int positiveTextId, int negativeTextId, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.hideFrame();
        // When UIViewUtils.isLandscape on the application context is true, the scroll limit is
        // 256; otherwise it is 507.
        builder.limitScrollHeight(UIViewUtils.isLandscape(context.getApplicationContext()) ? 256 : 507);
        if (positiveTextId == -1) {
            positiveTextId = R.string.confirm;
        }
        builder.setPositiveButton(positiveTextId, positiveListener);
        if (negativeListener == null) {
            builder.setNegativeButton(null, null);
            builder.setPositiveButtonStyle(100);
            builder.setDividerVisibility(8);
        } else {
            if (negativeTextId == -1) {
                negativeTextId = R.string.cancel;
            }
            builder.setNegativeButton(negativeTextId, negativeListener);
            builder.setPositiveButtonStyle(7);
            builder.setNegativeButtonStyle(8);
        }
        builder.setShowChangeListener(showChangeListener);
        Dialog create = builder.create();
        // The dialog is shown before ll_content_container is looked up, and the result is used
        // without a null check and cast to RelativeLayout.LayoutParams, so this builder layout
        // must contain that id inside a RelativeLayout.
        create.show();
        create.setCanceledOnTouchOutside(false);
        View contentView = create.findViewById(R.id.ll_content_container);
        contentView.setLayoutParams(buildDialogLayoutParams(context, contentView));
        return create;
    }

    /**
     * Builds a variant 6 unbind-phone prompt and returns it unshown, so the caller must call
     * show(). Because it is not cancelable, neither the back key nor an outside tap closes it, and
     * one of the two listeners has to dismiss it.
     */
    public static Dialog createUnbindPhoneDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 6);
        builder.setTitle(R.string.reply_unbind_phone_title);
        builder.setMessage(R.string.reply_unbind_phone);
        builder.setNegativeButton(R.string.cancel, negativeListener);
        builder.setPositiveButton(R.string.reply_bind_phone, positiveListener);
        builder.setShowChangeListener(showChangeListener);
        Dialog create = builder.create();
        create.setCancelable(false);
        return create;
    }

    /**
     * Same pattern with every text given as a resource id: variant 1, not cancelable, returned
     * unshown.
     */
    public static Dialog createResIdDialog(Context context, int negativeTextId, int positiveTextId, int messageId, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 1);
        builder.setMessage(messageId);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setShowChangeListener(showChangeListener);
        Dialog create = builder.create();
        create.setCancelable(false);
        return create;
    }

    /**
     * Builds a variant 31 dialog whose positive side is the input action. setInput pairs the
     * confirm text id with confirmInputListener, inputText pre-fills the field and the caller
     * chooses the negative style. The dialog is returned unshown.
     */
    public static Dialog createInputDialog(Context context, int titleId, int inputHintId, int inputTextId, int negativeTextId, int negativeStyle, String inputText, ConfirmInputListener confirmInputListener, DialogInterface.OnClickListener negativeListener, DialogStateListener dialogStateListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 31);
        builder.setTitle(titleId);
        builder.setInputHintRes(inputHintId);
        builder.setInput(inputTextId, confirmInputListener);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setNegativeButtonStyle(negativeStyle);
        builder.setInputText(inputText);
        builder.setDialogStateListener(dialogStateListener);
        Dialog create = builder.create();
        // The keyboard does not resize or pan the window.
        create.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return create;
    }

    /**
     * Builds a variant 14 OK/Cancel dialog with style 100 on OK and 13 on Cancel. The builder gets
     * setShouldShow(false), and show() is still called on the result here before it is returned.
     */
    public static Dialog createOkCancelDialog(Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 14);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, positiveListener);
        builder.setPositiveButtonStyle(100);
        builder.setNegativeButton(R.string.cancel, negativeListener);
        builder.setNegativeButtonStyle(13);
        builder.setShowChangeListener(showChangeListener);
        builder.setShouldShow(false);
        Dialog create = builder.create();
        create.show();
        return create;
    }

    /**
     * Builds a single-button variant 32 dialog through buildEntityDialog. That method casts the
     * entity content to String, so message must be a String. The button text is never red because
     * setRedConfirm(false) is passed.
     */
    public static Dialog createStyledConfirmDialog(Context context, String message, int positiveTextId, int positiveStyle, DialogInterface.OnClickListener positiveListener) {
        AgreementDialogBuilder agreementDialogBuilder = new AgreementDialogBuilder(context, 32);
        DialogEntity build = new DialogEntity.Builder().setContent(message).setPositiveButtonTextID(positiveTextId).setPositiveButtonStyle(positiveStyle).setRedConfirm(false).build();
        return buildEntityDialog(context, build, positiveListener, (IActivityDialogShowChangeListener) null, agreementDialogBuilder);
    }

    /**
     * Second half of the jump flow. The prompt uses the cached thirdPartyMsg, and only an agreed
     * result reaches startThirdPartyApp through openThirdPartyIfAgreed. showThirdPartyConfirm
     * parses url again to find the package, while the uri passed here is what the VIEW intent
     * carries.
     */
    public static void openThirdPartyUrl(Context context, String url, Map map, Uri uri) {
        showThirdPartyConfirm(context, url, thirdPartyMsg, agreed -> openThirdPartyIfAgreed(context, map, uri, agreed));
    }

    /**
     * Maps the URI scheme to an app-name string id, then caches the prompt texts. Each test calls
     * equals on a literal and is case-sensitive, so a null scheme or an unlisted one such as ftp
     * falls to 0 and the generic other-app texts. http and https both map to browser_name.
     */
    public static void prepareThirdPartyTip(Context context, Uri uri) {
        int appNameId;
        if ("myhuawei".equals(uri.getScheme()) || "hwphoneservice".equals(uri.getScheme())) {
            appNameId = R.string.myhuawei_name;
        } else {
            if (!"fastApp".equals(uri.getScheme()) && !"smarthome".equals(uri.getScheme())) {
                if ("amapuri".equals(uri.getScheme())) {
                    appNameId = R.string.map_gd;
                } else if ("baidumap".equals(uri.getScheme())) {
                    appNameId = R.string.map_bd;
                } else if ("qqmap".equals(uri.getScheme())) {
                    appNameId = R.string.map_tx;
                } else {
                    if ("petalpay".equals(uri.getScheme())) {
                        appNameId = R.string.huawei_wallet_name;
                    } else {
                        if ("huaweischeme".equals(uri.getScheme())) {
                            appNameId = R.string.huawei_health;
                        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                            appNameId = R.string.browser_name;
                        } else {
                            appNameId = 0;
                        }
                    }
                }
            } else {
                appNameId = R.string.fast_app_name;
            }
        }
        loadThirdPartyStrings(context, appNameId);
    }

    /**
     * With a non-zero id, the app name is looked up and substituted into to_third_party_msg and
     * to_third_party_toast; with 0, the fixed _other strings are used. Both results overwrite
     * static fields that every later jump reads.
     */
    public static void loadThirdPartyStrings(Context context, int appNameId) {
        Resources resources = context.getResources();
        if (appNameId != 0) {
            String string = resources.getString(appNameId);
            thirdPartyMsg = resources.getString(R.string.to_third_party_msg, new Object[]{string});
            thirdPartyToast = resources.getString(R.string.to_third_party_toast, new Object[]{string});
            return;
        }
        thirdPartyMsg = resources.getString(R.string.to_third_party_msg_other);
        thirdPartyToast = resources.getString(R.string.to_third_party_toast_other);
    }

    /**
     * agreed is unboxed by the if, so the caller must never pass null. A disagreement does
     * nothing. No result callback is passed on, so a failed start is not reported back from here.
     */
    public static void openThirdPartyIfAgreed(Context context, Map map, Uri uri, Boolean agreed) {
        if (agreed) {
            startThirdPartyApp(context, map, uri, thirdPartyToast, (CallBackListener<Boolean>) null);
        }
    }

    /**
     * Checks the privacy agreement first and builds the location dialog only from the callback.
     * checkPrivacyAgreed invokes that callback only with TRUE, so a user who declines the privacy
     * reminder never sees the location dialog.
     */
    public static void showPrivacyThenLocation(Activity activity, View.OnClickListener positiveListener, View.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener, CallBackListener<Dialog> callBackListener) {
        checkPrivacyAgreed(activity, agreed -> showLocationDialog(activity, positiveListener, negativeListener, showChangeListener, callBackListener, agreed));
    }

    /**
     * May be called from any thread. When BaseUtils.getSessionFlag() is true, the market dialog is
     * shown instead and none of the passed listeners run. Otherwise the flow runs directly when
     * already on the main looper's thread, or is posted there, so the dialog is always built on
     * the main thread.
     */
    public static void showLocationDialogOnMain(Activity activity, View.OnClickListener positiveListener, View.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener, CallBackListener<Dialog> callBackListener) {
        if (BaseUtils.getSessionFlag()) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showPrivacyThenLocation(activity, positiveListener, negativeListener, showChangeListener, callBackListener);
        } else {
            // The posted runnable calls showLocationDialogNow, which runs the same
            // privacy-then-location flow once on the main thread.
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    JallevioDialogHelper.showLocationDialogNow(activity, positiveListener, negativeListener, showChangeListener, callBackListener);
                }
            });
        }
    }

    /**
     * Target of the posted runnable; it does the same as calling showPrivacyThenLocation, with an
     * untyped callback.
     */
    public static void showLocationDialogNow(Activity activity, View.OnClickListener positiveListener, View.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener, CallBackListener callBackListener) {
        showPrivacyThenLocation(activity, positiveListener, negativeListener, showChangeListener, callBackListener);
    }

    /**
     * A stored true under agree_privacy_policy, or no stored value at all because the default is
     * true, reports TRUE at once without showing any dialog.
     */
    public static void checkPrivacyAgreed(Context context, CallBackListener<Boolean> callBackListener) {
        if (SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true)) {
            if (callBackListener != null) {
                callBackListener.listener(Boolean.TRUE);
            }
            return;
        }
        // On this path the user's answer is saved and reported by onPrivacyResult, and
        // callBackListener gets TRUE once the user agrees. If the privacy component is not routed,
        // nothing happens at all.
        IComponent component = VMRouter.navigation("/component_privacy/privacy");
        if (!(component instanceof IComponentPrivacy)) {
            return;
        }
        ((IComponentPrivacy) component).showPrivacyRemindDialog(context, agreed -> {
            onPrivacyResult(context, agreed);
            if (agreed && callBackListener != null) {
                callBackListener.listener(Boolean.TRUE);
            }
        });
    }

    /**
     * Saves the answer through setNotRemind and reports agree or disagree to the monitor
     * component. It runs for both answers, and runs before the caller is told about an agreement.
     */
    public static void onPrivacyResult(Context context, Boolean agreed) {
        SharedPerformanceManager.getDefaultInstance().setNotRemind(agreed);
        reportMonitorEvent(context, agreed ? "agree" : "disagree");
    }

    /**
     * Dismisses a previous location dialog that is still showing, then builds variant 6 with its
     * checkbox forced unchecked, shows it, resizes it with refreshDialogLayouts and hands it to
     * callBackListener. The agreed argument is not read. Both caller listeners receive the
     * checkbox view rather than the button, and are called without a null check, so both must be
     * supplied.
     */
    public static void showLocationDialog(Activity activity, View.OnClickListener positiveListener, View.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener, CallBackListener callBackListener, Boolean agreed) {
        Dialog dialog = agreeDialog;
        if (dialog != null && dialog.isShowing()) {
            agreeDialog.dismiss();
        }
        AgreementDialogBuilder builder = new AgreementDialogBuilder(activity, 6);
        builder.setTitle(R.string.tips);
        String storeMessage = activity.getString(R.string.gps_store_message_agree,
                activity.getString(dialogMode == 1 ? R.string.gps_set_address : R.string.gps_find_store));
        // Mode 3 replaces the formatted store message entirely. For other modes the placeholder is
        // filled with the set-address text when the mode is 1 and with the find-store text
        // otherwise.
        String message = dialogMode == 3 ? activity.getString(R.string.national_supplement_loc_dec) : storeMessage;
        builder.getMessageView().setText(message);
        builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (JallevioDialogHelper.currentDialogMode() == 1) {
                    SharedPerformanceManager.getInstance(activity).putBoolean("firstShowDialog", true);
                } else if (JallevioDialogHelper.currentDialogMode() == 3) {
                    SharedPerformanceManager.getInstance(activity).putBoolean("firstShowNationalDialog", true);
                } else {
                    SharedPerformanceManager.getInstance(activity).putBoolean("firstShowfindDialog", true);
                }
                // The caller's listener runs before the dismiss, so the dialog is still showing
                // and the checkbox state can still be read while it runs.
                positiveListener.onClick(builder.getCheckBox());
                dialogInterface.dismiss();
                LogManager.LogFacade.d("JallevioDialogs", "mAlertDialog setPositiveButton");
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                negativeListener.onClick(builder.getCheckBox());
                dialogInterface.dismiss();
            }
        });
        builder.setShowChangeListener(showChangeListener);
        builder.setSubtitle(R.string.cancel_not_remind_again);
        // Each build resets the checkbox to unchecked, so a choice made in an earlier dialog never
        // carries over.
        builder.getCheckBox().setChecked(false);
        agreeDialog = builder.create();
        agreeDialog.show();
        // Must come after show(), because refreshDialogLayouts only resizes dialogs whose
        // isShowing() is true.
        refreshDialogLayouts(activity);
        if (callBackListener != null) {
            callBackListener.listener(agreeDialog);
        }
    }

    // A later showing dialog overrides an earlier one as the one to resize
    public static void refreshDialogLayouts(Context context) {
        // The checks run in the order confirm, agree, find, title. If any showing dialog lacks its
        // target view, or that view's params are not RelativeLayout.LayoutParams, the method
        // returns at once and nothing is resized, even when an earlier dialog qualified. When
        // nothing is showing, it only logs an error.
        View view;
        Dialog dialog = null;
        Dialog dialog2 = confirmDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            // confirmDialog, findDialog and titleDialog resize dialog_bg_layout, while agreeDialog
            // resizes ll_content_container.
            view = confirmDialog.findViewById(R.id.dialog_bg_layout);
            if (view == null || !(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            dialog = confirmDialog;
        } else {
            view = null;
        }
        if (agreeDialog != null && agreeDialog.isShowing()) {
            view = agreeDialog.findViewById(R.id.ll_content_container);
            if (view == null || !(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            dialog = agreeDialog;
        }
        if (findDialog != null && findDialog.isShowing()) {
            view = findDialog.findViewById(R.id.dialog_bg_layout);
            if (view == null || !(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            dialog = findDialog;
        }
        if (titleDialog != null && titleDialog.isShowing()) {
            view = titleDialog.findViewById(R.id.dialog_bg_layout);
            if (view == null || !(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            dialog = titleDialog;
        }
        if (view != null && dialog != null) {
            // The chosen view gets buildDialogLayoutParams sizing and the window's width is set to
            // the full device width, so the visible card width comes from the view, which is
            // centered inside a full-width window.
            view.setLayoutParams(buildDialogLayoutParams(context, view));
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = ViewUtils3.getDeviceWidth(context);
            dialog.getWindow().setAttributes(attributes);
            return;
        }
        LogManager.LogFacade.e("JallevioDialogs", "childView or tempDialog is null");
    }

    /**
     * Positive click of the jump prompt: it dismisses, reports type 1, saves an APP auth record
     * for the package resolved from the scheme, then reports TRUE. The record is saved before the
     * callback runs, so anything the callback starts already sees it.
     */
    public static void onThirdPartyConfirm(Context context, String packageName, CallBackListener callBackListener, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        reportDialogClick(context, "1");
        ActivitySkipUtils.saveAuthRecord(AuthRecord.AuthRecordType.APP, packageName);
        if (callBackListener != null) {
            callBackListener.listener(Boolean.TRUE);
        }
    }

    /**
     * Negative click: it dismisses, reports type 0 and reports FALSE. No auth record is written.
     */
    public static void onThirdPartyCancel(Context context, CallBackListener callBackListener, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        reportDialogClick(context, "0");
        if (callBackListener != null) {
            callBackListener.listener(Boolean.FALSE);
        }
    }

    /**
     * When needsAuthorization returns false for this scheme's package, TRUE is reported
     * synchronously and no dialog is built. Otherwise a variant 14 OK/Cancel dialog is stored in
     * confirmDialog, and refreshDialogLayouts resizes it only if it is showing by then.
     */
    public static void showThirdPartyConfirm(Context context, String url, String message, CallBackListener<Boolean> callBackListener) {
        Uri parse = Uri.parse(url);
        String packageNameForScheme = UriUtils.getPackageNameByScheme(parse);
        if (!ActivitySkipUtils.needsAuthorization(parse, AuthRecord.AuthRecordType.APP, packageNameForScheme)) {
            if (callBackListener != null) {
                callBackListener.listener(Boolean.TRUE);
            }
            return;
        }
        confirmDialog = new AgreementDialogBuilder(context, 14).setMessage(message)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> onThirdPartyConfirm(context, packageNameForScheme, callBackListener, dialogInterface, which))
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> onThirdPartyCancel(context, callBackListener, dialogInterface, which))
                .create();
        refreshDialogLayouts(context);
    }

    /**
     * Builds a variant 28 two-button dialog from a DialogEntity. Integer content is treated as a
     * string resource id; anything else is cast to CharSequence, so other types throw
     * ClassCastException. The dialog is not cancelable and is returned unshown.
     */
    public static Dialog createEntityDialog(Context context, DialogEntity dialogEntity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 28);
        builder.setNegativeButton(dialogEntity.getNegativeButtonTextID(), negativeListener);
        Object content = dialogEntity.getContent();
        if (content instanceof Integer) {
            builder.setMessage((Integer) content);
        } else {
            builder.setMessage((CharSequence) content);
        }
        builder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        builder.setNegativeButtonStyle(dialogEntity.getNegativeButtonStyle());
        builder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), positiveListener);
        builder.setShowChangeListener(showChangeListener);
        Dialog create = builder.create();
        create.setCancelable(false);
        return create;
    }

    /**
     * Builds a variant 14 two-button dialog with caller-chosen styles. message may be an Integer
     * resource id or a CharSequence; any other type, including null, leaves the message unset.
     * Each flag turns its button text to jallevio_reply_red after create(). dialog_bg_layout is
     * resized by buildDialogLayoutParams and must have RelativeLayout params.
     */
    public static Dialog createCustomDialog(Context context, Object message, int negativeTextId, int positiveTextId, int positiveStyle, int negativeStyle, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean redPositive, boolean redNegative, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 14);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setPositiveButtonStyle(positiveStyle);
        builder.setNegativeButtonStyle(negativeStyle);
        if (message instanceof Integer) {
            builder.setMessage((Integer) message);
        } else if (message instanceof CharSequence) {
            builder.setMessage((CharSequence) message);
        }
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setShowChangeListener(showChangeListener);
        Dialog create = builder.create();
        create.setCancelable(false);
        if (redPositive) {
            builder.setPositiveTextColor(context.getColor(R.color.jallevio_reply_red));
        }
        if (redNegative) {
            builder.setNegativeTextColor(context.getColor(R.color.jallevio_reply_red));
        }
        View bgLayout = create.findViewById(R.id.dialog_bg_layout);
        bgLayout.setLayoutParams(buildDialogLayoutParams(context, bgLayout));
        return create;
    }

    /**
     * Builds a variant 29 dialog with style 100 on both buttons and sets its window width with
     * setDialogWidth. The negative slot carries the order_confirm_dialog_positive label with
     * negativeListener, and the positive slot carries the cancel label with positiveListener, so
     * callers must match listeners to labels by slot.
     */
    public static Dialog createOrderConfirmDialog(Context context, Object message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 29);
        builder.setNegativeButton(R.string.order_confirm_dialog_positive, negativeListener);
        builder.setPositiveButtonStyle(100);
        builder.setNegativeButtonStyle(100);
        if (message instanceof Integer) {
            builder.setMessage((Integer) message);
        } else {
            builder.setMessage((CharSequence) message);
        }
        builder.setPositiveButton(R.string.cancel, positiveListener);
        builder.setShowChangeListener(showChangeListener);
        Dialog create = builder.create();
        create.setCancelable(false);
        setDialogWidth(context, create);
        return create;
    }

    /**
     * Builds a dialog with fixed evaluate-no-access text and button on variant 19, through
     * buildEntityDialog with String content; redConfirm turns the button text red.
     */
    public static Dialog createEvaluateDialog(Context context, int positiveStyle, DialogInterface.OnClickListener positiveListener, boolean redConfirm, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 19);
        return buildEntityDialog(context, new DialogEntity.Builder().setContent(context.getString(R.string.evaluate_no_access_message)).setPositiveButtonTextID(R.string.evaluate_no_access_button).setPositiveButtonStyle(positiveStyle).setRedConfirm(redConfirm).build(), positiveListener, showChangeListener, builder);
    }

    /**
     * Builds a variant 14 dialog whose only button is the negative slot with the caller's text. It
     * is stored in findDialog, shown and then resized, and it outranks the confirm and agree
     * dialogs in refreshDialogLayouts.
     */
    public static Dialog showFindDialog(Context context, String message, String buttonText, DialogInterface.OnClickListener onClickListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 14);
        builder.setMessage(message);
        builder.setNegativeButton(buttonText, onClickListener);
        builder.setShowChangeListener(showChangeListener);
        findDialog = builder.create();
        findDialog.show();
        refreshDialogLayouts(context);
        return findDialog;
    }

    /**
     * Delegates to the routed permission component. Returns null when
     * /component_permission/permission does not resolve to an IComponentPermission, so callers
     * must handle null.
     */
    public static Dialog showPermissionDenyDialog(Context context, String permission, IActivityDialogShowChangeListener showChangeListener) {
        IComponent component = VMRouter.navigation("/component_permission/permission");
        if (component instanceof IComponentPermission) {
            return ((IComponentPermission) component).showPermissionDenyDialog(context, permission, showChangeListener);
        }
        return null;
    }

    /**
     * Turns a permission type into its description text and discards the returned dialog.
     */
    public static void showPermissionDenyById(Context context, int permissionType, IActivityDialogShowChangeListener showChangeListener) {
        showPermissionDenyDialog(context, PermissionUtils.getPermissionDescription(context, permissionType), showChangeListener);
    }

    /**
     * Builds and shows the bottom share sheet, and returns null for a null entity. Call order
     * matters: initShareDialog creates or reuses shareDialog, setShareListeners builds the
     * listeners with that dialog, and showShareDialog binds the adapter and shows the sheet.
     * shareObjects, of length 2, is shared by reference with the listeners, so a bitmap that
     * arrives later in index 1 reaches them.
     */
    public static Dialog createShareDialog(Activity activity, ShareEntity shareEntity, IActivityDialogShowChangeListener showChangeListener) {
        if (shareEntity == null) {
            return null;
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.share_view, null);
        TextView titleView = inflate.findViewById(R.id.share_title);
        LinearLayout moneyLayout = inflate.findViewById(R.id.share_money_layout);
        TextView moneyTitleView = inflate.findViewById(R.id.share_money_title);
        TextView moneyContentView = inflate.findViewById(R.id.share_money_content);
        // Share type "2" shows the money title and content in place of the plain title. Every
        // other type, including null, shows the plain title, because TextUtils.equals accepts
        // null.
        if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            titleView.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            moneyTitleView.setText(shareEntity.getShareMoneyTitle());
            moneyContentView.setText(shareEntity.getShareMoneyContent());
        } else {
            titleView.setVisibility(View.VISIBLE);
            moneyLayout.setVisibility(View.GONE);
        }
        GridView gridView = inflate.findViewById(R.id.share_grid);
        shareContentView = inflate.findViewById(R.id.share_content);
        emptyShareView = inflate.findViewById(R.id.empty_content);
        emptyShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JallevioDialogHelper.getShareDialog() != null) {
                    JallevioDialogHelper.getShareDialog().dismiss();
                }
            }
        });
        // Only screen type 2 gets these extra margins, converted from dp; other screen types keep
        // the layout's own margins.
        if (2 == AppGlobals.getScreenType()) {
            UIViewUtils.setMargins(moneyContentView, BaseUtils.dpToPx(activity, 26.0f), BaseUtils.dpToPx(activity, 2.0f), BaseUtils.dpToPx(activity, 24.0f), 0);
            UIViewUtils.setMargins(gridView, BaseUtils.dpToPx(activity, 18.0f), BaseUtils.dpToPx(activity, 19.0f), BaseUtils.dpToPx(activity, 18.0f), BaseUtils.dpToPx(activity, 24.0f));
        }
        // parseDigits("1,2,3,4") yields ["1","2","3","4"], the four entries the adapter is built
        // with.
        ShareAdapter shareAdapter = new ShareAdapter(activity, parseDigits("1,2,3,4"));
        Object[] shareObjects = new Object[2];
        TextView cancelView = initShareDialog(activity, shareEntity, showChangeListener, shareObjects, inflate);
        setShareListeners(activity, shareEntity, shareObjects, shareAdapter);
        showShareDialog(cancelView, gridView, shareAdapter);
        return shareDialog;
    }

    /**
     * Builds a variant 27 two-button dialog with a title. The content is cast to Integer, so the
     * entity must carry a string resource id. The dialog is stored in titleDialog, and the
     * following refreshDialogLayouts call resizes it only if it is already showing.
     */
    public static Dialog createTitledDialog(Context context, DialogEntity dialogEntity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 27);
        builder.setTitle(dialogEntity.getTitleID());
        builder.setMessage((Integer) dialogEntity.getContent());
        builder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), positiveListener);
        builder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        builder.setNegativeButton(dialogEntity.getNegativeButtonTextID(), negativeListener);
        builder.setNegativeButtonStyle(dialogEntity.getNegativeButtonStyle());
        builder.setShowChangeListener(showChangeListener);
        titleDialog = builder.create();
        refreshDialogLayouts(context);
        return titleDialog;
    }

    /**
     * Builds a variant 15 single-button dialog whose content is cast to String. It is not stored
     * in any static field and is returned unshown.
     */
    public static Dialog createMessageDialog(Context context, DialogEntity dialogEntity, DialogInterface.OnClickListener positiveListener, IActivityDialogShowChangeListener showChangeListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 15);
        builder.setTitle(dialogEntity.getTitleID());
        builder.setMessage((String) dialogEntity.getContent());
        builder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), positiveListener);
        builder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        builder.setShowChangeListener(showChangeListener);
        return builder.create();
    }

    /**
     * Builds a variant 24 update prompt with styles 19 and 100 and stores it in confirmDialog,
     * replacing any jump prompt held there. It is returned unshown, so the refreshDialogLayouts
     * call takes effect only for a dialog that is already showing.
     */
    public static Dialog showUpdateDialog(Context context, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 24);
        builder.setMessage(R.string.goto_update_desc);
        builder.setNegativeButton(R.string.cancel, negativeListener);
        builder.setPositiveButton(R.string.goto_update, positiveListener);
        builder.setPositiveButtonStyle(19);
        builder.setNegativeButtonStyle(100);
        confirmDialog = builder.create();
        refreshDialogLayouts(context);
        return confirmDialog;
    }

    /**
     * Changes and returns the view's own params object, which must be RelativeLayout.LayoutParams
     * or the cast throws. Passing null window params keeps a plain screen's width at the screen
     * width minus 24 dp instead of -1.
     */
    public static RelativeLayout.LayoutParams buildDialogLayoutParams(Context context, View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        applyDialogWidth(context, layoutParams, UIViewUtils.getScreenWidth(context), (WindowManager.LayoutParams) null);
        return layoutParams;
    }

    public static Dialog showAgreementDialog(Context context, View view, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        // Thin wrapper that may return null.
        return buildAgreementDialog(context, view, positiveListener, negativeListener, showChangeListener);
    }

    public static Dialog showFullScreenAgreementDialog(Context context, View view, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        return buildFullScreenAgreementDialog(context, view, positiveListener, negativeListener, showChangeListener);
    }

    /**
     * Used as the close button's click target in createCloseDialog.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Does nothing when context is null or not an Activity, or when url is null or empty. A url
     * outside the whitelisted prefixes is logged and dropped. The prompt strings are prepared on
     * the calling thread before the confirm flow is posted, so the posted code finds them already
     * set.
     */
    public static void openWhitelistUrl(Context context, String url, Map<String, String> map) {
        if (context != null && !TextUtils.isEmpty(url) && (context instanceof Activity)) {
            if (!FilterUtil.isWhitelistedPrefix(url)) {
                LogManager.LogFacade.e("JallevioDialogs", "不在跳转白名单");
                return;
            }
            Uri parse = Uri.parse(url);
            prepareThirdPartyTip(context, parse);
            ThreadModeCallback.runOnMainThread(() -> openThirdPartyUrl(context, url, map, parse));
        }
    }

    /**
     * Returns null for a null context or an empty message. The single close button only dismisses,
     * and the dialog is not cancelable, so that button is the only way to close it.
     */
    public static Dialog createCloseDialog(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return null;
        }
        AgreementDialogBuilder builder = new AgreementDialogBuilder(context, 23);
        builder.setMessage(message);
        builder.setNegativeButton(context.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                JallevioDialogHelper.dismissDialog(dialogInterface, which);
            }
        });
        Dialog create = builder.create();
        create.setCancelable(false);
        return create;
    }

    /**
     * Each map entry becomes a String extra, and a null or empty map adds none. Any exception,
     * including one thrown by startActivity, is caught and reported as FALSE.
     */
    public static void startThirdPartyApp(Context context, Map<String, String> map, Uri uri, String toast, CallBackListener<Boolean> callBackListener) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an
            // Activity.
            Intent addFlags = new Intent("android.intent.action.VIEW").setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, String> next : map.entrySet()) {
                    addFlags.putExtra(next.getKey(), next.getValue());
                }
            }
            // resolveActivity returns null when nothing on the device handles this VIEW intent. In
            // that case no toast is shown, FALSE is reported and an error is logged.
            if (addFlags.resolveActivity(context.getPackageManager()) != null) {
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.getInstance().showToast(context, toast);
                }
                context.startActivity(addFlags);
                if (callBackListener != null) {
                    callBackListener.listener(Boolean.TRUE);
                }
                return;
            }
            if (callBackListener != null) {
                callBackListener.listener(Boolean.FALSE);
            }
            LogManager.LogFacade.e("JallevioDialogs", "startIntentThirdPartyApp resolveActivity null");
        } catch (Exception e) {
            if (callBackListener != null) {
                callBackListener.listener(Boolean.FALSE);
            }
        }
    }

    /**
     * Returns each single digit from 0 to 6 that occurs anywhere in str, in ascending order and at
     * most once, as strings. For example, "4,1,4" gives ["1","4"] and "10" gives ["0","1"]. Digits
     * 7 to 9 are ignored, and null gives an empty list.
     */
    public static List<String> parseDigits(String str) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        for (int i = 0; i < 7; i++) {
            String digit = "" + i;
            if (str.contains(digit)) {
                list.add(digit);
            }
        }
        return list;
    }

    /**
     * The dismiss listener installed here notifies the show-change listener with false and clears
     * shareDialog, so a dismissed sheet is never reused. The cancel_share view is made visible and
     * returned.
     */
    public static TextView initShareDialog(Activity activity, ShareEntity shareEntity, IActivityDialogShowChangeListener showChangeListener, Object[] shareObjects, View view) {
        // A dialog that is still held is reused with the new view and gets its animation reset.
        Dialog dialog = shareDialog;
        if (dialog == null) {
            shareDialog = BaseUtils.createLiveShareDialog(activity, view, R.style.BuyParametesAnimation, showChangeListener);
        } else {
            dialog.setContentView(view);
            BaseUtils.setDialogWindow(R.style.BuyParametesAnimation, dialog);
        }
        // The sheet uses bottom gravity over a transparent window background and can be cancelled
        // both by the back key and by outside taps.
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
                JallevioDialogHelper.setShareDialog(null);
            }
        });
        TextView textView = view.findViewById(R.id.cancel_share);
        textView.setVisibility(View.VISIBLE);
        // A null or empty picture URL skips the load and leaves shareObjects[1] as it was.
        if (shareEntity.obtainPictureUrl() != null && !TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {
            ImageUtils.getBitmap(shareEntity.obtainPictureUrl(), false, new BitmapResultCallback() {
                @Override
                public void onPostResult(Bitmap bitmap) {
                    LogManager.LogFacade.d("JallevioDialogs", "onPostResult");
                    // Runs whenever the load completes. It converts the bitmap to RGB_565, writes
                    // it into the array the listeners already hold, and passes that array to the
                    // current weixinListener and momentListener through setObj.
                    shareObjects[1] = ViewUtils3.toOpaqueBitmap(bitmap, Bitmap.Config.RGB_565);
                    if (JallevioDialogHelper.getWeixinListener() != null) {
                        JallevioDialogHelper.getWeixinListener().setObj(shareObjects);
                    }
                    if (JallevioDialogHelper.getMomentListener() != null) {
                        JallevioDialogHelper.getMomentListener().setObj(shareObjects);
                    }
                }
            });
        }
        if (shareObjects[1] instanceof Object) {
            shareObjects[1] = ViewUtils3.toOpaqueBitmap((Bitmap) shareObjects[1], Bitmap.Config.RGB_565);
        }
        return textView;
    }

    /**
     * Creates four click listeners for the adapter, passing in the current shareDialog. The two
     * listeners kept in static fields share shareObjects, so a bitmap that arrives later reaches
     * them. The copy listener copies the product URL to the clipboard and dismisses the sheet.
     */
    public static void setShareListeners(Activity activity, ShareEntity shareEntity, Object[] shareObjects, ShareAdapter shareAdapter) {
        shareAdapter.setSinaListener(new MyOnClickListener(shareEntity, activity, shareDialog));
        shareAdapter.setWechatListener(weixinListener = new MyWeixinOnClickListener<>(shareEntity, activity, shareObjects, shareDialog));
        shareAdapter.setMemontListener(momentListener = new MyMomentOnClickListener<>(shareEntity, activity, shareObjects, shareDialog));
        shareAdapter.setCopyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "2" logs the id, title, URL and fixed click, type and channel values under
                // one event id. Type "3" logs only the URL and the fixed values under another.
                // Other types send no event.
                if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("Id", shareEntity.getShareActivityId());
                    map.put("NAME", shareEntity.getShareMoneyTitle());
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("click", "1");
                    map.put("type", "2");
                    map.put("channel", "\u590d\u5236\u94fe\u63a5");
                    AnalyticsControl.onEventWithMap(activity, "100000502", map);
                } else if (TextUtils.equals(shareEntity.obtainShareType(), "3")) {
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("click", "1");
                    map.put("type", "2");
                    map.put("channel", "\u590d\u5236\u94fe\u63a5");
                    AnalyticsControl.onEventWithMap(activity, "100140302", map);
                } else {
                    LogManager.LogFacade.e("", "");
                }
                EmuiUtils.copyToClipboard(activity, shareEntity.getProductUrl());
                JallevioDialogHelper.getShareDialog().dismiss();
            }
        });
    }

    /**
     * A click anywhere on the cancel text's parent dismisses the sheet if it is showing. The
     * adapter is bound on every call, but show() and the height animation run only when the sheet
     * is not yet showing, so a reused visible sheet is not animated again.
     */
    public static void showShareDialog(TextView textView, GridView gridView, ShareAdapter shareAdapter) {
        if (textView.getParent() instanceof View) {
            ((View) textView.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (JallevioDialogHelper.getShareDialog() != null && JallevioDialogHelper.getShareDialog().isShowing()) {
                        JallevioDialogHelper.getShareDialog().dismiss();
                    }
                }
            });
        }
        gridView.setAdapter(shareAdapter);
        if (!shareDialog.isShowing()) {
            shareDialog.show();
            ActivityCleaner.animateViewHeight(shareContentView);
        }
    }

    /**
     * Closes and clears the share, tip and pending slots and drops the two stored share listeners.
     * Each slot is dismissed only if it is showing, but set to null either way. The confirm, find
     * and agree slots are left to dismissDialogs.
     */
    public static void dismissAllDialogs() {
        Dialog dialog = shareDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
        Dialog dialog2 = tipDialog;
        if (dialog2 != null) {
            if (dialog2.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
        Dialog dialog3 = pendingDialog;
        if (dialog3 != null) {
            if (dialog3.isShowing()) {
                pendingDialog.dismiss();
            }
            pendingDialog = null;
        }
        weixinListener = null;
        momentListener = null;
    }

    /**
     * Shared tail for single-button entity dialogs, using the builder variant chosen by the
     * caller. The content is cast to String, dialog_parent is resized with
     * buildDialogLayoutParams, the dialog is made not cancelable, and redConfirm turns the
     * positive text red after create(). The dialog is returned unshown.
     */
    public static Dialog buildEntityDialog(Context context, DialogEntity dialogEntity, DialogInterface.OnClickListener positiveListener, IActivityDialogShowChangeListener showChangeListener, AgreementDialogBuilder agreementDialogBuilder) {
        agreementDialogBuilder.setMessage((String) dialogEntity.getContent());
        agreementDialogBuilder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), positiveListener);
        agreementDialogBuilder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        agreementDialogBuilder.setShowChangeListener(showChangeListener);
        Dialog create = agreementDialogBuilder.create();
        View parentView = create.findViewById(R.id.dialog_parent);
        parentView.setLayoutParams(buildDialogLayoutParams(context, parentView));
        create.setCancelable(false);
        if (dialogEntity.isRedConfirm()) {
            agreementDialogBuilder.setPositiveTextColor(context.getResources().getColor(R.color.jallevio_reply_red));
        }
        return create;
    }

    /**
     * Builds the variant 3 privacy notice, whose content is set by applyChangeNotice for
     * contentType. Each button dismisses first, then calls the caller's listener if there is one,
     * then signs the result, true or false, with the routed privacy component; without that
     * component no result is signed. A caller-supplied onKeyListener replaces the default back
     * handling entirely.
     */
    public static Dialog createPrivacyDialog(Activity activity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnKeyListener onKeyListener, int contentType, CallBackInterface<String> resultCallback) {
        AgreementDialogBuilder builder = new AgreementDialogBuilder(activity, 3);
        builder.applyChangeNotice(contentType, activity, resultCallback);
        builder.limitScrollHeightBuilder().setPositiveButton(R.string.agree_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(dialogInterface, which);
                }
                IComponent component = VMRouter.navigation("/component_privacy/privacy");
                if (component instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) component).signResult(true);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(dialogInterface, which);
                }
                IComponent component = VMRouter.navigation("/component_privacy/privacy");
                if (component instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) component).signResult(false);
                }
            }
        });
        Dialog create = builder.create();
        try {
            create.setCancelable(false);
            if (onKeyListener != null) {
                create.setOnKeyListener(onKeyListener);
            } else {
                create.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Only the first press is handled (repeat count 0), and
                        // it also finishes the activity. Returning false still passes the event
                        // on.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                            dialogInterface.dismiss();
                            activity.finish();
                        }
                        return false;
                    }
                });
            }
        } catch (WindowManager.BadTokenException e) {
            // A BadTokenException thrown while configuring is logged, and the dialog is still
            // returned.
            LogManager.LogFacade.i("JallevioDialogs", "BadTokenException:");
        }
        return create;
    }

    /**
     * Closes and clears confirmDialog, findDialog and agreeDialog, dismissing each only if it is
     * showing. titleDialog and the share group are left alone.
     */
    public static void dismissDialogs() {
        Dialog dialog = confirmDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        Dialog dialog2 = findDialog;
        if (dialog2 != null) {
            if (dialog2.isShowing()) {
                findDialog.dismiss();
            }
            findDialog = null;
        }
        Dialog dialog3 = agreeDialog;
        if (dialog3 != null) {
            if (dialog3.isShowing()) {
                agreeDialog.dismiss();
            }
            agreeDialog = null;
        }
    }

    /**
     * Shows a one-button bottom error dialog for a network login failure, and only for an Activity
     * that is neither finishing nor destroyed. The window's dim-behind flag, value 2, is cleared,
     * and DialogShowListener and DialogDismissListener drive dimming instead. The ensure button
     * and outside taps both close it.
     */
    public static void showLoginErrorToast(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.login_error_toast, null);
            String string = activity.getResources().getString(R.string.login_net_error);
            ((TextView) inflate.findViewById(R.id.error_info)).setText(string);
            final Dialog dialog = new Dialog(activity, R.style.bottomDialogNotFloat);
            dialog.setContentView(inflate);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new BitmapDrawable());
            WindowManager.LayoutParams attributes = window.getAttributes();
            // With the bottom gravity set below, this y offset lifts the window 24 dp above the
            // bottom edge.
            attributes.y = BaseUtils.dpToPx(activity, 24.0f);
            window.setAttributes(attributes);
            window.clearFlags(2);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogDismissListener(activity));
            dialog.setOnShowListener(new DialogShowListener(activity));
            ((TextView) inflate.findViewById(R.id.error_ensure)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            if (!dialog.isShowing() && (!activity.isDestroyed() || !activity.isFinishing())) {
                dialog.show();
            }
            // Bottom gravity is set through the window after show(), which updates the window's
            // attributes.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Wraps a caller-inflated view in a Dialog and binds its two buttons plus the dimming and
     * show-change listeners. If dialog_bg_layout is missing or not inside a RelativeLayout, null
     * is returned and the built dialog is never shown. Otherwise widths are computed using the
     * window params, the dim-behind flag is cleared and the dialog is shown.
     */
    @Nullable
    public static Dialog buildAgreementDialog(Context context, View view, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        Dialog dialog = new Dialog(context, R.style.AgreementDialog);
        dialog.setContentView(view);
        bindAgreementButtons(positiveListener, negativeListener, view, dialog);
        dialog.setCanceledOnTouchOutside(false);
        bindDimmingListeners(context, showChangeListener, dialog);
        View bgLayout = dialog.findViewById(R.id.dialog_bg_layout);
        if (bgLayout == null || !(bgLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return null;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
        int screenWidth = UIViewUtils.getScreenWidth(context);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Passing the window attributes means that on a plain screen both the card and the window
        // become -1, MATCH_PARENT. On cutout screens only the card width is set.
        applyDialogWidth(context, layoutParams, screenWidth, attributes);
        bgLayout.setLayoutParams(layoutParams);
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().clearFlags(2);
        dialog.show();
        return dialog;
    }

    /**
     * Centers the view (rule 13, CENTER_IN_PARENT), removes bottom alignment (rule 12,
     * ALIGN_PARENT_BOTTOM), then sets its width; the cutout check wins when both cutout checks are
     * true. Example with screenWidth 1080 and 48 dp converting to 144 px: a cutout screen gives
     * (936 / 12) * 5 = 390, a side-cutout screen gives 936 / 2 = 468, and a plain screen gives
     * 1080 minus 24 dp (say 72 px), so 1008, or -1 for both view and window when windowParams is
     * given.
     */
    public static void applyDialogWidth(Context context, RelativeLayout.LayoutParams layoutParams, int screenWidth, WindowManager.LayoutParams windowParams) {
        layoutParams.addRule(13);
        layoutParams.removeRule(12);
        if (DeviceUtils.isCutoutScreen(context)) {
            layoutParams.width = ((screenWidth - BaseUtils.dpToPx(context, 48.0f)) / 12) * 5;
        } else if (DeviceUtils.isSideCutoutScreen(context)) {
            layoutParams.width = (screenWidth - BaseUtils.dpToPx(context, 48.0f)) / 2;
        } else {
            layoutParams.width = screenWidth - BaseUtils.dpToPx(context, 24.0f);
            if (windowParams != null) {
                layoutParams.width = -1;
                windowParams.width = -1;
            }
        }
    }

    /**
     * Applies the same cutout and side-cutout widths as applyDialogWidth, but to the window. A
     * plain screen gets the full screen width, without the 24 dp margin.
     */
    public static void setDialogWidth(Context context, Dialog dialog) {
        int screenWidth = UIViewUtils.getScreenWidth(context);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        if (DeviceUtils.isCutoutScreen(context)) {
            attributes.width = ((screenWidth - BaseUtils.dpToPx(context, 48.0f)) / 12) * 5;
        } else if (DeviceUtils.isSideCutoutScreen(context)) {
            attributes.width = (screenWidth - BaseUtils.dpToPx(context, 48.0f)) / 2;
        } else {
            attributes.width = screenWidth;
        }
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * The window is full width, with its height set to the device height. The card in
     * dialog_bg_layout, which must exist with RelativeLayout params, is then centered and sized by
     * buildDialogLayoutParams, so on a plain screen it is the screen width minus 24 dp.
     */
    public static Dialog buildFullScreenAgreementDialog(Context context, View view, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, IActivityDialogShowChangeListener showChangeListener) {
        Dialog dialog = new Dialog(context, R.style.AgreementDialog);
        dialog.setContentView(view);
        bindAgreementButtons(positiveListener, negativeListener, view, dialog);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = ViewUtils3.getDeviceHeight(context);
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().clearFlags(2);
        bindDimmingListeners(context, showChangeListener, dialog);
        View bgLayout = dialog.findViewById(R.id.dialog_bg_layout);
        bgLayout.setLayoutParams(buildDialogLayoutParams(context, bgLayout));
        dialog.show();
        return dialog;
    }

    /**
     * Both buttons call their listener with which set to 0, not the platform BUTTON_POSITIVE or
     * BUTTON_NEGATIVE values, so listeners must not branch on which. Neither button dismisses on
     * its own, so the listener has to. With scaled fonts, both labels get the extra-large size
     * derived from 16 dp.
     */
    public static void bindAgreementButtons(final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener, View view, final Dialog dialog) {
        TextView negativeView = view.findViewById(R.id.button_negative);
        TextView positiveView = view.findViewById(R.id.button_positive);
        if (FontUtils.isFontScaled()) {
            negativeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            positiveView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
        }
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, 0);
                }
            }
        });
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, 0);
                }
            }
        });
    }

    /**
     * Forwards a show as true and a dismiss as false to mActivityDialogOnDismissListener. These
     * calls replace any show or dismiss listener already on the dialog, because a Dialog keeps
     * only one of each.
     */
    public static void bindShowDismissListeners(final IActivityDialogShowChangeListener showChangeListener, Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(true, dialogInterface);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
            }
        });
    }

    /**
     * Same forwarding as bindShowDismissListeners, but dimming is turned on at show and off at
     * dismiss before the caller's listener is told.
     */
    private static void bindDimmingListeners(Context context, final IActivityDialogShowChangeListener showChangeListener, Dialog dialog) {
        final DialogShowListener showListener = new DialogShowListener(context);
        final DialogDismissListener dismissListener = new DialogDismissListener(context);
        dialog.setOnShowListener(dialogInterface -> {
            showListener.onShow(dialogInterface);
            if (showChangeListener != null) {
                showChangeListener.mActivityDialogOnDismissListener(true, dialogInterface);
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {
            dismissListener.onDismiss(dialogInterface);
            if (showChangeListener != null) {
                showChangeListener.mActivityDialogOnDismissListener(false, dialogInterface);
            }
        });
    }

    /**
     * Type "1" reports the OK label as the name; any other value reports the cancel label.
     */
    public static void reportDialogClick(Context context, String type) {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("name", "1".equals(type) ? context.getString(R.string.ok) : context.getString(R.string.cancel));
        AnalyticsControl.onEventWithMap(context, "100000821", map);
    }

    /**
     * Does nothing when the monitor component is not routed.
     */
    public static void reportMonitorEvent(Context context, String event) {
        IComponent component = VMRouter.navigation("/component_monitor/monitor");
        if (component instanceof IComponentMonitor) {
            ((IComponentMonitor) component).dataReport(context, event);
        }
    }

    /**
     * Holds a strong reference to the context while the dialog holds this listener; on dismiss it
     * calls applyDimmingAsync with false.
     */
    public static class DialogDismissListener implements DialogInterface.OnDismissListener {
        public Context context;

        public DialogDismissListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            ViewUtils3.applyDimmingAsync(this.context, false);
        }
    }

    /**
     * Counterpart of DialogDismissListener; on show it calls applyDimmingAsync with true.
     */
    public static class DialogShowListener implements DialogInterface.OnShowListener {
        public Context context;

        public DialogShowListener(Context context) {
            this.context = context;
        }

        @Override
        public void onShow(DialogInterface dialogInterface) {
            ViewUtils3.applyDimmingAsync(this.context, true);
        }
    }
}
