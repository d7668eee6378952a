/*
 * Shows a line-selection list in a dialog whose content is a ChangeLineView. createView inflates
 * that view and wires its empty-area and close clicks to dismiss, so it must have run before
 * showLineDialog. showLineDialog then fills the list, sets the list height and empty-area
 * visibility, sizes the container for the device type and screen mode, and shows the dialog. The
 * window is stretched to full height and made non-focusable, so the container's layout rules
 * decide where the visible part sits.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LineBean;

import java.util.List;

public class ChangeLineDialog extends AdapterPadDialog {
    public ChangeLineView changeLineView;

    public ChangeLineDialog(Context context) {
        super.initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
    }

    /**
     * Chooses the container's width and placement from device type and full-screen mode. Nothing
     * changes when the dialog or container is absent, or when the container is not laid out in a
     * RelativeLayout. The first branch takes every non-tablet full-screen case, so the fold branch
     * is reached only by tablets that report a fold layout. A tablet 1600 px wide in full screen
     * gets 1600 / 5 * 3 = 960 px.
     */
    public final void adjustLayoutWidth(Context context, boolean isFullScreen) {
        if (mDialog == null) {
            return;
        }

        ViewGroup containerLayout = getContainerView();
        if (containerLayout == null) {
            return;
        }
        if (containerLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerLayout
                    .getLayoutParams();
            if (!DeviceUtils.isTablet(context) && isFullScreen) {
                centerBottomLayout(layoutParams);
                layoutParams.width = UIViewUtils.getScreenWidth(context) - BaseUtils.dpToPx(context, 24.0f);
            } else if (DeviceUtils.isFoldLayout(context) && isFullScreen) {
                centerBottomLayout(layoutParams);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else if (DeviceUtils.isTablet(context) && isFullScreen) {
                centerBottomLayout(layoutParams);
                layoutParams.width = UIViewUtils.getScreenWidth(context) / 5 * 3;
            } else if (!isFullScreen) {
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.width = UIViewUtils.getScreenWidth(context);
            }
            containerLayout.setLayoutParams(layoutParams);
            settingDialogScreeHeight(context);
        }
    }

    @Override
    public void createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_change_line_view, null);
        changeLineView = view.findViewById(R.id.live_change_line_view);
        changeLineView.setVisibility(View.VISIBLE);
        changeLineView.setEmptyViewClick(this::onEmptyClick);
        changeLineView.setCloseClick(this::onCloseClick);
        setDialogFlags();
        mDialog.setContentView(changeLineView);
    }

    /**
     * Assigns these flags rather than adding them, so any existing window flags are replaced; the
     * window never takes input focus and may be laid out past the screen bounds.
     */
    public final void setDialogFlags() {
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Moves a centred container to the bottom edge while keeping it centred horizontally.
     */
    public final void centerBottomLayout(RelativeLayout.LayoutParams orderDialogWindowParam) {
        orderDialogWindowParam.removeRule(RelativeLayout.CENTER_IN_PARENT);
        orderDialogWindowParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        orderDialogWindowParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Needs changeLineView from createView. The empty area around the list is made visible on
     * tablets or in full screen, and tapping it dismisses the dialog.
     */
    public void showLineDialog(Context context, List<LineBean> lineList, View.OnClickListener listener,
        boolean isFullScreen) {
        changeLineView.setListHeight(isFullScreen, false);
        changeLineView.setOkOnClick(listener);
        changeLineView.setLines(lineList);
        changeLineView.setEmptyViewVisible(DeviceUtils.isTablet(context) || isFullScreen);
        adjustLayoutWidth(context, isFullScreen);
        showDialog();
    }

    /**
     * Forces the dialog window to full height, so the container's bottom alignment is measured
     * against the whole window.
     */
    @Override
    public void settingDialogScreeHeight(Context context) {
        if (mDialog == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(layoutParams);

    }

    @Override
    public ViewGroup getContainerView() {
        return changeLineView.getContainerLayout();
    }

    private void onEmptyClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
