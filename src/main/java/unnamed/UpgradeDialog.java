/*
 * A title-less dialog that cannot be cancelled, with its window sized from the window width. Wide
 * screens get a centred window at a fraction of that width; narrow ones get a full-width window at
 * the bottom with side and bottom padding. setContentView wraps the view in DialogContentLayout,
 * which caps the height it passes down and re-applies the window layout on configuration change.
 * dismiss is skipped when the owning Activity is finishing or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.upgrade.R;

/**
 * @desc 自定义升级弹窗
 */
public class UpgradeDialog extends Dialog {

    public UpgradeDialog(@NonNull Context context) {
        super(context, R.style.upgradeDialog);
        // requestWindowFeature must run before any content is set, which is why it sits in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The window layout is applied once here and again only through refreshWindowLayout.
        applyWindowLayout();
    }

    /**
     * 标准md规范布局
     */
    public final void applyWindowLayout() {
        // The value is derived from the window width passed through adaptSize. The 840 and 480
        // thresholds are compared against this adapted value.
        int screenWidth = ViewUtils3.px2dp(getContext(), BaseUtils.getWindowWidth(getContext()));
        Window window = getWindow();
        // The thresholds are in dp. At 840 dp or more the window takes 5/12 of the converted
        // width, multiplied before dividing to keep integer precision; from 480 dp it takes half;
        // below that it fills the width.
        if (screenWidth >= 840) {
            // Padding is reset to zero in both centred cases so the narrow-layout padding does not
            // carry over when this runs again after a configuration change.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewUtils3.dipToPx(getContext(), screenWidth) * 5 / 12;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        } else if (screenWidth >= 480) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewUtils3.dipToPx(getContext(), screenWidth) / 2;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        } else {
            // Narrow screens get 12 dp side margins and a 24 dp bottom gap, applied as decor
            // padding.
            int paddingLeft = ViewUtils3.dipToPx(getContext(), 12.0F);
            int paddingRight = ViewUtils3.dipToPx(getContext(), 12.0F);
            int paddingBottom = ViewUtils3.dipToPx(getContext(), 24.0F);
            window.getDecorView().setPadding(paddingLeft, 0, paddingRight, paddingBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        // Any exception thrown while dismissing is swallowed.
        try {
            Context context = getContext();
            // Only one level of ContextWrapper is unwrapped, so an Activity wrapped more deeply is
            // not detected and the dialog is dismissed directly.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // When the Activity is finishing or destroyed, dismiss does nothing and the dialog
                // is left as it is.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                super.dismiss();
            } else {
                super.dismiss();
            }
        } catch (Exception ignored) {
            //ignored
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        // A new wrapper is made on each call, so the caller's view is the child of
        // DialogContentLayout, not the direct window content.
        DialogContentLayout dialogContentLayout = new DialogContentLayout(getContext());
        dialogContentLayout.addView(view);
        super.setContentView(dialogContentLayout);
    }

    public class DialogContentLayout extends FrameLayout {
        public float maxWidth;

        public DialogContentLayout(Context context) {
            super(context);
            // maxWidth is recomputed at construction, after each layout pass and on configuration
            // change, so the cap follows the current screen height; a value set in onLayout
            // applies to the next measure.
            updateMaxWidth();
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            updateMaxWidth();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            updateMaxWidth();
            // Re-evaluates the width thresholds after a rotation or resize.
            refreshWindowLayout(UpgradeDialog.this);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both values are read from the height spec. The height size is capped at maxWidth and
            // its mode is kept, while the width spec passes through unchanged. For example, a
            // screen height of 2000 gives a cap of 1600, so 1800 is measured as 1600 and 1200
            // stays 1200.
            int widthSize = MeasureSpec.getMode(heightMeasureSpec);
            int maxWidth = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxWidth <= this.maxWidth ? maxWidth : (int) this.maxWidth, widthSize));
        }

        public final void updateMaxWidth() {
            // The cap is 80% of the screen height.
            maxWidth = BaseUtils.getScreenHeight() * 0.8F;
        }
    }

    public static void refreshWindowLayout(UpgradeDialog upgradeDialog) {
        upgradeDialog.applyWindowLayout();
    }
}
