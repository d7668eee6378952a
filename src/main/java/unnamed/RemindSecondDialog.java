/*
 * Shows a second privacy reminder dialog, held as one shared instance, with agree, disagree and
 * exit buttons and in-text links to policy pages. show configures the dialog, stores the caller's
 * listener and copies full-screen mode from the host Activity before displaying it. createView
 * inflates the layout and bindViews sizes and wires each view. Agree and disagree report the
 * choice both to the privacy component through the router and to the stored listener; agree also
 * initializes ArsSdk and may switch service mode. Links in the content text are rebuilt as
 * clickable spans that route to a policy page with a flag derived from their position.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.adapter.AdapterPadDialog;

import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.common.IComponentCommon;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.privacy.R;

public class RemindSecondDialog extends AdapterPadDialog {
    /**
     * Set by bindViews and nulled by dismissIfDialogActivity; adjustPad and getContainerView rely
     * on them being bound.
     */
    public LinearLayout containerLayout;
    /**
     * Raw-typed listener set by show; it receives TRUE on agree and FALSE on disagree, and is not
     * called on exit.
     */
    public CallBackListener callBackListener;
    public ScrollView detailScrollView;

    /**
     * Returns the holder's instance, so all callers share one dialog and one stored listener.
     */
    public static RemindSecondDialog getInstance() {
        return InstanceHolder.getInstance();
    }

    public RemindSecondDialog() {

    }

    @Override
    public void createView(Context context) {
        // Inflated without a parent; views are bound before the content is set, so fields and
        // click listeners are in place when the dialog shows.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_remind_second, null);
        bindViews(rootView, context);
        mDialog.setContentView(rootView);
    }

    @Override
    public ViewGroup getContainerView() {
        return containerLayout;
    }

    @Override
    public void adjustPad(Context context) {
        // For an Activity host, padding is adjusted only when isDialogActivity accepts it;
        // non-Activity contexts skip this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!isDialogActivity(activity)) {
                return;
            }
        }
        // Guards against running before bindViews set the scroll view or after
        // dismissIfDialogActivity cleared it.
        if (null == mDialog || null == detailScrollView) {
            return;
        }
        super.adjustPad(context);
        // On a phone, or a tablet in multi-window, in landscape the policy scroll area's height is
        // set to 150 dp converted to pixels.
        if ((!DeviceUtils.isTablet(context) || DeviceUtils.isInMultiWindow(context))
            && UIUtils.isLandscape(context)) {
            ViewGroup.LayoutParams params = detailScrollView.getLayoutParams();
            params.height = BaseUtils.dpToPx(context, 150.0f);
            detailScrollView.setLayoutParams(params);
        }
    }

    @Override
    public boolean isDialogShowing() {
        return null != mDialog && mDialog.isShowing();
    }

    /**
     * Copies full-screen mode to the dialog only when the host Activity's window has
     * FLAG_FULLSCREEN set; otherwise the dialog keeps its default system UI. The listener calls
     * hideSystemUi on every system UI visibility change.
     */
    public final void keepImmersiveMode(Context context) {
        if (null == mDialog) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        int windowFlags = activity.getWindow().getAttributes().flags;
        if ((windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return;
        }
        Window dialogWindow = mDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                hideSystemUi();
            }
        });
    }

    /**
     * If the router returns no IComponentCommon for this route, initGrs is skipped and nothing
     * happens.
     */
    public final void initOutRouterGrs(Context context) {
        IComponent component = VMRouter.navigation("/common/JallevioAppOutRouter");
        if (component instanceof IComponentCommon) {
            ((IComponentCommon) component).initGrs(context);
        }
    }

    public final void bindViews(View rootView, Context context) {
        containerLayout = rootView.findViewById(R.id.ll_remind_second_container);
        detailScrollView = rootView.findViewById(R.id.sv_privacy_detail);
        TextView tvRemindTitle = rootView.findViewById(R.id.tv_remind_title);
        // Titles and buttons use base size 16 and body text 10, each with the same 1.75 limit
        // passed to FontUtils.
        FontUtils.setTextSizeScaledWithMax(tvRemindTitle, 16.0F, 1.75F);
        tvRemindTitle = rootView.findViewById(R.id.tv_remind_title_content);
        FontUtils.setTextSizeScaledWithMax(tvRemindTitle, 10.0F, 1.75F);
        tvRemindTitle = rootView.findViewById(R.id.tv_remind_full_title);
        FontUtils.setTextSizeScaledWithMax(tvRemindTitle, 16.0F, 1.75F);
        tvRemindTitle = rootView.findViewById(R.id.tv_remind_full_content);
        FontUtils.setTextSizeScaledWithMax(tvRemindTitle, 10.0F, 1.75F);
        TextView tvRemindContent = rootView.findViewById(R.id.tv_remind_content);
        FontUtils.setTextSizeScaledWithMax(tvRemindContent, 10.0F, 1.75F);
        // Replaces the content view's text with a rebuilt spannable, so it runs after the view is
        // found and sized.
        applyLinkSpans(tvRemindContent, context);
        TextView tvSecondAgree = rootView.findViewById(R.id.tv_second_agree);
        FontUtils.setTextSizeScaledWithMax(tvSecondAgree, 16.0F, 1.75F);
        tvSecondAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agree dismisses first, records a true sign result with the privacy component,
                // initializes ArsSdk, switches service mode when
                // DeviceInfoHelper.shouldShowPrivacy is true, and finally notifies the caller with
                // TRUE.
                dismiss();
                IComponent component = VMRouter.navigation("/component_privacy/privacy");
                if (component instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) component).signResult(true);
                }
                ArsSdk.init(CommonApplication.getInstance(), URLConstants.getBotDetectionUrl());
                if (DeviceInfoHelper.shouldShowPrivacy()) {
                    DeviceInfoHelper.switchServiceMode();
                }
                if (null != callBackListener) {
                    callBackListener.listener(Boolean.TRUE);
                }
            }
        });
        TextView tvSecondDisagree = rootView.findViewById(R.id.tv_second_disagree);
        FontUtils.setTextSizeScaledWithMax(tvSecondDisagree, 16.0F, 1.75F);
        tvSecondDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagree notifies the caller with FALSE before recording the false sign result,
                // the reverse of the order on the agree path.
                dismiss();
                if (null != callBackListener) {
                    callBackListener.listener(Boolean.FALSE);
                }
                IComponent component = VMRouter.navigation("/component_privacy/privacy");
                if (component instanceof IComponentPrivacy) {
                    ((IComponentPrivacy) component).signResult(false);
                }
            }
        });
        TextView tvSecondExit = rootView.findViewById(R.id.tv_second_exit);
        FontUtils.setTextSizeScaledWithMax(tvSecondExit, 16.0F, 1.75F);
        tvSecondExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit only dismisses and calls onAppResumed; the listener is not called and no
                // sign result is recorded.
                dismiss();
                JallevioFrameworkApplication.getInstance2().onAppResumed();
            }
        });
    }

    /**
     * Maps a link position to the /common/police route: links 2 and 3 send flag 2 and link 1 sends
     * flag 0, each after initOutRouterGrs; any other position sends no flag and skips that setup.
     * The type extra of 1 is added only when needsPrivacySign is true.
     */
    public final void jumpActivity(Context context, int flag) {
        if (null == context) {
            return;
        }
        if (flag == 1 || flag == 2 || flag == 3) {
            initOutRouterGrs(context);
        }
        VMPostcard postcard = new VMPostcard("/common/police");
        if (flag == 2 || flag == 3) {
            postcard.withInt("flag", 2);
        } else if (flag == 1) {
            postcard.withInt("flag", 0);
        } else {
            LogManager.Logger.printInfo("RemindSecondDialog", "jumpActivity else");
        }
        if (SharedPerformanceManager.getDefaultInstance().needsPrivacySign()) {
            postcard.withInt("type", 1);
        }
        VMRouter.navigation(context, postcard);
    }

    /**
     * Does nothing unless isDialogActivity accepts the Activity; otherwise it dismisses and drops
     * the listener and view references held by the shared instance.
     */
    public void dismissIfDialogActivity(Activity activity) {
        if (!isDialogActivity(activity)) {
            return;
        }
        dismiss();
        callBackListener = null;
        containerLayout = null;
        detailScrollView = null;
    }

    /**
     * Rebuilds the text with every span cleared, then re-adds them: each URLSpan becomes a
     * clickable span plus a sans-serif-medium typeface over the same range, and each StyleSpan
     * becomes bold. Text that is not Spannable returns early after the movement method is set, so
     * it gets no links.
     */
    public final void applyLinkSpans(final TextView textView, final Context context) {
        // LinkMovementMethod makes taps on ClickableSpan ranges fire, and the transparent
        // highlight colour removes the colour shown on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable spanned = (Spannable) text;
        int end = text.length();
        URLSpan[] spans = spanned.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
        stylesBuilder.clearSpans();
        if (spans != null) {
            int i = 0;

            while(i < spans.length) {
                URLSpan urlSpan = spans[i];
                // Links are numbered from 1 in the order getSpans returns them; for example, the
                // first URLSpan gets flag 1, which jumpActivity turns into route flag 0.
                int flag = i + 1;
                ClickableSpan clickableSpan = createClickableSpan(context, flag);
                stylesBuilder.setSpan(clickableSpan, spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), 33);
                stylesBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), 33);
                i = flag;
            }
        }
        StyleSpan[] typefaceSpans = spanned.getSpans(0, end, StyleSpan.class);
        if (typefaceSpans != null && typefaceSpans.length > 0) {
            for(int i = 0; i < typefaceSpans.length; ++i) {
                StyleSpan styleSpan = typefaceSpans[i];
                // Every StyleSpan, whatever its original style, is replaced by bold over the same
                // range.
                stylesBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanned.getSpanStart(styleSpan), spanned.getSpanEnd(styleSpan), 33);
            }
        }
        textView.setText(stylesBuilder);
    }

    /**
     * Wraps jumpActivity in a click span that ignores clicks for which
     * BaseUtils.isRepeatClickDefault(78) is true and draws the link without an underline.
     */
    public final ClickableSpan createClickableSpan(final Context context, final int flag) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (BaseUtils.isRepeatClickDefault(78)) {
                    return;
                }
                jumpActivity(context, flag);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Sets a fixed system UI visibility value on the dialog window; does nothing while no dialog
     * exists.
     */
    public final void hideSystemUi() {
        if (null == mDialog) {
            return;
        }
        Window window = mDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(3332);
    }

    /**
     * keepImmersiveMode runs after initConfigure and before showDialog, and returns early if
     * mDialog is still null; calling show again replaces the stored listener.
     */
    public void show(Context context, CallBackListener<Boolean> callBackListener) {
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        this.callBackListener = callBackListener;
        keepImmersiveMode(context);
        showDialog();
    }

    /**
     * Creates the single shared instance when the holder class is first loaded.
     */
    public static class InstanceHolder {
        public static RemindSecondDialog instance = new RemindSecondDialog();

        public static RemindSecondDialog getInstance() {
            return InstanceHolder.instance;
        }
    }
}
