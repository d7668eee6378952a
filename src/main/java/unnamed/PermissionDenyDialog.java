/*
 * Shows one shared dialog telling the user a permission was denied, with a cancel button and a
 * button that opens the app's settings. show stores the message, sets up the dialog through the
 * base class, attaches show and dismiss listeners and displays it. bindViews puts the stored
 * message into the content text, so the message must be set before the view is created. On show
 * the screen is dimmed and the listener is told true. On dismiss the dimming is undone,
 * PermissionUtils.dismissPermissionDialog is called, the listener is told false, and the stored
 * layout and message are cleared.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.permission.R;
import com.jallevio.client.framework.adapter.AdapterPadDialog;

public class PermissionDenyDialog extends AdapterPadDialog {

    /**
     * Returned by getContainerView. It is set when views are bound and cleared to null on dismiss
     * or reset.
     */
    public LinearLayout denyGuideLayout;

    public String message;

    /**
     * The JVM creates the instance once, when the holder class is first used, so every getInstance
     * call returns the same dialog.
     */
    public static class PermissionDenyDialogHolder {
        public static PermissionDenyDialog INSTANCE = new PermissionDenyDialog();

        public static PermissionDenyDialog getInstance() {
            return INSTANCE;
        }
    }

    public PermissionDenyDialog() {
    }

    public static PermissionDenyDialog getInstance() {
        return PermissionDenyDialogHolder.getInstance();
    }

    @Override
    public void createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_permission_deny_guide, null);
        bindViews(view, context);
        mDialog.setContentView(view);
    }

    public final void setupListeners(final Context context, final IActivityDialogShowChangeListener listener) {
        // Does nothing if mDialog has not been created.
        if (mDialog == null) {
            return;
        }
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                ViewUtils3.applyDimmingAsync(context, true);
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                ViewUtils3.applyDimmingAsync(context, false);
                com.jallevio.client.framework.utils2.PermissionUtils.dismissPermissionDialog();
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
                denyGuideLayout = null;
                message = "";
            }
        });
    }

    public final void bindViews(View view, final Context context) {
        denyGuideLayout = view.findViewById(R.id.ll_permission_deny_guide);
        TextView title = view.findViewById(R.id.tv_permission_guide_title);
        FontUtils.setTextSizeScaledWithMax(title, 18f, 1.35f);
        TextView content = view.findViewById(R.id.tv_permission_guide_content);
        FontUtils.setTextSizeScaledWithMax(content, 14f, 1.75f);
        // Html.fromHtml lets both the resource string and the message inserted into it carry
        // markup.
        content.setText(Html.fromHtml(context.getString(R.string.permission_deny_msg, message)));
        TextView cancel = view.findViewById(R.id.tv_permission_guide_cancel);
        FontUtils.setTextSizeScaledWithMax(cancel, 14f, 1.75f);
        TextView confirm = view.findViewById(R.id.tv_permission_guide_confirm);
        FontUtils.setTextSizeScaledWithMax(confirm, 14f, 1.75f);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
                BaseUtils.openAppSettings(context);
            }
        });
    }

    public @Override
    ViewGroup getContainerView() {
        return denyGuideLayout;
    }

    /**
     * Dismisses the dialog and clears the same fields the dismiss listener clears, so the next
     * show starts with no layout and an empty message.
     */
    public void reset() {
        dismiss();
        denyGuideLayout = null;
        message = "";
    }

    /**
     * The message argument replaces any message stored by an earlier call, and it is read when the
     * content text is built.
     */
    public Dialog show(final Context context, final String message,
                final IActivityDialogShowChangeListener listener) {
        this.message = message;
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        setupListeners(context, listener);
        showDialog();
        return mDialog;
    }

    /**
     * Overrides the base height setting with a log call only, so no height is applied here.
     */
    @Override
    public void settingDialogScreeHeight(final Context context) {
        LogManager.Logger.logInfo("PermissionDenyDialog", "do noting, adjust height match parent, not need set");
    }
}
