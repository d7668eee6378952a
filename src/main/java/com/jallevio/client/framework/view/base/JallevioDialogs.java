/*
 * Builds and shows the app's dialogs, either through the shared Builder or as a plain Dialog, and
 * sizes them for phone, fold and tablet layouts. Privacy, permission and monitor work goes to
 * components looked up by route through VMRouter. Static fields hold the latest share, GPS, alert,
 * prompt and third-party dialogs, so refreshDialogLayouts can resize whichever is showing and the
 * dismiss methods can clear them. The share flow runs showShareDialog, bindShareDialogViews,
 * setShareListeners and showShareGrid in that order, and these share a two-slot Object array that
 * later receives the picture. Third-party links must pass a prefix whitelist, take their prompt
 * text from the URI scheme, and skip the confirmation once that scheme has been accepted and
 * saved.
 */
package com.jallevio.client.framework.view.base;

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

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.analytics.AnalyticsControl;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.callback.IActivityDialogPostEditorTextListener;
import com.jallevio.client.framework.callback.IActivityDialogShowChangeListener1;
import com.jallevio.client.framework.callback.ImageCallback;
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
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ImageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.Builder;
import com.jallevio.client.framework.view.listener.MyOnClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Jallevio Common Dialog
 */
public class JallevioDialogs {
    /**
     * Chooses the wording and the saved flag in showGpsStoreDialog. 1 picks the address text and
     * the firstShowDialog key, 3 picks the separate location text and firstShowNationalDialog, and
     * any other value picks the store text and firstShowfindDialog. It is static, so one
     * setDialogMode call affects every later GPS dialog until it is changed again.
     */
    public static int dialogMode = 1;

    /**
     * The GPS prompt from showGpsStoreDialog. A new call dismisses the old one first,
     * refreshDialogLayouts resizes it while it is showing, and dismissPendingDialogs clears it.
     */
    public static Dialog gpsLocationDialog;

    /**
     * Reused by bindShareDialogViews while it is non-null. Its dismiss listener sets it back to
     * null, so a dismissed share sheet is built again on the next showShareDialog.
     */
    public static Dialog shareDialog;

    /**
     * Latest dialog from showCommonAlertDialog, kept so that refreshDialogLayouts can resize it
     * and dismissPendingDialogs can close it.
     */
    public static Dialog commonAlertDialog;

    /**
     * Only dismissed and nulled by dismissShareDialogs. refreshDialogLayouts declares a local
     * variable with the same name, and that local hides this field.
     */
    public static Dialog tempDialog;

    /**
     * Holds the dialog returned by showPromptDialog so that refreshDialogLayouts can consider it.
     */
    public static Dialog promptDialog;

    /**
     * Like tempDialog, only cleared by dismissShareDialogs.
     */
    public static Dialog miscDialog;

    /**
     * Replaced by setShareListeners on every share. The async picture callback in
     * bindShareDialogViews pushes the shared array into it through setObj, and dismissShareDialogs
     * drops it.
     */
    public static MyWeixinOnClickListener weixinShareListener;

    /**
     * Handled exactly like weixinShareListener: replaced per share, updated by the picture
     * callback, dropped by dismissShareDialogs.
     */
    public static MyMomentOnClickListener momentShareListener;

    /**
     * Taken from the latest inflated share layout. A tap on it dismisses the share dialog.
     */
    public static View emptyContentView;

    /**
     * The share panel that ActivityUtils.playHeightBounce animates when showShareGrid shows a
     * dialog that was not yet visible.
     */
    public static View shareContentView;

    /**
     * Set both by showGotoUpdateDialog and by showThirdPartyConfirmDialog, so the later call
     * replaces the earlier reference. refreshDialogLayouts checks it first and
     * dismissPendingDialogs clears it.
     */
    public static Dialog thirdPartyDialog;

    /**
     * 打开三方页面确认弹窗文案
     */
    public static String TO_THIRD_PARTY_MESSAGE;

    /**
     * 打开三方页面提示文案
     */
    public static String TO_THIRD_PARTY_TOAST;

    public static int getDialogMode() {
        return dialogMode;
    }

    /**
     * There is no range check. Any int is accepted, and values other than 1 and 3 fall into the
     * store-text branch of showGpsStoreDialog.
     */
    public static void setDialogMode(int dialogMode) {
        JallevioDialogs.dialogMode = dialogMode;
    }

    /**
     * 需要兼容折叠屏
     * @param context context
     * @param title 标题
     * @param spanned 内容
     * @param positiveText 肯定按钮文字
     * @param negativeText 否定按钮文字
     * @param positiveListener 肯定回调
     * @param negativeListener 否定回调
     * @param iActivityListener 弹框监听
     * @return 弹框对象
     */
    public static Dialog showSpannedDialog(Context context, String title, Spanned spanned, int positiveText, int negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener,
                                           IActivityDialogShowChangeListener iActivityListener) {
        // Builds a dialog with styled text, shows it, and only then looks up and resizes its
        // content container using the width rules in buildDialogLayoutParams.
        Builder builder = new Builder(context);
        builder.setTitle(title);
        builder.setMessage(spanned);
        builder.enableMessageLinks();
        // The orientation is judged from the application context. Landscape gets the smaller
        // maximum height, 256 rather than 507.
        builder.setMaxHeight(UIViewUtils.isLandscape(context.getApplicationContext()) ? 256 : 507);
        // -1 is the sentinel for the default label. A positiveText of -1 shows R.string.confirm,
        // and any other value is used as a string resource id.
        builder.setPositiveButton(positiveText == -1 ? R.string.confirm : positiveText, positiveListener);
        // A null negativeListener means a one-button dialog: the negative button is cleared and
        // hidden, and the positive button gets style 100. Otherwise both buttons are set, and a
        // negativeText of -1 likewise falls back to R.string.cancel.
        if (negativeListener == null) {
            builder.setNegativeButton(null, null);
            builder.setPositiveButtonStyle(100);
            builder.setNegativeButtonVisibility(8);
        } else {
            builder.setNegativeButton(negativeText == -1 ? R.string.cancel : negativeText, negativeListener);
            builder.setPositiveButtonStyle(7);
            builder.setNegativeButtonStyle(8);
        }
        builder.setShowChangeListener(iActivityListener);
        Dialog dialog = builder.create();
        dialog.show();
        // Set after show(), so from this point a tap outside no longer closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // The built layout must contain ll_content_container with RelativeLayout.LayoutParams,
        // because buildDialogLayoutParams casts the params without checking.
        View childView = dialog.findViewById(R.id.ll_content_container);
        RelativeLayout.LayoutParams params = buildDialogLayoutParams(context, childView);
        childView.setLayoutParams(params);
        return dialog;

    }

    /**
     * 创建协议弹框
     */
    @Nullable
    public static Dialog createAgreementDialog(Context context, View view,
                                               DialogInterface.OnClickListener listener1,
                                               DialogInterface.OnClickListener listener2,
                                               IActivityDialogShowChangeListener iActivityListener) {
        // Wraps a view built by the caller in a plain Dialog instead of the Builder. The view
        // itself must therefore carry button_negative, button_positive and dialog_bg_layout.
        Dialog dialog = new Dialog(context, R.style.AgreementDialog);
        dialog.setContentView(view);
        // The buttons are bound first. The two early returns below hand back null without ever
        // showing the dialog.
        bindDialogButtons(listener1, listener2, view, dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Installs both the dim-alpha listeners and the caller's show/dismiss proxy; see
        // bindDimmingListeners.
        bindDimmingListeners(context, iActivityListener, dialog);
        View childView = dialog.findViewById(R.id.dialog_bg_layout);
        // Null is returned when the background layout is missing or is not inside a
        // RelativeLayout.
        if (childView == null) {
            return null;
        }
        if (!(childView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return null;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childView.getLayoutParams();
        // Passing the window attributes into applyDialogWidth lets the phone branch stretch both
        // the background view and the window to MATCH_PARENT. Tablet and fold layouts change only
        // the view width.
        int widthPixels = BaseUtils.getWindowWidth(context);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        applyDialogWidth(context, params, widthPixels, layoutParams);
        childView.setLayoutParams(params);
        dialog.getWindow().setAttributes(layoutParams);
        // Flag value 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so the system does not dim
        // the window behind. The show listener changes the activity alpha instead.
        dialog.getWindow().clearFlags(2);
        dialog.show();
        return dialog;
    }

    /**
     * 创建协议弹框
     */
    public static Dialog showAgreementDialog(Context context, View view,
                                             DialogInterface.OnClickListener listener1,
                                             DialogInterface.OnClickListener listener2,
                                             IActivityDialogShowChangeListener iActivityListener) {
        // Only delegates. The dialog is shown, and null comes back in the same cases as in
        // createAgreementDialog.
        return createAgreementDialog(context, view, listener1, listener2, iActivityListener);
    }

    /**
     * 需要兼容折叠屏
     * @param context context
     * @param content 文本展示
     * @param positiveText 按钮展示INT
     * @param positiveStyle 按钮样式INT
     * @param listener 按钮点击监听
     * @return 弹框对象
     */
    public static Dialog showContentDialog(Context context, String content, int positiveText, int positiveStyle,
                                           DialogInterface.OnClickListener listener) {
        // Builds a one-button, non-cancelable text dialog through buildEntityDialog, which also
        // sizes it. No show listener is attached, and the dialog is returned unshown.
        Builder dialogBuilder = new Builder(context, 32);
        // setRedConfirm(false) keeps the default button colour. buildEntityDialog reads this flag
        // back through isRedConfirm.
        DialogEntity entity = new DialogEntity.Builder()
                .setContent(content)
                .setPositiveButtonTextID(positiveText)
                .setPositiveButtonStyle(positiveStyle)
                .setRedConfirm(false)
                .build();
        return buildEntityDialog(context, entity, listener, null, dialogBuilder);
    }

    /**
     * 创建一个和其他都不同的展示失败弹框
     */
    public static void showLoginErrorToast(Activity activity) {
        // Returns at once for a null, finishing or destroyed activity, before anything is
        // inflated.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.login_error_toast, null);
        String errorInfo = activity.getResources().getString(R.string.login_net_error);
        TextView tvErrorInfo = inflate.findViewById(R.id.error_info);
        tvErrorInfo.setText(errorInfo);
        // 自定义布局应该在这里添加，要在dialog.show()的前面
        final Dialog dialog = new Dialog(activity, R.style.bottomDialogNotFloat);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        // An empty BitmapDrawable replaces the style's window background, so only the inflated
        // layout draws anything.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Offsets the window by 24dp. Together with the bottom gravity applied after show(), this
        // lifts the bar off the bottom edge.
        attributes.y = BaseUtils.dpToPx(activity, 24.0F);
        window.setAttributes(attributes);
        // No system dim behind. The paired show and dismiss listeners below change and restore the
        // activity alpha instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(true);// 可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(true);
        // The dismiss listener restores the activity alpha that the show listener changes, so
        // these two must stay paired.
        dialog.setOnDismissListener(new DialogDismissListener(activity));
        dialog.setOnShowListener(new DialogShowListener(activity));
        TextView tvSure = inflate.findViewById(R.id.error_ensure);
        tvSure.setOnClickListener(new View.OnClickListener() {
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
        // Gravity is set after show(), so the window is already on screen when it moves to the
        // bottom.
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 需要兼容折叠屏
     * @param context context
     * @param dialogEntity 数据
     * @param listener1 listener
     * @param listener2 listener
     * @param iActivityListener iActivityListener
     * @return 弹框对象
     */
    public static Dialog createDialogFromEntity(Context context, DialogEntity dialogEntity,
                                                DialogInterface.OnClickListener listener1,
                                                DialogInterface.OnClickListener listener2,
                                                IActivityDialogShowChangeListener iActivityListener) {
        // Builds a two-button dialog from a DialogEntity and returns it unshown and
        // non-cancelable. Nothing is resized here.
        Builder dialogBuilder = new Builder(context, 28);
        dialogBuilder.setNegativeButton(dialogEntity.getNegativeButtonTextID(), listener2);
        // content must be either an Integer string resource id or a CharSequence. Any other
        // non-null type fails the cast with a ClassCastException.
        Object content = dialogEntity.getContent();
        if (content instanceof Integer) {
            dialogBuilder.setMessage((Integer) content);
        } else {
            dialogBuilder.setMessage((CharSequence) content);
        }

        dialogBuilder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        dialogBuilder.setNegativeButtonStyle(dialogEntity.getNegativeButtonStyle());

        // listener1 goes to the positive button and listener2 to the negative one.
        dialogBuilder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), listener1);
        dialogBuilder.setShowChangeListener(iActivityListener);
        Dialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 解绑手机号提示弹窗
     *
     * @param context context
     * @param listener1 绑定按钮监听
     * @param listener2 取消按钮监听
     * @param iActivityListener iActivityListener
     * @return Dialog
     */
    public static Dialog createMessageDialog(Context context, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2, IActivityDialogShowChangeListener iActivityListener) {

        // Fixed title, message and button texts, with listener1 as the bind action and listener2
        // as cancel. The dialog is returned unshown and cannot be cancelled with the back key.
        Builder dialogBuilder = new Builder(context, 6);
        dialogBuilder.setTitle(R.string.reply_unbind_phone_title);

        dialogBuilder.setMessage(R.string.reply_unbind_phone);

        dialogBuilder.setNegativeButton(R.string.cancel, listener2);

        dialogBuilder.setPositiveButton(R.string.reply_bind_phone, listener1);
        dialogBuilder.setShowChangeListener(iActivityListener);

        Dialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * @param context c
     * @param negativeText nt
     * @param positiveText pt
     * @param msgText msg
     * @param listener1 l1
     * @param listener2 l2
     * @param iActivityListener iaml
     * @return dialog
     */
    public static Dialog createSimpleMessageDialog(Context context, int negativeText, int positiveText, int msgText,
                                                   DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2,
                                                   IActivityDialogShowChangeListener iActivityListener) {
        // All three texts are string resource ids, with listener1 positive and listener2 negative.
        // The dialog is returned unshown and non-cancelable, so the caller must show it.
        Builder dialogBuilder = new Builder(context, 1);
        dialogBuilder.setMessage(msgText);
        dialogBuilder.setNegativeButton(negativeText, listener2);
        dialogBuilder.setPositiveButton(positiveText, listener1);
        dialogBuilder.setShowChangeListener(iActivityListener);
        Dialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 输入框弹窗
     * @param context context
     * @param titleRes tr
     * @param subRes sr
     * @param confirmRes cr
     * @param negativeRes nr
     * @param negativeStyle ns
     * @param defaultContent dc
     * @param listener1 l1
     * @param listener2 listener2
     * @param iListener1 il1
     * @return d
     */
    public static Dialog createEditorDialog(Context context, int titleRes, int subRes, int confirmRes, int negativeRes,
                                            int negativeStyle, String defaultContent,
                                            IActivityDialogPostEditorTextListener listener1,
                                            DialogInterface.OnClickListener listener2,
                                            IActivityDialogShowChangeListener1 iListener1) {
        // Text-input dialog. The positive button hands the edited text to listener1 through
        // setPositiveEditorButton, and defaultContent pre-fills the field.
        Builder builder = new Builder(context, 31);
        builder.setTitle(titleRes);
        builder.setSubtitle(subRes);
        builder.setPositiveEditorButton(confirmRes, listener1);
        builder.setNegativeButton(negativeRes, listener2);
        builder.setNegativeButtonStyle(negativeStyle);
        builder.setEditText(defaultContent);
        builder.setShowChangeListener1(iListener1);
        Dialog dialog = builder.create();
        // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when the keyboard
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    /**
     * 创建协议弹框--全面屏
     */
    public static Dialog buildFullHeightAgreementDialog(Context context,
                                                        View view,
                                                        DialogInterface.OnClickListener listener1,
                                                        DialogInterface.OnClickListener listener2,
                                                        IActivityDialogShowChangeListener iActivityListener) {
        // Delegates to createFullHeightAgreementDialog, which always shows the dialog.
        return createFullHeightAgreementDialog(context, view, listener1, listener2, iActivityListener);
    }

    public static Dialog createFullHeightAgreementDialog(Context context, View view, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2, IActivityDialogShowChangeListener iActivityListener) {
        // Unlike createAgreementDialog, the window spans the full width and the screen height from
        // ViewUtils. dialog_bg_layout is cast without a check, so the view must contain it inside
        // a RelativeLayout.
        Dialog dialog = new Dialog(context, R.style.AgreementDialog);
        dialog.setContentView(view);
        bindDialogButtons(listener1, listener2, view, dialog);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewUtils.getScreenHeightPx(context);
        dialog.getWindow().setAttributes(layoutParams);
        // Removes the system dim-behind flag (value 2). bindDimmingListeners then changes the
        // activity alpha on show and restores it on dismiss.
        dialog.getWindow().clearFlags(2);
        bindDimmingListeners(context, iActivityListener, dialog);
        View bgView = dialog.findViewById(R.id.dialog_bg_layout);
        RelativeLayout.LayoutParams params = buildDialogLayoutParams(context, bgView);
        bgView.setLayoutParams(params);
        dialog.show();
        return dialog;
    }

    /**
     * Creates a simple dialog with OK and Cancel buttons.
     */
    public static Dialog createOkCancelDialog(Context context, String text,
                                              DialogInterface.OnClickListener listener1,
                                              DialogInterface.OnClickListener listener2,
                                              IActivityDialogShowChangeListener iActivityListener) {
        // OK and Cancel message dialog. setCancelable(false) is applied on the builder rather than
        // the dialog, and the dialog is shown before it is returned.
        Builder builder = new Builder(context, 14);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.ok, listener1);
        builder.setPositiveButtonStyle(100);
        builder.setNegativeButton(R.string.cancel, listener2);
        builder.setNegativeButtonStyle(13);
        builder.setShowChangeListener(iActivityListener);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static Dialog createEvaluateNoAccessDialog(Context context, int positiveStyle,
                                                      DialogInterface.OnClickListener listener,
                                                      boolean redConfirm,
                                                      IActivityDialogShowChangeListener iActivityListener) {
        // The message and button text are fixed, while positiveStyle and redConfirm come from the
        // caller. Both travel in the DialogEntity to buildEntityDialog, which resizes the dialog
        // and returns it unshown.
        Builder dialogBuilder = new Builder(context, 19);
        DialogEntity entity = new DialogEntity.Builder()
                .setContent(context.getString(R.string.evaluate_no_access_message))
                .setPositiveButtonTextID(R.string.evaluate_no_access_button)
                .setPositiveButtonStyle(positiveStyle)
                .setRedConfirm(redConfirm)
                .build();
        return buildEntityDialog(context, entity, listener, iActivityListener, dialogBuilder);
    }

    /**
     * 通用弹框
     */
    public static Dialog showCommonAlertDialog(Context context,
                                               String title,
                                               String content,
                                               DialogInterface.OnClickListener listener,
                                               IActivityDialogShowChangeListener iActivityListener) {
        // title is used as the message and content as the positive button label. There is no
        // negative button.
        Builder builder = new Builder(context, 14);
        builder.setMessage(title);
        builder.setPositiveButton(content, listener);
        builder.setShowChangeListener(iActivityListener);
        // Stored in the static field and shown before refreshDialogLayouts runs, so it counts as
        // showing there. A prompt dialog that is also showing is checked later in that method and
        // wins instead.
        commonAlertDialog = builder.create();
        commonAlertDialog.show();
        refreshDialogLayouts(context);
        return commonAlertDialog;
    }

    /**
     * 订单确认弹窗
     *
     * @param context context
     * @param content 内容，int或CharSequence
     * @param listener1 取消按钮监听
     * @param listener2 确认按钮监听
     * @param iActivityListener iActivityListener
     * @return Dialog
     */
    public static Dialog createOrderConfirmDialog(Context context, Object content, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2,
                                                  IActivityDialogShowChangeListener iActivityListener) {

        // The negative button carries the confirm label with listener2, and the positive button
        // carries the cancel label with listener1, matching the parameter docs.
        Builder builder = new Builder(context, 29);
        builder.setNegativeButton(R.string.order_confirm_dialog_positive, listener2);
        builder.setPositiveButtonStyle(100);
        builder.setNegativeButtonStyle(100);
        if (content instanceof Integer) {
            builder.setMessage((Integer) content);
        } else {
            builder.setMessage((CharSequence) content);
        }
        builder.setPositiveButton(R.string.cancel, listener1);
        builder.setShowChangeListener(iActivityListener);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        // Sets the window width rather than the content view's params: 5/12 or 1/2 of the padded
        // width on tablet or fold layouts, and the full window width on phones.
        adjustDialogWidth(context, dialog);
        return dialog;
    }

    /**
     * create configurable dialog
     * 需要兼容折叠屏
     * @param context context
     * @param content message type int or charSequence
     * @param negativeText negative text id
     * @param positiveText positive text id
     * @param positiveStyle positive text style
     * @param negativeStyle negative text style
     * @param positiveListener positive listener
     * @param negativeListener negative listener
     * @param positiveRed positive text color
     * @param negativeRed negative text color
     * @param iActivityListener iActivityListener
     * @return dialog
     */
    public static Dialog createConfigurableDialog(Context context, Object content,
                                                  int negativeText, int positiveText,
                                                  int positiveStyle, int negativeStyle,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener,
                                                  boolean positiveRed, boolean negativeRed,
                                                  IActivityDialogShowChangeListener iActivityListener) {
        // Unlike createDialogFromEntity, content that is neither an Integer nor a CharSequence,
        // including null, just leaves the message unset.
        Builder dialogBuilder = new Builder(context, 14);
        dialogBuilder.setNegativeButton(negativeText, negativeListener);
        dialogBuilder.setPositiveButtonStyle(positiveStyle);
        dialogBuilder.setNegativeButtonStyle(negativeStyle);
        if (content instanceof Integer) {
            dialogBuilder.setMessage((Integer) content);
        } else if (content instanceof CharSequence) {
            dialogBuilder.setMessage((CharSequence) content);
        }
        dialogBuilder.setPositiveButton(positiveText, positiveListener);
        dialogBuilder.setShowChangeListener(iActivityListener);
        Dialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        // The button colours go through the builder after create(), while the dialog is still not
        // shown.
        if (positiveRed) {
            dialogBuilder.setPositiveButtonTextColor(context.getColor(R.color.jallevio_reply_red));
        }
        if (negativeRed) {
            dialogBuilder.setNegativeButtonTextColor(context.getColor(R.color.jallevio_reply_red));
        }
        // dialog_bg_layout must be present with RelativeLayout.LayoutParams, because
        // buildDialogLayoutParams casts the params.
        View bgView = dialog.findViewById(R.id.dialog_bg_layout);
        RelativeLayout.LayoutParams params = buildDialogLayoutParams(context, bgView);
        bgView.setLayoutParams(params);
        return dialog;
    }

    /**
     * 权限拒绝提示弹窗
     * @param context context
     * @param content content
     * @param iActivityListener iActivityListener
     * @return dialog
     */
    public static Dialog showPermissionDenyDialog(Context context, String content, IActivityDialogShowChangeListener iActivityListener) {
        // The permission feature is looked up by route. If nothing is registered there, or the
        // result is not an IComponentPermission, no dialog appears and null is returned.
        IComponent permissionComponent = VMRouter.navigation("/component_permission/permission");
        if (permissionComponent instanceof IComponentPermission) {
            return ((IComponentPermission) permissionComponent).showPermissionDenyDialog(context, content, iActivityListener);
        }
        return null;
    }

    /**
     * show permission dialog.
     * 需要兼容折叠屏
     * @param context    context
     * @param permission permission to allow
     */
    public static void showPermissionDenyDialogForPermission(Context context,
                                                             int permission, IActivityDialogShowChangeListener iActivityListener) {
        // Maps the permission code to readable text first. The dialog returned by
        // showPermissionDenyDialog, if any, is discarded.
        String tip = PermissionUtils.getPermissionDescription(context, permission);
        showPermissionDenyDialog(context, tip, iActivityListener);
    }

    /**
     * Check if user has already signed privacy agreement
     *
     * @param context
     * @param callBackListener
     */
    public static void checkPrivacyAgreement(Context context, CallBackListener<Boolean> callBackListener) {
        // A missing key reads as agreed. The callback runs only with true: at once here, or on the
        // remind path once the user agrees.
        boolean bPrivacy = SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true);
        if (bPrivacy) {
            if (callBackListener != null) {
                callBackListener.listener(true);
            }
        } else {
            // Without a registered privacy component nothing is shown and the callback never runs.
            IComponent component = VMRouter.navigation("/component_privacy/privacy");
            if (!(component instanceof IComponentPrivacy)) {
                return;
            }
            ((IComponentPrivacy) component).showPrivacyRemindDialog(context, (agreeFlag) -> {
                // The answer is saved and reported before the caller hears of it. A refusal is
                // saved but not passed on.
                onPrivacyRemindResult(context, agreeFlag);
                if (agreeFlag && callBackListener != null) {
                    callBackListener.listener(true);
                }
            });
        }
    }

    /**
     * Shows the privacy remind dialog, records the answer like checkPrivacyAgreement does and
     * hands it on to callBackListener. Nothing is shown when the privacy component is not
     * registered.
     */
    public static void showPrivacyAgreeDialog(Context context, CallBackListener<Boolean> callBackListener) {
        IComponent component = VMRouter.navigation("/component_privacy/privacy");
        if (!(component instanceof IComponentPrivacy)) {
            return;
        }
        ((IComponentPrivacy) component).showPrivacyRemindDialog(context, (agreeFlag) -> {
            onPrivacyRemindResult(context, agreeFlag);
            // Unlike checkPrivacyAgreement, both true and false reach the callback.
            callBackListener.listener(agreeFlag);
        });
    }

    /**
     * Persists the answer through PrivacyUtils, then reports "agree" or "disagree" to the monitor
     * component. The report does nothing when that component is missing.
     */
    public static void onPrivacyRemindResult(Context context, Boolean agreeFlag) {
        PrivacyUtils.setPrivacyAgreed(agreeFlag);
        String msg = agreeFlag ? "agree" : "disagree";
        reportMonitorData(context, msg);
    }

    /**
     * 分享弹框
     * 需要兼容折叠屏
     * @param context 上下文
     * @param shareEntity 分享数据
     * @param iActivityListener 事件监听
     * @return 弹框对象
     */
    public static Dialog showShareDialog(Activity context, ShareEntity shareEntity,
                                         IActivityDialogShowChangeListener iActivityListener) {
        // A null entity yields null without touching shareDialog or the static views.
        if (shareEntity == null) {
            return null;
        }
        View shareView = LayoutInflater.from(context).inflate(
                R.layout.share_view, null);
        TextView shareTitle = shareView.findViewById(R.id.share_title);
        LinearLayout shareMoneyLayout = shareView.findViewById(R.id.share_money_layout);
        TextView shareMoneyTitle = shareView.findViewById(R.id.share_money_title);
        TextView shareMoneyContent = shareView.findViewById(R.id.share_money_content);
        // Share type "2" swaps the plain title for the money title and content. Every other type,
        // including null, shows the plain title.
        if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            shareTitle.setVisibility(View.GONE);
            shareMoneyLayout.setVisibility(View.VISIBLE);
            shareMoneyTitle.setText(shareEntity.getShareMoneyTitle());
            shareMoneyContent.setText(shareEntity.getShareMoneyContent());
        } else {
            shareTitle.setVisibility(View.VISIBLE);
            shareMoneyLayout.setVisibility(View.GONE);
        }
        final GridView gridView = shareView.findViewById(R.id.share_grid);
        // These static views are replaced on every call, so they belong to the most recently
        // inflated share layout.
        shareContentView = shareView.findViewById(R.id.share_content);
        emptyContentView = shareView.findViewById(R.id.empty_content);
        // getShareDialog is read again at click time because the field is nulled on dismiss.
        emptyContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShareDialog() != null) {
                    getShareDialog().dismiss();
                }
            }
        });

        // Screen type 2 gets extra margins around the money text and the grid.
        if (2 == BaseApplication.getScreenType()) {
            UIUtils.applyViewMargins(shareMoneyContent,
                    BaseUtils.dpToPx(context, 26.0F),
                    BaseUtils.dpToPxFloat(context, 2.0F),
                    BaseUtils.dpToPxFloat(context, 24.0F), 0);
            UIUtils.applyViewMargins(gridView, BaseUtils.dpToPx(context, 18.0F), BaseUtils.dpToPx(context, 19.0F), BaseUtils.dpToPx(context, 18.0F), BaseUtils.dpToPx(context, 24.0F));
        }
        // The channel list is a constant, so the adapter receives "1" to "4"; see
        // parseShareChannelIds.
        List<String> showChannels = parseShareChannelIds("1,2,3,4");

        ShareAdapter above = new ShareAdapter(context, showChannels);
        // Two-slot array shared with the share listeners. Slot 1 later receives the picture bitmap
        // from the async load in bindShareDialogViews.
        final Object[] obj = new Object[2];
        // Order matters here. bindShareDialogViews creates or reuses shareDialog first, and
        // setShareListeners then passes that same dialog into each listener. Swapping the two
        // calls would give the listeners the previous, possibly null, dialog.
        TextView textView = bindShareDialogViews(context, shareEntity, iActivityListener, obj, shareView);
        setShareListeners(context, shareEntity, obj, above);
        // The dialog is shown only at this point, after the adapter and listeners are ready.
        showShareGrid(textView, gridView, above);
        // Returns the static field that showShareGrid has just shown.
        return shareDialog;
    }

    public static void showShareGrid(TextView textView, final GridView gridView, ShareAdapter above) {
        // When the parent of the cancel label is a View, that parent becomes the close target, so
        // the whole row dismisses the sheet.
        if (textView.getParent() instanceof View) {
            ((View) textView.getParent()).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getShareDialog() != null && getShareDialog().isShowing()) {
                        getShareDialog().dismiss();
                    }
                }
            });
        }
        gridView.setAdapter(above);
        // A reused dialog that is already visible is not shown again, so the bounce animation runs
        // only on a fresh show.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
            ActivityUtils.playHeightBounce(shareContentView);
        }
    }

    public static void setShareListeners(final Activity context, final ShareEntity shareEntity, final Object[] obj, ShareAdapter above) {
        // Each listener gets the entity, the activity and the dialog current at this moment. The
        // two static listener fields are replaced so that the async image callback updates these
        // new instances.
        above.setSinaListener(new MyOnClickListener(shareEntity, context, shareDialog));
        weixinShareListener = new MyWeixinOnClickListener(shareEntity, context, obj, shareDialog);
        above.setWechatListener(weixinShareListener);
        momentShareListener = new MyMomentOnClickListener(shareEntity, context, obj, shareDialog);
        above.setMemontListener(momentShareListener);
        above.setCopyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy action sends a different analytics event per share type before copying.
                // Type "2" sends the activity id, money title and URL, type "3" sends only the
                // URL, and other types log an error but still copy.
                if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("Id", shareEntity.getShareActivityId());
                    map.put("NAME", shareEntity.getShareMoneyTitle());
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("click", "1");
                    map.put("type", "2");
                    map.put("channel", "\u590d\u5236\u94fe\u63a5");
                    AnalyticsControl.onEventWithMap(context, "100000502", map);
                } else if (TextUtils.equals(shareEntity.obtainShareType(), "3")) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("click", "1");
                    map.put("type", "2");
                    map.put("channel", "\u590d\u5236\u94fe\u63a5");
                    AnalyticsControl.onEventWithMap(context, "100140302", map);
                } else {
                    LogMaker.Companion.error("", "");
                }
                // Copies the product URL and closes the sheet. The dismiss listener then clears
                // shareDialog.
                EmuiUtils.copyToClipboard(context, shareEntity.getProductUrl());
                getShareDialog().dismiss();
            }
        });
    }

    public static TextView bindShareDialogViews(final Activity context, final ShareEntity shareEntity, final IActivityDialogShowChangeListener iActivityListener, final Object[] obj, View shareView) {
        // The first call creates the dialog with the share animation style and the caller's
        // listener. Later calls, while the field is still set, only swap in the new layout and
        // reapply the window style.
        if (shareDialog == null) {
            shareDialog = BaseUtils.createDefaultDialog(context, shareView, R.style.BuyParametesAnimation,
                    iActivityListener);
        } else {
            shareDialog.setContentView(shareView);
            BaseUtils.setDialogWindow(R.style.BuyParametesAnimation, shareDialog);
        }
        Window newWindow = shareDialog.getWindow();
        // Bottom gravity plus a transparent window background leave only the inflated layout
        // visible, anchored to the bottom edge.
        newWindow.setGravity(Gravity.BOTTOM);
        newWindow.setBackgroundDrawableResource(android.R.color.transparent);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        // This replaces any earlier dismiss listener. It forwards the dismiss to iActivityListener
        // with false and clears the static field, so the next share builds a new dialog.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (iActivityListener != null) {
                    iActivityListener.mActivityDialogOnDismissListener(false, dialog);
                }
                setShareDialog(null);
            }
        });

        TextView textView = shareView.findViewById(R.id.cancel_share);
        textView.setVisibility(View.VISIBLE);
        // Picture loading starts only for a non-empty URL. Without one, obj[1] stays null.
        if (shareEntity.obtainPictureUrl() != null
                && !TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {

            // The callback can arrive after this method returns. It hands the array to whatever
            // listeners the static fields hold at that time, which in the usual call order are the
            // ones created by setShareListeners.
            ImageUtils.getBitmap(shareEntity.obtainPictureUrl(), false, new ImageCallback() {
                @Override
                public void onPostResult(Bitmap drawable) {
                    LogMaker.Companion.info("JallevioDialogs", "onPostResult");
                    // The image is redrawn on a white background in RGB_565 and stored in slot 1
                    // before the listeners receive the array.
                    obj[1] = ViewUtils.withWhiteBackground(drawable, Bitmap.Config.RGB_565);
                    if (getWeixinShareListener() != null) {
                        getWeixinShareListener().setObj(obj);
                    }
                    if (getMomentShareListener() != null) {
                        getMomentShareListener().setObj(obj);
                    }
                }
            });
        }

        if (obj[1] instanceof Object) {
            obj[1] = ViewUtils.withWhiteBackground((Bitmap) obj[1], Bitmap.Config.RGB_565);
        }
        return textView;
    }

    /**
     * Resizes one tracked dialog for the current width. The fields are checked in the order
     * third-party, GPS, common alert, prompt, and a later showing dialog replaces an earlier
     * choice, so the prompt dialog wins when several are showing. A showing dialog whose view is
     * missing, or not in a RelativeLayout, ends the method at once.
     */
    public static void refreshDialogLayouts(Context context) {
        View childView = null;
        // This local hides the static tempDialog field, which stays untouched.
        Dialog tempDialog = null;
        if (thirdPartyDialog != null && thirdPartyDialog.isShowing()) {
            childView = thirdPartyDialog.findViewById(R.id.dialog_bg_layout);
            if (childView == null) {
                return;
            }
            if (!(childView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            tempDialog = thirdPartyDialog;
        }
        if (gpsLocationDialog != null && gpsLocationDialog.isShowing()) {
            // The GPS dialog comes from the Builder and is resized through ll_content_container
            // rather than dialog_bg_layout.
            childView = gpsLocationDialog.findViewById(R.id.ll_content_container);
            if (childView == null) {
                return;
            }
            if (!(childView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            tempDialog = gpsLocationDialog;
        }
        if (commonAlertDialog != null && commonAlertDialog.isShowing()) {
            childView = commonAlertDialog.findViewById(R.id.dialog_bg_layout);
            if (childView == null) {
                return;
            }
            if (!(childView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            tempDialog = commonAlertDialog;
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            childView = promptDialog.findViewById(R.id.dialog_bg_layout);
            if (childView == null) {
                return;
            }
            if (!(childView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            tempDialog = promptDialog;
        }
        // Applies the layout width rules to the chosen view and sets the window width to the
        // screen width from ViewUtils. If no tracked dialog is showing, only an error is logged.
        if (childView != null && tempDialog != null) {
            RelativeLayout.LayoutParams params = buildDialogLayoutParams(context, childView);
            childView.setLayoutParams(params);
            WindowManager.LayoutParams layoutParams = tempDialog.getWindow().getAttributes();
            layoutParams.width = ViewUtils.getScreenWidthPx(context);
            tempDialog.getWindow().setAttributes(layoutParams);
        } else {
            LogMaker.Companion.error("JallevioDialogs", "childView or tempDialog is null");
        }
    }

    /**
     * Reads the view's current params, changes them in place through applyDialogWidth and returns
     * the same object. The cast throws ClassCastException for params that are not
     * RelativeLayout.LayoutParams, and a null view throws NullPointerException.
     */
    public static RelativeLayout.LayoutParams buildDialogLayoutParams(Context context, View contentView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        int widthPixels = BaseUtils.getWindowWidth(context);
        // Null window params select the padded phone width instead of MATCH_PARENT.
        applyDialogWidth(context, params, widthPixels, null);
        return params;
    }

    public static void applyDialogWidth(Context context, RelativeLayout.LayoutParams params, int widthPixels,
                                        WindowManager.LayoutParams windowParams) {
        // Each branch adds its own alignment rule and removes the other, so params set up for a
        // different posture keep no conflicting rule. For example, with widthPixels 1080 and 48dp
        // as 144px, a tablet gets 936 / 12 * 5 = 78 * 5 = 390 and a fold gets 936 / 2 = 468.
        // Dividing before multiplying truncates first.
        if (DeviceUtils.isTabletLayout(context)) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // 平板宽度占5/12
            params.width = (widthPixels - BaseUtils.dpToPx(context, 48.0F)) / 12 * 5;
        } else if (DeviceUtils.isFoldLayout(context)) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // 折叠屏宽度占屏幕宽度的1/2
            params.width = (widthPixels - BaseUtils.dpToPx(context, 48.0F)) / 2;
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            // Phones align to the bottom edge. Without window params the width is the window width
            // minus 24dp, for example 1080 - 72 = 1008. With window params, both the view and the
            // window become MATCH_PARENT and the padded value goes unused.
            int paddedWidth = widthPixels - BaseUtils.dpToPx(context, 24.0F);
            params.width = windowParams != null ? RelativeLayout.LayoutParams.MATCH_PARENT : paddedWidth;
            if (windowParams != null) {
                windowParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * 为协议弹框的确定、取消按钮绑定点击事件
     *
     * @param positiveListener 确定按钮的监听器
     * @param cancelListener   取消按钮的监听器
     * @param view             弹框内容视图
     * @param dialog           回调时传入的弹框
     */
    public static void bindDialogButtons(final DialogInterface.OnClickListener positiveListener,
                                         final DialogInterface.OnClickListener cancelListener,
                                         View view, final Dialog dialog) {
        // The view must contain button_negative and button_positive TextViews, since a missing one
        // throws NullPointerException below.
        TextView tvNegative = view.findViewById(R.id.button_negative);
        TextView tvposit = view.findViewById(R.id.button_positive);
        // Sizes in dip ignore the font scale, so with a scaled font both labels get the fixed size
        // FontUtils derives from 16.
        if (FontUtils.isFontScaled()) {
            tvNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            tvposit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
        }
        // The buttons do not dismiss the dialog themselves. Each listener gets the dialog and
        // which 0, and a null listener makes its button do nothing.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, 0);
                }
            }
        });
        tvposit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, 0);
                }
            }
        });
    }

    /**
     * A Dialog holds only one show listener and one dismiss listener, so the dim-alpha listeners
     * and the listener proxy are installed together.
     */
    private static void bindDimmingListeners(Context context, final IActivityDialogShowChangeListener iActivityListener, Dialog dialog) {
        // Both listener objects are created once and called from lambdas that also forward to
        // iActivityListener, with true on show and false on dismiss.
        final DialogShowListener showListener = new DialogShowListener(context);
        final DialogDismissListener dismissListener = new DialogDismissListener(context);
        dialog.setOnShowListener(dialogInterface -> {
            showListener.onShow(dialogInterface);
            if (iActivityListener != null) {
                iActivityListener.mActivityDialogOnDismissListener(true, dialogInterface);
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {
            dismissListener.onDismiss(dialogInterface);
            if (iActivityListener != null) {
                iActivityListener.mActivityDialogOnDismissListener(false, dialogInterface);
            }
        });
    }

    /**
     * 将弹框的显示与关闭事件转发给监听代理
     *
     * @param iActivityListener 弹窗状态监听代理
     * @param dialog            弹框
     */
    public static void bindShowDismissListener(final IActivityDialogShowChangeListener iActivityListener, Dialog dialog) {
        // Forwards show and dismiss to the proxy without changing the activity alpha. It replaces
        // any show or dismiss listener already set on the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (iActivityListener != null) {
                    iActivityListener.mActivityDialogOnDismissListener(true, dialogInterface);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (iActivityListener != null) {
                    iActivityListener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
            }
        });
    }

    /**
     * On dismiss, calls ViewUtils.updateActivityAlphaOnMain with false, reversing the true call
     * made by DialogShowListener.
     */
    public static class DialogDismissListener implements DialogInterface.OnDismissListener {
        public Context context;

        public DialogDismissListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            ViewUtils.updateActivityAlphaOnMain(context, false);
        }
    }

    /**
     * On show, calls ViewUtils.updateActivityAlphaOnMain with true. DialogDismissListener undoes
     * it with false.
     */
    public static class DialogShowListener implements DialogInterface.OnShowListener {
        public Context context;

        public DialogShowListener(Context context) {
            this.context = context;
        }

        @Override
        public void onShow(DialogInterface dialogInterface) {
            ViewUtils.updateActivityAlphaOnMain(context, true);
        }
    }

    /**
     * 创建隐私权限弹窗
     *
     * @param context  活动或视图上下文
     * @param positive 隐私弹窗中同意按钮监听代理
     * @param negative 隐私弹窗中拒绝按钮监听代理
     * @param keyListener 隐私弹窗key事件监听代理
     * @param lastAgree 隐私协议状态
     * @param callback link
     */
    public static Dialog createPrivacyDialog(final Activity context, final DialogInterface.OnClickListener positive,
                                             final DialogInterface.OnClickListener negative, DialogInterface.OnKeyListener keyListener, int lastAgree, CallBackInterface<String> callback) {
        // Builds the privacy notice, whose content depends on lastAgree and the link callback.
        // Each button dismisses first, then calls the caller's listener, then reports the choice
        // to the privacy component if one is registered.
        Builder builder = new Builder(context, 3);
        builder.setNoticeContent(lastAgree, context, callback);
        builder.applyPrivacyStyle().setPositiveButton(R.string.agree_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (positive != null) {
                    positive.onClick(dialog, which);
                }
                IComponent component = VMRouter.navigation("/component_privacy/privacy");
                if (component instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) component).signResult(true);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (negative != null) {
                    negative.onClick(dialog, which);
                }
                IComponent component = VMRouter.navigation("/component_privacy/privacy");
                if (component instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) component).signResult(false);
                }
            }
        });
        // The dialog is not cancelable, so the back key reaches only the key listener below.
        Dialog dialog = builder.create();
        try {
            dialog.setCancelable(false);
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            } else {
                // Default back handling: the first press (repeat count 0) closes the dialog and
                // finishes the activity. Returning false leaves the event to the dialog's own
                // handling.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            context.finish();
                        }
                        return false;
                    }
                });
            }
        } catch (WindowManager.BadTokenException e) {
            // A BadTokenException is only logged, and the dialog is still returned.
            LogMaker.Companion.warn("JallevioDialogs", "BadTokenException:");
        }
        return dialog;
    }

    /**
     * 创建带标题和单个按钮的弹框
     *
     * @param context           活动或视图上下文
     * @param dialogEntity      弹框数据
     * @param listener          确定按钮被按下时回调的Listener
     * @param iActivityListener 弹窗状态监听代理
     * @return 展现在context上的dialog
     */
    public static Dialog createPositiveNegativeDialog(Context context, DialogEntity dialogEntity,
                                                      DialogInterface.OnClickListener listener,
                                                      IActivityDialogShowChangeListener iActivityListener) {
        // Only a positive button despite the name. content is cast to String, so it must be a
        // String or null, and the dialog is returned unshown.
        Builder builder = new Builder(context, 15);
        builder.setTitle(dialogEntity.getTitleID());
        builder.setMessage((String) dialogEntity.getContent());
        builder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), listener);
        builder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        builder.setShowChangeListener(iActivityListener);
        return builder.create();
    }

    /**
     * 创建带标题、两个按钮的提示弹框
     *
     * @param context           活动或视图上下文
     * @param dialogEntity      弹框数据，内容为字符串资源id
     * @param listener1         确定按钮监听
     * @param listener2         取消按钮监听
     * @param iActivityListener 弹窗状态监听代理
     * @return 弹框对象
     */
    public static Dialog showPromptDialog(Context context, DialogEntity dialogEntity,
                                          DialogInterface.OnClickListener listener1,
                                          DialogInterface.OnClickListener listener2,
                                          IActivityDialogShowChangeListener iActivityListener) {
        // content must be an Integer resource id here. The dialog is stored in promptDialog and
        // returned unshown. refreshDialogLayouts considers only dialogs whose isShowing is true.
        Builder builder = new Builder(context, 27);
        builder.setTitle(dialogEntity.getTitleID());
        builder.setMessage((Integer) dialogEntity.getContent());
        builder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), listener1);
        builder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        builder.setNegativeButton(dialogEntity.getNegativeButtonTextID(), listener2);
        builder.setNegativeButtonStyle(dialogEntity.getNegativeButtonStyle());
        builder.setShowChangeListener(iActivityListener);
        promptDialog = builder.create();
        refreshDialogLayouts(context);
        return promptDialog;
    }

    /**
     * 前往更新提示弹框
     *
     * @param context   上下文
     * @param listener1 取消按钮监听
     * @param listener2 更新按钮监听
     * @return 弹框对象
     */
    public static Dialog showGotoUpdateDialog(Context context, DialogInterface.OnClickListener listener1,
                                              DialogInterface.OnClickListener listener2) {
        // Stored in thirdPartyDialog, replacing any earlier reference, and returned unshown.
        // listener1 is cancel and listener2 is update.
        Builder builder = new Builder(context, 24);
        builder.setMessage(R.string.goto_update_desc);
        builder.setNegativeButton(R.string.cancel, listener1);
        builder.setPositiveButton(R.string.goto_update, listener2);
        builder.setPositiveButtonStyle(19);
        builder.setNegativeButtonStyle(100);
        thirdPartyDialog = builder.create();
        refreshDialogLayouts(context);
        return thirdPartyDialog;
    }

    /**
     * 根据弹框数据创建单按钮弹框
     * @param context {@code Activity or Context}
     * @param dialogEntity 弹框数据
     * @param listener1 确定按钮监听
     * @param iActivityListener  弹窗状态监听代理
     * @param builder     Builder实例
     * @return 弹框对象
     */
    public static Dialog buildEntityDialog(Context context, DialogEntity dialogEntity, DialogInterface.OnClickListener listener1, final IActivityDialogShowChangeListener iActivityListener, Builder builder) {
        // Shared by showContentDialog and createEvaluateNoAccessDialog. content is cast to String,
        // the button text and style come from the entity, dialog_parent is resized with the layout
        // width rules, and the dialog is made non-cancelable.
        builder.setMessage((String) dialogEntity.getContent());
        builder.setPositiveButton(dialogEntity.getPositiveButtonTextID(), listener1);
        builder.setPositiveButtonStyle(dialogEntity.getPositiveButtonStyle());
        builder.setShowChangeListener(iActivityListener);
        Dialog dialog = builder.create();
        View childView = dialog.findViewById(R.id.dialog_parent);
        RelativeLayout.LayoutParams params = buildDialogLayoutParams(context, childView);
        childView.setLayoutParams(params);
        dialog.setCancelable(false);
        // The red colour goes through the builder after create(), as in createConfigurableDialog.
        if (dialogEntity.isRedConfirm()) {
            builder.setPositiveButtonTextColor(context.getResources().getColor(R.color.jallevio_reply_red));
        }
        return dialog;
    }

    /**
     * GPS定位授权提示弹窗
     */
    public static void showGpsStoreDialog(final Activity activity,
                                          final View.OnClickListener agreeListener,
                                          final View.OnClickListener cancelListener,
                                          final IActivityDialogShowChangeListener iActivityListener, final
                                          CallBackListener callBackListener, Boolean agreeFlag) {
        // Only one GPS prompt at a time: a showing one is dismissed before a new builder is made.
        if (gpsLocationDialog != null && gpsLocationDialog.isShowing()) {
            gpsLocationDialog.dismiss();
        }
        final Builder builder = new Builder(activity, 6);
        builder.setTitle(R.string.tips);
        // Mode 1 fills the message with the address text and any other mode with the store text.
        // Mode 3 then replaces the whole message.
        String msg = activity.getString(R.string.gps_store_message_agree, activity.
                getString(getDialogMode() == 1 ? R.string.gps_set_address : R.string.gps_find_store));
        if (getDialogMode() == 3) {
            msg = activity.getString(R.string.national_supplement_loc_dec);
        }
        builder.getMessageView().setText(msg);
        builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The mode is read at click time, and each mode has its own flag, set to true only
                // when the user agrees.
                if (getCurrentDialogMode() == 1) {
                    SharedPerformanceManager.getInstance(activity).putBoolean("firstShowDialog", true);
                } else if (getCurrentDialogMode() == 3) {
                    SharedPerformanceManager.getInstance(activity).putBoolean("firstShowNationalDialog", true);
                } else {
                    SharedPerformanceManager.getInstance(activity).putBoolean("firstShowfindDialog", true);
                }
                // agreeListener receives the checkbox view so it can read that checkbox's state.
                // It is called without a null check, so it must be non-null.
                agreeListener.onClick(builder.getCheckBox());
                dialog.dismiss();
                LogMaker.Companion.info("JallevioDialogs", "mAlertDialog setPositiveButton");
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelListener.onClick(builder.getCheckBox());
                dialog.dismiss();

            }
        });
        builder.setShowChangeListener(iActivityListener);
        builder.setCheckBoxText(R.string.cancel_not_remind_again);
        // The checkbox always starts unchecked.
        builder.getCheckBox().setChecked(false);
        gpsLocationDialog = builder.create();
        // Shown and stored before refreshDialogLayouts so that it counts as showing there. The
        // dialog is then handed to callBackListener when that listener is non-null.
        gpsLocationDialog.show();
        refreshDialogLayouts(activity);
        if (null != callBackListener) {
            callBackListener.listener(gpsLocationDialog);
        }
    }

    /**
     * 判断是否显示GPS弹窗
     * @param activity
     * @param agreeListener
     * @param cancelListener
     * @param iActivityListener
     * @param callBackListener
     */
    public static void showGpsDialogSafely(final Activity activity,
                                           final View.OnClickListener agreeListener,
                                           final View.OnClickListener cancelListener,
                                           final IActivityDialogShowChangeListener iActivityListener, final
                                           CallBackListener<Dialog> callBackListener) {
        // A true result sends control to JallevioDialogHelper.toMarketDialog, and no GPS dialog is
        // built.
        boolean hasPermission = BaseUtils.isPrivacyChecked();
        if (hasPermission) {
            JallevioDialogHelper.getInstance().toMarketDialog();
            return;
        }
        // Dialogs must be built on the main thread. Callers on other threads are posted there
        // through ThreadModeCallback.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showGpsDialogAfterPrivacy(activity, agreeListener, cancelListener, iActivityListener, callBackListener);
        } else {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showGpsDialogOnUiThread(activity, agreeListener, cancelListener, iActivityListener, callBackListener);
                }
            });
        }
    }

    public static void showGpsDialogAfterPrivacy(final Activity activity,
                                                 final View.OnClickListener agreeListener,
                                                 final View.OnClickListener cancelListener,
                                                 final IActivityDialogShowChangeListener iActivityListener, final
                                                 CallBackListener<Dialog> callBackListener) {
        // checkPrivacyAgreement calls back only with true, so the GPS dialog appears only after
        // privacy is agreed, either at once or after the remind dialog.
        checkPrivacyAgreement(activity, agreeFlag -> showGpsStoreDialog(activity, agreeListener,
                cancelListener, iActivityListener, callBackListener, agreeFlag));
    }

    public static void showGpsDialogOnUiThread(Activity activity, View.OnClickListener agreeListener,
                                               View.OnClickListener cancelListener,
                                               IActivityDialogShowChangeListener iActivityListener, CallBackListener callBackListener) {
        // Same as showGpsDialogAfterPrivacy. showGpsDialogSafely uses it from its main-thread
        // post.
        showGpsDialogAfterPrivacy(activity, agreeListener, cancelListener, iActivityListener, callBackListener);
    }

    /**
     * Creates a dialog with text and a close button.
     * @param context The parent context.
     * @param contentStr  dialog content text
     * @return The dialog, or null if input is invalid.
     */
    public static Dialog createCloseOnlyDialog(Context context, String contentStr) {
        if (context == null || TextUtils.isEmpty(contentStr)) {
            return null;
        }
        Builder builder = new Builder(context, 23);
        builder.setMessage(contentStr);
        // The button only dismisses. With setCancelable(false), it is the way the user closes this
        // dialog.
        builder.setPositiveButton(context.getString(R.string.close), (dialog, which) -> dismissDialog(dialog, which));
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 校验跳转白名单后，确认并跳转三方应用
     * @param context 上下文
     * @param url 跳转url
     * @param extras 扩展数据
     */
    public static void openThirdPartyLink(Context context, String url, Map<String, String> extras) {
        // A null context, an empty URL or a non-Activity context ends the call silently.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        // URLs outside the prefix whitelist are only logged; nothing is shown or launched.
        if (!FilterUtil.isWhitelistedPrefix(url)) {
            LogMaker.Companion.error("JallevioDialogs", "\u4e0d\u5728\u8df3\u8f6c\u767d\u540d\u5355");
        } else {
            Uri uri = Uri.parse(url);
            // 兜底文案
            JallevioDialogs.resolveThirdPartyAppName(context, uri);
            // The prompt texts are resolved first into static fields, and the lambda posted to the
            // main thread reads them when it runs.
            ThreadModeCallback.runOnMainThread(() -> confirmAndOpenThirdParty(context, url, extras, uri));
        }
    }

    /**
     * 根据scheme设置跳转三方应用的提示文案
     * @param context 上下文
     * @param uri 跳转uri
     */
    public static void resolveThirdPartyAppName(Context context, Uri uri) {
        // Maps the URI scheme to an app-name string by exact, case-sensitive match. http and https
        // use the browser name, and any other scheme, including null, passes 0 for the generic
        // texts.
        if ("myhuawei".equals(uri.getScheme()) || "hwphoneservice".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.myhuawei_name);
        } else if ("fastApp".equals(uri.getScheme()) || "smarthome".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.fast_app_name);
        } else if ("amapuri".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.map_gd);
        } else if ("baidumap".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.map_bd);
        } else if ("qqmap".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.map_tx);
        } else if ("petalpay".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.huawei_wallet_name);
        } else if ("huaweischeme".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.huawei_health);
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            setThirdPartyTexts(context, R.string.browser_name);
        } else {
            setThirdPartyTexts(context, 0);
        }
    }

    public static void setThirdPartyTexts(Context context, int resId) {
        Resources resources = context.getResources();
        // 0 means no known app, so the generic message and toast are used. Otherwise both format
        // strings are filled with the app name, for example the browser name for an https link.
        if (resId != 0) {
            String appName = resources.getString(resId);
            TO_THIRD_PARTY_MESSAGE = resources.getString(
                    R.string.to_third_party_msg, appName);
            TO_THIRD_PARTY_TOAST = resources.getString(
                    R.string.to_third_party_toast, appName);
        } else {
            TO_THIRD_PARTY_MESSAGE = resources.getString(
                    R.string.to_third_party_msg_other);
            TO_THIRD_PARTY_TOAST = resources.getString(
                    R.string.to_third_party_toast_other);
        }
    }

    public static void confirmAndOpenThirdParty(Context context, String url,
            Map<String, String> extras, Uri uri) {
        // Passes the current TO_THIRD_PARTY_MESSAGE. The launch happens only if the callback
        // answers true.
        showThirdPartyConfirmDialog(context, url, TO_THIRD_PARTY_MESSAGE,
                mButtonAgree -> launchThirdPartyIfConfirmed(context, extras, uri,
                        mButtonAgree));
    }

    public static void showThirdPartyConfirmDialog(Context context, String url,
            String msg, CallBackListener<Boolean> callBack) {
        // Accepted schemes are stored as a JSON set in encrypted preferences. Malformed JSON is
        // logged and treated as if no set were saved.
        Uri uri = Uri.parse(url);
        Set<String> WHITE_LIST_SCHEME_SET = null;
        try {
            String savedWhiteListSchemes = SharedPerformanceManager
                    .getDefaultInstance().getEncryptString(
                            "third_party_schemes", "");
            WHITE_LIST_SCHEME_SET = new Gson().fromJson(savedWhiteListSchemes,
                    Set.class);
        } catch (JsonSyntaxException ex) {
            // 处理异常情况
            LogMaker.Companion.error("JallevioDialogs", "toThirdPartyApp JsonSyntaxException");
        }
        // 如果用户已经同意过跳转该scheme，则直接跳转页面
        if (WHITE_LIST_SCHEME_SET != null
                && WHITE_LIST_SCHEME_SET.contains(uri.getScheme())) {
            // A scheme that was already accepted skips the dialog and answers true at once.
            if (callBack != null) {
                callBack.listener(true);
            }
        } else {
            // A fresh set is used when nothing was loaded, so the allow handler can always add to
            // it.
            Set<String> schemeSet = WHITE_LIST_SCHEME_SET == null ? new HashSet<>() : WHITE_LIST_SCHEME_SET;
            // Kept in thirdPartyDialog so that refreshDialogLayouts and dismissPendingDialogs can
            // reach it. OK leads to the allow handler, Cancel to the deny handler.
            thirdPartyDialog = new Builder(context, 14)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (di, which) ->
                    onThirdPartySchemeAllowed(context,
                    schemeSet, uri, callBack, di, which))
                .setNegativeButton(R.string.cancel, (di, which) ->
                    onThirdPartySchemeDenied(context, callBack, di, which))
                .create();
            refreshDialogLayouts(context);
        }
    }

    public static void onThirdPartySchemeAllowed(Context context,
            Set<String> whiteListSet, Uri uri,
            CallBackListener callBack, DialogInterface dialog,
            int which) {
        // Dismisses, reports choice "1", adds the scheme and saves the whole set back as JSON, so
        // the next link with this scheme skips the prompt. Then answers TRUE.
        dialog.dismiss();
        reportDialogChoice(context, "1");
        whiteListSet.add(uri.getScheme());
        SharedPerformanceManager
                .getDefaultInstance()
                .putEncryptedString(
                        "third_party_schemes",
                        new Gson()
                                .toJson(whiteListSet));
        if (callBack != null) {
            callBack.listener(Boolean.TRUE);
        }
    }

    public static void onThirdPartySchemeDenied(Context context,
            CallBackListener callBack, DialogInterface dialog,
            int which) {
        // Nothing is saved on denial, so the same scheme is asked about again next time. Reports
        // choice "0" and answers FALSE.
        dialog.dismiss();
        reportDialogChoice(context, "0");
        if (callBack != null) {
            callBack.listener(Boolean.FALSE);
        }
    }

    public static void launchThirdPartyIfConfirmed(Context context,
            Map extras, Uri uri, Boolean mButtonAgree) {
        // Only an agreement launches. The toast is the current TO_THIRD_PARTY_TOAST, and no result
        // callback is passed.
        if (mButtonAgree) {
            startThirdPartyIntent(context, extras, uri, TO_THIRD_PARTY_TOAST,
                    null);
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        // Lets a lambda act as a DialogInterface.OnClickListener; which is ignored.
        dialog.dismiss();
    }

    public static void startThirdPartyIntent(Context context,
            Map<String, String> extra, Uri uri,
            String outerPage, CallBackListener<Boolean> callBack) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context as well.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each entry is added as a String extra under its key. A null or empty map adds
            // nothing.
            if (extra != null && extra.size() > 0) {
                for (Map.Entry<String, String> item : extra.entrySet()) {
                    intent.putExtra(item.getKey(), item.getValue());
                }
            }
            // Checks that some activity can handle the URI before starting it. If none can, the
            // callback gets false and no toast is shown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (!TextUtils.isEmpty(outerPage)) {
                    // The toast is shown only for non-empty text, just before the launch.
                    ToastUtils.getInstance().showJallevioToast(context, outerPage);
                }
                context.startActivity(intent);
                if (callBack != null) {
                    callBack.listener(true);
                }
            } else {
                if (callBack != null) {
                    callBack.listener(false);
                }
                LogMaker.Companion.error("JallevioDialogs", "startIntentThirdPartyApp resolveActivity null");
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent is swallowed and reported as
            // false.
            if (callBack != null) {
                callBack.listener(false);
            }
        }
    }

    /**
     * 获取分享渠道信息
     * @param channelList
     * @return
     */
    public static List<String> parseShareChannelIds(String channelList) {
        // Collects each digit from 0 to 6 that appears anywhere in the text, in ascending order,
        // as strings. For example, "1,2,3,4" gives 1, 2, 3, 4. "4,1" gives 1, 4, and "12" also
        // gives 1, 2, because contains matches single characters rather than comma-separated
        // items. Null yields an empty list.
        List<String> results = new ArrayList<String>();
        if (null == channelList) {
            return results;
        }
        for (int i = 0; i < 7; i++) {
            if (channelList.contains(i + "")) {
                results.add(i + "");
            }
        }
        return results;
    }

    public static void reportDialogChoice(Context context, String type) {
        // "1" counts as OK and any other value as cancel. The matching localized button label is
        // sent as the name.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("name", "1".equals(type) ? context.getString(R.string.ok) : context.getString(R.string.cancel));
        AnalyticsControl.onEventWithMap(context, "100000821", map);
    }

    public static void reportMonitorData(Context context, String msg) {
        // Does nothing when the monitor route resolves to nothing or to another type.
        IComponent component = VMRouter.navigation("/component_monitor/monitor");
        if (component instanceof IComponentMonitor) {
            ((IComponentMonitor) component).dataReport(context, msg);
        }
    }

    public static Dialog getShareDialog() {
        return shareDialog;
    }

    /**
     * Returns its argument so the call can be used inline. The share dismiss listener passes null.
     */
    public static Dialog setShareDialog(Dialog dialog) {
        shareDialog = dialog;
        return dialog;
    }

    public static MyWeixinOnClickListener getWeixinShareListener() {
        return weixinShareListener;
    }

    public static MyMomentOnClickListener getMomentShareListener() {
        return momentShareListener;
    }

    /**
     * Returns the same field as getDialogMode.
     */
    public static int getCurrentDialogMode() {
        return dialogMode;
    }

    /**
     * 弹窗根据屏幕折叠状态重新调整宽度展示
     *
     * @param mContext 活动或视图上下文
     * @param dialog  展现在context上的dialog
     */
    public static void adjustDialogWidth(Context mContext, Dialog dialog) {
        // Unlike applyDialogWidth, this sets the window width directly. With widthPixels 1080 and
        // 48dp as 144px, a tablet gets 390, a fold 468, and a phone the full 1080.
        int widthPixels = BaseUtils.getWindowWidth(mContext);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 平板宽度占比为5/12
        if (DeviceUtils.isTabletLayout(mContext)) {
            layoutParams.width = (widthPixels - BaseUtils.dpToPx(mContext, 48.0F)) / 12 * 5;
        } else if (DeviceUtils.isFoldLayout(mContext)) {
            // 折叠屏宽度占1/2
            layoutParams.width = (widthPixels - BaseUtils.dpToPx(mContext, 48.0F)) / 2;
        } else {
            layoutParams.width = widthPixels;
        }
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 清理缓存
     */
    public static void dismissShareDialogs() {
        // Dismissing shareDialog also runs its dismiss listener, which nulls the field. The
        // explicit null here covers a dialog that was not showing.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
        if (tempDialog != null) {
            if (tempDialog.isShowing()) {
                tempDialog.dismiss();
            }
            tempDialog = null;
        }
        if (miscDialog != null) {
            if (miscDialog.isShowing()) {
                miscDialog.dismiss();
            }
            miscDialog = null;
        }
        // Dropping the share listeners leaves a late image callback with nothing to update.
        weixinShareListener = null;
        momentShareListener = null;
    }

    /**
     * 清理缓存
     */
    public static void dismissPendingDialogs() {
        // Clears the third-party, common alert and GPS dialogs, dismissing each one that is
        // showing. promptDialog is left as it is.
        if (thirdPartyDialog != null) {
            if (thirdPartyDialog.isShowing()) {
                thirdPartyDialog.dismiss();
            }
            thirdPartyDialog = null;
        }
        if (commonAlertDialog != null) {
            if (commonAlertDialog.isShowing()) {
                commonAlertDialog.dismiss();
            }
            commonAlertDialog = null;
        }
        if (gpsLocationDialog != null) {
            if (gpsLocationDialog.isShowing()) {
                gpsLocationDialog.dismiss();
            }
            gpsLocationDialog = null;
        }
    }
}
