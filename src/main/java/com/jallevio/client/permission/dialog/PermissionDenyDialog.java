/*
 * Shows one shared dialog saying a permission was denied, with the given text filled into an HTML
 * message. Cancel closes it, and confirm closes it and opens the app settings. show stores the
 * text, configures the dialog through the base class, attaches show and dismiss listeners and
 * displays it. On show the activity alpha is updated and the listener gets true. On dismiss the
 * alpha is restored, the permission dialog state in PermissionUtils is cleared, the listener gets
 * false, and guideLayout and message are reset so nothing carries into the next showing.
 */
package com.jallevio.client.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.permission.R;

public class PermissionDenyDialog extends AdapterPadDialog {

    public LinearLayout guideLayout;

    public String message;


    /**
     * Private, so the only instance is Holder.instance, created when Holder is first loaded.
     */
    private PermissionDenyDialog() {
    }

    public static class Holder {
        public static PermissionDenyDialog instance = new PermissionDenyDialog();

        public static PermissionDenyDialog getInstance() {
            return instance;
        }
    }

    public static PermissionDenyDialog getInstance() {
        return PermissionDenyDialog.Holder.getInstance();
    }

    @Override
    public ViewGroup getContainerView() {
        return guideLayout;
    }

    @Override
    public void createView(Context context) {
        // Inflated without a parent and set on mDialog, which must already exist from the base
        // class setup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_deny_guide, null);
        initViews(contentView, context);
        mDialog.setContentView(contentView);
    }

    public final void setDialogListeners(final Context context, final IActivityDialogShowChangeListener listener) {
        // If no dialog has been created, no listeners are attached and no callbacks will fire.
        if (mDialog == null) {
            return;
        }
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The listener receives true here and false on dismiss, despite its method name.
                ViewUtils.updateActivityAlphaOnMain(context, true);
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtils.updateActivityAlphaOnMain(context, false);
                PermissionUtils.dismissPermissionDialog();
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(false, dialog);
                }
                // Clearing here keeps the shared instance from reusing the old layout or text on
                // its next showing.
                guideLayout = null;
                message = "";
            }
        });
    }

    public final void initViews(View viewGroup, Context context) {
        guideLayout = viewGroup.findViewById(R.id.ll_permission_deny_guide);
        TextView title = viewGroup.findViewById(R.id.tv_permission_guide_title);
        FontUtils.setTextSizeScaledWithMax(title, 18f, 1.35f);
        TextView content = viewGroup.findViewById(R.id.tv_permission_guide_content);
        FontUtils.setTextSizeScaledWithMax(content, 14f, 1.75f);
        // message must be set before this runs so the string resource's format argument gets the
        // current text, and Html.fromHtml renders any markup in the result.
        content.setText(Html.fromHtml(context.getString(R.string.permission_deny_msg, message)));
        TextView cancel = viewGroup.findViewById(R.id.tv_permission_guide_cancel);
        FontUtils.setTextSizeScaledWithMax(cancel, 14f, 1.75f);
        TextView confirm = viewGroup.findViewById(R.id.tv_permission_guide_confirm);
        FontUtils.setTextSizeScaledWithMax(confirm, 14f, 1.75f);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The dialog is dismissed first, so its dismiss listener runs before the settings
                // screen is opened.
                BaseUtils.openAppSettings(context);
            }
        });
    }

    @Override
    public void settingDialogScreeHeight(Context mContext) {
        // Does nothing on purpose, because the layout already fills the height.
        LogMaker.Companion.info("PermissionDenyDialog", "do noting, adjust height match parent, not need set");
    }

    /**
     * Clears the same fields as the dismiss listener, which also covers a dialog that never had
     * listeners attached.
     */
    public void reset() {
        dismiss();
        guideLayout = null;
        message = "";
    }
    /**
     * 展示dialog
     *
     * @param context  上下文
     * @param message  权限拒绝提示中展示的内容
     * @param listener 弹框显示状态变化监听
     * @return 展示的 dialog
     */
    public Dialog show(Context context, String message, IActivityDialogShowChangeListener listener) {
        // Stored before initConfigure, since building the views reads message.
        this.message = message;
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        setDialogListeners(context, listener);
        showDialog();
        return mDialog;
    }
}
