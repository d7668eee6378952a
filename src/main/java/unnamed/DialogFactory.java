package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.view.base.JallevioDialogs;

/**
 * Builds the app's dialogs. Written from its callers, with only the members they call.
 */
public class DialogFactory {
    /**
     * A share sheet at the bottom of the screen: the entity's title, then one row per target
     * (more ways to share, when showMore is set; WeChat; WeChat Moments) and a cancel row. Each row
     * runs the caller's listener; the show/dismiss listener hears the dialog open and close.
     */
    public static Dialog createShareDialog(Context context, ShareEntity shareEntity, boolean showMore,
        View.OnClickListener moreListener, View.OnClickListener wxSessionListener,
        View.OnClickListener wxTimelineListener, View.OnClickListener cancelListener,
        IActivityDialogShowChangeListener showChangeListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        String title = shareEntity == null ? null : shareEntity.getShareTitle();
        if (!TextUtils.isEmpty(title)) {
            addRow(context, content, title, null).setTextColor(Color.GRAY);
        }
        if (showMore) {
            addRow(context, content, "More", moreListener);
        }
        addRow(context, content, "WeChat", wxSessionListener);
        addRow(context, content, "Moments", wxTimelineListener);
        addRow(context, content, "Cancel", cancelListener);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        JallevioDialogs.bindShowDismissListener(showChangeListener, dialog);
        return dialog;
    }

    private static TextView addRow(Context context, LinearLayout parent, String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER);
        int padding = CommonUtils2.dpToPx(context, 14.0f);
        row.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * A confirm dialog of the given theme: title, message and two buttons in the given button
     * style, each running its listener; the show/dismiss listener hears the dialog open and close.
     */
    public static Dialog showConfirm(Context context, int titleId, int messageId, int positiveTextId,
        int negativeTextId, int buttonStyle, int themeStyle,
        android.content.DialogInterface.OnClickListener positiveListener,
        android.content.DialogInterface.OnClickListener negativeListener,
        IActivityDialogShowChangeListener showChangeListener) {
        com.jallevio.client.framework.view.Builder builder =
            new com.jallevio.client.framework.view.Builder(context, themeStyle);
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setPositiveButtonStyle(buttonStyle);
        builder.setNegativeButtonStyle(buttonStyle);
        builder.setShowChangeListener(showChangeListener);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A shown confirm dialog of the given theme: title, a message and two buttons in the given
     * button style, each running its listener; the show/dismiss listener hears it open and close.
     */
    public static Dialog createDialog(Context context, int titleId, String message, int positiveTextId,
        int negativeTextId, int buttonStyle, int themeStyle,
        android.content.DialogInterface.OnClickListener positiveListener,
        android.content.DialogInterface.OnClickListener negativeListener,
        IActivityDialogShowChangeListener showChangeListener) {
        com.jallevio.client.framework.view.Builder builder =
            new com.jallevio.client.framework.view.Builder(context, themeStyle);
        builder.setTitle(titleId);
        builder.setMessage(message);
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setPositiveButtonStyle(buttonStyle);
        builder.setNegativeButtonStyle(buttonStyle);
        builder.setShowChangeListener(showChangeListener);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog of the given theme with a message and two buttons in the given button
     * style, each running its listener; not shown yet.
     */
    public static Dialog createDialog(Context context, String message, int positiveTextId, int negativeTextId,
        int buttonStyle, int themeStyle, android.content.DialogInterface.OnClickListener positiveListener,
        android.content.DialogInterface.OnClickListener negativeListener,
        IActivityDialogShowChangeListener showChangeListener) {
        com.jallevio.client.framework.view.Builder builder =
            new com.jallevio.client.framework.view.Builder(context, themeStyle);
        builder.setMessage(message);
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setPositiveButtonStyle(buttonStyle);
        builder.setNegativeButtonStyle(buttonStyle);
        builder.setShowChangeListener(showChangeListener);
        return builder.create();
    }

    /**
     * A shown confirm dialog with a message and two buttons (negative, then positive), each running
     * its listener; the show/dismiss listener hears the dialog open and close.
     */
    public static Dialog showDialog(Context context, int negativeTextId, int positiveTextId, int messageId,
        android.content.DialogInterface.OnClickListener positiveListener,
        android.content.DialogInterface.OnClickListener negativeListener,
        IActivityDialogShowChangeListener showChangeListener) {
        com.jallevio.client.framework.view.Builder builder = new com.jallevio.client.framework.view.Builder(context);
        builder.setMessage(messageId);
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.setShowChangeListener(showChangeListener);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A small dialog with one item (text, e.g. "Delete"). The item has the id dialog_layout and
     * hands its click to listener, which tells it from other clicks by that id; the show/dismiss
     * listener hears the dialog open and close.
     */
    public static Dialog showDeleteDialog(Context context, String text, View.OnClickListener listener,
        final IActivityDialogShowChangeListener showChangeListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView item = new TextView(context);
        item.setId(com.jallevio.client.R.id.dialog_layout);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        dialog.setContentView(item);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialogInterface) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
            }
        });
        dialog.show();
        if (showChangeListener != null) {
            showChangeListener.mActivityDialogOnDismissListener(true, dialog);
        }
        return dialog;
    }
}
