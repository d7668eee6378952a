/*
 * Shows a small drop-down menu on the live screen with a comment open/close entry and a
 * change-line entry, and opens a ChangeLineDialog on request. The popup is built once in the
 * constructor. updateView then sets the line list and shows or hides the entries and divider for
 * the current stream, and showPopupAsDropDown displays the menu beside an anchor. Two kinds of
 * visibility are tracked separately: isPrepared and resetState concern the popup, while isShowing
 * and dismiss concern the latest line dialog.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LineBean;
import com.jallevio.client.live.manager.LiveManager;

import java.util.List;

/**
 * 直播更多工具View
 *
 */

public class LiveMoreToolPopWindow {

    public final Context context;
    public PopupWindow popupWindow;
    public ImageView commentIcon;
    public TextView commentText;
    public LinearLayout closeCommentLayout, changeLineLayout;
    public List<LineBean> lineList;
    public ChangeLineDialog changeLineDialog;

    public View divider;
    /**
     * Called with null when the close-comment entry is tapped, so it receives no Boolean value
     * here.
     */
    public final CallBackListener<Boolean> callBackListener;
    /**
     * Passed to every ChangeLineDialog as its OK action.
     */
    public final View.OnClickListener clickListener;

    public LiveMoreToolPopWindow(Context context, CallBackListener<Boolean> callBackListener,
                                 View.OnClickListener clickListener) {
        this.context = context;
        this.callBackListener = callBackListener;
        this.clickListener = clickListener;
        initPopup();
    }

    /**
     * initViews must run before setCloseClickListener, which uses closeCommentLayout. The
     * elevation is the font20 dimension converted to pixels.
     */
    public final void initPopup() {
        View view = View.inflate(context, R.layout.popup_more_tool, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setElevation(context.getResources().getDimensionPixelSize(R.dimen.font20));
        initViews(view);
        setCloseClickListener();
    }

    public final void initViews(View view) {
        closeCommentLayout = view.findViewById(R.id.ll_live_close_comment);
        commentIcon = view.findViewById(R.id.iv_live_opt_comment);
        commentText = view.findViewById(R.id.tv_live_opt_comment);
        divider = view.findViewById(R.id.divider_live_more_tool);
        changeLineLayout = view.findViewById(R.id.ll_live_chg_line);
    }

    public final void setCloseClickListener() {
        closeCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in quick succession are ignored, using a 300 ms window.
                if (BaseUtils.isFastClick(300L, 56)) {
                    return;
                }
                if (callBackListener != null) {
                    callBackListener.listener(null);
                }
            }
        });
    }

    public void setLineList(List<LineBean> lineList) {
        this.lineList = lineList;
    }

    public void dismiss() {
        if (changeLineDialog != null) {
            changeLineDialog.dismiss();
        }
    }

    public void resetState() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * The entry appears only when there are at least two lines and the stream is not isMuDu. A
     * list of two lines shows it, while a null, empty or single-line list hides it.
     */
    public final void updateChangeLineVisibility() {
        if(!BaseUtils.isListEmpty(lineList) && lineList.size() != 1 && !LiveManager.getInstance().isMuDu()) {
            changeLineLayout.setVisibility(View.VISIBLE);
        }else {
            changeLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When isCloseComment is true, comments are off, so the entry offers to open them. The entry
     * is hidden entirely for trailer streams.
     */
    public final void updateCommentState(boolean isCloseComment, boolean isTrailerLive) {
        if (isCloseComment) {
            showOpenComment();
        } else {
            showCloseComment();
        }
        closeCommentLayout.setVisibility(isTrailerLive ? View.GONE : View.VISIBLE);
    }

    /**
     * Reports on the change-line dialog, not the popup; isPrepared reports on the popup.
     */
    public boolean isShowing() {
        if (changeLineDialog == null) {
            return false;
        }
        return changeLineDialog.isDialogShowing();
    }

    public boolean isPrepared() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * The line list must be set first, because both the change-line check and the divider check
     * read it.
     */
    public void updateView(List<LineBean> lineList, boolean isTrailerLive, boolean isCloseComment) {
        setLineList(lineList);
        updateChangeLineVisibility();
        updateCommentState(isCloseComment, isTrailerLive);
        updateDividerVisibility(isTrailerLive);
    }

    /**
     * Closes the line dialog and the popup, then drops the popup. After that, showPopupAsDropDown
     * does nothing and isPrepared returns false.
     */
    public void release() {
        dismiss();
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    public void setChangeLineClickListener(View.OnClickListener listener) {
        if(changeLineLayout != null) {
            changeLineLayout.setOnClickListener(listener);
        }
    }

    public void showCloseComment() {
        commentIcon.setImageResource(R.drawable.icon_live_close_eva);
        commentText.setText(R.string.close_comment);
    }

    /**
     * Shows the divider under the same rule as the change-line entry, and always hides it for
     * trailer streams.
     */
    public final void updateDividerVisibility(boolean isTrailerLive) {
        if(isTrailerLive) {
            divider.setVisibility(View.GONE);
            return;
        }
        if(!BaseUtils.isListEmpty(lineList) && lineList.size() != 1 && !LiveManager.getInstance().isMuDu()) {
            divider.setVisibility(View.VISIBLE);
        }else {
            divider.setVisibility(View.GONE);
        }
    }

    public void showOpenComment() {
        commentIcon.setImageResource(R.drawable.icon_live_open_eva);
        commentText.setText(R.string.open_comment);
    }

    /**
     * A new dialog is built on each call, and dismiss and
     * isShowing see only the latest one.
     */
    public void showChangeLineDialog(boolean isFullScreen) {
        changeLineDialog = new ChangeLineDialog(context);
        // Uses the list from the latest setLineList or updateView call, and the constructor's
        // click listener becomes the dialog's OK action.
        changeLineDialog.showLineDialog(context, lineList, clickListener, isFullScreen);
    }

    /**
     * Shows the popup only when it exists, is hidden and an anchor is given. Measuring with
     * unspecified specs gives the wrapped width before layout; that width becomes a negative x
     * offset with end gravity. The y offset is the font16 dimension.
     */
    public void showPopupAsDropDown(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing() && anchor != null) {
            if (context == null) {
                return;
            }
            popupWindow.getContentView().measure(0, 0);
            int width = popupWindow.getContentView().getMeasuredWidth();
            popupWindow.showAsDropDown(anchor,  -width, context.getResources().
                    getDimensionPixelSize(R.dimen.font16), Gravity.END);
        }
    }

}
