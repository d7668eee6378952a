/*
 * Shows a dialog that renders caller-supplied HTML in a web view above a checkbox, which must be
 * ticked before the continue button is enabled. onCreate inflates the layout, binds views,
 * attaches listeners, loads the HTML, sets the content view and then hooks window-inset changes.
 * The listener and loading steps read fields set by the binding step, so that order matters.
 * onStart sizes the window height on wider screens, and build shows the dialog. Continue dismisses
 * the dialog and forwards the click to the base class's click listener, while back and close only
 * dismiss.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.app.Activity;
import android.content.Context;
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

import com.huawei.secure.android.common.webview.SafeWebView;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class ComplainWebViewDialog extends BaseDialog2 implements View.OnClickListener {
    public String content;

    public Button continueBtn;
    public ImageView iv_close;
    public SafeWebView mWebView;
    public Button mWv_back;
    public ScrollView scrollView;
    public TextView tvCheckBoxDes;
    public TextView tvTitle;
    public CheckBox viewsCheckBox;

    /**
     * str is the HTML body fragment that loadContent later wraps in a page; it is stored as given.
     */
    public ComplainWebViewDialog(Context context, String str) {
        super(context);
        this.content = str;
    }

    @Override
    public void onCreate() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_complain_web_view, (ViewGroup) null);
        // Views must be bound before listeners are attached and content is loaded, since both of
        // those steps read the fields that bindViews sets.
        bindViews(inflate);
        bindListeners();
        loadContent();
        this.dialog.setContentView(inflate);
        registerInsetsListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        Context ctx = this.context;
        // The height is adjusted only when the screen width in dp is outside the small breakpoint;
        // small screens keep the default height.
        if (!JallevioBreakpointSystem.isSmallWidth(UIViewUtils.pxToDp(ctx, UIViewUtils.getScreenWidth(ctx)))) {
            int windowWidth = BaseUtils.getWindowWidth(this.context);
            int statusBarHeight = BaseUtils.getStatusBarHeight(this.context);
            // The height is the smaller of 90% of min(window width, BaseUtils.getStatusBarHeight
            // value) and that same value minus twice ViewUtils3's status bar height. For example,
            // 1200 and 2000 with an 80px bar give min(1080, 1840) = 1080.
            int min = Math.min((int) (((double) Math.min(windowWidth, statusBarHeight)) * 0.9d), statusBarHeight - ViewUtils3.getStatusBarHeight(this.context) * 2);
            // The result is floored at the font320 dimension, so the window is never set shorter
            // than that.
            if (min < this.context.getResources().getDimensionPixelSize(R.dimen.font320)) {
                min = this.context.getResources().getDimensionPixelSize(R.dimen.font320);
            }
            attributes.height = min;
        }
    }

    // On tablets (or without a context), dismiss the dialog whenever the window insets change.
    public final void registerInsetsListener() {
        Context ctx = this.context;
        if (ctx != null && !DeviceUtils.isTablet(ctx)) {
            return;
        }
        // Only an Activity context gives access to the host window's decor view; for any other
        // context no inset listener is registered.
        if (this.context instanceof Activity) {
            final View decorView = ((Activity) this.context).getWindow().getDecorView();
            final View.OnApplyWindowInsetsListener insetsListener = new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    ComplainWebViewDialog.this.dismiss();
                    // Returning consumed insets stops them from being dispatched further down the
                    // host view tree.
                    return WindowInsets.CONSUMED;
                }
            };
            // The listener sits on the activity only while the dialog's window is attached.
            View dialogDecorView = this.dialog.getWindow().getDecorView();
            dialogDecorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    decorView.setOnApplyWindowInsetsListener(insetsListener);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    decorView.setOnApplyWindowInsetsListener(null);
                }
            });
            // The attach callback does not fire for a window that is already attached, so if the
            // dialog is already showing, the listener is set directly here.
            if (dialogDecorView.isAttachedToWindow()) {
                decorView.setOnApplyWindowInsetsListener(insetsListener);
            }
        }
    }

    public final void bindListeners() {
        this.continueBtn.setOnClickListener(this);
        this.mWv_back.setOnClickListener(this);
        this.iv_close.setOnClickListener(this);
        this.viewsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // The continue button's enabled state follows the checkbox, and then the base
                // class's checkedChangeListener, if set, also receives the change.
                if (z) {
                    ComplainWebViewDialog.this.continueBtn.setEnabled(true);
                } else {
                    ComplainWebViewDialog.this.continueBtn.setEnabled(false);
                }
                if (ComplainWebViewDialog.this.checkedChangeListener != null) {
                    ComplainWebViewDialog.this.checkedChangeListener.onCheckedChanged(compoundButton, z);
                }
            }
        });
    }

    public final void bindViews(View view) {
        this.mWebView = (SafeWebView) view.findViewById(R.id.wv_content);
        this.viewsCheckBox = (CheckBox) view.findViewById(R.id.cb_vw_known);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_complain_title);
        this.tvCheckBoxDes = (TextView) view.findViewById(R.id.tv_cb_vw_des);
        this.continueBtn = (Button) view.findViewById(R.id.btn_wv_continue);
        this.mWv_back = (Button) view.findViewById(R.id.btn_wv_back);
        this.iv_close = (ImageView) view.findViewById(R.id.iv_complain_dialog_close);
        this.scrollView = (ScrollView) view.findViewById(R.id.slv_wv_container);
        // Tablets get a fixed scroll height: 423dp in compact or full-screen-gesture layouts,
        // 526dp otherwise. On other devices the height changes only when the
        // BaseUtils.getStatusBarHeight value is below 642dp, and then it becomes the screen height
        // minus 184dp.
        if (DeviceUtils.isTablet(this.context)) {
            ViewGroup.LayoutParams layoutParams = this.scrollView.getLayoutParams();
            if (ViewUtils3.isCompactLayout(this.context) || ViewUtils3.isFullScreenGesture(this.context)) {
                layoutParams.height = BaseUtils.dpToPx(this.context, 423.0f);
            } else {
                layoutParams.height = BaseUtils.dpToPx(this.context, 526.0f);
            }
        } else if (BaseUtils.getStatusBarHeight((Context) this.context) < BaseUtils.dpToPx(this.context, 642.0f)) {
            this.scrollView.getLayoutParams().height = BaseUtils.getScreenHeight() - BaseUtils.dpToPx(this.context, 184.0f);
        }
        // Text sizes are set only after every view has been found, since adjustTextSizes reads the
        // title, description, both buttons and the web view.
        adjustTextSizes();
    }

    public final void loadContent() {
        // Nothing loads when content is empty. The content goes in as it is, so a percent sign
        // shows as written. The transparent background lets the dialog's own background show
        // through.
        if (this.mWebView != null && !TextUtils.isEmpty(this.content)) {
            this.mWebView.setBackgroundColor(0);
            // The zero-padding body wrapper removes the page's own padding around the supplied
            // content.
            this.mWebView.loadDataWithBaseURL((String) null, "<html><body style=\"padding-left:0px; padding-right:0px; padding-top:0px; padding-bottom:0px\">" + this.content + "</body></html>", "text/html", "utf-8", (String) null);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that BaseUtils.isRepeatClick reports as repeats are ignored entirely.
        if (!BaseUtils.isRepeatClick(300L, 26)) {
            int id = view.getId();
            if (id == R.id.btn_wv_continue) {
                // The dialog is dismissed before the listener runs, so the listener acts on an
                // already closed dialog.
                dismiss();
                if (this.clickListener != null) {
                    this.clickListener.onClick(view);
                }
            } else if (id == R.id.btn_wv_back || id == R.id.iv_complain_dialog_close) {
                dismiss();
            } else {
                ((LogManager.Facade) null).logInfo("ComplainMoreOptDialog", "complain webView dialog enter else");
            }
        }
    }

    public final void adjustTextSizes() {
        FontUtils.setTextSizeScaled(this.tvTitle, 26.0f);
        FontUtils.setTextSizeScaled(this.tvCheckBoxDes, 14.0f);
        FontUtils.setTextSizeScaled(this.continueBtn, 16.0f);
        FontUtils.setTextSizeScaled(this.mWv_back, 16.0f);
        // The web view's text zoom follows the system font scale as a percentage; for example, a
        // scale of 1.15 gives 115.
        this.mWebView.getSettings().setTextZoom(Math.round(FontUtils.getFontScale() * 100.0f));
    }

    /**
     * Shows the dialog and returns it, so callers can chain this call onto the constructor.
     */
    public ComplainWebViewDialog build() {
        super.show();
        return this;
    }
}
