/*
 * Provides the base for complaint dialogs. The constructor creates the Dialog. build() styles its
 * window, makes it cancelable and then lets the subclass inflate content through buildContent().
 * show() displays the dialog only for a live Activity. Subclasses read the shared clickListener
 * and checkedChangeListener fields from their own view handlers, so the setters can be called
 * before or after build. Listeners installed in configureWindow change the host activity's alpha
 * when the dialog shows and restore it when it is dismissed.
 */
package com.jallevio.client.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public abstract class ComplainBaseDialog {
    /**
     * Called last in build(), after the window is configured and cancel behaviour is set, so
     * subclasses inflate their views into an already styled dialog.
     */
    public abstract void buildContent();

    public Context context;

    public Dialog dialog;

    public View.OnClickListener clickListener;

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ComplainBaseDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.newNormalDialog);
    }

    /**
     * The order is fixed: window attributes and the show and dismiss listeners come first, then
     * content, so a subclass's configureWindow override runs before its own views exist.
     */
    public ComplainBaseDialog build() {
        configureWindow();
        applyCancelable();
        buildContent();
        return this;
    }

    public void dismiss() {
        LogMaker.Companion.info("ComplainBaseDialog", "start dismiss dialog");
        if (this.dialog != null) {
            dialog.dismiss();
        }
    }

    public void configureWindow() {
        Window window = this.dialog.getWindow();
        // Removes the system dim and window background so only the layout's own background shows;
        // the show and dismiss listeners below change the activity's alpha instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Wide windows cap the width at the font480 dimension or the window width, whichever is
        // smaller. Narrow windows span the window minus 32dp when the screen type is 2, otherwise
        // minus 24dp.
        if (!JallevioBreakpointSystem.isSmallWidth(UIViewUtils
                .px2dp(context, UIViewUtils.getWindowWidth(this.context)))) {
            params.width = Math.min(context.getResources()
                    .getDimensionPixelSize(R.dimen.font480), BaseUtils.getWindowWidth(this.context));
        } else {
            if (2 == BaseApplication.getScreenType()) {
                params.width = BaseUtils.getWindowWidth(context) - BaseUtils.dpToPxFloat(context, 32.0f);
            } else {
                params.width = BaseUtils.getWindowWidth(context) - BaseUtils.dpToPxFloat(context, 24.0f);
            }
        }
        // Tablets centre the dialog horizontally; phones anchor it at the bottom, lifted 24dp.
        if (DeviceUtils.isTablet(context)) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.y = BaseUtils.dpToPxFloat(context, 24.0f);
        }
        window.setAttributes(params);
        // The show listener passes true and the dismiss listener passes false, so every dismissal
        // path, including a cancel, restores the activity.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ViewUtils.updateActivityAlphaOnMain(context, true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtils.updateActivityAlphaOnMain(context, false);
            }
        });
    }

    /**
     * Both the back key and a tap outside cancel the dialog, which also runs the dismiss listener.
     */
    public final void applyCancelable() {
        if (this.dialog == null) {
            return;
        }
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        LogMaker.Companion.info("ComplainBaseDialog", "show dialog");
        // A non-Activity context or a finishing activity makes show a silent no-op, since a dialog
        // window needs a live activity to attach to.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) this.context;
        if (activity.isFinishing()) {
            return;
        }
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if ((this.dialog != null) && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isDialogShowing () {
        return (this.dialog != null) && dialog.isShowing();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }
}
