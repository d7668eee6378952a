/*
 * Sizes and places a dialog's container view differently on tablets and medium screens than on
 * phones. adjustPad first makes the dialog window transparent, full width and padding-free, then
 * waits for one global layout pass to set the container's RelativeLayout params. Large screens get
 * a centered card at most 480dp wide with a pad background; phones get a full-width sheet pinned
 * to the bottom with a phone background. Subclasses can override wrapDialogHeight so that the wrap
 * mode knows their content height.
 */
package com.jallevio.client.framework.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import com.jallevio.client.framework.adapter.AdapterPadDialog;
import unnamed.UIViewUtils;
import unnamed.ViewUtils3;

public abstract class HmAdapterPadDialog extends AdapterPadDialog {
    public static final int HW_HEIGHT_MATCH = 1;
    public static final int HW_HEIGHT_WRAP = 0;

    /**
     * Does nothing unless both the container view and mDialog already exist, so it must run after
     * the dialog is built.
     */
    private void adjustConfigChange(final Context context, final int hmHeightType) {
        if (getContainerView() == null || mDialog == null) {
            return;
        }
        setWindowParams();
        getContainerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the sizing runs once per adjustConfigChange rather
                // than on every later layout.
                getContainerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only a container whose parent is a RelativeLayout is resized; any other parent
                // keeps its params.
                if (!(getContainerView().getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getContainerView().getLayoutParams();
                if (UIViewUtils.isTablet(context) || UIViewUtils.isMediumScreen(context)) {
                    int windowWidth = BaseUtils.getWindowWidth(context);
                    int screenHeight = BaseUtils.getWindowHeight(context);
                    // Example: 480dp at density 2 is 960px, and in an 800px-wide window the width
                    // becomes 800.
                    layoutParams.width = Math.min(BaseUtils.dpToPx(context, 480.0f), windowWidth);
                    int statusBarHeight2 = ViewUtils3.getStatusBarHeight(context);
                    // The height cap is 90% of the window's shorter side, but never more than the
                    // window height minus the status bar. Example: a 1600x2560 window with an 80px
                    // bar gives min(1440, 2480) = 1440.
                    int windowHeight = Math.min((int) (Math.min(windowWidth, screenHeight) * 0.9), screenHeight - statusBarHeight2);
                    int i = hmHeightType;
                    if (i == 0) {
                        int wrappedDialogHeight = wrapDialogHeight();
                        // The default wrapDialogHeight of 0 never exceeds the cap, so content
                        // wraps. Only a subclass reporting a taller height gets the fixed capped
                        // height.
                        layoutParams.height = wrappedDialogHeight > windowHeight ? windowHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (i == 1) {
                        layoutParams.height = windowHeight;
                    }

                    // The bottom rule is swapped for centering, so the card floats in the middle
                    // instead of hugging the bottom edge.
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    getContainerView().setBackground(context.getResources().getDrawable(R.drawable.hm_dialog_pad_bg));
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    switch (hmHeightType) {
                        case HW_HEIGHT_WRAP:
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            break;
                        case HW_HEIGHT_MATCH:
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            break;
                        default:
                            break;
                    }
                    // On phones this reverses the large-screen rules, so a device switching sizes
                    // does not keep a stale centering rule.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    getContainerView().setBackground(context.getResources().getDrawable(R.drawable.hm_dialog_phone_bg));
                }
                getContainerView().setLayoutParams(layoutParams);
            }
        });
    }

    private void setWindowParams() {
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.hmDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Returns 0, so on large screens the wrap mode always stays wrap_content unless a subclass
     * overrides this.
     */
    public int wrapDialogHeight() {
        return 0;
    }

    @Override
    public void adjustPad(Context context) {
        // Pad adjustment uses the match mode, so the container fills the capped height on large
        // screens and the whole parent on phones.
        adjustConfigChange(context, HW_HEIGHT_MATCH);
    }
}
