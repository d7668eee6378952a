/*
 * Shows a bottom sheet for publishing long content where the user toggles anonymous posting, picks
 * a normal article or a trial report, opens the posting rules in a dialog, publishes or closes.
 * The choices stay in fields read through getLongContentType and isAnonymous. Publishing here only
 * shows the host's progress bar and reports "confirm" when the host is UGCEditorActivity.
 * showAsDropDown places the sheet, animates it, notifies the listener and dims the background;
 * dismiss reverses this and reports "back" when reached from key dispatch.
 */
package com.jallevio.client.discovernew.view.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.activity.UGCEditorActivity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.ActivityCleaner;
import unnamed.DeviceUtils;
import unnamed.LogManager;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * UGC主题文章发布弹窗
 * this is UGC Publish PopWindow
 *
 */
public class UGCPublishPopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "UGCPublishPopWindow";
    /**
     * These two values are what getLongContentType returns.
     */
    private static final int LONG_CONTENT_TYPE_NORMAL = 0;
    private static final int LONG_CONTENT_TYPE_TRYOUT_REPORT = 1;
    private final Context mContext;
    private ImageView anonymousView;
    private ImageView publishTypeNormal;
    private ImageView publishTypeTryout;
    private TextView publishRule;
    private View popView;
    /**
     * Starts as a normal article and anonymous; initView sets no images, so the first icons come
     * from the layout.
     */
    private int longContentType = LONG_CONTENT_TYPE_NORMAL;
    private boolean isAnonymous = true;
    private IActivityDialogShowChangeListener mDialogShowChangeListener;
    /**
     * The rules dialog; set to null when its button is pressed or by dismissPublishDialog.
     */
    private Dialog mDialog;
    /**
     * In dp, converted to pixels in the constructor.
     */
    private static final int POP_WINDOW_HEIGHT = 297;
    /**
     * 构造函数
     *
     * @param context     上下文
     * @param dialogShowChangeListener 弹窗显示状态变化回调
     */
    public UGCPublishPopWindow(final Context context, IActivityDialogShowChangeListener dialogShowChangeListener) {
        mDialogShowChangeListener = dialogShowChangeListener;
        mContext = context;
        LayoutInflater pwinflater = LayoutInflater.from(context);
        popView = pwinflater.inflate(R.layout.publish_long_pop_layout, null);
        setContentView(popView);
        setPopWindowWidth(context);
        setHeight(BaseUtils.dpToPx(context, POP_WINDOW_HEIGHT));
        setAnimationStyle(R.style.BuyParametesAnimation);
        setFocusable(true);
        initView();
    }

    private void initView() {
        anonymousView = popView.findViewById(R.id.publish_inonymous);
        publishTypeNormal = popView.findViewById(R.id.content_type_long_normal_iv);
        publishTypeTryout = popView.findViewById(R.id.content_type_tryout_report_iv);
        publishRule = popView.findViewById(R.id.publish_rule);
        // The rules title is wrapped in 《 》 brackets and is itself clickable to open the rules
        // dialog.
        publishRule.setText("《"+ mContext.getResources().getString(R.string.article_publish_rule)+"》");
        anonymousView.setOnClickListener(this);
        publishTypeNormal.setOnClickListener(this);
        publishTypeTryout.setOnClickListener(this);
        publishRule.setOnClickListener(this);
        popView.findViewById(R.id.btn_close).setOnClickListener(this);
        popView.findViewById(R.id.ugc_publish_btn).setOnClickListener(this);

    }

    /**
     * The chosen options are not read here; they stay available through the getters after the
     * window closes.
     */
    private void publishContent() {
        LogManager.Logger.log(TAG, "onClick: publish Content");
        if (mContext instanceof UGCEditorActivity) {
            ((UGCEditorActivity) mContext).showProgressBar();
        }
        reportPopWindowDismiss("confirm");
        dismiss();
    }

    private void reportPopWindowDismiss(String operationResult) {
        //关闭弹窗时上报
        if (mContext instanceof UGCEditorActivity) {
            ((UGCEditorActivity) mContext).reportPublishPopDismiss(operationResult);
        }
    }

    /**
     * 设置popWindow的宽度
     *
     * @param context 上下文
     */
    private void setPopWindowWidth(Context context) {
        if (DeviceUtils.isCutoutScreen(context)) {
            // On cutout screens the width is half of the window height minus 48dp; e.g. 2000px
            // height at density 3 gives (2000 − 144) / 2 = 928px.
            int temp = BaseUtils.getWindowHeight(context) - BaseUtils.dpToPx(context, 48);
            setWidth(temp / 2);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    //展示发帖规范
    private void showPublishRule() {
        String message = mContext.getResources().getString(R.string.ugc_rule_for_artical);
        // The HTML rule text is rendered as spanned text; the button listener dismisses the dialog
        // and clears the field.
        mDialog = JallevioDialogHelper.createSpannedDialog(mContext,
                mContext.getString(R.string.article_publish_rule), Html.fromHtml(message),
                -1, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }, null,
                null);
    }

    @Override
    public void dismiss() {
        // Frame 0 is this method and frame 1 its direct caller; only a call straight from
        // dispatchKeyEvent reports "back", while the publish and close paths report their own
        // results before calling dismiss.
        StackTraceElement[] stack = (new Exception()).getStackTrace();
        if (stack.length >= 2 && "dispatchKeyEvent".equals(stack[1].getMethodName())) {
            //关闭弹窗时上报
            reportPopWindowDismiss("back");
        }
        // The listener is told false on every dismissal before the window is removed.
        if (mDialogShowChangeListener != null) {
            mDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
        }
        super.dismiss();
        // Undims the background after the window is gone, matching the dimming in showAsDropDown.
        ViewUtils3.applyDimmingAsync(mContext, false);
    }

    /**
     * 关闭富文本弹窗。
     */
    public void dismissPublishDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.publish_inonymous) {   //匿名发布or公开发布
            // Each tap flips the flag and swaps the checkbox image to match.
            if (isAnonymous) {
                isAnonymous = false;
                anonymousView.setImageResource(R.drawable.ic_checkbox_unselected);
            } else {
                isAnonymous = true;
                anonymousView.setImageResource(R.drawable.ic_checkbox_selected);
            }
        } else if (view.getId() == R.id.ugc_publish_btn) {  //发布
            publishContent();
        } else if (view.getId() == R.id.btn_close) {    //取消
            if (mDialogShowChangeListener != null) {
                mDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
            }
            reportPopWindowDismiss("cancel");
            // Closes through release, so a window that is not showing is left alone.
            release();
        } else if (view.getId() == R.id.publish_rule) { //发帖规范
            showPublishRule();
        } else if (view.getId() == R.id.content_type_long_normal_iv) {  //发布普通文章
            // Acts only when switching types; tapping the already selected option changes nothing,
            // so the two icons behave as a radio pair.
            if (longContentType == LONG_CONTENT_TYPE_TRYOUT_REPORT) {
                longContentType = LONG_CONTENT_TYPE_NORMAL;
                publishTypeNormal.setImageResource(R.drawable.ic_radio_selected);
                publishTypeTryout.setImageResource(R.drawable.ic_radio_unselected);
            }
        } else if (view.getId() == R.id.content_type_tryout_report_iv) {    //发布试用报告
            if (longContentType == LONG_CONTENT_TYPE_NORMAL) {
                longContentType = LONG_CONTENT_TYPE_TRYOUT_REPORT;
                publishTypeNormal.setImageResource(R.drawable.ic_radio_unselected);
                publishTypeTryout.setImageResource(R.drawable.ic_radio_selected);
            }
        } else {
            LogManager.Logger.log(TAG, "onClick: 不会出现的情况。");
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 展示popWindow的方法
     */
    public void showAsDropDown() {
        // Pinned to the bottom edge, then the top margin is animated, the listener told true and
        // the background dimmed.
        showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        ActivityCleaner.animateTopMargin(popView);
        if (mDialogShowChangeListener != null) {
            mDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
        ViewUtils3.applyDimmingAsync(mContext, true);
    }

    /**
     * 获取长文类型,
     * 0 为普通文章;
     * 1 为试用报告.
     */
    public int getLongContentType() {
        return longContentType;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

}
