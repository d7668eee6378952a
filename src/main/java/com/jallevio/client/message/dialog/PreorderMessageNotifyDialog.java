/*
 * Shows a tablet-adapted dialog that asks the user to turn on message notifications, and records
 * analytics for it. The caller builds it with a context and a NotificationOpenSettings, then calls
 * show, which sets the dialog style and animation, displays the dialog and sends one exposure
 * event. createView inflates the layout, binds the views, attaches one shared click listener and
 * scales the fonts. Each accepted tap sends a click event and dismisses the dialog. The open
 * button also launches the system message settings first.
 */
package com.jallevio.client.message.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.message.R;
import com.jallevio.client.message.bean.NotificationOpenSettings;
import com.jallevio.client.mine.entities.MsgNotifyShownBean;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.LinkedHashMap;

public class PreorderMessageNotifyDialog extends AdapterPadDialog {
    public Context context;
    public TextView cancelButton;
    public LinearLayout containerView;
    public TextView titleText;
    public TextView contentText;
    public TextView openButton;
    /**
     * Supplies pageURL and type to the exposure report, so it must be non-null by the time show
     * runs.
     */
    public NotificationOpenSettings openSettings;

    public PreorderMessageNotifyDialog(Context context, NotificationOpenSettings openSettings) {
        this.context = context;
        this.openSettings = openSettings;
    }

    public View.OnClickListener clickListener  = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // A rapid repeat tap that BaseUtils.isFastClick rejects returns here, so a double tap
            // cannot report twice or open settings twice.
            if (BaseUtils.isFastClick(800L,26)) return;
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                // "1" goes into clickLocation to mark the cancel button; "2" marks the open
                // button.
                reportClick("1");
                dismiss();
            } else if (id == R.id.tv_open) {
                // Uses the context stored by the constructor, not the one passed to show, and
                // opens settings before reporting and dismissing.
                MarketMessageManager.openSysMsgSet(context,10006);
                reportClick("2");
                dismiss();
            } else {
                LogMaker.Companion.info("OpenMessageNotifyDialog", "preorder tips dialog click other");
            }
        }
    };

    /**
     * Every field stays null until this runs, so applyFonts and getContainerView depend on it.
     * Both buttons share clickListener, which tells them apart by view id.
     */
    public final void bindViews(View view) {
        containerView = view.findViewById(R.id.ll_preorder_container);
        titleText = view.findViewById(R.id.tv_preorder_title);
        contentText = view.findViewById(R.id.tv_preorder_content);
        cancelButton = view.findViewById(R.id.tv_cancel);
        openButton = view.findViewById(R.id.tv_open);

        cancelButton.setOnClickListener(clickListener);
        openButton.setOnClickListener(clickListener);
    }

    @Override
    public void createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_preorder_open_notify, null);
        bindViews(rootView);
        mDialog.setContentView(rootView);
        applyFonts();
    }

    public final void applyFonts() {
        FontUtils.adaptTextSize(titleText, 18.0F, 1.35F);
        FontUtils.adaptTextSize(contentText, 14.0F, 1.75F);
        FontUtils.adaptTextSize(cancelButton, 14.0F, 1.45F);
        FontUtils.adaptTextSize(openButton, 14.0F, 1.45F);
    }

    public final void reportClick(String clickType) {
        // Insertion order is kept, so "click" always comes before "clickLocation" in the event
        // payload.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("click", "1");
        linkedHashMap.put("clickLocation", clickType);
        HiAnalyticsControl.reportEvent(context, "920010102", linkedHashMap);
    }

    /**
     * Unlike reportClick, the payload is a JSON string built from a MsgNotifyShownBean by Gson,
     * with exposure fixed at "1".
     */
    public final void reportExposure() {
        MsgNotifyShownBean mMsgNotifyShownBean = new MsgNotifyShownBean();
        mMsgNotifyShownBean.setExposure("1");
        mMsgNotifyShownBean.setPageURL(openSettings.getPageURL());
        mMsgNotifyShownBean.setType(openSettings.getType());
        Gson gson = new Gson();
        String report = gson.toJson(mMsgNotifyShownBean);
        HiAnalyticsControl.reportEvent(context, "920010101", report);
    }


    @Override
    public void settingDialogScreeHeight(Context context) {
        manageWindowHeight(context);
    }

    public void show(Context context) {
        initConfigure(context, R.style.AgreementDialog, com.jallevio.client.mine.R.style.BuyParametesAnimation);
        showDialog();
        // Exposure is reported only after showDialog has been called, once for each call to show.
        reportExposure();
    }

    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }
}
