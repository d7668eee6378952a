/*
 * Builds and configures a full-width, transparent Dialog whose content view a subclass creates and
 * whose container is resized for tablet or phone. initConfigure fixes the call order: create the
 * Dialog, style its window, make it cancelable, let the subclass build its view, then size the
 * container and window height. mDialog holds the shared state. Each public method except
 * settingDialogScreeHeight returns early while mDialog is null, so after dismiss they do nothing
 * until initConfigure runs again.
 */
package com.jallevio.client.common.uibase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 用于平板宽屏尺寸大的使用
 */
public abstract class AdapterPadDialog {
    /**
     * 对话框的内容相关
     */
    public Dialog mDialog;

    /**
     * initWindow
     *
     * @param dialogAnimation
     */
    private void initWindow(int dialogAnimation) {
        if (mDialog == null) {
            return;
        }
        Window window = mDialog.getWindow();
        // 透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The attributes are changed in place and only take effect through setAttributes at the
        // end. Clearing the decor view padding first lets the MATCH_PARENT width reach both screen
        // edges.
        WindowManager.LayoutParams params = window.getAttributes();

        // 清除周围的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 所有宽度都是match_parent
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置dialog的动画
        window.setWindowAnimations(dialogAnimation);
        // 重新设置好window
        window.setAttributes(params);
    }

    /**
     * 供各个端自定义创建View
     *
     * @param context
     */
    public abstract void createView(Context context);

    /**
     * 获取用于调整平板高度的容器
     *
     * @return ViewGroup
     */
    public abstract ViewGroup getContainerView();

    /**
     * 配置dialog的一些点击事件操作
     */
    private void manageDialogTouchFeatures() {
        if (mDialog == null) {
            return;
        }
        // 可back，可在dialog之外点击隐藏
        mDialog.setCancelable(true);
        // Back and outside touches both cancel by default; disAbleBackKey can later turn
        // cancelling off.
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 用于平板尺寸pad的使用
     *
     * @param context
     */
    public void adjustPad(Context context) {
        if (mDialog == null) {
            return;
        }
        // 获取布局容器
        ViewGroup extraViewGroup = getContainerView();
        // With no container from the subclass, neither the container nor the window height is
        // adjusted.
        if (extraViewGroup == null) {
            return;
        }
        // 平板需要调整宽度和高度，元素放置位置
        if (extraViewGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) extraViewGroup.getLayoutParams();
            if (BaseUtils.isPadDevice(context) && !UIViewUtils.isLandscape(context)) {
                // 平板竖屏
                // 平板竖屏占5/12
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 去掉bottom的对齐属性
                params.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中属性
                // The value is integer math, so truncation happens before multiplying: a 1000px
                // width gives 1000 / 12 = 83, then 83 * 5 = 415px.
                params.width = UIViewUtils.getScreenWidth(context) / 12 * 5;
            } else if (BaseUtils.isPadDevice(context) && UIViewUtils.isLandscape(context)) {
                // 平板横屏
                // 平板横屏占一半
                params.width = UIViewUtils.getScreenWidth(context) / 2; // 宽度
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 去掉bottom的对齐属性
                params.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中属性
            } else {
                // 手机模式
                params.width = UIViewUtils.getScreenWidth(context);
                // Each branch removes the opposite rule, so CENTER_IN_PARENT and
                // ALIGN_PARENT_BOTTOM never both stay set when adjustPad runs again on the same
                // params.
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            extraViewGroup.setLayoutParams(params);
            settingDialogScreeHeight(context);
        }
    }

    /**
     * 设置点击Back键不可取消
     */
    public void disAbleBackKey() {
        if (mDialog == null) {
            return;
        }
        // initConfigure builds a new Dialog and makes it cancelable again, so call this after
        // initConfigure.
        mDialog.setCancelable(false);
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // 保证退出activity时候dialog的内存泄漏
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing.
        mDialog = null;
    }

    /**
     * 获取dialog的window的height
     *
     * @param context
     * @return
     */
    public int getWindowContentHeight(Context context) {
        int heightDialog;
        // For example, 2400px screen height minus an 80px status bar and a 130px navigation bar
        // gives 2190px.
        heightDialog = UIViewUtils.getScreenHeight(context) - UIViewUtils.getStatusBarHeight(context);
        if (ViewUtils.hasNavigationBar(context)) {
            heightDialog -= UIViewUtils.getNavBarHeight(context);
        }
        return heightDialog;
    }

    /**
     * 初始化相关配置
     */
    public void initConfigure(Context context, int dialogStyle, int dialogAnimation) {
        // Assigned first because initWindow and manageDialogTouchFeatures return early on a null
        // mDialog; createView must precede adjustPad so getContainerView can return the view it
        // built.
        mDialog = new Dialog(context, dialogStyle);
        // 初始化window的一些参数设置
        initWindow(dialogAnimation);
        // 管理dialog触屏事件
        manageDialogTouchFeatures();
        // 创建View
        createView(context);
        // 平板处理
        adjustPad(context);
    }

    /**
     * 操作的activity是否是dialog所在的activity
     *
     * @param activity
     * @return boolean
     */
    public boolean isDialogActivity(Activity activity) {
        if (mDialog == null) {
            return false;
        }
        // Only one wrapper level is unwrapped; otherwise the context itself is compared with the
        // activity.
        if (mDialog.getContext() instanceof ContextThemeWrapper) {
            ContextThemeWrapper	wrapper = (ContextThemeWrapper) mDialog.getContext();
            if(activity == wrapper.getBaseContext()){
                return true;
            }
        } else if (mDialog.getContext() == activity) {
            return true;
        }
        return false;
    }

    /**
     * dialog是否正在显示
     *
     * @return boolean
     */
    public boolean isDialogShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * 管理dialog window的height
     *
     * @param context
     */
    public void manageWindowHeight(Context context) {
        if (mDialog == null || context == null) {
            return;
        }
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // This height subtracts the navigation bar when present, unlike settingDialogScreeHeight.
        lp.height = getWindowContentHeight(context);
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * 统一界面的高度，刘海屏幕的顶部下移问题
     *
     * @param context
     */
    public void settingDialogScreeHeight(Context context) {
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // No navigation bar subtraction here: 2400px minus an 80px status bar gives 2320px.
        int heightDialog = UIViewUtils.getScreenHeight(context) - UIViewUtils.getStatusBarHeight(context);
        lp.height = heightDialog;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * show
     */
    public void showDialog() {
        // Showing is skipped when already visible, so repeated calls do not show the dialog twice.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 获取dialog实例
     *
     * @return
     */
    public Dialog getDialog() {
        return mDialog;
    }
}
