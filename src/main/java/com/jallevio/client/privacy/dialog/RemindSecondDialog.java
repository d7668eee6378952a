/*
 * Shows one shared privacy reminder dialog with agree, disagree and exit buttons, and with links
 * in its body text that open policy pages. showPrivacyDialog configures the dialog, stores the
 * caller's listener and shows it, while createView inflates the layout and bindViews scales fonts,
 * rewrites the body links and wires the buttons. Agree and disagree report the choice both to the
 * stored listener and to the privacy component found through the router. Agreeing also starts
 * ArsSdk and may switch service mode. release clears the held views and listener, but only for the
 * activity that isDialogActivity accepts.
 */
package com.jallevio.client.privacy.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.common.IComponentCommon;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.jallevio.client.privacy.R;

public class RemindSecondDialog extends AdapterPadDialog {
    /**
     * Root container returned by getContainerView; it is set in bindViews and cleared by release.
     */
    public LinearLayout containerLayout;
    /**
     * Receives true on agree and false on disagree; each showPrivacyDialog call replaces it.
     */
    public CallBackListener listener;
    /**
     * Scroll area whose height adjustPad fixes in landscape; it is null until bindViews runs and
     * after release.
     */
    public ScrollView detailScroll;

    /**
     * The instance is built when Holder is first loaded, so every getInstance call returns the
     * same dialog and all callers share its fields.
     */
    public static class Holder {
        public static RemindSecondDialog instance = new RemindSecondDialog();

        public static RemindSecondDialog getInstance() {
            return Holder.instance;
        }
    }

    private RemindSecondDialog() {
    }

    public static RemindSecondDialog getInstance() {
        return Holder.getInstance();
    }

    @Override
    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remind_second, null);
        bindViews(view, context);
        mDialog.setContentView(view);
    }

    /**
     * Copies fullscreen mode onto the dialog only when the host activity's window is fullscreen.
     * The listener then reapplies the immersive flags after every visibility change.
     */
    public final void setupUiVisibilityListener(final Context context) {
        if (mDialog == null || !(context instanceof Activity)) {
            return;
        }
        // Masking with FLAG_FULLSCREEN yields either that flag or zero, so the next line is a
        // plain is-set test.
        int flag = ((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (flag != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return;
        }
        final View decorView = mDialog.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        decorView.setOnSystemUiVisibilityChangeListener(
            new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    hideSystemUi();
                }
            });
    }

    /**
     * Runs initGrs on the common component; this is skipped when the route does not resolve to an
     * IComponentCommon.
     */
    public final void initGrsService(Context context) {
        IComponent componentOut = VMRouter.navigation("/common/JallevioAppOutRouter");
        if (componentOut instanceof IComponentCommon) {
            ((IComponentCommon) componentOut).initGrs(context);
        }
    }

    /**
     * Each label gets FontUtils scaling with 1.75 as the maximum and a base size of 16 for titles
     * and buttons or 10 for body text.
     */
    public final void bindViews(View view, final Context context) {
        containerLayout = view.findViewById(R.id.ll_remind_second_container);
        detailScroll = view.findViewById(R.id.sv_privacy_detail);
        TextView textView = view.findViewById(R.id.tv_remind_title);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0f, 1.75f);
        textView = view.findViewById(R.id.tv_remind_title_content);
        FontUtils.setTextSizeScaledWithMax(textView, 10.0f, 1.75f);
        textView = view.findViewById(R.id.tv_remind_full_title);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0f, 1.75f);
        textView = view.findViewById(R.id.tv_remind_full_content);
        FontUtils.setTextSizeScaledWithMax(textView, 10.0f, 1.75f);
        textView = view.findViewById(R.id.tv_remind_content);
        FontUtils.setTextSizeScaledWithMax(textView, 10.0f, 1.75f);
        // Only the main content text has its links rewritten; if that text is not Spannable, only
        // its movement method and highlight colour change.
        makeLinksClickable(textView, context);
        textView = view.findViewById(R.id.tv_second_agree);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0f, 1.75f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before either the listener or the privacy component is
                // told the result.
                dismiss();
                if (listener != null) {
                    listener.listener(true);
                }
                IComponent iComponent = VMRouter.navigation("/component_privacy/privacy");
                if (iComponent instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) (iComponent)).signResult(true);
                }
                // Agreeing is the only path that starts ArsSdk, using the application instance and
                // the bot-detection URL.
                ArsSdk.init(CommonApplication.getInstance(), URLConstants.getBotDetectionUrl());
                if (context instanceof Activity) {
                    String activitySimpleName =
                        ((Activity) context).getClass().getSimpleName();
                    // Service mode switches for any activity host except these two, which are
                    // matched by simple class name, so renaming either class changes this
                    // behaviour.
                    if (!TextUtils.equals(
                            "StartAdsActivity", activitySimpleName) && !TextUtils.equals("HandlesProtocolActivity", activitySimpleName)) {
                        PrivacyUtils.switchServiceMode();
                    }
                }
            }
        });
        textView = view.findViewById(R.id.tv_second_disagree);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0f, 1.75f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.listener(false);
                }
                // Disagreeing reports false to the same component but starts nothing else.
                IComponent iComponent = VMRouter.navigation("/component_privacy/privacy");
                if (iComponent instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) (iComponent)).signResult(false);
                }
            }
        });
        textView = view.findViewById(R.id.tv_second_exit);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0f, 1.75f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit reports no result to the listener or to the privacy component; it only
                // dismisses the dialog and quits the app.
                dismiss();
                JallevioFrameworkApplication.getInstance().exitApp();
            }
        });
    }

    /**
     * Maps a link's 1-based position to the police route: position 1 opens it with flag 0,
     * positions 2 and 3 with flag 2, and any other position opens it with no flag after logging.
     * For example, the second link gives position 2, so GRS init runs and flag is set to 2.
     */
    public final void jumpToPolice(Context context, int position) {
        if (context == null) {
            return;
        }
        if (position == 1 || position == 2 || position == 3) {
            initGrsService(context);
        }
        VMPostcard postcard = new VMPostcard("/common/police");
        if (position == 2 || position == 3) {
            postcard.withInt("flag", 2);
        } else if (position == 1) {
            postcard.withInt("flag", 0);
        } else {
            LogMaker.Companion.info("RemindSecondDialog", "jumpActivity else");
        }
        // Type 1 is added for every position whenever the shared preferences report that a privacy
        // sign is still needed.
        if (SharedPerformanceManager.getDefaultInstance().needsPrivacySign()) {
            postcard.withInt("type", 1);
        }
        VMRouter.navigation(context, postcard);
    }

    /**
     * Calls from an activity that isDialogActivity rejects are ignored, so another screen's
     * teardown cannot close this shared dialog.
     */
    public void release(Activity activity) {
        if (!isDialogActivity(activity)) {
            return;
        }
        dismiss();
        // The singleton lives in a static field beyond any one activity, so it drops its listener
        // and views here rather than keep them.
        listener = null;
        containerLayout = null;
        detailScroll = null;
    }

    /**
     * Each span captures its own context and position, and ignores repeat taps that
     * BaseUtils.isRepeatClickDefault reports before it navigates.
     */
    public final ClickableSpan createLinkSpan(final Context context, final int position) {
        return new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(78)) {
                    return;
                }
                jumpToPolice(context, position);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the default drawing but removes the underline.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Rebuilds the text with every span removed, then restores only URL ranges, as clickable
     * medium-weight spans, and style ranges, as bold. The original URLs are therefore never
     * opened; each tap goes to jumpToPolice instead.
     */
    public final void makeLinksClickable(TextView textView, Context context) {
        // ClickableSpan taps only fire with LinkMovementMethod set, and the transparent highlight
        // hides the tap colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            int end = text.length();
            URLSpan[] urls = spannable.getSpans(
                0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Removes every span copied from the text, including the URLSpans, so only the spans
            // added below remain.
            style.clearSpans();
            if (urls != null) {
                for (int i = 0; i < urls.length; i++) {
                    URLSpan span = urls[i];
                    // links are numbered from 1 in text order
                    int position = i + 1;
                    ClickableSpan clickableSpan = createLinkSpan(context, position);
                    // Start and end come from the original spannable, because the copy no longer
                    // holds the spans.
                    style.setSpan(clickableSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new TypefaceSpan("sans-serif-medium"), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Every StyleSpan becomes bold whatever its original style, so an italic range, for
            // example, also turns bold.
            StyleSpan[] styleSpans = spannable.getSpans(0, end, StyleSpan.class);
            if (styleSpans != null && styleSpans.length > 0) {
                for (int i = 0; i < styleSpans.length; i++) {
                    StyleSpan span = styleSpans[i];
                    style.setSpan(new StyleSpan(Typeface.BOLD), spannable.getSpanStart(span),
                        spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(style);
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return containerLayout;
    }

    @Override
    public void adjustPad(Context context) {
        // Contexts that are not activities pass this check; only a different activity is rejected.
        if (context instanceof Activity && !isDialogActivity((Activity) context)) {
            return;
        }
        if (mDialog == null || detailScroll == null) {
            return;
        }
        super.adjustPad(context);
        // After the base adjustment, phones, and tablets in fold multi-window, get the detail
        // scroll fixed at 150 dp when in landscape.
        if ((!DeviceUtils.isTablet(context) || DeviceUtils.isInFoldMultiWindow(context)) && UIUtils.isLandscape(context)) {
            ViewGroup.LayoutParams params = detailScroll.getLayoutParams();
            params.height = BaseUtils.dpToPxFloat(context, 150.0f);
            detailScroll.setLayoutParams(params);
        }
    }

    public final void hideSystemUi() {
        if (mDialog == null) {
            return;
        }
        View decorView = mDialog.getWindow().getDecorView();
        // Layout-stable and layout-fullscreen keep the content placed as if the bars were hidden.
        // Immersive lets a swipe bring the bars back, which fires the listener that reapplies
        // these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * The listener is stored before the dialog is shown, so the buttons report to the current
     * caller. The fullscreen setup does nothing if mDialog is still null at that point.
     */
    public void showPrivacyDialog(Context context, CallBackListener<Boolean> listener) {
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        this.listener = listener;
        setupUiVisibilityListener(context);
        showDialog();
    }
}
