/*
 * Shows HTML text in a web view inside a dialog, with an acknowledgement checkbox, continue and
 * back buttons and a close icon. buildContent finds the views, binds listeners, loads the HTML and
 * sets the content, then sets up inset handling on tablets. Continue is enabled only while the
 * checkbox is ticked. Its click dismisses the dialog and then calls the shared clickListener; back
 * and close only dismiss. configureWindow extends the base sizing with a height for wide windows.
 */
package com.jallevio.client.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.webview.SafeWebView;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class ComplainWebViewDialog extends ComplainBaseDialog implements View.OnClickListener {
    public SafeWebView webView;
    public String htmlContent;
    public CheckBox knownCheckBox;
    public TextView titleView;
    public TextView checkBoxDescView;
    public Button continueButton;
    public Button backButton;
    public ImageView closeButton;
    public ScrollView scrollContainer;

    /**
     * htmlContent is a body fragment; if it is null or empty, loadContent leaves the web view
     * blank.
     */
    public ComplainWebViewDialog(Context context, String htmlContent) {
        super(context);
        this.htmlContent = htmlContent;
    }

    @Override
    public void buildContent() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contenView = inflater.inflate(R.layout.dialog_complain_web_view,
                null);
        // Views must be found before listeners, content and fonts touch them. setupInsets runs
        // after setContentView because it reads the dialog window's decor view.
        initViews(contenView);
        bindClickListeners();
        loadContent();
        this.dialog.setContentView(contenView);
        setupInsets();
    }

    @Override
    public void configureWindow() {
        // On wide windows the height is 0.9 times the smaller of the two measured values, capped
        // again by the second value minus twice ViewUtils' status bar height, and raised to
        // font320 if lower. Example: 1000 and 900 with a status bar of 50 give min(810, 800) =
        // 800.
        super.configureWindow();
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        if (!JallevioBreakpointSystem.isSmallWidth(UIViewUtils.px2dp(context,
                UIViewUtils.getWindowWidth(context)))) {
            int height = BaseUtils.getWindowWidth(context);
            int statusBarHeight = BaseUtils.getStatusBarHeight(context);
            int size = Math.min(height, statusBarHeight);
            params.height = Math.min((int) (size * 0.9),
                    statusBarHeight - ViewUtils.getStatusBarHeight(context) * 2);
            if (params.height < context.getResources().getDimensionPixelSize(R.dimen.font320)) {
                params.height = context.getResources().getDimensionPixelSize(R.dimen.font320);
            }
        }
    }

    public final void setupInsets() {
        // Only tablets go on. A null context also passes this check but then fails the instanceof
        // test below.
        if ((context != null) && !DeviceUtils.isTablet(context)) {
            return;
        }
        if (context instanceof  Activity) {
            final View decorView = ((Activity) context).getWindow().getDecorView();
            // While it is installed, any insets dispatch to the activity's decor view dismisses
            // the dialog. Returning CONSUMED stops those insets from reaching the activity's
            // views.
            final View.OnApplyWindowInsetsListener insetsListener = new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    dismiss();
                    return WindowInsets.CONSUMED;
                }
            };
            View dialogDecorView = this.dialog.getWindow().getDecorView();
            // Ties the listener's lifetime to the dialog: it is set on the activity decor while
            // the dialog decor is attached and cleared on detach. The following check covers a
            // decor that is already attached.
            dialogDecorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    decorView.setOnApplyWindowInsetsListener(insetsListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    decorView.setOnApplyWindowInsetsListener(null);
                }
            });
            if (dialogDecorView.isAttachedToWindow()) {
                decorView.setOnApplyWindowInsetsListener(insetsListener);
            }
        }
    }

    public final void bindClickListeners() {
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The button's state follows every toggle, and the change is then passed on to
        // checkedChangeListener if one is set.
        knownCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public final void initViews(View view) {
        webView = view.findViewById(R.id.wv_content);
        knownCheckBox = view.findViewById(R.id.cb_vw_known);
        titleView = view.findViewById(R.id.tv_complain_title);
        checkBoxDescView = view.findViewById(R.id.tv_cb_vw_des);
        continueButton = view.findViewById(R.id.btn_wv_continue);
        backButton = view.findViewById(R.id.btn_wv_back);
        closeButton = view.findViewById(R.id.iv_complain_dialog_close);
        scrollContainer = view.findViewById(R.id.slv_wv_container);

        // Tablets get a fixed scroll height of 423dp in landscape or large layouts, otherwise
        // 526dp. On phones the height is changed only when BaseUtils.getStatusBarHeight is below
        // 642dp; it becomes the screen height minus 184dp, e.g. 2000px minus 552px at density 3
        // gives 1448px.
        if (DeviceUtils.isTablet(context)) {
            ViewGroup.LayoutParams params = scrollContainer.getLayoutParams();
            if (ViewUtils.isLandscape(context) || ViewUtils.isLargeLayout(context)) {
                params.height = BaseUtils.dpToPxFloat(context, 423.0f);
            } else {
                params.height = BaseUtils.dpToPxFloat(context, 526.0f);
            }
        } else {
            if (BaseUtils.getStatusBarHeight(context) < BaseUtils.dpToPxFloat(context, 642.0f)) {
                ViewGroup.LayoutParams params = scrollContainer.getLayoutParams();
                params.height = BaseUtils.getScreenHeight() - BaseUtils.dpToPxFloat(context, 184.0f);
            }
        }

        applyFonts();
    }

    public final void loadContent() {
        if ((webView != null) && !TextUtils.isEmpty(htmlContent)) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Wraps the fragment in a zero-padding body so the web text lines up with the dialog's
            // native views.
            String contentString = "<html><body style=\"padding-left:0px; "
                    + "padding-right:0px; padding-top:0px; "
                    + "padding-bottom:0px\">" + htmlContent + "</body></html>";

            // Loads the string as UTF-8 HTML with a null base URL and a null history URL.
            webView.loadDataWithBaseURL(null, contentString, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        // One guard covers all three buttons, so a fast double tap cannot dismiss twice or call
        // the listener twice.
        if (BaseUtils.isRepeatClick(300L, 26)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_wv_continue) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        } else if (viewId == R.id.btn_wv_back || viewId == R.id.iv_complain_dialog_close) {
            dismiss();
        } else {
            LogMaker.Companion.info("ComplainMoreOptDialog", "complain webView dialog enter else");
        }
    }

    public final void applyFonts() {
        FontUtils.setTextSizeScaled(titleView, 26.0f);
        FontUtils.setTextSizeScaled(checkBoxDescView, 14.0f);
        FontUtils.setTextSizeScaled(continueButton, 16.0f);
        FontUtils.setTextSizeScaled(backButton, 16.0f);
        // Text zoom is a percentage, so a font scale of 1.3 gives 130.
        webView.getSettings().setTextZoom(Math.round(FontUtils.getFontScale() * 100.0f));
    }

    public ComplainWebViewDialog buildWebViewDialog() {
        super.build();
        return this;
    }
}
