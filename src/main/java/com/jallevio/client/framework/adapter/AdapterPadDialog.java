/*
 * Builds and configures an Android Dialog whose container view is placed and sized by screen
 * class: centered at a fraction of the screen width on tablets and mid-size screens,
 * bottom-aligned at full width otherwise. initConfigure runs the setup in a fixed order: store the
 * context, create the dialog, make the window transparent and full-width, attach show/dismiss
 * listeners that change activity alpha, enable cancelling, let the subclass build its view, then
 * adjust the layout. mDialog is the shared state; most methods return early when it is null, and
 * dismiss clears it.
 */
package com.jallevio.client.framework.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 控制Dialog 在各种类型屏幕上的展现
 */
public abstract class AdapterPadDialog {
    /**
     * Null until initConfigure runs and again after dismiss; public, so subclasses and callers can
     * reach it directly.
     */
    public Dialog mDialog;

    /**
     * Kept from initConfigure for the show/dismiss listeners, which run later and need the context
     * to update activity alpha.
     */
    private Context mContext;

    /**
     * 展示Dialog
     */
    public void showDialog() {
        // The isShowing check makes repeated calls harmless; after dismiss mDialog is null, so
        // nothing shows until initConfigure builds a new dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 创建dialog需要的布局
     *
     * @param context 上下文对象
     */
    public abstract void createView(Context context);

    /**
     * 适配各种屏幕 (自定义)
     *
     * @param context 上下文对象
     */
    public void adjustPad(Context context) {
        if (mDialog == null) {
            return;
        }
        // Supplied by the subclass; returns early when it is null or its layout params are not
        // RelativeLayout ones, because the rules below exist only on RelativeLayout.LayoutParams.
        ViewGroup viewGroup = getContainerView();
        if (viewGroup == null) {
            return;
        }
        if (!(viewGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        // Example with a 1000 px screen width: tablet gives 1000 / 12 = 83, times 5 = 415 px (the
        // integer division runs first, so the fraction rounds down); mid-size gives 500 px;
        // otherwise the full 1000 px.
        if (UIViewUtils.isTablet(context)) {
            // Each branch removes the opposite rule before adding its own, so calling adjustPad
            // again after a change of screen class does not leave both rules set.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.width = UIViewUtils.getScreenWidth(context) / 12 * 5;
        } else if (UIViewUtils.isMidSizeScreen(context)) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.width = UIViewUtils.getScreenWidth(context) / 2;
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.width = UIViewUtils.getScreenWidth(context);
        }
        viewGroup.setLayoutParams(layoutParams);
        // Reached only when the container was adjusted; the window height is set as well.
        settingDialogScreeHeight(context);
    }

    /**
     * 获得需要操作的容器 (自定义)
     *
     * @return 返回容器
     */
    public abstract ViewGroup getContainerView();

    /**
     * 设置Dialog 的整个容器高度 (自定义)
     *
     * @param context 上下文对象
     */
    public void settingDialogScreeHeight(Context context) {
        // No null check here, so mDialog must already exist; adjustPad calls it only after
        // checking. Example: a 2400 px real screen height with an 80 px status bar gives a 2320 px
        // window.
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.height = UIViewUtils.getRealScreenHeight(context) - UIViewUtils.getStatusBarHeight(context);
        mDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 控制透明度
     */
    private void initDialogListener() {
        if (mDialog == null) {
            return;
        }
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The show listener passes true and the dismiss listener false, so the activity
                // alpha change is paired with the dialog being on screen.
                ViewUtils.updateActivityAlphaOnMain(mContext, true);
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtils.updateActivityAlphaOnMain(mContext, false);
            }
        });
    }

    /**
     * 半透明
     *
     * @param animStyle 弹出动画
     */
    private void initWindow(int animStyle) {
        if (mDialog == null) {
            return;
        }
        Window window = mDialog.getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT width let the subclass
        // layout fill the window edge to edge; FLAG_DIM_BEHIND is cleared so the system draws no
        // dim layer behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(animStyle);
        window.setAttributes(windowLayoutParams);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置Dialog 可取消及点击外部关闭
     */
    private void manageDialogTouchFeatures() {
        if (mDialog == null) {
            return;
        }
        // Both start as true; disAbleBackKey can later turn cancelling off.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化Dialog 的基本配置 (自定义)
     *
     * @param context   上下文对象
     * @param styleType 样式类型
     * @param anim      弹出动画
     */
    public void initConfigure(Context context, int styleType, int anim) {
        mContext = context;
        // The dialog must exist before the next three calls, as each returns early on a null
        // mDialog.
        mDialog = new Dialog(context, styleType);
        initWindow(anim);
        initDialogListener();
        manageDialogTouchFeatures();
        // createView comes before adjustPad because adjustPad reads getContainerView and stops
        // early if the subclass has no container ready yet.
        createView(context);
        adjustPad(context);
    }

    /**
     * 获得该Dialog
     *
     * @return 返回dialog
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * 判断 dialog 是否正在展示
     *
     * @return 返回值
     */
    public boolean isDialogShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so every later call sees no dialog until
        // initConfigure runs again.
        mDialog = null;
    }

    /**
     * 屏蔽返回键
     */
    public void disAbleBackKey() {
        if (mDialog == null) {
            return;
        }
        // Must run after initConfigure; called earlier, mDialog is null and nothing happens. It
        // overrides the setCancelable(true) from manageDialogTouchFeatures.
        mDialog.setCancelable(false);
    }

    /**
     * 判断Dialog 是否在当前Activity
     *
     * @param activity activity类
     * @return 返回值
     */
    public boolean isDialogActivity(Activity activity) {
        if (mDialog == null) {
            return false;
        }
        // A Dialog created with a theme wraps its context in a ContextThemeWrapper, so the
        // wrapper's base context is compared with the activity; otherwise the dialog context
        // itself is compared, by identity.
        if (mDialog.getContext() instanceof ContextThemeWrapper) {
            return activity == (((ContextThemeWrapper) mDialog.getContext())).getBaseContext();
        } else {
            return mDialog.getContext() == activity;
        }
    }

    /**
     * 设置窗口高度为内容高度
     *
     * @param context 上下文对象
     */
    public void manageWindowHeight(Context context) {
        if (mDialog == null || context == null) {
            return;
        }
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // Unlike settingDialogScreeHeight, this height also leaves out the navigation bar when one
        // is present.
        attributes.height = getWindowContentHeight(context);
        mDialog.getWindow().setAttributes(attributes);
    }

    /**
     * 获取窗口内容高度
     *
     * @param context 上下文对象
     * @return 返回高度值
     */
    public int getWindowContentHeight(Context context) {
        int height = UIViewUtils.getRealScreenHeight(context) - UIViewUtils.getStatusBarHeight(context);
        if (UIViewUtils.hasNavigationBarView(context)) {
            // Example: 2400 px real height, 80 px status bar and 120 px navigation bar give 2200
            // px; without a navigation bar, 2320 px.
            height = height - UIViewUtils.getNavBarHeightAlt(context);
        }
        return height;
    }
}
