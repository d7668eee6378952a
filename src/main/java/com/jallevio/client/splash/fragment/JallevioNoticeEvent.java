/*
 * Binds the splash-screen agreement view: it finds and sizes the name, logo, buttons and tip text,
 * gives both buttons the caller's click listener, and rebuilds the tip text so each link opens the
 * policy screen. The constructor calls initViews and then initPaddingLayout. initViews must run
 * first, because initBottomButtons fills nameTv and startTipLayout, which later steps use. Link
 * spans are numbered and the number is passed to openPolicy, which starts TmsPolicActivity for a
 * result.
 */
package com.jallevio.client.splash.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioButton;
import com.jallevio.client.init.function.GrsInit;
import com.jallevio.client.policy.fragment.TmsPolicActivity;

import java.math.BigDecimal;

/**
 * 启动页协议
 */

public class JallevioNoticeEvent {
    /**
     * These public views are filled by initBottomButtons and initViews and stay null until the
     * constructor has run.
     */
    public TextView nameTv;
    public JallevioButton negativeButton; //不同意退出
    public JallevioButton positiveButton;
    /**
     * One listener serves both buttons, so it receives clicks from either.
     */
    public View.OnClickListener clickListener;
    public ImageView logoImg;
    public TextView startTipTv;
    public RelativeLayout startTipLayout;

    public JallevioNoticeEvent(Context context, View view, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        initViews(context, view);
        initPaddingLayout(context, view);
    }

    /**
     * initBottomButtons must run before nameTv is used below, because it assigns nameTv. The logo
     * top margin is 112 dp plus the status bar height, and it is set only when the logo sits in a
     * LinearLayout.
     */
    public final void initViews(Context context, View root) {
        TextView termsTv = root.findViewById(R.id.jallevio_welcome_tv);
        FontUtils.setTextSizeScaledWithMax(termsTv, 14, 1.75F);

        initBottomButtons(context, root);
        logoImg = root.findViewById(R.id.jallevio_logo);
        if (logoImg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) logoImg.getLayoutParams()).topMargin = BaseUtils.dpToPx(context, 112.0f) + ViewUtils.getStatusBarHeight(context);
        }
        nameTv.getPaint().setFakeBoldText(true);
        negativeButton.setOnClickListener(clickListener);
        positiveButton.setOnClickListener(clickListener);

        startTipTv = root.findViewById(R.id.jallevio_start_tip);
        FontUtils.setTextSizeScaledWithMax(startTipTv, 10, 1.75F);
        // LinkMovementMethod makes the ClickableSpans react to taps, and the transparent highlight
        // hides the press color.
        startTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        startTipTv.setHighlightColor(Color.TRANSPARENT);
        CharSequence text = startTipTv.getText();
        // Only Spannable text is rebuilt; other text keeps its look and gets no clickable links.
        if (text instanceof Spannable) {
            applySpanStyles(context, text);
        }
    }

    /**
     * 设置底部同意按钮
     *
     * @param root root
     */
    public final void initBottomButtons(Context context, View root) {
        // The row height is 20 plus what FontUtils.scaleFontSize returns for 16 with 1.75,
        // converted from dp, so it follows the button text size set just below.
        LinearLayout bottomButtons = root.findViewById(R.id.bottom_buttons);
        if (bottomButtons.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams layoutParams = bottomButtons.getLayoutParams();
            layoutParams.height = BaseUtils.dpToPx(context, 20 + FontUtils.scaleFontSize(16, 1.75F));
            bottomButtons.setLayoutParams(layoutParams);
        }
        positiveButton = root.findViewById(R.id.button_positive);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16, 1.75F));
        positiveButton.setBackgroundResource(R.drawable.cart_btn_go_buy_bg);
        negativeButton = root.findViewById(R.id.button_negative);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16, 1.75F));
        nameTv = root.findViewById(R.id.jallevio_name_tv);
        startTipLayout = root.findViewById(R.id.jallevio_start_tip_rl);
        FontUtils.setTextSizeScaledWithMax(nameTv, 30, 1.75F);
    }

    /**
     * 适配左右边padding
     *
     * @param context context
     * @param root    root
     */
    public void adjustPadding(Context context, View root) {
        // The tip height is adjusted on every device; side padding is set only on tablets that are
        // not in fold multi-window mode.
        adjustLayoutHeight(context);
        if (DeviceUtils.isTablet(context) && !DeviceUtils.isInFoldMultiWindow(context)) {
            // Padding is a share of the screen width minus 48 dp: 18.7% in landscape and 15.5% in
            // portrait. A 2560 px wide landscape screen gives 478 px before the 48 dp is taken
            // off.
            BigDecimal decimal = new BigDecimal(BaseUtils.getScreenWidth());

            if (ViewUtils.isLandscape(context)) {
                int padding = decimal.multiply(new BigDecimal("0.187")).
                        intValue() - BaseUtils.dpToPx(context, 48);
                root.setPadding(padding, 0, padding, 0);
            } else {
                int padding = decimal.multiply(new BigDecimal("0.155")).
                        intValue() - BaseUtils.dpToPx(context, 48);
                root.setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * Type 1 sends flag 0, types 2 and 3 send flag 2, and other types launch with no flag; GrsInit
     * runs first for types 1 to 3. The launch only happens from an Activity context, with type 1
     * and request code 116; other contexts do nothing.
     */
    public final void openPolicy(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TmsPolicActivity.class);
        if (1 == type || 2 == type || 3 == type) {
            GrsInit.init(context);
        }
        if (1 == type) {
            intent.setClass(context, TmsPolicActivity.class);
            intent.putExtra("flag", 0);
        } else if (2 == type || 3 == type) {
            intent.setClass(context, TmsPolicActivity.class);
            intent.putExtra("flag", 2);
        }
        if (context instanceof Activity) {
            intent.putExtra("type", 1);
            ActivitySkipUtils.startActivityForResultSafely((Activity) context, intent, 116);
        }
    }

    /**
     * On API 24 and later phones in multi-window mode, the tip area is fixed to half the screen
     * height minus 30 dp; otherwise it wraps its content. The cast needs an Activity context on
     * that path.
     */
    public final void adjustLayoutHeight(Context context) {
        ViewGroup.LayoutParams params = startTipLayout.getLayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !DeviceUtils.isTablet(context)
                && ((Activity) context).isInMultiWindowMode()) {
            params.height = BaseUtils.getScreenHeight() / 2 - BaseUtils.dpToPx(context, 30F);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        startTipLayout.setLayoutParams(params);
    }

    /**
     * All original spans are cleared. Each URLSpan range then gets a click span numbered by its
     * place in the getSpans result (first 1, second 2) plus a medium font, and each StyleSpan
     * range becomes bold in color_333333. The URLs are dropped, so taps go to openPolicy.
     */
    public final void applySpanStyles(Context context, CharSequence text) {
        int textLength = text.length();
        Spannable spannable = (Spannable) text;
        URLSpan[] clickSpans = spannable.getSpans(0, textLength, URLSpan.class);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.clearSpans();
        if (clickSpans != null) {
            for (int i = 0; i < clickSpans.length; i++) {
                URLSpan span = clickSpans[i];
                builder.setSpan(createPolicyClickSpan(context, i + 1), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new TypefaceSpan("sans-serif-medium"), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        StyleSpan[] boldSpans = spannable.getSpans(0, textLength, StyleSpan.class);
        if (boldSpans != null && boldSpans.length > 0) {
            for (StyleSpan span : boldSpans) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        startTipTv.setText(builder);
    }

    /**
     * The underline is turned off while the rest of the superclass link styling stays; a tap calls
     * openPolicy with the number given here.
     */
    public final ClickableSpan createPolicyClickSpan(Context context, int type) {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                openPolicy(context, type);
            }
        };
    }

    /**
     * Only delegates to adjustPadding.
     */
    public final void initPaddingLayout(Context context, View view) {
        adjustPadding(context, view);
    }

}
